/*
 * Shows a non-cancelable push-notification prompt with a close icon and an open button. The
 * constructor falls back to the application context when given null and reads the screen width.
 * initView finds the two views and initEvents wires them to onClick. Closing only dismisses, while
 * the open button goes to the push settings through BadgeRouter before dismissing.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.push.BadgeRouter;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.ixvavel.xjj.R;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class PushNotifyDialog extends BaseDialog implements View.OnClickListener {
    private ImageView   closeIv;
    private RoundTextView openTv;
    private Context     mContext;
    private int screenWidth;

    public PushNotifyDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        screenWidth = 0;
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
        // The layout and open button come from com.ixvavel.sixninexiu.R, while the close icon uses
        // the imported com.ixvavel.xjj.R. Each id in onClick must match the R class used in its
        // findViewById.
        return com.ixvavel.sixninexiu.R.layout.dialog_push_notice_authority_1;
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
        closeIv.setOnClickListener(this);
        openTv.setOnClickListener(this);
        // Cancel is off, so only the close icon or the open button can end the dialog.
        setCancelable(false);
    }

    @Override
    protected void initView() {
        super.initView();
        closeIv = findViewById(R.id.iv_close);
        openTv = findViewById(com.ixvavel.sixninexiu.R.id.tv_push_open);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A click from any other view matches neither branch and does nothing.
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == com.ixvavel.sixninexiu.R.id.tv_push_open) {
            // Settings open only with a context; the dialog closes either way.
            if (mContext != null) {
                BadgeRouter.openPushSettings(mContext);
            }
            dismiss();
        }
    }

    @NotNull
    private Function1<? super LinearLayout, Integer> getSetmargin(int min, double per) {
        return new PushNotifyHeightFunction(this, min, per);
    }
}
