/*
 * Covers private-doctor orders: the order list, an order's detail with the reminder and its
 * closing countdown, paying from the balance, and leaving when sign-in is cancelled. Tests seed
 * the stub server's store, build MyIndentActivity or the detail screen, find an order's row by the
 * exact trimmed text it shows and click views inside that row. They then check the toast or the
 * store. row finds the matching TextView with find and climbs to the list item that holds it.
 */
package com.brameria.oasismedical.myshequ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myfuwu.activity.OasisMedicalPayActivity;
import com.brameria.oasismedical.myshequ.activity.MyIndentActivity;
import com.brameria.oasismedical.myshequ.activity.PrivateDotorOrderDetailsActivity;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Private-doctor orders (Mine tab -> 私人医生): the user's orders, an order's detail, reminding the doctor. */
@RunWith(RobolectricTestRunner.class)
public class PrivateDoctorOrdersTest {

    @Test
    public void ordersListedThenDetailRemindsTheDoctor() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity orders = Robolectric.buildActivity(MyIndentActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(orders).contains("订单编号：PD20260302002")));
        assertTrue(AppDriver.texts(orders).contains("赵医生"));

        // ll_indent inside the row opens the order's detail.
        row(orders, "订单编号：PD20260302002").findViewById(R.id.ll_indent).performClick();
        Activity detail = AppDriver.next(orders);
        assertTrue(detail instanceof PrivateDotorOrderDetailsActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(detail).contains("赵医生")));
        detail.findViewById(R.id.tv_change_private_doctor_order_details).performClick();
        assertTrue(AppDriver.waitFor(() -> "已提醒医生".equals(ShadowToast.getTextOfLatestToast())));
        // The store must record the reminder as well as the toast showing.
        assertEquals(1, server.store.find("shequDoctorOrders", "order_no", "PD20260302002").getIntValue("reminded"));
    }

    @Test
    public void anUnpaidOrderCountsDownToItsClosing() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        // ordered an hour ago: it closes in 22 hours 59 minutes and some seconds
        server.store.find("shequDoctorOrders", "order_no", "PD20260301001")
                .put("ctime", java.time.LocalDateTime.now().minusHours(1).withNano(0).toString().replace('T', ' '));
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                PrivateDotorOrderDetailsActivity.class).putExtra("order_no", "PD20260301001");
        org.robolectric.android.controller.ActivityController<PrivateDotorOrderDetailsActivity> screen =
                Robolectric.buildActivity(PrivateDotorOrderDetailsActivity.class, intent).setup();
        Activity detail = screen.get();
        TextView hours = detail.findViewById(R.id.tv_hour);
        // 22 h 59 min left, plus the hour already gone, puts the closing just under 24 hours after
        // ctime.
        assertTrue(AppDriver.waitFor(() -> "22".equals(hours.getText().toString())));
        assertEquals("59", ((TextView) detail.findViewById(R.id.tv_min)).getText().toString());
        assertTrue(AppDriver.texts(detail).contains("待付款"));
        screen.pause(); // stops the countdown's timer
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheBalanceAndIsThenApplyingToTheDoctor() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        // 300.00 - 199.00 gives the 101.00 asserted at the end.
        server.store.find("honghuaWallets", "accountid", "OA20260101017001").put("balance", "300.00");
        Activity orders = Robolectric.buildActivity(MyIndentActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(orders).contains("订单编号：PD20260301001")));
        row(orders, "订单编号：PD20260301001").findViewById(R.id.tv_commit).performClick(); // 立即支付
        Activity pay = AppDriver.next(orders);
        assertTrue(pay instanceof OasisMedicalPayActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(pay).contains("199.00元")));
        assertTrue(AppDriver.texts(pay).contains("账户余额：300.00元"));
        ((RadioButton) pay.findViewById(R.id.rb_balance)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();
        assertTrue(AppDriver.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast())));
        // order_status is stored as the string "1" once the order is paid.
        assertEquals("1", server.store.find("shequDoctorOrders", "order_no", "PD20260301001").getString("order_status"));
        assertEquals("101.00", server.store.find("honghuaWallets", "accountid", "OA20260101017001").getString("balance"));
    }

    @Test
    public void backingOutOfTheSignInLeavesTheOrders() throws Exception {
        // Not signed in, so the orders screen asks for sign-in.
        AppDriver.server();
        org.robolectric.android.controller.ActivityController<MyIndentActivity> screen =
                Robolectric.buildActivity(MyIndentActivity.class).setup();
        Activity orders = screen.get();
        // Paused before the results are delivered, as when the sign-in screen is in front.
        screen.pause();
        android.content.Intent login;
        // getNextStartedActivity removes each intent; each sign-in request is answered with
        // RESULT_CANCELED, and the loop runs until no further start is queued.
        while ((login = org.robolectric.Shadows.shadowOf(orders).getNextStartedActivity()) != null) {
            assertTrue(login.getComponent().getClassName().endsWith("WeiXinLoginActivity"));
            org.robolectric.Shadows.shadowOf(orders).receiveResult(login, Activity.RESULT_CANCELED, null);
        }
        screen.resume();
        // After resuming, the orders screen finishes and starts nothing more.
        assertTrue(orders.isFinishing());
        assertNull(org.robolectric.Shadows.shadowOf(orders).getNextStartedActivity());
    }

    /** The row of the order list that shows the text. */
    private static View row(Activity orders, String text) {
        // If no view shows the text, find returns null and the parent walk fails the test with a
        // NullPointerException.
        View row = find(orders.getWindow().getDecorView(), text);
        // Climbs until the direct child of a ListView, which is the list item view.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    static View find(View v, String text) {
        // Depth-first, and the first match wins; only the view's text is trimmed, so the text
        // searched for must carry no spaces at its ends.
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
