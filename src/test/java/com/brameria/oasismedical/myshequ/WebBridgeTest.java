/*
 * Robolectric tests that drive the app's web screens and embedded web fragments the way their
 * pages would. They call methods of the JavaScript interface registered as obj4H5 by reflection,
 * or hand URLs to the WebView's client through shouldOverrideUrlLoading. They then check which
 * activity was started and with which extras, which toast or dialog appeared, what the WebView
 * loaded, and whether the screen finished. Most tests get a StubServer from AppDriver and sign in
 * through ShequSignIn before opening a screen, because several bridge calls take another path when
 * signed out. The helpers open, bridge, next and followsLinks share one queue of started intents:
 * each read removes one intent, so the assertions have to consume the intents in the order the
 * calls started them.
 */
package com.brameria.oasismedical.myshequ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.bean.UserInfo;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.myhonghua.fragment.WebFragmentForFuwu;
import com.brameria.oasismedical.myfuwu.activity.OasisMedicalPayActivity;
import com.brameria.oasismedical.myfuwu.bean.HuLiChanPingBean;
import com.brameria.oasismedical.myhuizhen.activity.GroupConsultationApplyForInfoListActivity;
import com.brameria.oasismedical.myshequ.activity.AddTopicActivity;
import com.brameria.oasismedical.myshequ.activity.WebActicvityForFastMedical;
import com.brameria.oasismedical.myshequ.activity.WebActicvityForHealthMall;
import com.brameria.oasismedical.myshequ.activity.WebActivity2;
import com.brameria.oasismedical.myshequ.activity.WebActivity4;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.myshequ.fragment.WebFragmentForHome;
import com.brameria.oasismedical.server.StubServer;
import com.brameria.oasismedical.util.LocationUtil;
import com.pridatec.oasismedical.share.ShareProductHelper;
import com.baidu.mapapi.model.LatLng;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** What the pages ask of the app: the obj4H5 bridge of the home web screen, and the oasis:// links of the fast-care and mall pages. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    /**
     * Builds a web screen whose webInfo extra is the app's shopMallAddress with the page path
     * appended. For example, "html/home.html" becomes shopMallAddress followed by html/home.html.
     * The screen is built through the full create, start and resume sequence, so its WebView and
     * bridge exist before any test touches them.
     */
    private static <T extends Activity> T open(Class<T> screen, String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("webInfo", SoftApplication.softApplication.getAppInfo().shopMallAddress + page);
        // setup() moves the activity through create, start, postCreate, resume and visible, which
        // is what lets findViewById find the WebView right after this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The page calls a method of obj4H5, as its script would. */
    private static void bridge(Activity web, String method, String... json) throws Exception {
        // The interface is looked up on the Robolectric shadow of the view with id webview, so the
        // screen must already have registered obj4H5 by this point. For a fragment host, the
        // activity's findViewById reaches the fragment's WebView because the fragment was added
        // into android.R.id.content.
        Object bridge = shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("obj4H5");
        // Picks the overload by the argument count: no JSON means the no-argument method, one JSON
        // string means the method taking a single String. A page call that passes a different
        // number of arguments makes getMethod throw NoSuchMethodException, and the test fails.
        Method m = json.length == 0 ? bridge.getClass().getMethod(method) : bridge.getClass().getMethod(method, String.class);
        // Lets invoke reach the method even when the bridge's own class is not public, which
        // reflection across packages would otherwise refuse.
        m.setAccessible(true);
        // The empty or one-element varargs array is spread as the argument list. An exception
        // thrown inside the bridge comes back wrapped in InvocationTargetException and fails the
        // test, because the helper declares throws Exception.
        m.invoke(bridge, (Object[]) json);
        // The condition is already true when waitFor is called, so the call is made for whatever
        // AppDriver runs before it checks that condition.
        AppDriver.waitFor(() -> true);
    }

    @Test
    public void homeBridgeOpensTheAppsScreens() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity web = open(WebActivityForHome.class, "html/huizhen.html");
        // Each getNextStartedActivity call takes the oldest queued intent and removes it, so the
        // single bridge call before each assertion is matched to exactly the screen it opened.
        bridge(web, "h5PushApp", "{\"islogin\":\"1\",\"pushStr\":\"1\",\"servantType\":0}");
        assertEquals(GroupConsultationApplyForInfoListActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // The pay screen gets its orderid extra copied unchanged from the JSON field of the same
        // name.
        bridge(web, "oasispay", "{\"orderid\":\"GO1001\",\"trantype\":\"1\"}");
        Intent pay = shadowOf(web).getNextStartedActivity();
        assertEquals(OasisMedicalPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("GO1001", pay.getStringExtra("orderid"));
        bridge(web, "doctordetail", "{\"doctorid\":\"9001\"}");
        Intent doctor = shadowOf(web).getNextStartedActivity();
        // The doctor screen's class is not imported here, so the test matches it by the end of its
        // class name.
        assertTrue(doctor.getComponent().getClassName().endsWith(".DoctorWorkRoomActivity"));
        assertEquals("9001", doctor.getStringExtra("doctorid"));
        bridge(web, "nursedetail", "{\"nurseid\":\"8001\"}");
        assertEquals("8001", shadowOf(web).getNextStartedActivity().getStringExtra("nurseid"));
        bridge(web, "healthRecord", "{\"state\":\"3\"}");
        assertTrue(shadowOf(web).getNextStartedActivity().getComponent().getClassName().endsWith(".HealthRecordActivity"));
        // The toast text is read right after the call, without waiting, so the bridge has to show
        // the toast by the time bridge returns.
        bridge(web, "oasisshowtoast", "{\"message\":\"已收藏\"}");
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        // oasisfinish is the one call here that takes no JSON, so bridge selects the no-argument
        // overload.
        bridge(web, "oasisfinish");
        assertTrue(web.isFinishing());
    }

    @Test
    public void pullToRefreshReloadsThePageWithTheSignIn() throws Exception {
        StubServer server = AppDriver.server();
        Activity web = open(WebActivityForHome.class, "html/home.html");
        WebView view = (WebView) web.findViewById(R.id.webview);
        ShequSignIn.signIn(server);
        // The reload count is taken after the screen is built, so the reloads made during setup
        // are not counted.
        int reloads = shadowOf(view).getReloadInvocations();
        ((SmartRefreshLayout) web.findViewById(R.id.smartLayout)).autoRefresh();
        assertTrue(AppDriver.waitFor(() -> shadowOf(view).getReloadInvocations() > reloads));
        String cookies = CookieManager.getInstance().getCookie(SoftApplication.softApplication.getAppInfo().shopMallAddress);
        // The whole cookie string is passed as the failure message, so a mismatch shows exactly
        // which cookies were set.
        assertTrue(cookies, cookies.contains("accountid=OA20260101017001"));
    }

    @Test
    public void embeddedPageOpensTheApplicationAndAnotherPage() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        // A bare FragmentActivity hosts the fragment. commitNow attaches it at once, so the
        // WebView and obj4H5 exist before bridge looks them up.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String page = SoftApplication.softApplication.getAppInfo().shopMallAddress + "html/nurses.html";
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, WebFragmentForHome.newInstance(page)).commitNow();
        bridge(host, "h5PushApp", "{\"islogin\":\"1\",\"pushStr\":\"1\",\"servantType\":0}");
        assertEquals(GroupConsultationApplyForInfoListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // openwebview passes its linkurl on unchanged: page plus "?id=3" becomes the new screen's
        // webInfo extra.
        bridge(host, "openwebview", "{\"linkurl\":\"" + page + "?id=3\"}");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivityForHome.class.getName(), next.getComponent().getClassName());
        assertEquals(page + "?id=3", next.getStringExtra("webInfo"));
    }

    /** A link of the page to another site opens in the browser; one to the app's own pages stays in the web view with its bridge. */
    private static void followsLinks(Activity screen, WebView view) {
        // Empties the queue of intents started while the host was built, so the browser check and
        // the final null check only see intents started inside this helper.
        while (shadowOf(screen).getNextStartedActivity() != null) {
        }
        String site = "https://www.example.com/news.html";
        String shown = shadowOf(view).getLastLoadedUrl();
        // A true result means the client handled the link itself and the WebView does not load it;
        // the next line confirms the shown URL did not change.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, site));
        assertEquals(shown, shadowOf(view).getLastLoadedUrl());
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(site, browser.getDataString());
        // A page under the app's h_oasiapp_address, which must not leave the app.
        String own = SoftApplication.softApplication.getAppInfo().h_oasiapp_address + "hospital";
        // If the client reports it handled the link, it must have loaded the link into this same
        // view. If it returns false, the WebView loads the link on its own, so the only rule
        // checked in that case is that no browser was started.
        if (shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, own)) {
            assertEquals(own, shadowOf(view).getLastLoadedUrl());
        }
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Runs the same link rules over two fragment kinds, the home web screen and MainActivity. All
     * four screens share one signed-in session.
     */
    @Test
    public void linksToAnotherSiteOpenInTheBrowser() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        String page = SoftApplication.softApplication.getAppInfo().shopMallAddress + "html/nurses.html";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, WebFragmentForFuwu.newInstance(page)).commitNow();
        followsLinks(host, (WebView) host.findViewById(R.id.webview));
        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        other.getSupportFragmentManager().beginTransaction().add(android.R.id.content, WebFragmentForHome.newInstance(page)).commitNow();
        followsLinks(other, (WebView) other.findViewById(R.id.webview));
        Activity web = open(WebActivityForHome.class, "html/home.html");
        followsLinks(web, (WebView) web.findViewById(R.id.webview));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity's WebView uses the id webView with a capital V, unlike the other screens.
        followsLinks(main, (WebView) main.findViewById(R.id.webView));
    }

    @Test
    public void topicPageAlipayStaysUnpaidAndItsButtonAddsATopic() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        // The health-advice preference is set before the screen is opened, because the add-topic
        // button's visibility is decided from it once the page finishes.
        SharedPrefHelper.getInstance().setJianKangZiXun(true);
        Activity web = open(WebActivity2.class, "oasisbbs/topic/7001");
        WebView view = (WebView) web.findViewById(R.id.webview);
        // The shadow WebView does not fire page callbacks by itself, so onPageFinished is called
        // by hand with the view's current URL.
        shadowOf(view).getWebViewClient().onPageFinished(view, view.getUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.ll_addtopic).getVisibility());
        // The alipay link carries its values percent-encoded in double quotes. The stored orderId,
        // "T2001" rather than the quoted form, shows that the quotes are stripped from
        // out_trade_no.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "oasis://alipay?partner=%222088%22&out_trade_no=%22T2001%22&total_fee=%2230%22&notify_url=%22n%22&sign=%22s%22");
        assertTrue(AppDriver.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("T2001", SoftApplication.softApplication.orderId);
        // A failed payment leaves the user on the topic page; no screen is opened.
        assertNull(shadowOf(web).getNextStartedActivity());
        // The add-topic button still works after the failed payment; its click is the only start
        // left in the queue.
        web.findViewById(R.id.ll_addtopic).performClick();
        assertEquals(AddTopicActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void healthPageAlipayStaysUnpaidAndItsButtonAddsAPatient() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        // Unlike the topic page, this test never calls onPageFinished; its add-patient button is
        // clicked straight after the payment attempt.
        Activity web = open(WebActivity4.class, "html/healthrecord.html");
        WebView view = (WebView) web.findViewById(R.id.webview);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "oasis://alipay?partner=%222088%22&out_trade_no=%22H3001%22&total_fee=%2230%22&notify_url=%22n%22&sign=%22s%22");
        assertTrue(AppDriver.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(web).getNextStartedActivity());
        // The tv_tishi view is expected to open the add-record screen, matched by the end of its
        // class name.
        web.findViewById(R.id.tv_tishi).performClick();
        assertTrue(shadowOf(web).getNextStartedActivity().getComponent().getClassName().endsWith(".AddHealthRecordActivity"));
    }

    @Test
    public void pageSignsTheUserIn() throws Exception {
        StubServer server = AppDriver.server();
        // No sign-in happens before this test; the page itself performs the sign-in further down.
        Activity web = open(WebActivityForHome.class, "html/login.html");
        // the device has found where it is (the position reported at sign-in is the last one found)
        new LocationUtil(web).getLocation();
        // Waits until the location result has been saved to preferences, so the later position
        // report has a latitude to send.
        assertTrue(AppDriver.waitFor(() -> "31.2304".equals(SharedPrefHelper.getInstance().getLatitude())));
        // The JSON is nested two levels deep. The token sits at the top, the messaging account
        // under data, and the account id, mobile, name and password under data.data. The
        // assertions below check where each of these values ends up.
        bridge(web, "setLogin", "{\"token\":\"token-7002\",\"data\":{\"hxaccount\":\"13900007002\",\"hxpassword\":\"hx7002\","
                + "\"company\":{},\"data\":{\"accountid\":\"OA20260101007002\",\"mobile\":\"13900007002\",\"name\":\"网页用户\",\"password\":\"pw7002\"}}}");
        // Both the user object held by the application and its signed-in flag must be set by this
        // one bridge call.
        assertEquals("OA20260101007002", SoftApplication.softApplication.getUserInfo().accountid);
        assertTrue(SoftApplication.softApplication.isLogin());
        assertEquals("token-7002", SharedPrefHelper.getInstance().getUserToken());
        assertEquals("pw7002", SharedPrefHelper.getInstance().getPassword());
        assertEquals("13900007002", SharedPrefHelper.getInstance().getCurrenthxaccount());
        // and the app reports where the user is
        assertTrue(AppDriver.waitFor(() -> server.store.find("shequPositions", "accountid", "OA20260101007002") != null));
    }

    /**
     * oasisshowshare with flag "2" makes the title bar's ll_right button visible. Clicking that
     * button, not the bridge call, is what shows the popup.
     */
    @Test
    public void shareButtonOfThePageOpensTheSharePopup() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity web = open(WebActivityForHome.class, "html/product.html");
        bridge(web, "oasisshowshare", "{\"flag\":\"2\",\"shareurl\":\"" + SoftApplication.softApplication.getAppInfo().shopMallAddress
                + "html/product.html\",\"sharetitle\":\"体检套餐\",\"sharecontent\":\"春季体检\",\"shareimage\":\"\"}");
        assertEquals(View.VISIBLE, web.findViewById(R.id.ll_right).getVisibility());
        web.findViewById(R.id.ll_right).performClick();
        // The popup is a private field of the screen, so it is read by reflection; renaming that
        // field breaks this test.
        Field popup = WebActivityForHome.class.getDeclaredField("sharePopupWindow");
        popup.setAccessible(true);
        PopupWindow share = (PopupWindow) popup.get(web);
        assertTrue(share.isShowing());
        // the share stand-in sends nothing: the user hears that it was cancelled
        share.getContentView().findViewById(R.id.ll_weixin).performClick();
        // The toast is matched only by its ending, so any prefix before the cancelled text still
        // passes.
        assertTrue(AppDriver.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("分享取消")));
        // After the cancel, the popup must have been dismissed as well.
        assertTrue(!share.isShowing());
    }

    @Test
    public void shareLinkOfThePageWithoutItsAddressLeavesThePageUp() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity web = open(WebActivityForHome.class, "html/product.html");
        WebView view = (WebView) web.findViewById(R.id.webview);
        // the share button of a page that has no address to share yet: title and text, the address empty
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "oasis://share&&&%E4%BD%93%E6%A3%80%E5%A5%97%E9%A4%90&&&%E6%98%A5%E5%AD%A3%E4%BD%93%E6%A3%80&&&");
        assertTrue(!web.isFinishing());
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void alipayAskedByThePageStaysUnpaid() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity web = open(WebActivityForHome.class, "html/pay.html");
        // The paymsg field uses "|" where the payment string would hold quotes. With status "0"
        // the app is expected to report a cancelled payment.
        bridge(web, "unifiedPayment", "{\"status\":\"0\",\"paymsg\":\"out_trade_no=|GO1001|&total_fee=|500|\"}");
        assertTrue(AppDriver.waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast())));
        // A cancelled payment leaves the user on the page; nothing is opened.
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void alipayLinkOfThePageOpensAlipayAndKeepsThePage() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity web = open(WebActivityForHome.class, "html/pay.html");
        WebView view = (WebView) web.findViewById(R.id.webview);
        // An alipays: scheme link with a percent-encoded QR address as its query.
        String alipay = "alipays://platformapi/startapp?saId=10000007&qrcode=https%3A%2F%2Fqr.alipay.com%2Fbax01";
        // the app opens Alipay; the web view does not load the link itself (it can't, and would show its error page)
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, alipay));
        // The Alipay app is opened through a view intent whose data is the link exactly as the
        // page gave it, with its encoding kept.
        Intent app = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals(alipay, app.getDataString());
    }

    @Test
    public void fastCareLinksPayCallAndGoBack() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity web = open(WebActicvityForFastMedical.class, "html/fastmedicine.html");
        WebView view = (WebView) web.findViewById(R.id.webview);
        // A tel: link does not dial at once. It shows a confirmation dialog, and the dial intent
        // only appears after textView4 in that dialog is clicked.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:4000000000");
        Dialog call = ShadowDialog.getLatestDialog();
        call.findViewById(R.id.textView4).performClick();
        Intent dial = shadowOf(web).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        // orderid and trantype are read from the link's query and passed on as string extras. Here
        // trantype=3 arrives as "3".
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "oasis://fastmedicine?orderid=GO1001&trantype=3");
        Intent pay = shadowOf(web).getNextStartedActivity();
        assertEquals(OasisMedicalPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("GO1001", pay.getStringExtra("orderid"));
        assertEquals("3", pay.getStringExtra("trantype"));
        // After handing the order to the pay screen, the fast-care screen closes itself.
        assertTrue(web.isFinishing());
    }

    @Test
    public void fastCarePageStaysWhereTheUserIsAfterTheSignInItAskedFor() throws Exception {
        StubServer server = AppDriver.server();
        String page = SoftApplication.softApplication.getAppInfo().shopMallAddress + "html/fastmedicine.html";
        // The controller is kept, rather than only the activity, so the test can pause and resume
        // the screen later.
        ActivityController<WebActicvityForFastMedical> screen = Robolectric.buildActivity(WebActicvityForFastMedical.class,
                new Intent(RuntimeEnvironment.getApplication(), WebActicvityForFastMedical.class).putExtra("webInfo", page)).setup();
        Activity web = screen.get();
        WebView view = (WebView) web.findViewById(R.id.webview);
        // The url parameter ends in "?". Once the user signs in, the screen loads it with
        // "customerid=" and the account id appended, for example page + "?customerid=" +
        // accountid.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "oasis://login?url=" + page + "?");
        next(web, "WeiXinLoginActivity");
        // The pause and resume around the sign-in stand for the user leaving for the login screen
        // and coming back.
        screen.pause();
        UserInfo user = ShequSignIn.signIn(server);
        screen.resume();
        assertEquals(page + "?customerid=" + user.accountid, shadowOf(view).getLastLoadedUrl());
        // the user goes on to the doctor's page, leaves the app for a moment and comes back to it
        String doctor = SoftApplication.softApplication.getAppInfo().shopMallAddress + "html/doctor.html";
        // The user moves on to another page of the same site while the screen stays open.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, doctor);
        // A later pause and resume must not reload the sign-in target again; the screen keeps
        // whatever page was last loaded.
        screen.pause().resume();
        assertEquals(doctor, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void mallAlipayLinkStaysUnpaid() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        // The mall screen goes through the same alipay link flow as the topic page and records the
        // same order id.
        Activity web = open(WebActicvityForHealthMall.class, "html/mall.html");
        WebView view = (WebView) web.findViewById(R.id.webview);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "oasis://alipay?partner=%222088%22&out_trade_no=%22M1001%22&total_fee=%2230%22&notify_url=%22n%22&sign=%22s%22");
        assertTrue(AppDriver.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("M1001", SoftApplication.softApplication.orderId);
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    /**
     * Reads and removes the next started intent and checks that its class name ends with "." plus
     * the simple name given, for example ".WeiXinLoginActivity". The intent is returned so callers
     * can check its extras.
     */
    private static Intent next(Activity web, String screen) {
        Intent intent = shadowOf(web).getNextStartedActivity();
        // String.valueOf keeps the failure message printable when no intent was started. The null
        // check comes first, so getComponent is never called on null.
        assertTrue(String.valueOf(intent), intent != null && intent.getComponent().getClassName().endsWith("." + screen));
        return intent;
    }

    @Test
    public void bookingButtonsOpenTheOrderScreens() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity web = open(WebActivityForHome.class, "html/product.html");
        // lijiyuyue builds a HuLiChanPingBean from the JSON, with its id taken from cardid, and
        // passes staffid and merchantid as separate extras.
        bridge(web, "lijiyuyue", "{\"cardid\":\"C11\",\"name\":\"上门护理\",\"bookprice\":\"120\",\"stafftype\":\"1006\",\"staffid\":\"n1\",\"merchantid\":\"M5\"}");
        Intent order = next(web, "OrderChanPinActivity");
        assertEquals("C11", ((HuLiChanPingBean) order.getSerializableExtra("bean")).id);
        assertEquals("120", ((HuLiChanPingBean) order.getSerializableExtra("bean")).bookprice);
        assertEquals("n1", order.getStringExtra("staffid"));
        assertEquals("M5", order.getStringExtra("merchantid"));
        // The doctor and the nurse calls open the same phone-order screen. They differ in the
        // ordertype extra and in which account-id extra, doctorAccountid or nurseAccountid, is
        // filled.
        bridge(web, "commitorderdoctor", "{\"doctorname\":\"王建国\",\"doctoraccountid\":\"da1\",\"doctorid\":\"d1\"}");
        Intent phone = next(web, "PhoneOrderWriteActicity");
        assertEquals("1005", phone.getStringExtra("ordertype"));
        assertEquals("da1", phone.getStringExtra("doctorAccountid"));
        bridge(web, "commitordernurse", "{\"nursename\":\"陈静\",\"nurseaccountid\":\"na1\",\"nurseid\":\"n1\"}");
        phone = next(web, "PhoneOrderWriteActicity");
        assertEquals("1006", phone.getStringExtra("ordertype"));
        assertEquals("na1", phone.getStringExtra("nurseAccountid"));
        bridge(web, "elderlyAccompany", "{\"homecareid\":\"H9\",\"stafftype\":\"1006\"}");
        assertEquals("H9", next(web, "OrderAccompanyActivity").getStringExtra("homecareid"));
        // An empty JSON object is enough to open the combo-card list.
        bridge(web, "toComboCard", "{}");
        next(web, "ComboListActivity");
    }

    @Test
    public void bookingWhileSignedOutAsksForTheSignIn() throws Exception {
        // The server is started for its side effects only; no one signs in, so each of the three
        // calls below must turn to the login screen.
        AppDriver.server();
        Activity web = open(WebActivityForHome.class, "html/product.html");
        bridge(web, "lijiyuyue", "{\"cardid\":\"C11\"}");
        next(web, "WeiXinLoginActivity");
        bridge(web, "commitorderdoctor", "{\"doctorid\":\"d1\"}");
        next(web, "WeiXinLoginActivity");
        // openwebview with islogin "1" is gated on sign-in in the same way as the booking calls.
        bridge(web, "openwebview", "{\"linkurl\":\"x.html\",\"islogin\":\"1\"}");
        next(web, "WeiXinLoginActivity");
    }

    @Test
    public void medicalCareCardOpensTheStaffOrTheirPhoneOrderWhenTheyTakeCalls() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity web = open(WebActivityForHome.class, "html/medicalcare.html");
        // The kind field picks the screen. Kinds 1 and 4 both take a doctorid but open different
        // doctor screens, and kind 2 opens the nurse screen.
        bridge(web, "clickMedicalCareDetail", "{\"kind\":\"1\",\"doctorid\":\"d1\"}");
        assertEquals("d1", next(web, "DoctorWorkRoomActivity").getStringExtra("doctorid"));
        bridge(web, "clickMedicalCareDetail", "{\"kind\":\"2\",\"nurseid\":\"n1\"}");
        assertEquals("n1", next(web, "NurseWorkRoomActivity").getStringExtra("nurseid"));
        bridge(web, "clickMedicalCareDetail", "{\"kind\":\"4\",\"doctorid\":\"d1\"}");
        assertEquals("d1", next(web, "DoctorWorkHomeActivity").getStringExtra("doctorid"));
        bridge(web, "clickMedicalCareDetail", "{\"kind\":\"3\",\"stafftype\":\"1005\",\"doctoraccountid\":\"da1\",\"doctorid\":\"d1\",\"doctorName\":\"王建国\"}");
        // For kind 3 the screen starts only after the server answers. peekNextStartedActivity
        // waits for it without removing it, so next can still read it.
        assertTrue(AppDriver.waitFor(() -> shadowOf(web).peekNextStartedActivity() != null));
        Intent phone = next(web, "PhoneOrderWriteActicity");
        assertEquals("da1", phone.getStringExtra("doctorAccountid"));
        assertEquals("王建国", phone.getStringExtra("doctorName"));
        bridge(web, "clickMedicalCareDetail", "{\"kind\":\"3\",\"stafftype\":\"1006\",\"nurseaccountid\":\"na1\",\"nurseid\":\"n1\",\"nursename\":\"陈静\"}");
        assertTrue(AppDriver.waitFor(() -> shadowOf(web).peekNextStartedActivity() != null));
        assertEquals("n1", next(web, "PhoneOrderWriteActicity").getStringExtra("nurseid"));
        // a doctor who paused phone advice: the server's word is shown, nothing opens
        bridge(web, "clickMedicalCareDetail", "{\"kind\":\"3\",\"stafftype\":\"1005\",\"doctoraccountid\":\"da2\",\"doctorid\":\"d2\",\"doctorName\":\"赵晓燕\"}");
        // When the server refuses phone advice for this doctor, its answer is shown in a dialog;
        // the dialog's text is checked below, and no screen opens.
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("赵晓燕医生暂停了电话咨询服务"));
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void pageOpensTheGroupChatOfAnOrderAndTheGuestsChatList() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity web = open(WebActivityForHome.class, "html/order.html");
        // The order code becomes the chat's group id, and start=true becomes the isStart extra.
        bridge(web, "oasisPatcIMChat", "{\"type\":\"patient\",\"data\":{\"orderCode\":\"GO1001\",\"start\":true}}");
        Intent chat = next(web, "TUIGroupChatActivity1");
        assertEquals("GO1001", chat.getStringExtra("groupId"));
        assertEquals("医生", chat.getStringExtra("groupName"));
        assertTrue(chat.getBooleanExtra("isJianKangZX", false));
        assertTrue(chat.getBooleanExtra("isStart", false));
        bridge(web, "oasisGuestsChatList", "{}");
        next(web, "MessageHomeGroupChatListActivity");
        // With closeCurrent set, the same call closes the web screen instead of opening a chat.
        bridge(web, "oasisPatcIMChat", "{\"type\":\"patient\",\"closeCurrent\":true}");
        assertTrue(web.isFinishing());
    }

    @Test
    public void pageOpensAClinicAMapTheEnterpriseAndATokenPage() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity web = open(WebActivityForHome.class, "html/clinics.html");
        // The JSON field clinicid arrives as the extra clinicId, with a capital I.
        bridge(web, "pushClinicDetail", "{\"name\":\"社区诊所\",\"clinicid\":\"CL3\"}");
        assertEquals("CL3", next(web, "ClinicDetailActivity").getStringExtra("clinicId"));
        // The coordinates are passed on as strings, in the latitude and longitude extras.
        bridge(web, "evokeNavigation", "{\"longitude\":\"116.3\",\"latitude\":\"39.9\",\"clinicName\":\"社区诊所\",\"detailAddress\":\"一号\"}");
        Intent map = next(web, "BaiduLocationPlanMapActivity");
        assertEquals("39.9", map.getStringExtra("latitude"));
        assertEquals("社区诊所", map.getStringExtra("clinicName"));
        // Opening the enterprise home also sets the MineForQiye preference to "1"; its value is
        // checked below.
        bridge(web, "enterprisehome", "{\"enterprisename\":\"绿洲企业\"}");
        assertEquals("绿洲企业", next(web, "InternetDoctorActivity").getStringExtra("MenuName"));
        assertEquals("1", SharedPrefHelper.getInstance().getMineForQiye());
        // The link already has a query, so the token is appended with "&token=" followed by
        // SoftApplication.token, after the existing x=1.
        bridge(web, "openwebviewForToken", "{\"linkurl\":\"http://127.0.0.1:18080/a.html?x=1\",\"islogin\":\"1\"}");
        assertEquals("http://127.0.0.1:18080/a.html?x=1&token=" + SoftApplication.token, next(web, "WebActivityForHome").getStringExtra("webInfo"));
    }

    @Test
    public void pageSetsItsTitleBarAndReturnsTheApplicationOrCloses() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity web = open(WebActivityForHome.class, "html/apply.html");
        // navigation "0" hides the title bar; the later call with "1" shows it again even though
        // that JSON has no refresh field.
        bridge(web, "setWebview", "{\"navigation\":\"0\",\"refresh\":\"0\"}");
        assertEquals(View.GONE, web.findViewById(R.id.rl_title).getVisibility());
        bridge(web, "setWebview", "{\"navigation\":\"1\"}");
        assertEquals(View.VISIBLE, web.findViewById(R.id.rl_title).getVisibility());
        bridge(web, "setStatusBar", "{\"navigationColor\":\"#FF3BB4A5\",\"navigationTextColor\":\"0\"}");
        // The page's "#AARRGGBB" string must end up as the same ARGB int in the status bar color;
        // 0xFF3BB4A5 is that int written in hex.
        assertEquals(0xFF3BB4A5, web.getWindow().getStatusBarColor());
        bridge(web, "applyImmediately", "{\"id\":\"S5\",\"desc\":\"头痛\",\"expect_time\":\"2026-12-20\"}");
        // applyImmediately sets result code 88 and a result intent carrying desc, then finishes
        // the screen.
        assertEquals(88, shadowOf(web).getResultCode());
        assertEquals("头痛", shadowOf(web).getResultIntent().getStringExtra("desc"));
        assertTrue(web.isFinishing());
        Activity other = open(WebActivityForHome.class, "html/done.html");
        bridge(other, "finishWebViewNav", "{\"status\":\"2\"}");
        assertTrue(other.isFinishing());
    }

    @Test
    public void pageSendsTheUserBackToTheAppOrToTheSignIn() throws Exception {
        StubServer server = AppDriver.server();
        // Both screens are opened while signed out. The oasisToMine call on the second must close
        // the first as well.
        Activity first = open(WebActivityForHome.class, "html/a.html");
        Activity second = open(WebActivityForHome.class, "html/b.html");
        bridge(second, "oasisToMine");
        assertTrue(first.isFinishing() && second.isFinishing());
        Activity booked = open(WebActivityForHome.class, "html/booked.html");
        bridge(booked, "finishWebViewNav", "{\"status\":\"0\"}");
        assertTrue(booked.isFinishing());
        Activity web = open(WebActivityForHome.class, "html/c.html");
        WebView view = (WebView) web.findViewById(R.id.webview);
        // The count is taken after setup, so only the reload caused by loadNewWebView is counted.
        int reloads = shadowOf(view).getReloadInvocations();
        bridge(web, "loadNewWebView");
        assertTrue(shadowOf(view).getReloadInvocations() > reloads);
        // oasislogin opens the login screen, and the is-login preference reads true afterwards.
        bridge(web, "oasislogin");
        next(web, "WeiXinLoginActivity");
        assertTrue(SharedPrefHelper.getInstance().getIsLogin());
    }

    @Test
    public void pageAsksWhereTheUserIs() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        android.location.LocationManager location = (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        // Turns the GPS provider on in the shadow LocationManager, so the location request has a
        // provider to use.
        shadowOf(location).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        Activity web = open(WebActivityForHome.class, "html/near.html");
        Object bridge = shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("obj4H5");
        Method position = bridge.getClass().getMethod("getPosition");
        position.setAccessible(true);
        // The first call's result is thrown away; the test lets the main looper run for 100 ms
        // before the second call reads the answer.
        position.invoke(bridge);
        AppDriver.idleFor(100);
        // The answer is a JSON string: status 1, the latitude as stored in preferences, and the
        // city and area names.
        JSONObject answer = JSONObject.parseObject((String) position.invoke(bridge));
        assertEquals(1, answer.getIntValue("status"));
        assertEquals(SharedPrefHelper.getInstance().getLatitude(), answer.getString("latitude"));
        assertEquals("上海市", answer.getString("city"));
        assertEquals("黄浦区", answer.getString("area"));
    }

    @Test
    public void embeddedPageShowsAToastReloadsAndAsksTheCityCode() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                WebFragmentForHome.newInstance(SoftApplication.softApplication.getAppInfo().shopMallAddress + "html/nurses.html")).commitNow();
        bridge(host, "oasisshowtoast", "{\"message\":\"已预约\"}");
        assertEquals("已预约", ShadowToast.getTextOfLatestToast());
        WebView view = (WebView) host.findViewById(R.id.webview);
        int reloads = shadowOf(view).getReloadInvocations();
        bridge(host, "loadNewWebView");
        assertTrue(shadowOf(view).getReloadInvocations() > reloads);
        // the page's script thread waits for the city code, which the server gives for the city the map names
        Object bridge = shadowOf(view).getJavascriptInterface("obj4H5");
        Method position = bridge.getClass().getMethod("getPosition");
        position.setAccessible(true);
        // the map has placed the user already (the page asks after it loaded)
        new LocationUtil(host).onUpLoadLocation(new LatLng(31.2304, 121.4737));
        AppDriver.idleFor(100);
        // A one-element array lets the background thread hand its result back to the test thread.
        String[] answer = new String[1];
        Thread script = new Thread(() -> {
            try {
                answer[0] = (String) position.invoke(bridge);
            } catch (Exception e) {
                // An exception's text is stored as the answer, so the wait still ends and the JSON
                // parse below fails in plain view.
                answer[0] = e.toString();
            }
        });
        // A daemon thread does not keep the JVM alive if getPosition never returns.
        script.setDaemon(true);
        script.start();
        assertTrue(AppDriver.waitFor(() -> answer[0] != null));
        // The city code comes from the stub server for the city the reported position falls in.
        assertEquals("310100", JSONObject.parseObject(answer[0]).getString("cityCode"));
        assertEquals("上海市", JSONObject.parseObject(answer[0]).getString("city"));
    }

    @Test
    public void aShareImageThatCannotBeDownloadedIsNotReportedSaved() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity web = open(WebActivityForHome.class, "html/product.html");
        // 4: save the share image to the album; this product has no image
        bridge(web, "oasisPrimarySharing", "{\"tips\":\"1\",\"tipTag\":\"4\",\"shareimage\":\"\"}");
        // The toast is checked without waiting, so the failure has to be reported within the
        // bridge call.
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPosterCancelledWhileItIsMadeLeavesThePageFree() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity web = open(WebActivityForHome.class, "html/product.html");
        String page = SoftApplication.softApplication.getAppInfo().shopMallAddress + "html/product.html";
        // oasisshare2 shows a share board as a popup window, found below as the application's
        // latest popup.
        bridge(web, "oasisshare2", "{\"shareurl\":\"" + page + "\",\"sharetitle\":\"体检套餐\",\"sharecontent\":\"春季体检\",\"shareimage\":\"\","
                + "\"finalPrice\":\"99\",\"price\":\"199\",\"qrcodeUrl\":\"" + page + "\"}");
        View board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Starts making the poster, then cancels the board at once, before the poster can be
        // shown.
        board.findViewById(R.id.share_custom_other).performClick(); // 生成海报
        board.findViewById(R.id.share_cancel).performClick();
        // Lets 2 seconds of main-looper time pass, so any poster work still running has the chance
        // to finish.
        AppDriver.idleFor(2000);
        // A finished poster would show the final price with a "￥" prefix, so "99" would appear as
        // "￥99" in the screen's texts.
        assertFalse(AppDriver.texts(web).contains("￥99")); // no poster laid over the page
    }

    @Test
    public void pageSharesAProductAndPicksAPicture() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity web = open(WebActivityForHome.class, "html/product.html");
        String page = SoftApplication.softApplication.getAppInfo().shopMallAddress + "html/product.html";
        // oasisshare with flag "2" shows the share popup straight away, with no button click,
        // unlike oasisshowshare.
        bridge(web, "oasisshare", "{\"flag\":\"2\",\"shareurl\":\"" + page + "\",\"sharetitle\":\"体检套餐\",\"sharecontent\":\"春季体检\",\"shareimage\":\"\"}");
        Field popup = WebActivityForHome.class.getDeclaredField("sharePopupWindow");
        popup.setAccessible(true);
        assertTrue(((PopupWindow) popup.get(web)).isShowing());
        bridge(web, "oasisshare2", "{\"shareurl\":\"" + page + "\",\"sharetitle\":\"体检套餐\",\"sharecontent\":\"春季体检\",\"shareimage\":\"\","
                + "\"finalPrice\":\"99\",\"price\":\"199\",\"qrcodeUrl\":\"" + page + "\"}");
        // The product share board belongs to a private ShareProductHelper field, read by
        // reflection.
        Field product = WebActivityForHome.class.getDeclaredField("shareProductHelper");
        product.setAccessible(true);
        // tryHide returns true here because the board was showing, which proves oasisshare2 opened
        // it.
        assertTrue(((ShareProductHelper) product.get(web)).tryHide()); // its share board was showing
        // Camera and storage permissions are granted first; with them in place, getImage is
        // expected to show a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        bridge(web, "getImage", "{\"file_name\":\"report\"}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
