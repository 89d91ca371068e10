/*
 * Row taps in the gift target popup: a quick repeat tap is ignored; otherwise the popup closes,
 * the send label shows the tapped row's nickname and that row becomes the gift target.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.bean.UserBase;

import java.util.ArrayList;

class GiftTargetItemClickListener implements AdapterView.OnItemClickListener {
    final GiftManager this_;
    final PopupWindow popupWindow;
    // The users as listed when the popup opened, so a tapped row still names the user shown there.
    final ArrayList<UserBase> shownUsers;

    GiftTargetItemClickListener(GiftManager giftManager, PopupWindow popupWindow) { this_ = giftManager; this.popupWindow = popupWindow; shownUsers = new ArrayList<>(giftManager.host.getUserList()); }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) { if (CommonUtil.isQuickClick())
                return;
            popupWindow.dismiss(); this_.sendNameText.setText(shownUsers.get(position).getNickname());
                // A row with uid 0 does not become the target itself: a UserBase is built from the
                // room's artist uid, parsed to a Long, and the room nickname, while the label
                // keeps the row's own nickname.
                if (shownUsers.get(position).getUid() == 0) {
                    this_.targetUser = new UserBase(
                            Long.valueOf(this_.host.getRoomInfo().getArtistuid()),
                            this_.host.getRoomInfo().getNickname());
                } else {
                    this_.targetUser = shownUsers.get(position);
                }
            }
}
