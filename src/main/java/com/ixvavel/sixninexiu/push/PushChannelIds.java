package com.ixvavel.sixninexiu.push;

/**
 * Ids of the vendor push channels as registered in the IM console (the "business id" IM needs with
 * each push token), and the anti-fraud SDK keys. The real values are not in the source; these are
 * placeholders, so IM offline push and the anti-fraud SDK stay unconfigured until they are set.
 */
public final class PushChannelIds {

    private static final long XIAOMI_BUSINESS_ID = 0;
    private static final long HUAWEI_BUSINESS_ID = 0;
    private static final long MEIZU_BUSINESS_ID = 0;
    private static final long OPPO_BUSINESS_ID = 0;
    private static final long VIVO_BUSINESS_ID = 0;

    public static final String SM_ORGANIZATION = "PLACEHOLDER_SM_ORGANIZATION";
    public static final String SM_AINFO_KEY = "PLACEHOLDER_SM_AINFO_KEY";
    public static final String SM_PUBLIC_KEY = "PLACEHOLDER_SM_PUBLIC_KEY";

    private PushChannelIds() {
    }

    public static long getXiaomiBusinessId() {
        return XIAOMI_BUSINESS_ID;
    }

    public static long getHuaweiBusinessId() {
        return HUAWEI_BUSINESS_ID;
    }

    public static long getMeizuBusinessId() {
        return MEIZU_BUSINESS_ID;
    }

    public static long getOppoBusinessId() {
        return OPPO_BUSINESS_ID;
    }

    public static long getVivoBusinessId() {
        return VIVO_BUSINESS_ID;
    }
}
