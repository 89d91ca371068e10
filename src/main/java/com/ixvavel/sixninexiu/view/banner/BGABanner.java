/*
 * Builds one page view per model and shows them in a BGAViewPager, through an adapter that hands
 * the same View objects back each time. The Adapter fills a page when it is instantiated and the
 * Delegate hears page clicks. A row of dots is rebuilt from the current item on every selection.
 * One posted task drives auto-play: it is cancelled before any reschedule, so at most one is
 * pending, and it runs only while attached, allowed, and with more than one page.
 */
package com.ixvavel.sixninexiu.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: one page per model, filled by the Adapter, clicks reported to the Delegate,
 * dots at the bottom for more than one page, and auto-play (wrapping to the first page) while
 * attached.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BGABanner extends FrameLayout {

    private final BGAViewPager viewPager;
    private final LinearLayout pointContainer;
    // The page views, one per model and in the same order. They are kept for reuse when the pager
    // destroys them.
    private final List<View> views = new ArrayList<>();
    private List models = new ArrayList<>();
    private Adapter adapter;
    private Delegate delegate;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private boolean autoPlayAble = true;
    private boolean showPoint = true;
    private int autoPlayInterval = 3000;
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (views.size() > 1) {
                // Advances with wrap-around. With 3 pages the order is 0, 1, 2, 0. The task
                // reposts itself only while there are more than one page, and reads
                // autoPlayInterval again each time.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % views.size());
                postDelayed(this, autoPlayInterval);
            }
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BGAViewPager(context);
        pointContainer = new LinearLayout(context);
        pointContainer.setGravity(Gravity.CENTER);
        int padding = dp(6);
        pointContainer.setPadding(padding, padding, padding, padding);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(pointContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The dots are rebuilt on every selection, whether it comes from a swipe,
                // auto-play or setCurrentItem, and the event is then forwarded to the outside
                // listener.
                updatePoints();
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int dp(float value) {
        // Converts dp to pixels, rounded to the nearest whole pixel. For example, 6 dp at density
        // 2.75 gives 16.5 + 0.5, truncated to 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** One ImageView page per model. */
    public void setData(List models, List<String> tips) {
        List<View> pages = new ArrayList<>();
        // A null model list gives no pages.
        for (int i = 0; models != null && i < models.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pages.add(imageView);
        }
        setData(pages, models, tips);
    }

    /** One page inflated from layoutResId per model. */
    public void setData(int layoutResId, List models, List<String> tips) {
        List<View> pages = new ArrayList<>();
        for (int i = 0; models != null && i < models.size(); i++) {
            // The pager is passed as parent but the page is not attached, so the inflated root
            // keeps its layout params.
            pages.add(LayoutInflater.from(getContext()).inflate(layoutResId, viewPager, false));
        }
        setData(pages, models, tips);
    }

    private void setData(List<View> pages, List models, List<String> tips) {
        // Auto-play is stopped before the pages are swapped, and restarted only after the new
        // adapter is set.
        stopAutoPlay();
        views.clear();
        views.addAll(pages);
        this.models = models == null ? new ArrayList<>() : models;
        // A new adapter makes the pager drop the old pages and start again at the first page.
        viewPager.setAdapter(new BannerPagerAdapter());
        updatePoints();
        startAutoPlay();
    }

    private void updatePoints() {
        pointContainer.removeAllViews();
        // The dots hide for zero or one page, or when showPoint is off.
        pointContainer.setVisibility(showPoint && views.size() > 1 ? VISIBLE : GONE);
        for (int i = 0; i < views.size(); i++) {
            View point = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current page gets a solid white dot and the others get white at half alpha.
            dot.setColor(i == viewPager.getCurrentItem() ? Color.WHITE : 0x80FFFFFF);
            point.setBackground(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = params.rightMargin = dp(3);
            pointContainer.addView(point, params);
        }
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        if (viewPager.getAdapter() != null) {
            // Together with POSITION_NONE, this makes the pager rebuild its pages, so the new
            // adapter fills them.
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public void setAllowUserScrollable(boolean allowUserScrollable) {
        viewPager.setAllowUserScrollable(allowUserScrollable);
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
        updatePoints();
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        if (autoPlayAble) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    public void setAutoPlayInterval(int autoPlayInterval) {
        // Used from the next scheduling onward; a delay already posted keeps its old length.
        this.autoPlayInterval = autoPlayInterval;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
        // The dots are refreshed here as well, since the pager may not report a selection when the
        // item does not change.
        updatePoints();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void startAutoPlay() {
        // Any pending task is cancelled first, so repeated calls never run two auto-play loops.
        stopAutoPlay();
        if (autoPlayAble && views.size() > 1) {
            postDelayed(autoPlayTask, autoPlayInterval);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = views.get(position);
            // A position past the end of the model list gets a null model.
            Object model = position < models.size() ? models.get(position) : null;
            // A page view is reused across instantiations, and a View can have only one parent, so
            // it is added only when it is detached.
            if (view.getParent() == null) {
                container.addView(view);
            }
            if (adapter != null) {
                adapter.fillBannerItem(BGABanner.this, view, model, position);
            }
            // The click listener is set again on each instantiation, so it carries this page's
            // model and position.
            view.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onBannerItemClick(BGABanner.this, v, model, position);
                }
            });
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page counts as changed, so notifyDataSetChanged always instantiates the pages
            // again.
            return POSITION_NONE;
        }
    }

    /** Shows a model in its page view. */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    /** Told of a click on a page. */
    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }
}
