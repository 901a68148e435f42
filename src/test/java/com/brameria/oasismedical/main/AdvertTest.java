package com.brameria.oasismedical.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myshequ.activity.WebActivity2;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The adverts and the app-update check of the start path. */
@RunWith(RobolectricTestRunner.class)
public class AdvertTest {

    @Test
    public void advertScreenOpensItsLinkAndCountsDownToMain() {
        AppDriver.server();
        AdvertisementActivity adv = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        AppDriver.waitFor(() -> ((android.widget.ImageView) adv.findViewById(R.id.iv_adv)).getDrawable() != null);
        adv.findViewById(R.id.iv_adv).performClick();
        Intent web = shadowOf(adv).getNextStartedActivity();
        assertEquals(WebActivity2.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("webInfo").endsWith("/mall/ad.html"));

        AdvertisementActivity again = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        AppDriver.idleFor(3100);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainShowsTheAdDialogToALoggedOutUser() {
        AppDriver.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_main) != null));
    }

    @Test
    public void newerVersionInTheServerShowsTheUpdateDialog() {
        StubServer server = AppDriver.server();
        server.store.object("version").put("version", "2.1");
        server.store.object("version").put("comment", "修复若干问题");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 2.1", shadowOf(dialog).getTitle().toString());
        assertEquals("修复若干问题", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idleFor(10);
        Intent download = shadowOf(main).getNextStartedActivity();
        assertTrue(download.getDataString().endsWith("/download/app.apk"));
    }

    @Test
    public void currentVersionAndSignedInUserSeeNoDialog() {
        AppDriver.server();
        com.brameria.oasismedical.login.bean.UserInfo user = new com.brameria.oasismedical.login.bean.UserInfo();
        user.accountid = "u1";
        com.brameria.oasismedical.application.SoftApplication.softApplication.setUserInfo(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.waitFor(() -> false);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.iv_main) == null);
    }
}
