/*
 * Tracks a vertical pull in its touch handlers and turns it into an offset that moveTo applies as
 * translationY to the content and the header. The offset, the refreshing flag and the single
 * animator are shared by the touch path, startRefresh and refreshComplete: once refreshing,
 * touches are ignored until refreshComplete animates the offset back to zero. Load more is driven
 * separately by scroll listeners that onFinishInflate attaches to the content, guarded by flags
 * that loadMoreComplete resets.
 */
package com.ixvavel.sixninexiu.lib.commonpulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.OnLoadMoreListener;

/**
 * Pull-to-refresh container: its first child is the content. Pulling the content down past the
 * trigger distance (when the PtrHandler allows it) begins a refresh, which refreshComplete ends.
 * With load more enabled, scrolling a list or recycler content to its end calls the
 * OnLoadMoreListener once, until loadMoreComplete.
 */
public class PtrFrameLayout extends FrameLayout {

    private final int touchSlop;
    private final int triggerPx;
    private View headerView;
    private PtrHandler ptrHandler;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private boolean autoLoadMore = true;
    private boolean hasMore = true;
    private boolean loadingMore;
    private boolean pullToRefresh;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    /**
     * Current pull distance in pixels, from 0 up to twice triggerPx; moveTo is the only place it
     * changes.
     */
    private float offset;
    private ValueAnimator animator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60dp in pixels, e.g. 180 px at density 3; it is both the offset needed to refresh and
        // the offset held while refreshing.
        triggerPx = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    protected int getTriggerDistance() {
        return triggerPx;
    }

    public void setHeaderView(View header) {
        setHeaderView(header, new LayoutParams(LayoutParams.MATCH_PARENT, triggerPx));
    }

    void setHeaderView(View header, LayoutParams params) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        // Index 0 puts the header first, so getContentView, which returns the first child that is
        // not the header, finds the content.
        addView(header, 0, params);
        // Places the new header for the current offset; at 0 it starts invisible.
        moveTo(offset);
    }

    public View getHeaderView() {
        return headerView;
    }

    public View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getContentView();
        // Only content present when inflation finishes gets a listener; content added later by
        // code does not trigger load more.
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // dy > 0 means scrolling toward the end, and canScrollVertically(1) false
                    // means the end is reached.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        tryLoadMore();
                    }
                }
            });
        } else if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Checked only when scrolling stops and the last adapter position is on
                    // screen; an empty list never loads more.
                    if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0 && view.getLastVisiblePosition() >= view.getCount() - 1) {
                        tryLoadMore();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        }
    }

    private void tryLoadMore() {
        if (loadMoreEnable && autoLoadMore && hasMore && !loadingMore && !refreshing && loadMoreListener != null) {
            // Set before calling the listener so further scroll events do nothing until
            // loadMoreComplete clears it.
            loadingMore = true;
            loadMoreListener.loadMore();
        }
    }

    private boolean canPull() {
        View content = getContentView();
        return ptrHandler != null && ptrHandler.checkCanDoRefresh(this, content, headerView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A pull starts only downward beyond the touch slop and only when the handler
                // allows it, as PtrDefaultHandler does when the content is at its top.
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                    // Resetting downY makes the offset start at zero instead of jumping by the
                    // slop.
                    downY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Returning true takes the rest of the gesture from the content, so later moves reach
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Claiming the down event keeps later events coming here when no child handled it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                    downY = ev.getY();
                }
                if (dragging) {
                    // Half of the finger travel, clamped to 0..2*triggerPx: with triggerPx 180,
                    // moving 300 px gives offset 150 and 360 px reaches the trigger.
                    moveTo(Math.max(0, Math.min(2 * triggerPx, (ev.getY() - downY) / 2)));
                    if (pullToRefresh && offset >= triggerPx) {
                        dragging = false;
                        startRefresh();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Released past the trigger refreshes; otherwise the content springs back to 0
                    // with no callback.
                    if (offset >= triggerPx) {
                        startRefresh();
                    } else {
                        animateTo(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        // Set before the callback so the handler already sees isRefreshing true and touch handling
        // is off.
        refreshing = true;
        animateTo(triggerPx);
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    private void moveTo(float value) {
        offset = value;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(value);
        }
        if (headerView != null) {
            int height = headerView.getLayoutParams().height;
            // With a header as tall as triggerPx this is value - triggerPx, so the header sits
            // just above the content; a shorter header is centred in the trigger gap when the
            // offset equals triggerPx.
            headerView.setTranslationY(value - triggerPx + (triggerPx - height) / 2f);
            headerView.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            // A new animation cancels the running one so two animators never write the offset in
            // turn.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(animation -> moveTo((Float) animation.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    /** True: the refresh begins as soon as the pull reaches the trigger distance, without release. */
    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the header and begins a refresh as a pull would. */
    public void autoRefresh() {
        if (!refreshing) {
            startRefresh();
        }
    }

    public void refreshComplete() {
        if (refreshing) {
            // Cleared before animating, so a new pull can start while the content is still
            // returning to the top.
            refreshing = false;
            animateTo(0);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    /** Whether reaching the end of the content loads more by itself. */
    public void setAutoLoadMoreEnable(boolean enable) {
        autoLoadMore = enable;
    }

    /** Ends a load-more; hasMore false stops further ones until a later loadMoreComplete(true). */
    public void loadMoreComplete(boolean hasMore) {
        // Only this call clears loadingMore; without it tryLoadMore stays blocked after the first
        // load.
        loadingMore = false;
        this.hasMore = hasMore;
    }
}
