/*
 * Chat row for an order message whose text body splits on "AAA" into a time and a content part. It
 * picks the received or sent layout by direction, and the call-back button only logs a tap.
 * handleTextMessage shows send status for outgoing messages or sends a read ack for incoming
 * one-to-one messages. getNetWorkDate hands a request to the application's network layer only when
 * a network device is available.
 */
package com.pridatec.im.widget.chatrow;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.vo.IntoChatVo;
import com.pridatec.oasismedical.framework.network.HttpRequestAsyncTask;
import com.pridatec.oasismedical.framework.network.Request;
import com.pridatec.oasismedical.util.NetUtil;
import com.pridatec.oasismedical.util.ProgressUtil;
import com.pridatec.oasismedical.util.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.oasismedical.comment_lib.R;

public class EaseChatRowOrderText extends EaseChatRow {

    private ImageView iv_userhead;
    private TextView contentView;
    private TextView tv_immediate_call_doctor;
    private TextView tv_time;
    private ImageView iv_chatcontent;

    public EaseChatRowOrderText(Context context, EMMessage message, int position, BaseAdapter adapter, IntoChatVo chatVo) {
        super(context, message, position, adapter, chatVo);
    }

    @Override
    protected void onInflatView() {
        // The view ids looked up in onFindViewById, including tv_time, must exist in both the
        // received and the sent layout.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_order_message
                : R.layout.ease_row_sent_order_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        tv_immediate_call_doctor = (TextView) findViewById(R.id.tv_immediate_call_doctor);
        iv_chatcontent = (ImageView) findViewById(R.id.iv_chatcontent);
        tv_time = (TextView) findViewById(R.id.tv_time);
    }

    @Override
    public void onSetUpView() {
        String content = ((EMTextMessageBody) message.getBody()).getMessage();
        // For example "tAAAc" gives two parts: "t" goes to the time view and "c" to the content
        // view.
        String[] str = content.split("AAA");
        if (str.length == 2) {
            tv_time.setText(str[0] + "");
            contentView.setText(str[1] + "");
        } else {
            // Any other part count shows the whole body and leaves the time view unchanged.
            contentView.setText(content);
        }
        // The listener is set again on every bind; a tap only writes a log line.
        tv_immediate_call_doctor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("dev_c", "---------点击了回拨---------");
            }
        });
        handleTextMessage();
    }

    /**
     * When a network device is available, the request and listener go to
     * BaseApplication.application.requestNetWork. Otherwise a toast is shown and any progress
     * dialog is dismissed so it does not stay on screen, and the listener is not called.
     * Exceptions are only logged.
     */
    public void getNetWorkDate(Request request, final HttpRequestAsyncTask.OnCompleteListener listener) {

        try {
            if (NetUtil.isNetDeviceAvailable(BaseApplication.application)) {
                BaseApplication.application.requestNetWork(request, listener);
            } else {
                ToastUtil.showToast(context, "网络连接失败，请重试");
                ProgressUtil.dismissProgressDialog();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent messages: CREATE and FAIL show the status icon, INPROGRESS shows the spinner, and
     * SUCCESS hides both; the send callback is registered before the status is read.
     */
    protected void handleTextMessage() {
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            switch (message.status()) {
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            // Only unacked one-to-one messages get a read ack; a HyphenateException from the ack
            // is logged and the row still shows.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onUpdateView() {
        // Refreshes every row in the list, not only this one.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {

    }

}
