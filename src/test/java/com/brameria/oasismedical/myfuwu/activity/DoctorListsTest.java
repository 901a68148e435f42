/*
 * Exercises the doctor list screens against a fresh stub server for each test. It covers the
 * specialist and keyword searches, two list fragments hosted in a bare activity, the
 * DoctorListFragment finder inside DoctorListActivity, and the private-service list. The helpers
 * share the steps: search() types and submits, filter() and tapRow() open a checkbox's popup and
 * tap a row by its text, and pick() taps a popup row once its data has come. listed() and
 * doctors() wait for an exact row count, then return the names joined by spaces.
 * DoctorsAndNursesTest reuses filter().
 */
package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brameria.oasismedical.myfuwu.activity.DoctorsAndNursesTest.signIn;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.myfuwu.adapter.YiShengAdapter;
import com.brameria.oasismedical.myfuwu.bean.DoctorBean;
import com.brameria.oasismedical.myfuwu.fragment.DoctorListFragment;
import com.brameria.oasismedical.myfuwu.fragment.JiaTingYiShengFragment;
import com.brameria.oasismedical.myfuwu.fragment.YiShengListFragment;
import com.brameria.oasismedical.myfuwu.fragment.ZhuanKeYiShengFragment;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The doctor list screens: specialist and keyword searches, the list fragments, the doctor finder, private services. */
@RunWith(RobolectricTestRunner.class)
public class DoctorListsTest {

    private StubServer server;

    @Before
    public void setUp() {
        // Each test gets its own server here, and followFirst reads the follows that this server
        // records.
        server = AppDriver.server();
    }

    /** The names of the adapter's doctors once it holds the given number of rows. */
    private static String listed(YiShengAdapter adapter, int rows) {
        // Waits for the exact count, so a list still holding the previous result fails instead of
        // returning stale names. With two rows the answer is the two names joined by one space.
        assertTrue(AppDriver.waitFor(() -> adapter.getCount() == rows));
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            names.append(adapter.getItem(i).name).append(' ');
        }
        return names.toString().trim();
    }

    /** Checks the filter box and taps the row of the popup that shows the text. */
    static void filter(View screen, int box, String row) {
        ((CheckBox) screen.findViewById(box)).setChecked(true);
        // Checking the box is what opens the popup, so the application's latest popup window
        // belongs to this box.
        ListView rows = shadowOf(SoftApplication.softApplication).getLatestPopupWindow().getContentView()
                .findViewById(R.id.xListView1);
        tapRow(rows, row);
    }

    private static void tapRow(ListView rows, String row) {
        // Lets the popup's list lay out its rows, because only laid-out children are searched
        // below.
        AppDriver.idleFor(50);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppDriver.texts(rows.getChildAt(i)).contains(row)) {
                // The child index is passed as the position. It equals the adapter position,
                // headers included, as long as the list shows from its first row.
                rows.performItemClick(rows.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no row " + row);
    }

    /** Types the text in the search box and taps the search button. */
    private static void search(View screen, String text) {
        ((EditText) screen.findViewById(R.id.clearEditText1)).setText(text);
        screen.findViewById(R.id.button1).performClick();
    }

    private static <F extends Fragment> F host(F fragment) {
        // A plain FragmentActivity is enough as the host. commitNow adds the fragment at once, so
        // its view exists when host returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Taps the follow button of the list's first row; the follow that the server then holds for the patient. */
    private JSONObject followFirst(ListView list) {
        // Waits for a row beyond the headers, then taps the follow button on the first child after
        // them, which is the first data row.
        assertTrue(AppDriver.waitFor(() -> list.getChildCount() > list.getHeaderViewsCount()));
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.tv_guanzhu).performClick();
        // The follow is recorded for customer c100, the patient that signIn signs in. Callers must
        // therefore sign in before using this.
        assertTrue(AppDriver.waitFor(() -> server.store.find("doctor_follows", "customerid", "c100") != null));
        return server.store.find("doctor_follows", "customerid", "c100");
    }

    @Test
    public void specialistSearchListsTheTypedDoctorAndFiltersByDisease() {
        ZhenLiaoZhuanke screen = Robolectric.buildActivity(ZhenLiaoZhuanke.class).setup().get();
        View root = screen.getWindow().getDecorView();
        search(root, "王");
        assertEquals("王建国", listed(screen.adapter, 1));

        // The disease popup is filled from jiBeans, which load apart from the search, so the test
        // waits for them before opening it.
        assertTrue(AppDriver.waitFor(() -> screen.jiBeans != null));
        filter(root, R.id.cb_jibing, "小儿哮喘");
        assertEquals("赵晓燕", listed(screen.adapter, 1));
        // After the pick, the box's label shows the chosen disease.
        assertEquals("小儿哮喘", ((CheckBox) screen.findViewById(R.id.cb_jibing)).getText().toString());
    }

    @Test
    public void keywordSearchThenRegionFilter() {
        ZhenLiaoSouSuo screen = Robolectric.buildActivity(ZhenLiaoSouSuo.class).setup().get();
        View root = screen.getWindow().getDecorView();
        search(root, "赵");
        assertEquals("赵晓燕", listed(screen.adapter, 1));

        assertTrue(AppDriver.waitFor(() -> screen.diquBeans != null));
        filter(root, R.id.cb_diqu, "北京市");
        // The four names include doctors who do not match the earlier keyword, so the region
        // filter's result is not narrowed by the text typed before.
        assertEquals("王建国 王医生 赵医生 李医生", listed(screen.adapter, 4));
    }

    @Test
    public void aDoctorIsFollowedFromTheSearchResults() {
        signIn(server);
        ZhenLiaoSouSuo screen = Robolectric.buildActivity(ZhenLiaoSouSuo.class).setup().get();
        search(screen.getWindow().getDecorView(), "王");
        assertEquals("王建国", listed(screen.adapter, 1));
        JSONObject follow = followFirst(screen.xListView);
        assertEquals("d1", follow.getString("followid"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).contains(screen.getString(R.string.yiguanzhu))));
    }

    @Test
    public void familyDoctorFragmentIsFilteredByRegionAndSearchedByName() {
        JiaTingYiShengFragment list = host(new JiaTingYiShengFragment());
        assertEquals("王建国 赵晓燕", listed(list.adapter, 2));
        assertTrue(AppDriver.waitFor(() -> list.diquBeans != null));
        filter(list.getView(), R.id.cb_diqu, "上海市");
        assertEquals("赵晓燕", listed(list.adapter, 1));

        // This name search brings back a doctor that the region filter had removed, so the search
        // does not keep the region filter.
        search(list.getView(), "王");
        assertEquals("王建国", listed(list.adapter, 1));
    }

    @Test
    public void specialistFragmentIsFilteredByDepartmentAndFollowsADoctor() {
        signIn(server);
        ZhuanKeYiShengFragment list = host(new ZhuanKeYiShengFragment());
        assertEquals("王建国 赵晓燕", listed(list.adapter, 2));
        assertTrue(AppDriver.waitFor(() -> list.keshiBeans != null));
        filter(list.getView(), R.id.cb_keshi, "儿科");
        assertEquals("赵晓燕", listed(list.adapter, 1));

        JSONObject follow = followFirst(list.xListView);
        assertEquals("d2", follow.getString("followid"));
        // The follow from this list also carries followtype 1035, which the search-screen test
        // does not check.
        assertEquals("1035", follow.getString("followtype"));
    }

    /** The doctor finder as the home page's doctor tile opens it. */
    private static DoctorListFragment doctorFinder() {
        return doctorFinder("");
    }

    /**
     * All other extras are empty strings. A deptid is passed only to open the finder on one
     * department.
     */
    private static DoctorListFragment doctorFinder(String deptid) {
        Intent intent = new Intent(SoftApplication.softApplication, DoctorListActivity.class);
        intent.putExtra("deptid", deptid);
        intent.putExtra("parainfo", "");
        intent.putExtra("citycode", "");
        intent.putExtra("flag", "");
        FragmentActivity screen = (FragmentActivity) AppDriver.start(intent);
        // Gives the activity time to attach its fragment, which is then found in fl_content.
        AppDriver.idleFor(50);
        return (DoctorListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    private static String doctors(DoctorListFragment finder, int rows) {
        // Polls until the adapter has a list of exactly that size, because getList() is null
        // before the first load.
        assertTrue(AppDriver.waitFor(() -> finder.adapter.getList() != null && finder.adapter.getList().size() == rows));
        StringBuilder names = new StringBuilder();
        for (Object d : finder.adapter.getList()) {
            names.append(((DoctorBean) d).getDoctorname()).append(' ');
        }
        return names.toString().trim();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(SoftApplication.softApplication).getLatestPopupWindow();
    }

    /** Waits until the popup's list holds the row and taps it. */
    private static void pick(View popup, int list, int position, String text) {
        AdapterView<?> rows = popup.findViewById(list);
        // Waiting for the row's text, not only for an adapter, stops the tap from landing on data
        // that belongs to an earlier choice or has not yet arrived.
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > position
                && AppDriver.texts(rows.getAdapter().getView(position, null, rows)).contains(text)));
        // Clicks by position with no view, so the row does not need to be laid out.
        rows.performItemClick(null, position, position);
    }

    @Test
    public void doctorFinderSearchesByNameAndFiltersByDepartment() {
        DoctorListFragment finder = doctorFinder();
        assertEquals("王建国 赵晓燕 王医生 赵医生 李医生", doctors(finder, 5));
        ((EditText) finder.getView().findViewById(R.id.et_doctor_name)).setText("赵");
        finder.getView().findViewById(R.id.iv_commit).performClick();
        assertEquals("赵晓燕 赵医生", doctors(finder, 2));

        ((EditText) finder.getView().findViewById(R.id.et_doctor_name)).setText("");
        finder.getView().findViewById(R.id.section_container).performClick();
        // Position 1 of the popup's right-hand list is the department picked.
        pick(latestPopup().getContentView(), R.id.right_ListView, 1, "心内科");
        assertEquals("王建国", doctors(finder, 1));
        assertEquals("心内科", ((android.widget.TextView) finder.getView().findViewById(R.id.tv_dpt)).getText().toString());
    }

    @Test
    public void doctorFinderOpenedForADepartmentListsItsDoctors() {
        assertEquals("王建国", doctors(doctorFinder("dept1"), 1));
    }

    @Test
    public void doctorFinderFiltersByCityThenHospital() {
        DoctorListFragment finder = doctorFinder();
        assertEquals("王建国 赵晓燕 王医生 赵医生 李医生", doctors(finder, 5));
        finder.getView().findViewById(R.id.hospital_container).performClick();
        // With no city chosen, the hospital filter does not open and shows this toast.
        assertEquals("请先选择城市", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        finder.getView().findViewById(R.id.city_container).performClick();
        View areas = latestPopup().getContentView();
        // the first province's cities and districts load first, as the popup opens
        assertTrue(AppDriver.waitFor(() -> ((AdapterView<?>) areas.findViewById(R.id.popwin_city_list3)).getAdapter() != null));
        // Picking a province fills the district list. A district pick followed by 全部 at position 0
        // leaves the whole city as the filter, and that filter keeps the single doctor checked
        // below.
        pick(areas, R.id.popwin_city_list1, 1, "上海市");
        pick(areas, R.id.popwin_city_list3, 1, "黄浦区");
        pick(areas, R.id.popwin_city_list3, 0, "全部");
        assertEquals("赵晓燕", doctors(finder, 1));

        finder.getView().findViewById(R.id.hospital_container).performClick();
        // The hospital popup replaces the area popup as the latest one, so the test waits for a
        // different content view before tapping.
        assertTrue(AppDriver.waitFor(() -> latestPopup().getContentView() != areas));
        tapRow(latestPopup().getContentView().findViewById(R.id.xListView1), "和平医院");
        assertEquals("赵晓燕", doctors(finder, 1));
        assertEquals("和平医院", ((android.widget.TextView) finder.getView().findViewById(R.id.tv_hos)).getText().toString());
    }

    @Test
    public void doctorFinderShowsTheLastListWhenTheServerCannotBeReached() {
        assertEquals("王建国 赵晓燕 王医生 赵医生 李医生", doctors(doctorFinder(), 5));

        // The first finder loaded five doctors while the server could be reached. Changing the
        // address on the shared AppInfo makes this second finder's request fail.
        SoftApplication.softApplication.getAppInfo().serverAddress = "http://127.0.0.1:1/";
        DoctorListFragment offline = doctorFinder();
        View empty = offline.getView().findViewById(R.id.ll_emptyview);
        assertTrue(AppDriver.waitFor(() -> empty.getVisibility() == View.VISIBLE));
        // The empty view shows, yet the adapter still holds the same five names that the first
        // load left.
        assertEquals("王建国 赵晓燕 王医生 赵医生 李医生", doctors(offline, 5));
    }

    @Test
    public void privateDoctorServicesOpenTheCardDetail() {
        Intent intent = new Intent(SoftApplication.softApplication, HomePrivateDoctorOrNurseListActivity.class);
        intent.putExtra("title", "私人医生");
        intent.putExtra("id", "67");
        Activity list = AppDriver.start(intent);
        assertTrue(AppDriver.waitFor(() -> {
            AppDriver.idleFor(50);
            return AppDriver.texts(list).contains("私人医生年度服务");
        }));
        // Only the service type asked for by the id extra is listed, so the other service must not
        // appear.
        assertTrue(!AppDriver.texts(list).contains("私人护士月度服务"));
        list.findViewById(R.id.rl_popularService).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ProductDetailWebActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the tapped card's id.
        assertEquals("pd1", next.getStringExtra("cardid"));
    }
}
