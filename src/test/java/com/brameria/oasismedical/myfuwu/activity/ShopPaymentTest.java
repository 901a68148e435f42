package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Buying a product: the order is stored, the coupon is taken off, and Alipay (a stand-in) leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ShopPaymentTest {

    @Test
    public void buyAProductWithAlipayStaysUnpaid() {
        StubServer server = AppDriver.server();
        HealthRecordTest.signIn();
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), ProductDetailWebActivity.class);
        detail.putExtra("cardid", "p1");
        Activity product = AppDriver.start(detail);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(product).contains("¥299")));
        assertTrue(AppDriver.texts(product).contains("居家护理服务卡"));

        product.findViewById(R.id.btn_buy).performClick();
        assertTrue(AppDriver.waitFor(() -> Shadows.shadowOf(product).peekNextStartedActivity() != null));
        JSONObject order = server.store.list("clinicOrders").getJSONObject(0);
        assertEquals("0", order.getString("paystatus"));
        Activity pay = AppDriver.next(product);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(pay).contains("¥279.0")));
        assertTrue(AppDriver.texts(pay).contains("新人立减券"));

        pay.findViewById(R.id.rl_fb).performClick();
        pay.findViewById(R.id.tv_shopmall_pay).performClick();
        assertTrue(AppDriver.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("279.00", order.getString("chargemoney"));
        assertEquals("0", order.getString("paystatus"));
        JSONObject coupon = server.store.find("clinicCoupons", "id", "cp1");
        assertEquals(order.getString("orderno"), coupon.getString("orderId"));
        assertEquals("1", coupon.getString("used"));
        assertNull(Shadows.shadowOf(pay).getNextStartedActivity());
    }
}
