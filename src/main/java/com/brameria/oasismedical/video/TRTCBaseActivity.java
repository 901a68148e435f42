/*
 * Base activity for video calls that asks for camera and microphone permission at runtime. A
 * subclass calls checkPermission; on true it goes ahead itself, and on false the system dialog
 * opens. The result arrives in onRequestPermissionsResult, which either calls onPermissionGranted
 * or shows a message and closes the activity.
 */
package com.brameria.oasismedical.video;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brameria.oasismedical.framework.activity.BaseActivity;
import com.pridatec.oasismedical.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频通话界面的基类：进入房间前检查相机和麦克风权限，用户允许后回调onPermissionGranted
 */
public abstract class TRTCBaseActivity extends BaseActivity {

    /**
     * Marks this class's own request so that results of other permission requests are ignored.
     */
    private static final int REQ_PERMISSION_CODE = 0x1000;

    /**
     * 权限都已允许时返回true；否则申请权限并返回false，用户全部允许后调用onPermissionGranted
     */
    protected boolean checkPermission() {
        // Below API 23, permissions are granted at install, so the method returns true with no
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<String>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            // Asks only for the permissions still missing, for example just RECORD_AUDIO when the
            // camera is already allowed.
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), REQ_PERMISSION_CODE);
                return false;
            }
        }
        return true;
    }

    /**
     * 相机和麦克风权限都已允许
     */
    protected abstract void onPermissionGranted();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQ_PERMISSION_CODE) {
            return;
        }
        // One refusal is enough to end the call screen. An empty grantResults array skips the
        // loop, so onPermissionGranted still runs.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showToast(this, "需要相机和麦克风权限才能进行视频通话");
                finish();
                return;
            }
        }
        onPermissionGranted();
    }
}
