/*
 * Binds one chat text message into a recycled list row, showing either the message text or one or
 * more custom cards chosen by flags in the message's cloudCustomData JSON. The constructor looks
 * up every view once and sets up a horizontal image strip. layoutVariableViews then runs on each
 * bind: it picks text colours, fills in the text, hides every card, parses the JSON and shows only
 * the cards whose flags are set. Taps on the cards do not act directly. Instead they post to the
 * EventBus under a string tag, with a Boolean or a DrugMessageEvent payload, and subscribers
 * elsewhere handle them. The row layout, padding helpers and several views (msgArea, reactionArea,
 * msgContentFrame, the user icons, usernameText) are inherited from MessageContentHolder.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.timcommon.component.MaxWidthFrameLayout;
import com.tencent.qcloud.tuikit.timcommon.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.chat.DrugMessageEvent;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.recycler.CornerTransform;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.recycler.PreviewInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.recycler.RecycleViewSpacesItemDecoration;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.recycler.adapter.DetailPicAdapter;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.view.MyGridLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Holds the views of every card type at once. A bind decides which group is visible, so a recycled
 * holder must have all groups reset before the current message's flags are applied.
 */
public class TextMessageHolder extends MessageContentHolder {
    /**
     * Plain message text. Cards hide it, and the final step of layoutVariableViews checks whether
     * it is still visible to decide the bubble styling.
     */
    protected TextView msgBodyText;
    /**
     * The appraisal card shown for messages from the other side; chatAppraisell1 below is the
     * variant shown for the user's own messages.
     */
    protected LinearLayout chatAppraisell;
    protected LinearLayout chatAppraisell1;
    /**
     * Button inside the appraisal card; tapping it posts false under the "appraise" tag.
     */
    protected TextView appraise_check;

    /**
     * Inspection-order card, filled from the "address" and "inspectItems" JSON fields.
     */
    protected LinearLayout inspectionOrderll;
    protected TextView inspectionAddress;
    protected TextView inspectionDrugType;
    protected TextView inspectionDetail;

    /**
     * Diagnosis-result card, filled from the "impression" and "advice" JSON fields.
     */
    protected LinearLayout diseaseResultll;
    protected TextView diseaseImpression;
    protected TextView diseaseAdvice;

    /**
     * Prescription card container. argsReceivell is shown for the user's own messages and
     * argsSendll for messages from the other side; only one of the two is visible at a time.
     */
    protected LinearLayout argsll;
    protected LinearLayout argsReceivell;
    protected LinearLayout argsSendll;
    protected TextView argsSuggestDiagnosis;
    protected TextView argsType;
    protected TextView argsDetail;
    protected TextView argsContent;
    protected TextView argsDrug;

    /**
     * Patient-info card: name, sex, age, description and a count label for the attached images.
     */
    protected LinearLayout patientDetailll;
    protected TextView patientName;
    protected TextView patientSex;
    protected TextView patientAge;
    protected TextView patientDetail;
    protected TextView patientPicNum;

    protected MyGridLayout gridview;
    /**
     * Horizontal strip of the patient-info images. Its layout manager and spacing are set once in
     * the constructor, and its adapter is replaced on each bind.
     */
    protected RecyclerView recycler_view;
    /**
     * Image URLs of the patient-info card from the most recent bind. A new list is created each
     * time a "detail" card is bound.
     */
    private ArrayList<String> list;

    /**
     * Product card, used both for a plain product ("goodProduct") and for a renewal
     * ("userProduct"); goto_buy carries the button label.
     */
    protected ConstraintLayout patient_product_ll;
    protected ImageView pro_image;
    protected TextView product_title;
    protected TextView product_content;
    protected TextView product_price;
    protected TextView goto_buy;

    protected LinearLayout patient_drug_ll;
    protected TextView patient_durg_content;
    protected TextView patient_drug;

    /**
     * Close-chat prompt with resolved/unresolved buttons, shown only for messages from the other
     * side.
     */
    protected LinearLayout finish_chat_ll;
    /**
     * Close-chat notice shown for the user's own message; which of patient_aggree or
     * patient_un_aggree appears inside it depends on the "solve" field.
     */
    protected LinearLayout finish_receive;
    protected TextView un_solve_tv;
    protected TextView solve_tv;

    protected TextView patient_aggree;
    protected TextView patient_un_aggree;

    /**
     * Full-width system-tip row, used when "userTips" is "1".
     */
    protected LinearLayout system_message_ll;
    protected TextView system_message;

    /**
     * Looks up every view once per holder, so later binds only toggle visibility and set text.
     */
    public TextMessageHolder(View itemView) {
        super(itemView);
        msgBodyText = itemView.findViewById(R.id.msg_body_tv);
        chatAppraisell = itemView.findViewById(R.id.chat_appraise);
        chatAppraisell1 = itemView.findViewById(R.id.chat_appraise1);
        appraise_check = itemView.findViewById(R.id.appraise_check);
        //自定义UI
        //检查报告单
        inspectionOrderll = itemView.findViewById(R.id.inspection_order_ll);
        inspectionAddress = itemView.findViewById(R.id.tv_address);
        inspectionDrugType = itemView.findViewById(R.id.tv_drug_type);
        inspectionDetail = itemView.findViewById(R.id.tv_detail);
        //检查报告结论
        diseaseResultll = itemView.findViewById(R.id.disease_result_ll);
        diseaseImpression = itemView.findViewById(R.id.tv_impression);
        diseaseAdvice = itemView.findViewById(R.id.tv_advice);
        //自定义处方UI
        argsll=itemView.findViewById(R.id.args_ll);
        argsReceivell=itemView.findViewById(R.id.args_receive_ll);
        argsSendll=itemView.findViewById(R.id.args_send_ll);
        argsSuggestDiagnosis=itemView.findViewById(R.id.tv_suggest_diagnosis);
        argsType=itemView.findViewById(R.id.args_type);
        argsDetail=itemView.findViewById(R.id.args_detail);
        argsContent=itemView.findViewById(R.id.tv_durg_content);
        argsDrug=itemView.findViewById(R.id.tv_drug);
        //患者信息部分
        patientDetailll=itemView.findViewById(R.id.patient_detail_ll);
        patientName=itemView.findViewById(R.id.patient_name);
        patientSex=itemView.findViewById(R.id.patient_sex);
        patientAge=itemView.findViewById(R.id.patient_age);
        patientDetail=itemView.findViewById(R.id.patient_detail);
        patientPicNum=itemView.findViewById(R.id.tv_pic_num);
        gridview=itemView.findViewById(R.id.gridview);
        recycler_view=itemView.findViewById(R.id.recycler_view);
        // The image strip scrolls sideways. The layout manager and the 10-unit spacing decoration
        // are attached here, not in the bind, because adding a decoration on every bind would
        // stack them and widen the gaps each time the row is reused.
        LinearLayoutManager layoutManager = new LinearLayoutManager(recycler_view.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.addItemDecoration(new RecycleViewSpacesItemDecoration(10));
        //商品详情部分
        patient_product_ll=itemView.findViewById(R.id.patient_product_ll);
        pro_image=itemView.findViewById(R.id.pro_image);
        product_title=itemView.findViewById(R.id.product_title);
        product_content=itemView.findViewById(R.id.product_content);
        product_price=itemView.findViewById(R.id.product_price);
        goto_buy=itemView.findViewById(R.id.goto_buy);
        //发送处方
        patient_drug_ll=itemView.findViewById(R.id.patient_drug_ll);
        patient_durg_content=itemView.findViewById(R.id.patient_durg_content);
        patient_drug=itemView.findViewById(R.id.patient_drug);
        //关闭聊天
        finish_chat_ll=itemView.findViewById(R.id.finish_chat_ll);
        //收到关闭聊天消息
        finish_receive=itemView.findViewById(R.id.finish_receive);
        //关闭聊天解决和未解决
        un_solve_tv=itemView.findViewById(R.id.un_solve_tv);
        solve_tv=itemView.findViewById(R.id.solve_tv);

        patient_aggree=itemView.findViewById(R.id.patient_aggree);
        patient_un_aggree=itemView.findViewById(R.id.patient_un_aggree);
        //系统消息
        system_message_ll=itemView.findViewById(R.id.system_message_ll);
        system_message=itemView.findViewById(R.id.system_message);
        // Makes the body text selectable and sets the highlight colour used for the selected span.
        msgBodyText.setTextIsSelectable(true);
        msgBodyText.setHighlightColor(itemView.getResources().getColor(R.color.timcommon_text_highlight_color));
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        // Any other message type leaves the row as it is.
        if (!(msg instanceof TextMessageBean)) {
            return;
        }

        // hasRiskContent is an inherited flag; when set, the base holder's risk notice gets the
        // "send failed" alert string.
        if (hasRiskContent) {
            setRiskContent(itemView.getResources().getString(R.string.chat_risk_send_message_failed_alert));
        }

        final TextMessageBean textMessageBean = (TextMessageBean) msg;
        V2TIMMessage v2TIMMessage = textMessageBean.getV2TIMMessage();
        // Self colour applies only to the user's own messages in the normal chat view. In forward
        // or reply-detail mode even the user's own messages use the other-side colour.
        if (!isForwardMode && !isReplyDetailMode && textMessageBean.isSelf()) {
            int textColor = TUIThemeManager.getAttrResId(msgBodyText.getContext(), R.attr.chat_self_msg_text_color);
            int selfTextColor = msgBodyText.getResources().getColor(textColor);
            msgBodyText.setTextColor(selfTextColor);
        } else {
            int textColor = TUIThemeManager.getAttrResId(msgBodyText.getContext(), R.attr.chat_other_msg_text_color);
            int otherTextColor = msgBodyText.getResources().getColor(textColor);
            msgBodyText.setTextColor(otherTextColor);
        }

        msgBodyText.setVisibility(View.VISIBLE);
        // A value of zero in properties means "not configured", so the theme colour and default
        // size set above stay in place. A non-zero value overrides them.
        if (properties.getChatContextFontSize() != 0) {
            msgBodyText.setTextSize(properties.getChatContextFontSize());
        }
        if (textMessageBean.isSelf()) {
            if (properties.getRightChatContentFontColor() != 0) {
                msgBodyText.setTextColor(properties.getRightChatContentFontColor());
            }
        } else {
            if (properties.getLeftChatContentFontColor() != 0) {
                msgBodyText.setTextColor(properties.getLeftChatContentFontColor());
            }
        }

        // Long-pressing the message area selects all text through the inherited
        // selectableTextHelper when one exists. Returning true consumes the press so no other
        // long-click handling runs.
        msgArea.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (selectableTextHelper != null) {
                    selectableTextHelper.selectAll();
                }
                return true;
            }
        });

        // Text falls back in three steps: the message text if not null (an empty string still
        // counts), else the extra field if non-empty, else the "unsupported message" string.
        // Example: text null and extra "hi" shows "hi".
        if (textMessageBean.getText() != null) {
            FaceManager.handlerEmojiText(msgBodyText, textMessageBean.getText(), false);
        } else if (!TextUtils.isEmpty(textMessageBean.getExtra())) {
            FaceManager.handlerEmojiText(msgBodyText, textMessageBean.getExtra(), false);
        } else {
            FaceManager.handlerEmojiText(msgBodyText, TUIChatService.getAppContext().getString(R.string.no_support_msg), false);
        }

        // Selection, click forwarding and all custom cards apply only in the normal chat view;
        // forward and reply-detail modes show just the plain text.
        if (!isForwardMode && !isReplyDetailMode) {
            setSelectableTextHelper(msg, msgBodyText, position);
            msgBodyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMessageClick(v, textMessageBean);
                    }
                }
            });
            // Restores the default bubble padding and the reaction area on every bind. Card
            // branches below remove them again, and a recycled row may still carry the previous
            // message's settings.
            setMessageBubbleDefaultPadding();
            reactionArea.setVisibility(View.VISIBLE);
            /**
             * 根据消息的cloudCustomData字段展示自定义消息
             */
            final MaxWidthFrameLayout msgContentFrame = (MaxWidthFrameLayout) this.msgContentFrame;
            // Caps the content width at 235dp for normal bubbles. System tips and renewal cards
            // later lift the cap to Integer.MAX_VALUE.
            msgContentFrame.maxWidthPx = ScreenUtil.dip2px(235);

            /**
             * 默认隐藏所有自定义消息
             */
            chatAppraisell.setVisibility(View.GONE);
            chatAppraisell1.setVisibility(View.GONE);
            //检查检验
            inspectionOrderll.setVisibility(View.GONE);
            //病情结论
            diseaseResultll.setVisibility(View.GONE);
            //自定义处方信息
            argsll.setVisibility(View.GONE);
            //患者详情信息
            patientDetailll.setVisibility(View.GONE);
            //患者发送处方
            patient_drug_ll.setVisibility(View.GONE);
            //关闭聊天界面
            finish_chat_ll.setVisibility(View.GONE);

            //收到关闭聊天消息
            finish_receive.setVisibility(View.GONE);
            //商品消息
            patient_product_ll.setVisibility(View.GONE);
            //系统消息
            system_message_ll.setVisibility(View.GONE);
            //显示聊天内容
            mContentLayout.setVisibility(View.VISIBLE);

            // Without cloudCustomData, or with an empty string, no card is shown and the plain
            // text path at the end applies.
            if (null != v2TIMMessage && null != v2TIMMessage.getCloudCustomData()) {
                String str = v2TIMMessage.getCloudCustomData();
                if (!str.isEmpty()) {
                    try {
                        // Only this parse can throw JSONException here, because the opt* reads
                        // return defaults instead of throwing. Malformed JSON therefore skips
                        // every card and leaves the plain text visible.
                        final JSONObject jsonObject = new JSONObject(str);
                        /**
                         * docter_receive_order为1时直接隐藏消息区域
                         */
                        if (!jsonObject.isNull("docter_receive_order")) {
                            if (jsonObject.optString("docter_receive_order").equals("1")) {
                                mContentLayout.setVisibility(View.GONE);
                            }
                        }
                        /**
                         * 检查是否需要显示系统消息
                         */
                        if (!jsonObject.isNull("userTips")) {
                            // System tips drop the bubble padding, reaction area, body text,
                            // avatar and name, and show the "content" field across the full row
                            // width.
                            if (jsonObject.optString("userTips").equals("1")) {
                                setMessageBubbleZeroPadding();
                                reactionArea.setVisibility(View.GONE);
                                /**
                                 * 系统消息UI
                                 */
                                msgBodyText.setVisibility(View.GONE);
                                system_message_ll.setVisibility(View.VISIBLE);
                                /**
                                 * 系统消息不需要头像
                                 */
                                leftUserIcon.setVisibility(View.GONE);
                                usernameText.setVisibility(View.GONE);
                                /**
                                 * 系统消息获取消息内容并显示
                                 */
                                String tipContent=jsonObject.optString("content");
                                system_message.setText(tipContent);
                                msgContentFrame.maxWidthPx = Integer.MAX_VALUE;
                            }
                        }
                        /**
                         * 检查是否需要显示评价消息
                         */
                        if (!jsonObject.isNull("appraise")) {
                            // Each flag below accepts three forms: boolean true, the string "true"
                            // (optBoolean coerces it), or anything whose string form is "1".
                            // Example: {"appraise":1} gives optBoolean false but optString "1", so
                            // the card is still shown.
                            if (jsonObject.optBoolean("appraise") || jsonObject.optString("appraise").equals("1")) {
                                setMessageBubbleZeroPadding();
                                reactionArea.setVisibility(View.GONE);
                                /**
                                 * 评价消息UI
                                 */
                                msgBodyText.setVisibility(View.GONE);
                                // The user's own appraisal uses chatAppraisell1, the other side's
                                // uses chatAppraisell.
                                if (msg.isSelf()) {
                                    chatAppraisell1.setVisibility(View.VISIBLE);
                                } else {
                                    chatAppraisell.setVisibility(View.VISIBLE);
                                }
                                /**
                                 * 点击评价按钮
                                 */
                                appraise_check.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The payload tells subscribers where the tap came from:
                                        // false from the button inside the card, true from tapping
                                        // the user's own card.
                                        EventBus.getDefault().post(false,"appraise");
                                    }
                                });
                                /**
                                 * 点击自己发送的评价卡片
                                 */
                                chatAppraisell1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        EventBus.getDefault().post(true,"appraise");
                                    }
                                });
                            }
                        }
                        /**
                         * 检测是否需要显示是否解决关闭聊天
                         */
                        if (!jsonObject.isNull("finish")) {
                            // Both close-chat views are hidden first, so only one of the branches
                            // below ends up visible for this message.
                            if (jsonObject.optBoolean("finish") || jsonObject.optString("finish").equals("1")) {
                                msgBodyText.setVisibility(View.GONE);
                                finish_chat_ll.setVisibility(View.GONE);

                                finish_receive.setVisibility(View.GONE);
                                // A close request from the other side offers two buttons that post
                                // true (resolved) or false (unresolved) under "finish_solve".
                                if (!msg.isSelf()){
                                    setMessageBubbleZeroPadding();
                                    reactionArea.setVisibility(View.GONE);
                                    finish_chat_ll.setVisibility(View.VISIBLE);

                                    //已解决
                                    solve_tv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            EventBus.getDefault().post(true,"finish_solve");
                                        }
                                    });
                                    //未解决
                                    un_solve_tv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            EventBus.getDefault().post(false,"finish_solve");
                                        }
                                    });
                                }else {
                                    /**
                                     * 显示关闭聊天消息
                                     */
                                    finish_receive.setVisibility(View.VISIBLE);
                                    // For the user's own close message, "solve" equal to "1" shows
                                    // the agreed view, hides the avatar and name with INVISIBLE
                                    // (keeping their space) and switches to a grey bubble. Any
                                    // other or missing value shows the not-agreed view.
                                    if (!jsonObject.isNull("solve") && jsonObject.optString("solve").equals("1")){
                                        patient_aggree.setVisibility(View.VISIBLE);
                                        patient_un_aggree.setVisibility(View.GONE);
                                        //隐藏用户头像
                                        rightUserIcon.setVisibility(View.INVISIBLE);
                                        usernameText.setVisibility(View.INVISIBLE);
                                        setMessageBubbleBackground(R.drawable.shape_im_corners5_solid_gray);
                                    }else {
                                        patient_un_aggree.setVisibility(View.VISIBLE);
                                        patient_aggree.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        /**
                         * 检测是否是退款消息
                         */
                        if (!jsonObject.isNull("refund")) {
                            // Refund messages and "shut" messages hide the whole content layout,
                            // like docter_receive_order above.
                            if (jsonObject.optBoolean("refund") || jsonObject.optString("refund").equals("1")) {
                                mContentLayout.setVisibility(View.GONE);
                            }
                        }
                        /**
                         * 检测是否是关闭任务
                         */
                        if (!jsonObject.isNull("shut")) {
                            if (jsonObject.optBoolean("shut") || jsonObject.optString("shut").equals("1")) {
                                mContentLayout.setVisibility(View.GONE);
                            }
                        }
                        /**
                         * 检测是否需要显示检查检验消息
                         */
                        if (!jsonObject.isNull("check")) {
                            // Inspection card: fills address and items, and the detail link posts
                            // true under "check_detail".
                            if (jsonObject.optBoolean("check") || jsonObject.optString("check").equals("1")) {
                                setMessageBubbleZeroPadding();
                                reactionArea.setVisibility(View.GONE);
                                /**
                                 * 检查检验UI
                                 */
                                msgBodyText.setVisibility(View.GONE);
                                inspectionOrderll.setVisibility(View.VISIBLE);
                                String address = jsonObject.optString("address");
                                String inspectItems = jsonObject.optString("inspectItems");
                                inspectionAddress.setText(address);
                                inspectionDrugType.setText(inspectItems);
                                inspectionDetail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (msg.isSelf()) {
                                            EventBus.getDefault().post(true, "check_detail");
                                        } else {
                                            EventBus.getDefault().post(true, "check_detail");
                                        }
                                    }
                                });
                            }
                        }
                        /**
                         * 检测是否需要显示病情结论消息
                         */
                        if (!jsonObject.isNull("result")) {
                            // Result card: shows the "impression" and "advice" strings, which are
                            // empty when absent because optString returns "" for missing keys.
                            if (jsonObject.optBoolean("result") || jsonObject.optString("result").equals("1")) {
                                setMessageBubbleZeroPadding();
                                reactionArea.setVisibility(View.GONE);
                                /**
                                 * 病情结论UI
                                 */
                                msgBodyText.setVisibility(View.GONE);
                                diseaseResultll.setVisibility(View.VISIBLE);
                                String impression = jsonObject.optString("impression");
                                String advice = jsonObject.optString("advice");
                                diseaseImpression.setText(impression);
                                diseaseAdvice.setText(advice);
                            }
                        }
                        /**
                         * 检测是否需要显示处方消息
                         */
                        if (!jsonObject.isNull("suggest")) {
                            if (jsonObject.optBoolean("suggest") || jsonObject.optString("suggest").equals("1")) {
                                setMessageBubbleZeroPadding();
                                reactionArea.setVisibility(View.GONE);
                                /**
                                 * 处方UI
                                 */
                                msgBodyText.setVisibility(View.GONE);
                                argsll.setVisibility(View.VISIBLE);
                                // Both prescription variants are hidden first and then one is
                                // chosen by sender, so a recycled row never shows both.
                                argsSendll.setVisibility(View.GONE);
                                argsReceivell.setVisibility(View.GONE);
                                if (msg.isSelf()){
                                    argsReceivell.setVisibility(View.VISIBLE);
                                    // INVISIBLE rather than GONE keeps the text's space in the
                                    // layout when "prescribing" is missing.
                                    if (!jsonObject.isNull("prescribing")){
                                        /**
                                         * 显示开具内容
                                         */
                                        argsContent.setVisibility(View.VISIBLE);
                                        String prescribing=jsonObject.optString("prescribing");
                                        argsContent.setText(prescribing);
                                    }else {
                                        /**
                                         * 没有开具内容
                                         */
                                        argsContent.setVisibility(View.INVISIBLE);
                                    }
                                    /**
                                     * 隐藏处方按钮
                                     */
                                   argsDrug.setVisibility(View.GONE);
                                }else {
                                    /**
                                     * 展示处方结果
                                     */
                                    argsSendll.setVisibility(View.VISIBLE);
                                    // Messages from the other side show the diagnosis and drug
                                    // strings in the send variant.
                                    String diagnosis =jsonObject.optString("diagnosis");
                                    String drug=jsonObject.optString("drug");
                                    argsSuggestDiagnosis.setText(diagnosis);
                                    argsType.setText(drug);
                                }
                                /**
                                 * 点击查看详情
                                 */
                                argsDetail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The nested "args" object is read from the JSON captured
                                        // at bind time, at the moment of the tap. If it is missing
                                        // the tap does nothing; otherwise it is sent as a string
                                        // under "drug_suggest_detail".
                                        JSONObject argsObject = jsonObject.optJSONObject("args");
                                        if (argsObject == null) {
                                            return;
                                        }
                                        DrugMessageEvent drugMessageEvent=new DrugMessageEvent();
                                        drugMessageEvent.args = argsObject.toString();
                                        EventBus.getDefault().post(drugMessageEvent,"drug_suggest_detail");
                                    }
                                });
                                // Tapping the prescription button posts true under "open_drug".
                                argsDrug.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        /**
                                         * 点击处方按钮
                                         */
                                        EventBus.getDefault().post(true,"open_drug");
                                    }
                                });
                            }
                        }
                        /**
                         * 检测是否需要显示患者信息
                         */
                        Log.d("TextMesageHolder", "=====detail:" + jsonObject.optBoolean("detail"));
                        Log.d("TextMesageHolder", "=====jsonObject keys:" + jsonObject.names());
                        if (!jsonObject.isNull("detail")) {
                            // Patient-info card: text fields come from the JSON, and missing
                            // fields become empty strings.
                            if (jsonObject.optBoolean("detail") || jsonObject.optString("detail").equals("1")) {
                                setMessageBubbleZeroPadding();
                                reactionArea.setVisibility(View.GONE);
                                /**
                                 * 患者信息UI
                                 */
                                msgBodyText.setVisibility(View.GONE);
                                patientDetailll.setVisibility(View.VISIBLE);
                                String patientNameText = jsonObject.optString("patientName");
                                String gender = jsonObject.optString("gender");
                                String age = jsonObject.optString("age");
                                String des = jsonObject.optString("des");
                                JSONArray jsonArray = jsonObject.optJSONArray("imgList");
                                // Gender codes are converted for display: 1001 becomes 男 and 1002
                                // becomes 女. Any other value, including an empty one, is shown as
                                // received.
                                if (gender.equals("1001")) {
                                    gender = "男";
                                }
                                if (gender.equals("1002")) {
                                    gender = "女";
                                }
                                // The age suffix is added only once. Example: "30" becomes "30岁",
                                // while "30岁" stays as it is. A missing age gives "岁".
                                if (!age.endsWith("岁")) {
                                    age = age + "岁";
                                }
                                patientName.setText(patientNameText);
                                patientSex.setText(gender);
                                patientAge.setText(age);
                                patientDetail.setText(des);
                                // The label shows the image count only when "imgList" exists; an
                                // empty array shows the count 0.
                                if (jsonArray==null){
                                    patientPicNum.setText("检查资料");
                                }else {
                                    patientPicNum.setText("检查资料（"+jsonArray.length()+"）");
                                }
                                // When "imgList" is absent, the loop throws on the null array. The
                                // catch keeps the list empty, so the strip is bound with no items.
                                // A non-string element ends the loop early, keeping only the URLs
                                // before it.
                                list = new ArrayList<>();
                                try {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        String imageUrl = jsonArray.getString(i);
                                        list.add(imageUrl);
                                        Log.i("imgdebug", "======图片=======" + imageUrl);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // A new adapter is set on each bind, so the strip always reflects
                                // this message's list and not one left from an earlier bind.
                                DetailPicAdapter adapter = new DetailPicAdapter(R.layout.ease_detail_pic, list);
                                recycler_view.setAdapter(adapter);
                                List<PreviewInfo> infos = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    String url = list.get(i);
                                    PreviewInfo previewInfo = new PreviewInfo(url);
                                    infos.add(previewInfo);
                                }
                                // A tap sends the whole image array as a JSON string plus the
                                // tapped index as a string under "detail_imageshow". Taps can only
                                // happen when items exist, which means the array was present.
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        DrugMessageEvent drugMessageEvent=new DrugMessageEvent();
                                        drugMessageEvent.message = jsonArray.toString();
                                        drugMessageEvent.suggest = String.valueOf(position);
                                        EventBus.getDefault().post(drugMessageEvent,"detail_imageshow");
                                    }
                                });
                            }
                        }
                        /**
                         * 检测是否需要显示商品卡片
                         */
                        if (!jsonObject.isNull("goodProduct") && (jsonObject.optBoolean("goodProduct") || jsonObject.optString("goodProduct").equals("1"))
                                || !jsonObject.isNull("userProduct") && (jsonObject.optBoolean("userProduct") || jsonObject.optString("userProduct").equals("1"))) {
                            setMessageBubbleZeroPadding();
                            reactionArea.setVisibility(View.GONE);
                            /**
                             * 商品卡片UI
                             */
                            msgBodyText.setVisibility(View.GONE);
                            patient_product_ll.setVisibility(View.VISIBLE);
                            // The label defaults to the buy text and is switched to the renewal
                            // text below when userProduct is set. Because it is reset on every
                            // product bind, a reused row cannot keep the wrong label.
                            goto_buy.setText("去购买");
                            /**
                             * userProduct时显示为续费卡片
                             */
                            JSONObject content=null;
                            // Renewal cards drop the avatar and name and lift the width cap, so
                            // they span the row like system tips.
                            if (!jsonObject.isNull("userProduct")) {
                                if (jsonObject.optBoolean("userProduct") || jsonObject.optString("userProduct").equals("1")) {
                                    leftUserIcon.setVisibility(View.GONE);
                                    usernameText.setVisibility(View.GONE);
                                    goto_buy.setText("去续费");
                                    msgContentFrame.maxWidthPx = Integer.MAX_VALUE;
                                }
                            }
                            /**
                             * 获取商品数据并展示
                             */
                            content=jsonObject.optJSONObject("content");
                            if (content == null) {
                                content = new JSONObject();
                            }
                            String shareName=content.optString("sharename");
                            String shareContent=content.optString("sharecontent");
                            String price=content.optString("price");
                            String shareImage=content.optString("shareimage");
                            product_title.setText(shareName);
                            product_content.setText(shareContent);
                            product_price.setText("￥"+price);

                            //圆角
                            RequestOptions requestOptions1 = RequestOptions.bitmapTransform(new CornerTransform(pro_image.getContext(), 20));
                            Glide.with(pro_image.getContext())
                                    .load(shareImage)
                                    .apply(requestOptions1)
                                    .into(pro_image);
                            /**
                             * 图片点击
                             */
                            pro_image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Tapping the product image posts true under "product_image".
                                    EventBus.getDefault().post(true,"product_image");
                                }
                            });
                            /**
                             * 跳转商品页或去续费
                             */
                            JSONObject finalContent = content;
                            patient_product_ll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    DrugMessageEvent drugMessageEvent=new DrugMessageEvent();
                                    drugMessageEvent.message = finalContent.toString();
                                    // The flag is checked again at tap time from the captured
                                    // JSON. Renewal cards post under "go_to_buy", plain products
                                    // under "product_detail"; both carry the product object as a
                                    // string.
                                    if (!jsonObject.isNull("userProduct") && (jsonObject.optBoolean("userProduct") || jsonObject.optString("userProduct").equals("1"))) {
                                        //跳转续费界面
                                        EventBus.getDefault().post(drugMessageEvent,"go_to_buy");
                                    }else {
                                        //跳转商品页
                                        EventBus.getDefault().post(drugMessageEvent,"product_detail");
                                    }
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // Parse failures are only logged; the reset state from before, with the
                        // plain text visible, stays as it is.
                        Log.e("TextMesageHolder", "parse cloudCustomData failed", e);
                    }
                }
            }
            /**
             * 如果有显示消息，则移除空边距
             */
            if (msgBodyText.getVisibility()==View.VISIBLE){
                setMessageBubbleZeroPadding();
                reactionArea.setVisibility(View.GONE);
                if (textMessageBean.isSelf()) {
                    msgBodyText.setBackgroundResource(R.drawable.shape_im_corners10_right);
                } else {
                    msgBodyText.setBackgroundResource(R.drawable.shape_im_corners10_left);
                }
            }
        }
    }
}
