/*
 * Handles taps on chat list items for ChatSessionFragment. A message tap is sorted by
 * CommonJsonParser into a face image, a short-video share or a room share. These go to an image
 * preview, a video-info request or room entry. A long press opens the item popup menu, and avatar
 * taps open a personal page unless teens mode is on.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.CommonJsonParser;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.TeensModeManager;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtil;

/**
 * 聊天列表条目点击监听
 */
class ChatItemClickListener implements MessageLayout.OnItemClickListener {
    final ChatSessionFragment fragment;

    ChatItemClickListener(ChatSessionFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onMessageClick(View view, int position, MessageInfo messageInfo) {
        // 处理消息点击
        if (messageInfo != null) {
            try {
                // The checks run in order and the first match wins; a message matching none of the
                // three kinds does nothing, and any parse exception is printed and swallowed.
                if (CommonJsonParser.isFaceMessage(messageInfo)) {
                    String imgUrl = CommonJsonParser.getFaceUrl(messageInfo);
                    if (!TextUtils.isEmpty(imgUrl)) {
                        fragment.showImagePreview(imgUrl);
                    }
                } else if (CommonJsonParser.isShortVideoShareMessage(messageInfo)) {
                    // pageType 1 blocks video and room shares with a toast, while face previews
                    // still open in that mode.
                    if(fragment.pageType == 1){
                        ToastUtil.toastShortMessage("直播间无法使用此功能");
                        return;
                    }
                    // Only the video id from the parsed share is passed on to the fragment's
                    // request.
                    VideoRoomBean.VideoInfo videoInfo = CommonJsonParser.parseVideoShare(messageInfo);
                    fragment.requestShareVideoInfo(videoInfo.getVideoid());
                } else if (CommonJsonParser.isRoomShareMessage(messageInfo)) {
                    if(fragment.pageType == 1){
                        ToastUtil.toastShortMessage("直播间无法使用此功能");
                        return;
                    }
                    AnchorInfo anchorInfo = CommonJsonParser.parseRoomShareAnchor(messageInfo);
                    // Room entry needs a non-empty rid; without one the tap is ignored silently.
                    if (!TextUtils.isEmpty(anchorInfo.getRid())) {
                        AppUtils.enterRoom(fragment.getActivity(), anchorInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The adapter position is shifted down by one before the popup menu gets it, so a long press
     * at position 3 passes 2.
     */
    @Override
    public void onMessageLongClick(View view, int i, MessageInfo messageInfo) {
        // 消息长按，弹出菜单
        fragment.chatLayout.getMessageLayout().showItemPopMenu(fragment.getActivity(), i - 1, messageInfo, view);
    }

    /**
     * pageType here is the method argument, not the fragment's field: 1 opens the chat partner's
     * page and any other value opens the current user's own page.
     */
    @Override
    public void onUserIconClick(View view, int i, MessageInfo info, int pageType) {
        if (info != null) {
            //青少年模式
            if (TeensModeManager.INSTANCE.isTeensMode()) {
                // Teens mode blocks both profile pages before pageType is checked.
                ToastUtils.showToast("青少年模式暂不支持此功能哦~");
                return;
            }
            if (pageType == 1) {//打开对方的个人页
                if(fragment.friendDetail!=null){
                    // The partner uid goes through parseLongSafe and anchor status is is_anchor ==
                    // 1; nothing opens until friendDetail has been loaded.
                    PersonalInforActivity.start(fragment.getActivity(),false,fragment.friendDetail.getIs_anchor()==1, AppUtils.parseLongSafe(fragment.friendDetail.getUid()),false,false);
                }
            } else {//打开自己的个人页
                if(AppGlobals.currentUser!=null){
                    // Nothing opens for the own page when no user is logged in.
                    PersonalInforActivity.start(fragment.getActivity(),AppGlobals.currentUser.getIs_anchor()==1,AppGlobals.currentUser.getUid());
                }
            }
        }
    }
}
