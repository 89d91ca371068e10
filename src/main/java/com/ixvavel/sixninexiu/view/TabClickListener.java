package com.ixvavel.sixninexiu.view;

/**
 * Asked first when a tab of PagerTipsTabStrip is clicked; returning true consumes the click, so
 * the pager does not switch to that tab.
 */
public interface TabClickListener {
    boolean onTabClick(int index);
}
