/*
 * Tests the customer-service list under Robolectric: KeFuListActivity loads its staff from the
 * stub server into a ListView, and tapping a row opens the chat screen. The chat test first signs
 * in to the IM service through ImSignIn, checks whom the opened chat addresses, then types a text
 * into the input menu, presses its send button and reads the message back from the IM
 * conversation. Row positions are offset by the list's header count, and footers are left out of
 * the count.
 */
package com.brameria.oasismedical.myfuwu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.brameria.oasismedical.AppDriver;
import com.brameria.oasismedical.R;
import com.brameria.oasismedical.im.ImSignIn;
import com.brameria.oasismedical.im.PrivateDoctorChatTest;
import com.brameria.oasismedical.im.activity.PrivateDoctorChatActivityWithVoice;
import com.brameria.oasismedical.myfuwu.bean.KeFuItemBean;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.pridatec.im.widget.EaseChatInputMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The customer-service list: staff from the server; a row opens the chat with customer service. */
@RunWith(RobolectricTestRunner.class)
public class KeFuListActivityTest {

    @Test
    public void staffAreListed() {
        AppDriver.server();
        Activity screen = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), KeFuListActivity.class));
        ListView rows = screen.findViewById(R.id.xListView);
        int first = rows.getHeaderViewsCount();
        // Two staff rows are expected once the list has loaded, not counting header and footer
        // views.
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getCount() - first - rows.getFooterViewsCount() == 2));
        assertEquals("客服小王", ((KeFuItemBean) rows.getAdapter().getItem(first)).name);
        assertEquals("客服小李", ((KeFuItemBean) rows.getAdapter().getItem(first + 1)).name);
    }

    @Test
    public void aRowOpensTheChatWithCustomerService() {
        AppDriver.server();
        ImSignIn.signIn();
        Activity screen = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), KeFuListActivity.class));
        ListView rows = screen.findViewById(R.id.xListView);
        int first = rows.getHeaderViewsCount();
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getCount() - first - rows.getFooterViewsCount() == 2));
        // Opens the second staff row.
        rows.performItemClick(null, first + 1, first + 1);
        Activity chat = AppDriver.next(screen);
        // The chat's target user is "admin", while the display name is that of the chosen staff
        // member.
        assertEquals("admin", ((PrivateDoctorChatActivityWithVoice) chat).intoChatVo.getObjUserName());
        assertEquals("客服小李", ((PrivateDoctorChatActivityWithVoice) chat).intoChatVo.getObjUserEname());

        EaseChatInputMenu menu = chat.findViewById(R.id.input_menu);
        PrivateDoctorChatTest.find(menu, EditText.class).setText("请问怎么预约上门护理？");
        // The input menu's views are searched with the PrivateDoctorChatTest helpers; every button
        // whose text is 发送 is clicked.
        for (Button b : PrivateDoctorChatTest.buttons(menu)) {
            if ("发送".contentEquals(b.getText())) {
                b.performClick();
            }
        }
        // The conversation only exists once the message has been sent, so its presence is waited
        // for before the last message is read.
        assertTrue(AppDriver.waitFor(() -> EMClient.getInstance().chatManager().getConversation("admin") != null));
        assertEquals("请问怎么预约上门护理？", ((EMTextMessageBody) EMClient.getInstance().chatManager()
                .getConversation("admin").getLastMessage().getBody()).getMessage());
    }
}
