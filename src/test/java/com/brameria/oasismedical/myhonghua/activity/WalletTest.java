/*
 * Walks the wallet screens under Robolectric against the stub server: balance and counts, top-up,
 * VIP card binding and listing, package cards with their detail, booking, hand-back and payment,
 * purchase records, coupons and stored-value cards. Before each test the server is fetched and the
 * user is signed in, so store rows carrying SignedInUser.ACCOUNT belong to the screens' user.
 * Tests seed or alter store rows before opening a screen, because the screens fetch on start. The
 * helper openPackCardDetail chains wallet, package list and detail. The helper payFromTheCardPack
 * pays the one unpaid order from the balance, and the video-card test builds on it.
 */
package com.brameria.oasismedical.myhonghua.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.server.StubServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wallet, reached from the Mine tab: balance and counts, VIP cards bound and listed, package cards, coupons. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Assigned in signIn before every test; tests seed and check its store.
     */
    private StubServer server;

    /** Lets the clock run a frame, so that lists lay out the rows of their new data. */
    private static boolean laidOut() {
        AppDriver.idleFor(20);
        // Returning true lets it lead a waitFor condition joined with &&.
        return true;
    }

    @Before
    public void signIn() throws Exception {
        server = AppDriver.server();
        SignedInUser.signIn();
    }

    /** 我的钱包, as the Mine tab's "我的钱包" opens it. */
    private VipActivity openWallet() {
        return Robolectric.buildActivity(VipActivity.class).setup().get();
    }

    @Test
    public void walletShowsBalanceAndCountsFromTheServer() {
        VipActivity wallet = openWallet();
        TextView balance = wallet.findViewById(R.id.tv_banlance);
        // The balance 268.50 and the counts of one package card and one coupon come from the
        // store; the counts are checked only after the balance shows, once the server has
        // answered.
        assertTrue(AppDriver.waitFor(() -> "268.50元".equals(balance.getText().toString())));
        assertEquals("1张", ((TextView) wallet.findViewById(R.id.tv_packge_card)).getText().toString());
        assertEquals("1张", ((TextView) wallet.findViewById(R.id.tv_health_stamp)).getText().toString());

        // The balance screen fetches on its own and must show the same 268.50元.
        wallet.findViewById(R.id.rl_yue).performClick();
        Activity balanceScreen = AppDriver.next(wallet);
        TextView tv = balanceScreen.findViewById(R.id.tv_balance);
        assertTrue(AppDriver.waitFor(() -> "268.50元".equals(tv.getText().toString())));
    }

    @Test
    public void aTopUpIsOrderedButTheUnpaidPaymentLeavesTheBalance() {
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_rechargemoney)).setText("100");
        // rl_fb picks the pay method before submitting; the payment is not completed, and the
        // screen toasts 支付失败.
        screen.findViewById(R.id.rl_fb).performClick();
        screen.findViewById(R.id.tv_submit_new).performClick();
        assertTrue(AppDriver.waitFor(() -> "支付失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        // The order is stored as unpaid for 100 while the wallet stays at 268.50, so placing a
        // top-up order alone never changes the balance.
        com.alibaba.fastjson.JSONObject order = server.store.find("honghuaFillOrders", "accountid", SignedInUser.ACCOUNT);
        assertEquals("100", order.getString("balance"));
        assertEquals("unpaid", order.getString("status"));
        assertEquals("268.50", server.store.find("honghuaWallets", "accountid", SignedInUser.ACCOUNT).getString("balance"));
    }

    @Test
    public void aVipCardBoundFromTheWalletIsThenListed() {
        VipActivity wallet = openWallet();
        wallet.findViewById(R.id.rl_vip).performClick();
        MyVipCardActivity cards = (MyVipCardActivity) AppDriver.next(wallet);
        TextView count = cards.findViewById(R.id.tv_vip_count);
        // No card is bound at the start, so the count reads 0.
        assertTrue(AppDriver.waitFor(() -> "我的vip卡(0)".equals(count.getText().toString())));

        // tv_right on the card list opens the bind form.
        cards.findViewById(R.id.tv_right).performClick();
        AddVipCardActivity add = (AddVipCardActivity) AppDriver.next(cards);
        ((EditText) add.findViewById(R.id.edt_cno)).setText("VIP20260001");
        ((EditText) add.findViewById(R.id.edt_cps)).setText("246810");
        add.findViewById(R.id.btn_tj).performClick();
        // Binding succeeds when the number and password match; the form finishes and the store's
        // card takes the signed-in account.
        assertTrue(AppDriver.waitFor(add::isFinishing));
        assertEquals(SignedInUser.ACCOUNT,
                server.store.find("honghuaVipCards", "cardno", "VIP20260001").getString("accountid"));

        // Reopened from the wallet, the list fetches again and shows both the number (卡号：) and the
        // card's name.
        wallet.findViewById(R.id.rl_vip).performClick();
        MyVipCardActivity again = (MyVipCardActivity) AppDriver.next(wallet);
        assertTrue(AppDriver.waitFor(() -> laidOut() && AppDriver.texts(again).contains("卡号：VIP20260001")));
        assertTrue(AppDriver.texts(again).contains("星河VIP金卡"));
    }

    @Test
    public void aWrongCardPasswordBindsNothing() {
        // Same card number as the bind test, with a password that does not match it.
        AddVipCardActivity add = Robolectric.buildActivity(AddVipCardActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.edt_cno)).setText("VIP20260001");
        ((EditText) add.findViewById(R.id.edt_cps)).setText("000000");
        add.findViewById(R.id.btn_tj).performClick();
        assertTrue(AppDriver.waitFor(() -> "输入的密码和账号不匹配".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        // The form stays open and the card's accountid stays empty.
        assertTrue(!add.isFinishing());
        assertEquals("", server.store.find("honghuaVipCards", "cardno", "VIP20260001").getString("accountid"));
    }

    @Test
    public void aBoundVipCardIsListedAndOpensItsSpendingLog() {
        // Binds the card and its log to the user directly in the store, skipping the form.
        server.store.find("honghuaVipCards", "cardno", "VIP20260001").put("accountid", SignedInUser.ACCOUNT);
        server.store.find("honghuaVipCardLogs", "cardno", "VIP20260001").put("accountid", SignedInUser.ACCOUNT);
        VipCardActivity list = Robolectric.buildActivity(VipCardActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.xListView1);
        // The list row joins the card's name and number into one text.
        assertTrue(AppDriver.waitFor(() -> laidOut() && AppDriver.texts(lv).contains("星河VIP金卡VIP20260001")));
        assertTrue(AppDriver.texts(lv).contains("1000.00元"));

        // Clicks position 1 with a null view; this opens the card's spending log.
        lv.performItemClick(null, 1, 0);
        Activity detail = AppDriver.next(list);
        assertTrue(detail instanceof VipCardDetailActivity);
        // The log shows the service the card paid for, 上门护理.
        assertTrue(AppDriver.waitFor(() -> laidOut() && AppDriver.texts(detail).toString().contains("上门护理")));
    }

    /** The wallet's package cards, then the detail of the one card. */
    private Activity openPackCardDetail() {
        VipActivity wallet = openWallet();
        wallet.findViewById(R.id.rl_packge_card).performClick();
        Activity combos = AppDriver.next(wallet);
        assertTrue(AppDriver.waitFor(() -> laidOut() && AppDriver.texts(combos).contains("居家护理套餐")));
        // The package row shows the card's total of 6 uses.
        assertTrue(AppDriver.texts(combos).contains("共计6次"));

        ListView lv = combos.findViewById(R.id.listView);
        // Uses the laid-out child at position 1 when there is one, otherwise builds that row from
        // the adapter; its button opens the detail.
        android.view.View row = lv.getChildAt(1) != null ? lv.getChildAt(1) : lv.getAdapter().getView(1, null, lv);
        row.findViewById(R.id.tv_button).performClick();
        Activity detail = AppDriver.next(combos);
        assertTrue(detail instanceof NurseDetailActivity);
        // The detail counts as loaded once its booking notice shows.
        assertTrue(AppDriver.waitFor(() -> laidOut() && AppDriver.texts(detail).contains("请提前一天预约")));
        return detail;
    }

    /** 我的卡包's 未支付 list: its one order paid from the balance on the pay screen, which asks the amount. */
    public static void payFromTheCardPack(String amount) {
        ComboListActivity combos = Robolectric.buildActivity(ComboListActivity.class).setup().get();
        // Switches to the 未支付 tab, which puts a ComboNoPayListFragment in the fragment manager.
        combos.findViewById(R.id.tv_no_pay).performClick();
        // A condition true at once, used only to let pending work run through one waitFor pass
        // before the fragments are read.
        AppDriver.waitFor(() -> true);
        androidx.fragment.app.Fragment noPay = null;
        // Keeps the last ComboNoPayListFragment found among the manager's fragments.
        for (androidx.fragment.app.Fragment f : combos.getSupportFragmentManager().getFragments()) {
            noPay = f instanceof com.brameria.oasismedical.myhonghua.fragment.ComboNoPayListFragment ? f : noPay;
        }
        ListView lv = noPay.getView().findViewById(R.id.listView);
        // More than two rows must exist before row 1 is read.
        assertTrue(AppDriver.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 2));
        // Row 1 holds the unpaid order; its button opens the pay screen.
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_button).performClick();
        Activity pay = AppDriver.next(combos);
        // The pay screen must show the amount passed in, such as 99元 for the video card.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(pay).contains(amount)));
        ((android.widget.RadioButton) pay.findViewById(R.id.rb_balance)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();
        assertTrue(AppDriver.waitFor(() -> "支付成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aVideoPackageCardBoughtInTheAppOpensTheVideoConsultWithIt() {
        // 在健康超市下单买视频问诊套餐卡，在“我的卡包”用余额付款
        Activity product = AppDriver.start(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.brameria.oasismedical.myfuwu.activity.ProductDetailWebActivity.class).putExtra("cardid", "p4"));
        // Product p4 is the video consultation package.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(product).contains("视频问诊套餐")));
        product.findViewById(R.id.btn_buy).performClick();
        assertTrue(AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(product).peekNextStartedActivity() != null));
        // Takes the shop's started pay intent off the queue without paying, so the order stays
        // unpaid until payFromTheCardPack pays it.
        org.robolectric.Shadows.shadowOf(product).getNextStartedActivity(); // the shop's pay screen, left unpaid
        payFromTheCardPack("99元");

        // A fresh card pack, opened after the payment, must list the paid card.
        Activity combos = Robolectric.buildActivity(ComboListActivity.class).setup().get();
        ListView lv = combos.findViewById(R.id.listView);
        // More than three rows means the new card has joined the one already held.
        assertTrue(AppDriver.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 3)); // after the seeded card
        // Row 2 is the new card, after the existing one at row 1.
        android.view.View row = lv.getAdapter().getView(2, null, lv);
        assertTrue(AppDriver.texts(row).containsAll(java.util.Arrays.asList("视频问诊套餐", "去视频")));
        row.findViewById(R.id.tv_button).performClick();
        assertTrue(AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(combos).peekNextStartedActivity() != null));
        android.content.Intent video = org.robolectric.Shadows.shadowOf(combos).getNextStartedActivity();
        // The video card's button opens the video consult web page, not a booking screen.
        assertEquals(com.brameria.oasismedical.myshequ.activity.WebActivityForHome.class.getName(), video.getComponent().getClassName());
        List<?> orders = server.store.list("clinicOrders");
        // The cardno passed along equals that of the latest clinic order, the one just paid.
        assertEquals(((JSONObject) orders.get(orders.size() - 1)).getString("cardno"), video.getStringExtra("cardno"));
    }

    /** Whether the first service of the package card's detail offers its booking button. */
    private static boolean bookable(Activity detail) {
        // Builds only the first service's view from the grid's adapter, so it works before the
        // grid is laid out.
        android.widget.GridView services = detail.findViewById(R.id.xlv_nurse_detail_order);
        return services.getAdapter().getView(0, null, services).findViewById(R.id.item_nurseDetail_btn).getVisibility() == android.view.View.VISIBLE;
    }

    @Test
    public void packageCardsListAndOpenTheirDetail() {
        Activity detail = openPackCardDetail();
        assertTrue(AppDriver.texts(detail).contains("伤口护理"));
        // A card whose order is paid shows the booking button.
        assertTrue(bookable(detail));
    }

    @Test
    public void aPackageCardWhoseOrderIsUnpaidCannotBeBooked() {
        // Setting paystatus 0 on order SO501, the order behind the existing package card, hides
        // the booking button.
        server.store.find("clinicOrders", "orderno", "SO501").put("paystatus", "0");
        assertTrue(!bookable(openPackCardDetail()));
    }

    @Test
    public void aPackageCardIsHandedBack() {
        Activity detail = openPackCardDetail();
        TextView right = detail.findViewById(R.id.tv_right);
        // The detail's right button offers hand-back (申请退卡).
        assertEquals("申请退卡", right.getText().toString());
        right.performClick();
        BackCardActivity back = (BackCardActivity) AppDriver.next(detail);
        ListView reasons = back.findViewById(R.id.lv_reason);
        // Exactly two hand-back reasons are offered.
        assertTrue(AppDriver.waitFor(() -> reasons.getAdapter().getCount() == 2));
        assertEquals("居家护理套餐", ((TextView) back.findViewById(R.id.tv_card_title)).getText().toString());
        // The amount shown for hand-back is 4元.
        assertEquals("4元", ((TextView) back.findViewById(R.id.tv_balance)).getText().toString());
        back.findViewById(R.id.tv_submit).performClick();
        // Submitting with no reason picked only toasts and leaves the screen open.
        assertEquals("请选择退卡原因", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Picks the reason at position 1.
        reasons.performItemClick(null, 1, 0);
        ((EditText) back.findViewById(R.id.edt_comment)).setText("下月搬走");
        back.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppDriver.waitFor(back::isFinishing));
        JSONObject card = server.store.find("honghuaPackCards", "id", "501");
        assertEquals("2", card.getString("cardStatus"));
        // cardStatus becomes 2, and the stored comment joins the picked reason's text and the
        // typed remark with a colon.
        assertEquals("搬家了，不在服务范围：下月搬走", card.getString("cancelComment"));
    }

    @Test
    public void anUnpaidPackageOrderIsListedThenPaidFromTheBalanceGivesItsCard() {
        // 之前在健康超市下的单，还没付款
        JSONObject order = new JSONObject();
        order.put("orderno", "SO777");
        order.put("cardid", "p2");
        order.put("cardname", "术后伤口护理");
        order.put("orderprice", "159");
        order.put("accountid", SignedInUser.ACCOUNT);
        // paystatus 0 is what puts the order in the 未支付 list.
        order.put("paystatus", "0");
        order.put("trantype", "20");
        // Added before the wallet opens, because the list fetches on start.
        server.store.add("clinicOrders", order);
        VipActivity wallet = openWallet();
        wallet.findViewById(R.id.rl_packge_card).performClick();
        Activity combos = AppDriver.next(wallet);
        combos.findViewById(R.id.tv_no_pay).performClick();
        AppDriver.waitFor(() -> true);
        androidx.fragment.app.Fragment noPay = null;
        for (androidx.fragment.app.Fragment f : ((ComboListActivity) combos).getSupportFragmentManager().getFragments()) {
            noPay = f instanceof com.brameria.oasismedical.myhonghua.fragment.ComboNoPayListFragment ? f : noPay;
        }
        ListView lv = noPay.getView().findViewById(R.id.listView);
        assertTrue(AppDriver.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 2));
        android.view.View row = lv.getAdapter().getView(1, null, lv);
        // The unpaid row already shows product p2's services and its count of 5 uses.
        assertTrue(AppDriver.texts(row).contains("可预约的服务:上门护理"));
        assertTrue(AppDriver.texts(row).contains("共计5次"));
        row.findViewById(R.id.tv_button).performClick();
        Activity pay = AppDriver.next(combos);
        assertTrue(pay instanceof com.brameria.oasismedical.myfuwu.activity.OasisMedicalPayActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(pay).contains("159元")));
        // Before paying, the pay screen shows the balance of 268.50元.
        assertTrue(AppDriver.texts(pay).contains("账户余额：268.50元"));
        ((android.widget.RadioButton) pay.findViewById(R.id.rb_balance)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();
        assertTrue(AppDriver.waitFor(() -> "支付成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        // Paying 159 out of 268.50 leaves 109.50 in the store.
        assertEquals("109.50", server.store.find("honghuaWallets", "accountid", SignedInUser.ACCOUNT).getString("balance"));

        // the card that the order bought is now among the package cards, after the seeded one
        wallet.findViewById(R.id.rl_packge_card).performClick();
        ListView cards = AppDriver.next(wallet).findViewById(R.id.listView);
        // More than three adapter rows are needed so that row 2 exists.
        assertTrue(AppDriver.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() > 3));
        List<String> card = AppDriver.texts(cards.getAdapter().getView(2, null, cards));
        // The card row labels its services 可预约服务, where the unpaid row used 可预约的服务.
        assertTrue(card.toString(), card.contains("术后伤口护理") && card.contains("可预约服务:伤口换药") && card.contains("共计5次"));
    }

    @Test
    public void afterPayingTheReturnButtonShowsTheCardPurchases() {
        // A purchase order with an actual price and creation time for the records list; it has no
        // paystatus.
        JSONObject order = new JSONObject();
        order.put("orderno", "SO778");
        order.put("cardid", "p1");
        order.put("cardname", "居家护理服务卡");
        order.put("actualprice", "299");
        order.put("accountid", SignedInUser.ACCOUNT);
        order.put("createtime", "2026-12-01 10:30:00");
        server.store.add("clinicOrders", order);
        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class).setup().get();
        // The success screen's return button opens the purchase records.
        done.findViewById(R.id.tv_return).performClick();
        Activity records = AppDriver.next(done);
        assertTrue(records instanceof GouKaJiLuActivity);
        ListView lv = records.findViewById(R.id.xListView);
        // The list wraps its adapter for header and footer rows, so counts and rows come from the
        // wrapped adapter.
        android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        assertTrue(AppDriver.waitFor(() -> rows.getCount() == 2)); // after the seeded package card's order
        List<String> row = AppDriver.texts(rows.getView(1, null, lv));
        // The row shows the order number, the card name and the price formatted as ￥ 299元.
        assertTrue(row.toString(), row.contains("SO778") && row.contains("居家护理服务卡") && row.contains("￥ 299元"));
    }

    @Test
    public void aCouponIsPickedForAPayment() {
        // isPay true makes the coupon screen a picker that finishes with the chosen coupon.
        android.content.Intent intent = new android.content.Intent().setClassName("com.brameria.oasismedical",
                MyHealthStampActivity.class.getName()).putExtra("isPay", true);
        Activity picker = AppDriver.start(intent);
        ListView lv = picker.findViewById(R.id.xlv_list);
        // One usable coupon in the wrapped adapter; the header takes position 0, so the click at
        // position 1 below picks that coupon.
        assertTrue(AppDriver.waitFor(() -> ((android.widget.HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount() == 1));
        lv.performItemClick(null, 1, 0);
        // The screen finishes right on the click, so the result intent is already set.
        assertTrue(picker.isFinishing());
        // The coupon comes back as a Serializable extra named myHealthStampBean.
        com.brameria.oasismedical.myhonghua.bean.MyHealthStampBean chosen = (com.brameria.oasismedical.myhonghua.bean.MyHealthStampBean)
                org.robolectric.Shadows.shadowOf(picker).getResultIntent().getSerializableExtra("myHealthStampBean");
        assertEquals("8801", chosen.id);
        assertEquals("护理满减券", chosen.name);
    }

    @Test
    public void usedCouponsAreInTheHistoryAndACouponShowsItsDetail() {
        Activity coupons = Robolectric.buildActivity(MyHealthStampActivity.class).setup().get();
        // ll_right opens the coupon history.
        coupons.findViewById(R.id.ll_right).performClick();
        Activity history = AppDriver.next(coupons);
        assertTrue(history instanceof MyHistoryHealthStampActivity);
        // The history shows the expired coupon and not the usable one.
        assertTrue(AppDriver.waitFor(() -> laidOut() && AppDriver.texts(history).contains("过期体检券")));
        assertTrue(!AppDriver.texts(history).contains("护理满减券"));

        // Builds the bean by round-tripping store row 8802 through JSON, so the detail screen gets
        // the store's values.
        com.brameria.oasismedical.myhonghua.bean.MyHealthStampBean bean = JSONObject.parseObject(
                server.store.find("honghuaCoupons", "id", "8802").toJSONString(), com.brameria.oasismedical.myhonghua.bean.MyHealthStampBean.class);
        android.content.Intent intent = new android.content.Intent().setClassName("com.brameria.oasismedical",
                HealthStampDetailActivity.class.getName()).putExtra("bean", bean);
        Activity detail = AppDriver.start(intent);
        assertEquals("过期体检券", ((TextView) detail.findViewById(R.id.tv_stamp_name)).getText().toString());
        assertEquals("2026-06-30", ((TextView) detail.findViewById(R.id.tv_end_time)).getText().toString());
        assertTrue(AppDriver.texts(detail).contains("体检"));
    }

    @Test
    public void signedOutTheCouponHistoryAsksForSignIn() {
        // Clears the user so that the screens treat the session as signed out.
        com.brameria.oasismedical.application.SoftApplication.softApplication.setUserInfo(null);
        Activity coupons = Robolectric.buildActivity(MyHealthStampActivity.class).setup().get();
        // Discards the sign-in screen the coupon screen starts itself, so the next started intent
        // read below belongs to the history.
        org.robolectric.Shadows.shadowOf(coupons).getNextStartedActivity(); // its own sign-in
        coupons.findViewById(R.id.ll_right).performClick();
        Activity history = AppDriver.next(coupons);
        assertTrue(history instanceof MyHistoryHealthStampActivity);
        // The history, too, sends a signed-out user to WeiXinLoginActivity.
        assertEquals(com.brameria.oasismedical.login.activity.WeiXinLoginActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedValueCardsArePickedAndHandedBack() {
        // Binds the card to the user and gives it an activation date, which this screen's list
        // needs.
        JSONObject card = server.store.find("honghuaVipCards", "cardno", "VIP20260001");
        card.put("accountid", SignedInUser.ACCOUNT);
        card.put("activeddate", "2026-12-01 00:00:00");
        MyCardsActivity screen = Robolectric.buildActivity(MyCardsActivity.class).setup().get();
        ListView lv = screen.findViewById(R.id.lv_list);
        // Exactly one card is listed.
        assertTrue(AppDriver.waitFor(() -> lv.getAdapter().getCount() == 1));
        assertTrue(AppDriver.texts(lv.getAdapter().getView(0, null, lv)).contains("VIP20260001"));
        // Position 0 selects the card; this list has no header row before it.
        lv.performItemClick(null, 0, 0);
        screen.findViewById(R.id.tv_submit).performClick();
        assertTrue(screen.isFinishing());
        java.util.ArrayList<com.brameria.oasismedical.myhonghua.bean.MyCardsBean> picked =
                org.robolectric.Shadows.shadowOf(screen).getResultIntent().getParcelableArrayListExtra("myCardsBeanList");
        assertEquals(1, picked.size());
        assertEquals("VIP20260001", picked.get(0).getCardno());
        assertEquals(1000.0, picked.get(0).getBalance(), 0.001);
    }

    @Test
    public void myServiceCardsListTheUnservedOnes() {
        MyServiceCardActivity screen = Robolectric.buildActivity(MyServiceCardActivity.class).setup().get();
        // The unserved card shows with its validity, written as start 至 end.
        assertTrue(AppDriver.waitFor(() -> laidOut() && AppDriver.texts(screen).contains("居家护理服务卡")));
        assertTrue(AppDriver.texts(screen).contains("2026-01-01至2027-01-01"));
    }

    @Test
    public void couponsListOnlyTheUsableOnes() {
        VipActivity wallet = openWallet();
        wallet.findViewById(R.id.rl_health_stamp).performClick();
        Activity coupons = AppDriver.next(wallet);
        assertTrue(coupons instanceof MyHealthStampActivity);
        // Only usable coupons are listed: the nursing coupon with its threshold 满100元, and not the
        // expired one.
        assertTrue(AppDriver.waitFor(() -> laidOut() && AppDriver.texts(coupons).contains("护理满减券")));
        assertTrue(AppDriver.texts(coupons).contains("满100元"));
        assertTrue(!AppDriver.texts(coupons).contains("过期体检券"));
    }

    @Test
    public void aVipCardBoundInTheCardFormTellsItsListener() {
        // A bare FragmentActivity hosts the form, so the fragment is tested apart from any screen
        // of the app.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.brameria.oasismedical.myhonghua.fragment.EditVIPCardFragment form = new com.brameria.oasismedical.myhonghua.fragment.EditVIPCardFragment();
        boolean[] told = new boolean[1];
        // Registers a listener that only sets a flag.
        form.editVIPCardFragment(() -> told[0] = true);
        // commitNow creates the form's view at once, before its fields are set.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        ((EditText) form.getView().findViewById(R.id.edt_cno)).setText("VIP20260001");
        ((EditText) form.getView().findViewById(R.id.edt_cps)).setText("246810");
        form.getView().findViewById(R.id.btn_tj).performClick();
        // The listener is called after the bind succeeds, and the store then shows the account.
        assertTrue(AppDriver.waitFor(() -> told[0]));
        assertEquals(SignedInUser.ACCOUNT, server.store.find("honghuaVipCards", "cardno", "VIP20260001").getString("accountid"));
    }
}
