/*
 * Applies a chat-target choice held by a PersonalInfoActionListener to its callback. Depending on
 * actionType and flag, it either opens a private chat with a user (selecting it, adding it to the
 * list and refreshing) or only sets the user as the message target and shows the name. For action
 * types 4 and 6 with a RoomInfo, it builds a UserBase for the room's anchor, or for the mic holder
 * in room type 8; otherwise it uses the fragment's selectedUser. Unless the callback is null, it
 * ends by broadcasting action_hide_footer_and_show_clickbg with type 1048581.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

class RoomUserRunnable implements Runnable {
    final PersonalInfoActionListener updateHelper;

    RoomUserRunnable(PersonalInfoActionListener updateHelper) {
        this.updateHelper = updateHelper;
    }

    public void run() {
        // With no callback nothing is applied and no broadcast is sent.
        if (this.updateHelper.callback == null) return;

        UserBase user;
        // Action types other than 4 and 6 use the fragment's selectedUser; when that is null, only
        // the broadcast happens.
        if (this.updateHelper.actionType != 4 && this.updateHelper.actionType != 6) {
            if (this.updateHelper.fragment.selectedUser != null) {
                // A flag of 0 opens a private chat with unread cleared; any other flag only sets
                // the target and shows the nickname.
                if (this.updateHelper.flag == 0) {
                    this.updateHelper.fragment.selectedUser.setUnRead(0);
                    this.updateHelper.callback.getChatPanel().selectPrivateUser(this.updateHelper.fragment.selectedUser);

                    this.updateHelper.callback.addUser(this.updateHelper.fragment.selectedUser);
                    this.updateHelper.callback.refreshUi();
                } else {
                    this.updateHelper.callback.setTargetUser(this.updateHelper.fragment.selectedUser);
                    this.updateHelper.callback.showTargetName(this.updateHelper.fragment.selectedUser.getNickname());
                }
            }
        } else if (this.updateHelper.roomInfo != null) {
            if (this.updateHelper.flag == 0) {
                // In room type 8 this branch builds the user from artistuid with the mic nickname,
                // while the branch for a nonzero flag uses micUid. Each id must parse as a long,
                // or Long.valueOf throws NumberFormatException.
                if (this.updateHelper.roomInfo.getRoomType() == 8) {
                    user = new UserBase(Long.valueOf(this.updateHelper.roomInfo.getArtistuid()).longValue(), this.updateHelper.roomInfo.getVoiceMicInfo().getMicNickname());
                    user.setNickname(this.updateHelper.roomInfo.getVoiceMicInfo().getMicNickname());
                } else {
                    user = new UserBase(Long.valueOf(this.updateHelper.roomInfo.getArtistuid()).longValue(), this.updateHelper.roomInfo.getNickname());
                }
                user.setHeadimage120(this.updateHelper.roomInfo.getHeadimage());
                // Wealth is parsed as a long and turned into a level by AppUtils.getUserLevel.
                user.setWealthlevel(AppUtils.getUserLevel(Long.valueOf(this.updateHelper.roomInfo.getWealth())));
                user.setUnRead(0);
                user.setOs(0);

                // Dan and grade are copied only when userBean has anchor info.
                if (this.updateHelper.userBean.getAnchorInfo() != null) {
                    user.setDan(this.updateHelper.userBean.getAnchorInfo().getDan());
                    user.setGrade(this.updateHelper.userBean.getAnchorInfo().getGrade());
                }
                this.updateHelper.callback.getChatPanel().selectPrivateUser(user);
                this.updateHelper.callback.addUser(user);
                this.updateHelper.callback.refreshUi();
                if (this.updateHelper.roomInfo.getRoomType() == 8) {
                    this.updateHelper.callback.showTargetName(this.updateHelper.roomInfo.getVoiceMicInfo().getMicNickname());
                } else {
                    this.updateHelper.callback.showTargetName(this.updateHelper.roomInfo.getNickname());
                }
            } else {
                if (this.updateHelper.roomInfo.getRoomType() == 8) {
                    user = new UserBase(Long.valueOf(this.updateHelper.roomInfo.getVoiceMicInfo().getMicUid()).longValue(), this.updateHelper.roomInfo.getVoiceMicInfo().getMicNickname());
                } else {
                    user = new UserBase(Long.valueOf(this.updateHelper.roomInfo.getArtistuid()).longValue(), this.updateHelper.roomInfo.getNickname());
                }
                user.setOs(0);
                // Without anchor info, the target carries only uid, nickname and os.
                if (this.updateHelper.userBean.getAnchorInfo() != null) {
                    user.setDan(this.updateHelper.userBean.getAnchorInfo().getDan());
                    user.setGrade(this.updateHelper.userBean.getAnchorInfo().getGrade());
                    user.setIdentity("2");
                    user.setManagerLevel(2);
                    user.setStar(0);
                    user.setWealth(user.getWealth());
                    user.setTaskBadge(this.updateHelper.userBean.getAnchorInfo().getTaskBadge());
                    user.setAccountid(this.updateHelper.userBean.getAnchorInfo().getAccountid());

                    user.setSrcLoveLevel(0);
                    user.setSrcLoveTitle("");
                    user.setCredit(this.updateHelper.userBean.getAnchorInfo().getCredit());
                }
                this.updateHelper.callback.setTargetUser(user);
                if (this.updateHelper.roomInfo.getRoomType() == 8) {
                    this.updateHelper.callback.showTargetName(this.updateHelper.roomInfo.getVoiceMicInfo().getMicNickname());
                } else {
                    this.updateHelper.callback.showTargetName(this.updateHelper.roomInfo.getNickname());
                }
            }
        } else if (this.updateHelper.fragment.selectedUser != null) {
            this.updateHelper.fragment.selectedUser.setUnRead(0);
            this.updateHelper.callback.getChatPanel().selectPrivateUser(this.updateHelper.fragment.selectedUser);

            this.updateHelper.callback.addUser(this.updateHelper.fragment.selectedUser);
            this.updateHelper.callback.refreshUi();
        }
        BroadcastHelper.getInstance().sendTypedBroadcast("action_hide_footer_and_show_clickbg", 1048581, null);
    }
}
