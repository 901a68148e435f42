package com.brameria.oasismedical.myfuwu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myshequ.bean.TypeFragmentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home-care products page: the products of its tag come from the server, and a search narrows them. */
@RunWith(RobolectricTestRunner.class)
public class HomeCareProductsTest {

    /** The titles of the list's products, once it holds the given number of them. */
    private static String titles(ListView list, int count) {
        // The adapter's count includes the list's header and footer rows, so they are subtracted
        // to get the number of products.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == count));
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Products start after the header rows.
            out.append(((TypeFragmentBean) list.getAdapter().getItem(list.getHeaderViewsCount() + i)).title).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void homeCareProductsAreListedAndSearched() {
        AppDriver.server();
        // This is set before the page is added, so the reload on becoming visible asks for this
        // city.
        com.brameria.oasismedical.framework.spfs.SharedPrefHelper.getInstance().setSelectCityCode("110100"); // the user chose Beijing
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (java.io.File cached : host.getCacheDir().listFiles()) {
            cached.delete(); // no list saved by an earlier run
        }
        ServerFragment page = new ServerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ListView list = host.findViewById(R.id.xlv_list);
        assertTrue(AppDriver.waitFor(() -> list.getAdapter() != null)); // the page's own first load
        // Each load puts a new adapter on the list. A different adapter object is how the wait
        // below tells that the second load has finished.
        Object first = list.getAdapter();
        page.setUserVisibleHint(true); // the pager shows the page: page one again, for the chosen city
        assertTrue(AppDriver.waitFor(() -> list.getAdapter() != first));
        // Order matters: the titles are joined in list order.
        assertEquals("伤口换药 静脉输液", titles(list, 2));

        ((EditText) host.findViewById(R.id.et_doctor_name)).setText("输液");
        host.findViewById(R.id.iv_commit).performClick();
        // The search replaces the list; only the product whose title holds the keyword stays.
        assertEquals("静脉输液", titles(list, 1));
    }
}
