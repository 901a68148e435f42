/*
 * One test walks the app in order, carrying the same MainActivity instance through every step. The
 * splash loop reaches it, tab taps change its content, and the sign-in and settings screens are
 * taken from AppDriver.next on it. Each step's report must equal an empty list, so any fault fails
 * the test with the fault lines shown in the assertion message.
 */
package com.brameria.oasismedical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.brameria.oasismedical.login.activity.SignInTest;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.myzhanghao.activity.MyZhangHaoGuanLiActivity;
import com.brameria.oasismedical.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

/**
 * The ways in from the start on a phone of 360 by 740 dp, each by touch: the launcher to the main screen, its tabs,
 * the sign-in from the mine tab and the settings. Each screen reached shows the app's controls with a size, on the
 * screen and uncovered; its picture is saved under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    @Test
    public void eachWayInFromTheStartIsShownAndReachedByTouch() {
        AppDriver.server();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At most ten rounds of idle time and settling; a round keeps the current screen when
        // AppDriver.next returns null, and the loop stops as soon as a MainActivity is current.
        for (int i = 0; i < 10 && !(screen instanceof MainActivity); i++) {
            AppDriver.idleFor(4000);
            LayoutProbe.settle();
            Activity next = AppDriver.next(screen);
            if (next != null) {
                screen = next;
            }
        }
        // The cast throws ClassCastException if ten rounds did not reach the main screen, which
        // fails the test here.
        MainActivity main = (MainActivity) screen;
        // The home-page tab comes last, so the main screen is left on it before the mine tab is
        // tapped again below.
        for (int tab : new int[]{R.id.ll_homecare_name, R.id.ll_zhenlaio_serve_name, R.id.mine_center, R.id.ll_home_page_name}) {
            LayoutProbe.tap(main.findViewById(tab));
            // The report is taken only after three rounds of permission handling and settling, so
            // the tab's layout reflects whatever those rounds bring.
            for (int i = 0; i < 3; i++) {
                AppDriver.allowPermissions(main);
                LayoutProbe.settle();
            }
            // The picture name joins the activity with the tab's id entry name, as in
            // MainActivity-mine_center, so each tab's PNG is kept apart.
            assertEquals(Collections.emptyList(), LayoutProbe.report(main.getWindow().getDecorView(),
                    "MainActivity-" + main.getResources().getResourceEntryName(tab)));
        }

        // Reopens the mine tab, then taps its name, which must start the WeiXin login screen.
        LayoutProbe.tap(main.findViewById(R.id.mine_center));
        LayoutProbe.tap(main.findViewById(R.id.mTvMineName));
        Activity login = AppDriver.next(main);
        assertTrue(login instanceof WeiXinLoginActivity);
        assertEquals(Collections.emptyList(), LayoutProbe.report(login));
        LayoutProbe.tap(login.findViewById(R.id.tv_login_type));
        // Each field is tapped before setText, as a person would focus it first; setText then puts
        // the text in directly instead of keying it.
        LayoutProbe.tap(login.findViewById(R.id.et_phone));
        ((EditText) login.findViewById(R.id.et_phone)).setText(SignInTest.PHONE);
        LayoutProbe.tap(login.findViewById(R.id.et_password));
        ((EditText) login.findViewById(R.id.et_password)).setText(SignInTest.PASSWORD);
        LayoutProbe.tap(login.findViewById(R.id.btn_login));
        // Sign-in counts as done when the login activity is finishing within AppDriver.waitFor.
        assertTrue(AppDriver.waitFor(login::isFinishing));

        // Settings is reached from the main screen again, after the login screen has finished.
        LayoutProbe.tap(main.findViewById(R.id.mLlSet));
        Activity settings = AppDriver.next(main);
        assertTrue(settings instanceof MyZhangHaoGuanLiActivity);
        assertEquals(Collections.emptyList(), LayoutProbe.report(settings));
    }
}
