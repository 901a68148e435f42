/*
 * Opens WebActivity2 on an invite page of the local server and taps the title bar's right button
 * to open the share board. It then taps the first share entry, labelled 微信, and expects the toast
 * 微信分享取消. The board is not searched for among the activity's views. Instead, board() reads the
 * process-wide WindowManagerGlobal list of window roots by reflection and returns the first root
 * containing R.id.share_1. That way it also finds views shown in a separate window such as a
 * popup.
 */
package com.pridatec.oasismedical.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myshequ.activity.WebActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Share from a web page: the board opens with the server's share content; the Umeng stand-in sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void sharingToWeChatReportsNotSent() throws Exception {
        AppDriver.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity2.class);
        intent.putExtra("webInfo", "http://127.0.0.1:18080/mall/invite.html");
        intent.putExtra("isUrl", true);
        intent.putExtra("activeid", "a1");
        Activity web = AppDriver.start(intent);
        web.findViewById(R.id.ll_right).performClick();
        // This wait's result is not asserted. If the board never opens, board() returns null and
        // the next line throws.
        AppDriver.waitFor(() -> board() != null);
        View wx = board().findViewById(R.id.share_1);
        assertEquals("微信", ((android.widget.TextView) wx).getText().toString());
        wx.performClick();
        AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("微信分享取消", ShadowToast.getTextOfLatestToast());
    }

    /** The share board's window, when it is open. */
    private static View board() {
        try {
            // WindowManagerGlobal is a hidden framework class, so the class and its static
            // getInstance are both reached by reflection; the null target works because the method
            // is static.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            // mViews is the framework's private list of every window root added in the process; it
            // is read live, so a window opened after the tap shows up on the next call.
            List<View> views = ReflectionHelpers.getField(global, "mViews");
            for (View v : views) {
                if (v.findViewById(R.id.share_1) != null) {
                    return v;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked, so the lambda passed to waitFor can call
            // board() without handling checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
