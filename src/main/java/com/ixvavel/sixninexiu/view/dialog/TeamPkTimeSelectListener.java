/*
 * Applies a duration picked in a popup to TeamPkStateDialog: types 1, 2 and 3 set mTime to 10, 20
 * or 30 and the matching minutes label, and any other type changes nothing.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.view.popwindow.BasePopWindow;

class TeamPkTimeSelectListener implements BasePopWindow.PopupSelectListener {

    final TeamPkStateDialog dialog;

    @Override
    public void onClickType(int type) {
        if (type == 1) {
            dialog.mTime = 10;
            dialog.mTvTime.setText("10分钟");
        } else if (type == 2) {
            dialog.mTime = 20;
            dialog.mTvTime.setText("20分钟");
        } else if (type == 3) {
            dialog.mTime = 30;
            dialog.mTvTime.setText("30分钟");
        }
    }

    TeamPkTimeSelectListener(TeamPkStateDialog dialog) {
        super();
        this.dialog = dialog;
    }

}
