package com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title of a CommonNavigator. Percentages run from 0 to 1 as the pager moves off (leave) or
 * onto (enter) this title's page.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
