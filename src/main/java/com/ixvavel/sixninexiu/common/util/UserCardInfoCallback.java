/*
 * Applies user info loaded for a card to the UserBean and to the UserCardManager's dialog. Type 1
 * stores the anchor info and passes it to updateAnchorInfo. Type 2 stores the base user, makes it
 * the manager's selectedUser and sets two button labels from its flags. Any other type is ignored.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.bean.MBUserInfo;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.view.dialog.PersonalInforDialog;

class UserCardInfoCallback implements PersonalInforDialog.UserInfoCallback {
    final UserCardManager manager;
    final UserBean userBean;

    UserCardInfoCallback(UserCardManager manager, UserBean userBean) {
        this.manager = manager;
        this.userBean = userBean;
    }

    @Override
    public void onUserInfo(DynamicAnchorInfo dynamicAnchorInfo, MBUserInfo mBUserInfo, int i) {
        if (i == 1) {
            userBean.setAnchorInfo(dynamicAnchorInfo.getData());
            manager.updateAnchorInfo(userBean.getAnchorInfo());
        } else if (i == 2) {
            userBean.setUserBase(mBUserInfo.getData());
            manager.selectedUser = userBean.getUserBase();
            if (manager.selectedUser != null) {
                if (manager.personalDialog.mTvForbidden != null) {
                    // Only an exact value of 1 picks the first label; any other value gets the
                    // second.
                    if (manager.selectedUser.getIsBanSpeak() == 1) {
                        manager.personalDialog.mTvForbidden.setText("\u6062\u590d\u53d1\u8a00");
                    } else {
                        manager.personalDialog.mTvForbidden.setText("\u7981\u8a00");
                    }
                }
                if (manager.personalDialog.mTvManage != null) {
                    // As above, only a manager level of exactly 1 selects the first label.
                    if (manager.selectedUser.getManagerLevel() == 1) {
                        manager.personalDialog.mTvManage.setText("\u53d6\u6d88\u7ba1\u7406");
                    } else {
                        manager.personalDialog.mTvManage.setText("\u8bbe\u4e3a\u7ba1\u7406");
                    }
                }
            }
        }
    }
}
