/*
 * Robolectric tests that drive the visit-booking screens against a stub server and check both what
 * the screens show and what the server stores. Each test starts the stub server through
 * AppDriver.server(), usually signs in, and starts an activity from an intent. It then polls with
 * AppDriver.waitFor until asynchronous answers reach the views. The clinic tests share clinicForm,
 * which walks from a clinic's page to the booking form, while the home-visit tests open
 * OrderDoctorChuZhenActivity directly with different extras. Outcomes are read from started
 * intents, toasts and the records in server.store.
 */
package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.server.StubServer;
import com.pridatec.oasismedical.widget.LoadingDialog;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Booking visits: a clinic doctor's slot, a doctor's home visit. */
@RunWith(RobolectricTestRunner.class)
public class VisitOrdersTest {

    /** From clinic cl1's page, takes tomorrow's first slot on to the booking form, once the form lists it. */
    private static Activity clinicForm() {
        // Sign-in happens before the activity starts, because the tests later expect the form to
        // carry the signed-in user's name and account.
        HealthRecordTest.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhenSuoDetailActivity.class);
        intent.putExtra("clinicId", "cl1");
        intent.putExtra("distance", "1.2km");
        Activity clinic = AppDriver.start(intent);
        ListView rows = clinic.findViewById(R.id.list);
        // Switches the page to tomorrow; the wait below expects two rows, and row 0 is then picked
        // as tomorrow's first slot.
        clinic.findViewById(R.id.tv_tomorrow).performClick();
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getCount() == 2));
        // A real row view is built with getView and passed to the click, together with position 0
        // and id 0.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        clinic.findViewById(R.id.tv_order).performClick();
        // AppDriver.next hands back the activity the order button started, and the next line
        // checks that it is the booking form.
        Activity form = AppDriver.next(clinic);
        assertTrue(form instanceof OrderZhenLiaoFuWuActivity);

        ListView slots = form.findViewById(R.id.doctor_chuzhen_lv);
        // Both conditions are polled together, so callers only get a form that already lists its
        // one slot and shows the expected doctor.
        assertTrue(AppDriver.waitFor(() -> slots.getAdapter().getCount() == 1 && AppDriver.texts(form).contains("王建国")));
        return form;
    }

    @Test
    public void clinicSlotIsBookedFromTheClinicsPage() {
        // The server is kept before clinicForm runs, so its store can be read once the booking has
        // gone through.
        StubServer server = AppDriver.server();
        Activity form = clinicForm();
        ListView slots = form.findViewById(R.id.doctor_chuzhen_lv);
        assertTrue(AppDriver.texts(form).contains("诊费:￥50.00"));
        assertEquals("王健康", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        // A null view is enough here; position 0 picks the only slot the form lists.
        slots.performItemClick(null, 0, 0);
        form.findViewById(R.id.tv_submit).performClick();
        // peekNextStartedActivity leaves the intent in place, so AppDriver.next can still take it
        // on the following line.
        assertTrue(AppDriver.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null));
        assertTrue(AppDriver.next(form) instanceof YuYueOrderOkActivity);

        // The stored booking is found by the signed-in user's account id.
        JSONObject booking = server.store.find("bookings", "accountid", "OA20260101000500");
        assertEquals("d1", booking.getString("staffid"));
        assertEquals("朝阳社区诊所", booking.getString("clinicname"));
        // LocalDate.toString gives yyyy-MM-dd, so the expected value is tomorrow's date, a space
        // and the slot's start, 08:00.
        assertEquals(LocalDate.now().plusDays(1) + " 08:00", booking.getString("begintime"));
        assertEquals("1001", booking.getString("customersexcode"));
        // Schedule s3, the slot that was booked, is expected to report 2 bookings afterwards.
        assertEquals(2, server.store.find("doctor_schedules", "id", "s3").getIntValue("bookednum"));
    }

    @Test
    public void aSlotTakenMeanwhileIsRefused() {
        StubServer server = AppDriver.server();
        Activity form = clinicForm();
        // The count is raised only after the form has loaded, so the slot still looks free on
        // screen but is refused at submit time.
        server.store.find("doctor_schedules", "id", "s3").put("bookednum", 3);
        ((ListView) form.findViewById(R.id.doctor_chuzhen_lv)).performItemClick(null, 0, 0);
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppDriver.waitFor(() -> "该时间已经被预约了".equals(ShadowToast.getTextOfLatestToast())));
        // getNextStartedActivity returns null, which shows no success screen was opened.
        assertNull(shadowOf(form).getNextStartedActivity());
        // No booking may be stored for this account at all.
        assertTrue(server.store.list("bookings").stream().noneMatch(b -> "OA20260101000500".equals(((JSONObject) b).getString("accountid"))));
    }

    @Test
    public void doctorsHomeVisitIsOrderedAndWaitsForPayment() {
        StubServer server = AppDriver.server();
        HealthRecordTest.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDoctorChuZhenActivity.class);
        intent.putExtra("typer", "0");
        intent.putExtra("stafftype", "1005");
        Activity form = AppDriver.start(intent);
        EditText name = form.findViewById(R.id.et_name);
        // Waits for the prefilled name and for the fee of 200 shown when the form opens.
        assertTrue(AppDriver.waitFor(() -> "王健康".equals(name.getText().toString()) && AppDriver.texts(form).contains("出诊费￥200")));

        // Opens the list of services; it must hold two entries before the second one (position 1)
        // is picked.
        form.findViewById(R.id.tv_change_departments).performClick();
        ListView doctors = form.findViewById(R.id.doctor_chuzhen_lv);
        assertTrue(AppDriver.waitFor(() -> doctors.getAdapter().getCount() == 2));
        doctors.performItemClick(null, 1, 1);
        // The picked service's name must now be shown on the form.
        assertTrue(AppDriver.texts(form).contains("康复医生上门"));

        // Opens the date and time picker dialog.
        form.findViewById(R.id.tv_servertime).performClick();
        assertTrue(AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view holds the day wheel as child 0 and the time wheel as child 1.
        android.view.ViewGroup wheels = (android.view.ViewGroup) shadowOf(picker).getView();
        NumberPicker day = (NumberPicker) wheels.getChildAt(0);
        NumberPicker time = (NumberPicker) wheels.getChildAt(1);
        // tomorrow, at 10:00 (today is listed first only while it still has a slot)
        String tomorrow = new java.text.SimpleDateFormat("MM月dd日 EEE").format(java.sql.Date.valueOf(LocalDate.now().plusDays(1)));
        // setValue takes an index, so the label's position in the displayed values is looked up
        // first.
        day.setValue(Arrays.asList(day.getDisplayedValues()).indexOf(tomorrow));
        // NumberPicker.setValue does not call the value-change listener, so the test calls it by
        // hand and the form reacts to the new day before a time is chosen.
        shadowOf(day).getOnValueChangeListener().onValueChange(day, 0, day.getValue());
        time.setValue(Arrays.asList(time.getDisplayedValues()).indexOf("10:00"));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the work queued by the confirm button a chance to run before the next click.
        AppDriver.idleFor(10);

        // Ticks the consent box before the order is sent.
        form.findViewById(R.id.cb_click).performClick();
        form.findViewById(R.id.tv_submit_new).performClick();
        assertTrue(AppDriver.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null));
        // getNextStartedActivity consumes the pay intent, which carries the new order's id.
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(OasisMedicalPayActivity.class.getName(), pay.getComponent().getClassName());

        // The stored order is found through the orderid extra, which ties the pay screen to the
        // record.
        JSONObject order = server.store.find("bookings", "orderid", pay.getStringExtra("orderid"));
        assertEquals("OA20260101000500", order.getString("accountid"));
        assertEquals("康复医生上门", order.getString("homecarebookedname"));
        // The charge is 300, not the 200 shown when the form opened, so it follows the service
        // picked afterwards.
        assertEquals("300", order.getString("chargemoney"));
        // Unlike the clinic booking's "08:00", this start time carries seconds.
        assertEquals(LocalDate.now().plusDays(1) + " 10:00:00", order.getString("begintime"));
        assertEquals("北京市朝阳区建国路1号", order.getString("bookaddress"));
        // The new order is left waiting for payment.
        assertEquals("待付款", order.getString("statusname"));
    }

    /** Without a birth date the home visit stops at it (the address is left empty too, the check that follows it). */
    @Test
    public void aHomeVisitWithoutABirthDateAsksForIt() {
        // The stub server is started even though its store is not read in this test.
        AppDriver.server();
        HealthRecordTest.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDoctorChuZhenActivity.class);
        // With flag 1 and id hv1 the form loads an existing visit, whose birth date appears below.
        intent.putExtra("flag", 1);
        intent.putExtra("id", "hv1");
        Activity form = AppDriver.start(intent);
        android.widget.TextView birth = form.findViewById(R.id.tv_service_user_age);
        // Waits for the loaded birth date, so clearing it next is not undone by a later answer.
        assertTrue(AppDriver.waitFor(() -> "1980-05-01".equals(birth.getText().toString())));
        birth.setText("");
        ((android.widget.TextView) form.findViewById(R.id.location_tv)).setText("");
        form.findViewById(R.id.tv_servertime).performClick();
        assertTrue(AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        // Confirms the picker with whatever it first offers.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleFor(10);
        form.findViewById(R.id.tv_submit_new).performClick();
        // Read straight after the click, with no wait, so the toast must be raised during the
        // click itself.
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
    }

    /** A signed-out user who sends the home visit without signing in is sent to sign in again. */
    @Test
    public void aSignedOutUserWhoSendsTheHomeVisitIsSentToSignIn() {
        // No sign-in here, so the user stays signed out.
        AppDriver.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDoctorChuZhenActivity.class);
        intent.putExtra("flag", 1);
        intent.putExtra("id", "hv1");
        // Opening the form signed out already starts the sign-in screen; getNextStartedActivity
        // consumes that intent, so the one checked at the end must come from submitting.
        Activity form = AppDriver.start(intent);
        assertEquals(com.brameria.oasismedical.login.activity.WeiXinLoginActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        ((EditText) form.findViewById(R.id.et_name)).setText("王健康");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900139000");
        ((android.widget.TextView) form.findViewById(R.id.tv_service_user_age)).setText("1980-05-01");
        ((android.widget.TextView) form.findViewById(R.id.location_tv)).setText("北京市朝阳区");
        // Every field was filled by hand just before, so submit can get past the form's own checks
        // to the sign-in step.
        form.findViewById(R.id.tv_servertime).performClick();
        assertTrue(AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idleFor(10);
        form.findViewById(R.id.cb_click).performClick();
        form.findViewById(R.id.tv_submit_new).performClick();
        assertTrue(AppDriver.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null));
        assertEquals(com.brameria.oasismedical.login.activity.WeiXinLoginActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** When the server can't be reached, the home visit's loading stops: on opening it, and on choosing a family member. */
    @Test
    public void theHomeVisitStopsLoadingWhenTheServerCantBeReached() {
        AppDriver.server();
        // The real address is saved so it can be restored before the second start.
        String address = SoftApplication.softApplication.getAppInfo().serverAddress;
        // Points requests at port 1 on the local host, where the connection is expected to fail.
        SoftApplication.softApplication.getAppInfo().serverAddress = "http://127.0.0.1:1/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDoctorChuZhenActivity.class);
        AppDriver.start(intent);
        // Right after the start, the latest dialog is the loading dialog, and it must close once
        // the request fails.
        Dialog opening = ShadowDialog.getLatestDialog();
        assertTrue(opening instanceof LoadingDialog);
        assertTrue(AppDriver.waitFor(() -> !opening.isShowing()));

        // The real address comes back so the second opening can load the family members.
        SoftApplication.softApplication.getAppInfo().serverAddress = address;
        HealthRecordTest.signIn();
        Activity form = AppDriver.start(intent);
        android.widget.GridView patients = form.findViewById(R.id.gv_patient_num);
        // Waits for one family member and for no dialog to be showing, so the dialog read after
        // the click is a new one.
        assertTrue(AppDriver.waitFor(() -> patients.getAdapter() != null && patients.getAdapter().getCount() == 1
                && !ShadowDialog.getLatestDialog().isShowing()));
        // Only the family-member request is sent to the failing address.
        SoftApplication.softApplication.getAppInfo().serverAddress = "http://127.0.0.1:1/";
        patients.performItemClick(null, 0, 0);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        assertTrue(AppDriver.waitFor(() -> !loading.isShowing()));
        // The failure also reports a server error toast.
        assertEquals("服务器异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theConsentTextOfTheHomeVisitOpensTheAgreement() {
        AppDriver.server();
        HealthRecordTest.signIn();
        Activity form = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), OrderDoctorChuZhenActivity.class));
        // Taps the consent text; the web screen starts synchronously, so no wait is needed.
        form.findViewById(R.id.tv_zhiqing).performClick();
        Intent web = shadowOf(form).getNextStartedActivity();
        assertEquals(com.brameria.oasismedical.myshequ.activity.WebActivityForHome.class.getName(), web.getComponent().getClassName());
        // The webInfo extra must point at the agreement page.
        assertTrue(web.getStringExtra("webInfo").contains("appuser/html/agree.html"));
    }
}
