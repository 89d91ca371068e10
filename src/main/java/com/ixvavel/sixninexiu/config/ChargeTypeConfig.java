/*
 * Holds the two channel numbers as mutable statics shared app-wide.
 */
package com.ixvavel.sixninexiu.config;

/**
 * 充值渠道号：0 表示未配置，充值弹窗此时用默认渠道（微信 126，支付宝 110）
 */
public class ChargeTypeConfig {
    public static int wxChargeType = 0;
    public static int aliChargeType = 0;
}
