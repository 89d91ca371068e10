/*
 * Shows a bottom-anchored choice dialog from dialog_currency_bottom, with two option views and a
 * cancel view. create builds and shows it, and fluent setters then fill in texts and colours and
 * show or hide either option. isBottomPop returns true and setDialogWith returns a fixed 1, and
 * BaseDialog lays the dialog out from those values. Each tap dismisses first and then reports 1
 * for the first option, 2 for the second, or 17 for cancel to onClickCallback.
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
import com.ixvavel.sixninexiu.common.util.ViewUtils;

public class CurrencyBottomDialog extends BaseDialog implements View.OnClickListener{

    private Context mContext;
    private TextView mTvFirst,mTvSecond;
    /**
     * Despite the Iv prefix this is a TextView, so its text and colour can be set like the
     * options'.
     */
    private TextView mIvCancel;
    /**
     * Read by BaseDialog via setOnKeyDown; it only changes to false, through setOnDismiss or
     * setOnKeyDownDismiss.
     */
    private boolean mOnKeyDown = true;

    private CurrencyBottomDialog(@NonNull Context context) {
        super(context);

        mContext  = context;

    }

    public static CurrencyBottomDialog create(Context context){
        CurrencyBottomDialog  dialog = new CurrencyBottomDialog(context);
        dialog.show();
        return dialog;
    }

    @Override
    protected float setDialogWith() {
        return 1f;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_currency_bottom;
    }

    @Override
    protected void initView() {
        super.initView();

        mTvFirst = findViewById(R.id.tv_first);

        mTvSecond = findViewById(R.id.tv_second);
        // The cancel id comes from com.ixvavel.xjj.R while the options use the app R; onClick
        // matches each one against the same class.
        mIvCancel = findViewById(com.ixvavel.xjj.R.id.iv_cancel);


    }

    @Override
    protected void initDatas() {
        super.initDatas();
        //数据初始
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        mTvFirst.setOnClickListener(this);
        mTvSecond.setOnClickListener(this);
        mIvCancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.tv_first) {
            dismiss();
            if (null != onClickCallback) onClickCallback.onClickType(1);
        } else if (id == R.id.tv_second) {
            dismiss();
            if (null != onClickCallback) onClickCallback.onClickType(2);
        } else if (id == com.ixvavel.xjj.R.id.iv_cancel) {
            dismiss();
            // Cancel reports 17, not the next number after 2, so a callback that switches on type
            // must check for 17 to handle it.
            if (null != onClickCallback) onClickCallback.onClickType(17);
        }
    }

    @Override
    protected boolean isBottomPop(){
        return true;
    }

    public CurrencyBottomDialog setOnBgDismiss(){

        setCanceledOnTouchOutside(false);
        return this;
    }


    /**
     * Disables outside-touch cancellation and clears mOnKeyDown in one call.
     */
    public CurrencyBottomDialog setOnDismiss(){
        mOnKeyDown = false;
        setCanceledOnTouchOutside(false);
        return this;
    }


    public CurrencyBottomDialog setOnKeyDownDismiss(){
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
        // Null or empty text is replaced with an empty string, which clears the view.
        if(TextUtils.isEmpty(msg)){
            msg = "";
        }

        tv.setText(msg);
    }

    public CurrencyBottomDialog setFirstText(String msg){
        setText(mTvFirst, msg);

        return this;
    }

    public CurrencyBottomDialog setSecondText(String msg){
        setText(mTvSecond, msg);

        return this;
    }

    /**
     * true shows and false hides the first option through ViewUtils; setFirstHideView does the
     * same as passing false.
     */
    public CurrencyBottomDialog setFirstIsShowView(boolean isShow){
        if (isShow) {
            ViewUtils.show(mTvFirst);
        } else {
            ViewUtils.hide(mTvFirst);
        }
        return this;
    }

    public CurrencyBottomDialog setSecondIsShowView(boolean isShow){
        if (isShow) {
            ViewUtils.show(mTvSecond);
        } else {
            ViewUtils.hide(mTvSecond);
        }
        return this;
    }

    public CurrencyBottomDialog setFirstHideView(){
        ViewUtils.hide(mTvFirst);
        return this;
    }

    public CurrencyBottomDialog setSecondHideView(){
        ViewUtils.hide(mTvSecond);
        return this;
    }

    /**
     * Single-option form: fills the first option and sets the second to GONE without a null check,
     * so initView must have run.
     */
    public CurrencyBottomDialog setText(String msg){
        setText(mTvFirst, msg);
        mTvSecond.setVisibility(View.GONE);

        return this;
    }

    private void setTextColor(TextView tv,int textColor){

        if(null == mContext || null == tv){
            return;
        }
        // textColor is a colour resource id resolved through mContext, not an ARGB value.
        tv.setTextColor(ContextCompat.getColor(mContext,textColor));
    }

    private void setTextColor(TextView tv,String textColor){

        if(null == mContext || null == tv){
            return;
        }
        // A string such as "#FF5500" is parsed; one that Color.parseColor cannot read throws
        // IllegalArgumentException.
        tv.setTextColor(Color.parseColor(textColor));
    }

    public CurrencyBottomDialog setCancelColor(int color){
        setTextColor(mIvCancel,color);
        return this;
    }

    public CurrencyBottomDialog setCancelColor(String color){
        setTextColor(mIvCancel,color);
        return this;
    }

    /**
     * Changes the cancel view's text; null or empty text clears it.
     */
    public CurrencyBottomDialog setCancelText(String msg){
            setText(mIvCancel,msg);
        return this;
    }


    public CurrencyBottomDialog setFirstTextColor(int color){
        setTextColor(mTvFirst,color);
        return this;
    }

    public CurrencyBottomDialog setFirstTextColor(String color){
        setTextColor(mTvFirst,color);
        return this;
    }

    public CurrencyBottomDialog setSecondTextColor(int color){
        setTextColor(mTvSecond,color);
        return this;
    }

    public CurrencyBottomDialog setSecondTextColor(String color){
        setTextColor(mTvSecond,color);
        return this;
    }

    /**
     * Sets both option texts without touching visibility, so an option hidden earlier stays
     * hidden.
     */
    public CurrencyBottomDialog setText(String msg1,String msg2){
        setText(mTvFirst, msg1);
        setText(mTvSecond, msg2);

        return this;
    }

    public CurrencyBottomDialog setTextColor(int textColor1,int textColor2){
        setTextColor(mTvFirst, textColor1);
        setTextColor(mTvSecond, textColor2);

        return this;
    }

    public CurrencyBottomDialog setTextColor(String textColor1,String textColor2){
        setTextColor(mTvFirst, textColor1);
        setTextColor(mTvSecond, textColor2);

        return this;
    }
}
