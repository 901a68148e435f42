/*
 * Checks the account screens for follow-up visits, medical and health records, messages, follows
 * and community topics against data in the stub server, under Robolectric. Tests sign in first,
 * build a screen, wait for its list to fill, then read row texts through AppDriver.texts or follow
 * a click to the next activity. Lists may be wrapped with header and footer views, so rows unwraps
 * them before counting. Screens built from fragments are reached through the support fragment
 * manager, either by index or, in shownRows, by which fragment is visible. Several tests first add
 * follow or reply records to the store so that each list has exactly one entry to show.
 */
package com.brameria.oasismedical.myhonghua.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Follow-up visits, medical records, messages and the followed doctors and nurses. */
@RunWith(RobolectricTestRunner.class)
public class RecordsAndMessagesTest {

    /**
     * Used to add fixture records before a screen loads and to read back what a screen changed,
     * such as readstatus or removed follows.
     */
    private StubServer server;

    @Before
    public void signIn() throws Exception {
        server = AppDriver.server();
        SignedInUser.signIn();
    }

    /** The rows of a list that its header and footer wrap. */
    private static ListAdapter rows(ListView lv) {
        // Works whether or not the list has header or footer views. Counts and getView positions
        // then refer to data rows only, starting at 0.
        return lv.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter() : lv.getAdapter();
    }

    @Test
    public void aFollowUpVisitOpensItsRecord() {
        ZhenHouHuiFangActviity list = Robolectric.buildActivity(ZhenHouHuiFangActviity.class).setup().get();
        ListView lv = list.findViewById(R.id.xListView);
        // Only one visit is expected. The click below passes the header count as its position, so
        // it lands on that first data row.
        assertTrue(AppDriver.waitFor(() -> rows(lv).getCount() == 1));
        assertTrue(AppDriver.texts(rows(lv).getView(0, null, lv)).contains("王医生"));
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        Activity record = AppDriver.next(list);
        assertTrue(record instanceof ZhenHouHuiFangDetailActivity);
        TextView desc = record.findViewById(R.id.tv_gaishu);
        assertTrue(AppDriver.waitFor(() -> "退热后精神好，已恢复上学".equals(desc.getText().toString())));
        assertEquals("非常满意", ((TextView) record.findViewById(R.id.tv_manyi)).getText().toString());
    }

    @Test
    public void myOwnMedicalRecordsAreOpened() {
        BingYuanBingLiActivity members = Robolectric.buildActivity(BingYuanBingLiActivity.class).setup().get();
        ListView lv = members.findViewById(R.id.xListView);
        assertTrue(AppDriver.waitFor(() -> rows(lv).getCount() == 1));
        // Clicking view with no member chosen must only show a toast and open nothing.
        members.findViewById(R.id.btn_chakan).performClick();
        assertEquals("请选择一个成员！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        android.view.View self = rows(lv).getView(0, null, lv);
        // The radio button inside the member's row selects that member for the view button.
        self.findViewById(R.id.rb_chengyuan).performClick();
        members.findViewById(R.id.btn_chakan).performClick();
        Activity records = AppDriver.next(members);
        assertTrue(records instanceof ChengYuanBingLiDetailActivity);
        ListView visits = records.findViewById(R.id.xListView1);
        assertTrue(AppDriver.waitFor(() -> rows(visits).getCount() == 1));
        java.util.List<String> visit = AppDriver.texts(rows(visits).getView(0, null, visits));
        assertTrue(visit.toString(), visit.contains("就诊编号：JZ1001") && visit.contains("医生姓名：王医生"));
    }

    @Test
    public void myHealthRecordsListTheirDocumentsAndOpenOne() {
        MyJianKangDangAnActivity screen = Robolectric.buildActivity(MyJianKangDangAnActivity.class).setup().get();
        ListView lv = screen.findViewById(R.id.xListView);
        assertTrue(AppDriver.waitFor(() -> rows(lv).getCount() == 1));
        java.util.List<String> doc = AppDriver.texts(rows(lv).getView(0, null, lv));
        assertTrue(doc.toString(), doc.contains("王医生") && doc.contains("2026年11月28日"));
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        // getNextStartedActivity only reads the intent without starting the screen. The test then
        // checks its two extras: the document bean and the customer bean.
        android.content.Intent open = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("D9001", ((com.brameria.oasismedical.myzhanghao.bean.ChengYuanDangAn) open.getSerializableExtra("bean")).documentid);
        assertEquals("张晓明", ((com.brameria.oasismedical.myzhanghao.bean.ChengYuanListBingTwo) open.getSerializableExtra("kehuMessage")).name);
    }

    @Test
    public void aServiceMessageShowsItsDetailAndIsRead() {
        android.content.Intent intent = new android.content.Intent().setClassName("com.brameria.oasismedical",
                MessageDetailActivity.class.getName()).putExtra("id", "M601");
        Activity detail = AppDriver.start(intent);
        TextView title = detail.findViewById(R.id.tv_message_title);
        assertTrue(AppDriver.waitFor(() -> "预约已确认".equals(title.getText().toString())));
        assertTrue(AppDriver.texts(detail).contains("优选护士:"));
        assertTrue(AppDriver.texts(detail).contains("陈静"));
        // Opening the detail marks the message as read in the store.
        assertEquals("1", server.store.find("honghuaMessages", "id", "M601").getString("readstatus"));

        // The copied intent keeps the id extra; only the target class changes.
        Activity notice = AppDriver.start(new android.content.Intent(intent).setClassName("com.brameria.oasismedical",
                MessageNoticeDetailActivity.class.getName()));
        TextView content = notice.findViewById(R.id.tv_message_content);
        assertTrue(AppDriver.waitFor(() -> "您预约的上门护理已确认，护士将按时上门。".equals(content.getText().toString())));
        Activity services = Robolectric.buildActivity(MessageSubServiceActivity.class).setup().get();
        assertTrue(AppDriver.texts(services).contains("预约服务"));
    }

    /** 我的关注, opened after the signed-in user (customer 501) follows one doctor (1035) or nurse (1036). */
    private MyGuanZhuActivity followsScreen(String followtype, String followid) {
        // Ties the follow to customer 501, with the type and the followed id as passed in. The
        // screen is built only after the record is stored, so its first load already sees it.
        com.alibaba.fastjson.JSONObject follow = new com.alibaba.fastjson.JSONObject();
        follow.put("customerid", "501");
        follow.put("followtype", followtype);
        follow.put("followid", followid);
        server.store.add("doctor_follows", follow);
        return Robolectric.buildActivity(MyGuanZhuActivity.class).setup().get();
    }

    @Test
    public void aFollowedDoctorIsListedAndUnfollowed() {
        MyGuanZhuActivity screen = followsScreen("1035", "d1");
        // Fragment 0 holds the doctor list.
        ListView lv = screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.xListView);
        assertTrue(AppDriver.waitFor(() -> rows(lv).getCount() == 1));
        android.view.View row = rows(lv).getView(0, null, lv);
        assertTrue(AppDriver.texts(row).contains("王建国"));
        TextView button = row.findViewById(R.id.tv_guanzhu);
        assertEquals(screen.getString(R.string.yiguanzhu), button.getText().toString());
        button.performClick();
        assertTrue(AppDriver.waitFor(() -> "取消关注！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        // Unfollowing deletes the store record and relabels the button. The row is built again
        // from the adapter so the new label can be read.
        assertTrue(server.store.list("doctor_follows").isEmpty());
        assertEquals(screen.getString(R.string.guanzhu), ((TextView) rows(lv).getView(0, null, lv).findViewById(R.id.tv_guanzhu)).getText().toString());
    }

    @Test
    public void aFollowedNurseOpensHerOwnPage() {
        MyGuanZhuActivity screen = followsScreen("1036", "n1");
        // Fragment 1 holds the nurse list.
        ListView lv = screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.xListView);
        assertTrue(AppDriver.waitFor(() -> rows(lv).getCount() == 1));
        // Position 2 counts the ListView's header views as well as its data rows.
        lv.performItemClick(null, 2, 0);
        Activity page = AppDriver.next(screen);
        TextView title = page.findViewById(R.id.tv_title);
        assertTrue(AppDriver.waitFor(() -> "陈静工作室".equals(title.getText().toString())));
    }

    @Test
    public void theHealthAssetsHubOpensItsTwoScreens() {
        MyJianKangZiChanActivity hub = Robolectric.buildActivity(MyJianKangZiChanActivity.class).setup().get();
        hub.findViewById(R.id.rl_1).performClick();
        // Each getNextStartedActivity takes one intent off the queue, so the second check sees
        // only the rl_2 target.
        assertEquals(com.brameria.oasismedical.myzhanghao.activity.MyJianKangActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.rl_2).performClick();
        assertEquals(com.brameria.oasismedical.myzhanghao.activity.JianKangQinYouActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        // The health data screen only has to open without finishing itself.
        Activity data = Robolectric.buildActivity(JianKangShuJuActivty.class).setup().get();
        assertTrue(!data.isFinishing());
    }

    @Test
    public void myDoctorsAreTheFollowedOnesReadyToBook() {
        com.alibaba.fastjson.JSONObject follow = new com.alibaba.fastjson.JSONObject();
        follow.put("customerid", "501");
        follow.put("followtype", "1035");
        follow.put("followid", "d1");
        server.store.add("doctor_follows", follow);
        YiHuListActivity screen = Robolectric.buildActivity(YiHuListActivity.class).setup().get();
        // Idling inside the condition lets the screen lay out between polls before its texts are
        // read.
        assertTrue(AppDriver.waitFor(() -> {
            AppDriver.idleFor(20);
            return AppDriver.texts(screen).contains("王建国");
        }));
        assertTrue(AppDriver.texts(screen).contains(screen.getString(R.string.yuyue)));
        // 我的医生 (MyYiShengActivty) lists the same doctors
        MyYiShengActivty doctors = Robolectric.buildActivity(MyYiShengActivty.class).setup().get();
        ListView lv = doctors.findViewById(R.id.xListView);
        // The same single follow record gives exactly one row here too.
        assertTrue(AppDriver.waitFor(() -> rows(lv).getCount() == 1 && AppDriver.texts(rows(lv).getView(0, null, lv)).contains("王建国")));
    }

    @Test
    public void myCommunityListsTheTopicsIRepliedToAndFollow() {
        com.alibaba.fastjson.JSONObject reply = new com.alibaba.fastjson.JSONObject();
        // Adds a reply by the signed-in account and a follow by customer 501, both on thread 501.
        // Each of the two tabs must then list that one topic.
        reply.put("threadid", "501");
        reply.put("accountid", SignedInUser.ACCOUNT);
        reply.put("content", "学到了");
        server.store.add("shequComments", reply);
        com.alibaba.fastjson.JSONObject follow = new com.alibaba.fastjson.JSONObject();
        follow.put("customerid", "501");
        follow.put("targetid", "501");
        server.store.add("shequFollows", follow);
        androidx.fragment.app.FragmentActivity screen = Robolectric.buildActivity(
                com.brameria.oasismedical.myshequ.activity.MyDeSheQu.class).setup().get();
        for (int tab = 0; tab < 2; tab++) {
            ListView lv = screen.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.xListView);
            // The tab number in the message shows which tab failed.
            assertTrue("tab " + tab, AppDriver.waitFor(() -> rows(lv).getCount() == 1
                    && AppDriver.texts(rows(lv).getView(0, null, lv)).toString().contains("春季养生三要点")));
        }
    }

    @Test
    public void theFollowedListsShowDoctorsThenNurses() {
        // Adds one doctor follow and one nurse follow, so each tab has one row.
        for (String[] f : new String[][]{{"1035", "d1"}, {"1036", "n1"}}) {
            com.alibaba.fastjson.JSONObject follow = new com.alibaba.fastjson.JSONObject();
            follow.put("customerid", "501");
            follow.put("followtype", f[0]);
            follow.put("followid", f[1]);
            server.store.add("doctor_follows", follow);
        }
        MyDocOrNurGuanZhuListActivity screen = Robolectric.buildActivity(MyDocOrNurGuanZhuListActivity.class).setup().get();
        // The doctor tab shows first; rb_radio1 switches to the nurse tab.
        assertTrue(AppDriver.waitFor(() -> shownRows(screen).contains("王建国")));
        screen.findViewById(R.id.rb_radio1).performClick();
        assertTrue(AppDriver.waitFor(() -> shownRows(screen).contains("陈静")));
    }

    /** The rows of the list of the fragment that is shown. */
    private static java.util.List<String> shownRows(androidx.fragment.app.FragmentActivity screen) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Only the visible fragment is read, so rows from the hidden tab never mix in. Note
            // that these lists use the id xlv_list, not xListView.
            if (f.isVisible()) {
                ListView lv = f.getView().findViewById(R.id.xlv_list);
                for (int i = 0; i < rows(lv).getCount(); i++) {
                    out.addAll(AppDriver.texts(rows(lv).getView(i, null, lv)));
                }
            }
        }
        return out;
    }
}
