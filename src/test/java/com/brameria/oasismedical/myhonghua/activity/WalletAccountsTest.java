/*
 * Drives the wallet's insurance form, bank-card list and company balance screens under Robolectric
 * against a stub server. Each test checks both what the screens show and what the server's store
 * holds afterwards. Before each test the server is fetched from AppDriver and the user is signed
 * in, so store rows for the signed-in account reach the screens. Screens are reached by clicking
 * on a launching activity and taking the next started one from AppDriver.next. Every asynchronous
 * result is awaited with AppDriver.waitFor rather than read at once.
 */
package com.brameria.oasismedical.myhonghua.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.myzhanghao.activity.AddBankCard;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The wallet's insurance details, bank cards and company balance. */
@RunWith(RobolectricTestRunner.class)
public class WalletAccountsTest {

    /**
     * Assigned in signIn before every test; tests seed and check its store directly.
     */
    private StubServer server;

    /**
     * Idles AppDriver's clock by 20 and always returns true, so it can lead a waitFor condition
     * joined with && and make each poll run a frame before texts are read.
     */
    private static boolean laidOut() {
        AppDriver.idleFor(20);
        return true;
    }

    @Before
    public void signIn() throws Exception {
        server = AppDriver.server();
        SignedInUser.signIn();
    }

    /**
     * Opens the date dialog by clicking the given view, sets the date on the latest dialog and
     * confirms it. The month is zero-based, as in DatePickerDialog. Waiting for the dialog to
     * close keeps a following pickDate from taking this dialog as the latest one.
     */
    private static void pickDate(Activity screen, int viewId, int year, int month, int day) {
        screen.findViewById(viewId).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> !dialog.isShowing());
    }

    /** The texts of every row of a list, laid out or not. */
    private static java.util.List<String> rows(ListView lv) {
        // Each row is built through the adapter rather than taken from the ListView's children, so
        // rows not yet laid out are read too; one row may add several texts.
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            out.addAll(AppDriver.texts(lv.getAdapter().getView(i, null, lv)));
        }
        return out;
    }

    @Test
    public void insuranceDetailsAreAddedThenEdited() {
        // The wallet stays open so that the insurance form can be reached from it twice.
        VipActivity wallet = Robolectric.buildActivity(VipActivity.class).setup().get();
        wallet.findViewById(R.id.ll_baoxian).performClick();
        Activity info = AppDriver.next(wallet);
        Button submit = info.findViewById(R.id.btn_submit);
        // The button text is set from the server's answer, so waiting for 添加 shows the form opened
        // in add mode before any field is typed.
        assertTrue(AppDriver.waitFor(() -> "添加".equals(submit.getText().toString())));
        ((EditText) info.findViewById(R.id.tv_name)).setText("张晓明");
        ((EditText) info.findViewById(R.id.tv_englishName)).setText("Zhang Xiaoming");
        ((EditText) info.findViewById(R.id.edt_baoxianName)).setText("星河保险");
        ((EditText) info.findViewById(R.id.edt_baoxianNum)).setText("BX2026001");
        // Month index 0 is the first month; the stored begintime asserted below shows it as month
        // 1 with no zero padding.
        pickDate(info, R.id.ll_5, 2026, 0, 1);
        pickDate(info, R.id.ll_6, 2026, 11, 31);
        ((EditText) info.findViewById(R.id.tv_jine)).setText("50000");
        submit.performClick();
        assertTrue(AppDriver.waitFor(info::isFinishing));
        // Looked up by customerid 501; the begin date and card number match what was typed.
        JSONObject saved = server.store.find("honghuaInsurances", "customerid", "501");
        assertEquals("2026-1-1", saved.getString("begintime"));
        assertEquals("BX2026001", saved.getString("cardno"));

        // Reopening must load the saved record, so the amount field filling with 50000 signals
        // that the server's answer arrived.
        wallet.findViewById(R.id.ll_baoxian).performClick();
        Activity again = AppDriver.next(wallet);
        EditText amount = again.findViewById(R.id.tv_jine);
        assertTrue(AppDriver.waitFor(() -> "50000".equals(amount.getText().toString())));
        assertEquals("2026-12-31", ((TextView) again.findViewById(R.id.tv_end)).getText().toString());
        amount.setText("80000");
        ((Button) again.findViewById(R.id.btn_submit)).performClick();
        assertTrue(AppDriver.waitFor(again::isFinishing));
        assertEquals("80000", server.store.find("honghuaInsurances", "customerid", "501").getString("quota"));
        // Exactly one record after the second submit shows that the edit updated the first record
        // rather than adding another.
        assertEquals(1, server.store.list("honghuaInsurances").size());
    }

    @Test
    public void bankCardsAreListedAddedAndDeleted() {
        BankCardUser cards = Robolectric.buildActivity(BankCardUser.class).setup().get();
        ListView lv = cards.findViewById(R.id.xListView);
        // The store already holds a card ending 2333 for this account, listed as 尾号2333储蓄卡.
        assertTrue(AppDriver.waitFor(() -> rows(lv).contains("尾号2333储蓄卡")));

        cards.findViewById(R.id.go_yuyue_fuwu).performClick();
        // Taken before the add screen finishes, so its intent can be handed back as a result at
        // the receiveResult step.
        ShadowActivity.IntentForResult addCard = shadowOf(cards).getNextStartedActivityForResult();
        AddBankCard add = (AddBankCard) AppDriver.next(cards);
        add.findViewById(R.id.xieyi_view).performClick();
        Activity agreement = AppDriver.next(add);
        TextView text = agreement.findViewById(R.id.textView1);
        assertTrue(AppDriver.waitFor(() -> text.getText().toString().startsWith("银行卡使用协议")));

        ((EditText) add.findViewById(R.id.tv_chika_name)).setText("张晓明");
        ((EditText) add.findViewById(R.id.tv_chika_kahao)).setText("6222020000123456789");
        EditText bank = add.findViewById(R.id.tv_chika_type);
        // The test never types a bank; the field fills itself after the card number is entered,
        // and saving waits for that.
        assertTrue(AppDriver.waitFor(() -> "工商银行".equals(bank.getText().toString())));
        add.findViewById(R.id.go_baocun).performClick();
        assertTrue(AppDriver.waitFor(add::isFinishing));
        // Delivers RESULT_OK to the list screen as the add screen's return would, which makes the
        // list reload and show the new card's last four digits, 6789.
        shadowOf(cards).receiveResult(addCard.intent, Activity.RESULT_OK, null);
        assertTrue(AppDriver.waitFor(() -> rows(lv).contains("尾号6789储蓄卡")));

        // Builds rows until one holds the 2333 card; the wait above already saw that row, so the
        // scan ends.
        int row = 0;
        while (!AppDriver.texts(lv.getAdapter().getView(row, null, lv)).contains("尾号2333储蓄卡")) {
            row++;
        }
        // Calls the list's long-click listener directly with a null view; it shows a confirm
        // dialog, which the next lines accept.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, row, 0);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.waitFor(() -> !rows(lv).contains("尾号2333储蓄卡") && rows(lv).contains("尾号6789储蓄卡")));
        // Card 701 is gone from the store, so the delete reached the server and not just the list.
        assertNull(server.store.find("honghuaBankCards", "id", "701"));
    }

    @Test
    public void bankCardsStayListedWhenMoreFindsNoFurtherPage() {
        // Adds nine more cards, ids 801 to 809; for i = 9 the number is 621700001111000 + 9 + 00 +
        // 9, ending 9009. With the existing card there are enough rows that the list offers 查看更多.
        for (int i = 1; i <= 9; i++) {
            server.store.add("honghuaBankCards", new JSONObject(true).fluentPut("id", "80" + i).fluentPut("accountid", SignedInUser.ACCOUNT)
                    .fluentPut("personname", "张晓明").fluentPut("bankname", "星河银行").fluentPut("cardno", "621700001111000" + i + "00" + i).fluentPut("type", "1"));
        }
        BankCardUser cards = Robolectric.buildActivity(BankCardUser.class).setup().get();
        ListView lv = cards.findViewById(R.id.xListView);
        assertTrue(AppDriver.waitFor(() -> rows(lv).contains("尾号2333储蓄卡") && rows(lv).contains("查看更多")));
        // The last adapter row is the 查看更多 row; clicking it asks for the next page.
        lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
        // The wait ends only when neither the more row nor the loading row remains, that is, once
        // the next-page request has finished.
        assertTrue(AppDriver.waitFor(() -> laidOut() && !rows(lv).contains("查看更多") && !rows(lv).contains("正在加载...")));
        // Both the first card and the last added one (ending 9009) stay listed, so a fetch that
        // finds no further page does not clear the rows already shown.
        assertTrue(rows(lv).contains("尾号2333储蓄卡"));
        assertTrue(rows(lv).contains("尾号9009储蓄卡"));
    }

    @Test
    public void theCompanyBalanceShowsItsFigureAndItsDetail() {
        // An empty Company is saved and the company button flag is set to 1 before the wallet
        // opens, so the wallet reads them on start and shows the company balance row.
        com.brameria.oasismedical.login.bean.Company company = new com.brameria.oasismedical.login.bean.Company();
        SharedPrefHelper.getInstance().saveUserCompany(company);
        SharedPrefHelper.getInstance().setCompanyInternetBtn(1);
        VipActivity wallet = Robolectric.buildActivity(VipActivity.class).setup().get();
        wallet.findViewById(R.id.rl_company_internet_yue).performClick();
        Activity balance = AppDriver.next(wallet);
        TextView figure = balance.findViewById(R.id.tv_company_balance);
        // Both the figure 300.00元 and the detail row 企业福利发放 come from the server's answer; the
        // detail's amount 200.00元 is checked once they have arrived.
        assertTrue(AppDriver.waitFor(() -> laidOut() && "300.00元".equals(figure.getText().toString())
                && AppDriver.texts(balance).contains("企业福利发放")));
        assertTrue(AppDriver.texts(balance).contains("200.00元"));
    }
}
