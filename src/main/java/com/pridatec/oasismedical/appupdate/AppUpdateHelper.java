/*
 * Builds one app-update dialog and drives its download display through static fields shared by all
 * calls. createUpdateDialog inflates the layout, sizes the window, wires the two buttons and
 * stores the views it will later change. startDown then switches the dialog from the description
 * to a progress ring, and downComplete fills the ring and shows the completion icon after a short
 * delay. The progress methods act only on the views of the most recently created dialog, so
 * createUpdateDialog must run first; each view reference is null-checked before use, except in one
 * branch.
 */
package com.pridatec.oasismedical.appupdate;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.oasismedical.util.DensityUtil;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.oasismedical.comment_lib.R;

public class AppUpdateHelper {

    public static volatile boolean hasShow;
    public static Dialog updateDialog;
    public static CircleProgressBar AppDownLoadProgressBar;
    public static ImageView app_update_complete_icon;
    public static TextView version_info;
    public static View progress_bar_layer;
    public static TextView btn_right;

    public static Dialog createUpdateDialog(Activity context, boolean isForceUpdate, String new_version, String des,String left,String right,
                                            View.OnClickListener leftOnClick, View.OnClickListener rightOnClick) {
        // Set before the early return below, so it becomes true even when an existing dialog is
        // reused.
        hasShow = true;
        // A dialog that is still showing is returned unchanged, so the new texts, flag and
        // listeners passed in are ignored.
        if (updateDialog != null && updateDialog.isShowing()) return updateDialog;
        Dialog dialog = updateDialog = new Dialog(context, R.style.app_update_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.upversion_dialog);
        TextView new_version_name = (TextView) dialog.findViewById(R.id.new_version_name);
        new_version_name.setText(new_version);
        version_info = (TextView) dialog.findViewById(R.id.version_info);
        version_info.setText(des);
        app_update_complete_icon = (ImageView) dialog.findViewById(R.id.app_update_complete_icon);
        progress_bar_layer = dialog.findViewById(R.id.progress_bar_layer);
        AppDownLoadProgressBar = (CircleProgressBar) dialog.findViewById(R.id.progress_bar);
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // The dialog is three quarters of DensityUtil.getWidth wide and about 1.14 times that
        // tall: a reported width of 1080 gives 810 wide and roughly 924 tall.
        int width = DensityUtil.getWidth(context) * 3 / 4;
        lp.width = width;
        lp.height = (int) (1.1407407407407407407407407407407f * width);
        w.setAttributes(lp);
        TextView btnLeft = (TextView) dialog.findViewById(R.id.btn_left);
        // A forced update hides the left button, leaving only the right one.
        if (isForceUpdate){
           btnLeft.setVisibility(View.GONE);
        }else {
            btnLeft.setVisibility(View.VISIBLE);
        }
        btnLeft.setText(left);
        btnLeft.setOnClickListener(leftOnClick);
        TextView btnRight = (TextView) dialog.findViewById(R.id.btn_right);
        btnRight.setText(right);
        btnRight.setOnClickListener(rightOnClick);
        // Kept so init and downComplete can relabel the button later.
        btn_right = btnRight;
        dialog.show();
        // Called after show; together with setCanceledOnTouchOutside(false), neither the back key
        // nor an outside touch closes the dialog.
        dialog.setCancelable(false);
        return dialog;
    }


    /**
     * Resets the dialog to its in-progress look: white percentage text, no completion icon and the
     * right button reading "更新中".
     */
    public static void init() {
        if (AppDownLoadProgressBar != null) AppDownLoadProgressBar.setProgressTextColor(Color.WHITE);
        if (app_update_complete_icon != null) app_update_complete_icon.setVisibility(View.GONE);
        if (btn_right != null) btn_right.setText("更新中");
    }

    /**
     * Sets the maximum before the starting value, then swaps the description text for the progress
     * layer.
     */
    public static void startDown(int startProgress, int maxProgress) {
        if (AppDownLoadProgressBar != null)AppDownLoadProgressBar.setMax(maxProgress);
        if (AppDownLoadProgressBar != null)AppDownLoadProgressBar.setProgress(startProgress);
        init();
        if (progress_bar_layer != null) progress_bar_layer.setVisibility(View.VISIBLE);
        if (version_info != null) version_info.setVisibility(View.GONE);
    }

    public static void downComplete() {
        // Jumps the ring to its maximum; the button text changes only when version_info is
        // non-null.
        if (AppDownLoadProgressBar != null)AppDownLoadProgressBar.setProgress(AppDownLoadProgressBar.getMax());
        if (version_info != null) btn_right.setText("完成");
        // The Handler is bound to the main looper, so the delayed step runs on the UI thread 500
        // ms later, hiding the percentage text and showing the completion icon.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppDownLoadProgressBar != null)AppDownLoadProgressBar.setProgressTextColor(Color.TRANSPARENT);
                if (app_update_complete_icon != null) app_update_complete_icon.setVisibility(View.VISIBLE);
            }
        }, 500);
    }
}
