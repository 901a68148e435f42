/*
 * A Robolectric test of the web screen chain. The Main screen's booking entry opens
 * WebActivityForHome with the app info's daren_address as its webInfo extra. A call through the
 * page's JavaScript bridge then opens a second WebActivityForHome. The bridge object is taken from
 * the WebView's shadow under the name obj4H5, and its openwebview method is invoked by reflection
 * with the JSON a page would send.
 */
package com.brameria.oasismedical.myshequ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** The web screens: Main -> 一键预约 opens the H5 page; the page's bridge opens a further page. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    @Test
    public void mainOpensTheWebPageAndItsBridgeOpensAnother() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.onekey_yuyue_name).performClick();
        Activity web = AppDriver.next(main);
        assertTrue(web instanceof WebActivityForHome);
        String page = SoftApplication.softApplication.getAppInfo().daren_address;
        // The first screen gets the address exactly as the app info holds it.
        assertEquals(page, web.getIntent().getStringExtra("webInfo"));

        WebView webView = (WebView) web.findViewById(R.id.webview);
        // Robolectric keeps the objects added to a WebView as JavaScript interfaces, so the bridge
        // can be called without running any page script.
        Object bridge = shadowOf(webView).getJavascriptInterface("obj4H5");
        String next = SoftApplication.softApplication.getAppInfo().shopMallAddress + "mobilefront/html/success.html";
        Method openwebview = bridge.getClass().getMethod("openwebview", String.class);
        // setAccessible lets the call go through even when the bridge's class itself is not
        // public.
        openwebview.setAccessible(true);
        // The JSON carries the target as linkurl; the second screen's webInfo must equal it
        // unchanged.
        openwebview.invoke(bridge, "{\"linkurl\":\"" + next + "\",\"islogin\":\"1\"}");
        // The next screen starts later, so the test waits until a started Intent exists before
        // taking it.
        AppDriver.waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        Activity second = AppDriver.next(web);
        assertTrue(second instanceof WebActivityForHome);
        assertEquals(next, second.getIntent().getStringExtra("webInfo"));
    }
}
