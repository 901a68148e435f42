/*
 * Robolectric tests for the chat activity that also hosts a floating call panel. One places a
 * video call from the web home screen's children's-inquiry item and hangs up. Others open a
 * voice-call chat to send a camera picture or a callback application. The panel is found among the
 * window manager's added views as the ViewRootView, and the call state is read from the chat
 * library's call manager. Server effects are checked in the stub server's store, such as the video
 * record kept under the service card number and its status after hang-up.
 */
package com.brameria.oasismedical.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.im.activity.NewPrivateVideoActivity;
import com.brameria.oasismedical.myshequ.activity.WebActivityForHome;
import com.brameria.oasismedical.im.weight.ViewRootView;
import com.brameria.oasismedical.server.StubServer;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.pridatec.im.widget.EaseChatInputMenu;
import android.widget.Button;
import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.vo.IntoChatVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The chat with a call in the floating call panel: a video call placed from the web screen and hung up; a callback applied for in the chat. */
@RunWith(RobolectricTestRunner.class)
public class PrivateVideoCallTest {

    @Test
    public void placesTheVideoCallAndHangsUp() {
        StubServer server = AppDriver.server();
        ImSignIn.signIn();
        // the web screen that HomeFragmentNew opens for a video-consultation push (a service card's number with it)
        Intent web = new Intent(RuntimeEnvironment.getApplication(), WebActivityForHome.class);
        // The page address is the app's configured web base with video/consult appended.
        web.putExtra("webInfo", SoftApplication.softApplication.getAppInfo().h_oasiapp_address + "video/consult");
        web.putExtra("ifNavigation", "0");
        web.putExtra("shipin", "1");
        // The card number is the key the server's video record is looked up by below.
        web.putExtra("cardno", "c7001");
        Activity page = AppDriver.start(web);
        // 儿童问诊: a doctor on duty is asked for, and the app's call broadcast opens the call
        page.findViewById(R.id.children_inquiry_LinearLayout).performClick();
        // Under Robolectric a started activity is only queued on the application's shadow, so the
        // test waits for one and starts it through AppDriver.
        assertTrue(AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity chat = AppDriver.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(chat instanceof NewPrivateVideoActivity);

        // The record is written asynchronously, so it is polled before being read; its staff
        // mobile must be the doctor's chat id.
        assertTrue(AppDriver.waitFor(() -> server.store.find("imVideoRecords", "cardno", "c7001") != null));
        JSONObject record = server.store.find("imVideoRecords", "cardno", "c7001");
        assertEquals("13800007001_1005", record.getString("staffmobile"));
        View panel = null;
        // The call panel is a window added through the window manager, not part of the activity
        // layout, so it is searched among the shadow's views; if there are several, the last
        // ViewRootView is used.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(chat.getWindowManager())).getViews()) {
            if (v instanceof ViewRootView) {
                panel = v;
            }
        }
        assertEquals("王医生", ((TextView) panel.findViewById(R.id.tv_nick)).getText().toString());
        // CONNECTING shows the outgoing call was placed; no answer is simulated.
        assertTrue(AppDriver.waitFor(() -> EMClient.getInstance().callManager().getCallState() == EMCallStateChangeListener.CallState.CONNECTING));

        // Hanging up must set the record's status to "2", disconnect the call and finish the chat.
        panel.findViewById(R.id.iv_handup_video).performClick();
        assertTrue(AppDriver.waitFor(() -> "2".equals(record.getString("status"))));
        assertTrue(AppDriver.waitFor(() -> EMClient.getInstance().callManager().getCallState() == EMCallStateChangeListener.CallState.DISCONNECTED));
        assertTrue(chat.isFinishing());
    }

    /** The private-doctor chat with an outgoing voice call to the doctor (the broadcast's extras for a voice call). */
    private static Activity openVoiceChat() {
        AppDriver.server();
        JSONObject u = ImSignIn.signIn();
        SharedPrefHelper.getInstance().setPrivateDoctorVoice("2");
        IntoChatVo me = BaseApplication.getChatVo();
        IntoChatVo vo = new IntoChatVo(me.getCurrentUsername(), me.getCurrentPassword(), "13800007001_1005",
                me.getAvatar(), u.getString("name"), "王医生", me.getCid(), "", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPrivateVideoActivity.class);
        intent.putExtra("IntoChatVo", vo);
        // These extras describe an outgoing voice call to the doctor's chat id rather than an
        // incoming one.
        intent.putExtra("isComingCall", false);
        intent.putExtra("from", "13800007001_1005");
        intent.putExtra("type", "voice");
        intent.putExtra("name", "王医生");
        return AppDriver.start(intent);
    }

    @Test
    public void takesAPictureWithTheCameraAndSendsIt() throws Exception {
        Activity chat = openVoiceChat();
        // Reuses the camera helper from the plain chat test, then hangs up the voice call through
        // the panel's iv_handup.
        PrivateDoctorChatTest.takePicture(chat);
        assertEquals(com.hyphenate.chat.EMMessage.Type.IMAGE,
                EMClient.getInstance().chatManager().getConversation("13800007001_1005").getLastMessage().getType());
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(chat.getWindowManager())).getViews()) {
            if (v instanceof ViewRootView) {
                v.findViewById(R.id.iv_handup).performClick();
            }
        }
    }

    @Test
    public void aCallbackAppliedForOnItsPageIsPostedInTheChat() throws Exception {
        Activity chat = openVoiceChat();
        // the callback item needs the user's service, which the chat loads after its title
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(chat).stream().anyMatch(t -> t.startsWith("私人医生服务剩余"))));
        EaseChatInputMenu menu = chat.findViewById(R.id.input_menu);
        for (Button b : PrivateDoctorChatTest.buttons(menu)) {
            if ("+".contentEquals(b.getText())) {
                b.performClick();
            }
        }
        for (android.widget.TextView label : PrivateDoctorChatTest.texts(menu)) {
            if (chat.getString(R.string.attach_huibo).contentEquals(label.getText())) {
                ((View) label.getParent()).performClick();
            }
        }
        // The callback item opens a web page for a result; the page address ends with the
        // in-service order's id as its serviceid parameter.
        org.robolectric.shadows.ShadowActivity.IntentForResult page = shadowOf(chat).getNextStartedActivityForResult();
        assertTrue(page.intent.getStringExtra("webInfo").endsWith("personaldoctor/html/applyPhone.html?serviceid=PD20260301004"));
        // the page's 立即申请 hands the application back through the bridge
        Activity web = AppDriver.start(page.intent);
        // The page's JavaScript interface is registered as obj4H5, and applyImmediately is called
        // through reflection in place of the page's button.
        Object bridge = shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getJavascriptInterface("obj4H5");
        java.lang.reflect.Method apply = bridge.getClass().getMethod("applyImmediately", String.class);
        apply.setAccessible(true);
        // The JSON gives the application id, the description and the expected time.
        apply.invoke(bridge, "{\"id\":\"a7001\",\"desc\":\"头疼复诊\",\"expect_time\":\"2026-12-15 10:00\"}");
        assertTrue(web.isFinishing());
        // The page's result code and intent are handed back to the chat as the system would after
        // the page finishes.
        shadowOf(chat).receiveResult(page.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());

        com.hyphenate.chat.EMMessage posted = EMClient.getInstance().chatManager().getConversation("13800007001_1005").getLastMessage();
        // The posted text is the expected time and the description joined by AAA, with messagetype
        // "9" and the application id as attributes.
        assertEquals("2026-12-15 10:00AAA头疼复诊", ((EMTextMessageBody) posted.getBody()).getMessage());
        assertEquals("9", posted.getStringAttribute("messagetype", ""));
        assertEquals("a7001", posted.getStringAttribute("applyId", ""));

        // the voice call is hung up in the call panel
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(chat.getWindowManager())).getViews()) {
            if (v instanceof ViewRootView) {
                v.findViewById(R.id.iv_handup).performClick();
            }
        }
        // After hang-up the call manager must report DISCONNECTED.
        assertTrue(AppDriver.waitFor(() -> EMClient.getInstance().callManager().getCallState() == EMCallStateChangeListener.CallState.DISCONNECTED));
    }
}
