/*
 * Builds a two-button confirmation dialog through a static create call that shows it at once and
 * returns it for chained setup. The text, colour and background setters each return the dialog,
 * and their helpers skip a view that is still null. Three setters adjust whether the back-key flag
 * or an outside touch can close the dialog. A button press dismisses the dialog and reports 1 for
 * cancel or 2 for confirm to onClickCallback when one is set.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;

public class RemindDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Width fraction returned by setDialogWith; it stays 0.75 unless the two-argument create
     * passes another value.
     */
    private float    mDialogWith = 0.75f;
    private TextView mTvTitle;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    /**
     * Returned by setOnKeyDown; it starts true and is cleared by setOnDismiss and
     * setOnKeyDownDismiss.
     */
    private boolean  mOnKeyDown = true;
    private Context mContext;

    private RemindDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    private RemindDialog(@NonNull Context context, float dialogWith) {
        super(context);
        mContext = context;
        mDialogWith = dialogWith;
    }

    /**
     * Shows the dialog before returning it, so callers configure text and colours on a dialog
     * already shown.
     */
    public static RemindDialog create(Context context) {
        RemindDialog remindDialog = new RemindDialog(context);
        remindDialog.show();
        return remindDialog;
    }

    public static RemindDialog create(Context context, float dialogWith) {
        RemindDialog remindDialog = new RemindDialog(context, dialogWith);
        remindDialog.show();
        return remindDialog;
    }

    private void setText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        // Null or empty text becomes an empty string.
        textView.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    private void setTextColor(TextView textView, int color) {
        if (mContext == null || textView == null) {
            return;
        }
        // The int is a colour resource id resolved through the context, not an ARGB value.
        textView.setTextColor(ContextCompat.getColor(mContext, color));
    }

    private void setTextColor(TextView textView, String color) {
        if (mContext == null || textView == null) {
            return;
        }
        // Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException for
        // a string it cannot parse.
        textView.setTextColor(Color.parseColor(color));
    }

    private void setTextBackground(TextView textView, int drawableId) {
        if (mContext == null || textView == null) {
            return;
        }
        textView.setBackground(ContextCompat.getDrawable(mContext, drawableId));
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_remind;
    }

    @Override
    protected float setDialogWith() {
        return mDialogWith;
    }

    @Override
    protected boolean setOnKeyDown() {
        return mOnKeyDown;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle = findViewById(R.id.tv_title);
        // The buttons use com.ixvavel.xjj.R and the title uses com.ixvavel.sixninexiu.R. onClick
        // compares against the xjj ids, so both must stay consistent.
        mTvCancel = findViewById(com.ixvavel.xjj.R.id.tv_cancel);
        mTvConfirm = findViewById(com.ixvavel.xjj.R.id.tv_confirm);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.ixvavel.xjj.R.id.tv_cancel) {
            // Dismiss is requested before the callback runs; the confirm branch below follows the
            // same order.
            dismiss();
            if (onClickCallback != null) {
                onClickCallback.onClickType(1);
            }
        } else if (id == com.ixvavel.xjj.R.id.tv_confirm) {
            dismiss();
            if (onClickCallback != null) {
                onClickCallback.onClickType(2);
            }
        }
    }

    /**
     * Turns off both ways of closing without a button: the key flag and closing on an outside
     * touch.
     */
    public RemindDialog setOnDismiss() {
        mOnKeyDown = false;
        setCanceledOnTouchOutside(false);
        return this;
    }

    /**
     * Only stops an outside touch from closing the dialog; the key flag stays as it is.
     */
    public RemindDialog setOnBgDismiss() {
        setCanceledOnTouchOutside(false);
        return this;
    }

    /**
     * Only clears the key flag; outside-touch behaviour keeps its current setting.
     */
    public RemindDialog setOnKeyDownDismiss() {
        mOnKeyDown = false;
        return this;
    }

    public RemindDialog setTitleText(String content) {
        setText(mTvTitle, content);
        return this;
    }

    public RemindDialog setTitleColor(int color) {
        setTextColor(mTvTitle, color);
        return this;
    }

    public RemindDialog setTitleColor(String color) {
        setTextColor(mTvTitle, color);
        return this;
    }

    public RemindDialog setText(String cancel, String confirm) {
        setText(mTvCancel, cancel);
        setText(mTvConfirm, confirm);
        return this;
    }

    public RemindDialog setCancelText(String cancel) {
        setText(mTvCancel, cancel);
        return this;
    }

    /**
     * Leaves a single confirm button by hiding cancel. Unlike the other setters, this one
     * dereferences mTvCancel directly, so initView must have run.
     */
    public RemindDialog setCurrencyText(String confirm) {
        setText(mTvConfirm, confirm);
        mTvCancel.setVisibility(View.GONE);
        return this;
    }

    public RemindDialog setTextColor(int cancel, int confirm) {
        setTextColor(mTvCancel, cancel);
        setTextColor(mTvConfirm, confirm);
        return this;
    }

    public RemindDialog setTextColor(String cancel, String confirm) {
        setTextColor(mTvCancel, cancel);
        setTextColor(mTvConfirm, confirm);
        return this;
    }

    /**
     * Applies fixed drawables, red_bt_03 to cancel and white_bt_01 to confirm, fetched through the
     * context.
     */
    public RemindDialog setTextBgColor() {
        setTextBackground(mTvCancel, R.drawable.red_bt_03);
        setTextBackground(mTvConfirm, R.drawable.white_bt_01);
        return this;
    }
}
