/*
 * Robolectric tests that drive the account screens against the StubServer and check either what a
 * screen shows, a toast or dialog, a result handed back, or the records left in server.store. Most
 * tests begin with signedIn(), which gets the server and then signs in the fixed test user. Checks
 * that depend on a server reply go through AppDriver.waitFor. Checks on a click that only starts a
 * screen read the started intent straight from the Robolectric shadow. nextScreen reduces such an
 * intent to a bare class name so tests can compare screens by name.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.login.activity.RegisterTest;
import com.brameria.oasismedical.login.activity.SignInTest;
import com.brameria.oasismedical.myfuwu.activity.AddMemberActivity;
import com.brameria.oasismedical.myhonghua.activity.BankCardUser;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanDangAn;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanListBingTwo;
import com.brameria.oasismedical.myzhanghao.bean.ChengYuanMemberBean;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account's other pages against the server stand-in: bank cards, family, health, services, rating, statement, version. */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {

    /**
     * Gets the server before signing in, and returns it so a test can read server.store once its
     * screen has acted.
     */
    private static StubServer signedIn() {
        StubServer server = AppDriver.server();
        SignInTest.signedIn(SignInTest.PHONE, SignInTest.PASSWORD);
        return server;
    }

    /** A number that the bank lookup does not know gives no bank and is not saved; typing stops at 20 digits. */
    @Test
    public void unknownCardNumberIsNotSaved() {
        StubServer server = signedIn();
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first requests are sent.
        Activity add = Robolectric.buildActivity(AddBankCard.class).setup().get();
        ((EditText) add.findViewById(R.id.tv_chika_name)).setText("张晓明");
        EditText number = add.findViewById(R.id.tv_chika_kahao);
        // Twenty-one digits are typed: six 9s followed by 123456789012345.
        number.setText("999999123456789012345");
        // The field keeps only the first 20 characters, so the final "5" is dropped.
        assertEquals("99999912345678901234", number.getText().toString());
        // The wrong-number toast follows the bank lookup on the typed number, so the test waits
        // for it instead of asserting at once.
        assertTrue(AppDriver.waitFor(() -> ShadowToast.showedToast("请输入正确的银行卡号")));
        add.findViewById(R.id.go_baocun).performClick();
        // With no bank found, the bank name stays empty and saving is refused before anything is
        // sent.
        assertTrue(ShadowToast.showedToast("银行名称不能为空"));
        // The card list still has one entry, so the refused save added nothing.
        assertEquals(1, server.store.list("honghuaBankCards").size());
    }

    /** Family members: chosen from the list for an order, handed back with result 4321. */
    @Test
    public void familyMemberIsChosen() {
        StubServer server = signedIn();
        // JSONObject(true) keeps fastjson's keys in insertion order.
        JSONObject member = new JSONObject(true);
        // This is the signed-in user's account id, the same one the order URL and the rating
        // record use below, so the member list for this user includes the new member.
        member.put("accountid", "OA20260101000001");
        member.put("customerid", "502");
        member.put("name", "张小雨");
        member.put("relationtype", 3);
        member.put("sexcode", "1002");
        server.store.add("doctor_members", member);
        Intent intent = new Intent(SoftApplication.softApplication, ChengYuanZiLiaoGuanLiActivity.class);
        // This flag opens the list in choosing mode, where tv_addmember confirms a choice instead
        // of opening the add screen.
        intent.putExtra("isFromChangeMember", true);
        Activity members = AppDriver.start(intent);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(members).contains("张小雨")));
        ListView list = members.findViewById(R.id.xListView);
        // Clicks every row whose adapter item is a member bean, skipping any other rows; item
        // position and id are both passed as the index.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof ChengYuanMemberBean) {
                list.performItemClick(null, i, i);
            }
        }
        // Confirming the choice finishes the screen and hands the chosen bean back under the
        // "bean" extra.
        members.findViewById(R.id.tv_addmember).performClick();
        assertTrue(members.isFinishing());
        assertEquals(4321, Shadows.shadowOf(members).getResultCode());
        assertEquals("张小雨", ((ChengYuanMemberBean) Shadows.shadowOf(members).getResultIntent()
                .getSerializableExtra("bean")).name);
    }

    /** Choosing one family member, then another above it, leaves only the last chosen ticked. */
    @Test
    public void onlyTheLastChosenFamilyMemberIsTicked() {
        StubServer server = signedIn();
        for (String[] m : new String[][] {{"502", "张小雨", "3"}, {"503", "张大海", "4"}}) {
            JSONObject member = new JSONObject(true);
            member.put("accountid", "OA20260101000001");
            member.put("customerid", m[0]);
            member.put("name", m[1]);
            member.put("relationtype", Integer.valueOf(m[2]));
            member.put("sexcode", "1001");
            server.store.add("doctor_members", member);
        }
        Intent intent = new Intent(SoftApplication.softApplication, ChengYuanZiLiaoGuanLiActivity.class);
        intent.putExtra("isFromChangeMember", true);
        Activity members = AppDriver.start(intent);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(members).containsAll(java.util.List.of("张小雨", "张大海"))));
        ListView list = members.findViewById(R.id.xListView);
        // Collects the member rows and their adapter positions in list order, so rows.get(i) sits
        // at positions.get(i).
        java.util.List<ChengYuanMemberBean> rows = new java.util.ArrayList<>();
        java.util.List<Integer> positions = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof ChengYuanMemberBean) {
                rows.add((ChengYuanMemberBean) list.getAdapter().getItem(i));
                positions.add(i);
            }
        }
        // The last row is ticked first and the first row second, so the second choice has to clear
        // the earlier tick.
        int last = positions.size() - 1;
        list.performItemClick(null, positions.get(last), positions.get(last));
        list.performItemClick(null, positions.get(0), positions.get(0));
        for (int i = 0; i < rows.size(); i++) {
            // Only index 0 may be selected; the member's name is the failure message, so a failure
            // shows which row was wrong.
            assertEquals(rows.get(i).name, i == 0, rows.get(i).isselected);
        }
        members.findViewById(R.id.tv_addmember).performClick();
        assertEquals(rows.get(0).name, ((ChengYuanMemberBean) Shadows.shadowOf(members).getResultIntent()
                .getSerializableExtra("bean")).name);
    }

    /**
     * A user who has just registered adds a family member from the family list, which then shows them; completing that
     * member's details (as a booking for them asks) changes the member's record.
     */
    @Test
    public void familyMemberIsAdded() {
        StubServer server = AppDriver.server();
        // The user is freshly registered rather than signed in as the fixed user, so the only
        // family member in play is the one added here.
        RegisterTest.register(server, "13912340005", "newpass88");
        // Without isFromChangeMember, tv_addmember opens the add screen for a result instead of
        // confirming a choice.
        Activity members = Robolectric.buildActivity(ChengYuanZiLiaoGuanLiActivity.class).setup().get();
        members.findViewById(R.id.tv_addmember).performClick();
        // The started intent is captured and run as its own activity, because Robolectric only
        // records a start and does not launch it.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = Shadows.shadowOf(members).getNextStartedActivityForResult();
        Activity add = AppDriver.start(asked.intent);
        ((EditText) add.findViewById(R.id.et_name)).setText("张小雨");
        ((android.widget.RadioButton) add.findViewById(R.id.rb_woman)).setChecked(true);
        ((EditText) add.findViewById(R.id.et_mobile)).setText("13912340006");
        add.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.waitFor(add::isFinishing));
        // Robolectric does not return results between activities, so the add screen's result code
        // is fed back into the list by hand, and the list then shows the new member.
        Shadows.shadowOf(members).receiveResult(asked.intent, Shadows.shadowOf(add).getResultCode(), null);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(members).contains("张小雨")));

        ListView list = members.findViewById(R.id.xListView);
        // The first item after the header views is taken as the new member, since this account has
        // no other family member.
        ChengYuanMemberBean added = (ChengYuanMemberBean) list.getAdapter().getItem(list.getHeaderViewsCount());
        // Opening AddMemberActivity with a bean fills it from that member, as the mobile check on
        // the next line shows.
        Activity complete = AppDriver.start(new Intent(SoftApplication.softApplication, AddMemberActivity.class).putExtra("bean", added));
        assertEquals("13912340006", ((EditText) complete.findViewById(R.id.et_mobile)).getText().toString());
        ((EditText) complete.findViewById(R.id.et_idcard)).setText("110101201001011234");
        complete.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.waitFor(complete::isFinishing));
        // The member's record is found by customerid in "doctor_members", so only the idcard
        // change is checked.
        assertEquals("110101201001011234", server.store.find("doctor_members", "customerid", added.customerid).getString("idcard"));
    }

    /** One treatment's record: the doctor's advice and the outpatient notes. */
    @Test
    public void medicalRecordIsShown() {
        signedIn();
        // The stub's getMedicalRecordNew matches a record only when both treatmentid and
        // documentid agree.
        ChengYuanDangAn visit = new ChengYuanDangAn();
        visit.treatmentid = "T1001";
        visit.documentid = "D1001";
        visit.clinicname = "社区门诊";
        ChengYuanListBingTwo patient = new ChengYuanListBingTwo();
        patient.name = "张晓明";
        patient.sexcode = 1001;
        Intent intent = new Intent(SoftApplication.softApplication, MedicalRecordActivity.class);
        // The visit goes under "bean" and the patient's details under "kehuMessage".
        intent.putExtra("bean", visit).putExtra("kehuMessage", patient);
        Activity record = AppDriver.start(intent);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(record).containsAll(java.util.List.of(
                "医生医嘱", "阿莫西林胶囊 0.25g 每日三次", "2盒", "门诊病历", "主诉：咽痛三天，无发热"))));
    }

    /** Health assets with their added, reduced and liked records, and the health-friends tabs. */
    @Test
    public void healthPagesShowTheirData() {
        signedIn();
        // The asset totals and the added, reduced and liked entries all come from server replies,
        // so the whole list of texts is waited for together.
        Activity assets = Robolectric.buildActivity(MyJianKangActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(assets).containsAll(java.util.List.of("860", "6500", "增值记录 3",
                "坚持早睡", "少熬夜", "李华", "王芳"))));

        androidx.fragment.app.FragmentActivity friends = Robolectric.buildActivity(JianKangQinYouActivity.class).setup().get();
        ((android.widget.RadioButton) friends.findViewById(R.id.rb_radio2)).setChecked(true);
        // AppDriver.idleFor gives the fragment change time to run before visibility is checked.
        AppDriver.idleFor(100);
        assertTrue(friends.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.isVisible()
                && f instanceof com.brameria.oasismedical.myzhanghao.fragment.MyXinYongJiLuFragment));
    }

    /** Opened signed out, the health assets ask for sign-in once; back from signing in, they show the user's data. */
    @Test
    public void healthAssetsShowAfterSigningIn() {
        AppDriver.server();
        // The controller is kept so that pause() and resume() can be driven after signing in.
        org.robolectric.android.controller.ActivityController<MyJianKangActivity> assets =
                Robolectric.buildActivity(MyJianKangActivity.class).setup();
        Activity login = AppDriver.next(assets.get());
        assertTrue(login instanceof com.brameria.oasismedical.login.activity.WeiXinLoginActivity);
        // The activity queue is now empty, so the screen asked for sign-in only once.
        assertEquals(null, Shadows.shadowOf(assets.get()).getNextStartedActivity());
        SignInTest.signInWithPassword(login, SignInTest.PHONE, SignInTest.PASSWORD);
        assertTrue(AppDriver.waitFor(login::isFinishing));
        // Pausing and resuming imitates coming back from the sign-in screen; the data is then
        // requested again as the signed-in user.
        assets.pause().resume();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(assets.get()).containsAll(java.util.List.of("860", "增值记录 3"))));
        // After resuming, no second sign-in screen is started.
        assertEquals(null, Shadows.shadowOf(assets.get()).getNextStartedActivity());
    }

    /** My service cards: listed; the card's password is sent by SMS to the holder's phone. */
    @Test
    public void serviceCardPasswordIsSentBySms() {
        StubServer server = signedIn();
        Activity services = Robolectric.buildActivity(MyServiceActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(services).containsAll(java.util.List.of("家庭医生服务卡", "5次"))));
        // ll_pwd asks the server to send the card's password.
        services.findViewById(R.id.ll_pwd).performClick();
        assertTrue(AppDriver.waitFor(() -> ShadowToast.showedToast("已发送到您的手机号上，请注意查收")));
        // The stub's getCardPassword stores the listed card's own password as the SMS code for the
        // holder's phone, so the kept code is that password rather than a random one.
        assertEquals("836152", server.store.smsCodes.get(SignInTest.PHONE));
    }

    /** All orders: each kind of order opens its list, or the sign-in screen when nobody is signed in. */
    @Test
    public void allOrdersOpenTheirLists() {
        // Nobody is signed in yet, so the first click must go to sign-in.
        AppDriver.server();
        Activity orders = Robolectric.buildActivity(AllOrderActivity.class).setup().get();
        orders.findViewById(R.id.ll_phone_mine).performClick();
        assertEquals("WeiXinLoginActivity", nextScreen(orders));

        // Signing in without reopening the screen shows that the sign-in check is made at click
        // time, not when the screen is created.
        SignInTest.signedIn(SignInTest.PHONE, SignInTest.PASSWORD);
        orders.findViewById(R.id.ll_phone_mine).performClick();
        assertEquals("PhoneConsultOrderActicity", nextScreen(orders));
        orders.findViewById(R.id.ll_myindent).performClick();
        assertEquals("MyIndentActivity", nextScreen(orders));
        orders.findViewById(R.id.ll_songyao_mine).performClick();
        // The medicine-delivery entry opens a web page whose address is passed in the "webInfo"
        // extra and carries the signed-in account id as accid.
        Intent web = Shadows.shadowOf(orders).getNextStartedActivity();
        assertTrue(web.getStringExtra("webInfo").contains("medicinesend/index.html#/OrderList?accid=OA20260101000001"));
    }

    /** Rating the app from the settings: the stars reach the server. */
    @Test
    public void ratingIsStored() {
        StubServer server = signedIn();
        Activity settings = Robolectric.buildActivity(MyZhangHaoGuanLiActivity.class).setup().get();
        settings.findViewById(R.id.rl_5).performClick();
        Activity rate = AppDriver.next(settings);
        ((RatingBar) rate.findViewById(R.id.ratingBar1)).setRating(4);
        rate.findViewById(R.id.button1).performClick();
        assertTrue(AppDriver.waitFor(() -> ShadowToast.showedToast("感谢您的评分")));
        assertEquals("4.0", server.store.find("accountRatings", "accountid", "OA20260101000001").getString("ratelevel"));
    }

    /** The statement page shows the server's text; the version page finds no newer version, then a newer one. */
    @Test
    public void statementAndVersionCheck() {
        StubServer server = AppDriver.server();
        Activity statement = Robolectric.buildActivity(ShengMingActivity.class).setup().get();
        // The statement text comes from the server, so the test waits for it.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(statement).contains("本应用提供的健康信息仅供参考，不能代替医生的诊断和治疗。")));

        Activity version = Robolectric.buildActivity(VersionCodeActivty.class).setup().get();
        // The current version is shown without waiting for a reply.
        assertTrue(AppDriver.texts(version).contains("V 1.0"));
        version.findViewById(R.id.rl_6).performClick();
        assertTrue(AppDriver.waitFor(() -> ShadowToast.showedToast("当前已经是最新版本！")));
        // Raising the server's version to 1.1 makes the same check report a newer version; the
        // wait requires both a dialog and that text inside its decor view.
        server.store.object("version").put("version", "1.1");
        version.findViewById(R.id.rl_6).performClick();
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发现新版本 1.1")));
    }

    /**
     * Returns the simple class name of the next started activity. The regex strips everything up
     * to the last dot, so ".login.activity.WeiXinLoginActivity" becomes "WeiXinLoginActivity". If
     * no activity was started, the intent is null and this throws a NullPointerException.
     */
    private static String nextScreen(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }
}
