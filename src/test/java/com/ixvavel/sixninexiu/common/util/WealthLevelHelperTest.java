package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wealth level and its progress bar on the Mine page and the gift panel. */
@RunWith(RobolectricTestRunner.class)
public class WealthLevelHelperTest {

    private final WealthLevelHelper helper = WealthLevelHelper.INSTANCE;

    @Test
    public void progressIsTheShareOfTheCurrentLevelBandRoundedUp() {
        assertEquals(50, helper.getWealthProgress(1, 2, "27000"));
        assertEquals(1, helper.getWealthProgress(1, 2, "12001"));
        assertEquals(0, helper.getWealthProgress(1, 2, "0"));
        // levels 38 to 97 share bands of 8,000,000,000 from 71,891,242,000
        assertEquals(50, helper.getWealthProgress(1, 40, "91891242000"));
        // the top level is always a full bar
        assertEquals(100, helper.getWealthProgress(1, WealthLevelHelper.maxLevel, "1"));
    }

    @Test
    public void levelNameFollowsTheThresholds() {
        assertEquals("LV0", helper.getLevelName(1999));
        assertEquals("LV1", helper.getLevelName(2000));
        assertEquals("LV2", helper.getLevelName(helper.getLevelThreshold(2)));
        assertEquals("LV38", helper.getLevelName(71891242000L));
        assertEquals("LV40", helper.getLevelName(helper.getLevelThreshold(40)));
    }
}
