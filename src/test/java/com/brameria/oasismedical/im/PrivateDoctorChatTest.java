/*
 * Robolectric tests that open the private-doctor chat against the stub server and drive its input
 * menu. They cover the service banner and status title, text, voice, album and camera messages,
 * and the complaint item's call dialog. openChat and chat build the chat intent for a signed-in
 * user. The helpers texts, find and buttons walk the view tree by type, so menu items are found by
 * their labels; other test classes reuse them. Sent messages are checked both on screen and in the
 * chat library's local conversation for the doctor's chat id.
 */
package com.brameria.oasismedical.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.framework.spfs.SharedPrefHelper;
import com.brameria.oasismedical.im.activity.PrivateDoctorChatActivityWithVoice;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.vo.IntoChatVo;
import com.pridatec.im.widget.EaseChatInputMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The private-doctor chat: the service banner, and a message sent that shows in the conversation. */
@RunWith(RobolectricTestRunner.class)
public class PrivateDoctorChatTest {

    /** Opens the chat with a doctor as the order list does (MyIndentAdapter: a "服务中" order). */
    public static Activity openChat(String doctorMobile, String doctorName) {
        // Makes sure the stub server is in place before chat() signs in; the returned server is
        // not needed here.
        AppDriver.server();
        return chat(doctorMobile, doctorName);
    }

    /** Signs the chat user in and opens the chat with a doctor, on the server's present records. */
    private static Activity chat(String doctorMobile, String doctorName) {
        // The signed-in user's record gives the display name, and the application's chat vo gives
        // the credentials, avatar and cid for the new vo.
        JSONObject u = ImSignIn.signIn();
        IntoChatVo me = BaseApplication.getChatVo();
        // The private-doctor voice preference is set to "2" before the activity is started.
        SharedPrefHelper.getInstance().setPrivateDoctorVoice("2");
        // The doctor's chat id is the mobile with "_1005" appended, the same id the conversation
        // is looked up by later.
        IntoChatVo vo = new IntoChatVo(me.getCurrentUsername(), me.getCurrentPassword(), doctorMobile + "_1005",
                me.getAvatar(), u.getString("name"), doctorName, me.getCid(), "", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateDoctorChatActivityWithVoice.class);
        intent.putExtra("IntoChatVo", vo);
        return AppDriver.start(intent);
    }

    /**
     * The end time is set to 23:59:59 of the day thirty days ahead, computed at run time, so the
     * banner's remaining days read exactly 30 on any day the test runs.
     */
    @Test
    public void sendsAMessageAndSeesItInTheConversation() {
        // the user's private-doctor order with 王医生 is in service, and ends in 30 days
        AppDriver.server().store.find("shequDoctorOrders", "order_no", "PD20260301004")
                .put("endtime", java.time.LocalDate.now().plusDays(30) + " 23:59:59");
        Activity chat = chat("13800007001", "王医生");
        // waitFor polls the screen text, and its result is asserted so that a timeout fails the
        // test.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(chat).contains("私人医生服务剩余30天")));
        assertTrue(AppDriver.texts(chat).contains("王医生-服务中"));

        EaseChatInputMenu menu = chat.findViewById(R.id.input_menu);
        // The first EditText in the menu's tree is taken as the message box.
        EditText box = find(menu, EditText.class);
        box.setText("医生您好，我最近头疼");
        // Buttons are matched by their text, and every one labelled 发送 is clicked.
        for (Button b : buttons(menu)) {
            if ("发送".contentEquals(b.getText())) {
                b.performClick();
            }
        }
        // This wait is not asserted; the next line checks the same condition, so a timeout still
        // fails there.
        AppDriver.waitFor(() -> AppDriver.texts(chat).toString().contains("医生您好，我最近头疼"));
        assertTrue(AppDriver.texts(chat).toString().contains("医生您好，我最近头疼"));
        // The local conversation for the doctor's chat id must hold the typed text as its last
        // message.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("13800007001_1005");
        assertEquals("医生您好，我最近头疼", ((EMTextMessageBody) conversation.getLastMessage().getBody()).getMessage());
    }

    @Test
    public void sendsAVoiceMessageAndAPicture() throws Exception {
        // The microphone permission is granted to the application before the chat is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        Activity chat = openChat("13800007001", "王医生");
        AppDriver.waitFor(() -> AppDriver.texts(chat).contains("王医生-服务中"));
        EaseChatInputMenu menu = chat.findViewById(R.id.input_menu);
        Button speak = null;
        // The button list is collected before 语音 is clicked, so the 按住 说话 button must already be
        // in the tree, even if hidden.
        for (Button b : buttons(menu)) {
            if ("语音".contentEquals(b.getText())) {
                b.performClick();
            } else if ("按住 说话".contentEquals(b.getText())) {
                speak = b;
            }
        }
        // hold to speak for three seconds, then let go
        speak.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Idling for 3000 ms between the down and up events, whose times are 0 and 3000, gives a
        // three-second recording, which the chat lists as [语音] 3".
        AppDriver.idleFor(3000);
        speak.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 3000, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(chat).contains("[语音] 3\"")));

        // the album's 图片, and a picture picked there
        for (Button b : buttons(menu)) {
            if ("+".contentEquals(b.getText())) {
                b.performClick();
            }
        }
        // Menu items are found by their label's string resource, and the click goes to the label's
        // parent, the item's view.
        for (android.widget.TextView label : texts(menu)) {
            if (chat.getString(R.string.attach_picture).contentEquals(label.getText())) {
                ((View) label.getParent()).performClick();
            }
        }
        // The album is opened for a result with ACTION_PICK; no album app runs, and the test
        // answers with a file uri itself.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Three bytes are enough because only the message type, local path and attribute are
        // checked, not the image.
        java.io.File picture = new java.io.File(chat.getCacheDir(), "blood_pressure.jpg");
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("13800007001_1005");
        assertEquals(com.hyphenate.chat.EMMessage.Type.IMAGE, conversation.getLastMessage().getType());
        assertEquals(picture.getAbsolutePath(), ((com.hyphenate.chat.EMImageMessageBody) conversation.getLastMessage().getBody()).getLocalUrl());
        // The image message carries the id of the doctor's in-service order as its serviceid
        // attribute.
        assertEquals("PD20260301004", conversation.getLastMessage().getStringAttribute("serviceid", ""));
    }

    @Test
    public void takesAPictureWithTheCameraAndSendsIt() throws Exception {
        Activity chat = openChat("13800007001", "王医生");
        AppDriver.waitFor(() -> AppDriver.texts(chat).contains("王医生-服务中"));
        // Uses the shared camera helper below and checks only the type of the last message.
        takePicture(chat);
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("13800007001_1005");
        assertEquals(com.hyphenate.chat.EMMessage.Type.IMAGE, conversation.getLastMessage().getType());
    }

    /** The input menu's 拍照, and a photo that the camera app takes there. */
    public static void takePicture(Activity chat) throws Exception {
        // External storage is reported as mounted so the external files directory is available for
        // the photo.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // each test has folders of its own, and FileProvider keeps the first ones that it read
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        EaseChatInputMenu menu = chat.findViewById(R.id.input_menu);
        for (Button b : buttons(menu)) {
            if ("+".contentEquals(b.getText())) {
                b.performClick();
            }
        }
        // as on a phone, for an app that targets Android 7 or later: a file address handed to another app is fatal
        android.os.StrictMode.VmPolicy policy = android.os.StrictMode.getVmPolicy();
        // A new policy that detects file uri exposure, made fatal through the hidden
        // enableDeathOnFileUriExposure, turns any file uri handed to the camera intent into an
        // exception during the click.
        android.os.StrictMode.setVmPolicy(new android.os.StrictMode.VmPolicy.Builder().detectFileUriExposure().build());
        ReflectionHelpers.callStaticMethod(android.os.StrictMode.class, "enableDeathOnFileUriExposure");
        // The finally block restores the earlier policy even if the click throws, so later code
        // runs without it.
        try {
            for (android.widget.TextView label : texts(menu)) {
                if (chat.getString(R.string.attach_take_pic).contentEquals(label.getText())) {
                    ((View) label.getParent()).performClick();
                }
            }
        } finally {
            android.os.StrictMode.setVmPolicy(policy);
        }
        // The capture intent is taken from the activity's queue of activities started for a
        // result; no camera app runs.
        Intent capture = shadowOf(chat).getNextStartedActivityForResult().intent;
        // the camera app writes the photo where its address points (file_paths.xml: external_files)
        android.net.Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The uri path starts with the external_files root name; stripping it leaves the path
        // relative to getExternalFilesDir, where the photo is written before the result arrives.
        java.nio.file.Files.write(new java.io.File(chat.getExternalFilesDir(null),
                output.getPath().replaceFirst("^/external_files/", "")).toPath(), new byte[]{1, 2, 3});
        // The result intent is null because the photo's place was already given in EXTRA_OUTPUT.
        shadowOf(chat).receiveResult(capture, Activity.RESULT_OK, null);
        // and leaves none of this test's folders to the next test
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    @Test
    public void anExpiredServiceShowsTheRenewBanner() {
        // The second doctor's order is expired in the stub data, so the title reads 已过期 and the
        // renew layout must be visible.
        Activity chat = openChat("13800007002", "赵医生");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(chat).contains("赵医生-已过期")));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.service_pass_data_LinearLayout).getVisibility());
    }

    @Test
    public void theComplaintItemOffersToCallCustomerService() {
        Activity chat = openChat("13800007001", "王医生");
        AppDriver.waitFor(() -> AppDriver.texts(chat).contains("王医生-服务中"));
        EaseChatInputMenu menu = chat.findViewById(R.id.input_menu);
        for (Button b : buttons(menu)) {
            if ("+".contentEquals(b.getText())) {
                b.performClick();
            }
        }
        for (android.widget.TextView label : texts(menu)) {
            if (chat.getString(R.string.attach_tousu).contentEquals(label.getText())) {
                ((View) label.getParent()).performClick();
            }
        }
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // The complaint item asks before dialling, with a dialog that names the customer-service
        // number.
        assertEquals("是否拨打电话 4000000000", shadowOf(dialog).getMessage().toString());
    }

    /**
     * Collects every TextView depth-first in child order, Buttons and EditTexts included since
     * they extend TextView; a TextView is not searched below itself.
     */
    public static java.util.List<android.widget.TextView> texts(View v) {
        java.util.List<android.widget.TextView> out = new java.util.ArrayList<>();
        if (v instanceof android.widget.TextView) {
            out.add((android.widget.TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Returns the first view of the type depth-first, the root included, or null when there is
     * none.
     */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Collects every Button depth-first in child order; a Button is not searched below itself.
     */
    public static java.util.List<Button> buttons(View v) {
        java.util.List<Button> out = new java.util.ArrayList<>();
        if (v instanceof Button) {
            out.add((Button) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(buttons(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
