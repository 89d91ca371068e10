/*
 * Single-button notice dialog at 75% width that returns false from both the key-down hook and the
 * background-dismiss hook. The confirm button dismisses it and reports click type 2 through
 * onClickCallback. It takes its layout from one R class and its view ids from two.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.xjj.R;

public class PersonalSubmitDialog extends BaseDialog implements View.OnClickListener {

    private TextView mTvConfirm;
    private TextView mTvTitle;
    private Context mContext;

    private PersonalSubmitDialog(@androidx.annotation.NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getContentView() {
        return com.ixvavel.sixninexiu.R.layout.dialog_single_currency;
    }

    @Override
    protected float setDialogWith() {
        return 0.75f;
    }

    @Override
    protected boolean setOnKeyDown() {
        return false;
    }

    @Override
    protected boolean setOnBackgroundDismiss() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mTvTitle = (TextView) findViewById(com.ixvavel.sixninexiu.R.id.tv_title);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        super.initDatas();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // Dismisses first, then reports type 2 to the inherited callback if one is set.
            dismiss();
            if (onClickCallback != null) {
                onClickCallback.onClickType(2);
            }
        }
    }

    /**
     * Unlike PersonalLabelDialog.create, this does not show the dialog.
     */
    public static PersonalSubmitDialog create(Context context) {
        return new PersonalSubmitDialog(context);
    }

    /**
     * mTvTitle is assigned only in initView, so calling this earlier throws NullPointerException;
     * returns this for chaining.
     */
    public PersonalSubmitDialog setTitleText(String titleText) {
        mTvTitle.setText(titleText);
        return this;
    }

}
