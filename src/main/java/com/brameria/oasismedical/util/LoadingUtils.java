/*
 * Tracks at most one ZProgressHUD in a static field: showLoadingDialog replaces any visible one,
 * dismissDialog closes it only while it is showing, and DestoryDialog closes and releases it in
 * any state. Exceptions thrown inside each method are caught and printed rather than passed to the
 * caller.
 */
package com.brameria.oasismedical.util;

import android.app.Activity;

import com.pridatec.oasismedical.util.StringUtil;
import com.brameria.oasismedical.widget.ZProgressHUD;

public class LoadingUtils {
    public static ZProgressHUD dialog;

    /**
     * 显示加载框
     *
     * @param activity Activity.this
     * @param msg      显示消息
     * @return dialog
     */
    public static ZProgressHUD showLoadingDialog(Activity activity, String msg) {
        try {
            if ((dialog != null && dialog.isShowing()) || activity.isFinishing()) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new ZProgressHUD(activity);
            // A null or empty msg shows the default text instead.
            if (StringUtil.isNullOrEmpty(msg))
                dialog.setMessage("正在获取数据");
            else
                dialog.setMessage(msg);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * 关闭加载框
     */
    public static void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismissHUD();
                // A dialog that exists but is not showing stays in the field; DestoryDialog is the
                // path that clears it.
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 无论是否显示都关闭并释放加载框
     */
    public static void DestoryDialog() {
        try {
            if (dialog != null) {
                dialog.dismissHUD();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
