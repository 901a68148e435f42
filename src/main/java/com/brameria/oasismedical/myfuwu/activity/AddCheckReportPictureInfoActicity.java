/*
 * Collects one check-report record (date, name, hospital, department, description) together with
 * up to nine pictures, then uploads them. Pictures come from two sources: gallery picks held in
 * the static MyAdapter.mSelectedImage, and camera shots kept in paths1. Each result from either
 * source rebuilds the grid list paths from both, followed by one empty placeholder that acts as
 * the add cell. On submit, checkOk validates the form fields, and uploadPictureInfoData then
 * rescales each picture on a worker thread and sends them all in one multipart request.
 */
package com.brameria.oasismedical.myfuwu.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatec.oasismedical.util.ImageUtil;
import com.pridatec.oasismedical.util.SDcardUtil;
import com.pridatec.oasismedical.util.StringUtil;
import com.pridatec.oasismedical.widget.ClearEditText;
import com.pridatec.oasismedical.widget.CustomGridView;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.brameria.oasismedical.framework.network.Request;
import com.brameria.oasismedical.framework.network.RequestMaker;
import com.brameria.oasismedical.framework.uploadimage.FormFile;
import com.brameria.oasismedical.framework.uploadimage.PublishResponse;
import com.brameria.oasismedical.framework.uploadimage.UpLoadImageHelper;
import com.brameria.oasismedical.myfuwu.adapter.ZiXunPicAdapter;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myfuwu.imageloader.MyAdapter;
import com.brameria.oasismedical.util.DateDialogUtil;
import com.brameria.oasismedical.util.DialogUtils;
import com.brameria.oasismedical.util.TurnToActivityUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 *    类说明：添加某人的影像资料
 */
public class AddCheckReportPictureInfoActicity extends BaseActivity {

    /**
     * Request code for the gallery chooser; onActivityResult matches on it to rebuild the grid
     * from the chooser's selection.
     */
    public static final int             CHOOSE_PIC_REQUEST_CODE = 301;
    private ClearEditText               edt_miaoshu;
    private RelativeLayout              rl_date;
    private TextView                    tv_date;
    private DateDialogUtil              dateDialogUtil;
    private EditText                    tv_pic_name, tv_pic_hos_name, tv_pic_dept_name;
    /**
     * Copied from the form views when the submit button is clicked, then read by checkOk.
     */
    private String patientid, accountid, date, name, hospital, classroom, meddesc;
    CustomGridView                      customGridView1;
    ZiXunPicAdapter                     adapter;
    /**
     * Created when the last grid cell is clicked; the textView1, textView2 and textView3 branches
     * dismiss it, so they rely on that click having happened first.
     */
    Dialog              bottomDialog;


    private YiShengItemBean bean;
    public String status = "1234";
    /**
     * Request code for the camera capture, matched in onActivityResult.
     */
    private static final int   CHOOSE_PIC_CAMERA  = 4014;
    private String             mFileName;
    /**
     * Static, so it is shared by all instances of this activity; it holds the file returned by
     * turnToCamera until the camera result arrives.
     */
    private static File        mCurrentPhotoFile;
    /**
     * Width passed to ImageUtil.parseBitmapToSD when each picture is prepared for upload.
     */
    public static int uploadPicWhith = 560;

    /**
     * Grid data: gallery paths, then camera paths, then one "" placeholder that always stays last.
     * A size of 1 therefore means no pictures.
     */
    List<String> paths;
    /**
     * Camera photos only, kept apart because each gallery result replaces the whole gallery part
     * of paths.
     */
    List<String> paths1;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_check_report_picture_info);
    }

    @Override
    public void dealLogicBeforeInitView() {
        patientid = getIntent().getStringExtra("patientid");
    }

    @Override
    public void initView() {
        setTitle("新增检验报告");
        dateDialogUtil = new DateDialogUtil();
        findViewById(R.id.btn_submit).setOnClickListener(this);
        edt_miaoshu = (ClearEditText) findViewById(R.id.edt_miaoshu);
        tv_pic_name = (EditText) findViewById(R.id.tv_pic_name);
        tv_pic_hos_name = (EditText) findViewById(R.id.tv_pic_hos_name);
        tv_pic_dept_name = (EditText) findViewById(R.id.tv_pic_dept_name);
        tv_pic_name.setSelection(tv_pic_name.getText().length());
        tv_pic_dept_name.setSelection(tv_pic_dept_name.getText().length());
        customGridView1 = (CustomGridView) findViewById(R.id.customGridView1);

        rl_date = (RelativeLayout) findViewById(R.id.rl_date);
        rl_date.setOnClickListener(this);
        tv_date = (TextView) findViewById(R.id.tv_date);
        adapter = new ZiXunPicAdapter(this);
        paths = new ArrayList<>();
        paths1 = new ArrayList<>();
        // Starts with only the placeholder, so the grid shows just the add cell.
        paths.add("");

        adapter.setList(paths);
        customGridView1.setAdapter(adapter);
        customGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last position is always the placeholder, so clicking it opens the source
                // dialog with this activity as click handler; any other cell shows a popup for
                // that path.
                if (position == parent.getAdapter().getCount() - 1) {// 添加
                    bottomDialog = DialogUtils.createBottomDialog(AddCheckReportPictureInfoActicity.this, AddCheckReportPictureInfoActicity.this);
                } else {
                    DialogUtils.showPopupViewdow(view, (String) parent.getAdapter().getItem(position), AddCheckReportPictureInfoActicity.this);
                }
            }
        });

    }

    @Override
    public void dealLogicAfterInitView() {
        // The account id comes from the logged-in user held by the application object.
        accountid = softApplication.getUserInfo().accountid;
        patientid = getIntent().getStringExtra("patientid");
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.rl_date:
                dateDialogUtil.showDateWithNoTime( v,this, tv_date,"日期");
                break;
            case R.id.btn_submit://确定.上传资料到服务器
                meddesc = edt_miaoshu.getText().toString().trim();
                name = tv_pic_name.getText().toString().trim();
                hospital = tv_pic_hos_name.getText().toString().trim();
                classroom = tv_pic_dept_name.getText().toString().trim();
                // Holds whatever showDateWithNoTime wrote into tv_date; an empty value is rejected
                // by checkOk.
                date = tv_date.getText().toString().trim();
                checkOk();
                break;

            case R.id.textView2://拍照
                // Ten entries means nine pictures plus the placeholder, which is the cap.
                if (paths.size() == 10) {
                    showToast("最多上传9张图片");
                    return;
                }
                if (SDcardUtil.isHasSdcard()) {
                    try {
                        mCurrentPhotoFile = TurnToActivityUtils.turnToCamera(this, mFileName, CHOOSE_PIC_CAMERA);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("未找到系统相机程序");
                    }
                } else {
                    showToast("没有存储卡...");
                }
                bottomDialog.dismiss();
                break;
            case R.id.textView1:
                // The gallery chooser may only add what the camera has not used; for example, 2
                // camera photos leave 9 - 2 = 7 gallery picks.
                ChoosePicActivity.most_pic = 9 - paths1.size();//送给本地图片  要上传的图片数目
                TurnToActivityUtils.turnToActivtyForResult(this, ChoosePicActivity.class, CHOOSE_PIC_REQUEST_CODE);
                bottomDialog.dismiss();
                break;
            case R.id.textView3:
                bottomDialog.dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * 校验之后 上传
     */
    private void checkOk() {
        // Checks run in form order and stop at the first failure, so only one toast shows at a
        // time.
        if (StringUtil.isNullOrEmpty(date)) {
            showToast("请选择影像日期");
            return;
        }
        if (StringUtil.isNullOrEmpty(name)) {
            showToast("请输入影像名称");
            return;
        }
        if (StringUtil.isNullOrEmpty(hospital)) {
            showToast("请输入医院名称");
            return;
        }
        if (StringUtil.isNullOrEmpty(classroom)) {
            showToast("请输入科室名称");
            return;
        }

        // Size 1 means only the placeholder is present, so no picture was added.
        if (paths.size() == 1) {
            showToast("请上传照片");
            return;
        }
        // The date field holds only a day, so a midnight time is appended to build the date-time
        // string sent in the request.
        date = date + " " + "00:00:00";
        uploadPictureInfoData(accountid, patientid, name, hospital, classroom, meddesc, date, paths);
    };

    /**
     *资料添加
     */
    public void uploadPictureInfoData(String accountId, String patientId,
                                      String name, String hospital, String classroom, String meddesc, String date, final List<String> paths) {
        showProgressDialog("正在上传资料");
        // The request is built on the calling thread before the worker thread starts; the worker
        // only adds the files to it.
        final Request request = RequestMaker.getInstance().getCheckReportPictureInfoRequest(accountId, patientId, name, hospital, classroom, meddesc, date);
        new Thread(new Runnable() {
            List<InputStream> list = null;
            @Override
            public void run() {
                try {
                    // With only the placeholder, the list stays null and is passed to FormFile as
                    // is; checkOk already blocks that case.
                    if (paths != null && paths.size() > 1) {
                        list = new ArrayList<>();
                        // Stops one short of the end to skip the trailing "" placeholder.
                        for (int i = 0; i < paths.size()-1; i++) {
                            String photoName = paths.get(i);
                            // The rescaled copy's path is returned and opened, so the stream reads
                            // the resized image rather than the original file.
                            photoName = ImageUtil.parseBitmapToSD(photoName, uploadPicWhith);
                            InputStream in = new FileInputStream(photoName);
                            list.add(in);
                        }
                    }
                    // All streams go into one form part named "files", so the pictures are
                    // uploaded in a single request.
                    FormFile file=new FormFile("files", list, "");
                    UpLoadImageHelper.getInstance(AddCheckReportPictureInfoActicity.this).upLoadingImageArray(request, file, new UpLoadImageHelper.OnUploadImageArrayCompleteListener() {
                        @Override
                        public void onUploadImageArraySuccess(PublishResponse response) {
                            dismissProgressDialog();
                            showToast("资料已经成功上传！");
                            // Closing the screen on success returns to the caller; on failure the
                            // form stays filled so the user can submit again.
                            finish();
                        }

                        @Override
                        public void onUploadImageArrayFailed() {
                            dismissProgressDialog();
                            showToast("资料上传失败！");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Progress-dialog and toast calls from the catch block are posted to the UI
                    // thread, because this code runs on the worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            showToast("资料上传失败！");
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public String ActivityTAG() {
        return null;
    }

    public int getScreenWidth(Activity activity){
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return  dm.widthPixels;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The gallery chooser returns its selection through the static
            // MyAdapter.mSelectedImage, so the grid is rebuilt from it plus the camera photos and
            // the placeholder.
            if (requestCode == CHOOSE_PIC_REQUEST_CODE) {//相册集合
                paths.clear();
                paths.addAll(MyAdapter.mSelectedImage);
                paths.addAll(paths1);
                paths.add("");
                adapter.notifyDataSetChanged();
            }
            if (requestCode == CHOOSE_PIC_CAMERA) {
                // The file is null if the camera could not be launched or no file was returned, so
                // there is no path to add.
                if (mCurrentPhotoFile != null) {
                    String path = mCurrentPhotoFile.getPath();
                    // The new shot is appended to paths1 first, so it survives later gallery
                    // results that rebuild paths.
                    paths1.add(path);
                    paths.clear();
                    paths.addAll(MyAdapter.mSelectedImage);
                    paths.addAll(paths1);
                    paths.add("");
                    adapter.notifyDataSetChanged();
                } else {
                    showToast("未找到该图片");
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mSelectedImage is static, so it is cleared here to stop the next screen from starting
        // with this screen's gallery picks.
        MyAdapter.mSelectedImage.clear();
        paths1.clear();
        paths.clear();
    }

}
