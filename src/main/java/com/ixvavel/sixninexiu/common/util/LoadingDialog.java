/*
 * BaseDialog subclass that shows the recordvideo_loading layout with the tip text passed to the
 * constructor, and leaves the screen behind it undimmed.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class LoadingDialog extends BaseDialog {
    final String tip;
    
    LoadingDialog(Context context, int theme, String tip) {
        super(context, theme);
        this.tip = tip;
    }
    
    @Override
    protected void initView() {
        // The base class sets up the view first, then tipTextView is filled with the stored tip.
        super.initView();
        ((TextView) this.findViewById(R.id.tipTextView)).setText(this.tip);
    }
    
    @Override
    protected int getContentView() {
        return R.layout.recordvideo_loading;
    }
    
    @Override
    protected float setBackgroundDimAlpha() {
        // Zero dim alpha keeps the screen behind the dialog at full brightness.
        return 0.0f;
    }
}
