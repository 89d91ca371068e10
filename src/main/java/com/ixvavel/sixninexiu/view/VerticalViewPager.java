/*
 * Stacks adapter pages vertically, each the pager's inner height, and moves between them by
 * changing scrollY. populate keeps the items list to the window curItem±1 through the
 * PagerAdapter's start, instantiate, destroy and finish calls. A touch gesture runs
 * onInterceptTouchEvent, then onTouchEvent, then setCurrentItem, then smoothScrollTo.
 * computeScroll then steps the Scroller frame by frame and posts endScrollRunnable. If state is
 * restored before an adapter is set, the restored values wait in the restored* fields until
 * setAdapter applies them.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.core.os.ParcelableCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.view.AbsSavedState;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * A pager that turns its pages by swiping up and down. Each page fills the pager; the current
 * page and one on each side stay instantiated (kept in position order by ItemInfoComparator).
 * A swipe settles on the next page when it is flung or dragged past half a page, otherwise it
 * springs back; ScrollResetTask ends each settle.
 */
public class VerticalViewPager extends ViewGroup {

    /**
     * Passed to onPageScrollStateChanged with the same values as ViewPager's constants, since the
     * listener is a ViewPager.OnPageChangeListener.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private static final Comparator<ItemInfo> COMPARATOR = new ItemInfoComparator();
    /**
     * Given in dp per second; the constructor scales it to px per second by the screen density.
     */
    private static final int MIN_FLING_VELOCITY_DP = 400;
    /**
     * Upper limit, in milliseconds, for a smooth scroll started by smoothScrollTo.
     */
    private static final int MAX_SETTLE_DURATION = 600;

    /**
     * One instantiated page: the object the adapter returned and the position it was created for.
     */
    static class ItemInfo {
        Object object;
        int position;
    }

    /**
     * Kept sorted by position after each populate, and holds at most three entries.
     */
    private final ArrayList<ItemInfo> items = new ArrayList<>();
    /**
     * computeScroll posts this when the Scroller has stopped while the state is still SETTLING.
     */
    private final Runnable endScrollRunnable = new ScrollResetTask(this);
    /**
     * Any adapter change rebuilds every page instead of updating pages one by one.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    };
    private final Scroller scroller;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;

    private PagerAdapter adapter;
    private ViewPager.OnPageChangeListener listener;
    private int curItem;
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * A value of -1 means no restored position is waiting. onRestoreInstanceState sets it when no
     * adapter exists yet.
     */
    private int restoredCurItem = -1;
    private Parcelable restoredAdapterState;
    private ClassLoader restoredClassLoader;

    private boolean isBeingDragged;
    private float initialMotionX;
    private float initialMotionY;
    private float lastMotionY;
    private VelocityTracker velocityTracker;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new DecelerateInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledPagingTouchSlop();
        minimumVelocity = (int) (MIN_FLING_VELOCITY_DP * context.getResources().getDisplayMetrics().density);
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * The old adapter's pages are destroyed before the field is replaced, because destroyAllItems
     * calls this.adapter. Restored state is applied before populate, so the first set of pages is
     * built around the restored index.
     */
    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
            destroyAllItems();
            curItem = 0;
            scrollTo(0, 0);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            if (restoredCurItem >= 0) {
                adapter.restoreState(restoredAdapterState, restoredClassLoader);
                curItem = restoredCurItem;
                restoredCurItem = -1;
                restoredAdapterState = null;
                restoredClassLoader = null;
            }
            populate();
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * The index is clamped to the adapter's range: with 5 pages, 7 becomes 4 and -2 becomes 0.
     * populate runs before the scroll so the target page exists. The target offset is item times
     * the client height, so item 2 at height 1000 gives 2000. onPageSelected fires only when the
     * index really changes.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = curItem != item;
        curItem = item;
        populate();
        int destY = item * getClientHeight();
        if (smoothScroll) {
            smoothScrollTo(destY);
        } else {
            completeScroll();
            scrollTo(0, destY);
        }
        if (changed && listener != null) {
            listener.onPageSelected(item);
        }
    }

    /**
     * Repeated calls with the same state are dropped, so the listener hears each change only once.
     */
    void setScrollState(int newState) {
        if (scrollState == newState) {
            return;
        }
        scrollState = newState;
        if (listener != null) {
            listener.onPageScrollStateChanged(newState);
        }
    }

    /** Jumps to where a running settle would end and fills in the pages around the current one. */
    void completeScroll() {
        // Aborting stops the Scroller partway, so the scroll is moved to its final Y to finish the
        // jump.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            scrollTo(0, scroller.getFinalY());
        }
        populate();
    }

    private int getClientHeight() {
        return getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * The duration grows with the distance in pages. A dy of 1000 at height 1000 gives (1+1)*200 =
     * 400ms, and 2500 gives 700, which is capped to 600. The Math.max(1, …) avoids dividing by
     * zero before measure. A zero distance goes straight to IDLE.
     */
    private void smoothScrollTo(int y) {
        int dy = y - getScrollY();
        if (dy == 0) {
            setScrollState(SCROLL_STATE_IDLE);
            completeScroll();
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        int height = Math.max(1, getClientHeight());
        int duration = Math.min(MAX_SETTLE_DURATION, (int) ((Math.abs(dy) / (float) height + 1) * 200));
        scroller.startScroll(0, getScrollY(), 0, dy, duration);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        // Called while drawing. Each frame scrolls to the Scroller's current Y and asks for
        // another frame. Removing the callback before posting it keeps at most one end task
        // queued.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (scrollState == SCROLL_STATE_SETTLING) {
            removeCallbacks(endScrollRunnable);
            post(endScrollRunnable);
        }
    }

    /**
     * The window is clamped to the adapter: with 5 pages, curItem 0 keeps 0..1 and curItem 4 keeps
     * 3..4. With 0 pages, end is -1, so every page is destroyed and none is created. Pages leaving
     * the window are destroyed before missing ones are created, and the primary item is set only
     * after sorting.
     */
    void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int start = Math.max(0, curItem - 1);
        int end = Math.min(count - 1, curItem + 1);
        adapter.startUpdate(this);
        for (Iterator<ItemInfo> it = items.iterator(); it.hasNext(); ) {
            ItemInfo ii = it.next();
            if (ii.position < start || ii.position > end) {
                adapter.destroyItem(this, ii.position, ii.object);
                it.remove();
            }
        }
        for (int pos = start; pos <= end; pos++) {
            if (infoForPosition(pos) == null) {
                ItemInfo ii = new ItemInfo();
                ii.position = pos;
                ii.object = adapter.instantiateItem(this, pos);
                items.add(ii);
            }
        }
        Collections.sort(items, COMPARATOR);
        ItemInfo current = infoForPosition(curItem);
        adapter.setPrimaryItem(this, curItem, current != null ? current.object : null);
        adapter.finishUpdate(this);
        requestLayout();
    }

    /**
     * curItem is clamped to the new count, and to 0 when the count is 0. The scroll then jumps to
     * it without animation.
     */
    private void dataSetChanged() {
        destroyAllItems();
        int count = adapter.getCount();
        curItem = count == 0 ? 0 : Math.max(0, Math.min(curItem, count - 1));
        populate();
        scrollTo(0, curItem * getClientHeight());
    }

    private void destroyAllItems() {
        adapter.startUpdate(this);
        for (ItemInfo ii : items) {
            adapter.destroyItem(this, ii.position, ii.object);
        }
        adapter.finishUpdate(this);
        items.clear();
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : items) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    /**
     * Matches a child view to its page through isViewFromObject, in a linear scan over at most
     * three items.
     */
    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : items) {
            if (adapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    /**
     * Each child is measured to exactly the pager's size minus its padding, which makes every page
     * one full client height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(getClientHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    /**
     * Children are placed one client height apart by position: with no padding and height 1000,
     * position 3 goes at top 3000. A child that matches no item is not laid out.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = getClientHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = adapter == null ? null : infoForChild(child);
            if (ii == null) {
                continue;
            }
            int top = getPaddingTop() + ii.position * height;
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A height change moves the scroll onto the current page at the new size. For example,
        // page 2 goes from 2000 to 1600 when the height changes from 1000 to 800.
        if (h != oldh) {
            completeScroll();
            scrollTo(0, curItem * getClientHeight());
        }
    }

    /**
     * The scroll offset is split into page, fraction and pixels. At t = 2500 and height 1000 the
     * listener gets 2, 0.5 and 500. Nothing is reported while the height is 0.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int height = getClientHeight();
        if (listener != null && height > 0) {
            listener.onPageScrolled(t / height, (t % height) / (float) height, t % height);
        }
    }

    /**
     * A down during a settle catches the page at once. Otherwise a drag starts only when vertical
     * movement passes touch slop and exceeds horizontal movement. The return value takes over the
     * gesture from the children once a drag has started.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionX = ev.getX();
                initialMotionY = lastMotionY = ev.getY();
                if (scrollState == SCROLL_STATE_SETTLING) {
                    scroller.abortAnimation();
                    startDrag();
                } else {
                    isBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float yDiff = Math.abs(ev.getY() - initialMotionY);
                float xDiff = Math.abs(ev.getX() - initialMotionX);
                if (!isBeingDragged && yDiff > touchSlop && yDiff > xDiff) {
                    lastMotionY = ev.getY();
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                break;
        }
        return isBeingDragged;
    }

    /**
     * Every gesture is consumed when the adapter has pages. A finger moving up gives a positive
     * deltaY, which raises scrollY toward later pages. The scroll is clamped to
     * 0..(count-1)*height, which is 4000 for 5 pages of 1000.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                initialMotionX = ev.getX();
                initialMotionY = lastMotionY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged && Math.abs(ev.getY() - initialMotionY) > touchSlop) {
                    lastMotionY = ev.getY();
                    startDrag();
                }
                if (isBeingDragged) {
                    float deltaY = lastMotionY - ev.getY();
                    lastMotionY = ev.getY();
                    int maxY = (adapter.getCount() - 1) * getClientHeight();
                    scrollTo(0, (int) Math.max(0, Math.min(maxY, getScrollY() + deltaY)));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    int height = Math.max(1, getClientHeight());
                    // page is the page at or above the current scroll. At scrollY 1300 and height
                    // 1000 it is 1, with offset 0.3.
                    int page = getScrollY() / height;
                    float offset = (getScrollY() - page * height) / (float) height;
                    int target;
                    // With that example, a fast fling upward (negative velocity) goes to 2 and one
                    // downward stays on 1. A slow release goes to 1, while an offset above 0.5
                    // would go to 2.
                    if (Math.abs(velocity) > minimumVelocity && Math.abs(ev.getY() - initialMotionY) > touchSlop) {
                        target = velocity > 0 ? page : page + 1;
                    } else {
                        target = offset > 0.5f ? page + 1 : page;
                    }
                    setCurrentItem(target, true);
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    // A cancelled drag settles back on the page that was current.
                    setCurrentItem(curItem, true);
                }
                endDrag();
                break;
        }
        return true;
    }

    /**
     * Stops ancestors from intercepting the rest of this gesture once this pager owns it.
     */
    private void startDrag() {
        isBeingDragged = true;
        setScrollState(SCROLL_STATE_DRAGGING);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Recycles the tracker, and onTouchEvent obtains a new one on the next gesture.
     */
    private void endDrag() {
        isBeingDragged = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.position = curItem;
        if (adapter != null) {
            ss.adapterState = adapter.saveState();
        }
        return ss;
    }

    /**
     * With an adapter, the restored position is applied at once without animation. Otherwise the
     * values are held until setAdapter.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        if (adapter != null) {
            adapter.restoreState(ss.adapterState, ss.loader);
            setCurrentItem(ss.position, false);
        } else {
            restoredCurItem = ss.position;
            restoredAdapterState = ss.adapterState;
            restoredClassLoader = ss.loader;
        }
    }

    /**
     * Holds the current index, the adapter's own saved state and the class loader needed to
     * unparcel it.
     */
    public static class SavedState extends AbsSavedState {
        int position;
        Parcelable adapterState;
        ClassLoader loader;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Without a loader, this class's own loader is used. Reads follow the write order in
         * writeToParcel: the int, then the parcelable.
         */
        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            if (loader == null) {
                loader = getClass().getClassLoader();
            }
            position = in.readInt();
            adapterState = in.readParcelable(loader);
            this.loader = loader;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new VerticalSavedStateCreator());
    }
}
