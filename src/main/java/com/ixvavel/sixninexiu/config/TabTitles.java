/*
 * Static, non-final display titles for the tab layout's tabs, so any code can reassign them at run
 * time.
 */
package com.ixvavel.sixninexiu.config;

/**
 * @description: TabLayout标题
 */
public class TabTitles {
    public static String hotTitle = "热门";
    public static String followTitle = "关注";
    public static String nearbyTitle = "附近";
    public static String dynamicTitle = "动态";
    public static String anchorHomeTitle = "主播主页";
}
