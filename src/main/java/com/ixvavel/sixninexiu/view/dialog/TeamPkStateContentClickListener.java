/*
 * Receives the content string chosen in a pop window and shows it in TeamPkStateDialog's
 * selectContentTv, replacing the previous text.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.view.popwindow.BasePopWindow;

class TeamPkStateContentClickListener implements BasePopWindow.ContentClickListener {
    final TeamPkStateDialog dialog;
    TeamPkStateContentClickListener(TeamPkStateDialog dialog) {
        this.dialog = dialog;
    }
    public void onContentClick(String str) {
        dialog.selectContentTv.setText(str);
    }
}
