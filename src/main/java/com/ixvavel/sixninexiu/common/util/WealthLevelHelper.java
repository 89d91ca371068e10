/*
 * Converts a user's wealth total to a level, a level to its wealth threshold, and a total to a
 * progress percentage within its level. Levels 1 to 37 use fixed bands listed in each method; from
 * level 38 each band is levelStep wide, starting at 71891242000. All three methods hold their own
 * copy of the same boundaries, so a changed band must be edited in each of them; callers reach
 * them through INSTANCE.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import java.math.BigDecimal;

import androidx.annotation.Nullable;

/**
 * @description 财富等级的辅助类
 */
public final class WealthLevelHelper {

    /**
     * 财富等级进度条计算
     * @param preLevel    未使用
     * @param currentLevel    当前等级
     * @param wealthSum   财富总值
     * @return 进度百分比
     */
    public final int getWealthProgress(int preLevel, int currentLevel, @Nullable String wealthSum ) {
        // Exactly "0" returns 0 before any lookup; TextUtils.equals is null-safe, so a null total
        // passes through to later checks.
        if(TextUtils.equals("0", wealthSum)) return 0;
        // 前置财富档位
        String prevWealthSum = "0.0";
        String nextWealthSum = "0.0";

        // 100%进度的预设值
        int maxPresetProgress = 0;


        // Each branch sets the band [prev, next) for the current level, listed one by one up to
        // 37; e.g. level 3 spans 42000 to 142000.
        if (1 == currentLevel) {
            prevWealthSum = "2000.0";
            nextWealthSum = "12000.0";

        } else if (2 == currentLevel) {
            prevWealthSum = "12000.0";
            nextWealthSum = "42000.0";


        } else if (3 == currentLevel) {
            prevWealthSum = "42000.0";
            nextWealthSum = "142000.0";

        } else if (4 == currentLevel) {
            prevWealthSum = "142000.0";
            nextWealthSum = "342000.0";

        } else if (5 == currentLevel) {
            prevWealthSum = "342000.0";
            nextWealthSum = "742000.0";


        } else if (6 == currentLevel) {
            prevWealthSum = "742000.0";
            nextWealthSum = "1542000.0";

        } else if (7 == currentLevel) {
            prevWealthSum = "1542000.0";
            nextWealthSum = "3142000.0";

        } else if (8 == currentLevel) {
            prevWealthSum = "3142000.0";
            nextWealthSum = "5742000.0";

        } else if (9 == currentLevel) {
            prevWealthSum = "5742000.0";
            nextWealthSum = "9742000.0";

        } else if (10 == currentLevel) {
            prevWealthSum = "9742000.0";
            nextWealthSum = "16242000.0";

        } else if (11 == currentLevel) {
            prevWealthSum = "16242000.0";
            nextWealthSum = "26242000.0";

        } else if (12 == currentLevel) {
            prevWealthSum = "26242000.0";
            nextWealthSum = "41242000.0";

        } else if (13 == currentLevel) {
            prevWealthSum = "41242000.0";
            nextWealthSum = "61242000.0";

        } else if (14 == currentLevel) {
            prevWealthSum = "61242000.0";
            nextWealthSum = "86242000.0";

        } else if (15 == currentLevel) {
            prevWealthSum = "86242000.0";
            nextWealthSum = "121242000.0";

        } else if (16 == currentLevel) {
            prevWealthSum = "121242000.0";
            nextWealthSum = "171242000.0";

        } else if (17 == currentLevel) {
            prevWealthSum = "171242000.0";
            nextWealthSum = "251242000.0";

        } else if (18 == currentLevel) {
            // Level 18 is a band only 20000000 wide, narrower than levels 17 and 19, so progress
            // moves faster there.
            prevWealthSum = "251242000.0";
            nextWealthSum = "271242000.0";

        } else if (19 == currentLevel) {
            prevWealthSum = "271242000.0";
            nextWealthSum = "441242000.0";
        } else if (20 == currentLevel) {
            prevWealthSum = "441242000.0";
            nextWealthSum = "671242000.0";
        } else if (21 == currentLevel) {
            prevWealthSum = "671242000.0";
            nextWealthSum = "971242000.0";
        } else if (22 == currentLevel) {
            prevWealthSum = "971242000.0";
            nextWealthSum = "1351242000.0";
        } else if (23 == currentLevel) {
            prevWealthSum = "1351242000.0";
            nextWealthSum = "1821242000.0";
        } else if (24 == currentLevel) {
            prevWealthSum = "1821242000.0";
            nextWealthSum = "2391242000.0";
        } else if (25 == currentLevel) {
            prevWealthSum = "2391242000.0";
            nextWealthSum = "3071242000.0";
        } else if (26 == currentLevel) {
            prevWealthSum = "3071242000.0";
            nextWealthSum = "4051242000.0";
        } else if (27 == currentLevel) {
            prevWealthSum = "4051242000.0";
            nextWealthSum = "5331242000.0";
        } else if (28 == currentLevel) {
            prevWealthSum = "5331242000.0";
            nextWealthSum = "7891242000.0";
        } else if (29 == currentLevel) {
            prevWealthSum = "7891242000.0";
            nextWealthSum = "10891242000.0";
        } else if (30 == currentLevel) {
            prevWealthSum = "10891242000.0";
            nextWealthSum = "15891242000.0";
        } else if (31 == currentLevel) {
            prevWealthSum = "15891242000.0";
            nextWealthSum = "23891242000.0";
        } else if (32 == currentLevel) {
            prevWealthSum = "23891242000.0";
            nextWealthSum = "31891242000.0";
        } else if (33 == currentLevel) {
            prevWealthSum = "31891242000.0";
            nextWealthSum = "39891242000.0";
        } else if (34 == currentLevel) {
            prevWealthSum = "39891242000.0";
            nextWealthSum = "47891242000.0";
        } else if (35 == currentLevel) {
            prevWealthSum = "47891242000.0";
            nextWealthSum = "55891242000.0";
        } else if (36 == currentLevel) {
            prevWealthSum = "55891242000.0";
            nextWealthSum = "63891242000.0";
        } else if (37 == currentLevel) {
            prevWealthSum = "63891242000.0";
            nextWealthSum = "71891242000.0";
        } else if (38 <= currentLevel && 97 >= currentLevel) {       //38~97级
            // Band arithmetic runs in long, since levelStep is long: level 40 gives prev 2 *
            // 8000000000 + 71891242000 = 87891242000 and next 95891242000. The strings lack ".0"
            // but BigDecimal parses both forms.
            prevWealthSum = "" + ((currentLevel - 38) * levelStep + 71891242000L);
            // For level 97, next is 60 steps past the base, 551891242000, the same value
            // getLevelThreshold(98) returns.
            nextWealthSum = "" + ((currentLevel - 38 + 1) * levelStep + 71891242000L);
        } else if (98 == currentLevel) {
            prevWealthSum = "0.0";
            nextWealthSum = "2000.0";
            // Level 98, equal to maxLevel, is reported as 100 whatever the total, even null.
            maxPresetProgress = 100;
        } else {
            // Any other level, such as 0, a negative or anything above 98, falls back to the band
            // 0 to 2000.
            prevWealthSum = "0.0";
            nextWealthSum = "2000";
        }

        if (0 < maxPresetProgress) return maxPresetProgress;

        // Null only reaches here for levels other than 98, and yields 0.
        if (wealthSum == null) return 0;
        // A total that is not a decimal number makes the BigDecimal constructor throw
        // NumberFormatException.
        BigDecimal wealthSumBig = new BigDecimal(wealthSum);
        // prevWealthSum is parsed once and reused as the base for both differences.
        BigDecimal prevWealthSumBig = new BigDecimal(prevWealthSum);

        // 进度条更新操作
        BigDecimal nextWealthDiff = (new BigDecimal(nextWealthSum)).subtract(prevWealthSumBig);   // 下一档财富差值
        BigDecimal wealthDiff = wealthSumBig.subtract(prevWealthSumBig);
        // Fraction of the band rounded away from zero to 2 places, then times 100: level 3 with
        // 92000 gives 50000 / 100000 = 0.50, so 50; 42001 gives 0.00001, rounded up to 0.01, so 1.
        // Totals outside the band are not clamped, giving values below 0 or above 100.
        int progress = wealthDiff.divide(nextWealthDiff, 2, BigDecimal.ROUND_UP).movePointRight(2).intValue();

        // Logs each computed percentage at debug level.
        LogUtil2.debug("convertWealthProgress progress =========================== " + progress);

        return progress;
    }

    /**
     * 用户级别计算
     * @param wealthSum 财富总值
     * @return 等级名称
     */
    @Nullable
    public final String getLevelName(long wealthSum) {

        // Stays 0 for totals below 2000, negatives included, so the name is then "LV0"; the result
        // is never null.
        int level = 0;
        if (wealthSum >= (71891242000L + levelStep)) {        //39以上级别
            // From base + levelStep up, level is 38 plus whole steps past the base: 87891242000
            // gives 16000000000 / 8000000000 = 2, so level 40, matching getLevelThreshold(40). No
            // cap at maxLevel applies.
            level = (int)((wealthSum - 71891242000L) / levelStep) + (37 + 1);                                //财富总值除每级的差值[80亿]
        } else if (wealthSum >= 71891242000L) {
            // Totals from 71891242000 up to one step above it are level 38.
            level = 38;
        } else if ((wealthSum >= 63891242000L) && (wealthSum < 71891242000L)) {
            level = 37;
        } else if ((wealthSum >= 55891242000L) && (wealthSum < 63891242000L)) {
            level = 36;
        } else if ((wealthSum >= 47891242000L) && (wealthSum < 55891242000L)) {
            level = 35;
        } else if ((wealthSum >= 39891242000L) && (wealthSum < 47891242000L)) {
            level = 34;
        } else if ((wealthSum >= 31891242000L) && (wealthSum < 39891242000L)) {
            level = 33;
        } else if ((wealthSum >= 23891242000L) && (wealthSum < 31891242000L)) {
            level = 32;
        } else if ((wealthSum >= 15891242000L) && (wealthSum < 23891242000L)) {
            level = 31;
        } else if ((wealthSum >= 10891242000L) && (wealthSum < 15891242000L)) {
            level = 30;
        } else if ((wealthSum >= 7891242000L) && (wealthSum < 10891242000L)) {
            level = 29;
        } else if ((wealthSum >= 5331242000L) && (wealthSum < 7891242000L)) {
            level = 28;
        } else if ((wealthSum >= 4051242000L) && (wealthSum < 5331242000L)) {
            level = 27;
        } else if ((wealthSum >= 3071242000L) && (wealthSum < 4051242000L)) {
            level = 26;
        } else if ((wealthSum >= 2391242000L) && (wealthSum < 3071242000L)) {
            level = 25;
        } else if ((wealthSum >= 1821242000L) && (wealthSum < 2391242000L)) {
            level = 24;
        } else if ((wealthSum >= 1351242000L) && (wealthSum < 1821242000L)) {
            level = 23;
        } else if ((wealthSum >= 971242000L) && (wealthSum < 1351242000L)) {
            level = 22;
        } else if ((wealthSum >= 671242000L) && (wealthSum < 971242000L)) {
            level = 21;
        } else if ((wealthSum >= 441242000L) && (wealthSum < 671242000L)) {
            level = 20;
        } else if ((wealthSum >= 271242000L) && (wealthSum < 441242000L)) {
            level = 19;
        } else if ((wealthSum >= 251242000L) && (wealthSum < 271242000L)) {
            level = 18;
        } else if ((wealthSum >= 171242000L) && (wealthSum < 251242000L)) {
            level = 17;
        } else if ((wealthSum >= 121242000L) && (wealthSum < 171242000L)) {
            level = 16;
        } else if ((wealthSum >= 86242000) && (wealthSum < 121242000L)) {
            level = 15;
        } else if ((wealthSum >= 61242000) && (wealthSum < 86242000)) {
            level = 14;
        } else if ((wealthSum >= 41242000) && (wealthSum < 61242000)) {
            level = 13;
        } else if ((wealthSum >= 26242000) && (wealthSum < 41242000)) {
            level = 12;
        } else if ((wealthSum >= 16242000) && (wealthSum < 26242000)) {
            level = 11;
        } else if ((wealthSum >= 9742000) && (wealthSum < 16242000)) {
            level = 10;
        } else if ((wealthSum >= 5742000) && (wealthSum < 9742000)) {
            level = 9;
        } else if ((wealthSum >= 3142000) && (wealthSum < 5742000)) {
            level = 8;
        } else if ((wealthSum >= 1542000) && (wealthSum < 3142000)) {
            level = 7;
        } else if ((wealthSum >= 742000) && (wealthSum < 1542000)) {
            level = 6;
        } else if ((wealthSum >= 342000) && (wealthSum < 742000)) {
            level = 5;
        } else if ((wealthSum >= 142000) && (wealthSum < 342000)) {
            level = 4;
        } else if ((wealthSum >= 42000) && (wealthSum < 142000)) {
            level = 3;
        } else if ((wealthSum >= 12000) && (wealthSum < 42000)) {
            level = 2;
        } else if ((wealthSum >= 2000) && (wealthSum < 12000)) {
            // Lower bounds are inclusive and upper bounds exclusive, so exactly 12000 is level 2.
            level = 1;
        }

        return "LV" + level;
    }

    /**
     * 获取等级门槛
     * @param level 等级
     * @return 该等级的财富门槛
     */
    public final long getLevelThreshold(int level) {
        // Defaults to 2000, so levels 0 and below get the same threshold as level 1.
        long threshold = 2000L;

        if (1 == level) {
            threshold = 2000L;
        } else if (2 == level) {
            threshold = 12000L;
        } else if (3 == level) {
            threshold = 42000L;
        } else if (4 == level) {
            threshold = 142000L;
        } else if (5 == level) {
            threshold = 342000L;
        } else if (6 == level) {
            threshold = 742000L;
        } else if (7 == level) {
            threshold = 1542000L;
        } else if (8 == level) {
            threshold = 3142000L;
        } else if (9 == level) {
            threshold = 5742000L;
        } else if (10 == level) {
            threshold = 9742000L;
        } else if (11 == level) {
            threshold = 16242000L;
        } else if (12 == level) {
            threshold = 26242000L;
        } else if (13 == level) {
            threshold = 41242000L;
        } else if (14 == level) {
            threshold = 61242000L;
        } else if (15 == level) {
            threshold = 86242000L;
        } else if (16 == level) {
            threshold = 121242000L;
        } else if (17 == level) {
            threshold = 171242000L;
        } else if (18 == level) {
            threshold = 251242000L;
        } else if (19 == level) {
            threshold = 271242000L;
        } else if (20 == level) {
            threshold = 441242000L;
        } else if (21 == level) {
            threshold = 671242000L;
        } else if (22 == level) {
            threshold = 971242000L;
        } else if (23 == level) {
            threshold = 1351242000L;
        } else if (24 == level) {
            threshold = 1821242000L;
        } else if (25 == level) {
            threshold = 2391242000L;
        } else if (26 == level) {
            threshold = 3071242000L;
        } else if (27 == level) {
            threshold = 4051242000L;
        } else if (28 == level) {
            threshold = 5331242000L;
        } else if (29 == level) {
            threshold = 7891242000L;
        } else if (30 == level) {
            threshold = 10891242000L;
        } else if (31 == level) {
            threshold = 15891242000L;
        } else if (32 == level) {
            threshold = 23891242000L;
        } else if (33 == level) {
            threshold = 31891242000L;
        } else if (34 == level) {
            threshold = 39891242000L;
        } else if (35 == level) {
            threshold = 47891242000L;
        } else if (36 == level) {
            threshold = 55891242000L;
        } else if (37 == level) {
            threshold = 63891242000L;
        } else if (38 == level) {
            // Level 38 starts exactly at the base used by the arithmetic branches.
            threshold = 71891242000L;
        } else if (level > 38) {
            // Level 40 gives 71891242000 + 2 * 8000000000 = 87891242000; the int difference is
            // widened to long before multiplying, so large levels do not overflow int.
            threshold = 71891242000L + ((level - 38) * levelStep);
        }

        return threshold;
    }

    /**
     * Private constructor; INSTANCE is the only instance created in this class.
     */
    private WealthLevelHelper() {
    }

    /**
     * Width of each band from level 38 upward, shared by all three methods.
     */
    public final static long levelStep = 8000000000L;      //38级起每一级的差值[80亿]
    /**
     * Matches the level getWealthProgress reports as 100 percent.
     */
    public static final int maxLevel = 98;      //最大等级
    /**
     * Shared instance; the methods hold no mutable state.
     */
    public static final WealthLevelHelper INSTANCE = new WealthLevelHelper();
}
