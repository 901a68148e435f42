/*
 * Lets an activity pick an image from the gallery or the camera, compresses it with Luban and
 * uploads it as multipart form data, handing the stored path back through CallBack. The host calls
 * showSelectPictureDialog and forwards its onRequestPermissionsResult and onActivityResult calls
 * here; the request codes decide which branch runs. After a pick, onActivityResult compresses the
 * image and then calls uploadPicture, which retries through OkHttp callbacks. retryTimes, callback
 * and the loading dialog are shared between the UI thread and OkHttp worker threads, and file_name
 * is sent as the moduleName form field.
 */
package com.brameria.oasismedical.imagepick;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.baidu.mapapi.BMapManager;
import com.pridatec.oasismedical.util.DialogUtils;
import com.pridatec.oasismedical.util.ImageUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.pridatec.oasismedical.widget.LoadingDialog;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.tengxuncallvideo.bussiness.OKHelper;
import com.brameria.oasismedical.util.GsonUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImagePickHelper {

    /**
     * Request codes given to startActivityForResult; onActivityResult compares against them to
     * tell a camera result from an album result.
     */
    private final int TAKE_PHOTO_TAG = 101;
    private final int OPEN_ALBUM_TAG = 102;
    private static final int MAX_RETRY_TIMES = 3;//上传图片接口重试最大次数
    /**
     * Volatile because onFailure increments it on an OkHttp worker thread while the onResponse
     * runnable increments it on the UI thread; reset to 0 whenever the user picks album or camera.
     */
    private volatile int retryTimes = 0;//上传图片接口已经重试次数
    private Activity activity;
    private Dialog bottomDialog;
    /**
     * Sent as the moduleName part of every upload request.
     */
    public String file_name;
    private CallBack callback;
    private String params;
    public LoadingDialog dialog;
    private Uri imageUri;//图片的临时路径
    /**
     * Set only by the API 24+ FileProvider branch of takeCamera; when it is empty,
     * onActivityResult resolves the path from imageUri instead.
     */
    private String filePath;//文件路径
    /**
     * onRequestPermissionsResult acts only on this code, so the host must forward results for it.
     */
    public static final int REQ_PERMISSION_CODE = 0x1001;

    public ImagePickHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces any visible loading dialog with a new one that ignores outside touches and the back
     * key, so the user cannot close it mid-upload. Exceptions during creation or show are printed
     * and swallowed, so the returned dialog may be null or not showing.
     */
    public LoadingDialog showLoadingDialog() {
        try {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new LoadingDialog(activity);
            dialog.setTitle("上传中");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    // Consuming the back key keeps the dialog up until dismissLoading closes it.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;

    }

    /**
     * Does nothing once the activity is finishing; clearing the field lets the next
     * showLoadingDialog start fresh.
     */
    public void dismissLoading() {
        if (activity.isFinishing()) return;
        try {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        if (null != bottomDialog && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
    }

    /**
     * Stores params and callback, then opens the album/camera sheet only if every permission is
     * already granted; otherwise the sheet is opened later from onRequestPermissionsResult.
     */
    public void showSelectPictureDialog(Activity context, String params, CallBack callback) {
        this.params = params;
        this.callback = callback;
        if (checkPermission(context)) {
            bottomDialog = DialogUtils.createBottomDialog(context, onClickListener);
        }

    }

    /**
     * Collects the camera, read-storage and write-storage permissions not yet granted; if any are
     * missing it shows an explanation dialog, requests exactly those with REQ_PERMISSION_CODE and
     * returns false. For example, if only CAMERA is missing, the request array holds one entry.
     * Below API 23 it returns true without checking.
     */
    private boolean checkPermission(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(BMapManager.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }

            if (ActivityCompat.checkSelfPermission(BMapManager.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (ActivityCompat.checkSelfPermission(BMapManager.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissions.size() != 0) {
                permissionDialog = com.brameria.oasismedical.util.DialogUtils.showPermissionDialog(context,
                        context.getString(R.string.permission_phone_storage));
                ActivityCompat.requestPermissions(context, permissions.toArray(new String[0]), REQ_PERMISSION_CODE);
                return false;
            }

        }
        return true;
    }

    /*******************相机*************************/

    /**
     * 打开相册
     */
    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, OPEN_ALBUM_TAG);
    }

    /**
     * 拍照
     */
    private void takeCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // On Android 10+ with scoped storage, the photo goes to a new MediaStore entry, and
        // filePath is left unset so the path is resolved from the URI later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
            imageUri = createImageUri();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File jpgFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
                Log.i("imgdbg", "take jpgFile = " + jpgFile.getAbsolutePath());
                // A file URI cannot be handed to the camera app on API 24+, so the file is wrapped
                // in a content URI from this FileProvider authority, which has to match the
                // provider declared in the manifest.
                imageUri = FileProvider.getUriForFile(activity, "com.brameria.oasismedical.fileprovider", jpgFile);
                filePath = jpgFile.getAbsolutePath();
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            } else {
                //保存到私有空间
                File outputImage = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
                // Below API 24 a plain file URI is passed, and filePath stays unset here too.
                imageUri = Uri.fromFile(outputImage);
            }
        }


        // EXTRA_OUTPUT makes the camera write the full image to imageUri rather than returning a
        // thumbnail in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, TAKE_PHOTO_TAG);
    }

    /**
     * Inserts a new image row under Pictures/albumCameraImg and returns its content URI;
     * ContentResolver.insert can return null.
     */
    public Uri createImageUri() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DESCRIPTION, "This is an image");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "albumCameraImg");
        Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        return activity.getContentResolver().insert(external, values);
    }

    /**
     * Maps the sheet's three rows to album, camera and cancel; choosing a source resets retryTimes
     * so each new image gets the full retry budget.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textView1:
                    retryTimes = 0;
                    openAlbum();
                    break;
                case R.id.textView2:
                    retryTimes = 0;
                    takeCamera();
                    break;
                case R.id.textView3:
                    hide();
                    break;
                default:
                    break;
            }
        }
    };

    Dialog permissionDialog = null;

    /**
     * Opens the sheet when results 0 and 1 are both granted, or when a single permission was
     * requested and granted. For instance, a three-permission result of granted, granted, denied
     * still opens it, since only indexes 0 and 1 are read. Any other outcome shows a toast, and
     * the sheet stays closed.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQ_PERMISSION_CODE:
                // Closes the explanation dialog shown by checkPermission before handling the
                // result.
                if (null != permissionDialog) {
                    permissionDialog.dismiss();
                }
                if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    //允许了全部权限
                    bottomDialog = DialogUtils.createBottomDialog(activity, onClickListener);


                } else if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //允许了全部权限
                    bottomDialog = DialogUtils.createBottomDialog(activity, onClickListener);

                } else {
                    ToastUtil.showToast(activity, "用户没有允许相机权限，使用会受到限制！");
                }


                break;
        }
    }


    /*******************回调*************************/

    public interface CallBack {
        /**
         * Receives the path field of the upload response's data object, on the UI thread.
         */
        void onResult(String url);

        /**
         * Called once the retry count passes MAX_RETRY_TIMES.
         */
        void onFail();
    }

    /*******************上传*************************/
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(ImagePickHelper.class.getSimpleName(), "onActivityResult data : " + data);
        // Stays empty for cancelled results or unknown request codes, which then return at the
        // isEmpty check below.
        String imagePath = "";
        if (requestCode == TAKE_PHOTO_TAG && resultCode == Activity.RESULT_OK) {
            // Only the FileProvider branch fills filePath; after the MediaStore or file URI
            // branches, the path is resolved from imageUri.
            if (TextUtils.isEmpty(filePath)) {
                imagePath = GetImgFromAlbum.getRealPathFromUri(activity, imageUri);
            } else {
                imagePath = filePath;
            }

            Log.i(ImagePickHelper.class.getSimpleName(), "onActivityResult 1 : " + imageUri);
            Log.i(ImagePickHelper.class.getSimpleName(), "onActivityResult 1 : " + imagePath);
        } else if (requestCode == OPEN_ALBUM_TAG && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            // The album returns a content URI, which ImageUtil turns into a file path that Luban
            // can load.
            imagePath = ImageUtil.getPath(activity, uri);
        }


        if (TextUtils.isEmpty(imagePath)) return;
        // Closes the source sheet, then shows the loading dialog, which stays up through
        // compression and every upload retry.
        hide();
        //Luban的步骤：
        if (!TextUtils.isEmpty(imagePath)) {
            showLoadingDialog();
        }
        // imagePath is reassigned above, so the anonymous listener cannot capture it; this copy is
        // effectively final.
        String sourcePath = imagePath;
        Luban.with(SoftApplication.softApplication)
                .load(imagePath)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        //压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩成功后调用，返回压缩后的图片文件
                        String path = file.getAbsolutePath();
                        Log.i("imgdbg", "=======onSuccess======" + path);
                        uploadPicture(path);
                    }

                    // If compression fails, the original image is uploaded instead, so every pick
                    // that reaches here still leads to an upload attempt.
                    @Override
                    public void onError(Throwable e) {
                        //当压缩过程出现问题时调用
                        uploadPicture(sourcePath);
                    }
                }).launch();    //启动压缩

    }

    /**
     * Posts the file and retries on failure. Worked case: retryTimes starts at 0, and each network
     * failure or unusable response adds 1 and calls this again. When it reaches 4, above
     * MAX_RETRY_TIMES of 3, onFail is reported, so at most four requests go out for one image.
     */
    public void uploadPicture(final String path) {
        Log.i("imgdbg", "------上传图片  " + path + " , retryTimes = " + retryTimes);
        if (TextUtils.isEmpty(path)) return;
        // Reached after the onResponse retry path pushes the count past the limit; onFailure
        // checks the limit itself before calling back in. With a null callback nothing is reported
        // and the loading dialog stays open.
        if (retryTimes > MAX_RETRY_TIMES) {
            if (null != callback) {
                dismissLoading();
                callback.onFail();
            }
            return;
        }

        MediaType MEDIA_TYPE = MediaType.parse("multipart/form-data");
        // The part is always named tmp.png, whatever the real file type.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), new File(path));
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MEDIA_TYPE)
                .addFormDataPart("file", "tmp.png", fileBody)
                .addFormDataPart("moduleName", file_name)
                .build();
        Request.Builder builder = new Request.Builder()
                .post(requestBody)
                .url(SoftApplication.softApplication.getAppInfo().thirdService + "/open/file/upload");
        Request request = builder.build();
        // Uses the shared client held by OKHelper rather than building a new one per upload.
        OkHttpClient mOkHttpClient = OKHelper.getInstance().okHttpClient;
        Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once, and both callbacks run on an OkHttp worker thread, so UI work
        // and CallBack calls are posted with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("imgdbg", "------上传图片接口---onFailure----===");
                retryTimes++;
                if (retryTimes > MAX_RETRY_TIMES) {
                    if (null != callback) {
                        // The toast, callback and dialog dismissal touch UI, so they are moved to
                        // the main thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(SoftApplication.softApplication, "上传失败");
                                callback.onFail();
                                dismissLoading();
                            }
                        });
                    }
                    return;
                }
                // Runs on the worker thread and enqueues a fresh call with the same file.
                uploadPicture(path);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Log.i("imgdbg", "------上传图片接口---onResponse----===");
                // The body is read here on the OkHttp worker thread; a read error leaves it null,
                // which the UI-thread runnable then treats as a failure and retries.
                String body = null;
                try {
                    body = response.body().string();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String bodyStr = body;
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            String str = bodyStr;
                            // A body that doesn't parse, has no data or has no path counts as a
                            // failure and falls through to a retry; a null bodyStr makes Gson
                            // return null here.
                            PictureBean pictureBean = GsonUtil.getGsonInfo().fromJson(str, PictureBean.class);
                            String storageUrl = null;
                            if (null != pictureBean && null != pictureBean.getData()) {
                                Log.i("imgdbg", "------上传图片接口---成功----===" + str);
                                storageUrl = pictureBean.getData().getPath();
                                if (null != storageUrl && null != callback) {
                                    dismissLoading();
                                    ToastUtil.showToast(SoftApplication.softApplication, "上传成功");
                                    callback.onResult(storageUrl);
                                    return;
                                }
                            }
                            // Covers both an unusable response and a missing callback; the next
                            // uploadPicture call reports onFail once the limit is passed.
                            retryTimes++;
                            uploadPicture(path);

                        } catch (Exception e) {
                            // Parse exceptions count as a failed attempt, the same as a bad
                            // response.
                            retryTimes++;
                            uploadPicture(path);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }
}
