/*
 * Robolectric tests drive the screen shown after a card order is paid, against a stub server whose
 * store is read back to check what the app sent. Each test takes the server from AppDriver and
 * signs in. It builds PaySuccessActivity from an order already in the server's store, taps a
 * button, and follows the intent that tap started into the invoice or gift screen. openWithCard
 * keeps tapping until the started intent carries a card number, so the follow-up screen always
 * opens with one.
 */
package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.Order;
import com.brameria.oasismedical.myfuwu.bean.ShopMallCardOrderBean;
import com.brameria.oasismedical.myhonghua.activity.NurseDetailActivity;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** After a card is bought (payment stand-ins never pay, so from the screen itself): invoice and gift. */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessActivityTest {

    @Test
    public void askAnInvoiceForTheBoughtCard() {
        StubServer server = AppDriver.server();
        HealthRecordTest.signIn();
        Activity invoice = openWithCard(bought(server, "SO901"), R.id.ll_ask_invoice);
        fillInvoice(invoice);
        invoice.findViewById(R.id.tv_submit_ok).performClick();
        // Submitting is asynchronous, so the store is read only after the invoice screen starts
        // finishing.
        assertTrue(AppDriver.waitFor(invoice::isFinishing));
        // Index 0 holds because this test records exactly one invoice. The card number checked
        // next comes from order SO901, not from anything typed.
        JSONObject stored = server.store.list("clinicInvoices").getJSONObject(0);
        assertEquals("HC901", stored.getString("cardno"));
        assertEquals("2", stored.getString("type"));
        assertEquals("绿洲科技有限公司", stored.getString("head"));
        assertEquals("医疗服务费", stored.getString("content"));
        assertEquals("13900000002", stored.getString("mobile"));
    }

    @Test
    public void giveTheBoughtCardToARelative() {
        StubServer server = AppDriver.server();
        HealthRecordTest.signIn();
        Activity gift = openWithCard(bought(server, "SO901"), R.id.ll_gift_friends);
        ((EditText) gift.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) gift.findViewById(R.id.et_relation)).setText("儿子");
        ((EditText) gift.findViewById(R.id.et_mobile)).setText("13900000003");
        gift.findViewById(R.id.btn_give).performClick();
        assertTrue(AppDriver.waitFor(gift::isFinishing));
        JSONObject stored = server.store.list("clinicGifts").getJSONObject(0);
        // cardno and cardid come from the bought card carried by the intent. Only the mobile comes
        // from the form.
        assertEquals("HC901", stored.getString("cardno"));
        assertEquals("p1", stored.getString("cardid"));
        assertEquals("13900000003", stored.getString("mobile"));
    }

    @Test
    public void anUnpaidOrderHasNoCardToGive() {
        StubServer server = AppDriver.server();
        HealthRecordTest.signIn();
        // This order is opened without openWithCard, because that helper waits for a card number
        // this order never yields.
        Activity done = bought(server, "SO900");
        done.findViewById(R.id.ll_gift_friends).performClick();
        // The gift screen opens from whatever intent the tap started, even one without a card
        // number.
        Activity gift = AppDriver.next(done);
        ((EditText) gift.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) gift.findViewById(R.id.et_mobile)).setText("13900000003");
        gift.findViewById(R.id.btn_give).performClick();
        // The toast text is the rejection the screen shows when no card can be found.
        assertTrue(AppDriver.waitFor(() -> "服务卡不存在".equals(ShadowToast.getTextOfLatestToast())));
        // A rejected gift must leave the store untouched.
        assertTrue(server.store.list("clinicGifts").isEmpty());
    }

    @Test
    public void theScreenOpenedWithoutAnOrderOpensTheBooking() {
        AppDriver.server();
        HealthRecordTest.signIn();
        // The intent has no shopMallCardOrderBean extra, so the screen starts with no order.
        Activity done = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class));
        done.findViewById(R.id.tv_order_server).performClick();
        // Without an order, the order-service button leads to NurseDetailActivity.
        assertEquals(NurseDetailActivity.class.getName(), Shadows.shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    /** The screen shown after the order was paid. */
    private static Activity bought(StubServer server, String orderno) {
        ShopMallCardOrderBean bean = new ShopMallCardOrderBean();
        // A JSON round trip turns the stored record, matched on its orderno field, into an Order
        // bean.
        bean.order = JSON.parseObject(server.store.find("clinicOrders", "orderno", orderno).toJSONString(), Order.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class);
        intent.putExtra("shopMallCardOrderBean", bean);
        return AppDriver.start(intent);
    }

    /** The screen that a tap opens once the screen has learnt the card's number. */
    private static Activity openWithCard(Activity done, int button) {
        // A one-element array lets the lambda hand its last intent back out.
        Intent[] next = new Intent[1];
        assertTrue(AppDriver.waitFor(() -> {
            // Every poll taps again. Intents started before the card number is known lack cardno
            // and are passed over.
            done.findViewById(button).performClick();
            next[0] = Shadows.shadowOf(done).getNextStartedActivity();
            return next[0].getStringExtra("cardno") != null;
        }));
        // The screen is opened from the first intent that carried a card number.
        return AppDriver.start(next[0]);
    }

    /**
     * These values supply the head and mobile that the invoice test checks in the stored record.
     */
    private static void fillInvoice(Activity invoice) {
        ((EditText) invoice.findViewById(R.id.et_invoice_name)).setText("绿洲科技有限公司");
        ((EditText) invoice.findViewById(R.id.et_relation_name)).setText("李四");
        ((EditText) invoice.findViewById(R.id.et_relation_mobile)).setText("13900000002");
        ((EditText) invoice.findViewById(R.id.et_relation_address)).setText("北京市朝阳区建国路1号");
    }
}
