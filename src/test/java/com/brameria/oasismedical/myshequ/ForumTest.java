/*
 * Exercises the forum screens (topic list, topic detail, commenting, following, sharing, pictures
 * and posting) against the stub server that AppDriver hands out. There are no shared fields: each
 * test fetches the server itself, signs in through ShequSignIn or registers through RegisterTest
 * where it needs a user, and edits store records before building a screen. Detail screens are
 * built from an intent that carries the topic id in its "id" extra. Each test waits until server
 * data appears on screen, then acts and checks either the store or the views.
 */
package com.brameria.oasismedical.myshequ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.login.activity.RegisterTest;
import com.brameria.oasismedical.myshequ.activity.AddTopicActivity;
import com.brameria.oasismedical.myshequ.activity.WebActivity2;
import com.brameria.oasismedical.myshequ.activity.ZhuanTiLunTanActivity;
import com.brameria.oasismedical.myshequ.activity.ZhuanTiLunTanDetailActivity2;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The forum: the topic list, a topic with its comments, commenting, and posting a topic. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    @Test
    public void topicListShowsTheServersTopics() {
        // The returned server is not kept; the call only has to come before the screen is built.
        AppDriver.server();
        Activity screen = Robolectric.buildActivity(ZhuanTiLunTanActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).contains("孕期饮食注意")));
        assertTrue(AppDriver.texts(screen).contains("春季养生三要点"));
    }

    @Test
    public void commentOnATopicIsStoredAndShownFirst() throws Exception {
        StubServer server = AppDriver.server();
        // Signing in comes before the screen is built, so the detail screen loads as this user.
        ShequSignIn.signIn(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuanTiLunTanDetailActivity2.class);
        intent.putExtra("id", "501");
        // The intent goes into buildActivity, so the screen's getIntent carries the "id" extra.
        Activity screen = Robolectric.buildActivity(ZhuanTiLunTanDetailActivity2.class, intent).setup().get();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).contains("很有用，谢谢医生")));

        ((EditText) screen.findViewById(R.id.edt_content)).setText("请问每天几点睡合适？");
        screen.findViewById(R.id.tvSubmit).performClick();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).contains("请问每天几点睡合适？")));
        // The store is checked in its own wait, because the text showing on screen does not by
        // itself prove that the comment was stored.
        assertTrue(AppDriver.waitFor(() -> server.store.find("shequComments", "content", "请问每天几点睡合适？") != null));
        JSONObject stored = server.store.find("shequComments", "content", "请问每天几点睡合适？");
        assertEquals("501", stored.getString("threadid"));
        // The stored accountid is the signed-in user's, taken from the session and not from the
        // form.
        assertEquals("OA20260101017001", stored.getString("accountid"));
    }

    /** A user who has just registered through the app posts a topic. */
    @Test
    public void postedTopicIsStoredAndListed() throws Exception {
        StubServer server = AppDriver.server();
        // Registers a new user through the app's own flow, so posting runs as a fresh account.
        RegisterTest.register(server, "13912340001", "newpass88");
        Activity screen = Robolectric.buildActivity(AddTopicActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.topic_title)).setText("膝盖疼怎么办");
        ((EditText) screen.findViewById(R.id.topic_content)).setText("上下楼梯时膝盖疼。");
        screen.findViewById(R.id.topic_button).performClick();
        // Submitting finishes the post screen and opens WebActivity2, which the next assertion
        // checks.
        assertTrue(AppDriver.waitFor(screen::isFinishing));
        assertTrue(AppDriver.next(screen) instanceof WebActivity2);
        JSONObject stored = server.store.find("shequTopics", "name", "膝盖疼怎么办");
        // The topic's owner must be the account that registration created, looked up by its mobile
        // number.
        assertEquals(server.store.find("accountUsers", "mobile", "13912340001").getString("accountid"), stored.getString("accountid"));
        assertEquals("上下楼梯时膝盖疼。", stored.getString("content"));

        // A new list screen loads from the store, so the new topic must be listed there.
        Activity list = Robolectric.buildActivity(ZhuanTiLunTanActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(list).contains("膝盖疼怎么办")));
    }

    @Test
    public void topicWithoutPicturesIsShared() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuanTiLunTanDetailActivity2.class);
        intent.putExtra("id", "501");
        Activity screen = Robolectric.buildActivity(ZhuanTiLunTanDetailActivity2.class, intent).setup().get();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).contains("早睡早起，饮食清淡，多做户外运动。")));
        // Opens the menu, then picks share; afterwards the test checks only that ll_top is hidden
        // and that the screen stays open.
        screen.findViewById(R.id.lll_right).performClick();
        screen.findViewById(R.id.llShare).performClick();
        AppDriver.idleFor(1000);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_top).getVisibility());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void topicPicturesAreSwipedThroughOnThePageAndInTheViewer() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        // Image URLs point at the stub server's own port, so the pictures load from it.
        String img = "http://127.0.0.1:" + server.port() + "/img/";
        // Set before the screen is built, so the pager gets three pages on its first load.
        server.store.find("shequTopics", "id", "501").put("paths", new JSONArray(java.util.Arrays.asList(img + "a.png", img + "b.png", img + "c.png")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuanTiLunTanDetailActivity2.class);
        intent.putExtra("id", "501");
        Activity screen = Robolectric.buildActivity(ZhuanTiLunTanDetailActivity2.class, intent).setup().get();
        ViewPager pictures = screen.findViewById(R.id.vpImg);
        assertTrue(AppDriver.waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 3));
        // Steps through the pages one at a time up to the last, then idles so any paging work can
        // run.
        pictures.setCurrentItem(1);
        pictures.setCurrentItem(2);
        AppDriver.idleFor(1000);
        assertEquals(2, pictures.getCurrentItem());
        assertFalse(screen.isFinishing());
        pictures.getChildAt(0).performClick();
        // The viewer is a PopupWindow, read from the application's shadow as the latest one shown.
        PopupWindow viewer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewPager pages = (ViewPager) viewer.getContentView();
        // The result is not asserted; the test goes on once the pages have children or the wait
        // ends.
        AppDriver.waitFor(() -> pages.getChildCount() > 0);
        pages.setCurrentItem(1);
        AppDriver.idleFor(500);
        pages.setCurrentItem(2);
        AppDriver.idleFor(500);
        assertEquals(2, pages.getCurrentItem());
        assertTrue(viewer.isShowing());
    }

    @Test
    public void topicWithAPictureInItsTextShowsTheText() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        // HTML with an inline img, set before the screen is built.
        String content = "<p>孕期要补充叶酸。<img src=\"http://127.0.0.1:" + server.port() + "/img/food.png\"/></p>";
        server.store.find("shequTopics", "id", "502").put("content", content);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuanTiLunTanDetailActivity2.class);
        intent.putExtra("id", "502");
        Activity screen = Robolectric.buildActivity(ZhuanTiLunTanDetailActivity2.class, intent).setup().get();
        WebView body = screen.findViewById(R.id.web_view);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).contains("孕期饮食注意")));
        assertEquals(View.VISIBLE, body.getVisibility());
        assertNotNull(shadowOf(body).getLastLoadDataWithBaseURL());
        // The web view must receive the content unchanged as its data.
        assertEquals(content, shadowOf(body).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void commentWithoutTextIsNotSent() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuanTiLunTanDetailActivity2.class);
        intent.putExtra("id", "502");
        Activity screen = Robolectric.buildActivity(ZhuanTiLunTanDetailActivity2.class, intent).setup().get();
        // The result is not asserted; the empty submit follows whether or not the topic loaded.
        AppDriver.waitFor(() -> AppDriver.texts(screen).contains("孕期饮食注意"));
        screen.findViewById(R.id.tvSubmit).performClick();
        AppDriver.idleFor(1000);
        JSONArray comments = server.store.list("shequComments");
        // After the empty submit the store still holds exactly one comment.
        assertEquals(1, comments.size());
    }

    @Test
    public void followThenUnfollowATopic() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuanTiLunTanDetailActivity2.class);
        intent.putExtra("id", "501");
        Activity screen = Robolectric.buildActivity(ZhuanTiLunTanDetailActivity2.class, intent).setup().get();
        TextView state = (TextView) screen.findViewById(R.id.tv_guanzhu);
        // Both labels come from resources, so the test compares against whatever text the app
        // shows.
        String follow = screen.getString(R.string.guanzhu);
        String followed = screen.getString(R.string.yiguanzhu);
        assertTrue(AppDriver.waitFor(() -> follow.equals(state.getText().toString())));

        screen.findViewById(R.id.ll_guanzhu).performClick();
        assertTrue(AppDriver.waitFor(() -> followed.equals(state.getText().toString())));
        // The follow record ties customer 7001 to topic 501.
        assertEquals("501", server.store.find("shequFollows", "customerid", "7001").getString("targetid"));

        screen.findViewById(R.id.ll_guanzhu).performClick();
        assertTrue(AppDriver.waitFor(() -> follow.equals(state.getText().toString())));
        // Unfollowing leaves no follow records at all, so it removes the record rather than
        // flagging it.
        assertEquals(0, server.store.list("shequFollows").size());
    }

    /** A topic opened by its id alone, by a reader who has not signed in: it is shown, and following asks to sign in. */
    @Test
    public void topicOpenedByItsIdIsShownWithoutSigningIn() {
        // No sign-in: the topic has to load by id alone.
        AppDriver.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuanTiLunTanDetailActivity2.class);
        intent.putExtra("id", "501");
        Activity screen = Robolectric.buildActivity(ZhuanTiLunTanDetailActivity2.class, intent).setup().get();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).contains("早睡早起，饮食清淡，多做户外运动。")));
        assertTrue(AppDriver.texts(screen).contains("春季养生三要点"));
        screen.findViewById(R.id.ll_guanzhu).performClick();
        // The toast is read without waiting, so the prompt comes straight from the click and not
        // from a server reply.
        assertEquals("您还没有登录！", ShadowToast.getTextOfLatestToast());
    }

    /** A topic removed after the list was loaded: opening it says so, and the screen stays. */
    @Test
    public void topicRemovedAfterTheListLoadedSaysItIsGone() throws Exception {
        StubServer server = AppDriver.server();
        ShequSignIn.signIn(server);
        Activity list = Robolectric.buildActivity(ZhuanTiLunTanActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(list).contains("春季养生三要点")));
        // Removed after the list loaded, so the list still shows the topic while the detail
        // request no longer finds it.
        server.store.list("shequTopics").remove(server.store.find("shequTopics", "id", "501"));
        TopicRepliesAndCommunityTest.clickRow(list, "春季养生三要点");
        Activity screen = AppDriver.next(list);
        assertTrue(AppDriver.waitFor(() -> "话题不存在".equals(ShadowToast.getTextOfLatestToast())));
        // The detail screen shows the toast but stays open.
        assertFalse(screen.isFinishing());
    }
}
