/*
 * Simple notice dialog with one confirm text that closes it, set to 0.75 of the width setting.
 * create only constructs the dialog, so the caller must show it.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.xjj.R;

public class MBLiveExplainDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private TextView mTvConfirm;
    private MBLiveExplainDialog(@androidx.annotation.NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public static MBLiveExplainDialog create(Context context) {
        return new MBLiveExplainDialog(context);
    }


    @Override
    protected int getContentView() {
        // The layout comes from com.ixvavel.sixninexiu.R, while tv_confirm is looked up in the
        // imported com.ixvavel.xjj.R.
        return com.ixvavel.sixninexiu.R.layout.dialog_mblive_explain;
    }

    @Override
    protected float setDialogWith() {
        return 0.75f;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvConfirm=(TextView) findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // This needs tv_confirm from initView; if the layout lacks it, the call throws.
        mTvConfirm.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the confirm id is handled, and clicks on any other view fall through without
            // effect.
            case R.id.tv_confirm:
                dismiss();
                break;

        }
    }
}
