/*
 * Opens the service list with isDoc set to 1 and checks the five titles from the server. It then
 * picks a specialty in the filter popup, which leaves one service, and opens that service's
 * ServerDetailWebActivity to check its title and price. Positions given to performItemClick count
 * the list's header views first, so both the popup and the list add getHeaderViewsCount to them.
 */
package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.HomePageServiceBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The nurses' services for sale: filtered by specialty, and a service's detail. */
@RunWith(RobolectricTestRunner.class)
public class TheDoctorAndNurseServeListActivityTest {

    @Test
    public void filterBySpecialtyThenOpenAService() {
        AppDriver.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TheDoctorAndNurseServeListActivity.class);
        intent.putExtra("isDoc", "1");
        Activity list = AppDriver.start(intent);
        ListView rows = list.findViewById(R.id.xlv_list);
        // titles reads the adapter, so the wait ends only when exactly these five titles are
        // loaded, in this order.
        assertTrue(AppDriver.waitFor(() -> titles(rows).equals(Arrays.asList("居家护理", "伤口换药", "静脉输液", "产后护理套餐", "居家护理服务卡"))));

        list.findViewById(R.id.button2).performClick();
        // button2 opens the specialty filter as a popup window, which Robolectric records on the
        // application.
        assertTrue(AppDriver.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        ListView specialties = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.xListView1);
        int first = specialties.getHeaderViewsCount();
        // Rows minus headers and footers: 全部专业 (all specialties) and two specialties.
        assertEquals(3, specialties.getAdapter().getCount() - first - specialties.getFooterViewsCount()); // 全部专业 and two
        // first + 1 skips the header views and the all-specialties row to pick the first real
        // specialty, after which only 伤口换药 remains.
        specialties.performItemClick(null, first + 1, first + 1);
        assertTrue(AppDriver.waitFor(() -> titles(rows).equals(Arrays.asList("伤口换药"))));

        int row = rows.getHeaderViewsCount();
        // The first row after the headers is the one service that remains.
        rows.performItemClick(null, row, row);
        Activity detail = AppDriver.next(list);
        assertEquals(ServerDetailWebActivity.class, detail.getClass());
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(detail).containsAll(Arrays.asList("伤口换药", "¥120"))));
    }

    /**
     * Only HomePageServiceBean items are counted, so items of other types, such as those of header
     * and footer rows, are left out.
     */
    private static List<String> titles(ListView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i) instanceof HomePageServiceBean) {
                out.add(((HomePageServiceBean) rows.getAdapter().getItem(i)).title);
            }
        }
        return out;
    }
}
