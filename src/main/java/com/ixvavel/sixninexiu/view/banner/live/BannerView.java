/*
 * A vertical banner made of a ViewPager with a row of indicator dots beneath it. setData builds a
 * BannerAdapter and starts the pager at a large absolute position, and onPageSelected, the dots
 * and the gesture listener all map positions back to items by modulo. Auto scroll is a one-second
 * task on the view's Handler that counts remainingTime down from the delay given to
 * startAutoScroll. Page changes and touches reset that count, touches pause the task, and
 * attaching or detaching the window reposts or removes it.
 */
package com.ixvavel.sixninexiu.view.banner.live;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.view.banner.BGAViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BannerView extends LinearLayout implements ViewPager.OnPageChangeListener {

    /** 额外高度 dp */
    private static final float EXTRA_HEIGHT_DP = 6.5f;

    BGAViewPager viewPager;
    BannerAdapter adapter;
    /**
     * Replaced by setData. Its size decides whether dots are built and whether auto scroll runs.
     */
    List<BannerItem> items = new ArrayList<>();
    private LinearLayout indicatorLayout;

    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;

    public BannerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(VERTICAL);

        viewPager = new BGAViewPager(context);
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(this);
        addView(viewPager);

        //指示器
        indicatorLayout = new LinearLayout(context);
        LayoutParams layoutParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        indicatorLayout.setLayoutParams(layoutParams);
        indicatorLayout.setGravity(Gravity.CENTER | Gravity.BOTTOM);
        addView(indicatorLayout);

        // new Handler() binds to the looper of the thread running the constructor, and the
        // auto-scroll task runs there.
        handler = new Handler();
        autoScrollTask = new AutoScrollTask(this);

        gestureDetector =
                new GestureDetectorCompat(context, new BannerGestureListener(this));
    }

    private int selectedIndicatorRes;
    private int unselectedIndicatorRes;

    /**
     * Stores the two dot resources so onPageSelected and refresh can reuse them, then draws one
     * dot per item with the current item selected. A single item or none gets no dots.
     */
    public void buildIndicators(int selected, int unSelected) {
        if (indicatorLayout == null) return;
        selectedIndicatorRes = selected;
        unselectedIndicatorRes = unSelected;
        indicatorLayout.removeAllViews();
        if (items.size() <= 1) return;
        // Dots are only built once a context is set.
        if (context == null) return;
        int realPosition = currentPosition % items.size();
        for (int i = 0; i < items.size(); i++) {
            ImageView imageView = new ImageView(context);
            if (i == realPosition) {
                imageView.setImageResource(selected);
            } else {
                imageView.setImageResource(unSelected);
            }
            // 2 dp of padding on each side, rounded to pixels by dpToPx.
            imageView.setPadding(dpToPx(getContext(), 2), 0, dpToPx(getContext(), 2), 0);
            indicatorLayout.addView(imageView);
        }
    }

    public void stopAutoScroll() {
        autoScrollStopped = true;
        if (handler != null && autoScrollTask != null)
            handler.removeCallbacks(autoScrollTask);
    }

    public void releaseResources() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        // Every touch event restarts the countdown from the full delay. The task itself is removed
        // on press and posted with no delay on release or cancel.
        remainingTime = lastDelay;
        if (handler != null && autoScrollTask != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    handler.removeCallbacks(autoScrollTask);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The immediate run already subtracts 1000 ms, so with a 3000 ms delay the
                    // page turns about 2 s after the finger lifts.
                    handler.postDelayed(autoScrollTask, 0);
                    break;
                default:
            }
            return super.dispatchTouchEvent(ev);
        } else return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager == null) {
            return;
        }
        try {
            // The two fields are set by reflection. Any failure is printed and ignored, so
            // attaching continues.
            Field ia = ViewPager.class.getDeclaredField("ia");
            ia.setAccessible(true);
            ia.set(viewPager, 10);
            Field ga = ViewPager.class.getDeclaredField("ga");
            ga.setAccessible(true);
            ga.set(viewPager, 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resumes auto scroll only if startAutoScroll was called, stopAutoScroll was not, and
        // there are several items. Removing first keeps a single pending run.
        if (handler != null && autoScrollTask != null && !autoScrollStopped && items.size() > 1) {
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending auto scroll runs are dropped here and posted again when the view is reattached.
        if (handler != null && autoScrollTask != null) {
            handler.removeCallbacks(autoScrollTask);
        }
        // cancelTimers runs each timer's finish path, so detaching also drops an active red-packet
        // item, refreshes this view and sends the timers' broadcasts.
        if (adapter != null) adapter.cancelTimers();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modelH = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (viewPager != null) {
            // The pager takes the full height from the spec in every mode.
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
        }
        switch (modelH) {
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.AT_MOST:
                break;
            // Only an exact height grows by 6.5 dp, which the indicator row fills below the pager.
            // For example, 300 px at density 3 becomes 300 + 20 = 320 px.
            case MeasureSpec.EXACTLY:
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + dpToPx(getContext(),
                        EXTRA_HEIGHT_DP), MeasureSpec.EXACTLY);
                break;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (indicatorLayout == null) return;
        // Maps the absolute position to an item index, so 305 with 3 items selects dot 2.
        int realPosition = position % items.size();
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
            if (i == realPosition) {
                imageView.setImageResource(selectedIndicatorRes);
            } else {
                imageView.setImageResource(unselectedIndicatorRes);
            }
        }
        // Any page change, by auto scroll or by swiping, restarts the countdown and records the
        // position AutoScrollTask advances from.
        remainingTime = lastDelay;
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Replaces the list and builds a fresh adapter, resetting the position. With several items the
     * pager starts at size × 100, so 4 items start at 400, which maps back to index 0.
     */
    public void setData(List<BannerItem> dataList) {
        if (viewPager == null) return;
        this.items = dataList;
        // No adapter is set without a context.
        if (context != null) {
            adapter = new BannerAdapter(items, context, this);
            viewPager.setAdapter(adapter);
            currentPosition = 0;
            if (items.size() > 1) {
                currentPosition += items.size() * 100;
                viewPager.setCurrentItem(currentPosition);
            }
        }
    }

    /**
     * Rebuilds the adapter from the current list and redraws the dots with the stored resources.
     * The red-packet timer calls this after removing its item.
     */
    public void refresh() {
        setData(items);
        buildIndicators(selectedIndicatorRes, unselectedIndicatorRes);
    }

    Handler handler;
    private Runnable autoScrollTask;
    private long lastDelay;
    /**
     * Milliseconds left before the next automatic page, shared with AutoScrollTask, which lowers
     * it by 1000 per run.
     */
    long remainingTime;
    /**
     * Starts true, so nothing scrolls until startAutoScroll is called.
     */
    boolean autoScrollStopped = true;
    /**
     * Absolute pager position, not an item index, and readers reduce it modulo the item count.
     */
    int currentPosition;
    private GestureDetectorCompat gestureDetector;
    private Context context;

    /**
     * delay is in milliseconds and counted down in 1000 ms steps, so 5000 turns the page on the
     * fifth run. No task is posted for one item or none.
     */
    public void startAutoScroll(long delay) {
        lastDelay = delay;
        remainingTime = delay;
        autoScrollStopped = false;
        if (handler != null && autoScrollTask != null && items.size() > 1)
            handler.postDelayed(autoScrollTask, 1000);
    }

    private int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel, so 6.5 dp at density 3 is 19.5
        // + 0.5 = 20.
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void setVisibility(int visibility) {
        // While the config status is 1, a request to show the banner hides it with GONE instead,
        // and other visibilities pass through.
        if (AppConfig.getInstance().getLimit2021LevelOneStatus() == 1) {
            if (visibility == VISIBLE) {
                super.setVisibility(GONE);
            } else {
                super.setVisibility(visibility);
            }
        } else {
            super.setVisibility(visibility);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    public interface OnItemLongClickListener {
        Void onItemLongClick(int position, View view);
    }

    public void setOnItemClickLinstener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void setOnItemLongClickLinstener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }
}
