/*
 * Handles the result of an IM message fetch for MessageRemindFragment. It replaces the fragment's
 * message list with the full result and rebuilds the notification list from custom messages whose
 * time falls on today. For each custom message from another day it marks the C2C conversation with
 * user "400000" as read. Then it switches between the empty and content states and leaves edit
 * mode.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.bean.AnchorNotification;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.DateTimeUtils;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

import org.json.JSONObject;

class MessageListCallback implements V2TIMValueCallback<List<V2TIMMessage>> {

    final MessageRemindFragment listFragment;

    MessageListCallback(MessageRemindFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
        LogUtil2.debug("MessageListAnchor onSuccess ");
        List<V2TIMMessage> data = v2TIMMessages;
        // Both lists are cleared before refilling, so each success fully replaces the previous
        // contents.
        listFragment.notifications.clear();
        listFragment.messages.clear();
        listFragment.messages.addAll(data);
        // j indexes the full messages list, which keeps the same order as data, so the messageId
        // set below points back into listFragment.messages.
        for (int j = 0; j < data.size(); j++) {
            if (data.get(j).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                V2TIMCustomElem elem = data.get(j).getCustomElem();
                try {
                    // The custom payload bytes are decoded with the platform default charset and
                    // parsed as JSON.
                    String sf = new String(elem.getData());
                    JSONObject obj = new JSONObject(sf);
                    JSONObject extra = obj.optJSONObject("extra");
                    // "time" is in seconds, so it is multiplied by 1000 before formatting to a day
                    // string and comparing with today. A missing "extra" or a non-numeric time
                    // throws, and the catch below skips that message.
                    if (!TextUtils.equals(DateTimeUtils.formatDateDay(Long.parseLong(extra.optString("time")) * 1000), AppUtils.getTodayDate3())) {
                        V2TIMManager.getMessageManager().markC2CMessageAsRead("400000", null);
                        continue;
                    }
                    AnchorNotification notify = new AnchorNotification();
                    notify.setUid(extra.optString("uid"));
                    notify.setTitle(obj.optString("title"));
                    notify.setName(extra.optString("nickname"));
                    notify.setRoomid(extra.optString("rid"));
                    notify.setBody(obj.optString("content"));
                    notify.setWealth(obj.optString("content"));
                    notify.setStatus(extra.optString("status"));
                    notify.setHostimage(extra.optString("phonehallposter"));
                    notify.setAudice(extra.optString("usercount"));
                    notify.setTime(extra.optString("time"));
                    notify.setRoom_type(extra.optInt("room_type"));
                    // Stores the loop index rather than an IM message id.
                    notify.setMessageId(j);
                    listFragment.notifications.add(notify);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The adapter is refreshed only when there is something to show; the empty case hides the
        // list instead.
        if (listFragment.notifications.size() > 0) {
            RecyclerView.Adapter adapter = listFragment.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        if (listFragment.notifications.size() < 1) {
            listFragment.stateView.showEmpty("暂时没有开播提醒");
            listFragment.recyclerView.setVisibility(View.GONE);
        } else {
            listFragment.stateView.showContent();
            listFragment.recyclerView.setVisibility(View.VISIBLE);
        }
        // Every successful load ends outside edit mode, with the button text reset to match.
        listFragment.rightText.setText("编辑");
        listFragment.editMode = false;
    }

    @Override
    public void onError(int i, String s) {
        // Errors are only logged; both lists keep their previous contents.
        LogUtil2.debug("MessageListAnchor onerror " + i);
    }

}
