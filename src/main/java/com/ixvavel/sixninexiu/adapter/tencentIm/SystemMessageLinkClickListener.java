/*
 * Handles taps on a system message's link area. Outside a live room, a custom-content payload
 * takes priority: its party id, when present, is reported as a click, and it is handed to
 * TPNSManager unless its click type is 6. Without that payload, a non-empty URL in the content
 * bean opens an advertise page, titled from the list item when there is one. Inside a live room no
 * navigation happens at all.
 */
package com.ixvavel.sixninexiu.adapter.tencentIm;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.bean.IMSystemMessage;
import com.ixvavel.sixninexiu.bean.ZalvoTiaCustomContentBean;
import com.ixvavel.sixninexiu.bean.SystemMessageContentBean;
import com.ixvavel.sixninexiu.common.party.CelebrationPartyApi;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.push.tpns.TPNSManager;

final class SystemMessageLinkClickListener implements View.OnClickListener {
    final ZalvoTiaCustomContentBean customContent;
    final SystemMessageContentBean contentBean;
    final NewSystemMessageAdapter adapter;
    final NewSystemMessageAdapter.ViewHolder itemHolder;
    final IMSystemMessage.DataBean.ListBean item;
    final NewSystemMessageAdapter.ViewHolder holder;
    final boolean isLiveRoom;

    @Override
    public final void onClick(View view) {
        if (!this.isLiveRoom) {
            if (customContent != null){
                String partyId = customContent.getParty_id();
                // The click is reported before dispatch, and even for payloads of click type 6
                // that are not dispatched.
                if (partyId != null) {
                    CelebrationPartyApi.INSTANCE.addClickNum(partyId);
                    LogUtil2.log("CelebrationParty", "上报了addClickNum");
                }
                if (customContent.getClick_type() != 6){
                    TPNSManager.INSTANCE.handleCustomContent(adapter.getContext(), customContent);
                }
            } else if (!TextUtils.isEmpty(contentBean.getUrl())){
                String title = item != null ? item.getTitle() : null;
                TPNSManager.INSTANCE.openAdvertisePage(adapter.getContext(), contentBean.getUrl(), title);
            }
        } else if (holder.getGotoWebGroup().getVisibility() == View.VISIBLE){
            ToastUtils2.showToast("直播中暂无法跳转其他直播间");
        }
    }

    SystemMessageLinkClickListener(NewSystemMessageAdapter.ViewHolder holder, boolean isLiveRoom, ZalvoTiaCustomContentBean customContent, SystemMessageContentBean contentBean, NewSystemMessageAdapter adapter, NewSystemMessageAdapter.ViewHolder itemHolder, IMSystemMessage.DataBean.ListBean item) {
        this.holder = holder;
        this.isLiveRoom = isLiveRoom;
        this.customContent = customContent;
        this.contentBean = contentBean;
        this.adapter = adapter;
        this.itemHolder = itemHolder;
        this.item = item;
    }
}
