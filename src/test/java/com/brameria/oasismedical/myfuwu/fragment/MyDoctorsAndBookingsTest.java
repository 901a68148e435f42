/*
 * Robolectric tests of the user's followed and own doctors and nurses, booking a doctor's slot,
 * the one-tap booking form and the phone-consult order tabs. Each test gets a fresh stub server
 * and a signed-in user from setUp, and seeds its rows in server.store before building a screen, so
 * the screen's first load sees them. Lists fill asynchronously, so the helpers shows, tapFirstRow
 * and listed poll with AppDriver.waitFor. AppDriver.next returns the activity that a tap started.
 * Private screen state such as okDate is read by reflection where no view exposes it.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.myfuwu.activity.DoctorOrNurseDetailActivity;
import com.brameria.oasismedical.myfuwu.activity.MyHomeCareDoctorInfoActivity;
import com.brameria.oasismedical.myfuwu.activity.MyHomeCareNurseInfoActivity;
import com.brameria.oasismedical.myfuwu.activity.PhoneConsultOrderActicity;
import com.brameria.oasismedical.myfuwu.activity.YiJianYuYueActivity;
import com.brameria.oasismedical.myfuwu.activity.YuYueDateChooseActivity;
import com.brameria.oasismedical.myfuwu.activity.YuYueOrderOkActivity;
import com.brameria.oasismedical.myfuwu.adapter.CalendarViewByDayAdapter;
import com.brameria.oasismedical.myfuwu.bean.PhoneDoctorOrderBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myhonghua.activity.MyDocOrNurGuanZhuListActivity;
import com.brameria.oasismedical.myhonghua.activity.MyDocOrNurListActivity;
import com.brameria.oasismedical.myhonghua.activity.SignedInUser;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The signed-in user's own and followed doctors and nurses, booking a doctor's slot, one-tap booking, phone-consult order tabs. */
@RunWith(RobolectricTestRunner.class)
public class MyDoctorsAndBookingsTest {

    /**
     * Set in setUp; helpers seed follows and orders through it, and tests read stored bookings and
     * wallets from it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        SignedInUser.signIn();
    }

    /** The signed-in customer (501) follows doctor d1 and nurse n1. */
    private void followDoctorAndNurse() {
        // Each pair is a follow type code and the followed id; one row is added per pair.
        for (String[] f : new String[][]{{"1035", "d1"}, {"1036", "n1"}}) {
            // The true flag makes fastjson keep the keys in insertion order.
            JSONObject follow = new JSONObject(true);
            follow.put("customerid", "501");
            follow.put("followtype", f[0]);
            follow.put("followid", f[1]);
            server.store.add("doctor_follows", follow);
        }
    }

    /** Waits until the screen shows the text (lists lay out their rows on the next frames). */
    private static boolean shows(Activity screen, String text) {
        return AppDriver.waitFor(() -> {
            // Idling 50 ms on each poll lets pending layout run, so rows laid out on later frames
            // reach the texts that are read.
            AppDriver.idleFor(50);
            return AppDriver.texts(screen).contains(text);
        });
    }

    /** Taps the list's first row once the list holds one. */
    private static void tapFirstRow(ListView list) {
        // getCount includes header and footer views, so only data rows count: with one header and
        // one footer, 2 means empty and 3 means one row.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
        // Positions count headers too, so the first data row sits at the header count.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
    }

    @Test
    public void followedDoctorAndNurseOpenTheirOwnDetails() {
        followDoctorAndNurse();
        // setup() runs create, start and resume, which starts the list's load.
        FragmentActivity mine = Robolectric.buildActivity(MyDocOrNurGuanZhuListActivity.class).setup().get();
        assertTrue(shows(mine, "王建国"));
        tapFirstRow(mine.findViewById(R.id.xlv_list));
        Activity doctor = AppDriver.next(mine);
        // Both checks matter: the doctor row must open the doctor screen and not the nurse one.
        assertTrue(doctor instanceof MyHomeCareDoctorInfoActivity && !(doctor instanceof MyHomeCareNurseInfoActivity));
        assertTrue(shows(doctor, "王建国"));
        assertTrue(AppDriver.texts(doctor).contains("主任医师"));

        // The second tab's list lives in another fragment, looked up below.
        mine.findViewById(R.id.rb_radio1).performClick();
        assertTrue(shows(mine, "陈静"));
        // Index 1 is the fragment added second, the nurse list shown after the tab switch.
        ListView nurses = (ListView) mine.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.xlv_list);
        tapFirstRow(nurses);
        // The doctor screen's start was already taken by the earlier next call, so this returns
        // the nurse screen.
        Activity nurse = AppDriver.next(mine);
        assertTrue(nurse instanceof MyHomeCareNurseInfoActivity);
        assertTrue(shows(nurse, "陈静"));
        // her home-nursing orders with this customer
        assertTrue(shows(nurse, "伤口护理  2026-12-22 09:00:00  待服务"));
    }

    @Test
    public void myDoctorsTabListsMyDoctorAndOpensHisDetail() {
        followDoctorAndNurse();
        Activity mine = Robolectric.buildActivity(MyDocOrNurListActivity.class).setup().get();
        ListView doctors = mine.findViewById(R.id.xlv_list);
        // The tap waits for the row itself; the name check on the list follows it.
        tapFirstRow(doctors);
        assertTrue(shows(mine, "王建国"));
        Activity detail = AppDriver.next(mine);
        assertTrue(detail instanceof DoctorOrNurseDetailActivity);
        assertTrue(shows(detail, "王建国"));
    }

    @Test
    public void myNursesTabListsMyNurseAndOpensHerDetail() {
        followDoctorAndNurse();
        FragmentActivity mine = Robolectric.buildActivity(MyDocOrNurListActivity.class).setup().get();
        // Switches to the nurse tab; its list is again in the second fragment.
        mine.findViewById(R.id.rb_radio2).performClick();
        assertTrue(shows(mine, "陈静"));
        tapFirstRow(mine.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.xlv_list));
        Activity detail = AppDriver.next(mine);
        assertTrue(detail instanceof DoctorOrNurseDetailActivity);
        assertTrue(shows(detail, "陈静"));
    }

    @Test
    public void followedDoctorsFragmentOpensTheDoctorsDetail() {
        followDoctorAndNurse();
        // A bare FragmentActivity hosts the fragment in android.R.id.content, and commitNow makes
        // its view exist before findViewById runs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MyGuanzhuDocListFragment()).commitNow();
        tapFirstRow(host.findViewById(R.id.xlv_list));
        Activity detail = AppDriver.next(host);
        assertTrue(detail instanceof DoctorOrNurseDetailActivity);
        assertTrue(shows(detail, "王建国"));
    }

    /**
     * Builds the intent the slot screen reads: the doctor bean, the day, the customer and a
     * booking type code. Each call starts a new screen, so a second call shows the server's state
     * after any booking.
     */
    private static Activity chooseSlot() {
        YiShengItemBean doctor = new YiShengItemBean();
        doctor.doctorid = "d1";
        doctor.accountid = "da1";
        doctor.stafftype = "1005";
        doctor.vclinicname = "仁和医院";
        Intent intent = new Intent(SoftApplication.softApplication, YuYueDateChooseActivity.class);
        intent.putExtra("bean", doctor);
        intent.putExtra("date", "2026-12-20");
        intent.putExtra("cusId", "501");
        intent.putExtra("preordertype", "1106");
        return AppDriver.start(intent);
    }

    @Test
    public void aDoctorsSlotOfTheDayIsBookedAndThenShownFull() {
        Activity slots = chooseSlot();
        // The slot and its remaining place must both be shown before a row is tapped.
        assertTrue(shows(slots, "08:00-12:00"));
        assertTrue(AppDriver.texts(slots).contains("剩余1人"));
        ListView lv = slots.findViewById(R.id.xListView);
        // getChildAt only sees laid-out rows, which is why shows() ran first; the header count
        // skips to the first slot row.
        lv.getChildAt(lv.getHeaderViewsCount()).findViewById(R.id.tv_yuyue).performClick();
        // peek leaves the intent in place; getNextStartedActivity below takes it.
        assertTrue(AppDriver.waitFor(() -> shadowOf(slots).peekNextStartedActivity() != null));
        assertEquals(YuYueOrderOkActivity.class.getName(), shadowOf(slots).getNextStartedActivity().getComponent().getClassName());
        // The stub keeps this slot under schedule s1, so the booking is found by that id.
        JSONObject booking = server.store.find("bookings", "scheduleid", "s1");
        assertEquals("501", booking.getString("customerid"));
        assertEquals("d1", booking.getString("staffid"));
        assertEquals("2026-12-20", booking.getString("begintime"));

        // A new screen reloads the slot; its one place is now taken, so it must show as full.
        Activity again = chooseSlot();
        assertTrue(shows(again, "约满"));
    }

    @Test
    public void oneTapBookingFillsTheMemberAndTakesOnlyABookableDate() {
        Activity form = Robolectric.buildActivity(YiJianYuYueActivity.class).setup().get();
        EditText name = form.findViewById(R.id.edt_yyr);
        // The member's name and phone come as hints, not text, and arrive asynchronously, hence
        // the wait.
        assertTrue(AppDriver.waitFor(() -> "张晓明".equals(String.valueOf(name.getHint()))));
        assertEquals("13800138000", String.valueOf(((EditText) form.findViewById(R.id.edt_wddh)).getHint()));

        // With no date chosen, OK answers at once with a toast.
        form.findViewById(R.id.btn_ok).performClick();
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        // The calendar taps below run only once the private okDate list, read by reflection, is
        // non-empty.
        assertTrue(AppDriver.waitFor(() -> !((java.util.List<?>) ReflectionHelpers.getField(form, "okDate")).isEmpty()));

        // bookable: the 3rd to the 15th day after the server's date
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // The first bookable day is three days after the device's today.
        Calendar first = Calendar.getInstance();
        first.add(Calendar.DAY_OF_MONTH, 3);
        // If that day falls in a later month, the calendar moves one month on. For example, three
        // days after the 30th of a 30-day month is the 3rd of the next month. A year change also
        // changes the month, so December to January is covered.
        if (first.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            form.findViewById(R.id.right_img).performClick();
        }
        AdapterView<?> grid = form.findViewById(R.id.gridView1);
        // Lets the grid lay out its cells, including after a month switch.
        AppDriver.idleFor(50);
        // The day before the first bookable one is tried only if it is in the shown month. When
        // the first bookable day is the 1st, that day belongs to the previous month, so cell
        // returns -1 and the check is skipped.
        Calendar tooSoon = (Calendar) first.clone();
        tooSoon.add(Calendar.DAY_OF_MONTH, -1);
        int soon = cell(grid, day.format(tooSoon.getTime()));
        if (soon >= 0) {
            // The child index equals the cell position, which assumes every cell of the grid is
            // laid out.
            grid.performItemClick(grid.getChildAt(soon), soon, soon);
            assertEquals("该日期不能预约！", ShadowToast.getTextOfLatestToast());
        }
        int ok = cell(grid, day.format(first.getTime()));
        grid.performItemClick(grid.getChildAt(ok), ok, ok);
        // A bookable day is taken without any dialog showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // With a date chosen, OK goes on to the booking.
        form.findViewById(R.id.btn_ok).performClick();
        // the booking itself only shows a progress dialog in this version
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The position of the calendar's cell of that day in the shown month, or -1. */
    private static int cell(AdapterView<?> grid, String date) {
        // The start and end positions bound the shown month's own days, so the leading and
        // trailing cells of neighbouring months never match.
        CalendarViewByDayAdapter days = (CalendarViewByDayAdapter) grid.getAdapter();
        for (int i = days.getStartPositon(); i <= days.getEndPosition(); i++) {
            if (date.equals(days.getDateByClickItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Adds a phone-consult order of the signed-in account in that state. */
    private void phoneOrder(String orderid, int status, String statusname) {
        // Copies the seeded PO1 order so the new one has every field, and PO1 itself stays
        // unchanged.
        JSONObject order = server.store.find("doctor_phoneOrders", "orderid", "PO1").clone();
        order.put("orderid", orderid);
        order.put("accountid", "OA20260101000001");
        // The status codes 1301 to 1303 pair with the tab that each test expects the order in.
        order.put("status", status);
        order.put("statusname", statusname);
        server.store.add("doctor_phoneOrders", order);
    }

    /** The orders that the shown tab lists, once it lists that many. */
    private static String listed(Activity orders, int count) {
        // The lambda cannot assign a local, so it fills this builder and the result is read after
        // the wait.
        StringBuilder out = new StringBuilder();
        assertTrue(AppDriver.waitFor(() -> {
            ListView list = orders.findViewById(R.id.xlv_list);
            // The count must match exactly, so after a tab switch the poll goes on until the old
            // rows are replaced; for example, 3 rows must become 1.
            if (list == null || list.getAdapter() == null
                    || list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() != count) {
                return false;
            }
            out.setLength(0);
            for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
                out.append(((PhoneDoctorOrderBean) list.getAdapter().getItem(i)).orderid).append(' ');
            }
            return true;
        }));
        // trim drops the trailing space, so "PC PB PA " becomes "PC PB PA".
        return out.toString().trim();
    }

    @Test
    public void phoneConsultOrderTabsListTheOrdersOfTheirState() {
        phoneOrder("PA", 1301, "待付款");
        phoneOrder("PB", 1302, "待通话");
        phoneOrder("PC", 1303, "待评价");
        Activity orders = Robolectric.buildActivity(PhoneConsultOrderActicity.class).setup().get();
        // The all-orders tab lists the three in reverse of the order they were added.
        assertEquals("PC PB PA", listed(orders, 3));
        orders.findViewById(R.id.tv_pay).performClick();
        assertEquals("PA", listed(orders, 1));
        orders.findViewById(R.id.tv_phone).performClick();
        assertEquals("PB", listed(orders, 1));
        orders.findViewById(R.id.tv_comment).performClick();
        assertEquals("PC", listed(orders, 1));
        assertTrue(shows(orders, "去评价"));
    }

    @Test
    public void anUnpaidPhoneConsultPaidFromTheBalanceWaitsForItsCall() {
        phoneOrder("PA", 1301, "待付款");
        Activity orders = Robolectric.buildActivity(PhoneConsultOrderActicity.class).setup().get();
        assertEquals("PA", listed(orders, 1));
        ListView list = orders.findViewById(R.id.xlv_list);
        // The row view is built through getView rather than taken from the laid-out children, so
        // its button exists even before layout; the adapter wires its click.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.btn_right2).performClick(); // 去付款
        Activity pay = AppDriver.next(orders);
        // The price and the balance come from the stub's seeded order and wallet.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(pay).contains("30元")));
        assertTrue(AppDriver.texts(pay).contains("账户余额：268.50元"));
        ((android.widget.RadioButton) pay.findViewById(R.id.rb_balance)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();
        assertTrue(AppDriver.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null));
        assertEquals(com.brameria.oasismedical.myfuwu.activity.PayOrderOkActivity.class.getName(),
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // 268.50 minus the 30 price leaves 238.50 in the wallet.
        assertEquals("238.50", server.store.find("honghuaWallets", "accountid", "OA20260101000001").getString("balance"));
        orders.findViewById(R.id.tv_phone).performClick(); // 待通话
        // Once paid, the order moves from the unpaid tab to the waiting-for-call tab.
        assertEquals("PA", listed(orders, 1));
    }

    @Test
    public void aTabsDotShowsUntilItsOrdersAreSeenThere() {
        phoneOrder("PB", 1302, "待通话");
        Activity orders = Robolectric.buildActivity(PhoneConsultOrderActicity.class).setup().get();
        android.view.View dot = orders.findViewById(R.id.read3);
        // read2 turning gone signals that the dots have been worked out; only read3, the tab
        // holding PB's state, stays visible.
        assertTrue(AppDriver.waitFor(() -> orders.findViewById(R.id.read2).getVisibility() == android.view.View.GONE));
        assertEquals(android.view.View.VISIBLE, dot.getVisibility());
        orders.findViewById(R.id.tv_phone).performClick();
        assertEquals("PB", listed(orders, 1));
        // Opening that tab and listing its order clears its dot.
        assertTrue(AppDriver.waitFor(() -> dot.getVisibility() == android.view.View.GONE));
    }
}
