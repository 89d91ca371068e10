/*
 * Draws Tencent IM custom messages in a chat list, choosing a renderer from the message's JSON.
 * onDraw reads the custom element's data and first looks for marker strings (face, short video,
 * live room, topic, dynamic share, location dynamic, location personal info), confirming most of
 * them against the parsed msgType before handing off. When none apply, it parses the element's
 * description, and dispatchCustomMessage routes by that msgType to card, button, text or action
 * drawers. Every parse error is caught and logged together with the description.
 */
package com.ixvavel.sixninexiu.common.IM.custom;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnPersonalDynamicClick;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONObject;

public class CustomMessageDrawListener implements IOnCustomMessageDrawListener {
    private static final String TAG = "CustomMessageDraw";
    /**
     * Context handed to every drawer this listener calls.
     */
    private Context context;

    public CustomMessageDrawListener(Context context) {
        this.context = context;
        
    }
    
    /**
     * data here is the description string, not the element data. Empty data or an unknown
     * businessID draws nothing, and the match is exact and case-sensitive.
     */
    private void dispatchCustomMessage(ICustomMessageViewGroup parent, String businessID, String data, MessageInfo info) {
        if(TextUtils.isEmpty(data)) {//CardMsg,AddMsg,BtnMsg,InfoNtf
            return;
        }
        if (TextUtils.equals(businessID, "CardMsg")) {
            FriendCardDrawer.getInstance().showAddFriendTips(parent, data, context, info);
        } else if (TextUtils.equals(businessID, "BtnMsg")) {
            AttentionTipsProvider.getInstance().showAttentionTips(parent, data, context, info);
        } else if (TextUtils.equals(businessID, "InfoNtf")) {
            TextMessageProvider.getInstance().showTextMessage(parent, data, context, info);
        } else if (TextUtils.equals(businessID, "AddMsg")) {
            // AddMsg is drawn as plain text and is also broadcast with the MessageInfo as a
            // serializable extra. Listeners of that action therefore get the message each time it
            // is drawn.
            TextMessageProvider.getInstance().showTextMessage(parent, data, context, info);
            Bundle bundle=new Bundle();
            bundle.putSerializable("messageInfo",info);
            BroadcastHelper.getInstance().send("action_addmsg_messageaddfriends",1048581,bundle);
        }else if (TextUtils.equals(businessID, "ActionMsg")) {
            Log.e(TAG, "ActionMsg: "+info.toString());
            ChatMessageDrawer.getInstance().drawChatMessage(parent, data, context, info);
        }
    }

    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo info, IOnPersonalDynamicClick onPersonalDynamicClick, int position, int size) {
        if (info != null){
            if (info.getTimMessage() != null){
                // Only custom elements are handled. Text, image and other element types fall
                // through with nothing drawn.
                if (info.getTimMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    V2TIMCustomElem elem = info.getTimMessage().getCustomElem();
                    if (elem != null) {
                        try {
                            // The bytes are decoded with the platform default charset.
                            String data = new String(elem.getData());
                            String description = elem.getDescription();
                            LogUtil2.info(TAG,TAG + ": " + new String(elem.getData()));
                            LogUtil2.print("CustomDynamicChatMsgDrawTest : ", data);
                            // The contains checks are a cheap filter on the raw text, and parsing
                            // then confirms msgType. Only the first branch whose markers appear is
                            // tried. Suppose a share message also contains an earlier marker of
                            // this chain in its text, such as "jximCustomFace", but its msgType
                            // differs. Then the remaining branches here are skipped and control
                            // moves to the chain below.
                            if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("jximCustomFace")){
                                JSONObject object = new JSONObject(data);
                                String businessID = object.optString("msgType");
                                if (!TextUtils.isEmpty(businessID) && TextUtils.equals(businessID ,"jximCustomFace")){
                                    FaceMessageProvider.getInstance().showFaceMessage(parent, data, context, info);
                                    return;
                                }
                            }else if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("shortVideoShare")){
                                // 短视频
                                JSONObject object = new JSONObject(data);
                                String businessID = object.optString("msgType");
                                if (!TextUtils.isEmpty(businessID) && TextUtils.equals(businessID ,"shortVideoShare")){
                                    ShareVideoMessageProvider.getInstance().showShareVideoMessage(parent, data, context, info);
                                    return;
                                }

                            }else if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("livingRoomShare")){
                                // 直播间
                                JSONObject object = new JSONObject(data);
                                String businessID = object.optString("msgType");
                                if (!TextUtils.isEmpty(businessID) && TextUtils.equals(businessID ,"livingRoomShare")){
                                    ShareLiveMessageProvider.getInstance().showShareLiveMessage(parent, data, context, info);
                                    return;
                                }

                            }else if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("jximCustomTopic")){
                                // 话题
                                JSONObject object = new JSONObject(data);
                                String businessID = object.optString("msgType");
                                if (!TextUtils.isEmpty(businessID) && TextUtils.equals(businessID ,"jximCustomTopic")){
                                    TextMessageDrawer.getInstance().drawText(parent, data, context, info);
                                    return;
                                }

                            }

                            // Second chain, reached when the first one found no marker or its
                            // msgType check failed. Like the first, only one branch runs, and a
                            // jiHu match also skips the description fallback at the end.
                            if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("jiHu")){
                                // jiHu messages are not drawn here
                            }else if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("dynamicShare")){
                                // 动态分享
                                JSONObject object = new JSONObject(data);
                                String businessID = object.optString("msgType");
                                // A dynamicShare marker with a different msgType draws nothing,
                                // because the description branch belongs to this same chain.
                                if (!TextUtils.isEmpty(businessID) && TextUtils.equals(businessID ,"dynamicShare")){
                                    DynamicMsgManager.Companion.getInstance().bindDynamicMessage(context ,parent ,data ,info);
                                    return;
                                }
                            }else if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("loc_dynamic")){
                                // 匹配到此动态
                                JSONObject object = new JSONObject(data);
                                // Unlike the branches above, msgType is not compared here. The
                                // parse only rejects malformed JSON, by throwing into the catch
                                // below.
                                CustomLocDynamicBuilder.Companion.getInstance().bindDynamicView(context ,parent, data,info ,onPersonalDynamicClick);
                                return;
                            }else if (!TextUtils.isEmpty(data) && data.contains("msgType") && data.contains("loc_personalinfo")){
                                // 匹配此人
                                JSONObject object = new JSONObject(data);
                                // This builder also receives the position and size, which the
                                // other drawers do not get.
                                LocPersonalInfoBuilder.Companion.getInstance().bindPersonalInfo(context ,parent, data,info ,position ,size);
                                return;
                            }else if (!TextUtils.isEmpty(description)) {
                                JSONObject jsonObject = new JSONObject(description);
                                String businessID = jsonObject.getString("msgType");
                                dispatchCustomMessage(parent, businessID, description, info);
                                Log.e(TAG, description);

                            }
                        } catch (Exception e) {
                            // Logs the description, not the data, even when the failure came from
                            // parsing the data.
                            Log.e(TAG, "invalid json: " + elem.getDescription()+" "+e.getMessage());
                        }
                    }
                }
            }
        }
    }

    
    
}
