/*
 * Tests the nursing order forms under Robolectric against the stub server that setUp stores for
 * each test. Orders are filled in through the forms' views: pickTime confirms the first time the
 * selector offers, agreeIfNight accepts the night-fee dialog when that time falls at night, and
 * oneKeyOrder combines these into a complete one-key order. A successful order starts
 * OasisMedicalPayActivity; its "bookedid" extra is the "preorderid" of the stored booking, which
 * the tests read back from the store. Other tests cover the booking's countdown and cancellation,
 * a failing server call, form checks, the sign-in redirect and the region picker.
 */
package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.myhonghua.activity.MyYuYueTest;
import com.brameria.oasismedical.myhonghua.activity.OrderHomeCareDoctorNurseActivity;
import com.brameria.oasismedical.myhonghua.activity.SignedInUser;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Nursing orders: one-key home nursing for a product, accompanied visits and addresses. */
@RunWith(RobolectricTestRunner.class)
public class NursingOrdersTest {

    /**
     * Assigned before each test so the tests and their assertions read the same store.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
    }

    /** Taps the screen's time field and confirms the first time the selector offers. */
    private static String pickTime(Activity form, int timeView) {
        form.findViewById(timeView).performClick();
        // A loading ProgressDialog can be the latest alert dialog, so the wait skips it until the
        // time selector's dialog is shown.
        assertTrue(AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleFor(50); // the dialog hands its button's click to the looper
        // The picked time is returned so callers can compare it with the stored booking and check
        // it for a night hour.
        return ((TextView) form.findViewById(timeView)).getText().toString();
    }

    /** Orders one-key home nursing of the product h1 for the signed-in user, at the first time offered, with a photo; the order's form. */
    private static Activity oneKeyOrder() throws Exception {
        // "flag" 1 and "id" h1 select the product to order; the name and price extras are shown on
        // the form.
        Intent intent = new Intent(SoftApplication.softApplication, OneKeyOrderNurProduceActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("id", "h1");
        intent.putExtra("name", "居家护理");
        intent.putExtra("bookprice", "200");
        Activity form = AppDriver.start(intent);
        ((EditText) form.findViewById(R.id.et_name)).setText("李梅");
        String time = pickTime(form, R.id.tv_servertime);
        ((EditText) form.findViewById(R.id.et_lianxiphone)).setText("13900139000");
        ((TextView) form.findViewById(R.id.et_position)).setText("北京市朝阳区");
        ((EditText) form.findViewById(R.id.et_position_detail)).setText("幸福路1号");
        ((CheckBox) form.findViewById(R.id.cb_click)).setChecked(true);
        // The photo comes from the shared helper of AddCheckReportPictureInfoActicityTest.
        AddCheckReportPictureInfoActicityTest.pickAPhoto(form);
        form.findViewById(R.id.tv_submit).performClick();

        // If the time is at night, a fee dialog appears after submit and blocks the order until it
        // is agreed to, so this must come before waiting for the payment screen.
        agreeIfNight(time);
        // peek leaves the started intent in place so the caller can still take it with
        // getNextStartedActivity.
        assertTrue(AppDriver.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null));
        return form;
    }

    @Test
    public void oneKeyNursingOrderForAProductIsStoredAndGoesToPayment() throws Exception {
        SignedInUser.signIn();
        Activity form = oneKeyOrder();
        String time = ((TextView) form.findViewById(R.id.tv_servertime)).getText().toString();
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(OasisMedicalPayActivity.class.getName(), pay.getComponent().getClassName());
        // The booking is found by its preorderid, which equals the payment intent's bookedid
        // extra.
        JSONObject booked = server.store.find("bookings", "preorderid", pay.getStringExtra("bookedid"));
        assertEquals(pay.getStringExtra("orderid"), booked.getString("orderid"));
        assertEquals("200", booked.getString("chargemoney"));
        assertEquals("李梅", booked.getString("customername"));
        assertEquals(time, booked.getString("begintime"));
        String photo = booked.getJSONArray("photos").getString(0);
        // The photo reference is reduced to the upload id by dropping everything up to the last
        // slash and the ".jpg" suffix: ".../u7.jpg" becomes "u7". The size 3 must match what
        // pickAPhoto supplies.
        assertEquals(3, server.store.find("uploads", "id", photo.replaceAll(".*/|\\.jpg", "")).getIntValue("size"));
    }

    @Test
    public void aNewNursingOrderOpensFromMyBookingsAndIsCancelledWhenItsTimeToPayRunsOut() throws Exception {
        SignedInUser.signIn();
        String bookedid = shadowOf(oneKeyOrder()).getNextStartedActivity().getStringExtra("bookedid");
        Activity mine = Robolectric.buildActivity(com.brameria.oasismedical.myhonghua.activity.MyYuYueActivity.class).setup().get();
        // MyYuYueTest.openBooking opens the booking with this id from the bookings list.
        Activity order = MyYuYueTest.openBooking(mine, bookedid);
        assertTrue(order instanceof NurseStayActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(order).containsAll(Arrays.asList("居家护理", "待付款", "李梅"))));
        // just ordered: half an hour to pay counts down
        String left = ((TextView) order.findViewById(R.id.tv_backtime)).getText().toString();
        // A fresh order shows 30:00 or a value just below it, 29:00 to 29:59, since a tick may
        // pass before the text is read; "29:58" matches.
        assertTrue(left, left.matches("30:00|29:[0-5]\\d"));

        // the half hour runs out unpaid (it was ordered 31 minutes ago): the order reads as cancelled, with nothing to pay
        server.store.find("bookings", "preorderid", bookedid).put("ordertime",
                new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 31 * 60 * 1000)));
        // Running the looper clock ahead lets the countdown reach zero and the screen refresh its
        // status.
        AppDriver.idleFor(31 * 60 * 1000);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(order).contains("已取消")));
        assertTrue(!order.findViewById(R.id.ll_two).isShown()); // 立即支付 is gone
        // The nursing orders list shows the same booking as cancelled, without the pay button
        // text.
        OrderHomeCareDoctorNurseActivity list = Robolectric.buildActivity(OrderHomeCareDoctorNurseActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> MyYuYueTest.firstTabRowTexts(list).stream()
                .anyMatch(row -> row.contains("居家护理") && row.contains("已取消") && !row.contains("去支付"))));
    }

    /** Agrees to the night fee when the chosen time is at night (20:00 to 08:00). */
    private static void agreeIfNight(String time) {
        // Characters 11 and 12 of the picked time are taken as the hour, so the time text must
        // have that layout.
        int hour = Integer.parseInt(time.substring(11, 13));
        // Night covers 20:00 up to 07:59: hour 21 counts as night, hour 8 does not.
        if (hour >= 20 || hour < 8) {
            assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.brameria.oasismedical.widget.DialogNightMoneyOrder));
            // The right button of the night-fee dialog agrees to the fee.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_right1).performClick();
        }
    }

    @Test
    public void accompaniedVisitAtAChosenHospitalIsStoredAndGoesToPayment() throws Exception {
        SignedInUser.signIn();
        Intent intent = new Intent(SoftApplication.softApplication, OrderAccompanyActivity.class);
        intent.putExtra("homecareid", "h1");
        // The hospital picker is opened for a result; its intent is the one the form asked for.
        intent.putExtra("stafftype", "1006");
        Activity form = AppDriver.start(intent);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(form).contains("居家护理")));

        form.findViewById(R.id.tv_hospital).performClick();
        // The picker is started for a result, so its intent is read from the for-result queue.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).getNextStartedActivity(); // the picker leaves the started screens
        // The picker activity is started from the form's request intent by hand, since Robolectric
        // does not launch it.
        Activity picker = AppDriver.start(asked.intent);
        android.widget.ListView hospitals = picker.findViewById(R.id.lv_hospital);
        assertTrue(AppDriver.waitFor(() -> hospitals.getAdapter().getCount() == 3));
        // The second hospital of the three is picked; its result is passed back to the form with
        // receiveResult.
        hospitals.performItemClick(null, 1, 1);
        shadowOf(form).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("安康医院", ((TextView) form.findViewById(R.id.tv_hospital)).getText().toString());

        ((EditText) form.findViewById(R.id.et_name)).setText("李梅");
        String time = pickTime(form, R.id.tv_time);
        ((EditText) form.findViewById(R.id.tv_phone)).setText("13900139000");
        ((CheckBox) form.findViewById(R.id.cb_click)).setChecked(true);
        form.findViewById(R.id.tv_submit).performClick();
        agreeIfNight(time);

        assertTrue(AppDriver.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null));
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(OasisMedicalPayActivity.class.getName(), pay.getComponent().getClassName());
        JSONObject order = server.store.find("bookings", "preorderid", pay.getStringExtra("bookedid"));
        assertEquals(pay.getStringExtra("orderid"), order.getString("orderid"));
        // The booking address is the chosen hospital's address.
        assertEquals("北京市海淀区安康街3号", order.getString("bookaddress"));
        int hour = Integer.parseInt(time.substring(11, 13));
        // The charge depends on the picked hour: at 21:00 it is "250", at 10:00 "200".
        assertEquals(hour >= 20 || hour < 8 ? "250" : "200", order.getString("chargemoney"));
    }

    /** Choosing a family member on the accompanied visit while the server can't be reached stops loading with 服务器异常. */
    @Test
    public void anAccompaniedVisitStopsLoadingWhenAFamilyMembersDetailsCantBeHad() {
        HealthRecordTest.signIn();
        Intent intent = new Intent(SoftApplication.softApplication, OrderAccompanyActivity.class);
        intent.putExtra("homecareid", "h1");
        Activity form = AppDriver.start(intent);
        android.widget.GridView patients = form.findViewById(R.id.gv_patient_num);
        // Waits until the family members have loaded and the loading dialog from that load has
        // closed.
        assertTrue(AppDriver.waitFor(() -> patients.getAdapter() != null && patients.getAdapter().getCount() > 0
                && !ShadowDialog.getLatestDialog().isShowing()));
        // The server address is pointed at a port that accepts no connections, so the next request
        // fails.
        SoftApplication.softApplication.getAppInfo().serverAddress = "http://127.0.0.1:1/";
        patients.performItemClick(null, 0, 0);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The member click starts a request and shows the loading dialog at once.
        assertTrue(loading instanceof com.pridatec.oasismedical.widget.LoadingDialog && loading.isShowing());
        assertTrue(AppDriver.waitFor(() -> !loading.isShowing()));
        // The loading dialog closes on the failure and a 服务器异常 toast is shown.
        assertEquals("服务器异常", ShadowToast.getTextOfLatestToast());
    }

    /** Without a birth date the one-key order stops at it (the address is left empty too, the check that follows it). */
    @Test
    public void aOneKeyOrderWithoutABirthDateAsksForIt() throws Exception {
        SignedInUser.signIn();
        Intent intent = new Intent(SoftApplication.softApplication, OneKeyOrderNurProduceActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("id", "h1");
        Activity form = AppDriver.start(intent);
        EditText birth = form.findViewById(R.id.et_age);
        // The birth date is prefilled from the signed-in user before it is cleared.
        assertTrue(AppDriver.waitFor(() -> "1985-06-01".equals(birth.getText().toString())));
        birth.setText("");
        ((EditText) form.findViewById(R.id.et_name)).setText("李梅");
        pickTime(form, R.id.tv_servertime);
        ((EditText) form.findViewById(R.id.et_lianxiphone)).setText("13900139000");
        form.findViewById(R.id.tv_submit).performClick();
        // With no birth date the form stops at that check and shows its toast, before the empty
        // address is ever checked.
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
    }

    /** The insurance row opens the insurance guide. */
    @Test
    public void theInsuranceRowOfTheOneKeyFormOpensTheGuide() throws Exception {
        SignedInUser.signIn();
        // No extras are needed; the insurance row works on an empty form.
        Activity form = AppDriver.start(new Intent(SoftApplication.softApplication, OneKeyOrderNurProduceActivity.class));
        form.findViewById(R.id.ll_baoxian).performClick();
        Intent web = shadowOf(form).getNextStartedActivity();
        assertEquals(com.brameria.oasismedical.myshequ.activity.WebActivityForHome.class.getName(), web.getComponent().getClassName());
        // The guide page is given as the "webInfo" extra, ending in the insurance page path.
        assertTrue(web.getStringExtra("webInfo").endsWith("/html/insurance.html"));
    }

    /** A user who has just registered through the app finds their saved contact phone on the one-key form. */
    @Test
    public void oneKeyFormShowsTheNewUsersContact() {
        // Registers and signs in a new user through RegisterTest, so the form loads that user's
        // contact phone.
        com.brameria.oasismedical.login.activity.RegisterTest.register(server, "13912340007", "newpass88");
        Intent intent = new Intent(SoftApplication.softApplication, OneKeyOrderNurProduceActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("id", "h1");
        Activity form = AppDriver.start(intent);
        EditText phone = form.findViewById(R.id.et_lianxiphone);
        assertTrue(AppDriver.waitFor(() -> "13912340007".equals(phone.getText().toString())));
    }

    /** A signed-out user who opens the one-key form is sent to sign in, and again when he sends it without signing in. */
    @Test
    public void aSignedOutUserOnTheOneKeyFormIsSentToSignIn() {
        Intent intent = new Intent(SoftApplication.softApplication, OneKeyOrderNurProduceActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("id", "h1");
        Activity form = AppDriver.start(intent);
        // With nobody signed in, opening the form starts LoginActivity2 at once.
        assertEquals(com.brameria.oasismedical.login.activity.LoginActivity2.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        ((EditText) form.findViewById(R.id.et_name)).setText("李梅");
        pickTime(form, R.id.tv_servertime);
        ((EditText) form.findViewById(R.id.et_lianxiphone)).setText("13900139000");
        ((EditText) form.findViewById(R.id.et_age)).setText("1985-06-01");
        ((TextView) form.findViewById(R.id.et_position)).setText("北京市朝阳区");
        ((CheckBox) form.findViewById(R.id.cb_click)).setChecked(true);
        form.findViewById(R.id.tv_submit).performClick();
        // Submitting the filled form while still signed out starts the sign-in screen again.
        assertTrue(AppDriver.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null));
        assertEquals(com.brameria.oasismedical.login.activity.LoginActivity2.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** The service address: the region is picked on the wheels from the regions that the app ships. */
    @Test
    public void theServiceAddressRegionIsPickedOnTheWheels() {
        Activity screen = AppDriver.start(new Intent(SoftApplication.softApplication, MyAddressActivity.class));
        TextView region = screen.findViewById(R.id.tv_address);
        region.performClick();
        // The region wheels are shown in a popup window; tv_finished_address confirms the current
        // selection.
        android.view.View wheels = shadowOf(SoftApplication.softApplication).getLatestPopupWindow().getContentView();
        wheels.findViewById(R.id.tv_finished_address).performClick();
        // The region comes from data shipped with the app, and the region confirmed starts with
        // 北京市.
        assertTrue(region.getText().toString().startsWith("北京市"));
    }
}
