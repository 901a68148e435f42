package com.pridatec.im.reciver;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.im.PrivateDoctorChatTest;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A doctor's message reaches the user: with the chat with that doctor open, the message shows in it. */
@RunWith(RobolectricTestRunner.class)
public class NewMessageTest {

    /**
     * The doctor's IM user name: mobile and 1005, as in the other chat tests.
     */
    private static final String DOCTOR = "13800007001_1005";

    /** The doctor (on his own device) writes to the user; the chat SDK hands it to the user's listeners. */
    private static void doctorWrites(String text, String me) {
        // The one shared client is switched to the doctor to send, then switched back.
        EMClient.getInstance().login(DOCTOR, "", null);
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody(text));
        message.setTo(me);
        EMClient.getInstance().chatManager().sendMessage(message);
        // Logs the user back in; otherwise the open chat would be left under the doctor's account.
        EMClient.getInstance().login(me, "", null);
    }

    @Test
    public void aDoctorsMessageShowsInTheOpenChat() {
        // the chat with that doctor open (from the orders)
        Activity chat = PrivateDoctorChatTest.openChat("13800007001", "王医生");
        // Read before doctorWrites, whose login replaces the current user.
        String me = EMClient.getInstance().getCurrentUser();
        // Waits for the title, so the chat is fully open before the message arrives.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(chat).contains("王医生-服务中")));
        doctorWrites("明天复查", me);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(chat).contains("明天复查")));
    }
}
