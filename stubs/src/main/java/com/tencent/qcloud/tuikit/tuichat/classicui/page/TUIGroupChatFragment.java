// Stand-in for Tencent TUIKit (TUIChat, not served by any registry): a group chat page made of plain
// views: the group's name, its messages ("name: text") and a box to send text. The chat info comes
// in the "chatInfo" argument; the presenter keeps the messages.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;

import java.util.ArrayList;
import java.util.List;

public class TUIGroupChatFragment extends Fragment {

    protected GroupInfo groupInfo;
    protected GroupChatPresenter presenter;
    private ArrayAdapter<String> adapter;
    private ListView messageList;
    private EditText input;

    public void setPresenter(GroupChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        groupInfo = (GroupInfo) getArguments().getSerializable("chatInfo");

        TextView title = new TextView(getContext());
        title.setText(groupInfo.getChatName() != null ? groupInfo.getChatName() : groupInfo.getId());
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageList = new ListView(getContext());
        adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(getContext());
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(getContext());
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        inputBar.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.setGroupInfo(groupInfo);
        presenter.setOnMessagesChanged(new Runnable() {
            @Override
            public void run() {
                showMessages();
            }
        });
        presenter.loadMessages();
    }

    private void showMessages() {
        List<String> rows = new ArrayList<String>();
        for (V2TIMMessage message : presenter.getMessages()) {
            String name = !TextUtils.isEmpty(message.getNickName()) ? message.getNickName() : message.getSender();
            String text = message.getTextElem() != null ? message.getTextElem().getText()
                    : message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE ? "[图片]" : "[语音]";
            rows.add(name + ": " + text);
        }
        adapter.clear();
        adapter.addAll(rows);
        adapter.notifyDataSetChanged();
        messageList.setSelection(rows.size() - 1);
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        presenter.sendTextMessage(text, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(V2TIMMessage message) {
                input.setText("");
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }
        });
    }

    @Override
    public void onDestroyView() {
        presenter.destroy();
        super.onDestroyView();
    }
}
