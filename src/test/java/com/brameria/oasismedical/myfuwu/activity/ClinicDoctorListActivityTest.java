package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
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
        AppDriver.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClinicDoctorListActivity.class);
        intent.putExtra("clinicid", "cl1");
        intent.putExtra("deptid", "d3");
        intent.putExtra("deptname", "儿科");
        Activity screen = AppDriver.start(intent);
        ListView rows = screen.findViewById(R.id.xlv_list);
        assertTrue(AppDriver.waitFor(() -> doctors(rows).equals(Arrays.asList("赵晓燕"))));
        assertTrue(AppDriver.texts(screen).contains("儿童常见病诊治和预防接种咨询"));

        screen.findViewById(R.id.tv_choose_deptname).performClick();
        assertTrue(AppDriver.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        ListView depts = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.xListView1);
        int first = depts.getHeaderViewsCount(); // 全科, 儿科
        depts.performItemClick(null, first, first);
        assertTrue(AppDriver.waitFor(() -> doctors(rows).equals(Arrays.asList("王建国"))
                && AppDriver.texts(screen).contains("常见病、多发病的诊治和慢病管理")));
    }

    private static List<String> doctors(ListView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i) instanceof ClinicDoctorResultsBean.ClinicDoctorBean) {
                out.add(((ClinicDoctorResultsBean.ClinicDoctorBean) rows.getAdapter().getItem(i)).getName());
            }
        }
        return out;
    }
}
