package com.ixvavel.sixninexiu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;

/**
 * Base for the app's dialogs. onCreate sets the layout of getContentView, sizes and places the
 * window from the set* / is* hooks, passes it to getWindows, then runs initView, initDatas and
 * initEvents in that order. Subclasses overriding initEvents must call super to keep the
 * outside-touch, back-key and dismiss handling.
 */
public abstract class BaseDialog extends Dialog implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener {

    public static final String TAG = "BaseDialog";

    protected OnClickCallback onClickCallback;

    protected OnContentTypeClickListener onContentTypeClickCallback;

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.CustomBgTransparentDialog);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            float widthPercent = setDialogWith();
            params.width = widthPercent > 0
                    ? (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthPercent)
                    : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.dimAmount = setBackgroundDimAlpha();
            params.gravity = (isBottomPop() || isBottom()) && !isCenter() ? Gravity.BOTTOM : Gravity.CENTER;
            params.y = setWindowY();
            window.setAttributes(params);
            if (isBottomPop()) {
                window.setWindowAnimations(R.style.bottomAnimation);
            }
            getWindows(window);
        }
        initView();
        initDatas();
        initEvents();
    }

    protected abstract int getContentView();

    /** Last look at the window after the base has sized and placed it. */
    protected void getWindows(Window window) {
    }

    protected void initView() {
    }

    protected void initDatas() {
    }

    protected void initEvents() {
        setCanceledOnTouchOutside(setOnBackgroundDismiss());
        setOnKeyListener(this);
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consuming back (setOnKeyDown false) keeps it from closing the dialog.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            return !setOnKeyDown();
        }
        return false;
    }

    /** Window width as a fraction of the screen width (a bottom window spans it); 0 or less wraps the content. */
    protected float setDialogWith() {
        return (isBottomPop() || isBottom()) && !isCenter() ? 1f : 0.8f;
    }

    /** Dim behind the window, 0 (none) to 1 (black). */
    protected float setBackgroundDimAlpha() {
        return 0.6f;
    }

    /** Whether touching outside the window closes it. */
    protected boolean setOnBackgroundDismiss() {
        return true;
    }

    /** Whether back closes the dialog. */
    protected boolean setOnKeyDown() {
        return true;
    }

    /** At the bottom, sliding in and out. */
    protected boolean isBottomPop() {
        return false;
    }

    /** At the bottom, without animation. */
    protected boolean isBottom() {
        return false;
    }

    /** Centred even when a bottom hook says otherwise. */
    protected boolean isCenter() {
        return false;
    }

    /** Offset of the window from its gravity edge, in px. */
    protected int setWindowY() {
        return 0;
    }

    public BaseDialog setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
        return this;
    }

    public BaseDialog setOnContentTypeClickCallback(OnContentTypeClickListener onContentTypeClickCallback) {
        this.onContentTypeClickCallback = onContentTypeClickCallback;
        return this;
    }

    public interface OnClickCallback {
        void onClickType(int type);
    }

    public interface OnContentTypeClickListener {
        void onContentTypeClick(int type, Object content);
    }
}
