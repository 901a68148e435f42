/*
 * Chat row for a doctor-service-expired message. It picks the received or sent layout by direction
 * and splits the text body on "AAA" into a link target, a label and an image address. It also
 * wires a buy button that sends a broadcast. handleTextMessage then shows send status for outgoing
 * messages or sends a read ack for incoming one-to-one messages.
 */
package com.pridatec.im.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pridatec.im.vo.IntoChatVo;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.oasismedical.comment_lib.R;

public class EaseChatRowDoctorServicePastDue extends EaseChatRow {

    private ImageView iv_userhead;
    private TextView contentView;
    private TextView tv_buy_doctor_service;
    private ImageView iv_chatcontent;

    public EaseChatRowDoctorServicePastDue(Context context, EMMessage message, int position, BaseAdapter adapter, IntoChatVo chatVo) {
        super(context, message, position, adapter, chatVo);
    }

    @Override
    protected void onInflatView() {
        // Received messages use the received layout and all others the sent one, so the view ids
        // found later must exist in both layouts.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_doctor_service_past_due_message
                : R.layout.ease_row_sent_doctor_service_past_due_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent_doctor_service);
        tv_buy_doctor_service = (TextView) findViewById(R.id.tv_buy_doctor_service);
        iv_chatcontent = (ImageView) findViewById(R.id.iv_chatcontent);
    }

    @Override
    public void onSetUpView() {
        String content = ((EMTextMessageBody) message.getBody()).getMessage();
        // For example "pAAAqAAAr" gives ["p","q","r"]; split drops trailing empty parts, so
        // "pAAAqAAA" gives two parts and is shown as plain text.
        String[] str=content.split("AAA");
        if (str.length==3){
            // isNetworkUrl accepts only http and https addresses; htmlEncode escapes quotes and
            // angle brackets in both parts so they cannot break the anchor markup.
            if (URLUtil.isNetworkUrl(str[0])) {
                Spanned content1 = Html.fromHtml("<a href='" + TextUtils.htmlEncode(str[0]) + "'>" + TextUtils.htmlEncode(str[1]) + "</a>");
                contentView.setText(content1);
                // Without LinkMovementMethod the anchor is drawn but does not respond to taps.
                contentView.setMovementMethod(LinkMovementMethod.getInstance()) ;
            } else {
                contentView.setText(str[1]);
            }
            // The third part is loaded asynchronously as the image; a bad address only leaves the
            // image empty.
            Glide.with(context)
                    .load(str[2])
                    .into(iv_chatcontent);
        }else {
            // Any part count other than three shows the whole body unchanged, and the image is not
            // loaded.
            contentView.setText(content);
        }
        // The listener is set again on every bind; the tap only broadcasts the action, and
        // whatever receiver is registered for it handles the purchase.
        tv_buy_doctor_service.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("dev_c","---------点击了购买---------");
                Intent intent=new Intent();
                intent.setAction("sendBuyserviceF_broadcast_action");
                context.sendBroadcast(intent);
            }
        });
        handleTextMessage();
    }

    /**
     * Sent messages: CREATE and FAIL show the status icon, INPROGRESS shows the spinner, and
     * SUCCESS hides both; setMessageSendCallback is registered first so later status changes can
     * refresh the row.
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
            // Read acks go only for unacked one-to-one messages; group and room messages are never
            // acked here, and a failed ack is only logged.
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
        // Refreshes the whole list rather than this single row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {

    }

}
