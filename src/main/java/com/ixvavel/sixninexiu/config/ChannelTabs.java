/*
 * Holds the string identifiers of the channel tabs as constants, one per column such as find,
 * dynamic, rank, family or pk. The private constructor means the instance field is the only object
 * ever created, and callers read the static constants directly.
 */
package com.ixvavel.sixninexiu.config;

import org.jetbrains.annotations.NotNull;

/**
 * @description: 栏目的身份id
 */
public final class ChannelTabs {
    @NotNull
    public static final String findTab = "find";
    @NotNull
    public static final String dynamicTab = "dynamic";
    @NotNull
    public static final String videoShortTab = "video_short";
    @NotNull
    public static final String rankTab = "rank";
    @NotNull
    public static final String newTab = "new";
    @NotNull
    public static final String familyTab = "famliy";
    @NotNull
    public static final String activityTab = "activity";
    @NotNull
    public static final String starTab = "star";
    @NotNull
    public static final String richTab = "rich";
    @NotNull
    public static final String pkTab = "pk";
    @NotNull
    public static final String charmTab = "charm";
    /**
     * The only instance there can be, since the constructor is private; it carries no state
     * because every other field is static.
     */
    public static final ChannelTabs instance = new ChannelTabs();

    private ChannelTabs() {
    }
}
