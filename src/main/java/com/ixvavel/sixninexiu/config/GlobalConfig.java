package com.ixvavel.sixninexiu.config;

/**
 * Room system settings from the server: the two pay types shown (with their corner images), which
 * pay channels are on, and whether the audio tag is shown.
 */
public class GlobalConfig {
    public static int firstPayType = 0;
    public static int secondPayType = 1;
    public static String firstPayRightSrc = "";
    public static String secondPayRightSrc = "";
    public static int aliPay = 1;
    public static int wxPay = 1;
    public static int showAudioTag = 0;
    /** Pay type of the first row of the pay selector. */
    public static int counterB = 0;
}
