package com.brameria.oasismedical;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: from the launcher to the main screen, printing each screen reached and its texts. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherReachesTheMainScreen() {
        AppDriver.server();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppDriver.print(screen);
        for (int i = 0; i < 10 && !(screen instanceof MainActivity); i++) {
            AppDriver.waitFor(() -> false == true);
            AppDriver.idleFor(4000);
            Activity next = AppDriver.next(screen);
            if (next != null) {
                screen = next;
                AppDriver.print(screen);
            }
        }
        assertTrue(screen instanceof MainActivity);
    }
}
