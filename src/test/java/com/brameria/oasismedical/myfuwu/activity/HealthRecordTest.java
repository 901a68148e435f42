/*
 * Drives the health-record screens under Robolectric against the StubServer from
 * AppDriver.server(), signed in through signIn as the seeded user. Each test starts a screen with
 * an Intent, fills or taps its views, and waits with AppDriver.waitFor for the asynchronous load
 * before reading visible texts or the rows in the stub server's store. Many tests write on one
 * screen and read back on a freshly started one, so the write must be finished first; the editing
 * activity reporting isFinishing is taken as that signal. openMeasurements, text and
 * completeMyRecord share the navigation that several tests repeat. The last test calls the menu
 * parser directly, with no server and no sign-in.
 */
package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.login.activity.SignInTest;
import com.brameria.oasismedical.myfuwu.bean.HealthRecordBean;
import com.brameria.oasismedical.server.StubServer;

import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Health records of the signed-in user: the holders' records, and a person allowed to view one. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordTest {

    /** Signs the seeded user (account OA20260101000500) in through the app's own sign-in. */
    static void signIn() {
        // Other test classes call this too, so these credentials must keep matching the user the
        // stub server seeds; every data assertion in this file depends on that user's records.
        SignInTest.signedIn("13800000500", "123456");
    }

    @Test
    public void recordsOfTheSignedInUserAreShown() {
        // Every test here gets the stub server before signing in, since the sign-in itself goes to
        // that server.
        AppDriver.server();
        signIn();
        Activity records = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HealthRecordActivity.class));
        // The record count is only read after the title has appeared, so it is never checked
        // against a list that has not loaded yet.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(records).contains("我的的健康档案")));
        assertTrue(AppDriver.texts(records).contains("(4份)"));
    }

    @Test
    public void addARecordForARelativeThenItIsListed() {
        AppDriver.server();
        signIn();
        Activity add = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), AddHealthRecordActivity.class));
        ((EditText) add.findViewById(R.id.et_name)).setText("赵敏");
        ((RadioButton) add.findViewById(R.id.rb_woman)).setChecked(true);
        ((EditText) add.findViewById(R.id.et_mobile)).setText("13800000502");
        add.findViewById(R.id.btn_save).performClick();
        // Saving posts to the server and the screen finishes afterwards, so waiting for
        // isFinishing keeps the records screen from opening before the new relative is stored.
        assertTrue(AppDriver.waitFor(add::isFinishing));

        Activity records = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HealthRecordActivity.class));
        ViewPager pager = records.findViewById(R.id.viewpager);
        // The adapter can be null until the records arrive, hence the null check; three pages are
        // expected once the relative is added, and index 2, the last, is the one checked next.
        assertTrue(AppDriver.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        pager.setCurrentItem(2);
        // Gives the pager time to settle on the chosen page before its texts are collected.
        AppDriver.idleFor(500);
        assertTrue(AppDriver.texts(records).contains("赵敏的健康档案"));

        Activity family = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(),
                com.brameria.oasismedical.myzhanghao.activity.ChengYuanZiLiaoGuanLiActivity.class));
        // The same person also appears on the family-member screen, which reads the same stored
        // data.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(family).contains("赵敏"))); // one record of the person
    }

    @Test
    public void recordAWeightThenTheVitalSignsShowIt() {
        AppDriver.server();
        signIn();
        Intent add = new Intent(RuntimeEnvironment.getApplication(), AddWeightInfoActicity.class);
        // "pt1" is the seeded patient id, the same key the store lookups in this file use.
        add.putExtra("patientid", "pt1");
        Activity weight = AppDriver.start(add);
        ((EditText) weight.findViewById(R.id.et_value)).setText("72.5");
        weight.findViewById(R.id.btn_save).performClick();
        // The vital-signs screen must only open after the weight is stored, or it would load the
        // old figures.
        assertTrue(AppDriver.waitFor(weight::isFinishing));

        Intent signs = new Intent(RuntimeEnvironment.getApplication(), PhysicalSignActivity.class);
        signs.putExtra("patientid", "pt1");
        signs.putExtra("isshow", "Y");
        Activity screen = AppDriver.start(signs);
        TextView nearest = screen.findViewById(R.id.tv_near_weight);
        // Waits on the latest weight, then reads the extremes. Worked through: with the new 72.5
        // saved, the highest weight becomes 72.5 while the seeded 70 stays the lowest, and the
        // blood pressure figures are untouched by a weight entry.
        assertTrue(AppDriver.waitFor(() -> "72.5".equals(nearest.getText().toString())));
        assertEquals("72.5", ((TextView) screen.findViewById(R.id.tv_high_weight)).getText().toString());
        assertEquals("70", ((TextView) screen.findViewById(R.id.tv_low_weight)).getText().toString());
        assertEquals("125/82", ((TextView) screen.findViewById(R.id.tv_high_blood_pressure)).getText().toString());
    }

    @Test
    public void theLatestMeasurementsThenANewWeightComesFirst() {
        AppDriver.server();
        signIn();
        Activity info = openMeasurements();
        // The view ids do not name what the slots show: the first slot (tv_weight_*) holds
        // systolic pressure in the seeded data, then diastolic, then weight in the third
        // (tv_blood2_name).
        assertTrue(AppDriver.waitFor(() -> "收缩压".equals(text(info, R.id.tv_weight_name))));
        assertEquals("125mmHg", text(info, R.id.tv_weight_number));
        assertEquals("舒张压", text(info, R.id.tv_blood_name));
        assertEquals("体重", text(info, R.id.tv_blood2_name));

        // Tapping the weight row opens the weight entry screen for the same patient;
        // AppDriver.next returns the activity that the click started.
        info.findViewById(R.id.ll_body_weight).performClick();
        Activity weight = AppDriver.next(info);
        ((EditText) weight.findViewById(R.id.et_value)).setText("72.5");
        weight.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.waitFor(weight::isFinishing));
        // A new measurements screen is started instead of reusing the old one, so the values come
        // from a fresh load.
        Activity again = openMeasurements();
        // Once a weight is saved it takes the first slot, so tv_weight_number and tv_weight_name
        // now show the new weight with its unit.
        assertTrue(AppDriver.waitFor(() -> "72.5kg".equals(text(again, R.id.tv_weight_number))));
        assertEquals("体重", text(again, R.id.tv_weight_name));
    }

    /**
     * Opens the measurements screen for the seeded patient with isshow set to "N"; each caller
     * gets a new activity.
     */
    private static Activity openMeasurements() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddHealthRecordInfoActicity.class);
        intent.putExtra("patientid", "pt1");
        intent.putExtra("isshow", "N");
        return AppDriver.start(intent);
    }

    private static String text(Activity screen, int id) {
        // Casts to TextView, so the id must name a TextView on that screen; a missing id makes
        // findViewById return null and the test fails with an exception.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theBloodPressureChartDrawsTheMeasurements() {
        AppDriver.server();
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhysicalSignActivity.class);
        intent.putExtra("patientid", "pt1");
        intent.putExtra("isshow", "N");
        Activity signs = AppDriver.start(intent);
        // The blood-pressure row opens the chart screen, which AppDriver.next returns.
        signs.findViewById(R.id.rl_blood_pressure).performClick();
        Activity chart = AppDriver.next(signs);
        LineChartView view = chart.findViewById(R.id.chart);
        // Two lines are expected, high and low readings; index 1 of each is the second
        // measurement, whose values 125 and 82 and bottom-axis label "11-01" come from the seeded
        // data.
        assertTrue(AppDriver.waitFor(() -> view.getLineChartData().getLines().size() == 2));
        List<PointValue> high = view.getLineChartData().getLines().get(0).getValues();
        List<PointValue> low = view.getLineChartData().getLines().get(1).getValues();
        assertEquals(125f, high.get(1).getY(), 0f);
        assertEquals(82f, low.get(1).getY(), 0f);
        assertEquals("11-01", new String(view.getLineChartData().getAxisXBottom().getValues().get(1).getLabelAsChars()));
    }

    @Test
    public void editTheAllergiesOfARecord() {
        StubServer server = AppDriver.server();
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddAllergicMedicalHistoryActivity.class);
        intent.putExtra("title", "过敏史");
        intent.putExtra("patientid", "pt1");
        Activity screen = AppDriver.start(intent);
        ListView items = screen.findViewById(R.id.lv_server_list);
        // Adapter positions include the list's header views, so every index below is offset by
        // this count.
        int first = items.getHeaderViewsCount();
        assertTrue(AppDriver.waitFor(() -> items.getAdapter().getCount() - first == 3));
        // Clicks the second of the three items, then types a new allergy and saves with the
        // right-hand title button.
        items.performItemClick(items.getAdapter().getView(first + 1, null, items), first + 1, first + 1);
        ((EditText) screen.findViewById(R.id.et_text_info)).setText("芒果");
        screen.findViewById(R.id.ll_right).performClick();
        assertTrue(AppDriver.waitFor(screen::isFinishing));
        // The stored allergy list ends with the seeded entry followed by the typed one, in that
        // order.
        assertEquals(Arrays.asList("青霉素", "芒果"),
                server.store.find("clinicHealthRecords", "patientid", "pt1").getJSONArray("allergy"));
    }

    @Test
    public void medicationHistoryIsShownByCourse() {
        AppDriver.server();
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicationRecordActivity.class);
        intent.putExtra("patientid", "pt1");
        intent.putExtra("isshow", "Y");
        Activity screen = AppDriver.start(intent);
        // The screen title combines the record holder's name with the section name.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).contains("王健康的用药记录")));
        ListView rows = screen.findViewById(R.id.lv_record);
        // Headers and footers are subtracted so that only the two course rows are counted; the
        // item read next is the second of them.
        assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        assertEquals("硝苯地平缓释片",
                ((com.brameria.oasismedical.myfuwu.bean.DrugHistoryBean) rows.getAdapter().getItem(rows.getHeaderViewsCount() + 1)).drugitemname);
    }

    @Test
    public void myHealthRecordShowsTheSignedInUsersOwnRecord() {
        AppDriver.server();
        signIn();
        Activity mine = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MyHealthRecordActivity.class));
        // The blood pressure, name and birth date all come from the signed-in user's own record;
        // the name and birth date are only checked once the pressure has appeared.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(mine).contains("120/80")));
        assertTrue(AppDriver.texts(mine).contains("王健康"));
        assertTrue(AppDriver.texts(mine).contains("1980.05.01"));

        // The menu view may not exist until the record loads, so it is null-checked before its
        // adapter is counted.
        assertTrue(AppDriver.waitFor(() -> mine.findViewById(R.id.gv_menu) != null
                && ((GridView) mine.findViewById(R.id.gv_menu)).getAdapter().getCount() == 3));
        GridView menu = mine.findViewById(R.id.gv_menu);
        // Position 2, the third menu entry, opens the history screen that lists allergies.
        menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
        Activity allergy = AppDriver.next(mine);
        assertEquals(HealthRecordHistoryActivity.class, allergy.getClass());
        ListView rows = allergy.findViewById(R.id.lv_history);
        // The history adapter's items are plain strings, so the first one can be compared with the
        // seeded allergy directly.
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2));
        assertEquals("青霉素", rows.getAdapter().getItem(0));
    }

    /** 完善我的档案 shows what the own record holds; saved with 本人 ticked, it changes that record, not a relative's. */
    @Test
    public void completingMyRecordAsMyselfChangesMyOwnRecord() {
        AppDriver.server();
        signIn();
        // The form arrives filled from the own record: blood type A and the male radio button.
        Activity complete = completeMyRecord();
        assertEquals("A", ((EditText) complete.findViewById(R.id.et_bloodtype)).getText().toString());
        assertTrue(((RadioButton) complete.findViewById(R.id.rb_man)).isChecked());

        ((EditText) complete.findViewById(R.id.et_bloodtype)).setText("AB");
        ((android.widget.CheckBox) complete.findViewById(R.id.cb_self)).setChecked(true);
        // Saving with 本人 ticked writes to the own record; the MyHealthRecordActivity started
        // afterwards must show the new blood type next to the user's name.
        complete.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.waitFor(complete::isFinishing));
        Activity again = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MyHealthRecordActivity.class));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(again).containsAll(Arrays.asList("王健康", "AB"))));
    }

    /** Saved as the screen opens it (本人 not touched), 完善我的档案 changes the own record and adds no relative. */
    @Test
    public void completingMyRecordChangesItWithoutAddingARelative() {
        StubServer server = AppDriver.server();
        signIn();
        Activity complete = completeMyRecord();
        ((EditText) complete.findViewById(R.id.et_bloodtype)).setText("AB");
        complete.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.waitFor(complete::isFinishing));
        // The blood type is stored on the own record, keyed by the seeded patient id.
        assertEquals("AB", server.store.find("clinicHealthRecords", "patientid", "pt1").getString("bloodtype"));
        // No family-member row with the user's own name may exist, which shows that the save did
        // not create a relative.
        assertNull(server.store.find("doctor_members", "name", "王健康"));
    }

    /** Opens 完善我的档案 from the menu of 我的健康档案 and waits for the own record's name. */
    private static Activity completeMyRecord() {
        Activity mine = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MyHealthRecordActivity.class));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(mine).contains("王健康")));
        // The right-hand title icon opens a popup window; Robolectric's latest popup gives access
        // to its 完善我的档案 entry.
        mine.findViewById(R.id.iv_right).performClick();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_complete_my_record).performClick();
        Activity complete = AppDriver.next(mine);
        assertEquals(AddHealthRecordActivity.class, complete.getClass());
        EditText name = complete.findViewById(R.id.et_name);
        // Returns only after the name field holds the own record's name, so callers can rely on
        // the form being filled.
        assertTrue(AppDriver.waitFor(() -> "王健康".equals(name.getText().toString())));
        return complete;
    }

    @Test
    public void addAViewerThenTheSettingsListIt() {
        StubServer server = AppDriver.server();
        signIn();
        Intent add = new Intent(RuntimeEnvironment.getApplication(), HealthRecordAddPepoleActivity.class);
        add.putExtra("patientid", "pt1");
        Activity screen = AppDriver.start(add);
        ((TextView) screen.findViewById(R.id.tv_name)).setText("张护士");
        ((TextView) screen.findViewById(R.id.tv_mobile)).setText("13900000002");
        // Saving must finish the screen before the store is read.
        screen.findViewById(R.id.bt_button).performClick();
        assertTrue(AppDriver.waitFor(screen::isFinishing));
        // The viewer is stored under the mobile number typed into the form, with the name given.
        assertEquals("张护士", server.store.find("clinicRecordViewers", "patientmobile", "13900000002").getString("name"));

        Intent settings = new Intent(RuntimeEnvironment.getApplication(), HealthRecordSettingActivity.class);
        settings.putExtra("patientid", "pt1");
        Activity list = AppDriver.start(settings);
        ListView people = list.findViewById(R.id.lv_list);
        int first = people.getHeaderViewsCount();
        // The seeded viewer comes first and the added one second; the ll_backgroud view is visible
        // while the record is open to others.
        assertTrue(AppDriver.waitFor(() -> people.getAdapter().getCount() - first == 2));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_backgroud).getVisibility());
        assertEquals("李医生", ((HealthRecordBean) people.getAdapter().getItem(first)).name);
        assertEquals("张护士", ((HealthRecordBean) people.getAdapter().getItem(first + 1)).name);
    }

    @Test
    public void removeAViewerThenCloseTheRecordToOthers() {
        StubServer server = AppDriver.server();
        signIn();
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), HealthRecordSettingActivity.class);
        settings.putExtra("patientid", "pt1");
        Activity screen = AppDriver.start(settings);
        ListView people = screen.findViewById(R.id.lv_list);
        int first = people.getHeaderViewsCount();
        // One seeded viewer is listed at the start.
        assertTrue(AppDriver.waitFor(() -> people.getAdapter().getCount() - first == 1));

        // The edit toggle is tapped before the delete view in a row is clicked; the row view is
        // built fresh from the adapter for that click.
        screen.findViewById(R.id.tv_bianji).performClick();
        people.getAdapter().getView(first, null, people).findViewById(R.id.tv_delete).performClick();
        android.app.Dialog confirm = null;
        // Several dialogs can be shown, loading ones among them; the loop keeps the last showing
        // dialog that contains the confirm button, and if none matches, confirm stays null and the
        // click below throws.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.textView4) != null) {
                confirm = shown; // the confirmation, not a loading dialog
            }
        }
        confirm.findViewById(R.id.textView4).performClick();
        assertTrue(AppDriver.waitFor(() -> people.getAdapter().getCount() - first == 0));
        // The viewer is gone from both the list and the store.
        assertTrue(server.store.list("clinicRecordViewers").isEmpty());

        screen.findViewById(R.id.tv_zuoyou_switch).performClick();
        // Flipping the switch sets the record's isOpen to "N" on the server, and the ll_backgroud
        // view is hidden.
        assertTrue(AppDriver.waitFor(() -> "N".equals(server.store.find("clinicHealthRecords", "patientid", "pt1").getString("isOpen"))));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_backgroud).getVisibility());
    }

    @Test
    public void theMenuStatusIsReadFromTheMenuList() {
        // The parser takes the raw JSON text; no server or sign-in is needed here.
        com.brameria.oasismedical.myfuwu.response.HealthRecordMenuResponse menus = new com.brameria.oasismedical.myfuwu.parser.HealthRecordMenuParser()
                .parse("{\"code\":\"0\",\"dataList\":[{\"menuname\":\"体征记录\",\"menustatus\":\"3\"}]}");
        // The status string is returned as received, through the accessor getMenunstatus.
        assertEquals("3", menus.dataList.get(0).getMenunstatus());
    }
}
