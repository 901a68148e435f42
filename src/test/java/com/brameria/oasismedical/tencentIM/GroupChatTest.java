/*
 * Robolectric tests of the Tencent IM group screens. Each test signs in with ImSignIn and runs
 * SDKInitUtil.initLogin, then starts the screen directly with an Intent. The first test reads the
 * group list, opens the group row, types into the first EditText, clicks each button labelled 发送,
 * and waits for the text to appear in the chat. The second test starts a group chat screen with a
 * one-to-one chat type and expects only the failure toast.
 */
package com.brameria.oasismedical.tencentIM;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.im.ImSignIn;
import com.brameria.oasismedical.im.PrivateDoctorChatTest;
import com.brameria.oasismedical.splash.SDKInitUtil;
import com.brameria.oasismedical.tencentIM.group.MessageHomeGroupChatListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Tencent IM group chats: the 家医保健小组 list (Mine tab) shows the user's groups; one opens and a message is sent there. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    @Test
    public void listsTheUsersGroupsOpensOneAndSendsAMessage() {
        // The returned server is not used in this test; the call comes ahead of the sign-in.
        AppDriver.server();
        ImSignIn.signIn();
        // what MainActivity does for a signed-in user; the Mine tab's 家医保健小组 then opens the list
        SDKInitUtil.initLogin(RuntimeEnvironment.getApplication());
        Activity groups = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MessageHomeGroupChatListActivity.class));
        // Polled, since the list fills in after the screen starts. The next two checks run only
        // once this row is there.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(groups).contains("李明的家庭保健团队")));
        assertTrue(AppDriver.texts(groups).contains("您有1个家庭保健团队"));
        // A group of another user must not be listed; this is how the test checks that the list is
        // filtered.
        assertFalse(AppDriver.texts(groups).contains("他人的家庭保健团队"));

        // row 0 is the count, row 1 the group
        ((android.view.ViewGroup) groups.findViewById(R.id.rlv_list)).getChildAt(1).findViewById(R.id.relativeLayout).performClick();
        // AppDriver.next gives the activity that the row click started.
        Activity chat = AppDriver.next(groups);
        assertTrue(chat instanceof TUIGroupChatActivity2);
        // Reuses the view-search helpers of PrivateDoctorChatTest on the chat window's decor view.
        PrivateDoctorChatTest.find(chat.getWindow().getDecorView(), EditText.class).setText("今天的血压是130/85");
        for (Button b : PrivateDoctorChatTest.buttons(chat.getWindow().getDecorView())) {
            if ("发送".contentEquals(b.getText())) {
                b.performClick();
            }
        }
        // toString() turns the list of texts into one string, so the message also matches when it
        // is part of a longer view text. The contains checks above instead need an exact element.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(chat).toString().contains("今天的血压是130/85")));
    }

    @Test
    public void aChatThatIsNoGroupOnlyShowsTheFailure() {
        AppDriver.server();
        ImSignIn.signIn();
        SDKInitUtil.initLogin(RuntimeEnvironment.getApplication());
        // The same id is given as both chatId and groupId, and the chat type is one-to-one, not
        // group.
        AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), TUIGroupChatActivity1.class)
                .putExtra("chatId", "G1").putExtra("groupId", "G1").putExtra("chatType", 1)); // V2TIM_C2C
        assertTrue(AppDriver.waitFor(() -> "init group chat failed.".equals(ShadowToast.getTextOfLatestToast())));
    }
}
