package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Health assets: the user's own figures first, then the others by score; a like given; energy given on a friend's page. */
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

    @Test
    public void giveAFriendEnergyFromTheirPage() {
        StubServer server = AppDriver.server();
        HealthRecordTest.signIn();
        Activity list = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), JianKangDangAnActivity.class));
        ListView rows = list.findViewById(R.id.place_listview);
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() == 2));
        int friend = rows.getHeaderViewsCount() + 1;
        rows.performItemClick(null, friend, friend);
        Activity page = AppDriver.next(list);
        assertEquals(JiankangzicanDetailActivity.class, page.getClass());
        assertTrue(AppDriver.waitFor(() -> "5".equals(((TextView) page.findViewById(R.id.tv_count_zan)).getText().toString())));

        page.findViewById(R.id.friends_assert_add).performClick();
        Dialog[] choices = new Dialog[1];
        assertTrue(AppDriver.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                choices[0] = d.isShowing() && d.findViewById(R.id.assert_tagview) != null ? d : choices[0];
            }
            return choices[0] != null;
        }));
        ((ViewGroup) choices[0].findViewById(R.id.assert_tagview)).getChildAt(0).performClick(); // 今天走了一万步 +5
        choices[0].findViewById(R.id.tv_anim3_show).performClick();
        ListView actions = page.findViewById(R.id.dianpin_listview);
        assertTrue(AppDriver.waitFor(() -> actions.getAdapter().getCount() - actions.getHeaderViewsCount() - actions.getFooterViewsCount() == 1));
        assertEquals("455", server.store.find("clinicAssets", "accountid", "u600").getString("score"));
        assertEquals(View.GONE, page.findViewById(R.id.wrl_assert_add).getVisibility());
    }
}
