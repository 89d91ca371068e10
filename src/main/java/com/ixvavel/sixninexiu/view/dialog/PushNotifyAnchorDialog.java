/*
 * Shows a non-cancelable prompt asking the user to allow push notifications, sized from the screen
 * width read once in the constructor. initView scales the root layout and three icons to that
 * width, sets margins on two layouts, and finds the two buttons that initEvents then wires.
 * Declining only dismisses; agreeing opens the push settings through BadgeRouter and then
 * dismisses.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.push.BadgeRouter;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class PushNotifyAnchorDialog extends BaseDialog implements View.OnClickListener {
    private TextView disagreeBtn;
    private TextView agreeBtn;
    private Context mContext;
    private int screenWidth = 0;

    public PushNotifyAnchorDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // A null context falls back to the application context so screenWidth can still be read;
        // the superclass still receives the original argument.
        if (mContext == null) {
            mContext = AppGlobals.appContext;
        }
        screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected float setDialogWith() {
        return 0.75f;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_push_notice_authority;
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
        disagreeBtn.setOnClickListener(this);
        agreeBtn.setOnClickListener(this);
        setCancelable(false);
    }

    @Override
    protected void initView() {
        super.initView();
        RelativeLayout rlRoot = findViewById(R.id.rl_root);
        // Root width is 75% of the screen and its height 1.07 times that width. On a 1080 px
        // screen that is 810 by 866 px, since each int cast truncates.
        ViewFitterUtilKt.setFitWidth(rlRoot, () -> {
            return (int) (screenWidth * 0.75);
        }, integer -> {
            return (int) (integer * 1.07);
        });
        ImageView ivLeftIocn = findViewById(R.id.iv_left_icon);
        // Each icon is square with a side of 13.3% of the screen width, for example 143 px on a
        // 1080 px screen.
        ViewFitterUtilKt.setFitWidth(ivLeftIocn, () -> {
            return (int) (screenWidth * 0.133);
        }, integer -> {
            return integer * 1;
        });
        ImageView ivCenterIcon = findViewById(R.id.iv_center_icon);
        ViewFitterUtilKt.setFitWidth(ivCenterIcon, () -> {
            return (int) (screenWidth * 0.133);
        }, integer -> {
            return integer * 1;
        });
        ImageView ivRightIcon = findViewById(R.id.iv_right_icon);
        ViewFitterUtilKt.setFitWidth(ivRightIcon, () -> {
            return (int) (screenWidth * 0.133);
        }, integer -> {
            return integer * 1;
        });

        LinearLayout lyHead = findViewById(R.id.ly_head);
        // lyHead gets two setMargin calls, selector 1 with fraction 0.0416 and selector 0 with
        // fraction 0.336. lyCenter below repeats the 1 and 0.0416 pair, so the two layouts share
        // that setting.
        ViewFitterUtilKt.setMargin(lyHead, 1, getSetmargin(screenWidth, 0.0416));
        ViewFitterUtilKt.setMargin(lyHead, 0, getSetmargin(screenWidth, 0.336));

        RoundLinearLayout lyCenter = findViewById(R.id.ly_center);
        ViewFitterUtilKt.setMargin(lyCenter, 1, getSetmargin(screenWidth, 0.0416));
        // The buttons are found last, but still inside initView, which must finish before
        // initEvents dereferences them.
        disagreeBtn = (TextView) findViewById(R.id.dialog_btn_disagree);
        agreeBtn = (TextView) findViewById(R.id.dialog_btn_agree);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_disagree:
                dismiss();
                break;
            case R.id.dialog_btn_agree:
                if (mContext != null) {
                    // Settings open only when a context exists; the dialog is dismissed either
                    // way.
                    BadgeRouter.openPushSettings(mContext);
                }
                dismiss();
                break;
        }
    }

    @NotNull
    private Function1<? super LinearLayout, Integer> getSetmargin(int min, double per) {
        return new PushNotifyAnchorHeightFunction(this, min, per);
    }
}
