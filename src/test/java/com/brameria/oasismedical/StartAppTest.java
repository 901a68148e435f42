/*
 * Drives the app from SplashActivity to MainActivity, then clicks four bottom tabs in turn and
 * checks which fragment is showing in the content frame. AppDriver advances the screens and prints
 * each one's texts along the way.
 */
package com.brameria.oasismedical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: from the launcher to the main screen and through its tabs, printing each screen reached and its
 * texts (the README's start command runs this class).
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherReachesTheMainScreenAndEachTabOpens() {
        AppDriver.server();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppDriver.print(screen);
        // At most 10 rounds, each letting pending work and 4 seconds of clock run and then moving
        // to the next started activity, if any; the loop stops once MainActivity is reached, and
        // the assertion below fails if it never is.
        for (int i = 0; i < 10 && !(screen instanceof MainActivity); i++) {
            AppDriver.waitFor(() -> false);
            AppDriver.idleFor(4000);
            Activity next = AppDriver.next(screen);
            if (next != null) {
                screen = next;
                AppDriver.print(screen);
            }
        }
        assertTrue(screen instanceof MainActivity);
        MainActivity main = (MainActivity) screen;
        // At start only the home fragment should be shown in the content frame.
        assertEquals("HomeFragmentNew", shownTab(main));

        // 诊疗服务 before 家庭护理: each asks for the location, and the user allows it
        int[] tabs = {R.id.ll_zhenlaio_serve_name, R.id.ll_homecare_name, R.id.mine_center, R.id.ll_home_page_name};
        String[] names = {"HomeNurseListFragment", "FindDoctorNurseFragment", "MineFragmentV2", "HomeFragmentNew"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            AppDriver.waitFor(() -> {
                AppDriver.allowPermissions(main);
                return false;
            });
            assertEquals(names[i], shownTab(main));
            System.out.println("== MainActivity / " + names[i] + ": " + AppDriver.texts(main));
        }
    }

    /**
     * Joins, with commas, the simple class names of every added, visible fragment in fl_content,
     * so two fragments shown at once fail the equality checks; null when none is shown.
     */
    private static String shownTab(MainActivity main) {
        String shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.fl_content) {
                shown = shown == null ? f.getClass().getSimpleName() : shown + "," + f.getClass().getSimpleName();
            }
        }
        return shown;
    }
}
