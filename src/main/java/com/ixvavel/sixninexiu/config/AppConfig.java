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
    /** Pay types of the first and second pay option, with the tip shown beside each (room config payTypeShow). */
    public static int wechatPaySelect = 0;
    public static int alipaySelect = 1;
    public static String wechatPayTips = "";
    public static String alipayTips = "";
    /** Pay types passed to the pay dialog's selectPayType: 0 WeChat (153), 1 Alipay (155). */
    public static final int payTypeAlipay = 1;
    public static final int payTypeWechat = 0;
    /** Type argument of the confirm/prompt dialogs (AppUtils.show...Dialog). */
    public static int dialogType = 1;
    public static int dialogStyle = 1;
    public static int dialogConfirmType = 1;
    public static int dialogFlag = 1;
    public static final int CONFIRM_DIALOG_TYPE = 1;
    /** 1 keeps the radio ("电台") tag among the hall tags; 0 removes it. */
    public static int radioSwitch = 0;
}
