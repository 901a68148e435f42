/*
 * Chat input bar built entirely in code. It has a row with a voice/keyboard toggle, a text box, a
 * hidden press-to-talk button, a "+" button and a send button, and below that a hidden extension
 * menu. The constructors only build the views, and init must be called to wire the buttons. The
 * listener is read at click time, so it can be set before or after init. voiceMode decides whether
 * the text box and send button or the press-to-talk button are shown.
 */
package com.pridatec.im.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pridatec.im.widget.emojicon.EaseEmojicon;

import java.util.List;

/**
 * 聊天输入菜单：文字输入框和发送按钮、切换到"按住说话"的按钮、展开扩展菜单（拍照、图片等）的"+"按钮
 */
public class EaseChatInputMenu extends LinearLayout {

    public interface ChatInputMenuListener {
        /**
         * 点击发送
         */
        void onSendMessage(String content);

        /**
         * 按住说话按钮的触摸事件
         */
        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        /**
         * 点击大表情
         */
        void onBigExpressionClicked(EaseEmojicon emojicon);
    }

    private EditText editText;
    private Button sendButton;
    private Button speakButton;
    private Button voiceSwitchButton;
    private Button moreButton;
    private EaseChatExtendMenu extendMenu;
    private ChatInputMenuListener listener;
    /**
     * false means text mode, which is the initial layout.
     */
    private boolean voiceMode;

    public EaseChatInputMenu(Context context) {
        super(context);
        initView(context);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        LinearLayout primaryMenu = new LinearLayout(context);
        primaryMenu.setOrientation(HORIZONTAL);

        voiceSwitchButton = new Button(context);
        voiceSwitchButton.setText("语音");
        primaryMenu.addView(voiceSwitchButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        // The text box and press-to-talk button both take the row's remaining width with weight 1.
        // Only one of them is visible at a time.
        primaryMenu.addView(editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        speakButton = new Button(context);
        speakButton.setText("按住 说话");
        speakButton.setVisibility(GONE);
        primaryMenu.addView(speakButton, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        moreButton = new Button(context);
        moreButton.setText("+");
        primaryMenu.addView(moreButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        sendButton = new Button(context);
        sendButton.setText("发送");
        primaryMenu.addView(sendButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(primaryMenu, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        extendMenu = new EaseChatExtendMenu(context);
        extendMenu.setVisibility(GONE);
        addView(extendMenu, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param emojiconList 可选的大表情，这里没有表情面板，传null
     */
    public void init(List<EaseEmojicon> emojiconList) {
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                // Empty text is ignored, but whitespace-only text is still sent.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // The box is cleared before the callback, so the listener receives the text that
                // was typed.
                editText.setText("");
                if (listener != null) {
                    listener.onSendMessage(content);
                }
            }
        });
        voiceSwitchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the mode. From text mode, the first tap hides the text box and
                // send button, shows press-to-talk and relabels the toggle "键盘". A second tap
                // restores text mode. Either way the extension menu is collapsed.
                voiceMode = !voiceMode;
                voiceSwitchButton.setText(voiceMode ? "键盘" : "语音");
                editText.setVisibility(voiceMode ? GONE : VISIBLE);
                sendButton.setVisibility(voiceMode ? GONE : VISIBLE);
                speakButton.setVisibility(voiceMode ? VISIBLE : GONE);
                hideExtendMenuContainer();
            }
        });
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the extension menu independently of the voice mode.
                extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        speakButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (listener != null) {
                    // The listener's return value decides whether the rest of the press gesture is
                    // delivered. Without a listener, false is returned and the press is dropped.
                    return listener.onPressToSpeakBtnTouch(v, event);
                }
                return false;
            }
        });
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /**
     * 注册扩展菜单的一项
     */
    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        // Items can be registered before or after init; they take effect as soon as they are
        // added.
        extendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    /**
     * 收起扩展菜单
     */
    public void hideExtendMenuContainer() {
        extendMenu.setVisibility(GONE);
    }
}
