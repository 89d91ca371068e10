/*
 * Wraps a ViewPager and a bottom-centred row of dots in a FrameLayout. setPages copies the data
 * and installs a fresh PagerAdapter that asks the caller's creator for a new holder per page. It
 * then rebuilds one dot per page and restarts auto-advance. A main-looper Handler runs nextTask,
 * and the page-change listener recolours the dots on every page change. Auto-advance stops on
 * detach, restarts on attach, and runs only with two or more pages.
 */
package com.ixvavel.sixninexiu.view.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.view.mzbanner.holder.BannerViewHolder;
import com.ixvavel.sixninexiu.view.mzbanner.holder.HolderCreator;
import com.ixvavel.sixninexiu.view.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of pages built by holders, turning to the next page every few seconds (looping) while it
 * has more than one page, with dot indicators that can be hidden.
 */
public class MZBannerView extends FrameLayout {
    /**
     * In milliseconds, both the wait before the first turn and the gap between turns.
     */
    private static final long INTERVAL = 3000L;
    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> pages = new ArrayList<>();
    /**
     * Kept apart from the layout's visibility because buildIndicators reapplies it after every
     * setPages.
     */
    private boolean indicatorVisible = true;

    private final Runnable nextTask = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                // With 3 pages, from index 2 this gives (2+1)%3 = 0, wrapping back to the first
                // page. With one page or none, the task ends without reposting.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicatorLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Fires for auto-advance and user swipes alike, so the highlighted dot always follows the
        // shown page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        indicatorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Both overloads wrap their creator in the private Factory so that showPages serves both
     * creator types.
     */
    public <VH extends BannerViewHolder> void setPages(List<?> data, final MZHolderCreator<VH> creator) {
        showPages(data, new Factory() {
            @Override
            public BannerViewHolder create() {
                return creator.createViewHolder();
            }
        });
    }

    public <VH extends BannerViewHolder> void setPages(List<?> data, final HolderCreator<VH> creator) {
        showPages(data, new Factory() {
            @Override
            public BannerViewHolder create() {
                return creator.createHolder();
            }
        });
    }

    private interface Factory {
        BannerViewHolder create();
    }

    private void showPages(List<?> data, final Factory factory) {
        // Cancels a pending turn so the old task never runs against the new pages and no second
        // loop is started.
        handler.removeCallbacks(nextTask);
        pages.clear();
        if (data != null) {
            pages.addAll(data);
        }
        // A new adapter on every call makes the pager drop all old page views and build them
        // again.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so identity is the
                // test.
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each instantiation gets a new holder, so a page scrolled out and back is built
                // and bound again.
                BannerViewHolder holder = factory.create();
                View view = holder.createView(container.getContext());
                // The holder is bound with the page's data before its view is added to the pager.
                holder.onBind(container.getContext(), position, pages.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        buildIndicators();
        if (pages.size() > 1) {
            handler.postDelayed(nextTask, INTERVAL);
        }
    }

    private void buildIndicators() {
        indicatorLayout.removeAllViews();
        // The dot size is 6 dp in pixels. At density 3 that makes 18 px dots with 9 px side
        // margins and 18 px above and below.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            indicatorLayout.addView(dot, lp);
        }
        // Highlights the dot of whatever item the pager now reports as current.
        updateIndicators(viewPager.getCurrentItem());
        indicatorLayout.setVisibility(indicatorVisible ? View.VISIBLE : View.GONE);
    }

    private void updateIndicators(int selected) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white, the others white at about half alpha.
            dot.setColor(i == selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first means repeated attaches never leave two advancing loops.
        handler.removeCallbacks(nextTask);
        if (pages.size() > 1) {
            handler.postDelayed(nextTask, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop, so the handler no longer posts turns for a view that is off screen.
        handler.removeCallbacks(nextTask);
    }
}
