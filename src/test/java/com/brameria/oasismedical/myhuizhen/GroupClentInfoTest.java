/*
 * Opens the two order-information screens with a bean parsed from the store's HZ1001 consultation
 * and checks their texts. Both screens take the order under orderDetailAllBean_data, and neither
 * reads anything else from the test.
 */
package com.brameria.oasismedical.myhuizhen;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.myhuizhen.activity.GroupClentInfoActivity;
import com.brameria.oasismedical.myhuizhen.activity.GroupClentOrderInfoActivity;
import com.brameria.oasismedical.myhuizhen.bean.OrderDetailAllBean;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The client information of a consultation order: patient, order number, dates and the unfilled fields. */
@RunWith(RobolectricTestRunner.class)
public class GroupClentInfoTest {

    @Test
    public void clientInfoShowsTheOrder() {
        StubServer server = AppDriver.server();
        // Not cloned, since this test leaves the record unchanged.
        JSONObject order = server.store.find("shequConsultations", "consultationId", "HZ1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupClentInfoActivity.class);
        intent.putExtra("orderDetailAllBean_data", JSON.parseObject(order.toJSONString(), OrderDetailAllBean.class));
        Activity info = Robolectric.buildActivity(GroupClentInfoActivity.class, intent).setup().get();
        // The patient, the order number GO1001 and the department consultation name all come from
        // the bean.
        assertTrue(AppDriver.texts(info).contains("社区用户"));
        assertTrue(AppDriver.texts(info).contains("GO1001"));
        assertTrue(AppDriver.texts(info).contains("神经内科会诊"));
        // 未填写 is shown for fields the order leaves empty.
        assertTrue(AppDriver.texts(info).contains("未填写"));
    }

    @Test
    public void bookingInfoShowsTheWishedDatesWayAndPlace() {
        StubServer server = AppDriver.server();
        // Cloned so that the start date and address changes stay off the store's record.
        JSONObject order = server.store.find("shequConsultations", "consultationId", "HZ1001").clone();
        order.put("consultationStartDate", "2026-03-08 00:00:00");
        order.put("expectConsultationAddress", "北京市朝阳区");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupClentOrderInfoActivity.class);
        intent.putExtra("orderDetailAllBean_data", JSON.parseObject(order.toJSONString(), OrderDetailAllBean.class));
        Activity info = Robolectric.buildActivity(GroupClentOrderInfoActivity.class, intent).setup().get();
        // The range joins the start date set here, without its time part, to an end date this test
        // does not set, with -- between them.
        assertTrue(AppDriver.texts(info).contains("2026-03-08 -- 2026-03-10"));
        assertTrue(AppDriver.texts(info).contains("专家上门会诊"));
        // The wished place is the address put on the order here.
        assertTrue(AppDriver.texts(info).contains("北京市朝阳区"));
        assertTrue(AppDriver.texts(info).contains("未填写"));
    }
}
