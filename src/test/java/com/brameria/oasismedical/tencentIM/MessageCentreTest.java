/*
 * Prepares a signed-in IM session, gives group g7001 custom group_type and group_name values,
 * joins it and the untyped g7999, and sends a text into g7001. Only then does it open
 * MessageChatListActivity and read the screen's texts. The order matters: the group's custom info
 * and the message exist before the screen loads. The assertions expect the typed group under its
 * custom name with its last message and the 消息中心 title, and no entry showing g7999.
 */
package com.brameria.oasismedical.tencentIM;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.im.ImSignIn;
import com.brameria.oasismedical.splash.SDKInitUtil;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** The message centre: the user's group conversations whose group has a type, with their last message. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    @Test
    public void listsTheTypedGroupConversations() {
        AppDriver.server();
        ImSignIn.signIn();
        SDKInitUtil.initLogin(RuntimeEnvironment.getApplication());
        // the family-care group as the app's server made it (typed and named), and a group without a type
        V2TIMManager.getGroupManager().getGroupsInfo(Arrays.asList("g7001"), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> results) {
                results.get(0).getGroupInfo().getCustomInfo().put("group_type", "guests".getBytes(StandardCharsets.UTF_8));
                results.get(0).getGroupInfo().getCustomInfo().put("group_name", "李明的家庭保健团队".getBytes(StandardCharsets.UTF_8));
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // Both joins pass a null callback. g7999 never gets a group_type, and the last assertion
        // expects its id not to appear in the list.
        V2TIMManager.getInstance().joinGroup("g7001", "", null);
        V2TIMManager.getInstance().joinGroup("g7999", "", null);
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage("明天上午复诊");
        // The message goes to the group (receiver null, group id g7001) with priority 0, not
        // limited to online users, and no push info. The callbacks are empty, so the test sees the
        // message only through the list screen.
        V2TIMManager.getMessageManager().sendMessage(message, null, "g7001", 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(V2TIMMessage m) {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });

        Activity centre = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MessageChatListActivity.class));
        // Only this check waits; once the group name shows, the message text and the title are
        // expected in the same screen without further waiting.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(centre).contains("李明的家庭保健团队")));
        assertTrue(AppDriver.texts(centre).contains("明天上午复诊"));
        assertTrue(AppDriver.texts(centre).contains("消息中心"));
        assertFalse(AppDriver.texts(centre).contains("g7999"));
    }
}
