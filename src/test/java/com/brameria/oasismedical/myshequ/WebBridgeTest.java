package com.brameria.oasismedical.myshequ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myfuwu.activity.OasisMedicalPayActivity;
import com.brameria.oasismedical.myhuizhen.activity.GroupConsultationApplyForInfoListActivity;
import com.brameria.oasismedical.myshequ.activity.AddTopicActivity;
import com.brameria.oasismedical.myshequ.activity.WebActicvityForFastMedical;
import com.brameria.oasismedical.myshequ.activity.WebActicvityForHealthMall;
import com.brameria.oasismedical.myshequ.activity.WebActivity2;
import com.brameria.oasismedical.myshequ.activity.WebActivity4;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.myshequ.fragment.WebFragmentForHome;
import com.brameria.oasismedical.server.StubServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** What the pages ask of the app: the obj4H5 bridge of the home web screen, and the oasis:// links of the fast-care and mall pages. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    private static <T extends Activity> T open(Class<T> screen, String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("webInfo", SoftApplication.softApplication.getAppInfo().shopMallAddress + page);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The page calls a method of obj4H5, as its script would. */
    private static void bridge(Activity web, String method, String... json) throws Exception {
        Object bridge = shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("obj4H5");
        Method m = json.length == 0 ? bridge.getClass().getMethod(method) : bridge.getClass().getMethod(method, String.class);
        m.setAccessible(true);
        m.invoke(bridge, (Object[]) json);
        AppDriver.waitFor(() -> true);
    }

    @Test
    public void homeBridgeOpensTheAppsScreens() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity web = open(WebActivityForHome.class, "html/huizhen.html");
        bridge(web, "h5PushApp", "{\"islogin\":\"1\",\"pushStr\":\"1\",\"servantType\":0}");
        assertEquals(GroupConsultationApplyForInfoListActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        bridge(web, "oasispay", "{\"orderid\":\"GO1001\",\"trantype\":\"1\"}");
        Intent pay = shadowOf(web).getNextStartedActivity();
        assertEquals(OasisMedicalPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("GO1001", pay.getStringExtra("orderid"));
        bridge(web, "doctordetail", "{\"doctorid\":\"9001\"}");
        Intent doctor = shadowOf(web).getNextStartedActivity();
        assertTrue(doctor.getComponent().getClassName().endsWith(".DoctorWorkRoomActivity"));
        assertEquals("9001", doctor.getStringExtra("doctorid"));
        bridge(web, "nursedetail", "{\"nurseid\":\"8001\"}");
        assertEquals("8001", shadowOf(web).getNextStartedActivity().getStringExtra("nurseid"));
        bridge(web, "healthRecord", "{\"state\":\"3\"}");
        assertTrue(shadowOf(web).getNextStartedActivity().getComponent().getClassName().endsWith(".HealthRecordActivity"));
        bridge(web, "oasisshowtoast", "{\"message\":\"已收藏\"}");
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        bridge(web, "oasisfinish");
        assertTrue(web.isFinishing());
    }

    @Test
    public void pullToRefreshReloadsThePageWithTheSignIn() throws Exception {
        StubServer server = AppDriver.server();
        Activity web = open(WebActivityForHome.class, "html/home.html");
        WebView view = (WebView) web.findViewById(R.id.webview);
        ShequSignIn.signIn(server);
        int reloads = shadowOf(view).getReloadInvocations();
        ((SmartRefreshLayout) web.findViewById(R.id.smartLayout)).autoRefresh();
        assertTrue(AppDriver.waitFor(() -> shadowOf(view).getReloadInvocations() > reloads));
        String cookies = CookieManager.getInstance().getCookie(SoftApplication.softApplication.getAppInfo().shopMallAddress);
        assertTrue(cookies, cookies.contains("accountid=7001"));
    }

    @Test
    public void embeddedPageOpensTheApplicationAndAnotherPage() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String page = SoftApplication.softApplication.getAppInfo().shopMallAddress + "html/nurses.html";
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, WebFragmentForHome.newInstance(page)).commitNow();
        bridge(host, "h5PushApp", "{\"islogin\":\"1\",\"pushStr\":\"1\",\"servantType\":0}");
        assertEquals(GroupConsultationApplyForInfoListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        bridge(host, "openwebview", "{\"linkurl\":\"" + page + "?id=3\"}");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivityForHome.class.getName(), next.getComponent().getClassName());
        assertEquals(page + "?id=3", next.getStringExtra("webInfo"));
    }

    @Test
    public void topicPageAlipayStaysUnpaidAndItsButtonAddsATopic() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        SharedPrefHelper.getInstance().setJianKangZiXun(true);
        Activity web = open(WebActivity2.class, "oasisbbs/topic/7001");
        WebView view = (WebView) web.findViewById(R.id.webview);
        shadowOf(view).getWebViewClient().onPageFinished(view, view.getUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.ll_addtopic).getVisibility());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "oasis://alipay?partner=%222088%22&out_trade_no=%22T2001%22&total_fee=%2230%22&notify_url=%22n%22&sign=%22s%22");
        assertTrue(AppDriver.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("T2001", SoftApplication.softApplication.orderId);
        assertNull(shadowOf(web).getNextStartedActivity());
        web.findViewById(R.id.ll_addtopic).performClick();
        assertEquals(AddTopicActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void healthPageAlipayStaysUnpaidAndItsButtonAddsAPatient() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity web = open(WebActivity4.class, "html/healthrecord.html");
        WebView view = (WebView) web.findViewById(R.id.webview);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "oasis://alipay?partner=%222088%22&out_trade_no=%22H3001%22&total_fee=%2230%22&notify_url=%22n%22&sign=%22s%22");
        assertTrue(AppDriver.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(web).getNextStartedActivity());
        web.findViewById(R.id.tv_tishi).performClick();
        assertTrue(shadowOf(web).getNextStartedActivity().getComponent().getClassName().endsWith(".AddHealthRecordActivity"));
    }

    @Test
    public void pageSignsTheUserIn() throws Exception {
        StubServer server = AppDriver.server();
        Activity web = open(WebActivityForHome.class, "html/login.html");
        bridge(web, "setLogin", "{\"token\":\"token-7002\",\"data\":{\"hxaccount\":\"13900007002\",\"hxpassword\":\"hx7002\","
                + "\"company\":{},\"data\":{\"accountid\":\"7002\",\"mobile\":\"13900007002\",\"name\":\"网页用户\",\"password\":\"pw7002\"}}}");
        assertEquals("7002", SoftApplication.softApplication.getUserInfo().accountid);
        assertTrue(SoftApplication.softApplication.isLogin());
        assertEquals("token-7002", SharedPrefHelper.getInstance().getUserToken());
        assertEquals("pw7002", SharedPrefHelper.getInstance().getPassword());
        assertEquals("13900007002", SharedPrefHelper.getInstance().getCurrenthxaccount());
        // and the app reports where the user is
        assertTrue(AppDriver.waitFor(() -> server.store.find("shequPositions", "accountid", "7002") != null));
    }

    @Test
    public void shareButtonOfThePageOpensTheSharePopup() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity web = open(WebActivityForHome.class, "html/product.html");
        bridge(web, "oasisshowshare", "{\"flag\":\"2\",\"shareurl\":\"" + SoftApplication.softApplication.getAppInfo().shopMallAddress
                + "html/product.html\",\"sharetitle\":\"体检套餐\",\"sharecontent\":\"春季体检\",\"shareimage\":\"\"}");
        assertEquals(View.VISIBLE, web.findViewById(R.id.ll_right).getVisibility());
        web.findViewById(R.id.ll_right).performClick();
        Field popup = WebActivityForHome.class.getDeclaredField("sharePopupWindow");
        popup.setAccessible(true);
        PopupWindow share = (PopupWindow) popup.get(web);
        assertTrue(share.isShowing());
        // the share stand-in sends nothing: the user hears that it was cancelled
        share.getContentView().findViewById(R.id.ll_weixin).performClick();
        assertTrue(AppDriver.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("分享取消")));
        assertTrue(!share.isShowing());
    }

    @Test
    public void alipayAskedByThePageStaysUnpaid() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity web = open(WebActivityForHome.class, "html/pay.html");
        bridge(web, "unifiedPayment", "{\"status\":\"0\",\"paymsg\":\"out_trade_no=|GO1001|&total_fee=|500|\"}");
        assertTrue(AppDriver.waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void fastCareLinksPayCallAndGoBack() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity web = open(WebActicvityForFastMedical.class, "html/fastmedicine.html");
        WebView view = (WebView) web.findViewById(R.id.webview);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:4000000000");
        Dialog call = ShadowDialog.getLatestDialog();
        call.findViewById(R.id.textView4).performClick();
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "oasis://fastmedicine?orderid=GO1001&trantype=3");
        Intent pay = shadowOf(web).getNextStartedActivity();
        assertEquals(OasisMedicalPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("GO1001", pay.getStringExtra("orderid"));
        assertEquals("3", pay.getStringExtra("trantype"));
        assertTrue(web.isFinishing());
    }

    @Test
    public void mallAlipayLinkStaysUnpaid() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity web = open(WebActicvityForHealthMall.class, "html/mall.html");
        WebView view = (WebView) web.findViewById(R.id.webview);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "oasis://alipay?partner=%222088%22&out_trade_no=%22M1001%22&total_fee=%2230%22&notify_url=%22n%22&sign=%22s%22");
        assertTrue(AppDriver.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("M1001", SoftApplication.softApplication.orderId);
        assertNull(shadowOf(web).getNextStartedActivity());
    }
}
