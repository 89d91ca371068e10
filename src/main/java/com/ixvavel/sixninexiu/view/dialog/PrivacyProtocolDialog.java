/*
 * Shows a non-cancelable dialog asking the user to accept the registration agreement and privacy
 * policy, with both titles inside the agreement text turned into links. initView finds the buttons
 * and builds the linked text, initEvents wires the buttons, and every button choice ends by
 * dismissing. Agreeing calls the optional AgreeListener and stores acceptance in AppConfig;
 * disagreeing opens a PersonalRightsDialog whose agree callback refers back to this dialog.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.AppConfig;

public class PrivacyProtocolDialog extends BaseDialog implements View.OnClickListener {


    private TextView                disagreeBtn;
    private TextView                agreeBtn;
    AgreeListener                   onAgreeListenter;
    Context mContext;
    public interface AgreeListener {
        void onAgree();
    }

    public PrivacyProtocolDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Builds the link span for one title: type 1 marks the registration agreement and type 2 the
     * privacy policy, and PrivacyLinkSpan receives that value along with this dialog.
     */
    private ClickableSpan getClickSpan(final int type) {
        return new PrivacyLinkSpan(this, type);
    }

    @Override
    protected float setDialogWith() {
        return 0.75f;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_privacy_protocol;
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }


    @Override
    protected void initEvents() {
        super.initEvents();
        // Relies on initView having already assigned both buttons.
        disagreeBtn.setOnClickListener(this);
        agreeBtn.setOnClickListener(this);
        // With cancel turned off, neither the back key nor a touch outside closes the dialog, so
        // one of the two buttons must be used.
        setCancelable(false);
    }


    @Override
    protected void initView() {
        super.initView();
        disagreeBtn = (TextView) findViewById(R.id.dialog_btn_disagree);
        agreeBtn = (TextView) findViewById(R.id.dialog_btn_agree);
        TextView content = (TextView) findViewById(R.id.tv_privacy_protocol_content);

        String agreeContent = mContext.getResources().getString(R.string.user_agreement);
        // The span below covers 8 characters from this index, which is the length of the searched
        // literal including its brackets. Both titles must occur in the agreement text for the
        // span ranges to be valid.
        int ind1 = agreeContent.indexOf("《用户注册协议》");
        String privacyName = "《" + getContext().getString(R.string.user_privacy_policy) + "》";
        int ind3 = agreeContent.indexOf(privacyName);

        SpannableStringBuilder builder = new SpannableStringBuilder(agreeContent);
        builder.setSpan(getClickSpan(1), ind1, ind1 + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(getClickSpan(2), ind3, ind3 + privacyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        content.setText(builder);
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the links
        // do not respond.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_btn_disagree:
                if (mContext != null) {
                    PersonalRightsDialog dialog = new PersonalRightsDialog(mContext);
                    dialog.setOnAgreeListenter(new PrivacyAgreeCallback(this));
                    dialog.show();
                }
                // This dialog closes even when mContext is null and no follow-up dialog was shown.
                dismiss();
                break;
            case R.id.dialog_btn_agree:
                if (onAgreeListenter != null) {
                    // The listener runs before the flag is stored, so it still sees the earlier
                    // AppConfig value if it reads it.
                    onAgreeListenter.onAgree();
                }
                AppConfig.getInstance().setPrivacyProtoclAgree(true);
                dismiss();
                break;
        }
    }

    /**
     * 设置同意按钮回调监听
     */
    public void setOnAgreeListenter(AgreeListener onAgreeListenter) {
        this.onAgreeListenter = onAgreeListenter;
    }
}
