/*
 * Drives the shop tab of MainActivity against the server's seed data: the category tabs and the
 * first products, a second category and the insurance tab, and the filter dialog's options and how
 * they narrow the grid. waitForGrid waits for the first two products and lays the grid out so that
 * its child views exist for clicks. openFilter, options and pick work the filter dialog, and
 * titles reads the grid adapter's HuLiFuWuBean items.
 */
package com.brameria.oasismedical.myfuwu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.main.MainActivity;
import com.brameria.oasismedical.myfuwu.bean.HuLiFuWuBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The shop tab of the main screen: its categories and products come from the server; a product opens its page. */
@RunWith(RobolectricTestRunner.class)
public class ShopMallFragmentTest {

    @Test
    public void shopTabListsProductsAndOpensOne() {
        AppDriver.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shop tab is switched to in code rather than by a tab click.
        main.changeToShopMallFragment();
        GridView grid = waitForGrid(main);
        assertEquals("家庭护理", ((RadioButton) main.findViewById(R.id.rb_shopmall1)).getText().toString());
        assertEquals("保险", ((RadioButton) main.findViewById(R.id.rb_shopmall4)).getText().toString());
        assertTrue(AppDriver.texts(main).contains("居家护理服务卡"));
        assertTrue(AppDriver.texts(main).contains("术后伤口护理"));
        // 家庭医生年卡 belongs to the second category, checked in the next test, so it must not appear
        // in the first tab.
        assertTrue(!AppDriver.texts(main).contains("家庭医生年卡"));

        // getChildAt(0) returns a view only because waitForGrid has laid the grid out.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent page = Shadows.shadowOf(main).getNextStartedActivity();
        // The URL itself is the failure message, so a mismatch shows which page was opened.
        assertTrue(page.getStringExtra("webInfo"), page.getStringExtra("webInfo").contains("commondetail.html?cardid=p1"));
    }

    @Test
    public void aCategoryTabShowsItsProductsAndInsuranceShowsItsPictures() {
        AppDriver.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.changeToShopMallFragment();
        waitForGrid(main);
        main.findViewById(R.id.rb_shopmall2).performClick();
        GridView grid = main.findViewById(R.id.gv_shopmall);
        // The failure message is the list of titles at that moment, so a timeout shows what the
        // grid held.
        assertTrue(titles(grid).toString(), AppDriver.waitFor(() -> titles(grid).equals(Arrays.asList("家庭医生年卡"))));

        main.findViewById(R.id.rb_shopmall4).performClick();
        // The insurance tab shows its own view in place of products, and the grid's adapter
        // becomes empty.
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.ll_emputyView_insure).getVisibility() == View.VISIBLE));
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void theFilterOffersTheCategorysKindsAndPricesAndNarrowsTheProducts() {
        AppDriver.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.changeToShopMallFragment();
        GridView grid = waitForGrid(main);
        android.app.Dialog filter = openFilter(main);
        // The dialog's three groups list the kinds, price ranges and cities of the first
        // category's products.
        assertEquals(Arrays.asList("康复护理"), options(filter, R.id.gv_shopmall_servicecontent));
        assertEquals(Arrays.asList("100-200", "200-300"), options(filter, R.id.gv_shopmall_serviceprice));
        assertEquals(Arrays.asList("北京市"), options(filter, R.id.gv_shopmall_servicecity));
        // Picking the only kind, 康复护理 (rehabilitation nursing), narrows the two products down to
        // one.
        pick(filter, R.id.gv_shopmall_servicecontent, 0);
        assertTrue(AppDriver.waitFor(() -> titles(grid).equals(Arrays.asList("居家护理服务卡"))));

        // Each pick opens a fresh dialog; the 100-200 range leaves only the other product.
        pick(openFilter(main), R.id.gv_shopmall_serviceprice, 0);
        assertTrue(AppDriver.waitFor(() -> titles(grid).equals(Arrays.asList("术后伤口护理"))));
    }

    private static android.app.Dialog openFilter(MainActivity main) {
        main.findViewById(R.id.iv_shopmall_filtrate).performClick();
        // The dialog counts as ready only when it is showing and its kinds grid has been inflated.
        assertTrue(AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.gv_shopmall_servicecontent) != null));
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    private static List<String> options(android.app.Dialog filter, int gridId) {
        GridView options = filter.findViewById(gridId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            // String.valueOf renders each option through toString, or as "null" for a null item.
            out.add(String.valueOf(options.getAdapter().getItem(i)));
        }
        return out;
    }

    /** Picks an option of one of the filter's groups and confirms. */
    private static void pick(android.app.Dialog filter, int gridId, int option) {
        GridView options = filter.findViewById(gridId);
        // No view is passed; the position and the id are both the option's index.
        options.performItemClick(null, option, option);
        filter.findViewById(R.id.rb_shopmall_confifrm).performClick();
    }

    static List<String> titles(GridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.add(((HuLiFuWuBean) grid.getAdapter().getItem(i)).title);
        }
        return out;
    }

    /**
     * The result of waitFor is not asserted, so after a timeout the grid may hold a different
     * number of items or be null, and with null the measure call throws.
     */
    static GridView waitForGrid(Activity main) {
        AppDriver.waitFor(() -> {
            GridView g = main.findViewById(R.id.gv_shopmall);
            return g != null && g.getAdapter() != null && g.getAdapter().getCount() == 2;
        });
        GridView grid = main.findViewById(R.id.gv_shopmall);
        // measure(0, 0) passes unspecified specs, and the layout gives a 1080 by 4000 frame so
        // that the grid creates child views for getChildAt.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        return grid;
    }
}
