/*
 * Robolectric tests of the Easemob friend and chat room screens, which take their view ids from
 * comment_lib's R. Each test signs in with ImSignIn and starts its list screen directly. The first
 * test clicks a friend and checks the chat screen and its target user. The second test joins a
 * room, sends a message by clicking each 发送 button, and checks both the screen and the SDK
 * conversation. find and buttons are package-private wrappers around PrivateDoctorChatTest's
 * helpers.
 */
package com.pridatec.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.im.ImSignIn;
import com.brameria.oasismedical.im.activity.PrivateDoctorChatActivityWithVoice;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.oasismedical.comment_lib.R;
import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.vo.IntoChatVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Easemob friends and rooms: the friend list opens a chat; a room from the list is joined and a message sent there. */
@RunWith(RobolectricTestRunner.class)
public class FriendsAndRoomsTest {

    @Test
    public void aFriendFromTheListOpensTheChatWithThem() {
        AppDriver.server();
        ImSignIn.signIn();
        Activity screen = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MessageFriendListActivity.class));
        ((RadioButton) screen.findViewById(R.id.rb_radio2)).setChecked(true);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).contains("王医生")));

        // The friend ListView sits in the second child (index 1) of fl_list.
        ListView friends = (ListView) ((android.view.ViewGroup) screen.findViewById(R.id.fl_list)).getChildAt(1).findViewById(R.id.list);
        friends.performItemClick(friends.getChildAt(0), 0, 0);
        Activity chat = AppDriver.next(screen);
        assertTrue(chat instanceof PrivateDoctorChatActivityWithVoice);
        // intoChatVo is read directly from the chat activity, and its target user name is asserted
        // exactly.
        assertEquals("13800007001_1005", ((PrivateDoctorChatActivityWithVoice) chat).intoChatVo.getObjUserName());
    }

    @Test
    public void aRoomFromTheListIsJoinedAndAMessageSentThere() {
        AppDriver.server();
        ImSignIn.signIn();
        Activity rooms = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ChatRoomListActivity.class));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(rooms).contains("高血压病友会")));
        ((ChatRoomListActivity) rooms).showProgressbar();

        ListView list = rooms.findViewById(R.id.xListView);
        // Clicks the item at position 2, passing the child view at that index and id 0.
        list.performItemClick(list.getChildAt(2), 2, 0);
        Activity room = AppDriver.next(rooms);
        assertTrue(room instanceof GroupChatActivityWithVoice);
        // The message can be sent only after the room's conversation is set. Polling for it keeps
        // the send from running before the join completes.
        assertTrue(AppDriver.waitFor(() -> ((GroupChatActivityWithVoice) room).conversation != null));

        EditText box = find(room, EditText.class);
        box.setText("大家好，我血压偏高");
        for (Button b : buttons(room.getWindow().getDecorView())) {
            if ("发送".contentEquals(b.getText())) {
                b.performClick();
            }
        }
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(room).toString().contains("大家好，我血压偏高")));
        // Reads the last message of conversation "r7002" through EMClient, so the text has to
        // reach the SDK's chat manager and not only the screen.
        assertEquals("大家好，我血压偏高", ((EMTextMessageBody) EMClient.getInstance().chatManager()
                .getConversation("r7002").getLastMessage().getBody()).getMessage());
    }

    /**
     * Looks from the activity's decor view, so views in any part of the window are found.
     */
    static <T extends android.view.View> T find(Activity a, Class<T> type) {
        return com.brameria.oasismedical.im.PrivateDoctorChatTest.find(a.getWindow().getDecorView(), type);
    }

    static java.util.List<Button> buttons(android.view.View v) {
        return com.brameria.oasismedical.im.PrivateDoctorChatTest.buttons(v);
    }
}
