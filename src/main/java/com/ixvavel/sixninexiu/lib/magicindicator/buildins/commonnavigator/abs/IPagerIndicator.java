/*
 * Gets the navigator's pager events plus the list of title bounds measured at each layout, from
 * which it places itself.
 */
package com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs;

import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The moving mark under the titles of a CommonNavigator.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
