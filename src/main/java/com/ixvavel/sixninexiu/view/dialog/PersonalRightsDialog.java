/*
 * Centered, 75%-wide privacy consent prompt that cannot be cancelled, so the user must pick one of
 * its two buttons. Disagree stores refusal in AppConfig. If the dialog was shown from a
 * PermissionPromptActivity that is not finishing, it also opens LoginEntryActivity and finishes
 * that activity. Agree first notifies the optional listener and then stores consent, and both
 * buttons dismiss the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PermissionPromptActivity;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;

public class PersonalRightsDialog extends BaseDialog implements View.OnClickListener{

    private TextView disagreeBtn;
    private TextView agreeBtn;
    private Context mContext;
    private OnAgreeListener onAgreeListenter;

    public PersonalRightsDialog(@androidx.annotation.NonNull Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    protected int getContentView() {
        return R.layout.dialog_personal_rights;
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (window != null)
            window.setGravity(Gravity.CENTER);
    }

    @Override
    protected float setDialogWith() {
        return 0.75f;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        disagreeBtn.setOnClickListener(this);
        agreeBtn.setOnClickListener(this);
        // Back presses and outside taps no longer close the dialog, so every result passes through
        // onClick.
        setCancelable(false);
    }

    @Override
    protected void initView() {
        super.initView();
        disagreeBtn = findViewById(R.id.dialog_btn_disagree);
        agreeBtn = findViewById(R.id.dialog_btn_agree);
        TextView mTextView = (TextView)findViewById(R.id.tv_privacy_protocol_content);
        SpannableStringBuilder builder = new SpannableStringBuilder("为了保障您的个人权益，不同意\n您可能无法在本软件中获得\n最佳直播体验");
        // Character offsets into the builder text, with end exclusive. The two newlines sit at
        // indexes 14 and 27, so 28 to 34 colors the whole last line, which ends at length 34.
        int start = 28,end = 34;
        builder.setSpan( new ForegroundColorSpan(Color.parseColor("#FF435E")),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(builder);
        disagreeBtn.setText("下次再说");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_btn_disagree:
                AppConfig.getInstance().setPrivacyProtoclAgree(false);
                // The instanceof check also fails for null, and a host that is already finishing
                // is not asked to start or finish again.
                if(mContext != null && mContext instanceof PermissionPromptActivity) {
                    if(!((Activity)mContext).isFinishing()){
                        Intent intent = new Intent(mContext, LoginEntryActivity.class);
                        mContext.startActivity(intent);
                        ((Activity)mContext).finish();
                    }
                }
                dismiss();
                break;
            case R.id.dialog_btn_agree:
                // The listener runs before consent is saved, so during onAgree AppConfig still
                // holds the previous value.
                if(onAgreeListenter != null){
                    onAgreeListenter.onAgree();
                }
                AppConfig.getInstance().setPrivacyProtoclAgree(true);
                dismiss();
                break;
        }
    }

    /**
     * Empty body with no super call, so the inherited onDismiss code does not run for this dialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    public interface OnAgreeListener{
        public void onAgree();
    }

    /**
     * Optional; when it is not set, agreeing only records consent.
     */
    public void setOnAgreeListenter(OnAgreeListener onAgreeListenter) {
        this.onAgreeListenter = onAgreeListenter;
    }
}
