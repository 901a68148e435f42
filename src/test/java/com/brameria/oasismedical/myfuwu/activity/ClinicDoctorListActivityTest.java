/*
 * Tests the clinic department screen and the clinic detail menu's expert team list, and checks
 * what they show once the server's data has loaded. Each screen starts from extras that name the
 * clinic and department. The tests wait on AppDriver.waitFor because the doctors and the
 * introduction arrive asynchronously and separately. doctors() reads names straight from the list
 * adapter and keeps only doctor items, so header rows and layout timing don't affect the result.
 * Two tests add rows to the server store before starting the screen, so the data is in place when
 * the screen first loads.
 */
package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.ClinicDoctorResultsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A clinic department's doctors and introduction, and another department picked from the list. */
@RunWith(RobolectricTestRunner.class)
public class ClinicDoctorListActivityTest {

    @Test
    public void aDepartmentsDoctorsThenAnotherDepartment() {
        // The server is set up before the screen starts, so the screen's first requests find it.
        AppDriver.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClinicDoctorListActivity.class);
        intent.putExtra("clinicid", "cl1");
        intent.putExtra("deptid", "d3");
        intent.putExtra("deptname", "儿科");
        Activity screen = AppDriver.start(intent);
        ListView rows = screen.findViewById(R.id.xlv_list);
        // Department d3 of clinic cl1 lists exactly one doctor. equals also rules out extra or
        // repeated rows.
        assertTrue(AppDriver.waitFor(() -> doctors(rows).equals(Arrays.asList("赵晓燕"))));
        // AppDriver.texts gathers the screen's visible texts. This checks that the department
        // introduction loaded next to the list.
        assertTrue(AppDriver.texts(screen).contains("儿童常见病诊治和预防接种咨询"));

        screen.findViewById(R.id.tv_choose_deptname).performClick();
        // The department picker is a popup window, not a dialog, so it is found through the
        // application's shadow once it appears.
        assertTrue(AppDriver.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        ListView depts = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.xListView1);
        // Item positions count header rows, so the first department entry sits at index
        // getHeaderViewsCount().
        int first = depts.getHeaderViewsCount(); // 全科, 儿科
        depts.performItemClick(null, first, first);
        // Choosing a department reloads both the doctor list and the introduction. Both are
        // awaited in one condition because either may arrive first.
        assertTrue(AppDriver.waitFor(() -> doctors(rows).equals(Arrays.asList("王建国"))
                && AppDriver.texts(screen).contains("常见病、多发病的诊治和慢病管理")));
    }

    @Test
    public void theTomorrowTabShowsTheDoctorsOfTomorrow() {
        // Adds a free slot (1 place, 0 booked) for doctor d1 at this clinic and department on
        // tomorrow's date. LocalDate.toString gives yyyy-MM-dd, and because the date is computed
        // from now, the test holds on any day.
        AppDriver.server().store.add("doctor_schedules", new com.alibaba.fastjson.JSONObject().fluentPut("staffid", "d1")
                .fluentPut("clinicid", "cl1").fluentPut("deptid", "d3").fluentPut("setdate", java.time.LocalDate.now().plusDays(1).toString())
                .fluentPut("amtime", "08:00-12:00").fluentPut("personnum", 1).fluentPut("bookednum", 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClinicDoctorListActivity.class);
        intent.putExtra("clinicid", "cl1");
        intent.putExtra("deptid", "d3");
        intent.putExtra("deptname", "儿科");
        Activity screen = AppDriver.start(intent);
        ListView rows = screen.findViewById(R.id.xlv_list);
        assertTrue(AppDriver.waitFor(() -> doctors(rows).equals(Arrays.asList("赵晓燕"))));
        // The tomorrow tab reloads the same list view, so the rows found before are reused.
        screen.findViewById(R.id.tv_tomorrow).performClick();
        // Tomorrow's list keeps the doctor already shown first and adds d1, the doctor of the slot
        // added above.
        assertTrue(AppDriver.waitFor(() -> doctors(rows).equals(Arrays.asList("赵晓燕", "王建国"))));
    }

    @Test
    public void aDepartmentWithoutAnIntroductionShowsThePlaceholder() {
        // The new department row has no introduction field, so the screen must fall back to its
        // placeholder text.
        AppDriver.server().store.add("clinicDepts", new com.alibaba.fastjson.JSONObject()
                .fluentPut("clinicid", "cl2").fluentPut("deptid", "d5").fluentPut("deptname", "中医科"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClinicDoctorListActivity.class);
        intent.putExtra("clinicid", "cl2");
        intent.putExtra("deptid", "d5");
        intent.putExtra("deptname", "中医科");
        Activity screen = AppDriver.start(intent);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).contains("暂无科室简介")));
    }

    @Test
    public void theClinicMenusExpertTeamShowsItsDoctors() {
        AppDriver.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClinicDetailNewActivity.class);
        intent.putExtra("clinicId", "cl1");
        Activity detail = AppDriver.start(intent);
        android.view.View menuBox = detail.findViewById(R.id.fl_menu);
        // The menu grid is added inside fl_menu only after the clinic loads, so the lookup is
        // polled until the grid exists.
        assertTrue(AppDriver.waitFor(() -> menuBox.findViewById(R.id.gv_menu) != null));
        GridView menu = menuBox.findViewById(R.id.gv_menu);
        // Index 1 is passed as both position and id, with the adapter's own view for that item as
        // the clicked view.
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1); // 专家团队
        // AppDriver.next gives the activity the detail screen started, so the team list is read on
        // that new screen.
        Activity team = AppDriver.next(detail);
        assertTrue(AppDriver.waitFor(() -> {
            AppDriver.idleFor(50); // the rows are laid out on the next frames
            return AppDriver.texts(team).containsAll(Arrays.asList("专家团队", "王建国", "主任医师", "全科", "擅长：高血压、冠心病", "4.8"));
        }));
        // The team lists both doctors in this order.
        assertEquals(Arrays.asList("王建国", "赵晓燕"), doctors(team.findViewById(R.id.xlv_list)));
        // Checks that no row prints the literal text "null" for a missing field.
        assertTrue(AppDriver.texts(team).stream().noneMatch(t -> t.contains("null")));
    }

    private static List<String> doctors(ListView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // The instanceof test skips header and footer positions. Their items are not doctor
            // beans.
            if (rows.getAdapter().getItem(i) instanceof ClinicDoctorResultsBean.ClinicDoctorBean) {
                out.add(((ClinicDoctorResultsBean.ClinicDoctorBean) rows.getAdapter().getItem(i)).getName());
            }
        }
        return out;
    }
}
