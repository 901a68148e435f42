/*
 * Chat row that shows a text message as an order bubble with a time line and a body. onInflatView
 * picks the layout by message direction, onFindViewById caches views from it, and onSetUpView
 * fills the text and then calls handleTextMessage. That method shows send status for outgoing
 * messages or sends a read receipt for incoming ones.
 */
package com.brameria.oasismedical.im.weight;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatec.im.vo.IntoChatVo;
import com.pridatec.im.widget.chatrow.EaseChatRow;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.brameria.oasismedical.R;

public class EaseChatRowOrderTextNew extends EaseChatRow {
    private TextView contentView;
    private TextView tv_immediate_call_doctor;
    private ImageView iv_userhead;
    private ImageView iv_chatcontent;
    private TextView tv_time;

    public EaseChatRowOrderTextNew(Context context, EMMessage message, int position,
                              BaseAdapter adapter, IntoChatVo intoChatVo) {
        super(context, message, position, adapter, intoChatVo);
    }

    @Override
    protected void onInflatView() {
        // Only RECEIVE picks the received layout and any other direction gets the sent one, so
        // both layouts must contain every id looked up in onFindViewById.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                        R.layout.ease_row_received_order_message : R.layout.ease_row_sent_order_message
                , this);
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
        // The cast assumes a text body; any other body type throws ClassCastException here.
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // 设置内容
        
        // 内容格式为 "时间AAA正文"
        String content=txtBody.getMessage();
        // split takes a regex, and AAA matches literally: "10:30AAAHello" gives ["10:30",
        // "Hello"], split across the two views. With no marker, two markers, or "10:30AAA"
        // (trailing empty pieces are dropped, leaving one), the whole string becomes the body and
        // tv_time keeps its layout text.
        String[] split = content.split("AAA");
        if(split.length==2){
        	tv_time.setText(split[0]);
        	contentView.setText(split[1]);
        }else{
        	contentView.setText(content);
        }
        
        tv_immediate_call_doctor.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
		    	Log.i("zhu", "---------点击了回拨---------");
				
			}
		});

        handleTextMessage();
    }

    /**
     * For sent messages, CREATE and FAIL show the status icon, INPROGRESS shows the spinner, and
     * SUCCESS hides both; progressBar and statusView belong to EaseChatRow.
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
            // Only unacknowledged one-to-one messages get a read receipt, and a HyphenateException
            // is just printed, so the row still renders.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    // 发送已读回执
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onUpdateView() {
        // Refreshes the whole list through the shared adapter, not this row alone.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {

    }

}
