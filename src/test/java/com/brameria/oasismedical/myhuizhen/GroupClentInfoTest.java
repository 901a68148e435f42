package com.brameria.oasismedical.myhuizhen;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.myhuizhen.activity.GroupClentInfoActivity;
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
        JSONObject order = server.store.find("shequConsultations", "consultationId", "HZ1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupClentInfoActivity.class);
        intent.putExtra("orderDetailAllBean_data", JSON.parseObject(order.toJSONString(), OrderDetailAllBean.class));
        Activity info = Robolectric.buildActivity(GroupClentInfoActivity.class, intent).setup().get();
        assertTrue(AppDriver.texts(info).contains("社区用户"));
        assertTrue(AppDriver.texts(info).contains("GO1001"));
        assertTrue(AppDriver.texts(info).contains("神经内科会诊"));
        assertTrue(AppDriver.texts(info).contains("未填写"));
    }
}
