/*
 * Applies the reply of a friend-details request to the owning ChatSessionFragment. A reply with
 * code 200 and non-null data sets several things: the fragment's friendDetail, the chat manager's
 * flags, the adapter's play flag, the static PushContants values, both titles, the online/room
 * status, the badges and possibly a live view. A failed request, a null reply or a code other than
 * 200 falls back to the fragment's chatName as the title. Every path except code 200 with null
 * data ends by calling checkVoiceMessageSendable.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.text.TextUtils;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.FriendChatDetails;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.tencent.qcloud.tim.uikit.PushContants;

class ChatFriendDetailsCallback extends JsonResponseHandler<FriendChatDetails> {
    /**
     * The fragment whose views and fields this callback reads and writes; friendDetail is stored
     * back into it, so later code in the fragment and the room click listeners see the fetched
     * data.
     */
    final ChatSessionFragment owner;

    ChatFriendDetailsCallback(ChatSessionFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onFailure(int code, String message) {
        // Without details, the title falls back to the name the chat was opened with.
        this.owner.titleText.setText(this.owner.chatName);
        this.owner.checkVoiceMessageSendable();
    }

    @Override
    public void onSuccess(int code, String response, FriendChatDetails details) {
        if (details != null) {
            if (details.getCode() == 200) {
                // If data is null with code 200, nothing is updated, not even the title, and
                // checkVoiceMessageSendable is not called.
                this.owner.friendDetail = details.getData();
                if (this.owner.friendDetail != null) {
                    String remarkName;
                    String topTitle;
                    // The chat manager's nickname is set from owner.chatName, not from the fetched
                    // nickname or remark; only the self remark name comes from the reply.
                    if (this.owner.chatLayout.getChatManager() != null) {
                        this.owner.chatLayout.getChatManager().setIs_anchor(this.owner.friendDetail.getIs_anchor());
                        this.owner.chatLayout.getChatManager().setIsFriend(this.owner.friendDetail.getIs_friend());
                        this.owner.chatLayout.getChatManager().setNickName(this.owner.chatName);
                        this.owner.chatLayout.getChatManager().setSelfNickName(this.owner.friendDetail.getSelf_remark_name());
                    }

                    if (this.owner.chatLayout != null && this.owner.chatLayout.mAdapter != null) {
                        this.owner.chatLayout.mAdapter.isplay = this.owner.friendDetail.getIsplay();
                    }

                    remarkName = this.owner.friendDetail.getRemark_name();
                    // Remark name wins over nickname; for example, remark "" and nickname "Amy"
                    // give "Amy".
                    PushContants.NICKNAME = TextUtils.isEmpty(remarkName) ? this.owner.friendDetail.getNickname() : remarkName;
                    PushContants.OPPOSITEUSERAVATAR = details.getData().getPortrait();
                    // Flag 1 allows voice messages and 2 forbids them, the same values
                    // VoiceMessageStateCallback writes; checkVoiceMessageSendable is called only
                    // after this is set.
                    PushContants.ISSENDVOICEMESSAGE = details.getData().isSendVoiceMessage() ? 1 : 2;
                    this.owner.checkVoiceMessageSendable();
                    // Same fallback as the top title below: remark name, then nickname, then an
                    // empty string.
                    this.owner.titleText.setText(!TextUtils.isEmpty(this.owner.friendDetail.getRemark_name()) ? this.owner.friendDetail.getRemark_name() : (!TextUtils.isEmpty(this.owner.friendDetail.getNickname()) ? this.owner.friendDetail.getNickname() : ""));
                    TextView topTitleView = this.owner.topTitleText;
                    if (!TextUtils.isEmpty(this.owner.friendDetail.getRemark_name())) {
                        topTitle = this.owner.friendDetail.getRemark_name();
                    } else if (!TextUtils.isEmpty(this.owner.friendDetail.getNickname())) {
                        topTitle = this.owner.friendDetail.getNickname();
                    } else {
                        topTitle = "";
                    }

                    topTitleView.setText(topTitle);
                    // Online status 1 gives "在线", plus " · 房间中 >" when at_room is positive;
                    // offline but in a room gives "房间中 >" alone; otherwise the text stays empty.
                    StringBuilder statusBuilder = new StringBuilder();
                    if (this.owner.onlineText != null) {
                        if (this.owner.friendDetail.getOnline_status() == 1) {
                            statusBuilder.append("在线");
                            if (this.owner.friendDetail.getAt_room() > 0L) {
                                statusBuilder.append(" · ");
                                statusBuilder.append("房间中 >");
                            }
                        } else if (this.owner.friendDetail.getAt_room() > 0L) {
                            statusBuilder.append("房间中 >");
                        }

                        // With empty status text, both views keep whatever visibility and text
                        // they had before.
                        if (!TextUtils.isEmpty(statusBuilder)) {
                            ViewUtils.setVisible(this.owner.onlineText);
                            ViewUtils.setVisible(this.owner.onlineOtherText);
                            this.owner.onlineText.setText(statusBuilder);
                            this.owner.onlineOtherText.setText(statusBuilder);
                        }
                        // The listeners read friendDetail when clicked, not now, so they enter the
                        // room id held at click time; with at_room 0 no listener is set.
                        if (this.owner.friendDetail.getAt_room() > 0L) {
                            this.owner.onlineText.setOnClickListener(v ->
                                    DialogUtils.enterRoomWithInfo(this.owner.getContext(), 0, String.valueOf(this.owner.friendDetail.getAt_room()), 0, ""));
                            this.owner.onlineOtherText.setOnClickListener(v ->
                                    DialogUtils.enterRoomWithInfo(this.owner.getContext(), 0, String.valueOf(this.owner.friendDetail.getAt_room()), 0, ""));
                        }
                    }

                    if (this.owner.friendDetail.getIs_anchor() == 1) {
                        ViewUtils.setVisible(this.owner.anchorAvatar);
                        ViewUtils.setVisible(this.owner.anchorAvatarTop);
                    } else {
                        ViewUtils.setGone(this.owner.anchorAvatar);
                        ViewUtils.setGone(this.owner.anchorAvatarTop);
                    }

                    // The friend badge shows for any is_friend value other than 1 or 2, and is
                    // hidden for 1 or 2.
                    if (this.owner.friendDetail.getIs_friend() != 2 && this.owner.friendDetail.getIs_friend() != 1) {
                        ViewUtils.setVisible(this.owner.friendAvatar);
                        ViewUtils.setVisible(this.owner.friendAvatarTop);
                    } else {
                        ViewUtils.setGone(this.owner.friendAvatar);
                        ViewUtils.setGone(this.owner.friendAvatarTop);
                    }

                    this.owner.chatLayout.setUid(this.owner.friendDetail.getUid());
                    // Live content appears only when isplay is 1 and pageType is not 1; room type
                    // "19" shows voiceLivingView instead of the living fragment.
                    if (this.owner.friendDetail.getIsplay() == 1 && this.owner.pageType != 1) {
                        if (!TextUtils.equals(this.owner.friendDetail.getRoom_type(), "19")) {
                            this.owner.showLivingFragment();
                        } else {
                            ViewUtils.setVisible(this.owner.voiceLivingView);
                        }
                    }
                }
            } else {
                // A code other than 200 is treated like a failed request.
                this.owner.titleText.setText(this.owner.chatName);
                this.owner.checkVoiceMessageSendable();
            }
        } else {
            this.owner.titleText.setText(this.owner.chatName);
            this.owner.checkVoiceMessageSendable();
        }
    }
}
