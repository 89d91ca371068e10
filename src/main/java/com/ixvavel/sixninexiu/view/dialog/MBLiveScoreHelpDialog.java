/*
 * Shows a full-width dialog with the score rules from layout dialog_mblive_help_score; its only
 * wired control is a close icon. create builds the dialog without showing it, so callers must call
 * show() themselves. The close icon dismisses it unless CommonUtil.isQuickClick reports a rapid
 * repeat.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.xjj.R;

/**
 * 积分规则
 */
public class MBLiveScoreHelpDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private ImageView mIvClose;

    private MBLiveScoreHelpDialog(@androidx.annotation.NonNull Context context) {
        super(context);
        mContext = context;
    }

    public static MBLiveScoreHelpDialog create(Context context) {
        return new MBLiveScoreHelpDialog(context);
    }

    @Override
    protected int getContentView() {
        return com.ixvavel.sixninexiu.R.layout.dialog_mblive_help_score;
    }

    @Override
    protected float setDialogWith() {
        return 1f;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    @Override
    protected void initView() {
        super.initView();
        // iv_close is resolved through the com.ixvavel.xjj R class imported here, while the layout
        // comes from this package's R.
        mIvClose =  findViewById(R.id.iv_close);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mIvClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isQuickClick()) {
            return;
        }
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }
}
