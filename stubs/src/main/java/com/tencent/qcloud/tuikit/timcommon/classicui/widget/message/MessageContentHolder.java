// Stand-in for Tencent TUIKit (TIMCommon, not served by any registry): base of a message row. The row's
// frame parts (bubble, name, avatars, reaction area) are plain views made here around the row's view.
package com.tencent.qcloud.tuikit.timcommon.classicui.widget.message;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.MaxWidthFrameLayout;

public abstract class MessageContentHolder extends RecyclerView.ViewHolder {

    public interface OnItemClickListener {
        void onMessageClick(View view, TUIMessageBean messageBean);
    }

    /**
     * Font size and colours set for the chat; 0 means the layout's own.
     */
    public static class ChatProperties {
        private int chatContextFontSize;
        private int rightChatContentFontColor;
        private int leftChatContentFontColor;

        public int getChatContextFontSize() {
            return chatContextFontSize;
        }

        public int getRightChatContentFontColor() {
            return rightChatContentFontColor;
        }

        public int getLeftChatContentFontColor() {
            return leftChatContentFontColor;
        }
    }

    /**
     * Selects the whole text of a message's TextView.
     */
    public static class SelectTextHelper {
        private final TextView textView;

        public SelectTextHelper(TextView textView) {
            this.textView = textView;
        }

        public void selectAll() {
            CharSequence text = textView.getText();
            if (text instanceof android.text.Spannable) {
                android.text.Selection.selectAll((android.text.Spannable) text);
            }
        }
    }

    protected View msgArea;
    protected FrameLayout msgContentFrame;
    protected View reactionArea;
    protected LinearLayout mContentLayout;
    protected ImageView leftUserIcon;
    protected ImageView rightUserIcon;
    protected TextView usernameText;
    protected TextView riskContentText;
    protected boolean isForwardMode;
    protected boolean isReplyDetailMode;
    protected boolean hasRiskContent;
    protected SelectTextHelper selectableTextHelper;
    protected OnItemClickListener onItemClickListener;
    protected ChatProperties properties = new ChatProperties();

    public MessageContentHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        msgArea = itemView;
        msgContentFrame = new MaxWidthFrameLayout(context);
        reactionArea = new FrameLayout(context);
        mContentLayout = new LinearLayout(context);
        leftUserIcon = new ImageView(context);
        rightUserIcon = new ImageView(context);
        usernameText = new TextView(context);
        riskContentText = new TextView(context);
    }

    public abstract int getVariableLayout();

    public abstract void layoutVariableViews(TUIMessageBean msg, int position);

    public void setRiskContent(String riskContent) {
        riskContentText.setText(riskContent);
        riskContentText.setVisibility(View.VISIBLE);
    }

    public void setSelectableTextHelper(TUIMessageBean msg, TextView textView, int position) {
        selectableTextHelper = new SelectTextHelper(textView);
    }

    public void setMessageBubbleDefaultPadding() {
        int padding = (int) (10 * msgArea.getResources().getDisplayMetrics().density + 0.5f);
        msgArea.setPadding(padding, padding, padding, padding);
    }

    public void setMessageBubbleZeroPadding() {
        msgArea.setPadding(0, 0, 0, 0);
    }

    public void setMessageBubbleBackground(int resId) {
        msgArea.setBackgroundResource(resId);
    }
}
