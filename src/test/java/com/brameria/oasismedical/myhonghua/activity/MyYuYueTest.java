/*
 * Drives the booking, consult-history and home-care order screens under Robolectric against the
 * StubServer that AppDriver hands out, and checks both what the screens show and what the server's
 * store holds afterwards. signIn runs before each test: it fetches the server, restamps booking
 * HB2 and then signs in, so every test starts signed in. Tests that need other data edit store
 * records before building a screen, so that the screen's first load already sees the change. After
 * acting on a screen, a test reads the store again to confirm the request reached the server. Row
 * lookups go through the list's wrapped adapter, which rebinds fresh row views to read their
 * texts.
 */
package com.brameria.oasismedical.myhonghua.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myhonghua.bean.MyYuYueItemBean;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My bookings (list, detail, cancel) and the consult history. */
@RunWith(RobolectricTestRunner.class)
public class MyYuYueTest {

    /**
     * Set by signIn before each test; tests use it to seed records and to read back what the app
     * sent.
     */
    private StubServer server;

    /** The time now, as the server stand-in writes an order's time. */
    public static String justNow() {
        // A new formatter is built on each call, in the default time zone and locale, with a
        // 24-hour clock and seconds precision.
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** Lets the clock run a frame, so that lists lay out the rows of their new data. */
    private static boolean laidOut() {
        // Always returns true, so it can open an && chain inside a waitFor condition: the idling
        // then runs on each check, before the real condition is tested.
        AppDriver.idleFor(20);
        return true;
    }

    @Before
    public void signIn() throws Exception {
        // The store edit must come before any screen is built, so the booking lists already carry
        // the new order time.
        server = AppDriver.server();
        // the seeded prepaid booking to pay (HB2) was ordered just now: its half hour to pay runs
        server.store.find("bookings", "preorderid", "HB2").put("ordertime", justNow());
        // Signing in comes last, after the store has been prepared.
        SignedInUser.signIn();
    }

    @Test
    public void myBookingsAreListed() {
        MyYuYueActivity screen = Robolectric.buildActivity(MyYuYueActivity.class).setup().get();
        // The collection's toString is searched, so the id may be part of a longer text; the next
        // line needs an element that matches exactly.
        assertTrue(AppDriver.waitFor(() -> laidOut() && AppDriver.texts(screen).toString().contains("YY20261201")));
        assertTrue(AppDriver.texts(screen).contains("待确认"));
    }

    /** Taps the row of my bookings that holds the booking, once the list shows it; the screen that the row opens. */
    public static Activity openBooking(Activity mine, String preorderid) {
        // Looked up once; the adapter is read again on each check because it may not be set yet.
        android.widget.ListView lv = mine.findViewById(R.id.xListView);
        // A one-element array, because the lambda can only capture effectively final locals; it
        // stays -1 until a matching row is seen.
        int[] row = {-1};
        assertTrue(AppDriver.waitFor(() -> {
            // A null adapter skips the loop and leaves the condition false, so the wait goes on
            // until data arrives.
            for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
                Object item = lv.getAdapter().getItem(i);
                // Items that are not MyYuYueItemBean are skipped; a non-match keeps the earlier
                // value, so with duplicates the last matching position wins.
                row[0] = item instanceof MyYuYueItemBean && preorderid.equals(((MyYuYueItemBean) item).preorderid) ? i : row[0];
            }
            return row[0] >= 0;
        }));
        // The position found is an adapter position, passed with no view and an id of 0.
        lv.performItemClick(null, row[0], 0);
        return AppDriver.next(mine);
    }

    @Test
    public void aBookingsRowOpensItsOrderWhoseCancelNamesWhatWasBooked() {
        MyYuYueActivity mine = Robolectric.buildActivity(MyYuYueActivity.class).setup().get();
        // This booking opens the nurse-stay order screen, as the next assertion checks.
        Activity order = openBooking(mine, "YY20261201");
        assertTrue(order instanceof com.brameria.oasismedical.myfuwu.activity.NurseStayActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(order).contains("星河路1号")));
        assertTrue(AppDriver.texts(order).containsAll(java.util.Arrays.asList("待确认", "张晓明", "门诊地址:")));
        order.findViewById(R.id.btn_right_cancle).performClick();
        // The cancel dialog comes up after the click, so its type is polled rather than read at
        // once.
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.brameria.oasismedical.widget.DialogCancleOrder));
        // The confirm text carries the doctor's name, which is read from the order and not from
        // the row.
        assertEquals("确定取消王医生门诊预约订单吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aBookingsDetailShowsItAndCancelsIt() {
        // The bean carries only the preorderid; the doctor's name asserted below is not in it, so
        // the detail screen has to load that from the server by id.
        MyYuYueItemBean bean = new MyYuYueItemBean();
        bean.preorderid = "YY20261201";
        Intent intent = new Intent().setClassName("com.brameria.oasismedical", MyYuYueDetailActivity.class.getName());
        intent.putExtra("bean", bean);
        Activity detail = AppDriver.start(intent);
        TextView danhao = detail.findViewById(R.id.tv_danhao);
        assertTrue(AppDriver.waitFor(() -> "YY20261201".equals(danhao.getText().toString())));
        assertTrue(AppDriver.texts(detail).contains("王医生"));

        // The confirm button is found by its text from R.string.shi inside the dialog's decor
        // view, not by an id.
        detail.findViewById(R.id.tv_qxyy).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.shi));
        // The status change is polled in the store, since the cancel request completes after the
        // click returns.
        assertTrue(AppDriver.waitFor(() -> "3101".equals(
                server.store.find("bookings", "preorderid", "YY20261201").getString("status"))));
    }

    /**
     * Searches depth-first and does not stop at the first hit, so every TextView (buttons
     * included) whose text equals the given one exactly is clicked.
     */
    private static void clickText(android.view.View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) v).getChildAt(i), text);
            }
        }
    }

    @Test
    public void consultHistoryListsMyConsults() {
        ZiXunLiShiActivity screen = Robolectric.buildActivity(ZiXunLiShiActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> laidOut() && AppDriver.texts(screen).contains("孩子发烧三天怎么办")));
        assertTrue(AppDriver.texts(screen).contains("回复医生：王医生"));
    }

    @Test
    public void aConsultWithoutAStartTimeIsListedToo() {
        // The field is removed before the list is built, so the list's first load meets a consult
        // without it.
        server.store.find("honghuaConsults", "consultid", "ZX301").remove("begintime");
        ZiXunLiShiActivity screen = Robolectric.buildActivity(ZiXunLiShiActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> laidOut() && AppDriver.texts(screen).contains("孩子发烧三天怎么办")));
    }

    @Test
    public void aConsultOpensItsThreadAndTakesAReply() {
        ZiXunLiShiActivity list = Robolectric.buildActivity(ZiXunLiShiActivity.class).setup().get();
        android.widget.ListView lv = list.findViewById(R.id.xListView1);
        assertTrue(AppDriver.waitFor(() -> laidOut() && AppDriver.texts(list).contains("孩子发烧三天怎么办")));
        // ListView positions count any header views as well as data rows, which is why 1 rather
        // than 0 is clicked here.
        lv.performItemClick(null, 1, 0);
        Activity thread = AppDriver.next(list);
        assertTrue(thread instanceof ZiXunLiShiDetailActivity);
        assertTrue(AppDriver.waitFor(() -> laidOut() && AppDriver.texts(thread).contains("多喝水，体温超过38.5度请就医")));

        android.widget.EditText edit = thread.findViewById(R.id.edt_content);
        edit.setText("好的，谢谢医生");
        thread.findViewById(R.id.btn_huifu).performClick();
        // the box empties once the server took the reply, which then shows in the thread
        assertTrue(AppDriver.waitFor(() -> laidOut() && edit.getText().length() == 0
                && AppDriver.texts(thread).contains("好的，谢谢医生")));
        // Index 1 of details holds the reply just sent, after the thread's existing entry at index
        // 0.
        assertEquals("好的，谢谢医生", server.store.find("honghuaConsults", "consultid", "ZX301")
                .getJSONArray("details").getJSONObject(1).getString("content"));
    }

    @Test
    public void closingAConsultClosesItsThread() {
        ZiXunLiShiActivity list = Robolectric.buildActivity(ZiXunLiShiActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> laidOut() && AppDriver.texts(list).contains("孩子发烧三天怎么办")));
        ((android.widget.ListView) list.findViewById(R.id.xListView1)).performItemClick(null, 1, 0);
        Activity thread = AppDriver.next(list);
        assertTrue(AppDriver.waitFor(() -> laidOut() && AppDriver.texts(thread).contains("多喝水，体温超过38.5度请就医")));
        // The click sends the close; the result shows only after the server answers, hence the
        // wait that follows.
        thread.findViewById(R.id.ll_right).performClick();
        // the reply box gives way to the rating button once the server closed it
        assertTrue(AppDriver.waitFor(() -> thread.findViewById(R.id.pj_button).getVisibility() == android.view.View.VISIBLE));
        // The store, not only the screen, must record the consult as closed.
        assertEquals(1, server.store.find("honghuaConsults", "consultid", "ZX301").getIntValue("isclosed"));
    }

    @Test
    public void aClosedConsultIsCommentedAmongTheDoctorsComments() {
        // the consult was closed and waits for its comment
        com.alibaba.fastjson.JSONObject consult = server.store.find("honghuaConsults", "consultid", "ZX301");
        // Both fields are set before the list is built, so the thread opens in its closed state
        // with the rating button shown.
        consult.put("isclosed", 1);
        consult.put("status", "1185");
        ZiXunLiShiActivity list = Robolectric.buildActivity(ZiXunLiShiActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> laidOut() && AppDriver.texts(list).contains("孩子发烧三天怎么办")));
        ((android.widget.ListView) list.findViewById(R.id.xListView1)).performItemClick(null, 1, 0);
        Activity thread = AppDriver.next(list);
        assertTrue(AppDriver.waitFor(() -> laidOut() && AppDriver.texts(thread).contains("多喝水，体温超过38.5度请就医")));
        thread.findViewById(R.id.pj_button).performClick();
        // The cast fails the test with a ClassCastException if the rating button opens any other
        // screen.
        CommentYiShengActivity review = (CommentYiShengActivity) AppDriver.next(thread);
        ((android.widget.EditText) review.findViewById(R.id.edt_content)).setText("回复很及时");
        review.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppDriver.waitFor(review::isFinishing));
        // The comment is looked up by the consult it belongs to; staffid, content and the masked
        // name all come from the app's request.
        com.alibaba.fastjson.JSONObject comment = server.store.find("doctor_comments", "consultid", "ZX301");
        assertEquals("d7001", comment.getString("staffid"));
        assertEquals("回复很及时", comment.getString("content"));
        assertEquals("张**", comment.getString("name"));
    }

    /** The rows of the list in the first tab's fragment of a tabbed order screen, each as its texts. */
    public static java.util.List<java.util.List<String>> firstTabRowTexts(androidx.fragment.app.FragmentActivity screen) {
        // Takes the first fragment the manager holds, on the premise that it is the first tab's
        // page.
        return tabRowTexts(screen.getSupportFragmentManager().getFragments().get(0));
    }

    /** The rows of the list in a tab's fragment, each as its texts (none before the fragment has its view). */
    private static java.util.List<java.util.List<String>> tabRowTexts(androidx.fragment.app.Fragment tab) {
        java.util.List<java.util.List<String>> out = new java.util.ArrayList<>();
        // Before the fragment has its view there is nothing to read; the empty result lets a
        // waiting caller try again.
        if (tab.getView() == null) {
            return out;
        }
        android.widget.ListView lv = tab.getView().findViewById(R.id.xListView);
        // xListView wraps its adapter in a HeaderViewListAdapter; unwrapping leaves only data
        // rows, so headers and footers are not counted. The cast fails if the adapter is not
        // wrapped.
        android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for item i, so texts come
            // from the bound data and not from whatever rows are on screen.
            out.add(AppDriver.texts(rows.getView(i, null, lv)));
        }
        return out;
    }

    /** The row of the list in the first tab's fragment that shows the text. */
    private static android.view.View firstTabRow(androidx.fragment.app.FragmentActivity screen, String text) {
        // No null checks, unlike tabRowTexts: callers use it only after a wait has already seen
        // the rows.
        android.widget.ListView lv = screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.xListView);
        android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            android.view.View row = rows.getView(i, null, lv);
            // The returned row is a fresh view from getView, so clicking a child of it reaches the
            // listeners the adapter set on that view.
            if (AppDriver.texts(row).contains(text)) {
                return row;
            }
        }
        // Fails the test when no row shows the text.
        throw new AssertionError("no row " + text);
    }

    /** The texts of all the rows of the list in the first tab's fragment. */
    private static java.util.List<String> firstTabRows(androidx.fragment.app.FragmentActivity screen) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Flattens all rows into one list, so contains tells that some row shows a text, not which
        // row does.
        firstTabRowTexts(screen).forEach(out::addAll);
        return out;
    }

    @Test
    public void appointmentRegistrationsListTheDoctorBookings() {
        AppointmentRegisterListActivity screen = Robolectric.buildActivity(AppointmentRegisterListActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> firstTabRows(screen).contains("星河诊所")));
        assertTrue(firstTabRows(screen).contains("王医生"));
        assertTrue(firstTabRows(screen).contains("已预约"));
        assertTrue(!firstTabRows(screen).contains("陈静"));
    }

    @Test
    public void appointmentRegistrationsListEachBookingOnceWhenTheScreenComesBack() {
        com.alibaba.fastjson.JSONObject booking = server.store.find("bookings", "preorderid", "YY20261201");
        // Ten clones with ids YY20261212 to YY20261221 (10 + i for i = 2..11), giving 11 bookings
        // together with the original.
        for (int i = 2; i <= 11; i++) {
            server.store.add("bookings", booking.clone().fluentPut("preorderid", "YY202612" + (10 + i)));
        }
        org.robolectric.android.controller.ActivityController<AppointmentRegisterListActivity> screen =
                Robolectric.buildActivity(AppointmentRegisterListActivity.class).setup();
        // The first page shows 10 of the 11 bookings.
        assertTrue(AppDriver.waitFor(() -> firstTabRowTexts(screen.get()).size() == 10));
        android.widget.ListView lv = screen.get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.xListView);
        // The wrapped adapter's last position is the footer, so getCount() - 1 reaches it where
        // the unwrapped adapter would not.
        lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick(); // 查看更多
        assertTrue(AppDriver.waitFor(() -> firstTabRowTexts(screen.get()).size() == 11));
        // Pausing and resuming reloads the list, which the next wait looks for.
        screen.pause().resume();
        // A count different from 11 is taken as the reload after resume having landed.
        assertTrue(AppDriver.waitFor(() -> firstTabRowTexts(screen.get()).size() != 11));
        android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (int i = 0; i < rows.getCount(); i++) {
            // Set.add returns false for a bookedid already seen, so any booking listed twice fails
            // here.
            assertTrue(ids.add(((com.brameria.oasismedical.myhonghua.bean.AppintmentRegisterListBean) rows.getItem(i)).bookedid));
        }
    }

    @Test
    public void homeCareOrdersListTheNurseBookingToPay() {
        OrderHomeCareDoctorNurseActivity screen = Robolectric.buildActivity(OrderHomeCareDoctorNurseActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> firstTabRows(screen).contains("伤口护理")));
        // The rows' toString is the failure message, so a failing run shows what was listed.
        assertTrue(firstTabRows(screen).toString(), firstTabRows(screen).contains("待付款"));
        assertTrue(!firstTabRows(screen).contains("王医生"));
        // the prepaid booking not yet paid is to pay as well, with its pay button
        java.util.List<String> prepaid = firstTabRowTexts(screen).stream().filter(row -> row.contains("静脉输液")).findFirst().get();
        assertTrue(prepaid.toString(), prepaid.contains("待付款") && prepaid.contains("去支付"));
    }

    @Test
    public void eachHomeCareOrderTabListsTheOrdersOfItsState() {
        // the prepaid nursing booking (静脉输液) was paid; the served one is to pay, and one is finished
        server.store.find("bookings", "preorderid", "HB2").fluentPut("paystatus", 1159).put("paid", "150");
        OrderHomeCareDoctorNurseActivity screen = Robolectric.buildActivity(OrderHomeCareDoctorNurseActivity.class).setup().get();
        android.view.ViewGroup strip = screen.findViewById(R.id.my_service_navigation);
        // The strip's first child holds the tab views; tabs 1 to 3 are clicked in turn.
        android.view.ViewGroup tabs = (android.view.ViewGroup) strip.getChildAt(0);
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.my_service_fragment);
        // Entry tab - 1 lists the texts that the single row of tab 1, 2 or 3 must show.
        String[][] shown = {{"待付款", "伤口护理"}, {"待服务", "静脉输液"}, {"已完成", "伤口护理"}}; // 待付款, 未完成, 已完成
        for (int tab = 1; tab <= 3; tab++) {
            tabs.getChildAt(tab).performClick();
            // The page is read from the pager's adapter for the same position as the tab clicked.
            androidx.fragment.app.Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
            assertTrue(AppDriver.waitFor(() -> !tabRowTexts(page).isEmpty()));
            java.util.List<java.util.List<String>> rows = tabRowTexts(page);
            // Each tab must hold exactly one row, and that row must show both texts expected for
            // it.
            assertTrue(rows.toString(), rows.size() == 1 && rows.get(0).containsAll(java.util.Arrays.asList(shown[tab - 1])));
        }
    }

    @Test
    public void aNursingOrderWaitingForItsServiceTakesAFeeForTheNurse() {
        // the prepaid nursing booking was paid: it waits for its service
        com.alibaba.fastjson.JSONObject booking = server.store.find("bookings", "preorderid", "HB2");
        // Paid, so the booking waits for its service and its row offers the fee button.
        booking.put("paystatus", 1159);
        booking.put("paid", "150");
        OrderHomeCareDoctorNurseActivity screen = Robolectric.buildActivity(OrderHomeCareDoctorNurseActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> firstTabRows(screen).contains("静脉输液")));
        firstTabRow(screen, "静脉输液").findViewById(R.id.tv_button_order_hard_costs).performClick();
        // The dialog is polled until it is the one that has the fee choice, not just any dialog.
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_group_address) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_group_address).performClick(); // the first fee offered
        // peekNextStartedActivity leaves the intent in place, so AppDriver.next can still take it.
        assertTrue(AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity() != null));
        Activity pay = AppDriver.next(screen);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(pay).containsAll(java.util.Arrays.asList("静脉输液辛苦费", "10元"))));
        pay.findViewById(R.id.rb_balance).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        assertTrue(AppDriver.waitFor(pay::isFinishing));
        // The wallet balance is kept as a string with two decimals, read after the fee was paid
        // from the balance.
        assertEquals("258.50", server.store.find("honghuaWallets", "accountid", SignedInUser.ACCOUNT).getString("balance"));

        // A new screen reloads the orders, so the row must show the fee that was added.
        OrderHomeCareDoctorNurseActivity again = Robolectric.buildActivity(OrderHomeCareDoctorNurseActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> firstTabRows(again).contains("已加辛苦费10元")));
    }

    @Test
    public void aBookingsReadOnlyDetailShowsItsDoctorAndClinic() {
        MyYuYueItemBean bean = new MyYuYueItemBean();
        bean.preorderid = "YY20261201";
        Intent intent = new Intent().setClassName("com.brameria.oasismedical", YuYueOkDetailActivity.class.getName());
        intent.putExtra("bean", bean);
        Activity detail = AppDriver.start(intent);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(detail).contains("诊所：星河诊所")));
        assertTrue(AppDriver.texts(detail).contains("姓名：张晓明"));
        assertTrue(AppDriver.texts(detail).contains("预约日期：2026-12-20   09:00:00至10:00:00"));
    }

    @Test
    public void theAccountHomeOpensMyBookingsAndOffersTheServicePhone() {
        // A bare FragmentActivity hosts the fragment; commitNow adds it synchronously, so its view
        // exists on the next line.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.brameria.oasismedical.myhonghua.fragment.MyHongHuaFragment home = new com.brameria.oasismedical.myhonghua.fragment.MyHongHuaFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        home.getView().findViewById(R.id.me_yuyue).performClick();
        // getNextStartedActivity removes the intent it returns.
        Intent next = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(MyYuYueActivity.class.getName(), next.getComponent().getClassName());
        home.getView().findViewById(R.id.ll_right).performClick();
        // The call prompt is the latest AlertDialog; its message carries the service number.
        android.app.AlertDialog call = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog();
        assertEquals("是否拨打电话 4000000000", org.robolectric.Shadows.shadowOf(call).getMessage().toString());
    }
}
