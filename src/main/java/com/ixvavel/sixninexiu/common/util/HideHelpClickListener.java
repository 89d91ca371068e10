package com.ixvavel.sixninexiu.common.util;

import android.view.View;

class HideHelpClickListener implements View.OnClickListener {
    final View view;
    
    HideHelpClickListener(View view) {
        this.view = view;
    }
    
    @Override
    public void onClick(View v) {
        // The help view also stops taking layout space.
        ViewUtils.setVisibility2(this.view, View.GONE);
        LogUtil2.logInfo("隐藏帮助");
    }
}
