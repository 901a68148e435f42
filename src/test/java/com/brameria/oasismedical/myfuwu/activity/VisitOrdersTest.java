package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.server.StubServer;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Booking visits: a clinic doctor's slot, a doctor's home visit. */
@RunWith(RobolectricTestRunner.class)
public class VisitOrdersTest {

    @Test
    public void clinicSlotIsBookedFromTheClinicsPage() {
        StubServer server = AppDriver.server();
        HealthRecordTest.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhenSuoDetailActivity.class);
        intent.putExtra("clinicId", "cl1");
        intent.putExtra("distance", "1.2km");
        Activity clinic = AppDriver.start(intent);
        ListView rows = clinic.findViewById(R.id.list);
        clinic.findViewById(R.id.tv_tomorrow).performClick();
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getCount() == 2));
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        clinic.findViewById(R.id.tv_order).performClick();
        Activity form = AppDriver.next(clinic);
        assertTrue(form instanceof OrderZhenLiaoFuWuActivity);

        ListView slots = form.findViewById(R.id.doctor_chuzhen_lv);
        assertTrue(AppDriver.waitFor(() -> slots.getAdapter().getCount() == 1 && AppDriver.texts(form).contains("王建国")));
        assertTrue(AppDriver.texts(form).contains("诊费:￥50.00"));
        assertEquals("王健康", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        slots.performItemClick(null, 0, 0);
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppDriver.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null));
        assertTrue(AppDriver.next(form) instanceof YuYueOrderOkActivity);

        JSONObject booking = server.store.find("honghuaBookings", "accountid", "u500");
        assertEquals("d1", booking.getString("staffid"));
        assertEquals("朝阳社区诊所", booking.getString("clinicname"));
        assertEquals(LocalDate.now().plusDays(1) + " 08:00", booking.getString("begintime"));
        assertEquals("1001", booking.getString("customersexcode"));
        assertEquals(2, server.store.find("clinicSchedules", "id", "s1").getIntValue("bookednum"));
    }
}
