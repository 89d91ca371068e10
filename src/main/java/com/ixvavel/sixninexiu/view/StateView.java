/*
 * Overlay that covers a page while its data loads or when there is nothing to show, and hides
 * itself for the content. It holds two centred children, a progress bar and a message text, and
 * showState decides which one is visible. Every public show method is either showContent, which
 * hides the whole overlay, or a call to showState with a loading flag, a message and an optional
 * picture above it; the other names are aliases. Because the message is hidden while loading, a
 * tap can reach the OnRetryListener only in the empty, error or no-network states.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Overlay placed over a list or page (not around it) that shows its loading, empty or error
 * state; showContent hides it so the content shows. In a non-loading state a tap on the message
 * asks the OnRetryListener to load again.
 */
public class StateView extends FrameLayout {

    /**
     * Default messages for the empty, load-failure and no-network states when the caller passes no
     * text.
     */
    private static final String DEFAULT_EMPTY = "暂无数据";
    private static final String DEFAULT_ERROR = "加载失败，点击重试";
    private static final String DEFAULT_NO_NETWORK = "网络不给力，点击重试";

    private final ProgressBar loadingView;
    private final TextView messageView;
    private OnRetryListener onRetryListener;
    private String emptyText = DEFAULT_EMPTY;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingView = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        // Leaves 10dp between the picture above the message and the message itself.
        messageView.setCompoundDrawablePadding((int) (10 * context.getResources().getDisplayMetrics().density));
        // The tap goes to the listener in every state that shows the message, the empty state
        // included; with no listener set it does nothing.
        messageView.setOnClickListener(v -> {
            if (onRetryListener != null) {
                onRetryListener.onRefreshView();
            }
        });
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The overlay starts hidden, so the content shows until a state is requested.
        showContent();
    }

    /**
     * Loading shows only the spinner; other states show only the message, and an imageRes of 0
     * leaves no picture above it.
     */
    private void showState(boolean loading, CharSequence message, int imageRes) {
        setVisibility(VISIBLE);
        loadingView.setVisibility(loading ? VISIBLE : GONE);
        messageView.setVisibility(loading ? GONE : VISIBLE);
        messageView.setText(message);
        messageView.setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0);
    }

    public void setOnRefreshListener(OnRetryListener listener) {
        onRetryListener = listener;
    }

    /** Text of later showEmpty() calls. */
    public void setEmptyText(String text) {
        emptyText = text;
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public void showContentView() {
        showContent();
    }

    public void showLoading() {
        showState(true, null, 0);
    }

    public void showLoadingView() {
        showLoading();
    }

    public void showEmpty() {
        showState(false, emptyText, 0);
    }

    public void showEmptyState() {
        showEmpty();
    }

    /**
     * Shows the given text once and leaves the stored emptyText unchanged.
     */
    public void showEmpty(String text) {
        showState(false, text, 0);
    }

    public void showEmpty(String text, int imageRes) {
        showState(false, text, imageRes);
    }

    public void showEmptyText(String text) {
        showEmpty(text);
    }

    public void showEmptyView(String text) {
        showEmpty(text);
    }

    public void showEmptyMessage(String text) {
        showEmpty(text);
    }

    public void showMessage(String text) {
        showEmpty(text);
    }

    public void showError() {
        showState(false, DEFAULT_ERROR, 0);
    }

    /**
     * Alias of showError, with the default failure text.
     */
    public void showRetry() {
        showError();
    }

    /** Every caller passes the state's picture (a drawable id) as errorCode, to show above the message. */
    public void showErrorCode(int errorCode, String message) {
        showState(false, message, errorCode);
    }

    public void showNoNetwork() {
        showState(false, DEFAULT_NO_NETWORK, 0);
    }

    public void showNoNetwork(String text) {
        showState(false, text, 0);
    }

    public void showNetworkError() {
        showNoNetwork();
    }

    public void showNetworkError(String text) {
        showNoNetwork(text);
    }

    /**
     * Implemented by the page that owns the overlay to reload after a tap on the message.
     */
    public interface OnRetryListener {
        void onRefreshView();
    }
}
