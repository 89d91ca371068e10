package com.ixvavel.sixninexiu.config;

/**
 * @description: App配置类
 */
public class AppConfig {
    public static int loginType = 3;
    /**
     * 微信AppID
     */
    public static String wxAppId = "YOUR_WECHAT_APP_ID";
    public static int sdkVersionA = 24;
    public static int sdkVersionB = 25;
    public static int sdkVersionC = 27;
    public static int flagA = 1;
    public static int flagB = 1;
    public static int levelA = 3;
    public static int counterA = 0;
    public static int portA = 110;
    public static int portB = 126;
    public static int counterB = 0;
    public static int flagC = 1;
    public static String tokenA = "";
    public static String tokenB = "";
}
