/*
 * Drives the screens for paying a booking from start to end under Robolectric, against the stub
 * server, and checks both the screen texts and the records the server stores. Each test signs in
 * first. Most tests reach the pay screen through openPayScreen, which opens the booking detail,
 * waits for the pay label, clicks it and waits until the fee and the coupon have loaded. Card
 * tests then go on through cardPayScreen and askPassword. All totals come from one fixture
 * booking: a 200.00 service fee, 30.00 of consumables and a 20 coupon. A payment through rl_fb
 * ends in a 支付失败 toast and leaves the booking's status unchanged.
 */
package com.brameria.oasismedical.myhonghua.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myhonghua.bean.MyYuYueItemBean;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Paying a booking that waits for payment: fees, coupon, invite code; the payment stand-ins; a VIP card. */
@RunWith(RobolectricTestRunner.class)
public class PayBookingTest {

    /**
     * Read directly and changed directly. Tests use its store to set up fixtures, such as a card's
     * owner or balance, and to check what the app sent.
     */
    private StubServer server;

    /**
     * Lets the app idle through AppDriver.idleFor(20) and then always returns true. It can
     * therefore lead a waitFor condition, so the ListView gets a chance to lay out on every poll
     * before its texts are read.
     */
    private static boolean laidOut() {
        AppDriver.idleFor(20);
        return true;
    }

    /**
     * Runs before every test. It takes the server that AppDriver holds and signs in the fixture
     * user, because every screen below loads account data.
     */
    @Before
    public void signIn() throws Exception {
        server = AppDriver.server();
        SignedInUser.signIn();
    }

    /** The booking's detail (待付款), then its "付款" button. */
    private ZhiFuActivity openPayScreen() {
        // Only preorderid is set on the bean; the detail screen must load the rest of the booking
        // from the server.
        MyYuYueItemBean bean = new MyYuYueItemBean();
        bean.preorderid = "YY20261202";
        Intent intent = new Intent().setClassName("com.brameria.oasismedical", YuYueDetailActivity.class.getName());
        intent.putExtra("bean", bean);
        Activity detail = AppDriver.start(intent);
        TextView button = detail.findViewById(R.id.tv_qxyy);
        // The same button shows other labels in other booking states. Waiting for the pay label
        // proves the booking loaded in a state that is waiting for payment before the click.
        assertTrue(AppDriver.waitFor(() -> detail.getString(R.string.fukuan).equals(button.getText().toString())));
        button.performClick();
        ZhiFuActivity pay = (ZhiFuActivity) AppDriver.next(detail);
        TextView fee = pay.findViewById(R.id.tv_fuwumoney);
        TextView coupon = pay.findViewById(R.id.tv_privilege_money);
        // The helper returns only once both the fee and the coupon are shown, so callers always
        // get a fully loaded pay screen.
        assertTrue(AppDriver.waitFor(() -> "200.00".equals(fee.getText().toString()) && "-20".equals(coupon.getText().toString())));
        return pay;
    }

    @Test
    public void aBookingPaidByAlipayWithCouponAndInviteCodeStaysUnpaid() {
        ZhiFuActivity pay = openPayScreen();
        assertEquals("30.00", ((TextView) pay.findViewById(R.id.tv_haocaimoney)).getText().toString());
        ((EditText) pay.findViewById(R.id.et_invite_code)).setText("SH8888");
        TextView codeMoney = pay.findViewById(R.id.tv_code_money);
        // The discount appears only after the server has checked the typed code, so the test polls
        // instead of reading it at once.
        assertTrue(AppDriver.waitFor(() -> "-10元".equals(codeMoney.getText().toString())));

        // 200.00 + 30.00 − 20 − 10 = 200.00. The server records this as payingmoney even though
        // the payment fails.
        pay.findViewById(R.id.rl_fb).performClick();
        assertTrue(AppDriver.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        JSONObject booking = server.store.find("bookings", "preorderid", "YY20261202");
        assertEquals("200.00", booking.getString("payingmoney"));
        // A failed payment leaves status 3501, the same value that the failed joint payment below
        // expects.
        assertEquals("3501", booking.getString("status"));
    }

    @Test
    public void aCouponHeldIsOfferedInTheShopAsInBookingPayment() {
        // Loading the pay screen first is what makes the coupon known to the account. The shop
        // then offers it: ¥299 − 20 = ¥279.0.
        openPayScreen(); // 护理满减券 takes 20 off the booking
        Activity product = AppDriver.start(new Intent(com.brameria.oasismedical.application.SoftApplication.softApplication,
                com.brameria.oasismedical.myfuwu.activity.ProductDetailWebActivity.class).putExtra("cardid", "p1"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(product).contains("¥299")));
        product.findViewById(R.id.btn_buy).performClick();
        // Waits until the buy click has really started an activity, so that AppDriver.next has one
        // to take.
        assertTrue(AppDriver.waitFor(() -> shadowOf(product).peekNextStartedActivity() != null));
        Activity shopPay = AppDriver.next(product);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(shopPay).containsAll(java.util.List.of("护理满减券", "¥279.0"))));
    }

    /** From the pay screen to the VIP card pay screen of the one usable card, with its texted password typed in. */
    private VipCardPayActivity cardPayScreen(ZhiFuActivity pay) {
        TextView cards = pay.findViewById(R.id.tv_vipcard_num);
        // Exactly one card must be usable. Each card test first assigns the fixture card to the
        // signed-in account, and this count depends on that.
        assertTrue(AppDriver.waitFor(() -> "(1张可用卡)".equals(cards.getText().toString())));
        pay.findViewById(R.id.rl_vip).performClick();
        VipCardActivity list = (VipCardActivity) AppDriver.next(pay);
        ListView lv = list.findViewById(R.id.xListView1);
        assertTrue(AppDriver.waitFor(() -> laidOut() && AppDriver.texts(lv).contains("星河VIP金卡VIP20260001")));
        // Clicks list position 1 as the single card's row; the texts checked above contain only
        // that card.
        lv.performItemClick(null, 1, 0);
        return (VipCardPayActivity) AppDriver.next(list);
    }

    /** Asks for the card's password by text message; the code the server sent to that phone. */
    private String askPassword(VipCardPayActivity cardPay, String phone) {
        cardPay.findViewById(R.id.btn_getCardPwd).performClick();
        // The stub server keeps the code it last sent to each phone in smsCodes. The helper waits
        // for that entry and returns it, so tests can type the password that was really sent.
        assertTrue(AppDriver.waitFor(() -> server.store.smsCodes.containsKey(phone)));
        return server.store.smsCodes.get(phone);
    }

    @Test
    public void aVipCardPaysTheBookingWithThePasswordSentByText() {
        JSONObject card = server.store.find("honghuaVipCards", "cardno", "VIP20260001");
        // Putting the card on the signed-in account is what makes it show up as usable in the card
        // list.
        card.put("accountid", SignedInUser.ACCOUNT);
        VipCardPayActivity cardPay = cardPayScreen(openPayScreen());
        // 200.00 fee + 30.00 consumables − 20 coupon = 210.00. No invite code is typed on this
        // path.
        assertEquals("210.00元", ((TextView) cardPay.findViewById(R.id.tv_paynum)).getText().toString());
        String sent = askPassword(cardPay, "13800138000");
        EditText password = cardPay.findViewById(R.id.edt_CardPsw);
        // A wrong password is tried first: it must give an error toast and leave the balance
        // untouched.
        password.setText("000000");
        cardPay.findViewById(R.id.tv_commitpay).performClick();
        assertTrue(AppDriver.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1000.00", card.getString("balance"));

        password.setText(sent);
        cardPay.findViewById(R.id.tv_commitpay).performClick();
        assertTrue(AppDriver.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("3502", server.store.find("bookings", "preorderid", "YY20261202").getString("status"));
        // 1000.00 − 210.00 = 790.00.
        assertEquals("790.00", card.getString("balance"));
        // After success the app returns to booking detail, where the status text must now show the
        // care-finished label.
        Activity after = AppDriver.next(cardPay);
        assertTrue(after instanceof YuYueDetailActivity);
        TextView status = after.findViewById(R.id.tv_0_2);
        assertTrue(AppDriver.waitFor(() -> after.getString(R.string.hulijieshu).equals(status.getText().toString())));
    }

    @Test
    public void aCardShortOfTheChargePaysItsBalanceAndTheRestGoesToJointPayment() {
        JSONObject card = server.store.find("honghuaVipCards", "cardno", "VIP20260001");
        card.put("accountid", SignedInUser.ACCOUNT);
        // The 100.00 balance is below the 210.00 charge, so the card can cover only part of it.
        card.put("balance", "100.00");
        VipCardPayActivity cardPay = cardPayScreen(openPayScreen());
        ((EditText) cardPay.findViewById(R.id.edt_CardPsw)).setText(askPassword(cardPay, "13800138000"));
        cardPay.findViewById(R.id.tv_commitpay).performClick();
        // The card screen finishes on its own after taking the whole balance and hands the rest
        // on.
        assertTrue(AppDriver.waitFor(cardPay::isFinishing));
        assertEquals("0.00", card.getString("balance"));
        Activity joint = AppDriver.next(cardPay);
        assertTrue(joint instanceof LianHeZhiFuActivity);
        TextView need = joint.findViewById(R.id.tv_need_pay);
        // 210.00 − 100.00 = 110.00 is left for joint payment. When that payment fails, the server
        // records 110.00 as payingmoney and keeps status 3501.
        assertTrue(AppDriver.waitFor(() -> "110.00元".equals(need.getText().toString())));
        joint.findViewById(R.id.rl_fb).performClick();
        assertTrue(AppDriver.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        JSONObject booking = server.store.find("bookings", "preorderid", "YY20261202");
        assertEquals("110.00", booking.getString("payingmoney"));
        assertEquals("3501", booking.getString("status"));
    }

    @Test
    public void theCardsPhoneIsChangedAndThePasswordGoesToTheNewOne() {
        server.store.find("honghuaVipCards", "cardno", "VIP20260001").put("accountid", SignedInUser.ACCOUNT);
        VipCardPayActivity cardPay = cardPayScreen(openPayScreen());
        TextView phone = cardPay.findViewById(R.id.tv_cardtel);
        // The phone is shown with its middle four digits masked.
        assertEquals("138****8000", phone.getText().toString());
        cardPay.findViewById(R.id.tv_change_phone).performClick();
        // The change screen is started for a result. Robolectric does not run or deliver it, so
        // the test starts it itself and later passes its result code and intent back through
        // receiveResult.
        ShadowActivity.IntentForResult asked = shadowOf(cardPay).getNextStartedActivityForResult();
        ChangePhoneNumActivity change = (ChangePhoneNumActivity) AppDriver.start(asked.intent);
        ((EditText) change.findViewById(R.id.edt_new_tel)).setText("13900001111");
        change.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppDriver.waitFor(change::isFinishing));
        shadowOf(cardPay).receiveResult(asked.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        // The label shows the new number, masked. askPassword then waits for a code to that new
        // phone, which proves the server sends to the changed number.
        assertEquals("139****1111", phone.getText().toString());
        askPassword(cardPay, "13900001111");
    }

    @Test
    public void thePaymentRecordsLeadToPayingTheUnpaidOne() {
        // setup() takes the activity through create, start and resume, so its list request is
        // already sent.
        ZhiFuMingXiActivity records = Robolectric.buildActivity(ZhiFuMingXiActivity.class).setup().get();
        ListView lv = records.findViewById(R.id.xListView1);
        // Unwraps the header adapter so the count and getView positions cover data rows only.
        android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        // Two rows: the unpaid booking, whose row shows -230.00, plus one paid order.
        assertTrue(AppDriver.waitFor(() -> rows.getCount() == 2)); // and the paid home-nursing order HB3
        assertTrue(AppDriver.texts(rows.getView(0, null, lv)).contains("-230.00"));
        // Offsetting by the header count makes the click land on the first data row.
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        Activity detail = AppDriver.next(records);
        assertTrue(detail instanceof ZhiFuMingXiDetailActivity);
        android.view.View pay = detail.findViewById(R.id.btn_fukuan);
        // The click is repeated inside waitFor because the pay button starts nothing until the
        // record detail has loaded.
        assertTrue(AppDriver.waitFor(() -> {
            pay.performClick();
            return org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() != null;
        }));
        ZhiFuActivity zhiFu = (ZhiFuActivity) AppDriver.next(detail);
        TextView fee = zhiFu.findViewById(R.id.tv_fuwumoney);
        assertTrue(AppDriver.waitFor(() -> "200.00".equals(fee.getText().toString())));
    }

    @Test
    public void anUnpaidRecordCanBePaidAgainAfterLeavingThePayScreen() {
        ZhiFuMingXiActivity records = Robolectric.buildActivity(ZhiFuMingXiActivity.class).setup().get();
        ListView lv = records.findViewById(R.id.xListView1);
        assertTrue(AppDriver.waitFor(() -> ((android.widget.HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount() == 2));
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        Activity detail = AppDriver.next(records);
        android.view.View pay = detail.findViewById(R.id.btn_fukuan);
        assertTrue(AppDriver.waitFor(() -> {
            pay.performClick();
            return shadowOf(detail).peekNextStartedActivity() != null;
        }));
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        Activity zhiFu = AppDriver.start(asked.intent);
        // Backing out of the pay screen sends a result code back to the detail. The pay button
        // must then be enabled again so the same record can be paid later.
        zhiFu.onBackPressed();
        shadowOf(detail).receiveResult(asked.intent, shadowOf(zhiFu).getResultCode(), null);
        assertTrue(pay.isEnabled());
    }

    @Test
    public void aFinishedBookingIsReviewed() {
        // Setting status 3502 and paystatus 1159 on the stored booking is what makes the detail
        // button show the review label instead of pay.
        server.store.find("bookings", "preorderid", "YY20261202").fluentPut("status", 3502).put("paystatus", 1159);
        MyYuYueItemBean bean = new MyYuYueItemBean();
        bean.preorderid = "YY20261202";
        Intent intent = new Intent().setClassName("com.brameria.oasismedical", YuYueDetailActivity.class.getName());
        intent.putExtra("bean", bean);
        Activity detail = AppDriver.start(intent);
        TextView button = detail.findViewById(R.id.tv_qxyy);
        assertTrue(AppDriver.waitFor(() -> detail.getString(R.string.pingjia).equals(button.getText().toString())));
        button.performClick();
        CommentYiShengActivity review = (CommentYiShengActivity) AppDriver.next(detail);
        assertEquals("陈静", ((TextView) review.findViewById(R.id.tv_name)).getText().toString());
        android.widget.GridView tags = review.findViewById(R.id.gv_tags);
        assertTrue(AppDriver.waitFor(() -> tags.getAdapter().getCount() == 2));
        // Picks the second tag. The expected saved values are an attitudetype of 92 and a
        // leveltype of 1.
        tags.performItemClick(null, 1, 0);
        ((EditText) review.findViewById(R.id.edt_content)).setText("护士很专业");
        review.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppDriver.waitFor(review::isFinishing));
        JSONObject booking = server.store.find("bookings", "preorderid", "YY20261202");
        // Submitting moves the booking to status 3601 and stores a comment keyed by bookedid.
        assertEquals("3601", booking.getString("status"));
        JSONObject comment = server.store.find("doctor_comments", "bookedid", "YY20261202");
        assertEquals("护士很专业", comment.getString("content"));
        assertEquals("92", comment.getString("attitudetype"));
        assertEquals("1", comment.getString("leveltype"));
    }

    @Test
    public void aVipCardNumberAndItsPasswordPayTheBooking() {
        JSONObject card = server.store.find("honghuaVipCards", "cardno", "VIP20260001");
        card.put("accountid", SignedInUser.ACCOUNT);
        // The card-number screen is opened directly with staff and booking ids; it doesn't go
        // through the card list or a texted code.
        Intent intent = new Intent().setClassName("com.brameria.oasismedical", VIPCardPactivity.class.getName());
        intent.putExtra("staffid", "n1");
        intent.putExtra("bookedid", "YY20261202");
        VIPCardPactivity screen = (VIPCardPactivity) AppDriver.start(intent);
        ((EditText) screen.findViewById(R.id.edt_kh)).setText("VIP20260001");
        ((EditText) screen.findViewById(R.id.edt_mm)).setText("246810");
        screen.findViewById(R.id.btn_tj).performClick();
        assertTrue(AppDriver.waitFor(screen::isFinishing));
        assertEquals("3502", server.store.find("bookings", "preorderid", "YY20261202").getString("status"));
        // 1000.00 − 770.00 = 230.00, the fee plus consumables with no coupon taken off. This
        // matches the -230.00 shown in the payment records.
        assertEquals("770.00", card.getString("balance"));
    }

    @Test
    public void theBookingSuccessScreenLeadsToMyServiceCardsAndTheMessageCentre() {
        // Built without extras. Each AppDriver.next takes the next activity started from this same
        // success screen.
        OrderByCardOKActivity ok = Robolectric.buildActivity(OrderByCardOKActivity.class).setup().get();
        ok.findViewById(R.id.bt_return).performClick();
        assertTrue(AppDriver.next(ok) instanceof MyServiceCardActivity);
        ok.findViewById(R.id.btn_message_center).performClick();
        Activity centre = AppDriver.next(ok);
        assertTrue(centre instanceof CenterCauseActivity);
        assertTrue(AppDriver.texts(centre).contains("消息中心"));
    }
}
