/*
 * Opens the consultation plan screen with an order bean built from the store's HZ1001
 * consultation, changed to wait for pre-payment with a price of 500. It checks that the screen
 * shows the consultation way and that price, and that its pay area is visible.
 */
package com.brameria.oasismedical.myhuizhen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myhuizhen.activity.ConsultaionPlanActivity;
import com.brameria.oasismedical.myhuizhen.bean.OrderDetailAllBean;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The consultation plan of an order waiting for its pre-payment: its patient, way, price and the pay area. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationPlanTest {

    @Test
    public void planOfAnUnpaidOrderShowsItsPriceAndThePayArea() {
        StubServer server = AppDriver.server();
        // Cloned so that the status and price changes stay off the store's record.
        JSONObject order = server.store.find("shequConsultations", "consultationId", "HZ1001").clone();
        order.put("consultationStatus", "WAITPAYPREPRICE");
        order.put("needPayPrice", "500");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultaionPlanActivity.class);
        // The screen takes the order as a bean parsed from the JSON, passed under
        // orderDetailAllBean_data.
        intent.putExtra("orderDetailAllBean_data", JSON.parseObject(order.toJSONString(), OrderDetailAllBean.class));
        Activity plan = Robolectric.buildActivity(ConsultaionPlanActivity.class, intent).setup().get();
        assertTrue(AppDriver.texts(plan).contains("专家上门会诊"));
        assertTrue(AppDriver.texts(plan).contains("500"));
        // The pay area is visible for the WAITPAYPREPRICE status.
        assertEquals(View.VISIBLE, plan.findViewById(R.id.rl_consultation_pay).getVisibility());
    }
}
