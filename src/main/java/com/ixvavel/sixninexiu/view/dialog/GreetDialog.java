/*
 * Full-width bottom dialog that shows one person's nickname and avatar and offers a greet action,
 * a help tip and closing. The factory stores the context and person data. The base dialog's hooks
 * then bind views, fill them and attach this class as the single click handler. A greet tap asks
 * ZalvoTiaRequestApi for that uid's accept-message state and passes the answer to
 * GreetResultHandler, which holds this dialog. Dismissing closes any child say-hello settings
 * dialog as well.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.view.popwindow.TipsPopWindow;

public class GreetDialog extends BaseDialog implements View.OnClickListener {
    /**
     * 数据
     */
    PersonalInfoBean mPersonalInfo;
    /**
     * Set to true just before the greet request starts. This class never clears it, so later greet
     * taps return early until something else resets it.
     */
    boolean mIsLoadOut;

    /**
     * 视图相关
     */
    private ImageView mIvHead;
    private TextView mTvName;
    private FrameLayout mFlGreet;
    /**
     * Optional child dialog. dismiss closes it if it is showing and drops the reference.
     */
    SayHelloSettingDialog sayHelloSettingDialog;
    private ImageView mIvHelp;
    private ImageView mIvClose;
    private RelativeLayout mRlTop;

    Context mContext;

    private GreetDialog(@NonNull Context context, PersonalInfoBean personalInfo) {
        super(context);
        mContext = context;
        mPersonalInfo = personalInfo;
    }

    /**
     * The constructor is private, so instances come only from here. A null personalInfo is allowed
     * and leaves the views unfilled.
     */
    public static GreetDialog create(Context context, PersonalInfoBean personalInfo) {
        return new GreetDialog(context, personalInfo);
    }

    @Override
    protected float setDialogWith() {
        return 1f;
    }

    @Override
    protected boolean isBottomPop() {
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_greet;
    }

    @Override
    protected void initDatas() {
        // Reads mTvName and mIvHead, so initView must have assigned them first. When mPersonalInfo
        // is null the layout's own text and image stay as they are.
        super.initDatas();

        if (mPersonalInfo != null) {
            // A null or empty nickname becomes "", so earlier text never stays on screen.
            mTvName.setText(!TextUtils.isEmpty(mPersonalInfo.getNickname()) ? mPersonalInfo.getNickname() : "");
            ImageLoader.loadHeadImage(mContext, mPersonalInfo.getHeadimage120(), mIvHead);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mIvHelp.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mRlTop.setOnClickListener(this);
        mFlGreet.setOnClickListener(this);
    }

    private void sendGreetChat() {
        // Without person data or a context there is no uid to query, so the tap does nothing.
        if (mPersonalInfo == null || mContext == null)
            return;
        // 防止重复发送
        if (mIsLoadOut)
            return;
        mIsLoadOut = true;
        // The uid is read here. The request's result is delivered to GreetResultHandler, which
        // receives this dialog.
        ZalvoTiaRequestApi.getInstance().getAcceptMsgState(mPersonalInfo.getUid(), new GreetResultHandler(this));
    }

    private void showPopWindow() {
        // Any exception from building or showing the tip is only printed, so a failed tip never
        // closes or crashes the dialog.
        try {
            TipsPopWindow.create(mContext)
                    .setAnchorView(mIvHelp)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Closes this dialog first, then the child settings dialog, and nulls the child so a
        // second dismiss skips it.
        super.dismiss();
        if (sayHelloSettingDialog != null) {
            if (sayHelloSettingDialog.isShowing()) {
                sayHelloSettingDialog.dismiss();
            }
            sayHelloSettingDialog = null;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mIvHead = findViewById(R.id.iv_head);
        mTvName = findViewById(R.id.tv_name);
        mFlGreet = findViewById(R.id.fl_greet);
        mIvHelp = findViewById(R.id.iv_help);
        // The close button's id comes from the other R class, and the onClick case has to use the
        // same one.
        mIvClose = findViewById(com.ixvavel.xjj.R.id.iv_close);
        mRlTop = findViewById(R.id.rl_top);
    }

    @Override
    public void onClick(View v) {
        // Quick repeated taps are ignored before any branch runs, which also damps double greet
        // requests.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_help:
                showPopWindow();
                break;
            // A tap on the top area and a tap on the close button both only dismiss.
            case R.id.rl_top:
            case com.ixvavel.xjj.R.id.iv_close:
                dismiss();
                break;
            case R.id.fl_greet:
                sendGreetChat();
                break;
            default:
                break;
        }
    }
}
