/*
 * Shows an in-app top banner for an incoming group message while the app has live activities.
 * showPushDialog first fetches the profile of the message's group, then lists the group
 * conversations and, for the conversation that matches the message's group when the message was
 * not sent by this account, builds a title, an @-mention tag and a content line and passes them to
 * DialogUtils.createIMTopDialog. The two SDK calls are nested callbacks, so a banner is built only
 * after both succeed. The group's custom info decides whether a banner appears and which title it
 * gets, and flags in the message's cloud custom data can replace the content with fixed notices.
 */
package com.brameria.oasismedical.tencentIM;

import android.app.Activity;
import android.util.Log;

import com.brameria.oasismedical.application.SoftApplication;
import com.brameria.oasismedical.util.DialogUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IMUtil {
    /**
     * Does nothing unless SoftApplication.unDestroyActivityList holds at least one activity. The
     * passed activity is only used as the banner's host, and the method returns before any banner
     * is shown because all work happens in asynchronous callbacks.
     */
    public static void showPushDialog(Activity activity, TUIMessageBean message) {
        if (SoftApplication.unDestroyActivityList != null && SoftApplication.unDestroyActivityList.size() > 0) {  // app在前台运行
            Log.d("Tag", "=============showPushDialog1");
            // Both nested callbacks capture this message, so it is the single source for the group
            // ID, the sender check, the body and the custom data.
            V2TIMMessage v2TIMMessage1 = message.getV2TIMMessage();
            List<String> groupIdList = new ArrayList<>();
            // Only one group ID is requested, which is why element 0 of the result is later read
            // as this group's profile.
            groupIdList.add(v2TIMMessage1.getGroupID());
            V2TIMManager.getGroupManager().getGroupsInfo(groupIdList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                @Override
                public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResult) {
                    if (v2TIMGroupInfoResult != null && v2TIMGroupInfoResult.size() > 0) {
                        // The parsed bean supplies the sender's face URL; if the parser returns
                        // null, the flow ends with no banner.
                        TUIMessageBean messageBean = ChatMessageParser.parseMessage(v2TIMMessage1);
                        if(messageBean == null){
                            return;
                        }
                        try {
                            V2TIMConversationListFilter v2TIMConversationListFilter = new V2TIMConversationListFilter();
                            v2TIMConversationListFilter.setConversationType(V2TIMConversation.V2TIM_GROUP);
                            // Position 0 with a count of Integer.MAX_VALUE asks for the group
                            // conversations in one request, so the loop below can search them all
                            // for the message's group.
                            V2TIMManager.getConversationManager().getConversationListByFilter(v2TIMConversationListFilter, 0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
                                @Override
                                public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                                    //遍历群会话找出当前接收到消息的群对应的会话
                                    List<V2TIMConversation> v2TIMConversationList = v2TIMConversationResult.getConversationList();
                                    Log.d("loadMsgChatList", "========v2TIMConversationList:" + v2TIMConversationList.size());
                                    List<V2TIMConversation> dataList = new ArrayList<V2TIMConversation>();
                                    for (V2TIMConversation item : v2TIMConversationList) {
                                        // Skipped entries would otherwise throw on the equals call
                                        // below.
                                        if (item == null || item.getGroupID() == null) {
                                            continue;
                                        }
                                        // Messages sent by this account never reach the banner
                                        // code, whatever their group.
                                        if(item.getGroupID().equals(v2TIMMessage1.getGroupID()) && !v2TIMMessage1.isSelf()){
                                            String faceUrl =  messageBean.getFaceUrl();
                                            V2TIMGroupInfo groupInfo = v2TIMGroupInfoResult.get(0).getGroupInfo();
                                            // groupNameByte holds the value of the group_type key
                                            // and groupTitleByte holds the value of the group_name
                                            // key.
                                            byte[] groupNameByte = groupInfo.getCustomInfo().get("group_type");
                                            byte[] groupTitleByte = groupInfo.getCustomInfo().get("group_name");
                                            // A group with no group_type entry gets no banner, and
                                            // this return leaves the whole onSuccess, so no
                                            // further conversations are examined.
                                            if (groupNameByte == null) {
                                                return;
                                            }
                                            String groupNameStr = "";
                                            if (groupNameByte != null) {
                                                try {
                                                    // UTF-8 is a charset every JVM must support, so the
                                                    // catch branch is not expected to run.
                                                    groupNameStr = new String(groupNameByte, "UTF-8");
                                                } catch (UnsupportedEncodingException e) {
                                                    throw new RuntimeException(e);
                                                }
                                            }
                                            String groupTitleStr = "";
                                            // A group that has group_type but no group_name keeps
                                            // an empty title here.
                                            if (groupTitleByte != null) {
                                                try {
                                                    groupTitleStr = new String(groupTitleByte, "UTF-8");
                                                } catch (UnsupportedEncodingException e) {
                                                    throw new RuntimeException(e);
                                                }
                                            }
                                            String title  = groupTitleStr; //弹窗标题展示
                                            // Uses the text element's text when present; otherwise
                                            // a voice placeholder for sound, an image placeholder
                                            // for image and a generic notice for any other type.
                                            // For example, a picture with no text element yields
                                            // the image placeholder.
                                            String contentStr = v2TIMMessage1.getTextElem() != null && v2TIMMessage1.getTextElem().getText() != null ? v2TIMMessage1.getTextElem().getText() : v2TIMMessage1.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND ? "[语音]" : v2TIMMessage1.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE ? "图片" : "您收到一条消息";

                                            boolean atMeMsg = false;
                                            boolean atAllMsg = false;
                                            // The mention data comes from the conversation item,
                                            // not from the message itself.
                                            List<V2TIMGroupAtInfo> atInfoList = item.getGroupAtInfoList();
                                            String atStr = "";
                                            // An AT_ME entry sets atMeMsg and skips the AT_ALL
                                            // test for that entry; an entry of any other type sets
                                            // neither flag.
                                            for(V2TIMGroupAtInfo atInfo : atInfoList){
                                                if(atInfo.getAtType() == V2TIMGroupAtInfo.V2TIM_AT_ME){
                                                    atMeMsg = true;
                                                    continue;
                                                }
                                                if(atInfo.getAtType() == V2TIMGroupAtInfo.V2TIM_AT_ALL){
                                                    atAllMsg = true;
                                                }
                                            }

                                            // The two flags map to four cases: neither leaves
                                            // atStr empty, one flag gives its own tag, and both
                                            // give the two tags joined.
                                            if(atMeMsg && !atAllMsg){
                                                atStr = "[有人@我]";
                                            }else if(!atMeMsg && atAllMsg){
                                                atStr = "[@所有人]";
                                            }else if(atMeMsg && atAllMsg){
                                                atStr = "[有人@我][@所有人]";
                                            }

                                            // For a group whose group_type is "guests", the title
                                            // is the conversation's show name instead of the
                                            // group_name value.
                                            if(groupNameStr.equals("guests")){
                                                title = item.getShowName();
                                            }

                                            // Every key checked below that matches overwrites
                                            // contentStr, so the last match in the order finish,
                                            // docter_receive_order, appraise, check, result,
                                            // suggest wins. For example,
                                            // {"finish":"1","check":true} from another user ends
                                            // with the check notice.
                                            String cloudCustomData = v2TIMMessage1.getCloudCustomData();
                                            if (!cloudCustomData.isEmpty()) {
                                                try {
                                                    // Malformed JSON throws here and is caught below
                                                    // with no action, so contentStr keeps the body text.
                                                    JSONObject customObj = new JSONObject(cloudCustomData);
                                                    // isNull is true for a missing key and for JSON
                                                    // null. A value counts as set when optBoolean reads
                                                    // true (boolean true or the string "true") or its
                                                    // string form is "1", so both 1 and "1" match.
                                                    if (!customObj.isNull("finish")) {
                                                        if ((customObj.optBoolean("finish") || customObj.optString("finish").equals("1")) && !v2TIMMessage1.isSelf()) {
                                                            contentStr = "医生发起了【结束本次对话】的申请!";
                                                        }
                                                    }
                                                    if (!customObj.isNull("docter_receive_order")) {
                                                        // This key only matches a string form of "1";
                                                        // boolean true reads as "true" here and does not
                                                        // match.
                                                        if (customObj.optString("docter_receive_order").equals("1")) {
                                                            contentStr = "医生已接诊，您可到诊室查看";
                                                        }
                                                    }
                                                    if (!customObj.isNull("appraise")) {
                                                        if ((customObj.optBoolean("appraise") || customObj.optString("appraise").equals("1")) && !v2TIMMessage1.isSelf()) {
                                                            contentStr = "邀约评价,您的满意是对医生最好的感谢!";
                                                        }
                                                    }
                                                    if (!customObj.isNull("check")) {
                                                        if (customObj.optBoolean("check")|| customObj.optString("check").equals("1")) {
                                                            contentStr = "医生已开具线上检验单,您可到诊室查看";
                                                        }
                                                    }
                                                    if (!customObj.isNull("result")) {
                                                        if (customObj.optBoolean("result")|| customObj.optString("result").equals("1")) {
                                                            contentStr = "医生已出具病例,您可到诊室查看病历";
                                                        }
                                                    }
                                                    if (!customObj.isNull("suggest")) {
                                                        if ((customObj.optBoolean("suggest")|| customObj.optString("suggest").equals("1")) && !v2TIMMessage1.isSelf()) {
                                                            contentStr = "医生已为您开具线上处方,您可到诊室查看处方";
                                                        }
                                                    }

                                                }catch (Exception exception){

                                                }
                                            }

                                            Log.d("TAG", "=============groupNameByte" + !v2TIMMessage1.isSelf());
                                            // The banner gets the chosen title, the mention tag
                                            // (possibly empty), the final content and the sender's
                                            // face URL.
                                            DialogUtils.createIMTopDialog(activity,title, atStr, contentStr,faceUrl);
                                        }

                                    }
                                }

                                @Override
                                public void onError(int i, String s) {
                                }
                            });

                        } catch (Exception e) {
                            // Exceptions thrown while starting the conversation query are rethrown
                            // unchecked on the callback's thread.
                            throw new RuntimeException(e);
                        }


                    }
                }

                @Override
                public void onError(int i, String s) {
                    // A failed profile fetch only logs the code, and no banner is shown.
                    Log.d("V2TIMMessage", "======code:" + i);
                }
            });

        }
    }
}
