/*
 * Orders UserBase objects by weight with the highest first, through one shared instance created on
 * first use. Equal weights compare as 0, so a stable sort keeps their original order.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.UserBase;

import java.util.Comparator;

public class WeightComparator implements Comparator<UserBase> {
    private static WeightComparator instance;

    public static WeightComparator getInstance() {
        if (instance == null) {
            instance = new WeightComparator();
        }
        return instance;
    }

    private WeightComparator() {
    }

    @Override
    public int compare(UserBase o1, UserBase o2) {
        // Example: weights 5 and 3 return -1, so the 5 goes first.
        if (o1.getWeight() > o2.getWeight()) {
            return -1;
        }
        if (o1.getWeight() < o2.getWeight()) {
            return 1;
        }
        return 0;
    }
}
