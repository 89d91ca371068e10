/*
 * Opens the user card for an audience member tapped in a live room. Logged-out viewers get the
 * login helper instead. The data comes from the host fragment reached through listener.owner.host.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.UserCardManager;

class UserClickRunnable implements Runnable {
    final int position;
    final PostItemClickListener listener;

    UserClickRunnable(PostItemClickListener postItemClickListener, int i) {
        this.listener = postItemClickListener;
        this.position = i;
    }

    @Override
    public void run() {
        // A logged-out viewer is sent to login, and no card is built.
        if (AppGlobals.currentUser == null) {
            AppUtils.initLoginHelper(this.listener.owner.host.getActivity(), AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
            return;
        }
        // The position is read when the runnable runs, so it refers to the audience list as it is
        // at that moment.
        UserBase userBase = this.listener.owner.host.audienceAdapter.getUsers().get(this.position);
        // The last argument is 2 when the current user's managerLevel is above 0, and 3 otherwise.
        UserBean userBean = new UserBean(null, userBase, this.listener.owner.host.roomInfo.getRoomInfo(), 0, 5, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3);
        UserCardManager.getInstance().showUserCard(this.listener.owner.host.getActivity(), this.listener.owner.host.roomInfo, userBean);
    }
}
