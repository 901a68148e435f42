package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Health assets: the user's own figures first, then the others by score; a like given once. */
@RunWith(RobolectricTestRunner.class)
public class JianKangDangAnActivityTest {

    @Test
    public void likeAnotherUsersAssetsOnce() {
        StubServer server = AppDriver.server();
        HealthRecordTest.signIn();
        Activity screen = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), JianKangDangAnActivity.class));
        ListView rows = screen.findViewById(R.id.place_listview);
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() == 2));
        assertEquals("320", ((TextView) screen.findViewById(R.id.tv_chanliang_count)).getText().toString());
        assertTrue(AppDriver.texts(screen).contains("138****0500的总资产"));

        View other = rows.getAdapter().getView(rows.getHeaderViewsCount() + 1, null, rows); // after the user's own row
        View like = other.findViewById(R.id.img_status);
        assertTrue(like.isEnabled());
        like.performClick();
        TextView likes = other.findViewById(R.id.tv_total_proving);
        assertTrue(AppDriver.waitFor(() -> "6".equals(likes.getText().toString())));
        assertEquals("6", server.store.find("clinicAssets", "accountid", "u600").getString("approveNumber"));
        assertFalse(like.isEnabled());
    }
}
