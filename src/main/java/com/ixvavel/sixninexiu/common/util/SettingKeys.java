/*
 * Preference key names for the settings password and the ad type.
 */
package com.ixvavel.sixninexiu.common.util;

public interface SettingKeys {

    /** 设置密码的key */
    String PASSWORD_SETTING_KEY = "settingPassWord";

    /**
     * 广告类型的key
     */
    String AD_TYPE_KEY = "sp_AD_Type";

}
