package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.adapter.MyViewPagerAdapter;
import com.brameria.oasismedical.myfuwu.bean.ClinicSchedulingBean;
import com.brameria.oasismedical.myfuwu.fragment.ClinicAbstractFragment;
import com.brameria.oasismedical.myfuwu.fragment.ClinicSchedulingFragment;
import com.pridatec.oasismedical.widget.MyViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A clinic's page: its doctors' slots; a full slot is not taken on to the booking form. */
@RunWith(RobolectricTestRunner.class)
public class ZhenSuoDetailActivityTest {

    @Test
    public void aFullSlotIsNotBooked() {
        AppDriver.server();
        HealthRecordTest.signIn();
        Activity clinic = open();
        ListView rows = clinic.findViewById(R.id.list);
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        clinic.findViewById(R.id.tv_order).performClick();
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(clinic).getNextStartedActivity());
    }

    @Test
    public void aPickedSlotShowsItsTick() {
        AppDriver.server();
        HealthRecordTest.signIn();
        ListView rows = open().findViewById(R.id.list);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        android.widget.ImageView tick = rows.getAdapter().getView(0, null, rows).findViewById(R.id.iv_checked);
        assertEquals(android.view.View.VISIBLE, tick.getVisibility());
        assertEquals(R.drawable.check_selected, Shadows.shadowOf(tick.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theSchedulingFragmentKeepsItsClinicWhenRecreated() {
        AppDriver.server();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ClinicSchedulingFragment("cl1"), "slots").commitNow();
        host.recreate();
        ClinicSchedulingFragment again = (ClinicSchedulingFragment) host.get().getSupportFragmentManager().findFragmentByTag("slots");
        assertEquals("cl1", again.clinicid);
        ListView rows = again.getView().findViewById(R.id.list);
        assertTrue(AppDriver.waitFor(() -> doctors(rows).equals(Arrays.asList("王建国", "赵晓燕"))));
    }

    @Test
    public void theAbstractFragmentShowsItsTextWhenRecreated() {
        AppDriver.server();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity a = host.get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ClinicAbstractFragment(
                new LinearLayout(a), new MyViewPager(a), new MyViewPagerAdapter(a), "cl1"), "intro").commitNow();
        host.recreate();
        ((ClinicAbstractFragment) host.get().getSupportFragmentManager().findFragmentByTag("intro")).setContent("诊所简介");
        assertTrue(AppDriver.texts(host.get()).contains("诊所简介"));
    }

    /** The clinic cl1's page, once today's slots are listed. */
    private static Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhenSuoDetailActivity.class);
        intent.putExtra("clinicId", "cl1");
        intent.putExtra("distance", "1.2km");
        Activity clinic = AppDriver.start(intent);
        ListView rows = clinic.findViewById(R.id.list);
        assertTrue(AppDriver.waitFor(() -> doctors(rows).equals(Arrays.asList("王建国", "赵晓燕"))));
        return clinic;
    }

    private static List<String> doctors(ListView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            out.add(((ClinicSchedulingBean) rows.getAdapter().getItem(i)).getName());
        }
        return out;
    }
}
