package com.brameria.oasismedical.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.myshequ.activity.WebActicvityForHealthMall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat Pay from the health mall: the stand-in answers unpaid and the result screen reports it to the mall. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryTest {

    @Test
    public void anUnpaidWeChatPaymentIsReportedToThePayingScreen() {
        AppDriver.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActicvityForHealthMall.class);
        intent.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().shopMallAddress + "mall/ad.html");
        Activity mall = AppDriver.start(intent);
        WebView page = mall.findViewById(R.id.webview);
        // 商城网页的支付按钮跳到 oasis://weixin?预支付参数
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "oasis://weixin?{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\",\"orderId\":\"SO1\"}");

        // The pay intent is read from the application's queue, not the mall activity's, and
        // launched by hand, because Robolectric only records started activities and does not run
        // them.
        Activity result = AppDriver.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(result instanceof WXPayEntryActivity);
        assertTrue(result.isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, SoftApplication.WXZF);
        // Nothing is queued on the mall activity, so reporting the unpaid result does not open
        // another mall screen.
        assertNull(shadowOf(mall).getNextStartedActivity());
        SoftApplication.WXZF = 1;
    }
}
