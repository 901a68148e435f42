/*
 * Builds and shows the app's Android dialogs: two-button confirm and tip boxes, a single-choice
 * list, a date picker, bottom sheets and two kinds of loading indicator. Each create method
 * inflates a layout into a Dialog themed with R.style.Theme_dialog, looks up its views by id,
 * sizes the window from DensityUtil.getWidth and returns the dialog so the caller can dismiss it.
 * The loading helpers instead keep their dialog in a static field. A later show call replaces the
 * earlier dialog, and the matching dismiss call can close it from anywhere without holding a
 * reference.
 */
package com.pridatec.oasismedical.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pridatec.oasismedical.widget.LoadingDialog;
import com.oasismedical.comment_lib.R;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.Calendar;

public class DialogUtils {
    /**
     * Loading dialog last opened by showLoadingDialog. It is shared by the whole process, so only
     * one is tracked at a time, and dismissDialog closes whatever this field holds.
     */
    public static LoadingDialog dialog;
    /**
     * ZLoadingDialog last opened by showZLoadingDialog. It is tracked apart from dialog, so both
     * kinds can be on screen together.
     */
    public static ZLoadingDialog zdialog;

    /**
     * alertdialog
     *
     * @param activity
     * @param title
     * @param clickListener
     */
    public static Dialog createAlertDialog(Activity activity, String title, String clickMsg,
                                           String leftMsg, String rightMsg, View.OnClickListener clickListener) {
        final Dialog alertDialog = new Dialog(activity, R.style.Theme_dialog);
        // Outside touches are ignored, but unlike createTipDialog the back key can still cancel
        // this dialog.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setContentView(R.layout.dialog_normal);
        // 标题
        TextView titleTv = (TextView) alertDialog.findViewById(R.id.textView2);
        titleTv.setText(title);
        // 内容
        TextView contentTv = (TextView) alertDialog.findViewById(R.id.textView1);
        contentTv.setText(clickMsg);

        Window window = alertDialog.getWindow();
        // 设置宽度
        WindowManager.LayoutParams lp = window.getAttributes();
        // Multiplying before dividing keeps the integer result closer: for a width of 1000, 1000 *
        // 5 / 6 gives 833, whereas 1000 / 6 * 5 would give 830.
        lp.width = DensityUtil.getWidth(activity) * 5 / 6;
        window.setAttributes(lp);

        // 取消
        TextView btndalog_quxiao = (TextView) alertDialog.findViewById(R.id.textView3);
        btndalog_quxiao.setText(leftMsg);
        // Both buttons get the same clickListener and neither one dismisses the dialog. The
        // listener must tell textView3 from textView4 by view id and call dismiss on the returned
        // dialog itself.
        btndalog_quxiao.setOnClickListener(clickListener);
        // 确认
        TextView btndalog_queding = (TextView) alertDialog.findViewById(R.id.textView4);
        btndalog_queding.setText(rightMsg);
        btndalog_queding.setOnClickListener(clickListener);

        // Android can throw WindowManager.BadTokenException when a dialog is shown over an
        // Activity that is going away, so the show is skipped. The dialog is still returned,
        // unshown.
        if (!activity.isFinishing()) {
            alertDialog.show();
        }
        return alertDialog;
    }

    public static Dialog createTipDialog(Activity activity, String title, String clickMsg,
                                         String leftMsg, String rightMsg, View.OnClickListener clickListener) {
        final Dialog alertDialog = new Dialog(activity, R.style.Theme_dialog);
        alertDialog.setCanceledOnTouchOutside(false);
        // This also blocks the back key, so only a dismiss call on the returned dialog closes it.
        alertDialog.setCancelable(false);
        alertDialog.setContentView(R.layout.dialog_tip);
        // 标题
        TextView titleTv = (TextView) alertDialog.findViewById(R.id.textView2);
        titleTv.setText(title);
        // TextUtils.isEmpty is true for both null and "", so a tip without a title drops the title
        // row instead of leaving a blank gap.
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
        }
        // 内容
        TextView contentTv = (TextView) alertDialog.findViewById(R.id.textView1);
        contentTv.setText(clickMsg);

        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // 设置宽度
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getWidth(activity) * 5 / 6;
        window.setAttributes(lp);

        // 取消
        TextView btndalog_quxiao = (TextView) alertDialog.findViewById(R.id.textView3);
        btndalog_quxiao.setText(leftMsg);
        btndalog_quxiao.setOnClickListener(clickListener);
        // 确认
        TextView btndalog_queding = (TextView) alertDialog.findViewById(R.id.textView4);
        btndalog_queding.setText(rightMsg);
        btndalog_queding.setOnClickListener(clickListener);

        if (!activity.isFinishing()) {
            alertDialog.show();
        }
        return alertDialog;
    }


    /**
     * 单选
     */
    public static AlertDialog createChooseDialog(Activity activity, String[] args,
                                             DialogInterface.OnClickListener onClickListener) {

        AlertDialog.Builder singleChoiceDialog = new AlertDialog.Builder(activity, R.style.Theme_dialog);

        // Checked index -1 starts with no item selected. onClickListener receives the position in
        // args of the tapped item, and the dialog stays open until the listener dismisses it.
        singleChoiceDialog.setSingleChoiceItems(args, -1, onClickListener);

        AlertDialog dialog = singleChoiceDialog.create();

        dialog.show();
        return dialog;
    }


    /**
     * 日期
     *
     * @param mActivity
     */
    public static DatePickerDialog createDateDialog(Activity mActivity,
                                                    DatePickerDialog.OnDateSetListener onDateSetListener) {
        // The picker opens on today's date in the device's default time zone. Calendar.MONTH is
        // zero-based, which is what DatePickerDialog expects, so the month passed back to
        // onDateSetListener is zero-based too (January is 0).
        Calendar mycalendar = Calendar.getInstance();
        DatePickerDialog date = new DatePickerDialog(mActivity, onDateSetListener, mycalendar
                .get(Calendar.YEAR), mycalendar.get(Calendar.MONTH),
                mycalendar.get(Calendar.DAY_OF_MONTH));
        date.setCanceledOnTouchOutside(false);
        date.show();
        return date;
    }

    /***
     * 底部对话框
     * @param context
     * @return
     */
    public static Dialog createBottomDialog(Activity context, View.OnClickListener clickListener) {
        final Dialog alertDialog = new Dialog(context, R.style.Theme_dialog);
        alertDialog.setContentView(R.layout.bottom_dialog);
        // All three rows share clickListener, which must branch on textView1, textView2 or
        // textView3 and dismiss the returned dialog itself.
        alertDialog.findViewById(R.id.textView1).setOnClickListener(clickListener);
        alertDialog.findViewById(R.id.textView2).setOnClickListener(clickListener);
        alertDialog.findViewById(R.id.textView3).setOnClickListener(clickListener);

        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // 设置宽度
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog takes the full width reported by DensityUtil.getWidth and sits at the bottom
        // edge with the bottomdialogstyle window animations.
        lp.width = DensityUtil.getWidth(context);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        alertDialog.show();
        return alertDialog;

    }

    /***
     * 地图
     * @param context
     * @return
     */
    public static Dialog createBottomDialogMap(Activity context, View.OnClickListener clickListener) {
        final Dialog alertDialog = new Dialog(context, R.style.Theme_dialog);
        alertDialog.setContentView(R.layout.bottom_dialog_map);
        // Setup matches createBottomDialog but uses the bottom_dialog_map layout. The shared
        // listener again has to branch on the three view ids.
        alertDialog.findViewById(R.id.textView1).setOnClickListener(clickListener);
        alertDialog.findViewById(R.id.textView2).setOnClickListener(clickListener);
        alertDialog.findViewById(R.id.textView3).setOnClickListener(clickListener);

        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // 设置宽度
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getWidth(context);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        alertDialog.show();
        return alertDialog;

    }

    /**
     * 日期选择
     *
     * @param context
     */
    public static Dialog createBottomDateDialog(Activity context) {
        // Unlike the other bottom dialogs, this one is neither wired nor shown: the caller finds
        // the views in bottom_datepick_dialog, sets their listeners and calls show().
        final Dialog alertDialog = new Dialog(context, R.style.Theme_dialog);
        alertDialog.setContentView(R.layout.bottom_datepick_dialog);

        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // 设置宽度
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getWidth(context);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        return alertDialog;

    }

    /**
     * 正在加载对话框
     */
    public static LoadingDialog showLoadingDialog(Activity context) {
        try {
            // Only a dialog that is still showing is dismissed here. A stored dialog that is
            // hidden is simply replaced by the new instance.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            // If construction or show throws, the exception is printed and the method returns
            // whatever the field then holds. That can be null, or a dialog that never appeared.
            dialog = new LoadingDialog(context);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle("正在获取数据");
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

    public static LoadingDialog showLoadingDialog(Activity context, String msg) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            // This check runs after the previous dialog is dismissed. So a null or finishing
            // activity still closes the old loading dialog, then yields null.
            if (context == null || context.isFinishing()) {
                return null;
            }
            dialog = new LoadingDialog(context);
            // When StringUtil.isNullOrEmpty accepts msg, the default title is used instead.
            if (StringUtil.isNullOrEmpty(msg)) {
                dialog.setTitle("正在获取数据");
            } else {
                dialog.setTitle(msg);
            }
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

    /**
     * 关闭加载对话框
     */
    public static void dismissDialog() {
        try {
            // The field is cleared only when the dialog is showing. A hidden dialog keeps its
            // reference until the next showLoadingDialog replaces it.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static ZLoadingDialog showZLoadingDialog(Activity context) {
        try {
            // Unlike showLoadingDialog, any stored ZLoadingDialog is dismissed whether or not it
            // is showing.
            if (zdialog != null) {
                zdialog.dismiss();
                zdialog = null;
            }
            zdialog = new ZLoadingDialog(context);
            // The style is fixed here, so every caller of this method gets the same look; no
            // parameter changes it.
            zdialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                    .setLoadingColor(Color.WHITE)//颜色
                    .setHintText("加载中...")
                    .setHintTextSize(12)
                    .setHintTextColor(Color.WHITE)
                    .setDurationTime(0.5)
                    .setDialogBackgroundColor(Color.parseColor("#CC111111"));
            zdialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return zdialog;
    }

    /**
     * 关闭加载对话框
     */
    public static void dismissZLoadingDialog() {
        try {
            // Does nothing when no ZLoadingDialog is stored, so repeated calls have no further
            // effect.
            if (zdialog != null) {
                zdialog.dismiss();
                zdialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
