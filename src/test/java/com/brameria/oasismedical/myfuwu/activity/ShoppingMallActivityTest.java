/*
 * Opens the shopping-mall screen, waits for its grid to fill with the two products from the
 * server, then clicks the second product and checks that ProductDetailWebActivity is started with
 * that product's cardid.
 */
package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The health supermarket as a screen of its own: products from the server; a product opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingMallActivityTest {

    @Test
    public void productsAreListedAndOneOpensItsDetail() {
        AppDriver.server();
        Activity shop = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ShoppingMallActivity.class));
        GridView grid = shop.findViewById(R.id.gv_shopmall);
        // The adapter may still be null when the screen has just started, so the condition checks
        // for null before counting the two products.
        assertTrue(AppDriver.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2));
        assertTrue(AppDriver.texts(shop).contains("家庭护理"));
        // Position 1 is the second product, whose cardid p2 must be handed on as the extra the
        // detail screen reads.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent detail = Shadows.shadowOf(shop).getNextStartedActivity();
        assertEquals(ProductDetailWebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p2", detail.getStringExtra("cardid"));
    }
}
