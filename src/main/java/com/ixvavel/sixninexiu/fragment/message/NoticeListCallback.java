/*
 * Receives a batch of IM messages for the dynamic notice list. It decodes each custom element's
 * bytes as JSON into DynamicNoticeInfo. It keeps the notices that pass the filter chosen by type
 * and appends them to fragment.noticeList. After the batch it shows either an empty view with text
 * matching the filter or the content with a refreshed adapter. An exception anywhere in the pass
 * ends it before the view is updated.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.DynamicNoticeAdapter;
import com.ixvavel.sixninexiu.bean.DynamicNoticeInfo;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

 class NoticeListCallback implements V2TIMValueCallback<List<V2TIMMessage>> {
    final DynamicNoticeFragment fragment;
    /**
     * Filter value: 0 for all notices, otherwise one of DynamicNoticeAdapter's type constants,
     * compared with each notice's acttype.
     */
    final int type;

    NoticeListCallback(DynamicNoticeFragment dynamicNoticeFragment, int i) {
        this.fragment = dynamicNoticeFragment;
        this.type = i;
    }

    @Override
    public void onSuccess(final List<V2TIMMessage> v2TIMMessages) {
        try {
            // Holds the empty-view text set by the filter branch; it stays empty when no custom
            // message passes through a branch.
            String msgId = "";
            LogUtil2.logInfo("TPush", "TIMMessage:");
            for (V2TIMMessage v2TIMMessage : v2TIMMessages) {
                LogUtil2.logInfo("DynamicNotice : " + v2TIMMessage);
                // Runs once for every message in the batch, not once per batch.
                V2TIMManager.getMessageManager().markC2CMessageAsRead("500000", null);
                // Only the IM SDK's custom elements are read; other messages are skipped.
                if(v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM){
                    V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
                    // The custom data bytes are decoded with the platform default charset.
                    String json = new String(customElem.getData());
                    DynamicNoticeInfo dynamicNoticeInfo =    new Gson().fromJson(json, DynamicNoticeInfo.class);
                    // 0 默认所有通知
                    if (type == 0) {
                        // The all filter keeps acttype 1 to 5; other acttypes skip the rest of the
                        // loop body, so msgId is not set for them.
                        if (dynamicNoticeInfo.getActtype() == 1 || dynamicNoticeInfo.getActtype() == 2 || dynamicNoticeInfo.getActtype() == 3 || dynamicNoticeInfo.getActtype() == 4 || dynamicNoticeInfo.getActtype() == 5) {
                            fragment.noticeList.add(dynamicNoticeInfo);
                        } else {
                            continue;
                        }
                        msgId = "没有动态消息呀";
                    } else if (type == DynamicNoticeAdapter.Companion.getTypeText()) { // 按条件过滤
                        if (dynamicNoticeInfo.getActtype() == DynamicNoticeAdapter.Companion.getTypeText()) {
                            fragment.noticeList.add(dynamicNoticeInfo);
                        }
                        msgId = "没有关注消息呀";
                    } else if (type == DynamicNoticeAdapter.Companion.getTypeLike()) {
                        // The like and comment filters drop notices whose subid is 0; the text and
                        // share filters do not.
                        if (dynamicNoticeInfo.getExtra().getSubid() == 0) {
                            continue;
                        }
                        if (dynamicNoticeInfo.getActtype() == DynamicNoticeAdapter.Companion.getTypeLike()) {
                            fragment.noticeList.add(dynamicNoticeInfo);
                        }
                        msgId = "没有喜欢消息呀";
                    } else if (type == DynamicNoticeAdapter.Companion.getTypePlain()) {
                        if (dynamicNoticeInfo.getExtra().getSubid() == 0)
                            continue;
                        // The comment filter keeps system notices as well as plain ones.
                        if (dynamicNoticeInfo.getActtype() == DynamicNoticeAdapter.Companion.getTypePlain() || dynamicNoticeInfo.getActtype() == DynamicNoticeAdapter.Companion.getTypeSystem()) {
                            fragment.noticeList.add(dynamicNoticeInfo);
                        }
                        msgId = "没有评论消息呀";
                    } else if (type == DynamicNoticeAdapter.Companion.getTypeShare()) {
                        if (dynamicNoticeInfo.getActtype() == DynamicNoticeAdapter.Companion.getTypeShare()) {
                            fragment.noticeList.add(dynamicNoticeInfo);
                        }
                        msgId = "没有分享消息呀";
                    }
                }

            }
            // Checked once after the whole batch. Entries already in noticeList count too, so the
            // empty view shows only when the list holds nothing at all.
            if (fragment.noticeList.isEmpty()) {
                fragment.stateView.showEmpty(msgId, R.drawable.ic_content_empty);
                LogUtil2.logInfo("TPush", "ic_content_empty:");
            } else {
                LogUtil2.logInfo("TPush", "notifyDataSetChanged:");
                fragment.stateView.showContent();
                fragment.adapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onError(int code, String desc) {
        // Errors show the generic empty text whatever filter is active.
        fragment.stateView.showEmpty("没有动态消息呀", R.drawable.ic_content_empty);
        LogUtil2.logInfo("TPush", "没有动态消息呀ERROR:" + desc + "  code:" + code);
    }
}
