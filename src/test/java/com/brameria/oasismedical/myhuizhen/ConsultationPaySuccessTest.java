/*
 * Robolectric tests that build each of the two payment-success screens from an Intent carrying the
 * paid amount, check the amount in the rendered message, click the OK button both screens share
 * and check which screen comes next. The consultation case signs a user in and sets a city code
 * before building its screen, then follows the click into the order detail and waits for its
 * content to load. The green-channel case only inspects the Intent the click started.
 */
package com.brameria.oasismedical.myhuizhen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.login.activity.SignInTest;
import com.brameria.oasismedical.myhuizhen.activity.GreenChannelPaySuccessActivity;
import com.brameria.oasismedical.myhuizhen.activity.GroupOrderDetailActivity;
import com.brameria.oasismedical.myhuizhen.activity.GroupSubscribePaySuccessActivity;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens after a consultation or green-channel payment: the amount paid, and where their buttons lead. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationPaySuccessTest {

    @Test
    public void consultationPaidShowsTheFeeAndOpensTheOrder() {
        StubServer server = AppDriver.server();
        // The sign-in and the city code are set before the screen is built, so everything the
        // screens read while starting already sees them.
        SignInTest.signedIn("13900017001", SignInTest.PASSWORD); // the community user 7001
        SharedPrefHelper.getInstance().setCityCode("110100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupSubscribePaySuccessActivity.class)
                .putExtra("consultationId", "HZ1001").putExtra("payPrice", "500").putExtra("trantype_Data", "1");
        Activity paid = Robolectric.buildActivity(GroupSubscribePaySuccessActivity.class, intent).setup().get();
        assertTrue(AppDriver.texts(paid).contains("您已成功支付500.00元会诊申请费"));
        paid.findViewById(R.id.btn_ok_sub_pay_suc).performClick();
        // AppDriver.next takes the screen that the click started.
        Activity detail = AppDriver.next(paid);
        assertTrue(detail instanceof GroupOrderDetailActivity);
        // The detail's content arrives after the screen starts, so waitFor polls for the text
        // instead of asserting at once.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(detail).contains("反复头痛")));
        // The click also finishes the success screen.
        assertTrue(paid.isFinishing());
    }

    @Test
    public void greenChannelPaidShowsTheAmountAndOpensThePackages() {
        AppDriver.server();
        // The amount 99.999 has three decimals to test the formatting rule.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GreenChannelPaySuccessActivity.class).putExtra("payPrice", "99.999");
        Activity paid = Robolectric.buildActivity(GreenChannelPaySuccessActivity.class, intent).setup().get();
        // The expected 99.99 shows the third decimal is cut off, not rounded up to 100.00.
        assertTrue(AppDriver.texts(paid).contains("您已成功购买99.99元绿色通道"));
        paid.findViewById(R.id.btn_ok_sub_pay_suc).performClick();
        // Only the started Intent's class name is compared, given as a string, so the package list
        // screen is never built here.
        assertEquals("com.brameria.oasismedical.myhonghua.activity.ComboListActivity",
                shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
    }
}
