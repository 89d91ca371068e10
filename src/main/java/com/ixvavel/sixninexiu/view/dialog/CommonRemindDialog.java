/*
 * Shows a reminder dialog from the dialog_common_remind layout, with a title, cancel and confirm
 * views, and a divider view, line_v. The create methods build it and call show before returning.
 * The fluent setters then change texts, colours, title size and backgrounds on the shown dialog.
 * BaseDialog calls getContentView, initView and initEvents, and it reads setDialogWith and
 * setOnKeyDown. Each button dismisses the dialog and then sends 1 for cancel or 2 for confirm to
 * onClickCallback; DefaultCallback narrows that to the type-1 case.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;

public class CommonRemindDialog extends BaseDialog implements View.OnClickListener{

    private Context mContext;
    private TextView mTvTitle,mTvCancel,mTvConfirm;
    /**
     * Divider between the two buttons; setCurrencyText hides it together with cancel.
     */
    private View line_v;
    /**
     * Width factor for BaseDialog: 0.75 by default, or the value passed to create(context,
     * dialogWith).
     */
    private float mDialogWith = 0.75f;
    private boolean mOnKeyDown = true;

    private CommonRemindDialog(@NonNull Context context) {
        super(context);

        mContext  = context;

    }

    private CommonRemindDialog(@NonNull Context context, float dialogWith) {
        super(context);
        mContext  = context;
        this.mDialogWith = dialogWith;
    }

    public static CommonRemindDialog create(Context context){
        CommonRemindDialog  dialog = new CommonRemindDialog(context);
        dialog.show();
        return dialog;
    }

    public static CommonRemindDialog create(Context context,float dialogWith){
        CommonRemindDialog  dialog = new CommonRemindDialog(context,dialogWith);
        dialog.show();
        return dialog;
    }

    @Override
    protected float setDialogWith() {
        return mDialogWith;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_common_remind;
    }

    @Override
    protected void initView() {
        super.initView();

        mTvTitle = findViewById(R.id.tv_title);

        // These two ids come from com.ixvavel.xjj.R, while the title and divider use the app R;
        // onClick must test these same ids.
        mTvCancel = findViewById(com.ixvavel.xjj.R.id.tv_cancel);
        mTvConfirm = findViewById(com.ixvavel.xjj.R.id.tv_confirm);
         line_v = findViewById(R.id.line_v);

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
            // The callback is reached only after dismiss has been requested, and it is skipped
            // when no callback is set.
            dismiss();
            if (null != onClickCallback) onClickCallback.onClickType(1);
        } else if (id == com.ixvavel.xjj.R.id.tv_confirm) {
            dismiss();
            if (null != onClickCallback) onClickCallback.onClickType(2);
        }
    }

    public CommonRemindDialog setOnBgDismiss(){

        setCanceledOnTouchOutside(false);
        return this;
    }


    /**
     * Disables outside-touch cancellation and clears mOnKeyDown, which BaseDialog reads back
     * through setOnKeyDown.
     */
    public CommonRemindDialog setOnDismiss(){
        mOnKeyDown = false;
        setCanceledOnTouchOutside(false);
        return this;
    }


    /**
     * Clears mOnKeyDown only and leaves outside-touch cancellation at its current setting.
     */
    public CommonRemindDialog setOnKeyDownDismiss(){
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
        // Null or empty text clears the view rather than leaving the layout text in place.
        if(TextUtils.isEmpty(msg)){
            msg = "";
        }

        tv.setText(msg);
    }

    private void setTextColor(TextView tv,int textColor){

        if(null == mContext || null == tv){
            return;
        }
        tv.setTextColor(ContextCompat.getColor(mContext,textColor));
    }

    private void setTextColor(TextView tv,String textColor){

        if(null == mContext || null == tv){
            return;
        }
        // A string such as "#333333" is accepted; one that Color.parseColor cannot read throws
        // IllegalArgumentException.
        tv.setTextColor(Color.parseColor(textColor));
    }

    private void setTextBackground(TextView tv,int background){

        if(null == mContext || null == tv){
            return;
        }
        tv.setBackground(ContextCompat.getDrawable(mContext,background));

    }

    /**
     * size is in scaled pixels, so 16 gives 16sp, which Android also multiplies by the user's font
     * scale. Nothing happens when mContext or the title view is null.
     */
    public CommonRemindDialog setTitleSize(int size) {
        //设置标题
        if (mContext != null && mTvTitle != null) {
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        return this;
    }

    public CommonRemindDialog setText(String cancelText, String confirmText){

        setText(mTvCancel, cancelText);
        setText(mTvConfirm, confirmText);

        return this;
    }

    public CommonRemindDialog setCancelText(String msg){
        setText(mTvCancel, msg);
        return this;
    }

    /**
     * Turns the dialog into a one-button notice: confirm gets the text, and both cancel and the
     * divider go GONE. Neither view is null-checked, so initView must already have run.
     */
    public CommonRemindDialog setCurrencyText(String msg){
        setText(mTvConfirm, msg);
        mTvCancel.setVisibility(View.GONE);
        line_v.setVisibility(View.GONE);
        return this;
    }


    public CommonRemindDialog setTitleText(String msg){
        //设置标题
        setText(mTvTitle, msg);
        return this;
    }

    public CommonRemindDialog setTitleColor(int color){
        //设置标题
        setTextColor(mTvTitle, color);
        return this;
    }

    public CommonRemindDialog setTitleColor(String color){
        //设置标题
        setTextColor(mTvTitle, color);
        return this;
    }

    public CommonRemindDialog setTextColor(int cancleTextColor, int confirmTextColor){
        setTextColor(mTvCancel, cancleTextColor);
        setTextColor(mTvConfirm, confirmTextColor);
        return this;
    }

    public CommonRemindDialog setTextColor(String cancleTextColor, String confirmTextColor){
        setTextColor(mTvCancel, cancleTextColor);
        setTextColor(mTvConfirm, confirmTextColor);
        return this;
    }

    /**
     * Fixed drawables: red_bt_03 for cancel and white_bt_01 for confirm.
     */
    public CommonRemindDialog setTextBgColor(){

        setTextBackground(mTvCancel, R.drawable.red_bt_03);
        setTextBackground(mTvConfirm, R.drawable.white_bt_01);

        return this;
    }

    /**
     * Callback that only cares about the left (cancel-position) button, type 1.
     */
    public abstract static class DefaultCallback implements OnClickCallback {
        @Override
        public void onClickType(int type) {
            if (type == 1) {
                onDefCallback();
            }
        }

        /**
         * Called only for type 1, which onClick sends after the cancel view is tapped; confirm
         * taps, type 2, reach no method here.
         */
        public abstract void onDefCallback();
    }
}
