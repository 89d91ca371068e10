/*
 * Extends the pager tab strip so each tab view gets a chip background: the tab whose index equals
 * the pager's current item gets the selected drawable, every other tab the normal one.
 * updateTabBackgrounds applies this and runs whenever the backgrounds are set, the titles are
 * rebuilt, the pager is attached or a page is selected. Until a selected background is set and a
 * pager is attached, the tabs keep their plain look.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip whose tabs are drawn as chips: the selected tab takes one background, the others
 * another.
 */
public class TypePagerTipsTabStrip extends PagerTipsTabStrip {

    private int selectedBackground;
    private int normalBackground;

    public TypePagerTipsTabStrip(Context context) {
        super(context);
    }

    public TypePagerTipsTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypePagerTipsTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextColors(int selects, int normal) {
        setTabTextColors(selects, normal);
    }

    public void setTabBackgrounds(int selectedRes, int normalRes) {
        this.selectedBackground = selectedRes;
        this.normalBackground = normalRes;
        // Applies at once to the existing tabs, and to later ones through the other update points.
        updateTabBackgrounds();
    }

    /** Rebuilds the tabs with new titles (same formats as the adapter's page titles). */
    public void setTitles(String[] titles) {
        populateTabs(titles);
        // Tab views built by populateTabs have no chip background yet, so the backgrounds are
        // applied again here.
        updateTabBackgrounds();
    }

    @Override
    public void setViewPager(ViewPager pager) {
        super.setViewPager(pager);
        // Moves the selected chip to the new page whenever the pager's selection changes.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabBackgrounds();
            }
        });
        updateTabBackgrounds();
    }

    private void updateTabBackgrounds() {
        // A selectedBackground of 0 means none was set, so the tabs are left as they are.
        if (viewPager == null || getTabsContainer() == null || selectedBackground == 0) {
            return;
        }
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < getTabsContainer().getChildCount(); i++) {
            View tab = getTabsContainer().getChildAt(i);
            // Tab index and page index are taken to match: tab 2 gets the selected chip when the
            // pager shows page 2.
            tab.setBackgroundResource(i == current ? selectedBackground : normalBackground);
        }
    }
}
