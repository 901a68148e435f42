/*
 * Tests the staff page that opens from the "my doctors" and "my nurses" lists, the two fragments
 * it hosts, paging of comments, and the screens that start from there. These are doctor and nurse
 * booking, commenting on a finished phone consult, the new workroom, and booking a nurse's chosen
 * slot. setUp takes the server before each test. myStaffPage signs in, stores a follow row for
 * customer 501 and opens the first entry of the list, so every page test starts from a followed
 * staff member. Submissions are checked by reading the server store afterwards. shows and signIn
 * come from DoctorsAndNursesTest and poll until a text appears.
 */
package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brameria.oasismedical.myfuwu.activity.DoctorsAndNursesTest.shows;
import static com.brameria.oasismedical.myfuwu.activity.DoctorsAndNursesTest.signIn;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.myfuwu.bean.DocOrNurseInfoBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengItemBean;
import com.brameria.oasismedical.myfuwu.bean.YiShengRiChengBean;
import com.brameria.oasismedical.myfuwu.fragment.DocterPresentFragment;
import com.brameria.oasismedical.myfuwu.fragment.UserVoalFragment;
import com.brameria.oasismedical.myhonghua.activity.MyYiShengActivty;
import com.brameria.oasismedical.myhonghua.activity.SignedInUser;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A doctor's or nurse's page and what it starts: detail, booking, workroom (new), comments. */
@RunWith(RobolectricTestRunner.class)
public class DoctorPagesTest {

    /**
     * Set fresh in setUp for each test. Tests write rows into its store before screens load, and
     * read rows from it after submissions.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
    }

    /** The signed-in user (customer 501) follows the staff member; "我的医生" (type 0) or "我的护士" (1) opens its page. */
    private Activity myStaffPage(String followtype, String followid, int type) throws Exception {
        // Signing in must come first, so that the list loads this user's follows.
        SignedInUser.signIn();
        JSONObject follow = new JSONObject();
        follow.put("customerid", "501");
        follow.put("followtype", followtype);
        follow.put("followid", followid);
        // The follow row has to be stored before MyYiShengActivty starts, because the list is
        // filled from the store when the screen loads.
        server.store.add("doctor_follows", follow);
        Intent intent = new Intent(SoftApplication.softApplication, MyYiShengActivty.class);
        intent.putExtra("type", type);
        Activity mine = AppDriver.start(intent);
        ListView lv = mine.findViewById(R.id.xListView);
        // Waits until the adapter holds at least one row beyond its headers and footers, which
        // means the followed staff member has loaded.
        assertTrue(AppDriver.waitFor(() -> lv.getAdapter().getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount()));
        // The first data row sits right after the header rows.
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        Activity page = AppDriver.next(mine);
        assertTrue(page instanceof YiShengDetailActivity);
        return page;
    }

    @Test
    public void myDoctorsPageShowsHisIntroAndCommentsAndIsUnfollowed() throws Exception {
        // Doctor d1 is followed with followtype "1035" and listed under type 0.
        Activity page = myStaffPage("1035", "d1", 0);
        assertTrue(shows(page, "王建国"));
        assertTrue(shows(page, "高血压、冠心病"));
        assertTrue(shows(page, "王医生讲得很清楚。"));
        // The total counts the single comment stored for d1.
        assertTrue(AppDriver.texts(page).contains("评价总数(1)条"));
        TextView follow = page.findViewById(R.id.tv_guanzhu);
        assertEquals("已关注", follow.getText().toString());
        // The fan count of 1 comes from the follow row that myStaffPage stored.
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_fensi_homepage)).getText().toString());

        page.findViewById(R.id.tv_yuyue).performClick();
        // getNextStartedActivity takes the intent without starting it, so only the target class
        // and the bean extra are checked.
        Intent book = shadowOf(page).getNextStartedActivity();
        assertEquals(YuYueYiShengActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("da1", ((YiShengItemBean) book.getSerializableExtra("bean")).accountid);

        // Tapping "已关注" unfollows. The label, the stored row and the fan count must all change
        // together.
        follow.performClick();
        assertTrue(AppDriver.waitFor(() -> "关注".equals(follow.getText().toString())));
        // Unfollowing deletes the follow row from the store, not just a flag on it.
        assertNull(server.store.find("doctor_follows", "followid", "d1"));
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_fensi_homepage)).getText().toString());
    }

    @Test
    public void theCommentsFragmentKeepsItsStaffWhenRecreated() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment synchronously, so it exists before recreate is called.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserVoalFragment("d1")).commitNow();
        // recreate() destroys the activity, and the fragment manager rebuilds the fragment without
        // calling this constructor. The staff id "d1" must come back through the restored state,
        // or the comments would not load.
        host.recreate();
        assertTrue(shows(host.get(), "王医生讲得很清楚。"));
    }

    @Test
    public void theIntroFragmentKeepsItsNurseTitleWhenRecreated() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // false selects the nurse variant, and it has to survive recreation just as the staff id
        // does above.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DocterPresentFragment(false)).commitNow();
        host.recreate();
        assertTrue(AppDriver.texts(host.get()).contains("护士擅长"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCommentsLineRunsTheHeightOfItsText() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserVoalFragment("d1")).commitNow();
        assertTrue(shows(host, "王医生讲得很清楚。"));
        TextView comment = host.findViewById(R.id.xListView_user_fragment).findViewById(R.id.tv_comment);
        View line = ((View) comment.getParent().getParent()).findViewById(R.id.tv_line);
        // The timeline line must be exactly the comment's height plus 150 pixels. With the comment
        // measured at, say, 60 px, the line would be 210 px tall.
        assertEquals(comment.getHeight() + 150, line.getLayoutParams().height);
    }

    @Test
    public void moreCommentsThatFailToLoadStopLoadingAndLoadOnRetry() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Adds ten clones of d1's stored comment, each with its own content, for 11 in all.
            // Cloning leaves the original row unchanged.
            server.store.add("doctor_comments", server.store.find("doctor_comments", "staffid", "d1").clone().fluentPut("content", "评价" + i));
        }
        Activity page = myStaffPage("1035", "d1", 0);
        assertTrue(shows(page, "评价总数(11)条"));
        ListView list = page.findViewById(R.id.xListView_user_fragment);
        // The load-more footer is read from the list's private mFooterView field, since it has no
        // id of its own.
        TextView more = org.robolectric.util.ReflectionHelpers.getField(list, "mFooterView");
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) page.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, the click is refused before any request, so the label must still
        // read "查看更多".
        shadowOf(cm).setActiveNetworkInfo(null);
        more.performClick();
        assertEquals("查看更多", more.getText().toString());
        // The saved network info is restored, so the next click gets as far as the server.
        shadowOf(cm).setActiveNetworkInfo(network);
        String address = SoftApplication.softApplication.getAppInfo().serverAddress;
        // Nothing listens on port 1 of localhost, so this request fails and the app shows its
        // server-error toast. The footer must then go back to its idle label.
        SoftApplication.softApplication.getAppInfo().serverAddress = "http://127.0.0.1:1/";
        more.performClick();
        assertTrue(AppDriver.waitFor(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("查看更多", more.getText().toString());

        // With the real address restored, the retry loads the remaining comments.
        SoftApplication.softApplication.getAppInfo().serverAddress = address;
        more.performClick();
        // The wrapped adapter excludes the list's header and footer, so its count is the number of
        // loaded comments, which is all 11.
        assertTrue(AppDriver.waitFor(() -> ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 11));
    }

    @Test
    public void aNurseIsBookedForHomeNursingFromHerPage() throws Exception {
        // Nurse n1 is followed with followtype "1036" and listed under type 1.
        Activity page = myStaffPage("1036", "n1", 1);
        assertTrue(shows(page, "伤口护理、PICC维护"));
        page.findViewById(R.id.tv_yuyue).performClick();
        // The booking form starts only after a request completes, so the started intent is polled
        // for.
        assertTrue(AppDriver.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null));
        Activity form = AppDriver.next(page);
        assertTrue(form instanceof HuLiYuYueActivity);
        assertTrue(shows(form, "陈静"));
        assertTrue(AppDriver.texts(form).contains("张晓明"));

        form.findViewById(R.id.tv_bookdate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, so 11 is December and the date is 2026-12-28.
        date.updateDate(2026, 11, 28);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time dialog opens only after the date is confirmed. Idling lets it appear before
        // getLatestDialog reads it.
        AppDriver.idleFor(50);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) form.findViewById(R.id.et_address)).setText("北京市东城区和平里2号");
        ((EditText) form.findViewById(R.id.et_symptom)).setText("术后换药");
        form.findViewById(R.id.btn_submit).performClick();

        assertTrue(AppDriver.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null));
        assertTrue(AppDriver.next(form) instanceof YuYueOrderOkActivity);
        JSONObject booking = server.store.find("bookings", "symptomdesc", "术后换药");
        // The stored begin time joins the picked date and time: 2026-12-28 with 9:30 gives
        // "2026-12-28 09:30".
        assertEquals("2026-12-28 09:30", booking.getString("begintime"));
        assertEquals("北京市东城区和平里2号", booking.getString("bookaddress"));
        // The customer id comes from the signed-in user, not from anything typed into the form.
        assertEquals("501", booking.getString("customerid"));
    }

    @Test
    public void theFullCommentListIsTheDoctorsOrWithoutADoctorTheNurses() {
        YiShengItemBean doctor = new YiShengItemBean();
        doctor.doctorid = "d1";
        // The bean names both a doctor and a nurse. The full list then shows only the doctor's
        // comments.
        doctor.nurseid = "n1";
        Activity list = AppDriver.start(new Intent(SoftApplication.softApplication, MoreYiShengPingLunActivity.class)
                .putExtra("bean", doctor));
        assertTrue(shows(list, "王医生讲得很清楚。"));
        // The nurse's comment must be absent while a doctor id is set.
        assertTrue(!AppDriver.texts(list).contains("陈护士很耐心。"));

        YiShengItemBean nurse = new YiShengItemBean();
        // With no doctor id, the same screen falls back to the nurse's comments.
        nurse.nurseid = "n1";
        Activity hers = AppDriver.start(new Intent(SoftApplication.softApplication, MoreYiShengPingLunActivity.class)
                .putExtra("bean", nurse));
        assertTrue(shows(hers, "陈护士很耐心。"));
    }

    @Test
    public void aFinishedPhoneConsultIsCommentedForTheDoctor() {
        signIn(server);
        // Order PO1's status is set to 1303 before the order list loads, which makes its row offer
        // the comment button checked next.
        server.store.find("doctor_phoneOrders", "orderid", "PO1").put("status", 1303);
        Activity orders = Robolectric.buildActivity(PhoneConsultOrderActicity.class).setup().get();
        assertTrue(shows(orders, "去评价"));
        // btn_right1 is the row's "去评价" button. It opens UserCommentActicity for that order.
        orders.findViewById(R.id.btn_right1).performClick();
        Activity comment = AppDriver.next(orders);
        assertTrue(comment instanceof UserCommentActicity);
        assertTrue(shows(comment, "耐心细致"));
        assertTrue(AppDriver.texts(comment).contains("王建国"));

        ((RatingBar) comment.findViewById(R.id.rb_level)).setRating(5);
        ((RatingBar) comment.findViewById(R.id.rb_attitude)).setRating(4);
        ((CheckBox) ((ViewGroup) comment.findViewById(R.id.ll_tags)).getChildAt(0)).setChecked(true);
        ((EditText) comment.findViewById(R.id.et_content)).setText("解答很耐心。");
        // Submitting must store the comment and move the order's status on.
        comment.findViewById(R.id.btn_commit).performClick();
        JSONObject order = server.store.find("doctor_phoneOrders", "orderid", "PO1");
        // The order's status moves from 1303 to 1305 once the comment is stored.
        assertTrue(AppDriver.waitFor(() -> order.getIntValue("status") == 1305));
        JSONObject c = server.store.find("doctor_comments", "orderid", "PO1");
        assertEquals("d1", c.getString("staffid"));
        assertEquals("解答很耐心。", c.getString("content"));
        // The checked first tag is saved as the tag text, and the overall rating of 5 is saved as
        // leveltype.
        assertEquals("耐心细致", c.getString("tagdesc"));
        assertEquals(5, c.getIntValue("leveltype"));
        assertTrue(AppDriver.waitFor(comment::isFinishing)); // the answer reaches the screen after the stand-in stores it
    }

    @Test
    public void theNewWorkroomShowsTheDoctorAtTheClinicAndOrdersAPhoneConsult() {
        signIn(server);
        Intent intent = new Intent(SoftApplication.softApplication, DoctorWorkRoomNewActivity.class);
        intent.putExtra("doctorid", "d1");
        intent.putExtra("doctorphone", "13900000011");
        intent.putExtra("clinicid", "cl1");
        // usertype "0" opens the workroom as the patient side.
        intent.putExtra("usertype", "0");
        Activity room = AppDriver.start(intent);
        assertTrue(shows(room, "朝阳社区诊所"));
        assertTrue(AppDriver.texts(room).contains("高血压、冠心病"));
        // The satisfaction rate, the clinic and the specialty all come from doctor d1's stored
        // data.
        assertTrue(AppDriver.texts(room).contains("98%"));

        AdapterView<?> menu = room.findViewById(R.id.horizontiallistView);
        // The service menu always has three entries once loaded. Positions 1 and 2 are tapped
        // below.
        assertTrue(AppDriver.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getCount() == 3));
        menu.performItemClick(null, 2, 2);
        // The third entry is not available and only shows a toast, so the check runs with no wait.
        assertEquals("暂未开通", ShadowToast.getTextOfLatestToast());
        // The second entry leads to the phone-consult order form after a request, hence the poll
        // on the next started activity.
        menu.performItemClick(null, 1, 1);
        assertTrue(AppDriver.waitFor(() -> shadowOf(room).peekNextStartedActivity() != null));
        Activity form = AppDriver.next(room);
        assertTrue(form instanceof PhoneOrderWriteActicity);
        assertTrue(shows(form, "王建国"));
    }

    /**
     * The nurse's slot as DoctorOrNurseDetailActivity's time dialog hands it on (that screen offers booking to doctors
     * only, so the booking of a nurse's slot is started here as the screen that it names).
     */
    @Test
    public void aNursesChosenSlotIsBookedAndTakenOnce() {
        // Booking needs a signed-in user, and the stored booking's customer name comes from that
        // account.
        signIn(server);
        DocOrNurseInfoBean nurse = new DocOrNurseInfoBean();
        nurse.nurseid = "n1";
        nurse.name = "陈静";
        YiShengRiChengBean slot = new YiShengRiChengBean();
        slot.id = "s2";
        slot.splittime = "14:00-16:00";
        // clinicid is a number on the slot bean, while the clinic's display name travels
        // separately in clinicname.
        slot.clinicid = 101;
        slot.clinicname = "绿洲护理站";
        Intent intent = new Intent(SoftApplication.softApplication, OrderNurseActivity.class);
        intent.putExtra("bean", nurse);
        intent.putExtra("chooseDay", "2026-12-21");
        intent.putExtra("week", "星期一");
        intent.putExtra("setzhongwenDate", "2026年12月21日");
        intent.putExtra("serverTimeBean", slot);
        // The screen shows the nurse, the time range and the clinic straight from the extras,
        // before any request.
        Activity order = AppDriver.start(intent);
        assertTrue(AppDriver.texts(order).containsAll(java.util.Arrays.asList("陈静", "14:00-16:00", "绿洲护理站")));
        ((EditText) order.findViewById(R.id.et_symptom)).setText("术后换药");
        order.findViewById(R.id.btn_submit).performClick();

        assertTrue(AppDriver.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null));
        assertTrue(AppDriver.next(order) instanceof YuYueOrderOkActivity);
        JSONObject booking = server.store.find("bookings", "symptomdesc", "术后换药");
        assertEquals("1006", booking.getString("stafftype"));
        // The begin time joins chooseDay and the slot's splittime: "2026-12-21" and "14:00-16:00"
        // give "2026-12-21 14:00-16:00".
        assertEquals("2026-12-21 14:00-16:00", booking.getString("begintime"));
        // The customer name comes from the signed-in account, since the form only took a symptom.
        assertEquals("李梅", booking.getString("customername"));
        assertEquals("术后换药", booking.getString("symptomdesc"));

        // The same intent opens a fresh form for slot s2, which is now taken.
        Activity again = AppDriver.start(intent);
        again.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppDriver.waitFor(() -> "该时间已经被预约了".equals(ShadowToast.getTextOfLatestToast())));
        // A refused booking must not move on to the confirmation screen.
        assertNull(shadowOf(again).peekNextStartedActivity());
    }
}
