/*
 * Walks the city picker, SelectCityActivity, against the server's city data. The tests wait for
 * the list to load, tap rows as the adapter builds them, and read back the result Intent and the
 * values SharedPrefHelper saved. The first test follows the whole round trip: from the main
 * screen's tab, through startActivityForResult, and back into the tab's label. The other tests
 * open the picker directly to cover an unserved city, search narrowing and a city record with no
 * pinyin field. row() is the shared lookup from a city name to its adapter position.
 */
package com.brameria.oasismedical.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myfuwu.bean.CityListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The city picker, reached from the main screen's doctor-and-nurse tab. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityTest {

    @Test
    public void pickedCityReturnsToTheDoctorNurseTab() {
        AppDriver.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_homecare_name).performClick();
        // The tab's fragment view is created after the click, so its views can only be looked up
        // once getView() is non-null.
        AppDriver.waitFor(() -> main.zhenliaofragment.getView() != null);
        TextView label = main.zhenliaofragment.getView().findViewById(R.id.tv_left_city);
        assertEquals("上海", label.getText().toString()); // the located city (the Baidu stand-in's place)
        main.zhenliaofragment.getView().findViewById(R.id.ll_left_city).performClick();
        // Robolectric does not launch the picker itself. The request is taken from the shadow so
        // the test can start it here and later hand the result back with the same request Intent.
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SelectCityActivity.class.getName(), forResult.intent.getComponent().getClassName());

        Activity picker = AppDriver.start(forResult.intent);
        ListView list = picker.findViewById(R.id.xlv_select_city);
        AppDriver.waitFor(() -> row(list, "广州市") >= 0);
        // 定位城市：百度定位的替身报上海市，编码取自服务器
        AppDriver.idleFor(1100);
        AppDriver.waitFor(() -> "310100".equals(SharedPrefHelper.getInstance().getLocationCityCode()));
        // The picker shows the full name with the 市 suffix, while the saved location city drops
        // it, matching the short form the tab label showed above.
        assertEquals("上海市", ((TextView) picker.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("上海", SharedPrefHelper.getInstance().getLocationCity());

        int i = row(list, "广州市");
        // getView builds the row fresh from the adapter, so the tap reaches the row's click
        // listener even when that row is not laid out on screen.
        View item = list.getAdapter().getView(i, null, list);
        item.findViewById(R.id.linearLayout_letter).performClick();
        assertTrue(picker.isFinishing());
        Intent data = shadowOf(picker).getResultIntent();
        // The result carries the short city name and its area code. The same code is also saved as
        // the selected city.
        assertEquals("广州", data.getStringExtra("city"));
        assertEquals("440100", data.getStringExtra("cityCode"));
        assertEquals("440100", SharedPrefHelper.getInstance().getSelectCityCode());

        // The picker's result code and data are fed back under the original request.
        // MainActivity's result handling then updates the label that was fetched earlier.
        shadowOf(main).receiveResult(forResult.intent, shadowOf(picker).getResultCode(), data);
        assertEquals("广州", label.getText().toString());
    }

    @Test
    public void cityWithoutServiceIsRefused() {
        AppDriver.server();
        Activity picker = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        ListView list = picker.findViewById(R.id.xlv_select_city);
        AppDriver.waitFor(() -> row(list, "乌鲁木齐市") >= 0);
        list.getAdapter().getView(row(list, "乌鲁木齐市"), null, list).findViewById(R.id.linearLayout_letter).performClick();
        assertEquals("暂未开通此城市", ShadowToast.getTextOfLatestToast());
        // The refusal keeps the picker open, so no result is sent back.
        assertFalse(picker.isFinishing());
    }

    @Test
    public void searchNarrowsTheListAndAHotCityIsPicked() {
        AppDriver.server();
        Activity picker = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        ListView list = picker.findViewById(R.id.xlv_select_city);
        AppDriver.waitFor(() -> row(list, "广州市") >= 0);
        ((EditText) picker.findViewById(R.id.edt_search_select)).setText("广");
        // Filtering happens later, so the test waits for a non-matching row to drop out before
        // checking the row that must stay.
        assertTrue(AppDriver.waitFor(() -> row(list, "北京市") < 0));
        assertTrue(row(list, "广州市") >= 0);

        GridView hot = picker.findViewById(R.id.gridView_select_city);
        // The hot-city grid still holds two cities after the search, and its first cell is a city
        // the search removed from the list. So the grid is not filtered by the search box.
        assertEquals(2, hot.getAdapter().getCount());
        hot.performItemClick(hot.getAdapter().getView(0, null, hot), 0, 0);
        Intent data = shadowOf(picker).getResultIntent();
        assertEquals("北京", data.getStringExtra("city"));
        assertEquals("110100", data.getStringExtra("cityCode"));
        assertEquals("110100", SharedPrefHelper.getInstance().getSelectCityCode());
    }

    @Test
    public void aCityWithoutAPinyinCodeIsListed() {
        com.alibaba.fastjson.JSONObject city = new com.alibaba.fastjson.JSONObject();
        city.put("areacode", "320500");
        city.put("areaname", "苏州市");
        city.put("parentid", "320000");
        city.put("isservice", "Y");
        // The added record has no pinyin field. It only needs to appear in the list for the test
        // to pass.
        AppDriver.server().store.add("serviceCities", city);
        Activity picker = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        ListView list = picker.findViewById(R.id.xlv_select_city);
        assertTrue(AppDriver.waitFor(() -> row(list, "苏州市") >= 0));
    }

    /**
     * Returns the position of the first CityListBean whose areaname exactly equals the name,
     * skipping items of other types. It returns -1 when there is no match or no adapter yet, so
     * waitFor can poll it before the list has loaded.
     */
    private static int row(ListView list, String name) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            Object o = a.getItem(i);
            if (o instanceof CityListBean && name.equals(((CityListBean) o).areaname)) {
                return i;
            }
        }
        return -1;
    }
}
