/*
 * Robolectric tests of the three private-doctor payment-success screens. The first is built from
 * an Intent with the paid amount, shows it in its message and sends its OK button to the orders
 * screen. The other two take no extras; their OK button sets the static
 * SoftApplication.orderSuccess flag. The loop resets that flag before each screen, so one screen's
 * click cannot pass the other screen's check.
 */
package com.brameria.oasismedical.myshequ;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.myshequ.activity.MyIndentActivity;
import com.brameria.oasismedical.myshequ.activity.PrivateDoctorPaySuccessActivity;
import com.brameria.oasismedical.myshequ.activity.PrivateDoctorPaySuccessTwoActivity;
import com.brameria.oasismedical.myshequ.activity.PrivateDoctorPaySuccessTwoVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens after a private-doctor payment: the fee paid and the way to the orders; the other two end the booking. */
@RunWith(RobolectricTestRunner.class)
public class PrivateDoctorPaySuccessTest {

    @Test
    public void paidFeeIsShownAndLeadsToTheOrders() throws Exception {
        ShequSignIn.signIn(AppDriver.server());
        // 199.999 must come back as 199.99, so the screen cuts the third decimal instead of
        // rounding.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateDoctorPaySuccessActivity.class).putExtra("payPrice", "199.999");
        Activity paid = Robolectric.buildActivity(PrivateDoctorPaySuccessActivity.class, intent).setup().get();
        assertTrue(AppDriver.texts(paid).contains("您已成功支付199.99元私人医生服务费"));
        paid.findViewById(R.id.btn_ok_sub_pay_suc).performClick();
        // The OK button opens MyIndentActivity.
        assertTrue(AppDriver.next(paid) instanceof MyIndentActivity);
        // The success screen finishes as it opens the orders.
        assertTrue(paid.isFinishing());
    }

    @Test
    public void okOnTheOtherTwoEndsTheBooking() {
        AppDriver.server();
        // Both screens use the same OK button id, so one loop body drives each of them.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(PrivateDoctorPaySuccessTwoActivity.class,
                PrivateDoctorPaySuccessTwoVideoActivity.class)) {
            SoftApplication.orderSuccess = false;
            Activity paid = Robolectric.buildActivity(screen).setup().get();
            paid.findViewById(R.id.btn_ok_sub_pay_suc).performClick();
            assertTrue(SoftApplication.orderSuccess);
        }
    }
}
