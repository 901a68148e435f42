package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.ClinicListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The clinic list: clinics from the server, a name search, and a clinic's detail with its departments. */
@RunWith(RobolectricTestRunner.class)
public class ClinicListTest {

    @Test
    public void searchAClinicAndOpenItsDetail() {
        AppDriver.server();
        Activity list = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ClinicActivity.class));
        ListView rows = list.findViewById(R.id.xlv_list);
        assertTrue(AppDriver.waitFor(() -> names(rows).equals(Arrays.asList("朝阳社区诊所", "海淀康复中心"))));

        ((EditText) list.findViewById(R.id.et_doctor_name)).setText("海淀");
        list.findViewById(R.id.iv_commit).performClick();
        assertTrue(AppDriver.waitFor(() -> names(rows).equals(Arrays.asList("海淀康复中心"))));

        int row = rows.getHeaderViewsCount();
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        Activity detail = AppDriver.next(list);
        assertEquals(ClinicDetailNewActivity.class, detail.getClass());
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(detail).contains("北京市海淀区中关村2号")
                && AppDriver.texts(detail).contains("康复科")));
    }

    /** The names of the clinics in the list's rows. */
    private static List<String> names(ListView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i) instanceof ClinicListBean) {
                out.add(((ClinicListBean) rows.getAdapter().getItem(i)).name);
            }
        }
        return out;
    }
}
