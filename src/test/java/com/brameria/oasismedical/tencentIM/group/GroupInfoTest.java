/*
 * Robolectric tests of a care group's information screen and of its add-member screen.
 * openGroupInfo reaches the information screen through the private doctor order list. The paging
 * tests seed many customers whose mobiles contain "1370000" and search for that. pull() imitates a
 * drag on refreshLayout with four MotionEvents, and it can point gw_oasisapp at a port that
 * refuses connections so the request fails. The assertions expect pages of 50 rows, and they read
 * the adapter's item count rather than visible children.
 */
package com.brameria.oasismedical.tencentIM.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.im.ImSignIn;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.server.StubServer;
import com.brameria.oasismedical.tencentIM.selfDoctor.SelfDoctorOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A care group's information (service, family, staff, renew), and a customer found by mobile and added to it. */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoTest {

    /** The Mine tab's 私人医生 list, then the service's 服务信息. */
    private static Activity openGroupInfo() {
        AppDriver.server();
        ImSignIn.signIn();
        Activity orders = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), SelfDoctorOrderListActivity.class));
        // The result is not asserted. If the order never shows, the getChildAt(0) on the next line
        // fails instead.
        AppDriver.waitFor(() -> AppDriver.texts(orders).contains("王医生私人医生服务"));
        ((ViewGroup) orders.findViewById(R.id.rlv_list)).getChildAt(0).findViewById(R.id.tv_service_info).performClick();
        Activity info = AppDriver.next(orders);
        // The member header with "1人" is the sign that the group has loaded before any content is
        // checked.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(info).contains("私人医生服务成员（1人）")));
        return info;
    }

    @Test
    public void showsTheServiceTheFamilyAndTheStaffAndRenews() {
        Activity info = openGroupInfo();
        assertTrue(AppDriver.texts(info).containsAll(java.util.Arrays.asList("服务信息", "王医生私人医生服务", "私人医生年度服务",
                "2026-03-01 至 2027-02-28", "我的家庭成员（1人）", "李明", "王医生", "医生")));

        info.findViewById(R.id.gotobuy_cl).performClick();
        // The started Intent is read from the shadow, so the web screen itself is never launched.
        Intent buy = shadowOf(info).getNextStartedActivity();
        assertEquals(WebActivityForHome.class.getName(), buy.getComponent().getClassName());
        // endsWith keeps the check independent of the configured host. The query carries the
        // product, group, account and staff type of the seeded service.
        assertTrue(buy.getStringExtra("webInfo").endsWith("h2/patient/patientDocHome/serveBuy?productId=p7003&type=1&groupId=g7003&accountId=d7001&staffType=1005"));
    }

    @Test
    public void findsACustomerByMobileAndAddsThemToTheFamily() {
        // Kept so the test can read the imGroups record that the add writes.
        StubServer server = StubServer.start();
        Activity info = openGroupInfo();
        // the add tile follows the members
        ViewGroup family = info.findViewById(R.id.gridview1);
        // The index is childCount - 1 because the add tile comes last, whatever the member count.
        family.getChildAt(family.getChildCount() - 1).findViewById(R.id.member_image).performClick();
        Activity add = AppDriver.next(info);
        assertTrue(add instanceof MessageGroupUserMemberAddActivity);

        ((EditText) add.findViewById(R.id.search_tv)).setText("13900007002");
        add.findViewById(R.id.search_click).performClick();
        // The row text joins the name and mobile with four spaces, and must match exactly.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(add).contains("王芳    13900007002")));
        ((ViewGroup) add.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.add_member).performClick();
        // The latest dialog is the confirmation opened by the add_member click.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm).performClick();

        // The new member's accountid must be in the group's members array on the server, not only
        // on screen.
        assertTrue(AppDriver.waitFor(() -> server.store.find("imGroups", "groupId", "g7003").getJSONArray("members").contains("OA20260101007002")));
        // the information screen hears of it and loads the group again
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(info).contains("我的家庭成员（2人）")));
        assertTrue(AppDriver.texts(info).contains("王芳"));
    }

    @Test
    public void aNewSearchAfterTheNextPageShowsOnlyItsOwnCustomers() {
        StubServer server = StubServer.start();
        Activity info = openGroupInfo();
        // 51 customers are one more than a page of 50, so the second page holds exactly one row
        // and the count becomes 51.
        for (int i = 0; i < 51; i++) {
            server.store.add("accountUsers", new com.alibaba.fastjson.JSONObject().fluentPut("accountid", "OA2026010109" + (1000 + i))
                    .fluentPut("mobile", "1370000" + (1000 + i)).fluentPut("name", "客户" + i));
        }
        ViewGroup family = info.findViewById(R.id.gridview1);
        family.getChildAt(family.getChildCount() - 1).findViewById(R.id.member_image).performClick();
        Activity add = AppDriver.next(info);
        RecyclerView rows = add.findViewById(R.id.recyclerview);
        ((EditText) add.findViewById(R.id.search_tv)).setText("1370000");
        add.findViewById(R.id.search_click).performClick();
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 50));
        // pulled up at the foot of the list: the next page
        rows.scrollToPosition(49);
        // Not asserted: this only lets the scroll settle at the foot before the drag starts.
        AppDriver.waitFor(() -> !rows.canScrollVertically(1));
        View refresh = add.findViewById(R.id.refreshLayout);
        // Each entry is an action and a y value at x=100. Down at 300, move to 280, then to 40, up
        // at 40 makes an upward drag of 260 px at the foot of the list.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 280}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_UP, 40}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 51));

        ((EditText) add.findViewById(R.id.search_tv)).setText("13900007002");
        add.findViewById(R.id.search_click).performClick();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(add).contains("王芳    13900007002")));
        // Exactly 1 row: the new search replaces the 51 rows that paging built up instead of
        // adding to them.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** The add screen, searched for "1370000" with that many such customers: the first page of 50 shows. */
    private static Activity searchedAmong(int customers) {
        StubServer server = StubServer.start();
        Activity info = openGroupInfo();
        for (int i = 0; i < customers; i++) {
            server.store.add("accountUsers", new com.alibaba.fastjson.JSONObject().fluentPut("accountid", "OA2026010109" + (1000 + i))
                    .fluentPut("mobile", "1370000" + (1000 + i)).fluentPut("name", "客户" + i));
        }
        ViewGroup family = info.findViewById(R.id.gridview1);
        family.getChildAt(family.getChildCount() - 1).findViewById(R.id.member_image).performClick();
        Activity add = AppDriver.next(info);
        ((EditText) add.findViewById(R.id.search_tv)).setText("1370000");
        add.findViewById(R.id.search_click).performClick();
        // Waits until the first page of 50 rows is in before the screen is handed back.
        assertTrue(AppDriver.waitFor(() -> rowCount(add) == 50));
        return add;
    }

    private static int rowCount(Activity add) {
        return ((RecyclerView) add.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    /** Pulls the list up at its foot (more) or down at its top (refresh), with the server reachable or not. */
    private static void pull(Activity add, boolean up, boolean reachable) {
        RecyclerView rows = add.findViewById(R.id.recyclerview);
        // Scrolls to the last row for a pull up or to the first for a pull down. The wait below
        // holds until the list can't scroll further that way, so the drag counts as a pull at the
        // edge.
        rows.scrollToPosition(up ? rowCount(add) - 1 : 0);
        AppDriver.waitFor(() -> !rows.canScrollVertically(up ? 1 : -1));
        com.brameria.oasismedical.framework.config.AppInfo appInfo = com.brameria.oasismedical.application.SoftApplication.softApplication.getAppInfo();
        String address = appInfo.gw_oasisapp;
        // nothing listens on port 1: the connection is refused
        appInfo.gw_oasisapp = reachable ? address : "http://127.0.0.1:1/gw/";
        View refresh = add.findViewById(R.id.refreshLayout);
        // Up: 300→280→40, a 260 px upward drag. Down: 40→60→300, a 260 px downward drag.
        int[] ys = up ? new int[]{300, 280, 40, 40} : new int[]{40, 60, 300, 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 100, ys[i], 0));
        }
        // Waits until the latest dialog is hidden before the address goes back, so the request
        // made by the gesture used the address set above.
        AppDriver.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        appInfo.gw_oasisapp = address;
    }

    @Test
    public void aNextPageThatFailsToLoadLoadsOnTheNextPull() {
        // 101 customers give pages of 50, 50 and 1.
        Activity add = searchedAmong(101);
        pull(add, true, false);
        // After the failed pull the count stays at 50, and the next pull must still fetch the
        // second page, which brings it to 100.
        assertEquals(50, rowCount(add));
        pull(add, true, true);
        assertTrue(AppDriver.waitFor(() -> rowCount(add) == 100));
    }

    @Test
    public void aRefreshThatFailsKeepsTheRowsAndTheNextPageFollowsThem() {
        Activity add = searchedAmong(101);
        pull(add, true, true);
        assertTrue(AppDriver.waitFor(() -> rowCount(add) == 100));
        // The refresh fails, and the 100 rows it would have replaced stay.
        pull(add, false, false);
        assertEquals(100, rowCount(add));
        pull(add, true, true);
        // 101 means the next pull fetched the third page, after the two already loaded, despite
        // the failed refresh.
        assertTrue(AppDriver.waitFor(() -> rowCount(add) == 101));
        // Idling for a while and checking again catches a late extra load that would add rows or
        // duplicate them.
        AppDriver.idleFor(1000);
        assertEquals(101, rowCount(add));
    }
}
