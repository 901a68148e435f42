/*
 * Checks the consultation order list and a single order's detail against orders that are seeded
 * in, or added to, the stub server's store. Tests sign in as a community user and set the city
 * code. They then either build OrderListActivity and wait for row text, or open
 * GroupOrderDetailActivity directly with a consultation id. Two tests drive the list through its
 * ActivityController, pausing and resuming it to show that the list reloads cleanly. The helpers
 * find a text view, collect the list rows that show a text, and count order rows without the
 * list's headers and footers.
 */
package com.brameria.oasismedical.myhuizhen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.activity.SignInTest;
import com.brameria.oasismedical.myfuwu.activity.OasisMedicalPayActivity;
import com.brameria.oasismedical.myhuizhen.activity.GroupOrderDetailActivity;
import com.brameria.oasismedical.myhuizhen.activity.OrderListActivity;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Group consultations: the user's consultation orders (answers with status/message) and one order's detail. */
@RunWith(RobolectricTestRunner.class)
public class GroupConsultationOrdersTest {

    @Test
    public void ordersListedAndOneOpensItsDetail() {
        StubServer server = AppDriver.server();
        SignInTest.signedIn("13900017001", SignInTest.PASSWORD); // the community user 7001
        // the home screen stores the city of the user's location
        SharedPrefHelper.getInstance().setCityCode("110100");
        Activity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(orders).contains("专家上门会诊")));
        assertTrue(AppDriver.texts(orders).contains("待支付"));

        // The matching view is a label inside a row, so the loop climbs parents until it reaches
        // the view whose parent is the ListView, which is the row itself.
        View row = find(orders.getWindow().getDecorView(), "专家上门会诊");
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        // ListView children are only the rows on screen, so the adapter position is the child
        // index plus the first visible position. For example, child 2 with first visible position
        // 1 is position 3.
        list.performItemClick(row, list.indexOfChild(row) + list.getFirstVisiblePosition(), 0);
        Activity detail = AppDriver.next(orders);
        assertTrue(detail instanceof GroupOrderDetailActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(detail).contains("反复头痛")));
    }

    @Test
    public void orderWaitingForItsFeeIsPaidFromItsDetail() {
        StubServer server = AppDriver.server();
        SignInTest.signedIn("13900017001", SignInTest.PASSWORD); // the community user 7001
        SharedPrefHelper.getInstance().setCityCode("110100");
        // Opens the seeded order HZ1001 directly, without going through the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupOrderDetailActivity.class).putExtra("consultationId", "HZ1001");
        Activity detail = Robolectric.buildActivity(GroupOrderDetailActivity.class, intent).setup().get();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(detail).contains("反复头痛")));
        detail.findViewById(R.id.tv_group_order_detail_submit_new).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(OasisMedicalPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent carries the seeded order's id and transaction type "1". The pay screen
        // built from it then shows the fee and a zero balance.
        assertEquals("GO1001", pay.getStringExtra("orderid"));
        assertEquals("1", pay.getStringExtra("trantype_Data"));
        Activity payScreen = AppDriver.start(pay);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(payScreen).contains("500元"))); // the application fee
        assertTrue(AppDriver.texts(payScreen).containsAll(java.util.Arrays.asList("专家上门会诊", "账户余额：0.00元")));
    }

    /** A new order, listed above a refunded one when the user comes back to the list, shows its details. */
    @Test
    public void newOrderAboveARefundedOneShowsItsDetails() {
        StubServer server = AppDriver.server();
        SignInTest.signedIn("13900017001", SignInTest.PASSWORD); // the community user 7001
        SharedPrefHelper.getInstance().setCityCode("110100");
        // The seeded order is changed in place in the store, so the list first loads it as
        // refunded.
        JSONObject refunded = server.store.find("shequConsultations", "consultationId", "HZ1001");
        refunded.put("consultationStatus", "FILLBACK");
        refunded.put("statusForApp", "已退款");
        ActivityController<OrderListActivity> controller = Robolectric.buildActivity(OrderListActivity.class).setup();
        Activity orders = controller.get();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(orders).contains("社区用户")));

        // the user leaves the list, has a new consultation order, and comes back
        controller.pause();
        // The new order is a copy of the refunded one with its ids, name and status changed, so
        // the two rows differ only in those fields.
        JSONObject order = refunded.clone();
        order.put("consultationId", "HZ1002");
        order.put("orderId", "GO1002");
        order.put("customerName", "王小明");
        order.put("consultationStatus", "WAITPAYPREPRICE");
        order.put("statusForApp", "待支付");
        server.store.add("shequConsultations", order);
        controller.resume();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(orders).contains("王小明")));
        List<View> rows = new ArrayList<>();
        rows(orders.getWindow().getDecorView(), "王小明", rows);
        assertTrue(rows.size() > 0);
        // Every on-screen row that shows the new name must have ll_content visible, whatever the
        // refunded row's layout did.
        for (View row : rows) {
            assertEquals(View.VISIBLE, row.findViewById(R.id.ll_content).getVisibility());
        }
    }

    /** Eleven orders, the second page loaded; back on the list, each order is listed once. */
    @Test
    public void listShowsEachOrderOnceAfterComingBack() {
        StubServer server = AppDriver.server();
        SignInTest.signedIn("13900017001", SignInTest.PASSWORD); // the community user 7001
        SharedPrefHelper.getInstance().setCityCode("110100");
        JSONObject first = server.store.find("shequConsultations", "consultationId", "HZ1001");
        // i runs from 2 to 11, adding ten copies, HZ1012 to HZ1021. Together with HZ1001 that
        // makes eleven orders: ten on the first page and one more after loading.
        for (int i = 2; i <= 11; i++) {
            JSONObject order = first.clone();
            order.put("consultationId", "HZ10" + (10 + i));
            order.put("orderId", "GO10" + (10 + i));
            server.store.add("shequConsultations", order);
        }
        ActivityController<OrderListActivity> controller = Robolectric.buildActivity(OrderListActivity.class).setup();
        Activity orders = controller.get();
        ListView list = orders.findViewById(R.id.xlv_orderlist_fragment);
        assertTrue(AppDriver.waitFor(() -> orderRows(list) == 10));
        // scrolled to the end, where the list offers more
        list.setSelection(list.getCount() - 2);
        AppDriver.idleFor(100);
        list.scrollListBy(list.getHeight());
        assertTrue(AppDriver.waitFor(() -> find(list, "查看更多") != null));
        find(list, "查看更多").performClick();
        assertTrue(AppDriver.waitFor(() -> orderRows(list) == 11));

        // the user opens an order and comes back to the list
        controller.pause().resume();
        assertTrue(AppDriver.waitFor(() -> orderRows(list) == 10));
    }

    private static int orderRows(ListView list) {
        // With headers or footers, the adapter's count includes them. For 10 orders, one header
        // and one footer the count is 12, and this returns 10.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The list rows that show the text. */
    private static void rows(View v, String text, List<View> out) {
        // Only the direct children of a ListView are tested, meaning the rows currently laid out.
        // A row is added once however many of its views show the text, and views inside a row are
        // not searched further.
        if (v instanceof ListView) {
            for (int i = 0; i < ((ListView) v).getChildCount(); i++) {
                View row = ((ListView) v).getChildAt(i);
                if (AppDriver.texts(row).contains(text)) {
                    out.add(row);
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                rows(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    /**
     * Depth-first search that returns the first view whose trimmed text equals the given text, or
     * null; it is package-visible.
     */
    static View find(View v, String text) {
        // String.valueOf turns a null text into "null" instead of throwing.
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
