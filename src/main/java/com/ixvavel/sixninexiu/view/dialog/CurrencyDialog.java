/*
 * Builds a two-button confirm/cancel dialog with a title, set up through chained setters that each
 * return the same instance. A static create() builds and shows the dialog, and callers then style
 * its title and buttons; every setter shares the views looked up in initView(). A tap on either
 * button dismisses the dialog and reports 1 for cancel or 2 for confirm through onClickCallback.
 * The width fraction and back-key behaviour go to the base class through setDialogWith() and
 * setOnKeyDown().
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

/**
 * 通用弹窗
 */
public class CurrencyDialog extends BaseDialog implements View.OnClickListener {
    private TextView mTvTitle;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private View     mTitleBottomView;

    /**
     * Returned from setDialogWith(); stays 0.75 unless the two-argument constructor supplies
     * another value.
     */
    private float mDialogWith = 0.75f;
    /**
     * Returned from setOnKeyDown(); setOnDismiss() and setOnKeyDownDismiss() clear it, and nothing
     * sets it back to true.
     */
    private boolean mOnKeyDown = true;
    private View mVerticalLineView;
    private Context mContext;

    private CurrencyDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }
    private CurrencyDialog(@NonNull Context context,float dialogWith) {
        super(context);
        mContext = context;
        mDialogWith = dialogWith;
    }

    /**
     * Calls show() before returning, so every chained setter acts on a dialog that is already on
     * screen.
     */
    public static CurrencyDialog create(Context context) {
        CurrencyDialog dialog = new CurrencyDialog(context);
        dialog.show();
        return dialog;
    }

    public static CurrencyDialog create(Context context,float dialogWidth) {
        CurrencyDialog dialog = new CurrencyDialog(context,dialogWidth);
        dialog.show();
        return dialog;
    }

    /**
     * A null context or view makes this helper, like the other private helpers, return without
     * changing anything; res is a drawable resource id.
     */
    private void setTextBackground(TextView textView,int res){
        if(mContext == null || textView == null) return;
        textView.setBackground(ContextCompat.getDrawable(mContext,res));
    }

    private void setTextColor(TextView textView,int res) {
        if(mContext == null || textView == null) return;
        textView.setTextColor(ContextCompat.getColor(mContext,res));
    }

    /**
     * Accepts any string Color.parseColor understands, such as "#333333"; a string it cannot parse
     * throws IllegalArgumentException.
     */
    private void setTextColor(TextView textView,String color) {
        if(mContext == null || textView == null) return;
        textView.setTextColor(Color.parseColor(color));
    }

    /**
     * An empty or null string clears the view's text. Whichever view is set, a layout pass is then
     * posted on the title, so it runs after the title has measured its lines.
     */
    private void setText(TextView textView,String str) {
        if(textView == null) return;
        textView.setText(TextUtils.isEmpty(str)?"":str);
        mTvTitle.post(() -> {
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvTitle.getLayoutParams();
            ViewGroup.MarginLayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) mTitleBottomView.getLayoutParams();
            // Only a wrapped title changes anything: the title's top margin becomes 24dp, the line
            // below it gets 17dp, and the confirm text turns color_333333 in normal weight; a
            // one-line title keeps the layout's margins.
            if(mTvTitle.getLineCount()>1){//多行文字的时候
                layoutParams.topMargin = ViewFitterUtilKt.dpToPx(mContext,24);
                mTvConfirm.setTextColor(ContextCompat.getColor(mContext,R.color.color_333333));
                mTvConfirm.setTypeface(null, Typeface.NORMAL);
                layoutParams1.topMargin = ViewFitterUtilKt.dpToPx(mContext,17);
            }
            // Writing the params back makes the new margins take effect.
            mTvTitle.setLayoutParams(layoutParams);
            mTitleBottomView.setLayoutParams(layoutParams1);
        });
    }

    /**
     * Sets the cancel text first, then the confirm text; each call posts its own title layout
     * pass.
     */
    public CurrencyDialog setText(String cancelText,String currencyText) {
        setText(mTvCancel,cancelText);
        setText(mTvConfirm,currencyText);
        return this;
    }

    public CurrencyDialog setTitleText(String titleText) {
        setText(mTvTitle,titleText);
        return this;
    }

    /**
     * Both arguments are color resource ids with confirm first, unlike setText(), which takes
     * cancel first.
     */
    public CurrencyDialog setTextColor(int confirmRes,int cancelRes) {
        setTextColor(mTvConfirm,confirmRes);
        setTextColor(mTvCancel,cancelRes);
        return this;
    }

    public CurrencyDialog setTextColor(String confirmRes,String cancelRes) {
        setTextColor(mTvConfirm,confirmRes);
        setTextColor(mTvCancel,cancelRes);
        return this;
    }
    public CurrencyDialog setTitleColor(String titleRes) {
        setTextColor(mTvTitle, titleRes);
        return this;
    }
    public CurrencyDialog setTitleColor(int titleRes) {
        setTextColor(mTvTitle,titleRes);
        return this;
    }

    /**
     * Applies fixed drawables: red_bt_03 behind cancel and white_bt_01 behind confirm.
     */
    public CurrencyDialog setTextBgColor(){
        setTextBackground(mTvCancel,R.drawable.red_bt_03);
        setTextBackground(mTvConfirm,R.drawable.white_bt_01);
        return this;
    }

    public CurrencyDialog setCurrencyText(String confirmText) {
        setText(mTvConfirm,confirmText);
        return this;
    }

    public CurrencyDialog setCancelText(String cancelText) {
        setText(mTvCancel,cancelText);
        return this;
    }

    public CurrencyDialog setLeftNormalStyle(){
        mTvCancel.setTypeface(null, Typeface.NORMAL);
        return this;
    }

    public CurrencyDialog setTitleNormalStyle(){
        mTvTitle.setTypeface(null, Typeface.NORMAL);
        return this;
    }

    /**
     * Hides the cancel button and its divider, then gives confirm weight 1 and MATCH_PARENT width
     * so it fills the row alone.
     */
    public CurrencyDialog goneCancelBt(){
        ViewUtils.gone(mTvCancel);
        ViewUtils.gone(mVerticalLineView);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvConfirm.getLayoutParams();
        layoutParams.horizontalWeight = 1;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mTvConfirm.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Makes the dialog ignore outside touches and also clears the back-key flag passed to the base
     * class.
     */
    public CurrencyDialog setOnDismiss(){
        mOnKeyDown = false;
        setCanceledOnTouchOutside(false);
        return this;
    }

    public CurrencyDialog setOnBgDismiss(){
        setCanceledOnTouchOutside(false);
        return this;
    }

    public CurrencyDialog setOnKeyDownDismiss(){
        mOnKeyDown = false;
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_currency;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle = findViewById(R.id.tv_title);
        // The cancel and confirm ids come from com.ixvavel.xjj.R. onClick() switches on the same
        // ids, so both places must change together.
        mTvCancel = findViewById(com.ixvavel.xjj.R.id.tv_cancel);
        mTvConfirm = findViewById(com.ixvavel.xjj.R.id.tv_confirm);
        mTitleBottomView = findViewById(R.id.title_bottom_line);
        mVerticalLineView = findViewById(R.id.dialog_common_vertical_line);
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
    protected float setDialogWith() {
        return mDialogWith;
    }

    @Override
    protected boolean setOnKeyDown() {
        return mOnKeyDown;
    }

    @Override
    public void onClick(View v) {
        // Each branch dismisses first and then reports its code; taps on views other than the two
        // buttons are ignored.
        switch (v.getId()){
            case com.ixvavel.xjj.R.id.tv_cancel:
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onClickType(1);
                }
                break;
            case com.ixvavel.xjj.R.id.tv_confirm:
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onClickType(2);
                }
                break;
        }
    }
}
