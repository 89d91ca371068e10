/*
 * Base for bottom-sheet dialogs whose look and behaviour come from overridable hooks. onCreate
 * sets the subclass layout and passes the window to getWindows. It then clears the sheet
 * container's background, applies the alpha and dim hooks, makes the window full screen and sizes
 * the sheet to a fraction of the display height. Finally it calls initView, initDatas and
 * initEvents in that order. initEvents applies the outside-touch hook and installs onKey, which
 * asks setOnKeyDown whether back is handled. The three callback setters return the dialog so calls
 * can be chained.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixvavel.sixninexiu.R;

public abstract class BaseBottomSheetDialog extends BottomSheetDialog implements DialogInterface.OnKeyListener {

    protected ClickTypeCallback onClickCallback;

    protected ContentClickCallback onContentClickCallback;
    protected ContentTypeClickCallback onContentTypeClickCallback;

    public static final int SELECT_FIRST = 1;
    public static final int SELECT_SECOND = 2;
    public static final int SELECT_THIRD = 3;
    public static final int SELECT_FOURTH = 4;
    public static final int SELECT_FIFTH = 5;
    /**
     * Distinct int codes 1 to 6; SELECT_CANCEL (6) marks the cancel choice.
     */
    public static final int SELECT_CANCEL = 6;//取消


    public BaseBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public BaseBottomSheetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getContentView());

        Window window = getWindow();

        getWindows(window);

        if (window != null) {
            // design_bottom_sheet is the Material container that wraps the content. Clearing its
            // background leaves only the content layout's own background visible, and it is also
            // the view that setWindowHeight resizes.
            view = window.findViewById(R.id.design_bottom_sheet);
            view.setBackgroundColor(Color.TRANSPARENT);

            // These metrics feed setWindowHeight; reading them before the resize gives a real
            // heightPixels.
            metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            WindowManager.LayoutParams params = window.getAttributes();
            //设置窗口的透明度
            params.alpha = setWindowBackgroundAlpha();
            //设置窗口的黑度
            params.dimAmount = setBackgroundDimAlpha();

            window.setAttributes(params);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            // Sizing runs before initView, so subclasses start with the sheet already sized.
            setWindowHeight(setDialogHeight());
        }

        initView();

        initDatas();

        initEvents();
    }

    protected void onDismissDialog(DialogInterface dialog) {
    }

    protected void getWindows(Window window) {
    }

    protected void initView() {
    }

    protected void initDatas() {

    }

    /**
     * Subclasses overriding this must call super, or they lose outside-touch dismissal and back
     * handling.
     */
    protected void initEvents() {
        setCanceledOnTouchOutside(setOnBackgroundDismiss());
        setOnKeyListener(this);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    // With the default setOnKeyDown of true this returns false, so the dialog
                    // handles back normally and dismisses. A subclass returning false consumes the
                    // key, so back is ignored. Key-up events and other keys always return false.
                    return !setOnKeyDown();
            }
        }
        return false;
    }

    protected abstract int getContentView();

    /**
     * 是否点击外部消失
     */
    protected boolean setOnBackgroundDismiss() {
        return true;
    }

    /**
     * 是否允许监听back事件
     */
    protected boolean setOnKeyDown() {
        return true;
    }

    /**
     * 是否允许 手势拉动
     */
    protected boolean setIsSlide() {
        return true;
    }

    /**
     * 设置窗口背景透明度
     */
    protected float setWindowBackgroundAlpha() {
        return 1f;
    }

    /**
     * 设置窗口背景的黑度
     */
    protected float setBackgroundDimAlpha() {
        return 0.6f;
    }

    /**
     * 设置窗口高度
     */
    protected float setDialogHeight() {
        // Fraction of the display height; 0 turns the resize off.
        return 0.5f;
    }

    public BaseBottomSheetDialog setOnClickCallback(ClickTypeCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
        return this;
    }

    public BaseBottomSheetDialog setOnContentClickCallback(ContentClickCallback onContentClickCallback) {
        this.onContentClickCallback = onContentClickCallback;
        return this;
    }

    public BaseBottomSheetDialog setOnContentTypeClickCallback(ContentTypeClickCallback onContentTypeClickCallback) {
        this.onContentTypeClickCallback = onContentTypeClickCallback;
        return this;
    }

    public interface ClickTypeCallback {
        void onClickType(int clickType);
    }

    public interface ContentClickCallback {
        void onContentClick(String content);
    }

    public interface ContentTypeClickCallback {
        void onContentTypeClick(int clickType, Object object);
    }

    private DisplayMetrics metrics;
    private View view;


    public void setWindowHeight(float defaultHeight) {
        if (metrics == null) {
            metrics = new DisplayMetrics();
        }

        // The check calls setDialogHeight(), not the argument, so a hook returning 0 blocks every
        // call. Before onCreate, view is null and nothing changes.
        if (setDialogHeight() != 0) {
            if (view != null) {
                float i = defaultHeight;
                // Example: 0.5 on a 2000 px tall display gives 1000 px, used both as the sheet
                // height and as its peek height; the cast drops any fraction.
                int height = (int) (i * metrics.heightPixels);

                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = height;
                view.setLayoutParams(params);

                BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
                behavior.setPeekHeight(height);


                if (!setIsSlide()) {
                    // With sliding off, any drag that starts is forced back to expanded, so the
                    // sheet cannot be pulled down.
                    behavior.setBottomSheetCallback(new DragExpandCallback(behavior));
                }
            }
        }
    }


    public class DragExpandCallback extends BottomSheetBehavior.BottomSheetCallback {

        private BottomSheetBehavior behavior;

        DragExpandCallback(BottomSheetBehavior behavior) {
            this.behavior = behavior;
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    }
}
