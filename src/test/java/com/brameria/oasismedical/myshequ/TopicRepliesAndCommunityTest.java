/*
 * Robolectric tests of the community topic screens as the seeded community user: replying to a
 * comment, creating a topic and reading it back, opening the invite screen, and the community home
 * with its "my community" list. Each test acts through the screens, then checks the StubServer's
 * store or the rendered text. Where data loads asynchronously it waits with AppDriver.waitFor. The
 * helpers clickRow and find turn a visible text into a ListView item click; SysMessageTest repeats
 * the same steps inline.
 */
package com.brameria.oasismedical.myshequ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.myshequ.activity.CreateHuaTiActivity;
import com.brameria.oasismedical.myshequ.activity.HuaTiDetailActivity;
import com.brameria.oasismedical.myshequ.activity.MyDeSheQu;
import com.brameria.oasismedical.myshequ.activity.TopicInfoActivity;
import com.brameria.oasismedical.myshequ.activity.YaoQingFriendActivity;
import com.brameria.oasismedical.myshequ.activity.ZhuanTiCommentHuiFuActivity;
import com.brameria.oasismedical.myshequ.activity.ZhuanTiLunTanDetailActivity2;
import com.brameria.oasismedical.myshequ.fragment.MySheQuFragment;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Replies to a comment, creating a topic and reading it, the invite screen, the community home and "my community". */
@RunWith(RobolectricTestRunner.class)
public class TopicRepliesAndCommunityTest {

    @Test
    public void replyToACommentIsStoredAndListed() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuanTiLunTanDetailActivity2.class).putExtra("id", "501");
        Activity detail = Robolectric.buildActivity(ZhuanTiLunTanDetailActivity2.class, intent).setup().get();
        // Thread 501's comments load after start-up, so the row is waited for before clickRow
        // searches for it.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(detail).contains("很有用，谢谢医生")));
        // Clicking the comment's row opens its reply screen.
        clickRow(detail, "很有用，谢谢医生");
        Activity replies = AppDriver.next(detail);
        assertTrue(replies instanceof ZhuanTiCommentHuiFuActivity);
        ((EditText) replies.findViewById(R.id.edt_content)).setText("同感，已经在照做了");
        // The submit is expected to store the reply and add it to the shown list.
        replies.findViewById(R.id.tv_submit).performClick();
        // a row reads "name  :  reply    time"
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(replies).stream().anyMatch(t -> t.contains(":  同感，已经在照做了"))));
        JSONObject stored = server.store.find("shequComments", "content", "同感，已经在照做了");
        // The reply is linked to the comment it answers (801) and to the thread opened with id
        // 501.
        assertEquals("801", stored.getString("replyid"));
        assertEquals("501", stored.getString("threadid"));
    }

    @Test
    public void createdTopicIsStoredAndReadByItsId() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity create = Robolectric.buildActivity(CreateHuaTiActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.cet_title)).setText("失眠怎么调理");
        ((EditText) create.findViewById(R.id.cet_content)).setText("最近总是凌晨三点醒。");
        // The top-right button submits; the create screen finishes once the topic is saved, and
        // the test waits on that.
        create.findViewById(R.id.ll_right).performClick();
        assertTrue(AppDriver.waitFor(create::isFinishing));
        JSONObject stored = server.store.find("shequTopics", "name", "失眠怎么调理");
        // accountid shows the topic was stored under the signed-in user.
        assertEquals("OA20260101017001", stored.getString("accountid"));

        // The topic is reopened with the id the server assigned, read from the store, so the test
        // assumes no fixed id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicInfoActivity.class).putExtra("id", stored.getString("id"));
        Activity info = Robolectric.buildActivity(TopicInfoActivity.class, intent).setup().get();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(info).contains("最近总是凌晨三点醒。")));
        // Both the content and the title must be shown.
        assertTrue(AppDriver.texts(info).contains("失眠怎么调理"));
    }

    @Test
    public void topicContentOpensTheInviteScreen() {
        AppDriver.server();
        // This test signs no one in before building the topic screen.
        Activity topic = Robolectric.buildActivity(HuaTiDetailActivity.class).setup().get();
        // On this screen the top-right button opens the invite screen.
        topic.findViewById(R.id.ll_right).performClick();
        Activity invite = AppDriver.next(topic);
        assertTrue(invite instanceof YaoQingFriendActivity);
        assertTrue(AppDriver.texts(invite).contains("邀请好友"));
    }

    @Test
    public void communityHomeListsTopicsAndOpensMyCommunity() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        // Reassigning comment 801 to the signed-in account makes that user a replier on the topic
        // the comment belongs to.
        server.store.find("shequComments", "id", "801").put("accountid", "OA20260101017001");
        // A bare FragmentActivity hosts MySheQuFragment, so the fragment runs without
        // MainActivity; commitNow attaches it before the next line runs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MySheQuFragment()).commitNow();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(host).contains("孕期饮食注意")));
        host.findViewById(R.id.rl_mycommunity).performClick();
        Activity mine = AppDriver.next(host);
        // The my-community entry opens MyDeSheQu.
        assertTrue(mine instanceof MyDeSheQu);
        // the topics that the user replied to
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(mine).contains("[养生]春季养生三要点")));
        // A topic shown on the home but never replied to by this user must be absent.
        assertTrue(AppDriver.texts(mine).stream().noneMatch(t -> t.contains("孕期饮食注意")));
    }

    /**
     * The text must be showing inside a ListView row: find locates its TextView, the loop climbs
     * to the list's direct child, and that item is clicked with its adapter position, computed as
     * in SysMessageTest. If the text is not found, find returns null and the walk fails.
     */
    static void clickRow(Activity screen, String text) {
        View row = find(screen.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.indexOfChild(row) + list.getFirstVisiblePosition(), 0);
    }

    /**
     * Depth-first search from v that returns the first TextView, in child order, whose trimmed
     * text equals text exactly, or null if there is none. Trimming lets padded labels match, but a
     * label that merely contains the text does not.
     */
    static View find(View v, String text) {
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
