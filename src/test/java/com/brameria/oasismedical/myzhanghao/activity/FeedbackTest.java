/*
 * Robolectric tests of the help and feedback screens for the default signed-in user. In the first,
 * the test goes from QuestionActivity to JianYiActivity, writes a text, picks a rating, submits
 * and reads the first stored feedback. In the second, a question category is opened from the grid
 * and only its own questions must load. In the third, HelpActivity is opened from the settings
 * screen and a group of its server-loaded questions is expanded.
 */
package com.brameria.oasismedical.myzhanghao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.login.activity.SignInTest;
import com.brameria.oasismedical.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help and feedback: the questions on HelpActivity come from the server; the feedback written on JianYiActivity
 * reaches the server with its rating. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackIsSent() {
        StubServer server = AppDriver.server();
        SignInTest.signedIn(SignInTest.PHONE, SignInTest.PASSWORD);
        Activity question = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        question.findViewById(R.id.rl_f).performClick();
        Activity feedback = AppDriver.next(question);
        assertTrue(feedback instanceof JianYiActivity);
        ((EditText) feedback.findViewById(R.id.edt_content)).setText("预约时间希望能更灵活");
        // rb_2 picks rating 2, which the server record must hold as ratelevel "2".
        feedback.findViewById(R.id.rb_2).performClick();
        feedback.findViewById(R.id.button1).performClick();
        // The screen finishes once the submit succeeds, so waiting on isFinishing also waits for
        // the request.
        assertTrue(AppDriver.waitFor(feedback::isFinishing));
        // The first record of accountFeedbacks is taken, so the test relies on the list holding no
        // earlier feedback.
        JSONObject sent = server.store.list("accountFeedbacks").getJSONObject(0);
        // accountid must be the signed-in user's id.
        assertEquals("OA20260101000001", sent.getString("accountid"));
        assertEquals("2", sent.getString("ratelevel"));
        assertEquals("预约时间希望能更灵活", sent.getString("content"));
    }

    @Test
    public void aQuestionCategoryListsItsQuestions() {
        AppDriver.server();
        SignInTest.signedIn(SignInTest.PHONE, SignInTest.PASSWORD);
        Activity question = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        android.widget.GridView grid = question.findViewById(R.id.gridView);
        // The grid item's view is built by the adapter directly and its inner rl_main is clicked,
        // not the grid.
        grid.getAdapter().getView(4, null, grid).findViewById(R.id.rl_main).performClick(); // 预约相关
        Activity list = AppDriver.next(question);
        assertTrue(list instanceof QuestionListActivity);
        // The category's questions load after the list screen starts, so they are waited for.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(list).contains("如何预约上门护理？")));
        // A question of another category must not be listed.
        assertTrue(!AppDriver.texts(list).contains("忘记密码怎么办？"));
    }

    @Test
    public void helpListsTheServersQuestionsWithTheirAnswers() {
        AppDriver.server();
        SignInTest.signedIn(SignInTest.PHONE, SignInTest.PASSWORD);
        Activity account = Robolectric.buildActivity(MyZhangHaoGuanLiActivity.class).setup().get();
        account.findViewById(R.id.rl_3).performClick();
        Activity help = AppDriver.next(account);
        assertTrue(help instanceof HelpActivity);
        android.widget.ExpandableListView list = ((HelpActivity) help).el_expandableListView;
        // The list fills asynchronously; the test polls until the adapter reports the two groups
        // the server supplies.
        assertTrue(AppDriver.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2));
        // Group 1 is expanded and the looper idled briefly, so its child rows are laid out before
        // their text is read.
        list.expandGroup(1);
        AppDriver.idleFor(50);
        assertTrue(AppDriver.texts(help).containsAll(java.util.Arrays.asList("忘记密码怎么办？", "在登录页点击忘记密码，用短信验证码重设。")));
    }
}
