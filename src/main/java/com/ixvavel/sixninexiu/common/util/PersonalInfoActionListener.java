/*
 * Dispatches the actions chosen in a user's personal info dialog inside a live room, using the
 * user card manager for the selected user, its handler and gift panel, and the live room view for
 * adding users. Code 3 closes the dialog, broadcasts a switch to chat and posts a RoomUserRunnable
 * after 600 ms; 4 opens gifting for a recipient picked by actionType; 5 toggles room manager; 6
 * opens the kick dialog; 7 toggles a speech ban; 8 hides the follow button. Any other code does
 * nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.os.Bundle;

import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.view.dialog.PersonalInforDialog;

class PersonalInfoActionListener implements PersonalInforDialog.PersonalActionCallback {

    final UserCardManager fragment;

    final LiveRoomView callback;

    /**
     * Selects the gift recipient for action 4: 4 means the room's artist, 6 the user on the voice
     * mic, anything else the manager's selected user.
     */
    final int actionType;

    final RoomInfo roomInfo;

    final int flag;

    final UserBean userBean;

    final String source;

    final Activity activity;

    PersonalInfoActionListener(UserCardManager fragment, LiveRoomView callback, int actionType, RoomInfo roomInfo, int flag, UserBean userBean, String source, Activity activity) {
        this.fragment = fragment;
        this.callback = callback;
        this.actionType = actionType;
        this.roomInfo = roomInfo;
        this.flag = flag;
        this.userBean = userBean;
        this.source = source;
        this.activity = activity;
    }

    @Override
    public void onAction(PersonalInfoBean personalInfoBean, int i) {
        // Every action needs the bean, callback and the manager's handler, which carries the delayed
        // post for code 3.
        if (personalInfoBean == null) return;
        if (callback == null || fragment.handler == null)
            return;

            if (i == 3) {
                fragment.dismissPersonalDialog();
                BroadcastHelper.getInstance().sendBroadcast("action_gift_switch_chat");
                // The runnable is given this listener and runs on the manager's handler 600 ms
                // after the dismiss and the chat-switch broadcast.
                fragment.handler.postDelayed(new RoomUserRunnable(this), 600);
            } else if (i == 4) {
                // 赠送礼物
                fragment.dismissPersonalDialog();
                if (callback == null)
                    return;
                if (actionType == 4) {
                    if (roomInfo == null)
                        return;
                    UserBase userBase = new UserBase(
                            roomInfo.getArtistuid(),
                            roomInfo.getNickname());

                    // The recipient is added to the room view before the gift check, so it is
                    // added even when canSendGift refuses.
                    callback.addUser(userBase);

                    if (fragment.canSendGift(userBase.getUid())) {
                        // Room type 19 hands the recipient's uid to the gift screen through a
                        // broadcast; other room types open the room's own gift panel with the
                        // recipient already added.
                        if (roomInfo.getRoomType() == 19) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("uid", userBase.getUid());
                            BroadcastHelper.getInstance()
                                    .sendBroadcast("action_send_to_gift", bundle);
                        } else {
                            fragment.liveRoomView.getGiftPanel().showGiftPanel();
                        }
                    }
                } else if (actionType == 6) {
                    // Voice-mic gifting needs both the room info and its mic info; missing either
                    // ends the action after the dialog has already closed.
                    if (roomInfo == null || roomInfo.getVoiceMicInfo() == null)
                        return;
                    UserBase userBase = new UserBase(
                            Long.valueOf(roomInfo.getVoiceMicInfo().getMicUid()),
                            roomInfo.getVoiceMicInfo().getMicNickname());

                    callback.addUser(userBase);

                    if (fragment.canSendGift(userBase.getUid())) {
                        if (roomInfo.getRoomType() == 19) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("uid", userBase.getUid());
                            BroadcastHelper.getInstance()
                                    .sendBroadcast("action_send_to_gift", bundle);
                        } else {
                            fragment.liveRoomView.getGiftPanel().showGiftPanel();
                        }
                    }
                } else {
                    // Any other action type gifts to the manager's selected user, and needs the
                    // room info only to read its room type.
                    if (fragment.selectedUser == null || roomInfo == null)
                        return;
                    callback.addUser(fragment.selectedUser);

                    if (fragment.canSendGift(fragment.selectedUser.getUid())) {
                        if (roomInfo.getRoomType() == 19) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("uid", fragment.selectedUser.getUid());
                            BroadcastHelper.getInstance()
                                    .sendBroadcast("action_send_to_gift", bundle);
                        } else {
                            fragment.liveRoomView.getGiftPanel().showGiftPanel();
                        }
                    }
                }
            } else if (i == 5) {
                if (fragment.selectedUser == null)
                    return;
                // The manager toggle request sends the selected user and source;
                // ManagerToggleCallback receives this listener to react to the reply.
                ZalvoTiaRequestApi.getInstance()
                        .setRoomManager(fragment.selectedUser,
                                source,
                                new ManagerToggleCallback(this));
            } else if (i == 6) {
                // The kick dialog is hosted by the stored activity and is skipped when no user is
                // selected.
                if (fragment.selectedUser != null)
                    fragment.showKickDialog(activity, fragment.selectedUser, source);
            } else if (i == 7) {
                // 禁言
                if (fragment.selectedUser == null)
                    return;
                // The current ban state picks the request: a user already banned (1) is sent
                // action 2, any other value sends action 1, both to the same endpoint with the
                // selected user and source.
                if (fragment.selectedUser.getIsBanSpeak() == 1) {
                    // 解除禁言
                    ZalvoTiaRequestApi.getInstance()
                            .requestRoomAction("https://api.liveroom.example/userright/banspeak",
                                    2, fragment.selectedUser, source, new ForbidSpeakCallback(this));
                } else {
                    // 禁言
                    ZalvoTiaRequestApi.getInstance()
                            .requestRoomAction("https://api.liveroom.example/userright/banspeak",
                                    1, fragment.selectedUser, source, new UnforbidSpeakCallback(this));
                }
            } else if (i == 8) {
                callback.hideFollowButton();
            }
        }

}
