// Stand-in for ZLoading (not served by any registry): a loading dialog, here a plain Dialog
// with a spinning ProgressBar and the hint text, in the set colours.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ZLoadingDialog {

    private final Context context;
    private Z_TYPE type = Z_TYPE.DOUBLE_CIRCLE;
    private int loadingColor = Color.WHITE;
    private String hintText;
    private float hintTextSize = -1;
    private int hintTextColor = Color.WHITE;
    private double durationTime = 1;
    private int dialogBackgroundColor = Color.WHITE;
    private Dialog dialog;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        this.type = type;
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        this.loadingColor = color;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        this.hintText = text;
        return this;
    }

    public ZLoadingDialog setHintTextSize(float size) {
        this.hintTextSize = size;
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        this.hintTextColor = color;
        return this;
    }

    public ZLoadingDialog setDurationTime(double time) {
        this.durationTime = time;
        return this;
    }

    public ZLoadingDialog setDialogBackgroundColor(int color) {
        this.dialogBackgroundColor = color;
        return this;
    }

    public Dialog show() {
        if (dialog == null) {
            dialog = create();
        }
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The chosen Z_TYPE and duration are never read: every type shows the same indeterminate
     * ProgressBar tinted with the loading colour, where ZLoading draws the animated shape of that
     * type.
     */
    private Dialog create() {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(dialogBackgroundColor);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(loadingColor));
        layout.addView(progressBar);

        if (hintText != null) {
            TextView hint = new TextView(context);
            hint.setText(hintText);
            hint.setTextColor(hintTextColor);
            if (hintTextSize > 0) {
                hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, hintTextSize);
            }
            hint.setPadding(0, padding / 2, 0, 0);
            layout.addView(hint);
        }

        Dialog created = new Dialog(context);
        created.requestWindowFeature(Window.FEATURE_NO_TITLE);
        created.setContentView(layout);
        created.setCancelable(true);
        created.setCanceledOnTouchOutside(false);
        Window window = created.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return created;
    }
}
