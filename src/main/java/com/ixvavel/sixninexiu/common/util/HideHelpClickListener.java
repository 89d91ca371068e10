package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class HideHelpClickListener implements View.OnClickListener {
    final View view;
    
    HideHelpClickListener(View view) {
        this.view = view;
    }
    
    @Override
    public void onClick(View v) {
        // 8 is View.GONE, so the help view also stops taking layout space.
        ViewUtils.setVisibility2(this.view, 8);
        LogUtil2.logInfo("隐藏帮助");
    }
}
