/*
 * Shows a full-width dialog from dialog_friend_limit whose only wired control is a close icon. The
 * constructor is private, so instances come from create().
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.xjj.R;

public class FriendLimitDialog extends BaseDialog implements View.OnClickListener {

    private ImageView mIvClose;
    private Context mContext;

    private FriendLimitDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public static FriendLimitDialog create(Context context){
        return new FriendLimitDialog(context);
    }

    @Override
    protected float setDialogWith() {
        return 1f;
    }

    @Override
    protected int getContentView() {
        return com.ixvavel.sixninexiu.R.layout.dialog_friend_limit;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mIvClose.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mIvClose = findViewById(R.id.iv_close);
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the previous one are ignored by
        // CommonUtil.isQuickClick.
        if(CommonUtil.isQuickClick())
            return;
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }
}
