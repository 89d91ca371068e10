package com.ixvavel.sixninexiu.common.util;

import android.view.View;

/**
 * Click handler that makes the target view visible through ViewUtils.setVisibility2 and logs that
 * the help was shown.
 */
class BlackListHelpListener implements View.OnClickListener {

    final View target;

    BlackListHelpListener(View target){
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ViewUtils.setVisibility2(target,View.VISIBLE);
        LogUtil2.print("显示帮助");
    }
}
