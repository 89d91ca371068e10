/*
 * Base for bottom sheet dialogs built on BottomSheetDialogFragment: onCreateDialog inflates the
 * subclass layout, calls bindContentView, initViews and initEvents in that order, then sets the
 * content, the window attributes and the height. Subclasses change the result by overriding hooks:
 * height ratio (default 0.75 of screen height), soft input mode, outside-touch cancel, window
 * alpha, dim amount and back-key handling. The three listener setters return this so calls can be
 * chained, and they store the listeners in protected fields for subclasses to call.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixvavel.sixninexiu.R;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment implements
        DialogInterface.OnKeyListener {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;

    protected OnTypeClickListener typeListener;

    protected OnContentClickListener contentListener;
    protected OnContentTypeClickListener contentTypeListener;

    public BaseBottomSheetDialogFragment setOnTypeClickListener(OnTypeClickListener listener) {
        typeListener = listener;
        return this;
    }

    protected abstract int getLayoutId();

    protected abstract void bindContentView(View view);

    protected void initViews() {

    }

    protected void initEvents() {

    }

    /**
     * 初始化window 属性
     *
     * @param window window
     */
    protected void onWindowReady(Window window) {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //使用 BottomSheetDialog

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        //加载 dialog content layout
        View contentView = View.inflate(getContext(), getLayoutId(), null);
        // Binding and init run on the freshly inflated view before setContentView, so subclasses
        // can find its children but it has no parent yet.
        bindContentView(contentView);
        initViews();
        initEvents();
        //设置属性
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        // Key events reach onKey below, which decides what the back key does.
        dialog.setOnKeyListener(this);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        // Called even when the window is null, so overrides must handle null.
        onWindowReady(window);
        if (window != null) {
            // The default keeps the window's soft input mode; false sets ADJUST_NOTHING, so the
            // keyboard neither resizes nor pans the window.
            if (!isDefaultSoftInputMode()) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
            // The material library's sheet container is made transparent, so only the content
            // layout's own background is drawn.
            View bottomSheet = window.findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = getWindowAlpha();
            params.dimAmount = getDimAmount();
            window.setAttributes(params);
        }
        // Must follow setContentView: only then does contentView have layout params and a parent
        // to take the BottomSheetBehavior from. Example: a 1920 px screen with ratio 0.75 gives
        // 1440 px, used as both the content height and the peek height, so the collapsed sheet
        // already shows all of it.
        if (getHeightRatio() != 0) {
            int height = (int) (getResources().getDisplayMetrics().heightPixels * getHeightRatio());
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.height = height;
            contentView.setLayoutParams(layoutParams);
            BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
            behavior.setPeekHeight(height);
        }
        return dialog;
    }

    /**
     * 返回0-1之间的高度值
     * 例子：手机高度为1920，返回值为 0.75F,则弹窗高度为 1920*0.75
     * 返回0时不修改高度
     *
     * @return 返回0-1之间的高度值
     */
    protected float getHeightRatio() {
        return 0.75F;
    }

    /**
     * 是否使用默认的键盘弹出模式，
     * false：键盘弹出时不调整窗口
     *
     * @return true:
     */
    protected boolean isDefaultSoftInputMode() {
        return true;
    }

    /**
     * 设置弹窗外部是否可以点击
     *
     * @return here edit default return value is true;
     */
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * window 透明度
     *
     * @return here edit default return alpha is 1;
     */
    protected float getWindowAlpha() {
        return 1f;
    }

    /**
     * 背景昏暗度
     */
    protected float getDimAmount() {
        return 0.4f;
    }

    protected boolean setOnKeyDown() {
        return true;
    }

    protected void onDialogDismissed(DialogInterface dialog) {

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    // Only back-key ACTION_DOWN is handled; returning true consumes it, so the
                    // default setOnKeyDown of true lets back close the dialog as usual, while
                    // false blocks it.
                    return !setOnKeyDown();
                default:
                    break;
            }
        }
        return false;
    }

    public interface OnTypeClickListener {
        void onClickType(int type);
    }

    public BaseBottomSheetDialogFragment setOnContentClickListener(OnContentClickListener listener) {
        contentListener = listener;
        return this;
    }

    public interface OnContentClickListener {
        void onContentClick(String content);
    }

    public BaseBottomSheetDialogFragment setOnContentTypeClickListener(OnContentTypeClickListener listener) {
        contentTypeListener = listener;
        return this;
    }

    public interface OnContentTypeClickListener {
        void onContentTypeClick(int type, Object content);
    }
}
