/*
 * Drives the consultation application form end to end against the stub server. Each test signs in
 * or registers, sets the city code, builds the form activity and waits for the fee text, which
 * shows that the form's server data has arrived. Fields are then filled through their views.
 * Submission is awaited by watching for a started activity, and the stored record is read back
 * from the server's store to check what was sent. The first test follows the record into the order
 * list and the order detail, and fillApplication gives the last test two fresh forms built the
 * same way.
 */
package com.brameria.oasismedical.myhuizhen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.activity.RegisterTest;
import com.brameria.oasismedical.login.activity.SignInTest;
import com.brameria.oasismedical.myfuwu.activity.OasisMedicalPayActivity;
import com.brameria.oasismedical.myfuwu.imageloader.MyAdapter;
import com.brameria.oasismedical.myhuizhen.activity.GroupConsultationApplyForInfoListActivity;
import com.brameria.oasismedical.myhuizhen.activity.GroupOrderDetailActivity;
import com.brameria.oasismedical.myhuizhen.activity.OrderListActivity;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** A consultation application: an earlier patient, two report pictures, the address and dates; stored, paid for, listed,
 * and its detail shows the pictures and the application fee to pay. */
@RunWith(RobolectricTestRunner.class)
public class GroupConsultationApplyTest {

    @Test
    public void applicationIsStoredThenPaidForAndListed() throws Exception {
        StubServer server = AppDriver.server();
        SignInTest.signedIn("13900017001", SignInTest.PASSWORD); // the community user 7001
        // Set before the activity is built, so the value is already in place when setup runs.
        SharedPrefHelper.getInstance().setCityCode("110100");
        Activity apply = Robolectric.buildActivity(GroupConsultationApplyForInfoListActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(apply).contains("¥500") && AppDriver.texts(apply).contains("社区用户")));

        // the patient of an earlier consultation fills the patient's fields
        GridView patients = apply.findViewById(R.id.gv_group_patient_num);
        // Picking the first earlier patient fills the patient's other fields. The test types only
        // the name over it, so the ID card checked after submission must come from that patient.
        patients.performItemClick(patients.getChildAt(0), 0, 0);
        ((EditText) apply.findViewById(R.id.et_patient_name)).setText("王小明");
        ((EditText) apply.findViewById(R.id.et_group_contact_name)).setText("王大明");
        ((EditText) apply.findViewById(R.id.et_group_contact_phone)).setText("13900007002");
        ((EditText) apply.findViewById(R.id.et_patient_case_describe)).setText("反复头痛两周，夜间加重，伴有恶心，想请专家会诊。");
        ((CheckBox) apply.findViewById(R.id.checkBox_group_agree_flow)).setChecked(true);
        // the address from the server's list, then the first and last day
        apply.findViewById(R.id.tv_expect_adress_group_con_applyInfo).performClick();
        // Confirms the address dialog as it opens, taking whatever entry the server's list put
        // first; the stored address is checked after submission.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_group_address).performClick();
        apply.findViewById(R.id.tv_abort_group_time).performClick();
        // Opening the end field starts a chain of two date pickers. Each pass takes the newest
        // dialog, so the first confirm must already have shown the second picker, and idleFor
        // gives it time to appear before the next pass.
        for (int day : new int[] {10, 12}) {
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePicker months count from zero, so month 11 is the twelfth month. That is why the
            // stored start and end dates below carry month 12, with days 10 and 12.
            picker.updateDate(2026, 11, day);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppDriver.idleFor(10);
        }
        // two report pictures from the album
        GridView pictures = apply.findViewById(R.id.customGridView1);
        // Tapping the first picture cell opens a chooser dialog. Its textView1 entry launches the
        // album, and that intent is kept so a result can be returned to it.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.textView1).performClick();
        Intent album = shadowOf(apply).getNextStartedActivity();
        // The album screen never runs. The chosen paths go straight into MyAdapter's static
        // selection list and the returned Intent is empty, so the form must read that list rather
        // than the result data. Each file is a real 16×8 JPEG, which shown() later recognises by
        // its 2:1 shape.
        for (int i = 0; i < 2; i++) {
            File picture = File.createTempFile("report", ".jpg");
            ImageIO.write(new BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB), "jpg", picture);
            MyAdapter.mSelectedImage.add(picture.getPath());
        }
        // receiveResult delivers the result to the form as if the album had finished, matching it
        // to the intent that started the album.
        shadowOf(apply).receiveResult(album, Activity.RESULT_OK, new Intent());

        apply.findViewById(R.id.tv_group_submit_new).performClick();
        // peek leaves the started pay activity on the queue, so getNextStartedActivity below still
        // finds it.
        assertTrue(AppDriver.waitFor(() -> shadowOf(apply).peekNextStartedActivity() != null));
        // The record is looked up by patient name. Its card, address, dates and two image entries
        // show that the earlier patient, both dialogs and the uploaded pictures all reached the
        // request.
        JSONObject stored = server.store.find("shequConsultations", "customerName", "王小明");
        assertEquals("11010519491231002X", stored.getString("customerCard"));
        assertEquals("北京市朝阳区", stored.getString("consultationAddress"));
        assertEquals("2026-12-10", stored.getString("consultationStartDate"));
        assertEquals("2026-12-12", stored.getString("consultationEndDate"));
        assertEquals(2, stored.getJSONArray("imageMaterial").size());
        Intent pay = shadowOf(apply).getNextStartedActivity();
        assertEquals(OasisMedicalPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen must be opened for the very order id the server assigned to this record.
        assertEquals(stored.getString("orderId"), pay.getStringExtra("orderid"));

        Activity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(orders).contains("王小明")));

        // the order's detail shows both pictures, fetched from the addresses that the upload gave
        Intent intent = new Intent(apply, GroupOrderDetailActivity.class).putExtra("consultationId", stored.getString("consultationId"));
        // The detail is opened by the stored consultation id rather than by tapping the list, so
        // it loads the record straight from the server.
        Activity detail = Robolectric.buildActivity(GroupOrderDetailActivity.class, intent).setup().get();
        GridView grid = detail.findViewById(R.id.customGridView);
        // Each poll idles for 50 before checking, giving the picture loads time to finish. Both
        // cells must then hold a drawable of the shape that was sent.
        assertTrue(AppDriver.waitFor(() -> {
            AppDriver.idleFor(50);
            return grid.getChildCount() == 2 && shown(grid.getChildAt(0)) && shown(grid.getChildAt(1));
        }));
        // and, waiting for its application fee, offers it to pay
        assertEquals("¥500", ((android.widget.TextView) detail.findViewById(R.id.tv_order_price_group_order_detail)).getText().toString());
    }

    /** The cell shows a picture as wide as those sent (twice as wide as high). */
    private static boolean shown(View cell) {
        // Only the ratio of the intrinsic sizes is compared. A 16×8 upload passes because 16 == 2
        // × 8, while a missing image fails.
        Drawable picture = ((ImageView) cell.findViewById(R.id.iv_huizhen_image)).getDrawable();
        return picture != null && picture.getIntrinsicWidth() == 2 * picture.getIntrinsicHeight();
    }

    /** A user who has just registered through the app, with no earlier patient, types the patient in. */
    @Test
    public void newUsersApplicationIsStored() {
        StubServer server = AppDriver.server();
        // Registers a new account, so there are no earlier patients to pick and the patient is
        // typed in.
        RegisterTest.register(server, "13912340003", "newpass88");
        SharedPrefHelper.getInstance().setCityCode("110100");
        Activity apply = Robolectric.buildActivity(GroupConsultationApplyForInfoListActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(apply).contains("¥500")));
        ((EditText) apply.findViewById(R.id.et_patient_name)).setText("赵小天");
        EditText card = apply.findViewById(R.id.et_patient_ID_card);
        // setText does not move focus, so the card field's focus listener is called by hand first,
        // as a tap would call it, before the number is typed.
        card.getOnFocusChangeListener().onFocusChange(card, true);
        card.setText("11010519491231002X");
        ((EditText) apply.findViewById(R.id.et_patient_age)).setText("76");
        ((EditText) apply.findViewById(R.id.et_group_contact_name)).setText("赵大天");
        ((EditText) apply.findViewById(R.id.et_group_contact_phone)).setText("13912340003");
        ((EditText) apply.findViewById(R.id.et_patient_case_describe)).setText("双膝关节疼痛半年，上下楼梯加重，想请专家会诊。");
        ((CheckBox) apply.findViewById(R.id.checkBox_group_agree_flow)).setChecked(true);
        apply.findViewById(R.id.tv_group_submit_new).performClick();
        assertTrue(AppDriver.waitFor(() -> shadowOf(apply).peekNextStartedActivity() != null));
        JSONObject stored = server.store.find("shequConsultations", "customerName", "赵小天");
        // The record must carry the account id that registration gave the new user.
        assertEquals(server.store.find("accountUsers", "mobile", "13912340003").getString("accountid"),
                stored.getString("consultationAccountId"));
    }

    /** A second application, its choices left as the new form shows them, is not sent with the first one's. */
    @Test
    public void secondApplicationSendsTheFormsOwnChoices() {
        StubServer server = AppDriver.server();
        RegisterTest.register(server, "13912340004", "newpass88");
        SharedPrefHelper.getInstance().setCityCode("110100");
        // The first form gets the woman button and the radio_group_way_long_patient button, while
        // the second form keeps its defaults.
        Activity first = fillApplication("钱小红");
        first.findViewById(R.id.radio_sex_patient_woman).performClick();
        first.findViewById(R.id.radio_group_way_long_patient).performClick();
        first.findViewById(R.id.tv_group_submit_new).performClick();
        // taken off the queue, which every activity shares, so that the second wait is its own
        assertTrue(AppDriver.waitFor(() -> shadowOf(first).getNextStartedActivity() != null));
        // The first record must hold the sex code that choosing the woman button produces.
        assertEquals("1002", server.store.find("shequConsultations", "customerName", "钱小红").getString("customerSexCode"));

        Activity second = fillApplication("钱小明");
        second.findViewById(R.id.tv_group_submit_new).performClick();
        assertTrue(AppDriver.waitFor(() -> shadowOf(second).peekNextStartedActivity() != null));
        JSONObject stored = server.store.find("shequConsultations", "customerName", "钱小明");
        // The second form was left untouched, so its record must hold the default sex code and
        // consultationMode LOCALE, not the first form's choices.
        assertEquals("1001", stored.getString("customerSexCode"));
        assertEquals("LOCALE", stored.getString("consultationMode"));
    }

    /** A new application form with the patient, the contact and the case typed in. */
    private static Activity fillApplication(String patient) {
        Activity apply = Robolectric.buildActivity(GroupConsultationApplyForInfoListActivity.class).setup().get();
        // Waits for the fee text before typing, so the fields are filled only after the form's
        // data has loaded.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(apply).contains("¥500")));
        ((EditText) apply.findViewById(R.id.et_patient_name)).setText(patient);
        EditText card = apply.findViewById(R.id.et_patient_ID_card);
        card.getOnFocusChangeListener().onFocusChange(card, true);
        card.setText("11010519491231002X");
        ((EditText) apply.findViewById(R.id.et_patient_age)).setText("76");
        ((EditText) apply.findViewById(R.id.et_group_contact_name)).setText("钱大明");
        ((EditText) apply.findViewById(R.id.et_group_contact_phone)).setText("13912340004");
        ((EditText) apply.findViewById(R.id.et_patient_case_describe)).setText("双膝关节疼痛半年，上下楼梯加重，想请专家会诊。");
        ((CheckBox) apply.findViewById(R.id.checkBox_group_agree_flow)).setChecked(true);
        // Returns the form unsubmitted, so each caller can change choices before pressing submit.
        return apply;
    }
}
