/*
 * Tests the patient's side of doctor and nurse services against the app's server. This covers the
 * phone-consult lists, search and department filters, workrooms and their service menus, and phone
 * orders with payment, cancelling, commenting and calling. It also covers follows, calendar-driven
 * and list-driven bookings for doctors and home nurses, intended bookings and filtered specialist
 * lists. The private helpers hold the shared paths. signIn and shows are also used by
 * DoctorPagesTest. workRoom and tapMenu open a workroom and pick a menu entry by name, and
 * fillAndSend completes the phone order form. turnToDecember, hisDecember, cell and day move
 * through the calendars. Tests often edit stored rows first, so the screens load changed data, and
 * they check the store after each submission.
 */
package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.login.activity.SignInTest;
import com.brameria.oasismedical.login.activity.WeiXinLoginActivity;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Doctors and nurses: the phone-consult lists, the workrooms, phone orders, follows and bookings. */
@RunWith(RobolectricTestRunner.class)
public class DoctorsAndNursesTest {

    /**
     * Set in setUp before each test. Tests read and write its store directly to prepare data and
     * to check what the screens sent.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
    }

    /** Signs the seeded patient (account OA20260101000100) in through the app's own sign-in. */
    static void signIn(StubServer server) {
        // Signs in through SignInTest with the shared password, so the session is whatever the
        // app's own sign-in leaves behind.
        SignInTest.signedIn("13800000001", SignInTest.PASSWORD);
    }

    /** Waits until the screen shows the text (lists lay out their rows on the next frames). */
    static boolean shows(Activity screen, String text) {
        // Every poll idles 50 ms first, so posted layout work runs before the texts are read. The
        // result is false if the text never shows within waitFor's limit, which is why callers
        // wrap it in assertTrue.
        return AppDriver.waitFor(() -> {
            AppDriver.idleFor(50);
            return AppDriver.texts(screen).contains(text);
        });
    }

    private static Activity workRoom(String doctorid) {
        // The workroom needs only the doctor id and loads everything else from the server.
        Intent intent = new Intent(SoftApplication.softApplication, DoctorWorkRoomActivity.class);
        intent.putExtra("doctorid", doctorid);
        return AppDriver.start(intent);
    }

    /** Taps the workroom's service menu entry with the given name. */
    private static void tapMenu(Activity room, String menuname) {
        AdapterView<?> menu = room.findViewById(R.id.horizontiallistView);
        // Waits for the menu to load, because the entries come from the server and the adapter is
        // null or empty before that.
        assertTrue(AppDriver.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > 0));
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Entries are matched by their menuname. The first match is tapped, and the search
            // stops there.
            if (menuname.equals(((com.brameria.oasismedical.myfuwu.bean.DoctorServiceBean) menu.getAdapter().getItem(i)).menuname)) {
                menu.performItemClick(null, i, i);
                return;
            }
        }
        // A missing entry fails the test, so no other entry is ever tapped by mistake.
        throw new AssertionError("no menu " + menuname);
    }

    /** Fills the phone-consult order form as the patient and sends it; the payment screen it opens. */
    private static Intent fillAndSend(Activity form, String complaint) {
        AdapterView<?> specs = form.findViewById(R.id.horizontiallistView);
        // The form is filled only after the consult specifications load, so the spec list the
        // order needs is in place before commit.
        assertTrue(AppDriver.waitFor(() -> specs.getAdapter() != null));
        ((EditText) form.findViewById(R.id.et_name)).setText("李梅");
        ((EditText) form.findViewById(R.id.et_age)).setText("35");
        ((RadioButton) form.findViewById(R.id.rb_woman)).setChecked(true);
        ((EditText) form.findViewById(R.id.edt_content)).setText(complaint);
        form.findViewById(R.id.btn_commit).performClick();
        assertTrue(AppDriver.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null));
        // getNextStartedActivity takes the payment intent without starting it. The caller reads
        // the order id from its extras.
        return shadowOf(form).getNextStartedActivity();
    }

    @Test
    public void doctorListOpensTheDoctorsWorkroom() {
        Activity list = Robolectric.buildActivity(PhoneConsultActicity.class).setup().get();
        ListView lv = list.findViewById(R.id.xlv_list);
        assertTrue(shows(list, "王建国"));

        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        Activity room = AppDriver.next(list);
        assertTrue(room instanceof DoctorWorkRoomActivity);
        assertTrue(shows(room, "仁和医院"));
        assertTrue(shows(room, "高血压、冠心病"));
    }

    @Test
    public void doctorSearchByNameNarrowsTheList() {
        Activity list = Robolectric.buildActivity(PhoneConsultActicity.class).setup().get();
        assertTrue(shows(list, "王建国"));
        ((EditText) list.findViewById(R.id.et_doctor_name)).setText("赵");
        list.findViewById(R.id.iv_commit).performClick();
        assertTrue(shows(list, "赵晓燕"));
        assertTrue(!AppDriver.texts(list).contains("王建国"));
    }

    /** Picks 内科, 心内科 in the list's department filter, then searches by the name; the page that comes back. */
    private static java.util.List<?> searchInCardiology(Activity list, com.brameria.oasismedical.myfuwu.adapter.PhoneDoctorListAdapter adapter, String name) {
        // hospital_container opens the department filter popup, whose right-hand list holds the
        // sub-departments.
        list.findViewById(R.id.hospital_container).performClick();
        ListView depts = shadowOf(SoftApplication.softApplication).getLatestPopupWindow().getContentView().findViewById(R.id.right_ListView);
        // More than one entry means the sub-departments have loaded. Index 1 is the department
        // named in the comment above.
        assertTrue(AppDriver.waitFor(() -> depts.getAdapter() != null && depts.getAdapter().getCount() > 1));
        // The current list object is kept, so the reload can be detected by identity: each load
        // hands the adapter a new list.
        java.util.List<?> all = adapter.getList();
        depts.performItemClick(null, 1, 1);
        // Waits until the filtered list replaces the earlier one.
        assertTrue(AppDriver.waitFor(() -> adapter.getList() != all));
        java.util.List<?> filtered = adapter.getList();
        ((EditText) list.findViewById(R.id.et_doctor_name)).setText(name);
        list.findViewById(R.id.iv_commit).performClick();
        // The name search must also load a new list. The identity check waits for it, even when
        // the result is empty.
        assertTrue(AppDriver.waitFor(() -> adapter.getList() != filtered));
        return adapter.getList();
    }

    @Test
    public void aDoctorSearchByNameKeepsTheChosenDepartment() {
        PhoneConsultActicity list = Robolectric.buildActivity(PhoneConsultActicity.class).setup().get();
        assertTrue(shows(list, "王建国"));
        // The name search keeps the chosen department, so the doctor matching "赵", who is outside
        // it, is not found, and the page is empty.
        assertEquals(0, searchInCardiology(list, list.adapter, "赵").size());
    }

    @Test
    public void aNurseSearchByNameKeepsTheChosenDepartment() {
        NursePhoneConsultActicity list = Robolectric.buildActivity(NursePhoneConsultActicity.class).setup().get();
        assertTrue(shows(list, "陈静"));
        // The nurse list shares the same filter and search path and must keep the department in
        // the same way.
        assertEquals(0, searchInCardiology(list, list.adapter, "陈").size());
    }

    @Test
    public void signedInUserOrdersAPhoneConsultAndSeesItInTheOrders() throws Exception {
        signIn(server);
        Activity room = workRoom("d1");
        tapMenu(room, "电话咨询");
        assertTrue(AppDriver.waitFor(() -> shadowOf(room).peekNextStartedActivity() != null));
        Activity form = AppDriver.next(room);
        assertTrue(form instanceof PhoneOrderWriteActicity);
        // A photo is added before filling in the form, so the order carries it to the server.
        AddCheckReportPictureInfoActicityTest.pickAPhoto(form);
        // The complaint text typed here is what the stored order is matched against below.
        Intent pay = fillAndSend(form, "最近常头晕");
        assertEquals(OasisMedicalPayActivity.class.getName(), pay.getComponent().getClassName());

        // The payment intent carries the new order's id, which is used to find the stored row.
        JSONObject order = server.store.find("doctor_phoneOrders", "orderid", pay.getStringExtra("orderid"));
        assertNotNull(order);
        // The account id is the signed-in patient's, and the charge of 30 comes from the selected
        // consult specification.
        assertEquals("OA20260101000100", order.getString("accountid"));
        assertEquals("30", order.getString("chargemoney"));
        assertEquals("最近常头晕", order.getString("diseasediscreption"));
        assertEquals(1, order.getJSONArray("photos").size()); // the picture sent with it

        Activity orders = Robolectric.buildActivity(PhoneConsultOrderActicity.class).setup().get();
        assertTrue(shows(orders, "王建国"));
        // The new, unpaid order appears in the order list with its doctor and a
        // waiting-for-payment status.
        assertTrue(AppDriver.texts(orders).contains("待付款"));
    }

    @Test
    public void aPhoneOrderToADoctorWithNoSpecificationsIsRefusedByTheServer() {
        signIn(server);
        Intent intent = new Intent(SoftApplication.softApplication, PhoneOrderWriteActicity.class);
        // Doctor d7001 has no consult specifications, so the form has none to select when it is
        // sent.
        intent.putExtra("doctorid", "d7001");
        intent.putExtra("doctorAccountid", "da7001");
        intent.putExtra("doctorName", "王医生");
        intent.putExtra("ordertype", "1005");
        Activity form = AppDriver.start(intent);
        assertTrue(shows(form, "王医生"));
        ((EditText) form.findViewById(R.id.edt_content)).setText("最近常头晕");
        form.findViewById(R.id.btn_commit).performClick();
        // Sending without a specification ends at this toast, and no payment screen is started.
        assertTrue(AppDriver.waitFor(() -> "请选择咨询规格".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
    }

    /** The doctor's ratings stand by their own bars; a signed-out user who sends the form is sent to sign in. */
    @Test
    public void aPhoneOrderFormShowsTheDoctorsRatingsAndSendsASignedOutUserToSignIn() {
        // No one signs in here, but the ratings still load, because the form asks for them for any
        // user.
        Intent intent = new Intent(SoftApplication.softApplication, PhoneOrderWriteActicity.class);
        intent.putExtra("doctorid", "d7001");
        intent.putExtra("ordertype", "1005");
        Activity form = AppDriver.start(intent);
        // Each satisfaction rate is shown in its own view: 97% for attitude and 96% for effect.
        assertTrue(AppDriver.waitFor(() -> "97%".equals(((android.widget.TextView) form.findViewById(R.id.tv_taidu_manyi)).getText().toString())));
        assertEquals("96%", ((android.widget.TextView) form.findViewById(R.id.tv_effect_manyi)).getText().toString());
        form.findViewById(R.id.btn_commit).performClick();
        // A signed-out send is turned to the WeChat sign-in screen instead of creating an order.
        assertEquals(WeiXinLoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneConsultIsRefusedWhenTheDoctorIsClosedOrNobodyIsSignedIn() {
        // First pass is signed out: the phone-consult entry goes straight to sign-in, before any
        // check of the doctor.
        Activity room = workRoom("d2");
        tapMenu(room, "电话咨询");
        assertEquals(WeiXinLoginActivity.class.getName(),
                shadowOf(room).getNextStartedActivity().getComponent().getClassName());

        signIn(server);
        // Second pass is signed in: the same entry for doctor d2 shows an alert that he has paused
        // phone consults.
        Activity room2 = workRoom("d2");
        tapMenu(room2, "电话咨询");
        assertTrue(AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("暂停了电话咨询"));
        // A refused consult must start no screen.
        assertEquals(null, shadowOf(room2).getNextStartedActivity());
    }

    @Test
    public void nurseListLeadsToANursePhoneConsultOrder() {
        signIn(server);
        Activity list = Robolectric.buildActivity(NursePhoneConsultActicity.class).setup().get();
        ListView lv = list.findViewById(R.id.xlv_list);
        assertTrue(shows(list, "陈静"));
        // The first nurse row sits right after the header rows.
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        Activity room = AppDriver.next(list);
        assertTrue(room instanceof NurseWorkRoomActivity);
        assertTrue(shows(room, "伤口护理、PICC维护"));

        tapMenu(room, "电话咨询");
        // Unlike the doctor path, the nurse workroom starts the form with no awaited request, so
        // it is taken at once.
        Activity form = AppDriver.next(room);
        assertTrue(form instanceof PhoneOrderWriteActicity);
        assertTrue(shows(form, "陈静"));
        Intent pay = fillAndSend(form, "换药咨询");
        JSONObject order = server.store.find("doctor_phoneOrders", "orderid", pay.getStringExtra("orderid"));
        // A nurse's order stores her as the staff member with stafftype "1006" and a charge of 20,
        // where the doctor path gave 30.
        assertEquals("n1", order.getString("staffid"));
        assertEquals("1006", order.getString("stafftype"));
        assertEquals("20", order.getString("chargemoney"));
    }

    @Test
    public void followingADoctorListsHimInMyFollowedDoctors() {
        signIn(server);
        Intent intent = new Intent(SoftApplication.softApplication, DoctorOrNurseDetailActivity.class);
        // guanzhu true and isDoc true open the detail page for doctor d1 with following on offer.
        intent.putExtra("guanzhu", true);
        intent.putExtra("id", "d1");
        intent.putExtra("isDoc", true);
        Activity detail = AppDriver.start(intent);
        assertTrue(shows(detail, "王建国"));

        // rl_book stores the follow and then opens the followed-staff list. The store is checked
        // before moving to that screen.
        detail.findViewById(R.id.rl_book).performClick();
        assertTrue(AppDriver.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        JSONObject follow = server.store.find("doctor_follows", "followid", "d1");
        // The follow belongs to customer c100, the account the sign-in above resolves to.
        assertEquals("c100", follow.getString("customerid"));
        Activity mine = AppDriver.next(detail);
        // The class is compared by its simple name.
        assertEquals("MyDocOrNurGuanZhuListActivity", mine.getClass().getSimpleName());
        assertTrue(shows(mine, "王建国"));
    }

    /** Opens the screen's calendar and turns it back to December 2026; answers the month's title. */
    private static android.widget.TextView turnToDecember(Activity screen) {
        // tv_time opens the calendar view, and the month title fills in once it is shown.
        screen.findViewById(R.id.tv_time).performClick();
        android.widget.TextView month = screen.findViewById(R.id.tv_year_month);
        assertTrue(AppDriver.waitFor(() -> month.getText().length() > 0));
        // Steps back one month per pass while the shown month is after December 2026. From March
        // 2027 that is three taps: February, January, then December. In December 2026 or earlier,
        // nothing is tapped.
        for (java.time.YearMonth m = java.time.YearMonth.now(); m.isAfter(java.time.YearMonth.of(2026, 12)); m = m.minusMonths(1)) {
            screen.findViewById(R.id.btn_before).performClick();
        }
        return month;
    }

    /** Doctor d1's detail page, its calendar turned to December 2026 once his slot of the 20th is marked. */
    private Activity hisDecember() {
        signIn(server);
        Intent intent = new Intent(SoftApplication.softApplication, DoctorOrNurseDetailActivity.class);
        // This screen takes its id as "docId", while the follow test above used "id".
        intent.putExtra("docId", "d1");
        Activity detail = AppDriver.start(intent);
        android.widget.TextView month = turnToDecember(detail);
        android.widget.GridView days = detail.findViewById(R.id.gv_list);
        // Both the month title and the 20th's free mark are awaited, because the schedule arrives
        // after the month turns.
        assertTrue(AppDriver.waitFor(() -> "2026年12月".contentEquals(month.getText()) && day(days, 20).contains("可约")));
        return detail;
    }

    @Test
    public void aDoctorsCalendarMarksHisFreeDayAndTheDayShowsItsTimes() {
        android.widget.GridView days = hisDecember().findViewById(R.id.gv_list);
        // The cell view is built from the adapter and clicked, which opens the dialog of that
        // day's times.
        days.getAdapter().getView(cell(days, 20), null, days).performClick();
        assertTrue(AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && AppDriver.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .containsAll(java.util.Arrays.asList("08:00-12:00", "余1"))));
    }

    @Test
    public void hisSessionsAtAClinicShowOnADoctorsCalendar() {
        Activity detail = hisDecember();
        android.widget.GridView days = detail.findViewById(R.id.gv_list);
        // the 22nd, a Tuesday: only his daily morning at 朝阳社区诊所, which the clinic's page books too
        days.getAdapter().getView(cell(days, 22), null, days).performClick();
        // On the 22nd the morning shows two remaining places.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .containsAll(java.util.Arrays.asList("08:00-12:00", "余2"))));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.GridView) dialog.findViewById(R.id.gv_book_time)).performItemClick(null, 0, 0);
        Activity order = AppDriver.next(detail);
        assertTrue(order instanceof OrderDocActivity && AppDriver.texts(order).contains("朝阳社区诊所"));
    }

    @Test
    public void theDayPickedStaysMarkedWhenHisCalendarComesBackToItsMonth() {
        Activity detail = hisDecember();
        android.widget.GridView days = detail.findViewById(R.id.gv_list);
        android.widget.TextView month = detail.findViewById(R.id.tv_year_month);
        // The 20th is picked, then the calendar goes to January 2027 and back to December 2026.
        days.getAdapter().getView(cell(days, 20), null, days).performClick();
        detail.findViewById(R.id.btn_next).performClick();
        assertTrue(AppDriver.waitFor(() -> "2027年1月".contentEquals(month.getText())));
        detail.findViewById(R.id.btn_before).performClick();
        assertTrue(AppDriver.waitFor(() -> "2026年12月".contentEquals(month.getText())));
        android.view.View picked = days.getAdapter().getView(cell(days, 20), null, days).findViewById(R.id.rl_bg);
        // A freshly built view of the 20th must still carry the picked colour tc_ff8a00 after the
        // month changes.
        assertEquals(detail.getResources().getColor(R.color.tc_ff8a00), ((android.graphics.drawable.ColorDrawable) picked.getBackground()).getColor());
    }

    /** The calendar's cell of that day of the month. */
    private static int cell(android.widget.GridView days, int day) {
        // A linear scan of the grid's items that returns the first one whose day matches. If no
        // item matches it returns -1, so callers first wait for the month to be shown.
        for (int i = 0; i < days.getAdapter().getCount(); i++) {
            if (((com.brameria.oasismedical.myfuwu.bean.CalendarDateVo.CalendarDayVo) days.getAdapter().getItem(i)).day == day) {
                return i;
            }
        }
        return -1;
    }

    /** The texts of the calendar's cell of that day. */
    private static java.util.List<String> day(android.widget.GridView days, int day) {
        // A fresh view is built for the cell, so its texts are current even if the grid has not
        // laid it out.
        return AppDriver.texts(days.getAdapter().getView(cell(days, day), null, days));
    }

    /** Starts the booking of doctor d1 from his schedule list, picks the slot and books it for the signed-in user. */
    private Activity bookFirstSlot() {
        com.brameria.oasismedical.myfuwu.bean.YiShengItemBean doctor = new com.brameria.oasismedical.myfuwu.bean.YiShengItemBean();
        doctor.doctorid = "d1";
        doctor.accountid = "da1";
        // stafftype "1005" and preordertype "1106" open YuYueYiShengActivity as a doctor booking.
        doctor.stafftype = "1005";
        doctor.name = "王建国";
        doctor.deptname = "心内科";
        Intent intent = new Intent(SoftApplication.softApplication, YuYueYiShengActivity.class);
        intent.putExtra("bean", doctor);
        intent.putExtra("preordertype", "1106");
        Activity slots = AppDriver.start(intent);
        ListView lv = slots.findViewById(R.id.xlistview);
        // Waits for the first schedule row beyond headers and footers, and taps it.
        assertTrue(AppDriver.waitFor(() -> lv.getAdapter().getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount()));
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        Activity details = AppDriver.next(slots);
        assertTrue(details instanceof ZhenLiaoNewXinXi);
        // Waiting for the family member's name also lets the members list lay out, which
        // getChildAt(0) below needs.
        assertTrue(shows(details, "李小明"));
        ListView members = details.findViewById(R.id.customListview);
        // The first family member is picked as the patient, then tv_tet_btn submits the booking.
        members.getChildAt(0).performClick();
        details.findViewById(R.id.tv_tet_btn).performClick();
        return details;
    }

    @Test
    public void bookingADoctorsSlotIsStoredAndAFullSlotIsRefused() {
        signIn(server);
        Activity details = bookFirstSlot();
        assertTrue(AppDriver.waitFor(() -> shadowOf(details).peekNextStartedActivity() != null));
        // The short class name is stripped of any package prefix by the regex, leaving the bare
        // activity name.
        assertEquals("YuYueOrderOkActivity", shadowOf(details).getNextStartedActivity().getComponent().getShortClassName()
                .replaceAll(".*\\.", ""));
        // The booking is stored against schedule s1, for customer c100 and staff d1.
        JSONObject booking = server.store.find("bookings", "scheduleid", "s1");
        assertEquals("c100", booking.getString("customerid"));
        assertEquals("d1", booking.getString("staffid"));

        // A second booking of the same slot must be refused with a toast.
        Activity again = bookFirstSlot();
        assertTrue(AppDriver.waitFor(() -> "预约失败，该时间已经被预约了！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        // Exactly one booking for s1 remains, so the refused attempt stored nothing.
        assertEquals(1, server.store.list("bookings").stream().filter(b -> "s1".equals(((JSONObject) b).getString("scheduleid"))).count());
    }

    @Test
    public void workroomCommentTabShowsTheDoctorsComments() {
        Activity room = workRoom("d1");
        assertTrue(shows(room, "王建国"));
        room.onWindowFocusChanged(true); // the window gets focus once shown, as on a device
        // tv_usercomment switches the workroom to its comment tab, whose content loads afterwards.
        room.findViewById(R.id.tv_usercomment).performClick();
        assertTrue(shows(room, "王医生讲得很清楚。"));
    }

    @Test
    public void bookingAtTheWorkroomsPlaceIsListedInMyBookings() throws Exception {
        // This test signs in through SignedInUser instead of the SignInTest flow.
        com.brameria.oasismedical.myhonghua.activity.SignedInUser.signIn();
        Activity room = workRoom("d1");
        tapMenu(room, "门诊预约");
        Activity home = AppDriver.next(room);
        assertTrue(home instanceof DoctorWorkHomeActivity);
        ListView places = home.findViewById(R.id.listView_doctorWorkHome);
        // getChildCount > 0 means the list has laid out rows, not just received its adapter.
        assertTrue(AppDriver.waitFor(() -> places.getAdapter() != null && places.getChildCount() > 0));
        int renhe = 0; // his hospital, among his places
        // Row views are built from the adapter one by one until one shows the hospital text, so
        // the index does not depend on row order.
        while (!AppDriver.texts(places.getAdapter().getView(renhe, null, places)).contains("仁和医院")) {
            renhe++;
        }
        // That row's order button opens a popup of times, whose grid loads before confirming.
        places.getAdapter().getView(renhe, null, places).findViewById(R.id.item_doctorWorkHome_order).performClick();
        assertTrue(AppDriver.waitFor(() -> shadowOf(SoftApplication.softApplication).getLatestPopupWindow() != null));
        android.view.View pop = shadowOf(SoftApplication.softApplication).getLatestPopupWindow().getContentView();
        AdapterView<?> times = pop.findViewById(R.id.gridView_popWin_doctorWorkHome);
        assertTrue(AppDriver.waitFor(() -> times.getAdapter() != null));
        // This confirms the popup and opens OrderDocActivity with the slot shown.
        pop.findViewById(R.id.textView_popWin_doctorWorkHome).performClick();

        Activity order = AppDriver.next(home);
        assertTrue(order instanceof OrderDocActivity);
        assertTrue(AppDriver.texts(order).contains("08:00-12:00"));
        ((EditText) order.findViewById(R.id.et_symptom)).setText("胸闷两周");
        order.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppDriver.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null));
        Activity ok = AppDriver.next(order);
        assertTrue(ok instanceof YuYueOrderOkActivity);
        JSONObject booking = server.store.find("bookings", "symptomdesc", "胸闷两周");
        assertEquals("d1", booking.getString("staffid"));
        // The booking raises schedule s1's booked count from 0 to 1.
        assertEquals(1, server.store.find("doctor_schedules", "id", "s1").getIntValue("bookednum"));

        ok.findViewById(R.id.btn_my_yuyue).performClick();
        Activity mine = AppDriver.next(ok);
        assertTrue(AppDriver.waitFor(() -> {
            AppDriver.idleFor(50);
            // rows() reads every list row under the screen, laid out or not, and looks for the new
            // booking's id.
            return rows(mine.getWindow().getDecorView()).contains(booking.getString("preorderid"));
        }));
    }

    @Test
    public void aDayPickedOnTheWorkroomsCalendarOffersItsPlaceAndTime() throws Exception {
        com.brameria.oasismedical.myhonghua.activity.SignedInUser.signIn();
        Activity room = workRoom("d1");
        tapMenu(room, "门诊预约");
        Activity home = AppDriver.next(room);
        android.widget.TextView month = turnToDecember(home);
        // his free slot of 2026-12-20
        android.widget.GridView days = home.findViewById(R.id.gv_list);
        // A one-element array lets the lambda write the found index. It stays -1 until the 20th is
        // found.
        int[] cell = {-1};
        assertTrue(AppDriver.waitFor(() -> {
            // The loop only runs while the title reads December 2026, so cells of the month shown
            // before the turn are never taken.
            for (int i = 0; "2026年12月".contentEquals(month.getText()) && i < days.getAdapter().getCount(); i++) {
                // Each pass keeps the last index whose day is 20, so a later match replaces an
                // earlier one.
                cell[0] = ((com.brameria.oasismedical.myfuwu.bean.CalendarForWorkHome.CalendarDayVo) days.getAdapter().getItem(i)).day == 20 ? i : cell[0];
            }
            return cell[0] >= 0;
        }));
        android.view.View day = days.getAdapter().getView(cell[0], null, days);
        assertTrue(AppDriver.texts(day).contains("可约"));
        day.performClick();
        ListView places = home.findViewById(R.id.listView_doctorWorkHome_address);
        // That day offers two places. Row 0 is the hospital whose time is checked next.
        assertTrue(AppDriver.waitFor(() -> places.getAdapter() != null && places.getAdapter().getCount() == 2)); // and 朝阳社区诊所
        android.view.View place = places.getAdapter().getView(0, null, places);
        assertTrue(AppDriver.texts(place).containsAll(java.util.Arrays.asList("仁和医院", "可约时间：08:00-12:00")));
        place.findViewById(R.id.tv_item_workHome_calendarAddress_order).performClick();
        assertTrue(AppDriver.waitFor(() -> shadowOf(SoftApplication.softApplication).getLatestPopupWindow() != null));
        shadowOf(SoftApplication.softApplication).getLatestPopupWindow().getContentView().findViewById(R.id.tv_doctorWorkHome_go).performClick();

        Activity order = AppDriver.next(home);
        assertTrue(order instanceof OrderDocActivity);
        // The order screen receives the slot as productroomid, which is schedule s1.
        assertEquals("s1", order.getIntent().getStringExtra("productroomid"));
        assertTrue(AppDriver.texts(order).contains("08:00-12:00"));
    }

    @Test
    public void aDoctorWithNoFreeTimeTakesAnIntendedBooking() throws Exception {
        com.brameria.oasismedical.myhonghua.activity.SignedInUser.signIn();
        // Every schedule's booked count is set to 9 before the workroom loads, which leaves the
        // empty layout shown.
        server.store.list("doctor_schedules").forEach(s -> ((JSONObject) s).put("bookednum", 9)); // all his times taken
        Activity room = workRoom("d1");
        tapMenu(room, "门诊预约");
        Activity home = AppDriver.next(room);
        assertTrue(AppDriver.waitFor(() -> home.findViewById(R.id.lay_Empty).getVisibility() == android.view.View.VISIBLE));
        home.findViewById(R.id.tv_empty_workHome_order).performClick();
        android.view.View pop = shadowOf(SoftApplication.softApplication).getLatestPopupWindow().getContentView();
        // The clinic option opens a dialog of clinics inside the popup's flow. The popup stays
        // open for the description.
        pop.findViewById(R.id.popwin_workhome_empty_clinic).performClick();
        assertTrue(AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_servicetime) != null));
        ListView clinics = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_servicetime);
        // Row 1 is checked to be the clinic whose id, cl2, is stored below.
        assertTrue(AppDriver.texts(clinics.getAdapter().getView(1, null, clinics)).contains("海淀康复中心"));
        clinics.performItemClick(null, 1, 1);
        ((EditText) pop.findViewById(R.id.popwin_workHome_empty_describe)).setText("想请王医生看看胸闷");
        pop.findViewById(R.id.tv_workHome_empty_go).performClick();

        assertTrue(AppDriver.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        assertTrue(AppDriver.next(home) instanceof YuYueOkActivity);
        JSONObject intention = server.store.find("doctor_intentions", "comment", "想请王医生看看胸闷");
        assertEquals("d1", intention.getString("doctorid"));
        assertEquals("cl2", intention.getString("clinicid"));
        // The intention period was left untouched, so the stored value is the one the popup starts
        // with.
        assertEquals("一周内", intention.getString("intention"));
    }

    /** The texts of every row of the lists under the view, laid out or not. */
    private static String rows(android.view.View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                out.append(AppDriver.texts(list.getAdapter().getView(i, null, list)));
            }
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.append(rows(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The names of the doctors in the list's rows, once the list holds the given number of rows. */
    private static String listed(Activity list, int rows) {
        // The cast requires the screen to be a YiShengListActivity, whose adapter items carry a
        // name.
        YiShengListActivity screen = (YiShengListActivity) list;
        // Polls until the count is exactly the given number, so a reload that has not yet applied
        // a filter keeps it waiting.
        assertTrue(AppDriver.waitFor(() -> screen.adapter.getCount() == rows));
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            // Names are joined with single spaces and trimmed, so two rows give "A B" with no
            // trailing space.
            names.append(screen.adapter.getItem(i).name).append(' ');
        }
        return names.toString().trim();
    }

    /** Checks the filter box and taps the popup's row that shows the text. */
    private static void filter(Activity list, int box, String row) {
        // Delegates to DoctorListsTest.filter on the screen's decor view, where the filter popup's
        // rows can be found.
        DoctorListsTest.filter(list.getWindow().getDecorView(), box, row);
    }

    @Test
    public void specialistsAreFilteredByDepartmentAndTheChosenDistanceIsShown() {
        Intent intent = new Intent(SoftApplication.softApplication, ZhuanKeYiShengActivity.class);
        intent.putExtra("subjecttype", "1029");
        Activity list = AppDriver.start(intent);
        assertEquals("王建国 赵晓燕", listed(list, 2));
        // The department filter narrows the two specialists to one.
        filter(list, R.id.cb_keshi, "儿科");
        assertEquals("赵晓燕", listed(list, 1));
        filter(list, R.id.cb_juli, "5千米");
        // The distance box's label becomes the chosen row's text.
        assertEquals("5千米", ((android.widget.CheckBox) list.findViewById(R.id.cb_juli)).getText().toString());
    }

    @Test
    public void familyDoctorsAreFilteredByDistance() {
        Intent intent = new Intent(SoftApplication.softApplication, JiaTingYiShengActivity.class);
        intent.putExtra("subjecttype", "1028");
        Activity list = AppDriver.start(intent);
        assertEquals("王建国 赵晓燕", listed(list, 2));
        // A 1 km limit keeps only the nearer of the two family doctors.
        filter(list, R.id.cb_juli, "1千米");
        assertEquals("王建国", listed(list, 1));
    }

    @Test
    public void aHomeNursingOrderIsCancelledWithAReason() throws Exception {
        com.brameria.oasismedical.myhonghua.activity.SignedInUser.signIn();
        Intent intent = new Intent(SoftApplication.softApplication, NurseStayActivity.class);
        intent.putExtra("bookedid", "HB1");
        Activity order = AppDriver.start(intent);
        assertTrue(shows(order, "伤口护理"));
        order.findViewById(R.id.btn_right_cancle).performClick();
        assertTrue(AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
        // btn_right1 confirms the cancel dialog and opens the reasons screen.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_right1).performClick();

        Activity causes = AppDriver.next(order);
        assertTrue(causes instanceof CancelCauseActicity);
        ListView lv = causes.findViewById(R.id.lv_cause);
        assertTrue(AppDriver.waitFor(() -> lv.getAdapter() != null));
        // The second reason is checked. Its text is stored as the cancel comment.
        lv.setItemChecked(1, true);
        causes.findViewById(R.id.btn_cancle).performClick();
        JSONObject booked = server.store.find("bookings", "preorderid", "HB1");
        // Cancelling sets HB1's status to 3800.
        assertTrue(AppDriver.waitFor(() -> booked.getIntValue("status") == 3800));
        assertEquals("不需要了", booked.getString("cancelcomment"));
    }

    @Test
    public void anUnpaidHomeNursingOrderStaysUnpaidWhenWeChatPayFails() throws Exception {
        // HB2's order time is set to now before the screen loads it, so the order's age counts
        // from this moment.
        server.store.find("bookings", "preorderid", "HB2").put("ordertime", com.brameria.oasismedical.myhonghua.activity.MyYuYueTest.justNow());
        com.brameria.oasismedical.myhonghua.activity.SignedInUser.signIn();
        Intent intent = new Intent(SoftApplication.softApplication, NurseStayActivity.class);
        intent.putExtra("bookedid", "HB2");
        Activity order = AppDriver.start(intent);
        assertTrue(shows(order, "静脉输液"));
        order.findViewById(R.id.btn_right).performClick();
        Activity pay = AppDriver.next(order);
        assertTrue(pay instanceof OasisMedicalPayActivity);
        assertTrue(shows(pay, "150元"));
        ((RadioButton) pay.findViewById(R.id.rb_wx)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();
        // The WeChat pay result screen is started on the application context, so it is looked for
        // on the application's shadow.
        assertTrue(AppDriver.waitFor(() -> shadowOf(SoftApplication.softApplication).peekNextStartedActivity() != null));
        Activity result = AppDriver.start(shadowOf(SoftApplication.softApplication).getNextStartedActivity());
        // Started by hand, the result screen finishes at once.
        assertTrue(result instanceof com.brameria.oasismedical.wxapi.WXPayEntryActivity && result.isFinishing());
        // The failed payment leaves WXZF at -1. Setting it back to 1 matters because the static
        // value outlives this test.
        assertEquals(-1, SoftApplication.WXZF);
        SoftApplication.WXZF = 1;
        // The booking's pay status stays 1158.
        assertEquals(1158, server.store.find("bookings", "preorderid", "HB2").getIntValue("paystatus"));
    }

    @Test
    public void aHomeNursingOrdersTimeAndAddressAreChangedOnce() throws Exception {
        com.brameria.oasismedical.myhonghua.activity.SignedInUser.signIn();
        Intent intent = new Intent(SoftApplication.softApplication, NurseStayActivity.class);
        intent.putExtra("bookedid", "HB1");
        Activity order = AppDriver.start(intent);
        assertTrue(shows(order, "伤口护理"));
        // btn_left_replace asks for confirmation, and btn_right1 accepts and opens the change
        // form.
        order.findViewById(R.id.btn_left_replace).performClick();
        assertTrue(AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_right1).performClick();
        Activity change = AppDriver.next(order);
        assertTrue(change instanceof OrderReplaceInfomationActivity);

        change.findViewById(R.id.tv_address).performClick();
        Intent place = new Intent().putExtra("cityStr", "北京市").putExtra("name", "朝阳区望京街8号").putExtra("citycode", "110100");
        // The address picker's result is delivered by hand with RESULT_ADDRESS. The form joins
        // city and name into "北京市朝阳区望京街8号".
        shadowOf(change).receiveResult(shadowOf(change).getNextStartedActivity(), NewChooseAddressActivity.RESULT_ADDRESS, place);
        change.findViewById(R.id.tv_service_time).performClick();
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Month 11 is December, counted from 0.
        date.updateDate(2026, 11, 28);
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The time dialog opens only after the date is confirmed. Idling lets it appear before it
        // is read.
        AppDriver.idleFor(50);
        ((android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).updateTime(15, 0);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        change.findViewById(R.id.btn_submit).performClick();

        JSONObject booked = server.store.find("bookings", "preorderid", "HB1");
        // The change count goes to "1", and the begin time is stored with seconds, "2026-12-28
        // 15:00:00".
        assertTrue(AppDriver.waitFor(() -> "1".equals(booked.getString("motifytimes"))));
        assertEquals("2026-12-28 15:00:00", booked.getString("begintime"));
        assertEquals("北京市朝阳区望京街8号", booked.getString("bookaddress"));
    }

    @Test
    public void aFinishedHomeNursingOrderIsCommentedForTheNurse() throws Exception {
        com.brameria.oasismedical.myhonghua.activity.SignedInUser.signIn();
        Intent intent = new Intent(SoftApplication.softApplication, NurseStayActivity.class);
        intent.putExtra("bookedid", "HB3");
        Activity order = AppDriver.start(intent);
        assertTrue(shows(order, "评价"));
        // For finished order HB3, btn_middle is the comment button.
        order.findViewById(R.id.btn_middle).performClick();
        Activity comment = AppDriver.next(order);
        assertEquals("CommentYiShengActivity", comment.getClass().getSimpleName());
        assertTrue(shows(comment, "耐心细致"));
        AdapterView<?> tags = comment.findViewById(R.id.gv_tags);
        // Taps the first tag.
        tags.performItemClick(null, 0, 0);
        ((EditText) comment.findViewById(R.id.edt_content)).setText("换药很仔细。");
        comment.findViewById(R.id.btn_submit).performClick();
        // Commenting sets HB3's status to 3601.
        assertTrue(AppDriver.waitFor(() -> server.store.find("bookings", "preorderid", "HB3").getIntValue("status") == 3601));

        JSONObject c = server.store.find("doctor_comments", "bookedid", "HB3");
        assertEquals("n1", c.getString("staffid"));
        assertEquals("换药很仔细。", c.getString("content"));
        // Only a tag and text were given, so the stored attitude value of "91" is what the form
        // sends when its attitude is left alone.
        assertEquals("91", c.getString("attitudetype"));
    }

    @Test
    public void aPaidPhoneConsultIsCancelledFromMyOrders() {
        signIn(server);
        Activity orders = Robolectric.buildActivity(PhoneConsultOrderActicity.class).setup().get();
        assertTrue(shows(orders, "待通话"));
        // btn_right2 on paid order PO1 starts its cancellation.
        orders.findViewById(R.id.btn_right2).performClick();
        Activity cancel = AppDriver.next(orders);
        assertTrue(cancel instanceof PhoneCancelCauseActicity);
        ListView reasons = cancel.findViewById(R.id.lv_cause);
        // getChildCount > 0 means the reasons are laid out, which getChildAt(1) below needs.
        assertTrue(AppDriver.waitFor(() -> reasons.getAdapter() != null && reasons.getChildCount() > 0));
        ((android.widget.CheckBox) reasons.getChildAt(1).findViewById(R.id.cb_cause)).setChecked(true);
        cancel.findViewById(R.id.btn_cancle).performClick();
        assertTrue(AppDriver.waitFor(() -> shadowOf(cancel).peekNextStartedActivity() != null));
        assertEquals("CancelOrderOKActicity", AppDriver.next(cancel).getClass().getSimpleName());
        JSONObject order = server.store.find("doctor_phoneOrders", "orderid", "PO1");
        // Cancelling sets PO1's status to 1304 and stores the checked reason's text.
        assertEquals(1304, order.getIntValue("status"));
        assertEquals("不需要了", order.getString("cancelreason"));
    }

    /** Opens the home-nursing booking of nurse n1 with her slot s2, picks the slot and submits. */
    private Activity bookNurseSlot() {
        com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean nurse = new com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean();
        nurse.nurseid = "n1";
        nurse.name = "陈静";
        // bookprice, the slot's date and its time are the fields this form reads from the beans it
        // is given.
        nurse.bookprice = "80";
        com.brameria.oasismedical.myfuwu.bean.YiShengRiChengBean slot = new com.brameria.oasismedical.myfuwu.bean.YiShengRiChengBean();
        slot.id = "s2";
        slot.setdateformat = "2026-12-21";
        slot.amtime = "14:00-16:00";
        Intent intent = new Intent(SoftApplication.softApplication, OrderJiaTingHuLiActivity.class);
        intent.putExtra("bean", nurse);
        intent.putExtra("beans", new java.util.ArrayList<>(java.util.Arrays.asList(slot)));
        Activity form = AppDriver.start(intent);
        EditText address = form.findViewById(R.id.et_doornumber);
        // The address field fills in from the user's saved address. Waiting for it makes sure the
        // form has loaded before the slot is picked.
        assertTrue(AppDriver.waitFor(() -> "北京市东城区和平里2号".equals(address.getText().toString())));
        ListView slots = form.findViewById(R.id.lv_servertime);
        // The first slot sits right after the header rows.
        slots.performItemClick(null, slots.getHeaderViewsCount(), 0);
        form.findViewById(R.id.tv_submit).performClick();
        return form;
    }

    @Test
    public void homeNursingIsBookedAtTheSavedAddress() {
        signIn(server);
        Activity form = bookNurseSlot();
        assertTrue(AppDriver.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null));
        assertTrue(AppDriver.next(form) instanceof YuYueOrderOkActivity);
        JSONObject booking = server.store.find("bookings", "scheduleid", "s2");
        assertEquals("n1", booking.getString("staffid"));
        assertEquals("北京市东城区和平里2号", booking.getString("bookaddress"));
    }

    @Test
    public void aPaidPhoneConsultOffersTheDoctorsLineToCall() {
        signIn(server);
        Intent intent = new Intent(SoftApplication.softApplication, PayOrderOkActivity.class);
        intent.putExtra("orderid", "PO1");
        Activity ok = AppDriver.start(intent);
        assertTrue(AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The confirmation dialog shows the line to call.
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).toString().contains("01088886661"));
        // The dialog's confirm button is found by its text, since it is looked up within the
        // dialog's decor view.
        clickText(dialog.getWindow().getDecorView(), ok.getString(R.string.queding));
        Intent dial = shadowOf(SoftApplication.softApplication).getNextStartedActivity();
        // Confirming starts a dial intent with a tel: URI on that same number.
        assertEquals("tel:01088886661", dial.getData().toString());
    }

    private static void clickText(android.view.View v, String text) {
        // Every TextView whose whole text matches is clicked, not just the first one. Children are
        // searched depth first.
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            v.performClick();
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) v).getChildAt(i), text);
            }
        }
    }

    @Test
    public void medicalServiceDoctorsAreFilteredByHospital() {
        Activity list = Robolectric.buildActivity(YiLiaoFuWuActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.pullListView);
        // the first page: four of the five doctors
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter() != null
                && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 4));
        list.findViewById(R.id.button1).performClick();
        assertTrue(AppDriver.waitFor(() -> shadowOf(SoftApplication.softApplication).getLatestPopupWindow() != null));
        ListView hospitals = shadowOf(SoftApplication.softApplication).getLatestPopupWindow().getContentView()
                .findViewById(R.id.xListView1);
        // Idling lets the popup's hospital rows lay out, since only laid-out children are scanned
        // below.
        AppDriver.idleFor(50);
        for (int i = 0; i < hospitals.getChildCount(); i++) {
            if (AppDriver.texts(hospitals.getChildAt(i)).contains("和平医院")) {
                // The matching child view and its index are passed as the clicked view and
                // position.
                hospitals.performItemClick(hospitals.getChildAt(i), i, i);
            }
        }
        // The hospital filter leaves exactly one doctor.
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1));
        assertEquals("赵晓燕", ((com.brameria.oasismedical.myfuwu.bean.YiShengItemBean) rows.getAdapter()
                .getItem(rows.getHeaderViewsCount())).name);
    }

    @Test
    public void aWholeYuanPriceIsShownInTheMedicalServiceList() {
        // A bookprice of "50" must show as a whole number of yuan, "诊费:50元".
        server.store.find("doctor_doctors", "doctorid", "d1").put("bookprice", "50");
        Activity list = Robolectric.buildActivity(YiLiaoFuWuActivity.class).setup().get();
        assertTrue(shows(list, "诊费:50元"));
    }

    @Test
    public void aStarDoctorsFirstServiceOpensThePhoneOrderForm() {
        signIn(server);
        // A bare Activity hosts the adapter, so only the adapter's own click handling is tested.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.brameria.oasismedical.myfuwu.bean.ClinicDoctorResultsBean.StarDoctorListBean doctor =
                new com.brameria.oasismedical.myfuwu.bean.ClinicDoctorResultsBean().new StarDoctorListBean();
        doctor.setDoctorid("d1");
        doctor.setAccountid("da1");
        com.brameria.oasismedical.myfuwu.bean.ClinicDoctorResultsBean.StarDoctorListBean.DoctorServiceListsBean phone =
                doctor.new DoctorServiceListsBean();
        // canUse is the string "true", which marks the service as available.
        phone.setCanUse("true");
        doctor.setDoctorServiceLists(java.util.Arrays.asList(phone));
        com.brameria.oasismedical.myfuwu.adapter.ZhunJiaListAdapter adapter = new com.brameria.oasismedical.myfuwu.adapter.ZhunJiaListAdapter(host);
        adapter.setList(java.util.Arrays.asList(doctor));
        // The row view is built with a null parent, and its service list is found inside it.
        AdapterView<?> services = adapter.getView(0, null, null).findViewById(R.id.horizontiallistView);
        services.performItemClick(null, 0, 0);
        assertTrue(AppDriver.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null));
        Intent form = shadowOf(host).getNextStartedActivity();
        assertEquals(PhoneOrderWriteActicity.class.getName(), form.getComponent().getClassName());
        // The form receives the doctor's account id, taken from the bean.
        assertEquals("da1", form.getStringExtra("doctorAccountid"));
    }
}
