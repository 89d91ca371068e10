/*
 * Shows a 0.75-width dialog holding either a group with close and next buttons or a single close
 * button, chosen by the constructor flag. initDatas() makes exactly one of the two visible.
 * onClick reports the choice through onClickCallback: 2 for either close button, 1 for next.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;

public class ExcitationVideoDialog extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private LinearLayout mLlTotal;
    private TextView mTvClose;
    private TextView mTvNext;
    private TextView mTvCloseSecond;
    /**
     * True shows ll_total with close and next; false shows only tv_close_second.
     */
    private boolean mIsShow;

    public ExcitationVideoDialog(@NonNull Context context,boolean isShow) {
        super(context);
        mContext = context;
        mIsShow = isShow;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_excitation_video;
    }

    @Override
    protected void initView() {
        super.initView();
        mLlTotal = findViewById(R.id.ll_total);
        mTvClose = findViewById(R.id.tv_close);
        mTvNext = findViewById(R.id.tv_next);
        mTvCloseSecond = findViewById(R.id.tv_close_second);
    }


    @Override
    protected void initDatas() {
        super.initDatas();
        if(mIsShow){
            mTvCloseSecond.setVisibility(View.GONE);
            mLlTotal.setVisibility(View.VISIBLE);
        } else{
            mLlTotal.setVisibility(View.GONE);
            mTvCloseSecond.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mTvClose.setOnClickListener(this);
        mTvCloseSecond.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
    }

    @Override
    protected float setDialogWith() {
        // A fixed width fraction; unlike CurrencyDialog, this dialog cannot be created with
        // another value.
        return 0.75f;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Both close buttons report 2 before dismissing, while next dismisses first and then
            // reports 1; with a null onClickCallback the tap only dismisses.
            case R.id.tv_close:
            case R.id.tv_close_second:
                if(onClickCallback != null){
                    onClickCallback.onClickType(2);
                }
                dismiss();
                break;
            case R.id.tv_next:
                dismiss();
                if(onClickCallback != null){
                    onClickCallback.onClickType(1);
                }
                break;
        }
    }
}
