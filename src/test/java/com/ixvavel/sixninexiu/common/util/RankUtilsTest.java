/*
 * Pins down RankUtils' count formatting and entry removal with plain JUnit, without Android.
 */
package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvavel.sixninexiu.bean.RankInfo;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

/** The anchor ranking lists: counts in units of 万, the top entries taken out of the list. */
public class RankUtilsTest {

    @Test
    public void countsFromTenThousandShowInWanWithOneTruncatedDecimal() {
        // Counts below 10000 come back unchanged.
        assertEquals("9999", RankUtils.formatCount("9999"));
        // 23400 is 2.34万, cut rather than rounded to 2.3; 20500 gives 2.05, cut to 2.0 and shown
        // as 2; 129999 gives 12.9999, cut to 12.9.
        assertEquals("2.3万", RankUtils.formatCount("23400"));
        assertEquals("2万", RankUtils.formatCount("20500"));
        assertEquals("12.9万", RankUtils.formatCount("129999"));
        // Text that is not a number comes back as it is.
        assertEquals("n/a", RankUtils.formatCount("n/a"));
    }

    @Test
    public void removeRankTakesTheFirstEntryOut() {
        RankInfo first = new RankInfo();
        RankInfo second = new RankInfo();
        ArrayList<RankInfo> list = new ArrayList<>(Arrays.asList(first, second));

        assertEquals(Arrays.asList(second), RankUtils.removeRank(list, first));
        // A null list gives an empty result instead of an error.
        assertTrue(RankUtils.removeRank(null, first).isEmpty());
        // Passing a null entry still yields a list holding only second.
        assertEquals(Arrays.asList(second), RankUtils.removeRank(list, null));
    }
}
