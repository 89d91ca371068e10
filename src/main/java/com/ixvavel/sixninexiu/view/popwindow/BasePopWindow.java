package com.ixvavel.sixninexiu.view.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the small anchored pop-ups. A subclass calls init(context) from its constructor; init
 * runs setupLayout (which calls setContentLayout and the set* options), inflates the layout,
 * then bindViews and bindListeners. show() drops the pop-up below the anchor view; once its size
 * is measured the pop-up is placed again at its real size.
 *
 * @param <T> the subclass, returned by the chained setters
 */
@SuppressWarnings("unchecked")
public abstract class BasePopWindow<T extends BasePopWindow<T>> implements PopupWindow.OnDismissListener {

    public static final String TAG = "BasePopWindow";

    PopupWindow popup;
    private View contentView;
    private int contentLayoutId;
    private boolean outsideTouchable = true;
    View anchor;
    int offsetX;
    int offsetY;
    int marginLeft;
    int marginTop;
    int width;
    int height;
    boolean sizeKnown;
    boolean sizing;
    boolean repositionPending;
    SizeCallback sizeCallback;
    protected PopupSelectListener selectListener;
    protected ContentClickListener contentListener;

    protected void init(Context context) {
        setupLayout();
        contentView = LayoutInflater.from(context).inflate(contentLayoutId, null);
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(outsideTouchable);
        popup.setTouchable(true);
        popup.setOnDismissListener(this);
        if (!outsideTouchable) {
            popup.setTouchInterceptor(new OutsideTouchListener(this));
            contentView.setFocusableInTouchMode(true);
            contentView.setOnKeyListener(new BackKeyListener(this));
        }
        bindViews(contentView, (T) this);
        bindListeners();
    }

    /** Chooses the layout and options: calls setContentLayout and the other set* methods. */
    protected abstract void setupLayout();

    protected abstract void bindViews(View contentView, T popup);

    protected void bindListeners() {
    }

    protected void setContentLayout(int layoutId) {
        contentLayoutId = layoutId;
    }

    protected void setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
    }

    public View getContentView() {
        return contentView;
    }

    protected View findView(int id) {
        return contentView.findViewById(id);
    }

    public T setAnchorView(View anchor) {
        this.anchor = anchor;
        return (T) this;
    }

    public T setOnSelectListener(PopupSelectListener listener) {
        selectListener = listener;
        return (T) this;
    }

    public T setOnSelectListener(ContentClickListener listener) {
        contentListener = listener;
        return (T) this;
    }

    public T show() {
        if (anchor == null || popup.isShowing()) {
            return (T) this;
        }
        if (!sizeKnown && !sizing) {
            sizing = true;
            repositionPending = true;
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
        }
        popup.showAsDropDown(anchor, offsetX + marginLeft, offsetY + marginTop);
        return (T) this;
    }

    boolean needsReposition() {
        return anchor != null && popup.isShowing();
    }

    /** Places the shown pop-up again below the anchor, now that its size is known. */
    void reposition(int width, int height, View anchor, int offsetX, int offsetY, int marginLeft, int marginTop) {
        repositionPending = false;
        popup.update(anchor, offsetX + marginLeft, offsetY + marginTop, width, height);
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void dismissPopup() {
        if (isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    public void onDismiss() {
    }

    public interface PopupSelectListener {
        void onClickType(int type);
    }

    public interface ContentClickListener {
        void onContentClick(String content);
    }

    public interface SizeCallback {
        void onSizeChanged(BasePopWindow popWindow, int width, int height, int anchorWidth, int anchorHeight);
    }
}
