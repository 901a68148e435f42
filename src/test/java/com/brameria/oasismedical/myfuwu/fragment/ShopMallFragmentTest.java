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
        main.changeToShopMallFragment();
        GridView grid = waitForGrid(main);
        assertEquals("家庭护理", ((RadioButton) main.findViewById(R.id.rb_shopmall1)).getText().toString());
        assertEquals("保险", ((RadioButton) main.findViewById(R.id.rb_shopmall4)).getText().toString());
        assertTrue(AppDriver.texts(main).contains("居家护理服务卡"));
        assertTrue(AppDriver.texts(main).contains("术后伤口护理"));
        assertTrue(!AppDriver.texts(main).contains("家庭医生年卡"));

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent page = Shadows.shadowOf(main).getNextStartedActivity();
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
        assertTrue(titles(grid).toString(), AppDriver.waitFor(() -> titles(grid).equals(Arrays.asList("家庭医生年卡"))));

        main.findViewById(R.id.rb_shopmall4).performClick();
        assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.ll_emputyView_insure).getVisibility() == View.VISIBLE));
        assertEquals(0, grid.getAdapter().getCount());
    }

    static List<String> titles(GridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.add(((HuLiFuWuBean) grid.getAdapter().getItem(i)).title);
        }
        return out;
    }

    static GridView waitForGrid(Activity main) {
        AppDriver.waitFor(() -> {
            GridView g = main.findViewById(R.id.gv_shopmall);
            return g != null && g.getAdapter() != null && g.getAdapter().getCount() == 2;
        });
        GridView grid = main.findViewById(R.id.gv_shopmall);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        return grid;
    }
}
