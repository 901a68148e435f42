/*
 * A Robolectric test that opens the system message list as the seeded community user, clicks a
 * message row as a tap would and checks the detail text and the server record's read flag. The row
 * is found by its visible title with PrivateDoctorOrdersTest.find. The walk then climbs up to the
 * ListView's direct child, because performItemClick needs that child view and its adapter
 * position.
 */
package com.brameria.oasismedical.myshequ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.myshequ.activity.SysMessageActivity;
import com.brameria.oasismedical.myshequ.activity.SysMsgDetailActivity;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** System messages: the list, and reading one marks it read on the server. */
@RunWith(RobolectricTestRunner.class)
public class SysMessageTest {

    @Test
    public void messageListedAndReadingItMarksItRead() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity list = Robolectric.buildActivity(SysMessageActivity.class).setup().get();
        // The list loads after the screen starts, so the row is waited for before it is searched.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(list).contains("会员权益更新")));

        View row = PrivateDoctorOrdersTest.find(list.getWindow().getDecorView(), "会员权益更新");
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView listView = (ListView) row.getParent();
        // The position is the child's index plus the first visible position, so it stays right
        // even if the list was scrolled.
        listView.performItemClick(row, listView.indexOfChild(row) + listView.getFirstVisiblePosition(), 0);
        Activity detail = AppDriver.next(list);
        assertTrue(detail instanceof SysMsgDetailActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(detail).contains("您的会员权益已更新，请到我的页面查看。")));
        // Opening the detail must set readstatus to "1" on the stored message with id 61.
        assertEquals("1", server.store.find("shequSysMessages", "id", "61").getString("readstatus"));
    }
}
