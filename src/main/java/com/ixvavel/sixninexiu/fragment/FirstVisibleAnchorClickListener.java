/*
 * Click handler for the return-live list. When exactly one item is fully visible, it records a
 * statistics event and enters that item's live room, tagged with a fixed source label. The items
 * come from the fragment, and the layout manager reports which one is on screen.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

// 第一个可见项的点击监听器
final class FirstVisibleAnchorClickListener implements View.OnClickListener {
    final UserReturnLiveFragment fragment;
    final LinearLayoutManager layoutManager;

    @Override
    public final void onClick(View v) {
        int position = this.layoutManager.findFirstCompletelyVisibleItemPosition();// 获取第一个完全显示的position
        // The first and last fully visible positions match only when a single item fills the view.
        // A part-scrolled list gives, say, 2 and 3, so the click is ignored. With no fully visible
        // item the position is -1, which the bounds check rejects.
        if (position == this.layoutManager.findLastCompletelyVisibleItemPosition() && // 第一个位置和最后一个位置相同
                position >= 0 && // position 非负
                position < this.fragment.getItems().size()) {// position < items.size
            LogUtil2.print("UserReturnLiveFragment >> ", "visiblePosition : " + this.layoutManager.findFirstCompletelyVisibleItemPosition());// 打印可见位置
            StatisticsUtil.recordEventWithLog("999077");// 记录事件
            AnchorInfo info = new AnchorInfo();// 创建AnchorInfo
            info.setRid(String.valueOf(this.fragment.getItems().get(position).getRid()));// 设置房间号
            info.setEnterFrom("邂逅");// 设置来源
            AppUtils.enterRoomWithOptions(this.fragment.getContext(), info, true, false);// 进入直播间
        }

    }

    FirstVisibleAnchorClickListener(UserReturnLiveFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }
}
