/*
 * Tests the advert and app-update steps on the way into MainActivity against the StubServer. The
 * advert screen opens its link in WebActivity2 and, after its countdown, starts MainActivity.
 * MainActivity shows an ad dialog to a signed-out user. A higher version in the server's version
 * object makes AppUpdateHelper show an update dialog, which downloads the package and then starts
 * an install intent. The last test signs a user in and checks that neither dialog appears.
 */
package com.brameria.oasismedical.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myshequ.activity.WebActivity2;
import com.brameria.oasismedical.server.StubServer;
import com.pridatec.oasismedical.appupdate.AppUpdateHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

/** The adverts and the app update of the start path. */
@RunWith(RobolectricTestRunner.class)
public class AdvertTest {

    @Test
    public void advertScreenOpensItsLinkAndCountsDownToMain() {
        AppDriver.server();
        AdvertisementActivity adv = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        // The click only matters once the advert image has loaded; the result of this wait is not
        // asserted.
        AppDriver.waitFor(() -> ((android.widget.ImageView) adv.findViewById(R.id.iv_adv)).getDrawable() != null);
        adv.findViewById(R.id.iv_adv).performClick();
        // The click must start WebActivity2 with the advert's link in the webInfo extra.
        Intent web = shadowOf(adv).getNextStartedActivity();
        assertEquals(WebActivity2.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("webInfo").endsWith("/mall/ad.html"));

        // A second, untouched advert screen checks the countdown: 3100 ms of idle time, a little
        // over three seconds, must be enough for it to start MainActivity.
        AdvertisementActivity again = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        AppDriver.idleFor(3100);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainShowsTheAdDialogToALoggedOutUser() {
        AppDriver.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ad dialog is recognised by its iv_main view.
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_main) != null));
    }

    @Test
    public void newerVersionInTheServerIsDownloadedFromTheUpdateDialogAndInstalled() {
        StubServer server = AppDriver.server();
        // Raising the server's version to 2.1 and giving it a comment is what brings up the update
        // dialog in this test.
        server.store.object("version").put("version", "2.1");
        server.store.object("version").put("comment", "修复若干问题");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> AppUpdateHelper.updateDialog != null && AppUpdateHelper.updateDialog.isShowing()));
        Dialog dialog = AppUpdateHelper.updateDialog;
        // The dialog text must include both the version line and the comment from the server.
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("发现新版本 2.1", "修复若干问题")));

        TextView right = dialog.findViewById(R.id.btn_right);
        // The right button starts the download; its label changing to the completion text marks
        // the end, with the progress bar at 100.
        right.performClick();
        assertTrue(AppDriver.waitFor(() -> "完成".equals(right.getText().toString())));
        assertEquals(100, AppUpdateHelper.AppDownLoadProgressBar.getProgress());
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "oasismedical.apk");
        // The file must exceed 200 KiB (204,800 bytes), so an empty or cut-short download fails.
        assertTrue(apk.length() > 200 * 1024);
        // A second click on the same button, now in its finished state, starts the install.
        right.performClick();
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed over through the app's FileProvider authority.
        assertEquals("com.brameria.oasismedical.fileprovider", install.getData().getAuthority());
        // The dialog is dismissed at the end because AppUpdateHelper holds it in a static field.
        dialog.dismiss();
    }

    @Test
    public void currentVersionAndSignedInUserSeeNoDialog() {
        AppDriver.server();
        // A signed-in user with just an account id is enough to keep the ad dialog from showing.
        com.brameria.oasismedical.login.bean.UserInfo user = new com.brameria.oasismedical.login.bean.UserInfo();
        user.accountid = "u1";
        com.brameria.oasismedical.application.SoftApplication.softApplication.setUserInfo(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A condition that never holds makes waitFor idle for its whole wait time, giving any
        // dialog the chance to appear before the check.
        AppDriver.waitFor(() -> false);
        // Passes if no dialog appeared, or if the latest one is neither the ad dialog (iv_main)
        // nor the update dialog (new_version_name).
        assertTrue(ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.iv_main) == null
                && ShadowDialog.getLatestDialog().findViewById(R.id.new_version_name) == null);
    }
}
