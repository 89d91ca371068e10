/*
 * Handles gift-view actions for a RoomGiftManager by reading and writing that manager's fields
 * directly. On a profile request it closes the manager's popup. On a send-object click it opens a
 * drop-down of nicknames for choosing the gift recipient, then stores the chosen user in
 * currentUser and shows the name in sendObjectName. Refresh and all-mic changes keep the
 * selected-user badge and the experience preview in step with the checked mics.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.gift.VoiceRoomGiftView;

import java.util.ArrayList;

class ChatPopupListener implements VoiceRoomGiftView.OnGiftActionListener {
    final RoomGiftManager giftManager;

    ChatPopupListener(RoomGiftManager giftManager) {
        this.giftManager = giftManager;
    }

    @Override
    public void onShowProfile() {
        // Only a popup that is currently open gets dismissed, so this is harmless when none was
        // created.
        if (this.giftManager.popupWindow != null && this.giftManager.popupWindow.isShowing()) {
            this.giftManager.popupWindow.dismiss();
        }
    }

    @Override
    public void onSendObjectClick(View view, LinearLayout giftSendLayout) {
        // Returns before building anything if there is no context, root view or host, or no send
        // layout to size and place the popup against.
        if (this.giftManager.context == null || this.giftManager.giftRootView == null || this.giftManager.liveRoomHost == null || giftSendLayout == null) {
            return;
        }
        // The array stays {0, 0} when view is null, so the vertical offset below then treats the
        // anchor top as zero.
        int[] location = new int[2];
        if (view != null) {
            view.getLocationOnScreen(location);
        }
        View contentView = this.giftManager.liveRoomHost.getContext().getLayoutInflater().inflate(R.layout.mb_live_gift_num_list, null);
        final ListView listView = (ListView) contentView.findViewById(R.id.chat_list);
        final PopupWindow popupWindow = new PopupWindow(contentView, giftSendLayout.getWidth(), -2);
        if (this.giftManager.nicknameList == null) {
            this.giftManager.nicknameList = new ArrayList<>();
        }
        // The same list object backs the cached tabNameAdapter, so it is cleared and refilled in
        // place; assigning a new list would leave the adapter showing the old names.
        this.giftManager.nicknameList.clear();
        // This snapshot of the host's users is what the click handler indexes by position, so each
        // row stays matched to the user whose nickname it shows.
        final ArrayList<UserBase> shownUsers = new ArrayList<>();
        // For rids other than 666 and 999 the names come from the host's user list; for those two
        // they come from displayUsers.
        if (this.giftManager.roomInfo.getRid() != 666 && this.giftManager.roomInfo.getRid() != 999) {
            shownUsers.addAll(this.giftManager.liveRoomHost.getUserList());
            for (UserBase userbase : shownUsers) {
                this.giftManager.nicknameList.add(userbase.getNickname());
            }
        } else {
            for (UserBase userbase2 : this.giftManager.displayUsers) {
                this.giftManager.nicknameList.add(userbase2.getNickname());
            }
        }
        // The adapter is created once and then reused by every later popup.
        if (this.giftManager.tabNameAdapter == null) {
            this.giftManager.tabNameAdapter = new ArrayAdapter<>(this.giftManager.context, R.layout.ns_mblive_pop_chat_to_item, this.giftManager.nicknameList);
        }
        listView.setAdapter(this.giftManager.tabNameAdapter);
        this.giftManager.tabNameAdapter.notifyDataSetChanged();
        // The handler picks displayUsers or shownUsers with the same rid test used when filling
        // the list. A chosen user with uid 0 is replaced by a new UserBase built from the room's
        // artist uid and nickname.
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            popupWindow.dismiss();
            if (giftSendLayout == null) {
                return;
            }
            if (this.giftManager.roomInfo.getRid() == 666 || this.giftManager.roomInfo.getRid() == 999) {
                this.giftManager.sendObjectName.setText(this.giftManager.displayUsers.get(position).getNickname());
                if (this.giftManager.displayUsers.get(position).getUid() == 0) {
                    this.giftManager.currentUser = new UserBase(Long.valueOf(this.giftManager.liveRoomHost.getRoomInfo().getArtistuid()).longValue(), this.giftManager.liveRoomHost.getRoomInfo().getNickname());
                    return;
                }
                this.giftManager.currentUser = this.giftManager.displayUsers.get(position);
                return;
            }
            this.giftManager.sendObjectName.setText(shownUsers.get(position).getNickname());
            if (shownUsers.get(position).getUid() == 0) {
                this.giftManager.currentUser = new UserBase(Long.valueOf(this.giftManager.liveRoomHost.getRoomInfo().getArtistuid()).longValue(), this.giftManager.liveRoomHost.getRoomInfo().getNickname());
                return;
            }
            this.giftManager.currentUser = shownUsers.get(position);
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // A transparent background drawable is set so that touches outside the window can dismiss
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The two half-width terms cancel, so x is the layout's left plus 11dp. Example: left 40
        // px and 11dp = 33 px at density 3 give 73.
        int xPos = ((giftSendLayout.getLeft() + (giftSendLayout.getWidth() / 2)) + CommonUtil.dpToPx(this.giftManager.context, 11.0f)) - (giftSendLayout.getWidth() / 2);
        // The vertical offset is the screen's long side minus the anchor's top, minus 8dp, plus
        // the navigation bar height. Example: 2340 - 2000 - 24 + 130 = 446.
        popupWindow.showAtLocation(this.giftManager.giftRootView, 83, xPos, ((AppGlobals.getLongSide(this.giftManager.context) - location[1]) - CommonUtil.dpToPx(this.giftManager.context, 8.0f)) + AppUtils.getNavigationBarHeight());
    }

    @Override
    public void onRefresh() {
        // The count is taken once and used for both the badge and the experience update.
        int checkNum = this.giftManager.countCheckedMics();
        if (this.giftManager.giftBottomLayout != null && this.giftManager.giftBottomLayout.getSendLayout() != null) {
            this.giftManager.giftBottomLayout.getSendLayout().setSelectUserNum(checkNum);
        }
        if (checkNum > 0) {
            this.giftManager.experienceLayout.updateGiftExperience(this.giftManager.selectedGift, this.giftManager.roomInfo, this.giftManager.giftCount, checkNum);
        } else {
            this.giftManager.experienceLayout.refreshExperience();
        }
    }

    @Override
    public void onAllMicChanged(boolean checkAllMic) {
        if (this.giftManager.giftBottomLayout != null && this.giftManager.giftBottomLayout.getSendLayout() != null) {
            if (checkAllMic) {
                // With all mics checked the badge shows 1 instead of a count, while the experience
                // update below still uses countCheckedMics.
                this.giftManager.giftBottomLayout.getSendLayout().setSelectUserNum(1);
            } else {
                this.giftManager.giftBottomLayout.getSendLayout().setSelectUserNum(this.giftManager.countCheckedMics());
            }
        }
        if (this.giftManager.countCheckedMics() > 0) {
            this.giftManager.experienceLayout.updateGiftExperience(this.giftManager.selectedGift, this.giftManager.roomInfo, this.giftManager.giftCount, this.giftManager.countCheckedMics());
        } else {
            this.giftManager.experienceLayout.refreshExperience();
        }
    }
}
