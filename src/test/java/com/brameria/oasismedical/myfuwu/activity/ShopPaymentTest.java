/*
 * Checks the shop's payment screen against the StubServer: the orders and coupons it stores, the
 * amounts it charges, and what each payment channel leaves behind. One test buys from the product
 * page as a signed-in user and afterwards pays from the wallet through WalletTest's card-pack
 * helper. The other two open ShopMallPayActivity directly on the seeded order SO900, rebuilt as an
 * Order bean: one as a guest who must pass an SMS code, and one with an invite code. In every test
 * the Alipay, WeChat or UnionPay answer leaves the order at paystatus 0.
 */
package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.Order;
import com.brameria.oasismedical.myfuwu.bean.ShopMallCardOrderBean;
import com.brameria.oasismedical.server.StubServer;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Buying a product: the order is stored, the coupon is taken off, and Alipay (a stand-in) leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ShopPaymentTest {

    /**
     * Buys product p1 at ¥299: the order is stored unpaid, the pay screen takes off the new-user
     * coupon, Alipay fails, and the wallet then pays the rest.
     */
    @Test
    public void buyAProductWithAlipayStaysUnpaidThenTheBalancePaysItLessTheCoupon() {
        StubServer server = AppDriver.server();
        HealthRecordTest.signIn();
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), ProductDetailWebActivity.class);
        detail.putExtra("cardid", "p1");
        Activity product = AppDriver.start(detail);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(product).contains("¥299")));
        assertTrue(AppDriver.texts(product).contains("居家护理服务卡"));

        product.findViewById(R.id.btn_buy).performClick();
        assertTrue(AppDriver.waitFor(() -> Shadows.shadowOf(product).peekNextStartedActivity() != null));
        // Pressing buy stores the order before the pay screen opens; the newest entry of
        // clinicOrders is that order, still at paystatus 0.
        JSONArray orders = server.store.list("clinicOrders");
        JSONObject order = orders.getJSONObject(orders.size() - 1);
        assertEquals("0", order.getString("paystatus"));
        Activity pay = AppDriver.next(product);
        // The detail page showed ¥299 and the pay screen shows ¥279.0, so the 新人立减券 (new-user
        // coupon) is worth 299 - 279 = 20.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(pay).contains("¥279.0")));
        assertTrue(AppDriver.texts(pay).contains("新人立减券"));

        // rl_fb selects Alipay before pay is pressed.
        pay.findViewById(R.id.rl_fb).performClick();
        pay.findViewById(R.id.tv_shopmall_pay).performClick();
        assertTrue(AppDriver.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        // chargemoney is written even though the payment failed: 279.00, the price less the
        // coupon.
        assertEquals("279.00", order.getString("chargemoney"));
        assertEquals("0", order.getString("paystatus"));
        JSONObject coupon = server.store.find("honghuaCoupons", "id", "cp1");
        // The coupon is linked to the order through its orderno, but its flag stays 0 while the
        // order is unpaid.
        assertEquals(order.getString("orderno"), coupon.getString("orderId"));
        assertEquals("0", coupon.getString("flag"));
        // A failed Alipay payment starts no further screen.
        assertNull(Shadows.shadowOf(pay).getNextStartedActivity());

        // paid from the card pack with the balance: the price less the order's coupon
        server.store.find("honghuaWallets", "accountid", "OA20260101000500").put("balance", "300.00");
        com.brameria.oasismedical.myhonghua.activity.WalletTest.payFromTheCardPack("279元");
        assertEquals("21.00", server.store.find("honghuaWallets", "accountid", "OA20260101000500").getString("balance"));
        assertEquals("1", order.getString("paystatus"));
    }

    /**
     * Without signing in, the pay screen asks for a phone number and an SMS code; a wrong code
     * leaves the order untouched, and the right code lets the charge reach the Alipay step, which
     * fails.
     */
    @Test
    public void aGuestMustPassTheSmsCheckBeforePaying() {
        StubServer server = AppDriver.server();
        ShopMallCardOrderBean bean = new ShopMallCardOrderBean();
        // The stored order is serialised and parsed into an Order, so the bean is built from the
        // seed record as a separate object.
        bean.order = JSON.parseObject(server.store.find("clinicOrders", "orderno", "SO900").toJSONString(), Order.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopMallPayActivity.class);
        intent.putExtra("shopMallCardOrderBean", bean);
        Activity pay = AppDriver.start(intent);
        ((EditText) pay.findViewById(R.id.et_shoppay_telnum)).setText("13800000777");
        pay.findViewById(R.id.tv_get_code).performClick();
        // The server keeps each code it sends under the phone number, and the test reads the code
        // back from smsCodes.
        assertTrue(AppDriver.waitFor(() -> server.store.smsCodes.containsKey("13800000777")));

        pay.findViewById(R.id.rl_fb).performClick();
        ((EditText) pay.findViewById(R.id.et_shoppay_telnumagain)).setText("000000");
        pay.findViewById(R.id.tv_shopmall_pay).performClick();
        assertTrue(AppDriver.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // Once the code is refused, no chargemoney is written to SO900.
        assertNull(server.store.find("clinicOrders", "orderno", "SO900").get("chargemoney"));

        ((EditText) pay.findViewById(R.id.et_shoppay_telnumagain)).setText(server.store.smsCodes.get("13800000777"));
        pay.findViewById(R.id.tv_shopmall_pay).performClick();
        assertTrue(AppDriver.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        JSONObject order = server.store.find("clinicOrders", "orderno", "SO900");
        // The full 159.00 is charged with no coupon or invite code, and the guest's phone number
        // is saved as paymobile.
        assertEquals("159.00", order.getString("chargemoney"));
        assertEquals("13800000777", order.getString("paymobile"));
        assertEquals("0", order.getString("paystatus"));
    }

    /**
     * A signed-in user pays SO900 with an invite code: the user's own code is refused, another
     * code takes 10 off, and WeChat and UnionPay then both leave the order unpaid at the lower
     * amount.
     */
    @Test
    public void anInviteCodeTakesOffItsDiscountThenWeChatAndUnionPayLeaveItUnpaid() {
        StubServer server = AppDriver.server();
        HealthRecordTest.signIn();
        ShopMallCardOrderBean bean = new ShopMallCardOrderBean();
        bean.order = JSON.parseObject(server.store.find("clinicOrders", "orderno", "SO900").toJSONString(), Order.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopMallPayActivity.class);
        intent.putExtra("shopMallCardOrderBean", bean);
        Activity pay = AppDriver.start(intent);
        EditText code = pay.findViewById(R.id.et_invite_code);
        code.setText("500500"); // the user's own code
        // Typing alone triggers the check, and the toast 邀请码不存在 says the invite code does not
        // exist.
        assertTrue(AppDriver.waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast())));
        code.setText("668899");
        // 159.00 is shown as ¥149.00, so this code is worth 10.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(pay).contains("¥149.00")));

        pay.findViewById(R.id.rl_wx).performClick();
        pay.findViewById(R.id.tv_shopmall_pay).performClick();
        assertTrue(AppDriver.waitFor(() -> Shadows.shadowOf(pay).peekNextStartedActivity() != null));
        AppDriver.next(pay); // WeChat answers in the app's WXPayEntryActivity: not paid
        // The WeChat reply is reported as 支付失败 (payment failed).
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.rl_yl).performClick();
        pay.findViewById(R.id.tv_shopmall_pay).performClick();
        assertTrue(AppDriver.waitFor(() -> Shadows.shadowOf(pay).peekNextStartedActivity() != null));
        JSONObject order = server.store.find("clinicOrders", "orderno", "SO900");
        // The UnionPay screen is started with the order's tn, which the server wrote to SO900, in
        // its paydata extra.
        assertEquals(order.getString("tn"), Shadows.shadowOf(pay).peekNextStartedActivity().getStringExtra("paydata"));
        assertTrue(AppDriver.nextForResult(pay) instanceof PayActivity); // the UnionPay control answers: not paid
        // The UnionPay reply is reported as the user cancelling the payment.
        assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());
        // The reduced 149.00 was still written as the charge, and paystatus stays 0.
        assertEquals("149.00", order.getString("chargemoney"));
        assertEquals("0", order.getString("paystatus"));
        // Nothing else is started after the UnionPay reply.
        assertNull(Shadows.shadowOf(pay).getNextStartedActivity());
    }
}
