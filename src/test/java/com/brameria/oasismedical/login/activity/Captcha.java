/*
 * Solves, or deliberately misses, the word-click captcha in the latest dialog by reading the
 * points the server stored for the newest captcha and sending a touch at each. Points are in
 * bitmap pixels, so they are scaled by the view-to-bitmap ratio first; with right false each click
 * is moved 60 bitmap pixels to the right. smsSent waits until the server holds a code for the
 * phone and the send toast has shown.
 */
package com.brameria.oasismedical.login.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.contant.Constants;
import com.brameria.oasismedical.server.StubServer;
import com.lannorio.imagecaptcha.R;
import com.lannorio.imagecaptcha.widget.WordCaptchaDialog;
import com.lannorio.imagecaptcha.widget.WordImageView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Clicks the words of the word-click captcha that the open dialog shows, where the server drew them (or beside). */
public final class Captcha {

    private Captcha() {
    }

    public static void click(StubServer server, boolean right) {
        // Clears earlier toasts so smsSent only sees toasts shown after these clicks.
        ShadowToast.reset();
        // Waits until the dialog is up, its word view is enabled and the server has stored a
        // captcha, so points exist and clicks are accepted.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof WordCaptchaDialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.wordView).isEnabled()
                && server.store.list("accountCaptchas").size() > 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WordImageView view = dialog.findViewById(R.id.wordView);
        JSONArray captchas = server.store.list("accountCaptchas");
        // The last stored captcha is taken as the one the dialog shows.
        JSONArray points = captchas.getJSONObject(captchas.size() - 1).getJSONArray("points");
        Bitmap bitmap = bitmap(view);
        // Example: a 300-pixel-wide view over a 150-pixel bitmap gives sx 2.0, so a point at x 40
        // is touched at 80, or at 200 when right is false. An unlaid view or missing bitmap leaves
        // the scale at 1.
        double sx = view.getWidth() > 0 && bitmap != null ? (double) view.getWidth() / bitmap.getWidth() : 1;
        double sy = view.getHeight() > 0 && bitmap != null ? (double) view.getHeight() / bitmap.getHeight() : 1;
        for (int i = 0; i < points.size(); i++) {
            JSONObject p = points.getJSONObject(i);
            float x = (float) ((p.getDoubleValue("x") + (right ? 0 : 60)) * sx);
            float y = (float) (p.getDoubleValue("y") * sy);
            // Each touch is a lone ACTION_UP at time 0, passed straight to onTouchEvent.
            view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    /** The server kept an SMS code for the phone and the screen has taken the answer ("验证码已发送"). */
    public static boolean smsSent(StubServer server, String phone) {
        return AppDriver.waitFor(() -> server.store.smsCodes.containsKey(phone)
                && ShadowToast.showedToast(Constants.ALLREADY_SEND_SMS_CODE));
    }

    /**
     * Reads the private "bitmap" field by reflection; if it cannot be read, click fails with
     * IllegalStateException.
     */
    private static Bitmap bitmap(WordImageView view) {
        try {
            Field f = WordImageView.class.getDeclaredField("bitmap");
            f.setAccessible(true);
            return (Bitmap) f.get(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
