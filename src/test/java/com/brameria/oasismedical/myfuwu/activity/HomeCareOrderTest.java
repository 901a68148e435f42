/*
 * Drives the home-care booking screens end to end against the StubServer from AppDriver.server(),
 * checking both what the screens show and what the server's store holds afterwards. Each test
 * first gets the server and signs the seeded user in, then opens a screen with an Intent that
 * carries the extras the screen reads. The balance, WeChat and service-card paths all fill the
 * order form through the shared fillAndSubmit helper. lastBooking reads the newest record in the
 * store's bookings list, so the tests rely on each submit appending there. The home-tab test
 * instead builds MainActivity and follows the unpaid-order prompt into the booking detail.
 */
package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.HuLiChanPingBean;
import com.brameria.oasismedical.myhonghua.activity.SignedInUser;
import com.brameria.oasismedical.server.StubServer;
import com.brameria.oasismedical.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home-care services: booked and paid from the account's balance, or booked with a service card. */
@RunWith(RobolectricTestRunner.class)
public class HomeCareOrderTest {

    /** The account that SignedInUser signs in, with a wallet and a service card in the seed. */
    private static final String ACCOUNT = "OA20260101000001";

    /**
     * Books a service that is passed whole as a HuLiChanPingBean, picks the balance on the pay
     * screen, and checks both the wallet and the booking's status on the server.
     */
    @Test
    public void bookAServiceThenPayItFromTheBalance() throws Exception {
        // Kept so the closing assertions can read the wallet and the bookings from its store.
        StubServer server = AppDriver.server();
        SignedInUser.signIn();
        // The whole bean travels in the Intent, whereas the second test passes only homecareid and
        // must wait for the name to load; the bookprice of 200 comes back on the pay screen as
        // 200元.
        HuLiChanPingBean service = new HuLiChanPingBean();
        service.id = "h1";
        service.name = "居家护理";
        service.bookprice = "200";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderChanPinActivity.class);
        intent.putExtra("bean", service);
        Activity order = AppDriver.start(intent);
        fillAndSubmit(order);
        // peekNextStartedActivity looks at the started intent without taking it off the queue, so
        // AppDriver.next can still open that screen.
        assertTrue(AppDriver.waitFor(() -> Shadows.shadowOf(order).peekNextStartedActivity() != null));
        Activity pay = AppDriver.next(order);
        assertEquals(OasisMedicalPayActivity.class, pay.getClass());
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(pay).contains("200元")));
        // The seeded wallet holds 268.50, and paying 200 from it leaves 268.50 - 200 = 68.50,
        // which is asserted below.
        assertTrue(AppDriver.texts(pay).contains("账户余额：268.50元"));

        ((RadioButton) pay.findViewById(R.id.rb_balance)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();
        assertTrue(AppDriver.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("68.50", server.store.find("honghuaWallets", "accountid", ACCOUNT).getString("balance"));
        // The newest booking's paystatus after the balance payment succeeds; the WeChat test
        // expects 1158 on a booking left unpaid.
        assertEquals("1159", lastBooking(server).getString("paystatus"));
    }

    /**
     * Drops the wallet below the price so the balance payment is refused and the balance stays as
     * it was, then switches to WeChat, whose answer leaves the booking unpaid.
     */
    @Test
    public void aBalanceTooSmallIsRefusedAndWeChatLeavesItUnpaid() throws Exception {
        StubServer server = AppDriver.server();
        SignedInUser.signIn();
        // 100.00 is less than the 200 price, so the balance payment must fail.
        server.store.find("honghuaWallets", "accountid", ACCOUNT).put("balance", "100.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderChanPinActivity.class);
        intent.putExtra("homecareid", "h1");
        Activity order = AppDriver.start(intent);
        // Only the service id is passed, so the form is treated as ready once the product name has
        // loaded.
        assertTrue(AppDriver.waitFor(() -> "居家护理".equals(((TextView) order.findViewById(R.id.tv_product_name)).getText().toString())));
        fillAndSubmit(order);
        assertTrue(AppDriver.waitFor(() -> Shadows.shadowOf(order).peekNextStartedActivity() != null));
        Activity pay = AppDriver.next(order);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(pay).contains("200元")));
        ((RadioButton) pay.findViewById(R.id.rb_balance)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();
        // The toast 余额不足 means the balance is too small.
        assertTrue(AppDriver.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("100.00", server.store.find("honghuaWallets", "accountid", ACCOUNT).getString("balance"));

        ((RadioButton) pay.findViewById(R.id.rb_balance)).setChecked(false);
        ((RadioButton) pay.findViewById(R.id.rb_wx)).setChecked(true);
        // The balance button was unchecked by hand before WeChat was checked, so only one method
        // is chosen when pay is clicked again.
        pay.findViewById(R.id.btn_pay).performClick();
        assertTrue(AppDriver.waitFor(() -> Shadows.shadowOf(pay).peekNextStartedActivity() != null));
        assertEquals(WXPayEntryActivity.class, AppDriver.next(pay).getClass()); // WeChat answers there: not paid
        assertEquals("1158", lastBooking(server).getString("paystatus"));
    }

    /**
     * Books with a service card instead of money: the order screen finishes into the confirmation
     * screen, the card's balance goes down, and the new booking's detail shows it waiting for
     * service.
     */
    @Test
    public void bookWithAServiceCardThenSeeTheBooking() throws Exception {
        StubServer server = AppDriver.server();
        SignedInUser.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderByServiceCardActivity.class);
        intent.putExtra("cardid", "61");
        intent.putExtra("cardno", "SC20260601");
        intent.putExtra("homecareid", "h1");
        intent.putExtra("homecarebookedname", "居家护理");
        intent.putExtra("stafftype", "1006");
        Activity order = AppDriver.start(intent);
        fillAndSubmit(order);
        // On this path the order screen finishes rather than opening a pay screen;
        // getNextStartedActivity below takes the confirmation intent off the queue.
        assertTrue(AppDriver.waitFor(order::isFinishing));
        assertEquals(YuYueOrderOkActivity.class.getName(),
                Shadows.shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3", server.store.find("honghuaServiceCards", "cardno", "SC20260601").getString("balance"));

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), OrderHomeCardDetailActivity.class);
        // The detail screen is opened with the preorderid the server stored on the newest booking.
        detail.putExtra("bookedid", lastBooking(server).getString("preorderid"));
        Activity booking = AppDriver.start(detail);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(booking).contains("居家护理")));
        // 待服务 is the awaiting-service status, and tv_unpaid must read 0 for this card booking.
        assertTrue(AppDriver.texts(booking).contains("待服务"));
        assertEquals("0", ((TextView) booking.findViewById(R.id.tv_unpaid)).getText().toString());
    }

    /**
     * Opens the home page from the main screen, expects the unpaid-order dialog, and checks that
     * its right button opens the booking detail for the seeded order YY20261202.
     */
    @Test
    public void theHomeTabPromptsAnUnpaidOrderAndOpensIt() throws Exception {
        AppDriver.server();
        SignedInUser.signIn();
        // Auto-login is switched off after signing in and before MainActivity is built, so the
        // screen starts with that setting already saved.
        com.brameria.oasismedical.framework.spfs.SharedPrefHelper.getInstance().setAutoLogin(false);
        Activity main = org.robolectric.Robolectric.buildActivity(com.brameria.oasismedical.main.MainActivity.class).setup().get();
        main.findViewById(R.id.mine_center).performClick();
        main.findViewById(R.id.ll_home_page_name).performClick();
        // A one-element array is used because the lambda below may only capture effectively final
        // locals but still has to hand the found dialog back.
        android.app.Dialog[] prompt = {null};
        assertTrue(AppDriver.waitFor(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                // Keeps the last DialogWriteOrder among all dialogs shown so far that is still
                // showing; dialogs that were shown and then closed are passed over.
                prompt[0] = d instanceof com.brameria.oasismedical.widget.DialogWriteOrder && d.isShowing() ? d : prompt[0];
            }
            return prompt[0] != null;
        }));
        // The text means "you have an unpaid order".
        assertEquals("您有一笔未支付的订单", ((TextView) prompt[0].findViewById(R.id.tv_content)).getText().toString());
        prompt[0].findViewById(R.id.btn_right1).performClick();
        Activity order = AppDriver.next(main);
        assertEquals(OrderHomeCardDetailActivity.class, order.getClass());
        assertEquals("YY20261202", order.getIntent().getStringExtra("bookedid")); // the booking served and to pay
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(order).contains("伤口护理")));
    }

    /** Picks the address and the visit's day and time (the name and phone are the user's), then submits. */
    private static void fillAndSubmit(Activity order) {
        // The address click starts the chooser; that intent is taken off the queue and answered at
        // once with RESULT_ADDRESS, with the city in cityStr and the street in name.
        order.findViewById(R.id.tv_address).performClick();
        Intent address = new Intent();
        address.putExtra("cityStr", "北京市");
        address.putExtra("name", "朝阳区建国路1号");
        Shadows.shadowOf(order).receiveResult(Shadows.shadowOf(order).getNextStartedActivity(),
                NewChooseAddressActivity.RESULT_ADDRESS, address);
        order.findViewById(R.id.tv_bookdate).performClick();
        // The date field opens two dialogs in turn. Each positive click accepts the picker's
        // current choice, and the idle lets the app show the time dialog before getLatestDialog
        // looks for it.
        for (int picker = 0; picker < 2; picker++) { // the day, then the time
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppDriver.idleFor(10);
        }
        order.findViewById(R.id.btn_submit).performClick();
    }

    /**
     * Treats the last entry of the store's bookings list as the newest booking; with no bookings
     * the index is -1 and the read throws.
     */
    private static JSONObject lastBooking(StubServer server) {
        JSONArray all = server.store.list("bookings");
        return all.getJSONObject(all.size() - 1);
    }
}
