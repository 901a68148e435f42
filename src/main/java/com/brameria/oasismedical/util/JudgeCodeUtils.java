/*
 * Four static builders each open a modal Dialog in the Dialog_group style, inflate a layout, fill
 * its text views and route the confirm and cancel buttons to a ClickListenerInterface before
 * dismissing. A null context makes every builder return without showing anything. initLoginDiolog
 * and initDiolog share one layout and differ only in whether cancel is shown; initDiologDelete
 * shows its layout's own text; initDiologContent also fills a second, title view.
 */
package com.brameria.oasismedical.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brameria.oasismedical.R;

/**
 * Builds modal confirm dialogs from layouts. Each builder replaces the shared dialog field, and
 * its button handlers dismiss the dialog that it built.
 */
public class JudgeCodeUtils {

    /**
     * Set by every builder and never cleared here, so after a tap it can still reference a
     * dismissed dialog.
     */
    public static Dialog dialog;

    public static void initLoginDiolog(final Context context, String msg, final ClickListenerInterface clickListenerInterface) {
        if (context == null)
            return;
        dialog = new Dialog(context, R.style.Dialog_group);
        // Captured locally because the static field may already point at a later dialog by the
        // time a button is tapped.
        final Dialog shown = dialog;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_exit_layout, null);
        TextView tv_msg = inflate.findViewById(R.id.tv_dialog_msg);
        tv_msg.setText(msg);
        inflate.findViewById(R.id.tv_login_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismissal; the dialog built here is dismissed even
                // if doConfirm opened another one.
                clickListenerInterface.doConfirm();
                shown.dismiss();
            }
        });
        // Hiding the cancel button leaves confirm as the only button, so this dialog never invokes
        // doCancel.
        inflate.findViewById(R.id.tv_login_cancel).setVisibility(View.GONE);
        // Only outside touches are blocked; the Back key can still cancel the dialog, and that
        // path calls neither callback.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Same layout as initLoginDiolog, with cancel visible and wired to doCancel.
     */
    public static void initDiolog(final Context context, String msg, final ClickListenerInterface clickListenerInterface) {
        if (context == null)
            return;
        dialog = new Dialog(context, R.style.Dialog_group);
        final Dialog shown = dialog;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_exit_layout, null);
        TextView tv_msg = inflate.findViewById(R.id.tv_dialog_msg);
        tv_msg.setText(msg);
        inflate.findViewById(R.id.tv_login_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListenerInterface.doConfirm();
                shown.dismiss();
            }
        });
        inflate.findViewById(R.id.tv_login_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListenerInterface.doCancel();
                shown.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Takes no message; the delete layout supplies its own text, and only the two buttons are
     * wired.
     */
    public static void initDiologDelete(final Context context, final ClickListenerInterface clickListenerInterface) {
        if (context == null)
            return;
        dialog = new Dialog(context, R.style.Dialog_group);
        final Dialog shown = dialog;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_delete_have_content_exit_layout, null);
        inflate.findViewById(R.id.tv_login_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListenerInterface.doConfirm();
                shown.dismiss();
            }
        });
        inflate.findViewById(R.id.tv_login_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListenerInterface.doCancel();
                shown.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);
        dialog.show();
    }

    public static void initDiologContent(final Context context, String msg, String content, final ClickListenerInterface clickListenerInterface) {
        if (context == null)
            return;
        dialog = new Dialog(context, R.style.Dialog_group);
        final Dialog shown = dialog;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_have_content_exit_layout, null);
        TextView tv_msg = inflate.findViewById(R.id.tv_dialog_msg);
        tv_msg.setText(msg);
        // The content argument goes to the title view, while msg fills the message view.
        TextView tvTitle = inflate.findViewById(R.id.tv_dialog_msg_title);
        tvTitle.setText(content);
        inflate.findViewById(R.id.tv_login_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListenerInterface.doConfirm();
                shown.dismiss();
            }
        });
        inflate.findViewById(R.id.tv_login_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListenerInterface.doCancel();
                shown.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Both methods must be implemented even for initLoginDiolog, whose dialog never calls
     * doCancel.
     */
    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }


}
