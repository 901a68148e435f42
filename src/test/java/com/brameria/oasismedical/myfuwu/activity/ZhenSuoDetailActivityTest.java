/*
 * Robolectric tests for a clinic's page and its two fragments, run against the stub server. Some
 * tests open ZhenSuoDetailActivity for clinic cl1 through open(). Others host
 * ClinicSchedulingFragment or ClinicAbstractFragment in a bare FragmentActivity and recreate that
 * activity with ActivityController.recreate, then check that the fragment comes back with its
 * clinic, its list or its text. The helpers doctors and day read the slot list and the calendar
 * cells by position and text. calendarReopensOnTheChosenMonth runs the same calendar check on both
 * the page and the bare fragment.
 */
package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.adapter.MyViewPagerAdapter;
import com.brameria.oasismedical.myfuwu.bean.ClinicSchedulingBean;
import com.brameria.oasismedical.myfuwu.fragment.ClinicAbstractFragment;
import com.brameria.oasismedical.myfuwu.fragment.ClinicSchedulingFragment;
import com.brameria.oasismedical.server.StubServer;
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
import org.robolectric.shadows.ShadowDialog;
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
        // Row 1 is the full slot; a real row view is built for the click.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        clinic.findViewById(R.id.tv_order).performClick();
        // The full slot is not taken as a choice, so the page still asks for a time.
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        // No booking form is started.
        assertNull(Shadows.shadowOf(clinic).getNextStartedActivity());
    }

    @Test
    public void aPickedSlotShowsItsTick() {
        AppDriver.server();
        HealthRecordTest.signIn();
        ListView rows = open().findViewById(R.id.list);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        // A fresh row view is built after the click, so the tick reflects the choice the adapter
        // keeps, not a view changed in place.
        android.widget.ImageView tick = rows.getAdapter().getView(0, null, rows).findViewById(R.id.iv_checked);
        assertEquals(android.view.View.VISIBLE, tick.getVisibility());
        // getCreatedFromResId shows the tick was loaded from check_selected.
        assertEquals(R.drawable.check_selected, Shadows.shadowOf(tick.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theSchedulingFragmentKeepsItsClinicWhenRecreated() {
        AppDriver.server();
        // setup() takes the bare host through create, start and resume.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The tag lets the fragment be found again after recreation.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ClinicSchedulingFragment("cl1"), "slots").commitNow();
        // recreate rebuilds the activity, and the fragment manager creates the fragment again
        // through its no-argument constructor, so clinicid survives only through the fragment's
        // saved state.
        host.recreate();
        ClinicSchedulingFragment again = (ClinicSchedulingFragment) host.get().getSupportFragmentManager().findFragmentByTag("slots");
        assertEquals("cl1", again.clinicid);
        ListView rows = again.getView().findViewById(R.id.list);
        // The recreated fragment must load cl1's two doctors by itself.
        assertTrue(AppDriver.waitFor(() -> doctors(rows).equals(Arrays.asList("王建国", "赵晓燕"))));
    }

    @Test
    public void aDayWithoutSlotsStillShowsWhenTheScreenIsRecreated() {
        // With every schedule removed, no day has slots.
        AppDriver.server().store.list("doctor_schedules").clear();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ClinicSchedulingFragment("cl1")).commitNow();
        host.recreate(); // the first fragment's answers come after it has left
        // The view is looked up on the recreated activity, so only the new fragment's load can
        // make it visible.
        View empty = host.get().findViewById(R.id.empty_imageview);
        assertTrue(AppDriver.waitFor(() -> empty.getVisibility() == View.VISIBLE));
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

    @Test
    public void theEmptyImageGoesWhenADayWithSlotsIsChosen() {
        StubServer server = AppDriver.server();
        // getDayOfWeek().getValue() follows ISO, Monday 1 to Sunday 7, so a Wednesday tomorrow
        // gives "3".
        String tomorrow = String.valueOf(java.time.LocalDate.now().plusDays(1).getDayOfWeek().getValue());
        // Both of cl1's schedules move to tomorrow's weekday, so today shows the empty image.
        server.store.find("doctor_schedules", "id", "s3").put("weekdays", tomorrow);
        server.store.find("doctor_schedules", "id", "s4").put("weekdays", tomorrow);
        FragmentActivity host = slots();
        View empty = host.findViewById(R.id.empty_imageview);
        assertTrue(AppDriver.waitFor(() -> empty.getVisibility() == View.VISIBLE));
        host.findViewById(R.id.tv_tomorrow).performClick();
        ListView rows = host.findViewById(R.id.list);
        assertTrue(AppDriver.waitFor(() -> doctors(rows).equals(Arrays.asList("王建国", "赵晓燕"))));
        // Once tomorrow's doctors are listed, the empty image is GONE rather than merely hidden.
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void theCalendarReopensOnTheMonthOfTheChosenDay() {
        AppDriver.server();
        // The calendar check run on the bare slots fragment.
        calendarReopensOnTheChosenMonth(slots());
    }

    @Test
    public void theClinicsCalendarReopensOnTheMonthOfTheChosenDay() {
        AppDriver.server();
        // The same check run on the full clinic page.
        calendarReopensOnTheChosenMonth(open());
    }

    /** Opens the calendar, chooses the 1st of the next month (cl1 has slots every day) and opens it again. */
    private static void calendarReopensOnTheChosenMonth(Activity host) {
        // Opens the calendar dialog.
        host.findViewById(R.id.tv_other_time).performClick();
        // The dialog content's first child is the calendar; its child 0 is the title row and child
        // 2 the grid of days.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup title = (ViewGroup) root.getChildAt(0);
        ViewGroup days = (ViewGroup) root.getChildAt(2);
        // The test treats a click listener on the 1st as the sign that the month's days are ready.
        assertTrue(AppDriver.waitFor(() -> day(days, "1").hasOnClickListeners()));
        // The title's child 2 moves on a month, and its child 1 holds the month label.
        title.getChildAt(2).performClick(); // the next month, whose days all have slots
        String month = ((TextView) title.getChildAt(1)).getText().toString();
        // The next month must be ready too before its 1st is clicked.
        assertTrue(AppDriver.waitFor(() -> day(days, "1").hasOnClickListeners()));
        day(days, "1").performClick();
        // The views found at the first opening are used again, so the reopened calendar must be
        // the same dialog.
        host.findViewById(R.id.tv_other_time).performClick();
        // White text marks the chosen day.
        assertTrue(AppDriver.waitFor(() -> day(days, "1").getCurrentTextColor() == Color.WHITE)); // marked as chosen
        // The title must show the chosen day's month rather than the current one.
        assertEquals(month, ((TextView) title.getChildAt(1)).getText().toString());
    }

    /** The slots fragment of the clinic cl1 on its own. */
    private static FragmentActivity slots() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ClinicSchedulingFragment("cl1")).commitNow();
        return host;
    }

    /** The calendar's cell of the day n. */
    private static TextView day(ViewGroup days, String n) {
        // Scans the cells in order and returns the first whose text equals n.
        for (int i = 0; i < days.getChildCount(); i++) {
            if (n.equals(((TextView) days.getChildAt(i)).getText().toString())) {
                return (TextView) days.getChildAt(i);
            }
        }
        // Returns null when no cell shows n.
        return null;
    }

    /** The clinic cl1's page, once today's slots are listed. */
    private static Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhenSuoDetailActivity.class);
        intent.putExtra("clinicId", "cl1");
        intent.putExtra("distance", "1.2km");
        Activity clinic = AppDriver.start(intent);
        ListView rows = clinic.findViewById(R.id.list);
        // Returns only once today's list shows both doctors, in order.
        assertTrue(AppDriver.waitFor(() -> doctors(rows).equals(Arrays.asList("王建国", "赵晓燕"))));
        return clinic;
    }

    private static List<String> doctors(ListView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each adapter item is a ClinicSchedulingBean, and its name is collected in list
            // order.
            out.add(((ClinicSchedulingBean) rows.getAdapter().getItem(i)).getName());
        }
        return out;
    }
}
