/*
 * Builds a two-button reminder dialog from the dialog_bindphone_remind layout: a title plus cancel
 * and confirm views. The create methods construct it and call show before returning, so the
 * chained setters act on a dialog that is already shown. BaseDialog supplies the hooks:
 * getContentView gives the layout, initView binds the views, initEvents adds listeners, and
 * setDialogWith and setOnKeyDown are read back by it. Tapping either button dismisses the dialog
 * and then reports 1 for cancel or 2 for confirm to the inherited onClickCallback.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;

public class BindPhoneRemindDialog extends BaseDialog implements View.OnClickListener{

    /**
     * Used to resolve colour and drawable resource ids; the private helpers return early when it
     * is null.
     */
    private Context mContext;
    private TextView mTvTitle,mTvCancel,mTvConfirm;
    /**
     * Width factor handed to BaseDialog through setDialogWith; 0.75 unless the two-argument create
     * passes another value.
     */
    private float mDialogWith = 0.75f;
    /**
     * Returned by setOnKeyDown; setOnDismiss and setOnKeyDownDismiss clear it, and nothing sets it
     * back to true.
     */
    private boolean mOnKeyDown = true;

    private BindPhoneRemindDialog(@NonNull Context context) {
        super(context);

        mContext  = context;

    }

    private BindPhoneRemindDialog(@NonNull Context context, float dialogWith) {
        super(context);
        mContext  = context;
        this.mDialogWith = dialogWith;

    }

    public static BindPhoneRemindDialog create(Context context){
        BindPhoneRemindDialog  dialog = new BindPhoneRemindDialog(context);
        dialog.show();
        return dialog;
    }

    public static BindPhoneRemindDialog create(Context context,float dialogWith){
        BindPhoneRemindDialog  dialog = new BindPhoneRemindDialog(context,dialogWith);
        dialog.show();
        return dialog;
    }

    @Override
    protected float setDialogWith() {
        return mDialogWith;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_bindphone_remind;
    }

    @Override
    protected void initView() {
        super.initView();

        mTvTitle = findViewById(R.id.tv_title);

        // These ids come from com.ixvavel.xjj.R, not the app R used for the title, and onClick
        // compares against the same ids, so the two places must change together.
        mTvCancel = findViewById(com.ixvavel.xjj.R.id.tv_cancel);
        mTvConfirm = findViewById(com.ixvavel.xjj.R.id.tv_confirm);

    }

    @Override
    protected void initDatas() {
        super.initDatas();
        //数据初始
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == com.ixvavel.xjj.R.id.tv_cancel) {
            // Dismissal is requested before the callback runs; with no callback set, the tap only
            // closes the dialog.
            dismiss();
            if (null != onClickCallback) onClickCallback.onClickType(1);
        } else if (id == com.ixvavel.xjj.R.id.tv_confirm) {
            dismiss();
            if (null != onClickCallback) onClickCallback.onClickType(2);
        }
    }

    public BindPhoneRemindDialog setOnBgDismiss(){

        setCanceledOnTouchOutside(false);
        return this;
    }


    /**
     * Does what setOnBgDismiss and setOnKeyDownDismiss do together.
     */
    public BindPhoneRemindDialog setOnDismiss(){
        mOnKeyDown = false;
        setCanceledOnTouchOutside(false);
        return this;
    }


    public BindPhoneRemindDialog setOnKeyDownDismiss(){
        mOnKeyDown = false;
        return this;
    }

    @Override
    protected boolean setOnKeyDown() {
        return mOnKeyDown;
    }


    private void setText(TextView tv, String msg) {
        if(null == tv){
            return;
        }
        // Null and empty text both become an empty string, so the view is cleared instead of
        // keeping its layout text.
        if(TextUtils.isEmpty(msg)){
            msg = "";
        }

        tv.setText(msg);
    }

    /**
     * Unlike the String overload, a null here is passed to setText unchanged.
     */
    private void setText(TextView tv, Spanned msg) {
        if(null == tv){
            return;
        }
        tv.setText(msg);
    }


    private void setTextColor(TextView tv,int textColor){

        if(null == mContext || null == tv){
            return;
        }
        // textColor is looked up as a colour resource id against mContext, not used as a raw ARGB
        // value.
        tv.setTextColor(ContextCompat.getColor(mContext,textColor));
    }

    private void setTextColor(TextView tv,String textColor){

        if(null == mContext || null == tv){
            return;
        }
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // a string it cannot parse.
        tv.setTextColor(Color.parseColor(textColor));
    }

    private void setTextBackground(TextView tv,int background){

        if(null == mContext || null == tv){
            return;
        }
        tv.setBackground(ContextCompat.getDrawable(mContext,background));

    }

    public BindPhoneRemindDialog setText(String cancelText, String confirmText){

        setText(mTvCancel, cancelText);
        setText(mTvConfirm, confirmText);

        return this;
    }

    public BindPhoneRemindDialog setCancelText(String msg){
        setText(mTvCancel, msg);
        return this;
    }

    /**
     * Leaves a single button: confirm gets the text and cancel goes GONE. mTvCancel is used
     * without a null check, so initView must already have run.
     */
    public BindPhoneRemindDialog setCurrencyText(String msg){
        setText(mTvConfirm, msg);
        mTvCancel.setVisibility(View.GONE);
        return this;
    }


    public BindPhoneRemindDialog setTitleText(String msg){
        //设置标题
        setText(mTvTitle, msg);
        return this;
    }

    public BindPhoneRemindDialog setTitleColor(int color){
        //设置标题
        setTextColor(mTvTitle, color);
        return this;
    }

    public BindPhoneRemindDialog setTitleColor(String color){
        //设置标题
        setTextColor(mTvTitle, color);
        return this;
    }

    public BindPhoneRemindDialog setTitleText(Spanned msg){
        //设置标题
        setText(mTvTitle, msg);
        return this;
    }

    public BindPhoneRemindDialog setTextColor(int cancleTextColor, int confirmTextColor){
        setTextColor(mTvCancel, cancleTextColor);
        setTextColor(mTvConfirm, confirmTextColor);
        return this;
    }

    public BindPhoneRemindDialog setTextColor(String cancleTextColor, String confirmTextColor){
        setTextColor(mTvCancel, cancleTextColor);
        setTextColor(mTvConfirm, confirmTextColor);
        return this;
    }

    /**
     * Applies fixed drawables, red_bt_03 to cancel and white_bt_01 to confirm.
     */
    public BindPhoneRemindDialog setTextBgColor(){

        setTextBackground(mTvCancel, R.drawable.red_bt_03);
        setTextBackground(mTvConfirm, R.drawable.white_bt_01);

        return this;
    }

}
