package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.bean.KeFuItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The customer-service list: staff from the server. */
@RunWith(RobolectricTestRunner.class)
public class KeFuListActivityTest {

    @Test
    public void staffAreListed() {
        AppDriver.server();
        Activity screen = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), KeFuListActivity.class));
        ListView rows = screen.findViewById(R.id.xListView);
        int first = rows.getHeaderViewsCount();
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getCount() - first - rows.getFooterViewsCount() == 2));
        assertEquals("客服小王", ((KeFuItemBean) rows.getAdapter().getItem(first)).name);
        assertEquals("客服小李", ((KeFuItemBean) rows.getAdapter().getItem(first + 1)).name);
    }
}
