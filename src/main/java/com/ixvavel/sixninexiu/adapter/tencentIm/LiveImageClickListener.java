/*
 * Click handler for a system message's image: outside a live room, and only when the adapter's
 * context is an Activity, it opens ImageContentActivity with the message's large image URL and the
 * holder's large image view. In every other case it only shows a toast saying another room can't
 * be opened during a live stream.
 */
package com.ixvavel.sixninexiu.adapter.tencentIm;

import android.app.Activity;
import android.view.View;

import com.ixvavel.sixninexiu.activity.ImageContentActivity;
import com.ixvavel.sixninexiu.bean.IMSystemMessage;
import com.ixvavel.sixninexiu.bean.SystemMessageContentBean;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

final class LiveImageClickListener implements View.OnClickListener {
    final SystemMessageContentBean content;
    final NewSystemMessageAdapter adapter;
    final NewSystemMessageAdapter.ViewHolder itemHolder;
    final IMSystemMessage.DataBean.ListBean item;
    final NewSystemMessageAdapter.ViewHolder holder;
    final boolean isLiveRoom;

    @Override
    public final void onClick(View view) {
        // Both conditions must hold; for example, a non-Activity context outside a live room still
        // falls through to the toast.
        if (adapter.getContext() instanceof Activity && !this.isLiveRoom) {
            ImageContentActivity.Companion.startActivity((Activity) adapter.getContext(), content.getBig_img_url(), holder.getBigImgView());
        } else {
            ToastUtils2.showToast("直播中暂无法跳转其他直播间");
        }

    }

    LiveImageClickListener(NewSystemMessageAdapter.ViewHolder holder, boolean isLiveRoom, SystemMessageContentBean content, NewSystemMessageAdapter adapter, NewSystemMessageAdapter.ViewHolder itemHolder, IMSystemMessage.DataBean.ListBean item) {

        this.holder = holder;
        this.isLiveRoom = isLiveRoom;
        this.content = content;
        this.adapter = adapter;
        this.itemHolder = itemHolder;
        this.item = item;
    }
}
