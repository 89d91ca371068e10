/*
 * setViewPager stores the pager and titles, subscribes to page changes and builds one TextView tab
 * per title in a horizontal container. Page changes and rebuilds both go through updateSelection,
 * which restyles every tab by comparing its index with the selected page. Tabs scale only when
 * drawn, so layout widths stay the same as the selection moves. setTitles stores titles without
 * rebuilding, so notifyTitlesChanged must follow before the titles appear.
 */
package com.ixvavel.sixninexiu.view.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Row of tab titles bound to a ViewPager: a click turns the pager, and the selected title is shown
 * larger and bold.
 */
public class SlidingScaleTabLayout extends HorizontalScrollView {
    /**
     * The selected tab is drawn 20% larger both ways: a 40 px tall label shows as 48 px.
     */
    private static final float SELECTED_SCALE = 1.2f;
    private final LinearLayout tabsContainer;
    private final List<String> titles = new ArrayList<>();
    private ViewPager viewPager;

    public SlidingScaleTabLayout(Context context) {
        this(context, null);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the container stretch to the scroll view's width when the tabs are narrower than
        // it.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager, String[] titles) {
        this.viewPager = pager;
        this.titles.clear();
        if (titles != null) {
            this.titles.addAll(Arrays.asList(titles));
        }
        // The pager is dereferenced here, so it must not be null.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
            }
        });
        notifyTitlesChanged();
    }

    public void setTitles(List<String> titles) {
        this.titles.clear();
        if (titles != null) {
            this.titles.addAll(titles);
        }
    }

    public void notifyTitlesChanged() {
        tabsContainer.removeAllViews();
        // At density 2, 12 dp gives 24 px on each side of every title.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // With no pager, the first tab is shown as selected.
        updateSelection(viewPager != null ? viewPager.getCurrentItem() : 0);
    }

    private void updateSelection(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Every child is a TextView, because only notifyTitlesChanged adds children to the
            // private container. An index with no matching tab leaves every tab unselected.
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean isSelected = i == selected;
            tab.setScaleX(isSelected ? SELECTED_SCALE : 1f);
            tab.setScaleY(isSelected ? SELECTED_SCALE : 1f);
            // Fake bold changes only the paint; invalidate makes the tab redraw with it.
            tab.getPaint().setFakeBoldText(isSelected);
            tab.setTextColor(isSelected ? Color.BLACK : Color.GRAY);
            tab.invalidate();
        }
    }
}
