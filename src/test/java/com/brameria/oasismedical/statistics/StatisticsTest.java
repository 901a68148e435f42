/*
 * Checks that a call made the way a page script makes it reaches ZhugeSDK's recorded events with
 * its name and a property taken from the JSON string. The call goes through the JavaScript
 * interface registered on the main screen's WebView under the name zhugeTracker. The test builds
 * MainActivity, waits for the WebView to exist, gets the interface object through Robolectric's
 * WebView shadow and calls trackProperty by reflection.
 */
package com.brameria.oasismedical.statistics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.main.MainActivity;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.List;

/** The events that the home tab's page tracks through the app's bridge reach the analytics stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Test
    public void anEventThatTheHomePageTracksReachesTheAnalyticsStandIn() throws Exception {
        AppDriver.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.waitFor(() -> main.findViewById(R.id.webView) != null);
        WebView page = main.findViewById(R.id.webView);
        // 网页中的脚本调用 zhugeTracker.trackProperty(事件名, 属性json)
        Object tracker = shadowOf(page).getJavascriptInterface("zhugeTracker");
        // The interface is known only by name, so trackProperty is looked up by reflection with
        // its two String parameters; getMethod throws if no such public method exists.
        Method track = tracker.getClass().getMethod("trackProperty", String.class, String.class);
        // setAccessible lets invoke succeed even when the interface object's class itself is not
        // public.
        track.setAccessible(true);
        track.invoke(tracker, "点击首页菜单", "{\"菜单\":\"送药到家\"}");

        List<ZhugeSDK.TrackedEvent> events = ZhugeSDK.getInstance().getTrackedEvents();
        // Only the last recorded event is checked, so events recorded before this call do not
        // affect the assertions; an empty list would throw here.
        ZhugeSDK.TrackedEvent last = events.get(events.size() - 1);
        assertEquals("点击首页菜单", last.name);
        assertEquals("送药到家", last.properties.getString("菜单"));
    }
}
