/*
 * Tracks a vertical drag that starts where the content can't scroll further, and moves the content
 * and a spinner by half the finger travel. On release it starts a refresh or a load more, when
 * enabled and pulled past triggerPx, or settles back otherwise. While a refresh or load more runs,
 * the layout rests at plus or minus triggerPx, ignores touches, and waits for a finish call to
 * animate back to 0. Listeners are called once per start, after the state is set.
 */
package com.ixvavel.sixninexiu.lib.smartrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshLoadMoreListener;

/**
 * Pull-down-to-refresh / pull-up-to-load-more container. Its first child is the content; a
 * spinner above (header) and below (footer) it shows while pulling, refreshing and loading.
 * Load more is enabled by setting a load-more listener unless set by setEnableLoadMore; with
 * auto load more (the default) a RecyclerView content also loads more when scrolled to its end.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /**
     * Only finishRefresh, finishLoadMore and setNoMoreData(true) bring a busy state back to IDLE.
     */
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final int touchSlop;
    /**
     * 60 dp: the pull needed to trigger, the resting offset while busy and, halved, the spinner
     * size.
     */
    private final int triggerPx;
    private final ProgressBar header;
    private final ProgressBar footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    /**
     * Null until set, meaning load more follows whether a load-more listener exists.
     */
    private Boolean enableLoadMore;
    /**
     * Lets a drag start even with the feature off; release then only settles back.
     */
    private boolean overScrollDrag;
    private boolean autoLoadMore = true;
    private boolean noMoreData;
    private int state = IDLE;
    private boolean dragging;
    private boolean pullDown;
    /**
     * Reset where a drag starts, so the offset grows from 0 rather than jumping by the slop.
     */
    private float downY;
    /**
     * Current translation of the content: positive when pulled down, negative when pulled up.
     */
    private float offset;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerPx = (int) (60 * context.getResources().getDisplayMetrics().density);
        int size = triggerPx / 2;
        header = new ProgressBar(context);
        footer = new ProgressBar(context);
        addView(header, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(footer, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Positions both spinners outside their strips and hides them.
        moveTo(0);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // When auto load more applies and the layout is idle, a downward scroll that
                    // leaves the list at its end starts loading without any drag.
                    if (dy > 0 && autoLoadMore && state == IDLE && isLoadMoreEnabled() && !noMoreData
                            && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    /**
     * The spinners are added in the constructor, before any child from layout or code, so the
     * first other child is the content; null when there is none.
     */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        // Plain groups are searched for a visible scrollable child; lists and ScrollingView report
        // for themselves through canScrollVertically.
        if (view instanceof ViewGroup && !(view instanceof AbsListView) && !(view instanceof ScrollingView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isLoadMoreEnabled() {
        return enableLoadMore != null ? enableLoadMore : loadMoreListener != null;
    }

    /** Starts a drag when the finger has moved past the slop towards an edge the content cannot scroll. */
    private boolean checkStartDrag(float y) {
        float dy = y - downY;
        View content = getContent();
        // Pulling down needs the content at its top (direction -1); pulling up needs it at its
        // bottom (direction 1).
        if (dy > touchSlop && (enableRefresh || overScrollDrag) && (content == null || !canScroll(content, -1))) {
            pullDown = true;
        } else if (dy < -touchSlop && ((isLoadMoreEnabled() && !noMoreData) || overScrollDrag)
                && (content == null || !canScroll(content, 1))) {
            pullDown = false;
        } else {
            return false;
        }
        dragging = true;
        downY = y;
        // Stops a settle animation so it doesn't fight the finger.
        if (animator != null) {
            animator.cancel();
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While busy, no gesture is stolen, so the content keeps its touches.
        if (!isEnabled() || state != IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkStartDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Returning true once a drag starts takes the rest of the gesture from the child.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || state != IDLE) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down event reaching here means no child took it; returning true keeps the
                // following moves coming.
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || checkStartDrag(ev.getY())) {
                    // For example, with triggerPx 180, a 300 px pull gives offset 150; moving back
                    // past the start is held at 0, and the limit is 360.
                    float move = (ev.getY() - downY) / 2;
                    move = pullDown ? Math.max(0, move) : Math.min(0, move);
                    moveTo(Math.max(-2 * triggerPx, Math.min(2 * triggerPx, move)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void release() {
        // With triggerPx 180, offset 200 refreshes, while 150 settles back to 0.
        if (offset >= triggerPx && enableRefresh) {
            startRefresh();
        } else if (offset <= -triggerPx && isLoadMoreEnabled() && !noMoreData) {
            startLoadMore();
        } else {
            animateTo(0);
        }
    }

    private void startRefresh() {
        // Set before the listener, so it sees isRefreshing() true and may finish at once; that
        // finish's animation replaces the one started here.
        state = REFRESHING;
        animateTo(triggerPx);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = LOADING;
        // Also reached from the list's scroll listener, which needs no drag.
        animateTo(-triggerPx);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void moveTo(float value) {
        offset = value;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(value);
        }
        // Centres each spinner in the triggerPx strip revealed beside the content; for example,
        // triggerPx 180 and spinner 90 give gap 45, so at offset 180 the header spans 45 to 135.
        int gap = (triggerPx - header.getLayoutParams().height) / 2;
        header.setTranslationY(value - triggerPx + gap);
        footer.setTranslationY(value + triggerPx - gap);
        // Each spinner shows only while the content is pulled away from its edge.
        header.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current offset, so an interrupted move continues smoothly.
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(animation -> moveTo((Float) animation.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // No further frames move views once detached.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        overScrollDrag = enabled;
        return this;
    }

    /** The first colour is the background behind header and footer, the second tints their spinners. */
    @Override
    public RefreshLayout setPrimaryColors(int... colors) {
        // Missing entries leave the current background or tint as it is.
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            header.setIndeterminateTintList(ColorStateList.valueOf(colors[1]));
            footer.setIndeterminateTintList(ColorStateList.valueOf(colors[1]));
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        // One object fills both slots, which also enables load more by default.
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    /** Shows the header and calls the refresh listener as a pull would; false while busy or disabled. */
    @Override
    public boolean autoRefresh() {
        if (state != IDLE || !enableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Acts only in its own state, so an extra call does nothing.
        if (state == REFRESHING) {
            state = IDLE;
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            animateTo(0);
        }
        return this;
    }

    /** Ends loading whether or not it succeeded. */
    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    /** True ends a running refresh or load-more and stops further load-more until reset. */
    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        // False only clears the flag, like resetNoMoreData.
        if (noMoreData) {
            finishRefresh();
            finishLoadMore();
        }
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        noMoreData = false;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    @Override
    public boolean isLoading() {
        return state == LOADING;
    }
}
