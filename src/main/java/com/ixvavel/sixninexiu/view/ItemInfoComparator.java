/*
 * Orders VerticalViewPager.ItemInfo entries by ascending position, using the difference of the two
 * positions as the result.
 */
package com.ixvavel.sixninexiu.view;

import java.util.Comparator;

class ItemInfoComparator implements Comparator<VerticalViewPager.ItemInfo> {

    public int compare(VerticalViewPager.ItemInfo lhs, VerticalViewPager.ItemInfo rhs) {
        return lhs.position - rhs.position;
    }
}
