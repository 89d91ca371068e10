/*
 * Handles a click on a mic-link user in the live room chat by opening that user's card through
 * UserCardManager. The card is built from the clicked uid and nickname plus the fragment's room
 * info and room type.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.MicInfoMsgData;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.UserCardManager;
import com.ixvavel.sixninexiu.view.LiveUserMicPkView;

import org.jetbrains.annotations.Nullable;

/** 连麦点击 */
class MicUserClickListener implements LiveUserMicPkView.OnClickInfoListener {
   final LiveRoomChatFragment fragment;

   MicUserClickListener(LiveRoomChatFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClickInfo(@Nullable MicInfoMsgData data) {
      UserBase userBase = AppGlobals.currentUser;
      // check is 2 when the current user has a manager level above zero, and 3 otherwise,
      // including when no user is logged in.
      int check;
      if (userBase != null && userBase.getManagerLevel() > 0) {
         check = 2;
      } else {
         check = 3;
      }
      UserCardManager.getInstance().showUserCard(fragment
              .getActivity(), fragment, new UserBean(null, new UserBase(AppUtils.parseLongSafe(data.getUid()), data.getNickname()), fragment.roomInfo, fragment.roomType, 5, check));
   }
}
