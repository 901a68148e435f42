/*
 * Drives the advert screen against the StubServer that AppDriver.server() returns. Each test first
 * sets or changes what that server holds. It then builds AdvertisementActivity through its whole
 * lifecycle, lets the pending request settle, and checks what the screen did with the answer. The
 * tests cover a tap on a loaded advert, leaving during the countdown, an empty advert list and a
 * connection that cannot be made.
 */
package com.brameria.oasismedical.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.config.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The request pipeline, through the advert screen: RequestMaker -> Request -> stand-in -> parser -> screen. */
@RunWith(RobolectricTestRunner.class)
public class AdvertisementActivityTest {

    @Test
    public void theAdvertFromTheServerOpensItsPageWhenTapped() {
        AppDriver.server();
        AdvertisementActivity ad = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        // The condition is never true, so this waits out AppDriver's whole limit. That gives the
        // advert request and its callback time to finish, and the false it returns is ignored.
        AppDriver.waitFor(() -> false);
        ad.findViewById(R.id.iv_adv).performClick();
        // The tap's Intent is taken from the shadow's queue of started activities and is not
        // launched.
        Intent web = shadowOf(ad).getNextStartedActivity();
        assertTrue(web.getStringExtra("webInfo").endsWith("/mall/ad.html"));
    }

    @Test
    public void leavingDuringTheCountdownOpensNoMainScreen() {
        AppDriver.server();
        org.robolectric.android.controller.ActivityController<AdvertisementActivity> screen =
                Robolectric.buildActivity(AdvertisementActivity.class).setup();
        // the advert has come, as the user sees it, before they leave
        assertTrue(AppDriver.waitFor(() -> ((android.widget.ImageView) screen.get().findViewById(R.id.iv_adv)).getDrawable() != null));
        // Back press and full teardown both happen before the clock moves. idleFor(4000) then runs
        // the rest of the countdown against a screen that is already destroyed, so any main-screen
        // start still queued would show up in the check below.
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        AppDriver.idleFor(4000);
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void aServerRefusalLeavesNoAdvertAndARefusedConnectionShowsTheServerError() {
        com.brameria.oasismedical.server.StubServer server = AppDriver.server();
        server.store.list("adverts").clear();
        AdvertisementActivity ad = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        AppDriver.waitFor(() -> false);
        ad.findViewById(R.id.iv_adv).performClick();
        Intent web = shadowOf(ad).getNextStartedActivity();
        // With the adverts list cleared, the tap still starts a screen, but that screen gets no
        // webInfo extra.
        assertNull(web.getStringExtra("webInfo"));

        // nothing listens on port 1: the connection is refused
        AppInfo appInfo = SoftApplication.softApplication.getAppInfo();
        // The address is set on the application-wide AppInfo, so only screens built after this
        // line use it.
        appInfo.serverAddress = "http://127.0.0.1:1/api/";
        Robolectric.buildActivity(AdvertisementActivity.class).setup();
        AppDriver.waitFor(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("服务器异常", ShadowToast.getTextOfLatestToast());
    }
}
