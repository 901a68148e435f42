/*
 * Robolectric tests of the Mine tab inside MainActivity. In each test but the expired-session one,
 * auto-login is turned off so starting MainActivity sends no new sign-in. The tab is opened with
 * mine_center and the test idles so it can load. Entries are then clicked and the screen that
 * AppDriver.next returns is read. The tests cover the screens opened by the tab's and the
 * settings' entries, a top-up and card binding for a new account, the sign-out on a rejected
 * token, and the scan entry through the scan helper.
 */
package com.brameria.oasismedical.myzhanghao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.login.activity.SignInTest;
import com.brameria.oasismedical.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The Mine tab's account entries and the settings screen's entries each open their screen. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void mineTabAndSettingsEntriesOpenTheirScreens() {
        AppDriver.server();
        SignInTest.signedIn(SignInTest.PHONE, SignInTest.PASSWORD);
        // 不在启动时重新登录，免得请求拖到下一个测试
        com.brameria.oasismedical.framework.spfs.SharedPrefHelper.getInstance().setAutoLogin(false);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine_center).performClick();
        // A full second of idling lets the tab's data load before any entry is clicked.
        AppDriver.idleFor(1000);
        List<String> opened = new ArrayList<>();
        // Each entry is clicked and the screen it started is taken right away, so the recorded
        // names follow the click order.
        for (int id : new int[]{R.id.mTvMineName, R.id.mLlProblemFeedback, R.id.mLlSet}) {
            main.findViewById(id).performClick();
            opened.add(AppDriver.next(main).getClass().getSimpleName());
        }
        assertEquals(List.of("GeRenXinXiGuanLiActivity", "QuestionActivity", "MyZhangHaoGuanLiActivity"), opened);

        // Settings is built on its own, not reached through the tab, so its entries are clicked on
        // a fresh screen.
        Activity settings = Robolectric.buildActivity(com.brameria.oasismedical.myzhanghao.activity.MyZhangHaoGuanLiActivity.class)
                .setup().get();
        opened.clear();
        for (int id : new int[]{R.id.rl_2, R.id.rl_3, R.id.rl_5, R.id.mTvIndividuation}) {
            settings.findViewById(id).performClick();
            opened.add(AppDriver.next(settings).getClass().getSimpleName());
        }
        assertEquals(List.of("SettingActivity", "HelpActivity", "PingFenActivity", "IndividuationActivity"),
                opened);
    }

    /**
     * A user registered through the app has a wallet: from the Mine tab a top-up is ordered (the payment stand-in leaves it
     * unpaid, the balance 0.00), and a card bound in the wallet is counted.
     */
    @Test
    public void aRegisteredUserTopsUpAndBindsACard() {
        com.brameria.oasismedical.server.StubServer server = AppDriver.server();
        // The new account's wallet is checked later for a 0.00 balance.
        com.brameria.oasismedical.login.activity.RegisterTest.register(server, "13912340007", "newpass88");
        com.brameria.oasismedical.framework.spfs.SharedPrefHelper.getInstance().setAutoLogin(false);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine_center).performClick();
        AppDriver.idleFor(1000);
        main.findViewById(R.id.mLlMineBalance).performClick();
        Activity balance = AppDriver.next(main);
        balance.findViewById(R.id.tv_recharge).performClick();
        Activity recharge = AppDriver.next(balance);
        ((EditText) recharge.findViewById(R.id.et_rechargemoney)).setText("100");
        // rl_fb picks a way to pay before submitting.
        recharge.findViewById(R.id.rl_fb).performClick();
        recharge.findViewById(R.id.tv_submit_new).performClick();
        // The top-up order is stored first; the payment then fails with a toast, so the order
        // stays unpaid.
        assertTrue(AppDriver.waitFor(() -> "支付失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        String account = com.brameria.oasismedical.application.SoftApplication.softApplication.getUserInfo().accountid;
        // The order is looked up by the signed-in account's id, read from the app's cached user
        // info.
        assertEquals("unpaid", server.store.find("honghuaFillOrders", "accountid", account).getString("status"));

        main.findViewById(R.id.ml_money_ll).performClick();
        Activity wallet = AppDriver.next(main);
        TextView left = wallet.findViewById(R.id.tv_banlance);
        // The failed top-up leaves the wallet balance at 0.00; the text is polled because it loads
        // after the screen starts.
        assertTrue(AppDriver.waitFor(() -> "0.00元".equals(left.getText().toString())));
        wallet.findViewById(R.id.rl_vip).performClick();
        Activity cards = AppDriver.next(wallet);
        // tv_right on the card list opens the add-card form.
        cards.findViewById(R.id.tv_right).performClick();
        Activity add = AppDriver.next(cards);
        ((EditText) add.findViewById(R.id.edt_cno)).setText("VIP20260001");
        ((EditText) add.findViewById(R.id.edt_cps)).setText("246810");
        add.findViewById(R.id.btn_tj).performClick();
        // The form finishes after the card is bound.
        assertTrue(AppDriver.waitFor(add::isFinishing));
        // The card list is opened again from the wallet so it loads afresh; its title shows the
        // count in parentheses, here 1.
        wallet.findViewById(R.id.rl_vip).performClick();
        TextView count = AppDriver.next(wallet).findViewById(R.id.tv_vip_count);
        assertTrue(AppDriver.waitFor(() -> "我的vip卡(1)".equals(count.getText().toString())));
    }

    /** A token that the server no longer knows (401) signs the user out and opens the sign-in screen. */
    @Test
    public void expiredSessionSignsOut() {
        com.brameria.oasismedical.server.StubServer server = AppDriver.server();
        SignInTest.signedIn(SignInTest.PHONE, SignInTest.PASSWORD);
        com.alibaba.fastjson.JSONObject user = server.store.find("accountUsers", "mobile", SignInTest.PHONE);
        // The first token is kept so a later, different token shows that a new sign-in has
        // replaced it.
        String first = user.getString("token");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> !first.equals(user.getString("token")))); // 启动时的自动登录
        // Overwriting the server's token leaves the app holding a token the server no longer
        // knows.
        user.put("token", "another-device");
        // Opening the Mine tab sends a request with the old token, and the rejection starts the
        // sign-in screen.
        main.findViewById(R.id.mine_center).performClick();
        assertTrue(AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null));
        assertEquals("WeiXinLoginActivity", AppDriver.next(main).getClass().getSimpleName());
        // The rejection must also clear the cached user and turn auto-login off.
        assertNull(com.brameria.oasismedical.application.SoftApplication.softApplication.getUserInfo());
        assertFalse(com.brameria.oasismedical.framework.spfs.SharedPrefHelper.getInstance().isAutoLogin());
    }

    /** The Mine tab's scan entry reads the code on a doctor's or a nurse's card and opens that person's page. */
    @Test
    public void aScannedCardOpensTheDoctorsOrTheNursesPage() {
        AppDriver.server();
        SignInTest.signedIn(SignInTest.PHONE, SignInTest.PASSWORD);
        com.brameria.oasismedical.framework.spfs.SharedPrefHelper.getInstance().setAutoLogin(false);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine_center).performClick();
        AppDriver.idleFor(1000);
        // A card with doctorid opens the page with id d1 and isDoc true.
        assertEquals(List.of("d1", "true"), scan(main, "http://127.0.0.1:18080/card?doctorid=d1"));
        // a nurse's card: the doctor lookup knows no such doctor, so the nurse lookup answers
        assertEquals(List.of("n1", "false"), scan(main, "http://127.0.0.1:18080/card?nurseid=n1"));
    }

    /** Opens the scan entry, hands it the scanned text; the id and isDoc that the opened person's page gets. */
    private static List<String> scan(Activity main, String code) {
        // Each call starts from the Mine tab's scan entry and consumes the Intents it starts, so
        // calls can be repeated.
        main.findViewById(R.id.mLlMineSys).performClick();
        Activity collect = AppDriver.next(main);
        // Permissions are granted so the scan entry goes on to start the scanner.
        AppDriver.allowPermissions(collect);
        // getNextStartedActivity removes the Intent it returns, so the later wait only sees
        // Intents started after the result.
        android.content.Intent scanner = org.robolectric.Shadows.shadowOf(collect).getNextStartedActivity();
        assertEquals(com.mining.app.zxing.acitivity.MipcaActivityCapture.class.getName(), scanner.getComponent().getClassName());
        // The scanned text comes back in the result extra of an OK result.
        org.robolectric.Shadows.shadowOf(collect).receiveResult(scanner, Activity.RESULT_OK, new android.content.Intent().putExtra("result", code));
        // The person's page starts only after the lookups answer, so the test waits for it.
        assertTrue(AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(collect).peekNextStartedActivity() != null));
        android.content.Intent page = org.robolectric.Shadows.shadowOf(collect).getNextStartedActivity();
        assertEquals(com.brameria.oasismedical.myfuwu.activity.DoctorOrNurseDetailActivity.class.getName(), page.getComponent().getClassName());
        // isDoc falls back to false when the extra is absent, so a missing extra reads the same as
        // a nurse.
        return List.of(page.getStringExtra("id"), String.valueOf(page.getBooleanExtra("isDoc", false)));
    }
}
