/*
 * Profile editing screen that shows the cached user's nickname and email as hints, lets the user
 * pick a head image from the gallery or the camera, crops it, and submits nickname, email and
 * image in one upload request. The user object is read before the view is built and then passed to
 * initDataView. Picture selection runs as a chain through onActivityResult: a gallery or camera
 * result opens the crop screen, and the cropped file path it returns is stored in the path field.
 * The submit button validates the input and passes that path to uploadHeader, whose callbacks
 * either update the cached user or show a failure dialog.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.pridatec.oasismedical.util.ImageUtil;
import com.pridatec.oasismedical.util.RoundBitmapUtil;
import com.pridatec.oasismedical.util.SDcardUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.util.VerifyCheck;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.uploadimage.FormFile;
import com.brameria.oasismedical.framework.uploadimage.UpLoadImageHelper;
import com.brameria.oasismedical.framework.uploadimage.UpLoadingImageResponse;
import com.brameria.oasismedical.login.activity.LoginActivity2;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.myzhanghao.activity.cropimage.CropImageActivity;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanMemberBean;
import com.brameria.oasismedical.util.DialogUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.FileInputStream;

public class BianJiZiLiaoActivity extends BaseActivity {

    /**
     * Both fields are filled by the annotation-based view injection in initView and stay null
     * until ViewUtils.inject runs.
     */
    @ViewInject(R.id.btn_bianjiziLiao)
    Button btn_bianjiziLiao;
    @ViewInject(R.id.textView10)
    EditText textView10;


    /**
     * Looked up by hand in initView rather than injected; it shows the current nickname as its
     * hint, not as its text.
     */
    private EditText tv_nickName;

    /**
     * Cached user taken from the application; when it is null, every click handled by onClickEvent
     * redirects to login instead.
     */
    UserInfo userInfo;
    /**
     * Three distinct request codes that onActivityResult uses to tell camera, crop and gallery
     * results apart.
     */
    private static final int CHOOSE_PIC_CAMERA = 0x0fae;
    private static final int CAMERA_CROP_DATA = 0x0faf;
    private static final int CHOOSE_PIC = 0x0fad;
    /**
     * Bottom picker dialog, created anew on each rl_1 click; it is null until the first such click
     * and is dismissed when a successful activity result arrives.
     */
    Dialog bottomDialog;
    ImageView img_header;

    private String mFileName;// 照片文件名
    /**
     * Static, so the reference to the camera's output file outlives this instance; it is set when
     * the camera launches and read when the camera result arrives.
     */
    private static File mCurrentPhotoFile;// 照相机拍照得到的图片
    /**
     * Path of the cropped image from the crop result; while it is null, uploadHeader sends no
     * image stream.
     */
    private String path;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_bianji_ziliao);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Must run before dealLogicAfterInitView, which passes this value to initDataView; a null
        // value here leaves the form unfilled.
        userInfo = SoftApplication.softApplication.getUserInfo();
    }

    @Override
    public void initView() {
        setTitle("编辑资料");
        // Injection has to happen before the listener is set on btn_bianjiziLiao below, or that
        // call dereferences a null field.
        ViewUtils.inject(this);
        findViewById(R.id.rl_1).setOnClickListener(this);
        findViewById(R.id.rl_4).setOnClickListener(this);
        img_header = (ImageView) findViewById(R.id.img_header);
        tv_nickName = (EditText) findViewById(R.id.tv_nickName);
        btn_bianjiziLiao.setOnClickListener(this);
        // The right-hand title text is clicked through ll_right, which opens the personal
        // information screen.
        setRightText("完善");
        findViewById(R.id.ll_right).setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        initDataView(userInfo);
    }

    public void initDataView(UserInfo userInfo2) {
        // With no user, the fields keep their layout hints and the header image is not loaded.
        if (userInfo2 == null)
            return;
        tv_nickName.setOnFocusChangeListener(mOnFocusChangeListener);
        // Saved values go into the hint rather than the text, so an untouched field reads as empty
        // on submit; for example, a saved name with no typing yields an empty nickName.
        tv_nickName.setHint(StringUtil.isNullOrEmpty(userInfo2.name) ? "请输入昵称" : userInfo2.name);
        textView10.setOnFocusChangeListener(mOnFocusChangeListener);
        textView10.setHint(StringUtil.isNullOrEmpty(userInfo2.email) ? "请输入邮箱" : userInfo2.email);
        RoundBitmapUtil.getInstance().displayImage(userInfo2.iconpath, img_header, this);
    }

    /**
     * Shared by both edit fields: on focus the hint is stashed in the view's tag and cleared, and
     * on blur it is restored from the tag, so the placeholder is hidden only while the field is
     * focused.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText mEdittext = (EditText) v;

            if (hasFocus) {
                mEdittext.setTag(mEdittext.getHint().toString());
                mEdittext.setHint("");
            } else {
                // Relies on the focus-gain branch having stored the hint in the tag first.
                mEdittext.setHint(mEdittext.getTag().toString());
            }
        }
    };

    @Override
    public void onClickEvent(View v) {
        // Guard for every click: without a cached user the screen opens login with request code
        // 10001, which has no case in onActivityResult.
        if (userInfo == null) {
            showToast("您还没有登录！");
            startActivityForResult(new Intent(BianJiZiLiaoActivity.this, LoginActivity2.class), 10001);
            return;
        }
        switch (v.getId()) {
            case R.id.ll_right:
                // Reads the user again from the application instead of using the field, then
                // passes its customerid and name inside a ChengYuanMemberBean to the detail
                // screen.
                UserInfo userInfol = SoftApplication.softApplication.getUserInfo();
                if (userInfol == null) {
                    showToast("请先登录！");
                    TurnToActivityUtils.turnToActivtyForResult(this, LoginActivity2.class, 10001);
                    return;
                }
                ChengYuanMemberBean chengYuanMemberBean = new ChengYuanMemberBean();
                chengYuanMemberBean.customerid = userInfol.customerid;
                chengYuanMemberBean.name = userInfol.name;
                TurnToActivityUtils.turnToDetailActivty(this, chengYuanMemberBean, GeRenXinXiGuanLiActivity.class);

                break;
            case R.id.rl_1:
                // The dialog is kept in bottomDialog so that the textView3 case and
                // onActivityResult can dismiss it later.
                bottomDialog = DialogUtils.createBottomDialog(BianJiZiLiaoActivity.this, this);
                break;
            case R.id.rl_4:
                Intent intent = new Intent();
                TurnToActivityUtils.turnToActivty(BianJiZiLiaoActivity.this, intent, MyGuanZhuJiBingActivity.class);
                break;
            case R.id.btn_bianjiziLiao:
                String nickName = tv_nickName.getText().toString().trim();
                // The email is format-checked only when StringUtil.isNotNull accepts it, so the
                // check below lets an absent email through.
                String email = textView10.getText().toString().trim();
                // 判断邮箱格式是否正确

                if (StringUtil.isNotNull(email) && !VerifyCheck.isEmailVerify(email)) {
                    showToast("请输入正确的邮箱格式！");
                    return;
                }
                // There is nothing to send when nickname, email and cropped image path are all
                // empty, and the click then ends without any message.
                if (StringUtil.isNullOrEmpty(nickName) && StringUtil.isNullOrEmpty(email) && StringUtil.isNullOrEmpty(path)) {
                    return;
                }
                // The accountid is re-read from the application, not from the userInfo field.
                uploadHeader(SoftApplication.softApplication.getUserInfo().accountid, path, nickName, email);
                break;
            case R.id.textView2:
                if (SDcardUtil.isHasSdcard()) {
                    try {
                        // The returned file is where the camera writes its photo; holding it in
                        // the static field lets the CHOOSE_PIC_CAMERA result find it.
                        mCurrentPhotoFile = TurnToActivityUtils.turnToCamera(BianJiZiLiaoActivity.this, mFileName, CHOOSE_PIC_CAMERA);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("未找到系统相机程序");
                    }
                } else {
                    showToast("没有存储卡...");
                }

                break;
            case R.id.textView1:
                TurnToActivityUtils.turnToChoosePict(this, CHOOSE_PIC);
                break;
            case R.id.textView3:
                // Assumes an earlier rl_1 click has already created bottomDialog.
                bottomDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results stop here, so neither the dialog nor path changes.
        if (resultCode != RESULT_OK) {// 操作没有成功
            return;
        }
        // Closes the picker once any successful result arrives, whichever request it answers.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
        switch (requestCode) {
            case CHOOSE_PIC://选择图片
                Uri uri = data.getData();
                if (uri == null) {
                    showToast("没找到图片");
                    return;
                }
                String cropuri = null;
                // android手机版本号19以上
                boolean bool = Build.VERSION.SDK_INT >= 19;
                // On API 19 and later, ImageUtil.getPath resolves the picked Uri to a file path;
                // older versions parse the Uri's own path instead.
                if (bool) {
                    cropuri = ImageUtil.getPath(BianJiZiLiaoActivity.this, uri);
                } else {
                    String path = uri.getPath();
                    // When the path contains a double slash, the second piece after splitting on
                    // it is used: '/x//sdcard/a.jpg' splits into '/x' and 'sdcard/a.jpg', giving
                    // 'sdcard/a.jpg'.
                    if (path.contains("//")) {
                        String path1[] = path.split("//");
                        cropuri = path1[1];
                    } else {
                        cropuri = ImageUtil.getUriString(uri, getContentResolver());
                    }

                }

                // The gallery and camera branches both hand a file path to the crop screen under
                // the PATH extra and wait for CAMERA_CROP_DATA.
                if (!StringUtil.isNullOrEmpty(cropuri)) {
                    Intent cropintent = new Intent(BianJiZiLiaoActivity.this, CropImageActivity.class);
                    cropintent.putExtra("PATH", cropuri);
                    startActivityForResult(cropintent, CAMERA_CROP_DATA);
                } else {
                    showToast("未在存储卡中找到该图片");
                }
                break;
            case CHOOSE_PIC_CAMERA:
                // Null when no camera launch has stored a file in this process.
                if (mCurrentPhotoFile != null) {
                    String path2 = mCurrentPhotoFile.getPath();
                    Intent cropintent = new Intent(BianJiZiLiaoActivity.this, CropImageActivity.class);
                    cropintent.putExtra("PATH", path2);
                    startActivityForResult(cropintent, CAMERA_CROP_DATA);
                } else {
                    showToast("未找到该图片");
                }

                break;
            case CAMERA_CROP_DATA:
                // The crop screen returns the cropped file path under PATH; storing it in the
                // field is what makes uploadHeader include the image.
                path = data.getStringExtra("PATH");
                // The bitmap is only a preview; the upload later opens the file again from path.
                Bitmap bitmapByPath = ImageUtil.getBitmapByPath(path);
                img_header.setImageBitmap(bitmapByPath);
                break;

        }
    }

    /**
     * 上传修改后的昵称、邮箱和头像
     *
     * @param accountid 账号id
     * @param path      头像图片路径，可为空
     * @param nickName2 昵称
     * @param email2    邮箱
     */
    public void uploadHeader(String accountid, String path, final String nickName2, final String email2) {
        // The progress dialog is closed by the success and failure callbacks below.
        showProgressDialog("正在修改资料");
        // Nickname and email travel in the request itself, while the image is sent separately as a
        // form file.
        final Request request = RequestMaker.getInstance().getChangeMyDataRequest(accountid, nickName2, email2);
        FileInputStream fis = null;
        try {
            if (StringUtil.isNotNull(path)) {
                // Without a path the stream stays null, and the FormFile is built with no content.
                fis = new FileInputStream(path);
            }
            // The file name comes from SystemClock.currentThreadTimeMillis, the current thread's
            // CPU time in milliseconds; a value of 1234, for example, gives '1234.jpg'.
            FormFile formfile = new FormFile("file", fis, SystemClock.currentThreadTimeMillis() + ".jpg");
            UpLoadImageHelper.getInstance(this).upLoadingImage(request, formfile,
                    new UpLoadImageHelper.OnUploadImageCompleteListener() {
                        @Override
                        public void onUploadImageSuccess(UpLoadingImageResponse response) {
                            // Updates the cached user in place by precedence: a non-empty nickname
                            // first, otherwise a non-empty email, otherwise the head_url from the
                            // response.
                            if (StringUtil.isNotNull(nickName2)) {
                                userInfo.name = nickName2;
                            } else if (StringUtil.isNotNull(email2)) {
                                userInfo.email = email2;
                            } else {
                                userInfo.iconpath = response.head_url;
                            }
                            BianJiZiLiaoActivity.this.showToast("修改成功");
                            dismissProgressDialog();
                        }

                        @Override
                        public void onUploadImageFailed() {
                            dismissProgressDialog();
                            // Resets the field hints from the cached user before showing the
                            // failure dialog.
                            BianJiZiLiaoActivity.this.initDataView(userInfo);
                            // Both buttons only dismiss the dialog, and no retry is made.
                            new AlertDialog.Builder(BianJiZiLiaoActivity.this)
                                    .setMessage("资料上传失败！")
                                    .setTitle("资料上传提示")
                                    .setNegativeButton("取消",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    try {
                                                        dialog.dismiss();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }).create().show();
                        }
                    });

        } catch (Exception e) {
            // Exceptions from opening the file or starting the upload end here and are only
            // printed.
            e.printStackTrace();
        }
    }

    @Override
    public String ActivityTAG() {
        return "BianJiZiLiaoActivity";
    }
}
