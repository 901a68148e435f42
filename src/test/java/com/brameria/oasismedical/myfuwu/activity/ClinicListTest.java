/*
 * Tests the clinic screens on Robolectric against the StubServer's seeded clinics. Each test
 * starts one screen with AppDriver.start, waits for server data to fill its list or grid, and
 * clicks a row or cell with performItemClick. It then checks either the activity that opens
 * (through AppDriver.next) or the intent the screen started (through Robolectric's shadow). The
 * routes covered are the list with its name search into ClinicDetailNewActivity, that detail's
 * menu into products and introduction, ClinicDetailActivity's department grid, the department list
 * and the clinic news list.
 */
package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.ClinicDoctorDeptNameListBean;
import com.brameria.oasismedical.myfuwu.bean.ClinicListBean;
import com.brameria.oasismedical.myfuwu.bean.ClinicMenuBean;
import com.brameria.oasismedical.myfuwu.bean.ClinicNewsBean;
import com.brameria.oasismedical.myfuwu.bean.ClinicProductListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The clinic list: clinics from the server, a name search, and a clinic's detail with its departments. */
@RunWith(RobolectricTestRunner.class)
public class ClinicListTest {

    @Test
    public void searchAClinicAndOpenItsDetail() {
        AppDriver.server();
        Activity list = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ClinicActivity.class));
        ListView rows = list.findViewById(R.id.xlv_list);
        // names() skips adapter items that are not ClinicListBean, so header rows do not affect
        // the comparison.
        assertTrue(AppDriver.waitFor(() -> names(rows).equals(Arrays.asList("朝阳社区诊所", "海淀康复中心", "黄浦社区诊所"))));

        ((EditText) list.findViewById(R.id.et_doctor_name)).setText("海淀");
        // The search runs when iv_commit is clicked, and only the clinic whose name matches is
        // expected back.
        list.findViewById(R.id.iv_commit).performClick();
        assertTrue(AppDriver.waitFor(() -> names(rows).equals(Arrays.asList("海淀康复中心"))));

        // The first data row comes after the list's header views, so its position equals the
        // header count; with one header it is position 1.
        int row = rows.getHeaderViewsCount();
        // performItemClick needs a view, so one is built from the adapter for that position, and
        // the row index is passed as both position and id.
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        Activity detail = AppDriver.next(list);
        assertEquals(ClinicDetailNewActivity.class, detail.getClass());
        // The detail page must show the searched clinic's address and one of its departments.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(detail).contains("北京市海淀区中关村2号")
                && AppDriver.texts(detail).contains("康复科")));
    }

    @Test
    public void clinicMenuOpensTheClinicsProducts() {
        AppDriver.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClinicDetailNewActivity.class);
        // This screen gets the clinic as clinicId, whereas the department and news screens below
        // get it as clinicid.
        intent.putExtra("clinicId", "cl1");
        Activity detail = AppDriver.start(intent);
        View menuBox = detail.findViewById(R.id.fl_menu);
        // The menu grid is looked up inside fl_menu within the wait because it can be missing at
        // first; it is expected to hold four cells.
        assertTrue(AppDriver.waitFor(() -> menuBox.findViewById(R.id.gv_menu) != null
                && ((GridView) menuBox.findViewById(R.id.gv_menu)).getAdapter().getCount() == 4));
        GridView menu = menuBox.findViewById(R.id.gv_menu);
        // Cell 2 is the products entry; checking its name before the click makes a reordered menu
        // fail here rather than on the next screen.
        assertEquals("诊所产品", ((ClinicMenuBean) menu.getAdapter().getItem(2)).getMenuname());
        menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
        Activity products = AppDriver.next(detail);
        assertEquals(ClinicProductListActivity.class, products.getClass());

        ListView rows = products.findViewById(R.id.xlv_list);
        List<String> titles = new ArrayList<>();
        // titles is refilled on every poll so that it holds only the current product items; two of
        // them mean the load is done.
        assertTrue(AppDriver.waitFor(() -> {
            titles.clear();
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                if (rows.getAdapter().getItem(i) instanceof ClinicProductListBean) {
                    titles.add(((ClinicProductListBean) rows.getAdapter().getItem(i)).title);
                }
            }
            return titles.size() == 2;
        }));
        assertEquals(Arrays.asList("居家护理服务卡", "家庭医生年卡"), titles);
        int row = rows.getHeaderViewsCount();
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        Intent product = Shadows.shadowOf(products).getNextStartedActivity();
        assertEquals(ProductDetailWebActivity.class.getName(), product.getComponent().getClassName());
        // The product id reaches the detail page as the cardid extra.
        assertEquals("p1", product.getStringExtra("cardid"));
    }

    @Test
    public void clinicMenuOpensTheClinicsIntroduction() {
        AppDriver.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClinicDetailNewActivity.class);
        intent.putExtra("clinicId", "cl1");
        Activity detail = AppDriver.start(intent);
        View menuBox = detail.findViewById(R.id.fl_menu);
        assertTrue(AppDriver.waitFor(() -> menuBox.findViewById(R.id.gv_menu) != null
                && ((GridView) menuBox.findViewById(R.id.gv_menu)).getAdapter().getCount() == 4));
        GridView menu = menuBox.findViewById(R.id.gv_menu);
        // Cell 0 opens the introduction screen.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        Activity intro = AppDriver.next(detail);
        assertEquals(ClinicIntroActivity.class, intro.getClass());
        // The introduction must show the seeded clinic's name, level, insurance label and phone.
        assertTrue(AppDriver.texts(intro).containsAll(Arrays.asList("朝阳社区诊所", "一级诊所", "医保定点", "010-88880001")));
    }

    @Test
    public void theMapsClinicDetailShowsItsMenuAndOpensADepartmentsDoctors() {
        AppDriver.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClinicDetailActivity.class);
        intent.putExtra("clinicId", "cl1");
        Activity detail = AppDriver.start(intent);
        // The page counts as ready once both the menu labels and the department names are present.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(detail).containsAll(Arrays.asList("诊所介绍", "健康资讯", "全科", "儿科"))));
        // The department grid uses the gv_menu id as well, so it is looked up inside fl_department
        // to be sure the menu grid is not picked.
        GridView depts = detail.findViewById(R.id.fl_department).findViewById(R.id.gv_menu);
        // Cell 1 is the second department, and its id d3 must reach the doctor list as deptid.
        depts.performItemClick(depts.getAdapter().getView(1, null, depts), 1, 1);
        Intent doctors = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(ClinicDoctorListActivity.class.getName(), doctors.getComponent().getClassName());
        assertEquals("d3", doctors.getStringExtra("deptid"));
    }

    @Test
    public void aClinicsDepartmentOpensItsDoctors() {
        AppDriver.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClinicDeptListActivity.class);
        intent.putExtra("clinicid", "cl1");
        Activity depts = AppDriver.start(intent);
        ListView rows = depts.findViewById(R.id.lv_dept);
        // first is the adapter position of the first department, after the header views; the wait
        // expects exactly two departments from there on.
        int first = rows.getHeaderViewsCount();
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getCount() - first == 2));
        // The second department, at first + 1, is checked by name before it is clicked.
        assertEquals("儿科", ((ClinicDoctorDeptNameListBean) rows.getAdapter().getItem(first + 1)).deptname);
        rows.performItemClick(rows.getAdapter().getView(first + 1, null, rows), first + 1, first + 1);
        Intent doctors = Shadows.shadowOf(depts).getNextStartedActivity();
        assertEquals(ClinicDoctorListActivity.class.getName(), doctors.getComponent().getClassName());
        assertEquals("d3", doctors.getStringExtra("deptid"));
    }

    @Test
    public void clinicNewsAreListedAndOpenTheirPage() {
        AppDriver.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClinicNewsActivity.class);
        intent.putExtra("clinicid", "cl1");
        Activity news = AppDriver.start(intent);
        ListView rows = news.findViewById(R.id.xlv_news);
        // The first article sits at adapter position 2, and the count, which leaves out footers,
        // expects two articles from there.
        int first = 2;
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getCount() - rows.getFooterViewsCount() == first + 2));
        assertEquals("冬季如何预防流感", ((ClinicNewsBean) rows.getAdapter().getItem(first)).name);
        rows.performItemClick(rows.getAdapter().getView(first, null, rows), first, first);
        Intent page = Shadows.shadowOf(news).getNextStartedActivity();
        // The page address must end with the news page and the article id; the address serves as
        // the failure message.
        assertTrue(page.getStringExtra("webInfo"), page.getStringExtra("webInfo").endsWith("honghclient/news/newsinfo.jsp?id=n1"));
    }

    /** The names of the clinics in the list's rows. */
    private static List<String> names(ListView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Only ClinicListBean items count, so anything else the adapter holds is skipped.
            if (rows.getAdapter().getItem(i) instanceof ClinicListBean) {
                out.add(((ClinicListBean) rows.getAdapter().getItem(i)).name);
            }
        }
        return out;
    }
}
