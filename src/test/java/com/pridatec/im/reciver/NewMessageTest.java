package com.pridatec.im.reciver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.im.ImSignIn;
import com.brameria.oasismedical.im.PrivateDoctorChatTest;
import com.brameria.oasismedical.im.activity.PrivateDoctorChatActivityWithVoice;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.pridatec.im.vo.IntoChatVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A doctor's message reaches the user: a notification that opens the chat, or, with that chat open, the message in it. */
@RunWith(RobolectricTestRunner.class)
public class NewMessageTest {

    private static final String DOCTOR = "13800007001_1005";

    /** The doctor (on his own device) writes to the user; the chat SDK then tells the app with its new-message broadcast. */
    private static void doctorWrites(String text, String me) {
        EMClient.getInstance().login(DOCTOR, "", null);
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody(text));
        message.setTo(me);
        EMClient.getInstance().chatManager().sendMessage(message);
        EMClient.getInstance().login(me, "", null);
        Application app = RuntimeEnvironment.getApplication();
        app.sendOrderedBroadcast(new Intent(app, NewMessageBroadcastReceiver.class)
                .putExtra("msgid", message.getMsgId()).putExtra("from", DOCTOR), null);
        AppDriver.waitFor(() -> true);
    }

    @Test
    public void aMessageNotifiesAndTheNotificationOpensTheChat() {
        AppDriver.server();
        String me = ImSignIn.signIn().getString("hxaccount");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        doctorWrites("血压药每天早上吃一片", me);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("您有一条新的消息", shadowOf(n).getContentText().toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(PrivateDoctorChatActivityWithVoice.class.getName(), open.getComponent().getClassName());
        assertEquals(DOCTOR, ((IntoChatVo) open.getSerializableExtra("IntoChatVo")).getObjUserName());
        assertEquals("chatF_broadcast_action", lastBroadcast().getAction());

        // with the chat with that doctor open (from the orders), the chat is told and no notification comes
        Activity chat = PrivateDoctorChatTest.openChat("13800007001", "王医生");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(chat).contains("王医生-服务中")));
        nm.cancelAll();
        doctorWrites("明天复查", me);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        assertEquals("chat_broadcast_action", lastBroadcast().getAction());
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(chat).contains("明天复查")));
    }

    private static Intent lastBroadcast() {
        java.util.List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }
}
