/*
 * Holds the request parameter key strings: a common set at top level, plus nested groups for
 * password, day and time, gift and user-info requests. Fields in an interface are implicitly
 * public static final, so each one is a compile-time constant.
 */
package com.ixvavel.sixninexiu.common.net;

public interface ParamKeys {
	String tokenKey = "token";
	String imeiKey = "imei";
	String reqTimeKey = "reqtime";
	String osKey = "os";
	String channelKey = "channel";
	String subChannelKey = "subchannel";
	String cidKey = "cid";
	String ncodeKey = "ncode";
	String uidKey = "uid";
	
	interface PasswordParamKeys{
		String passwordKey = "password";
		String accountNameKey = "accountname";
		String enPasswordKey = "enpassword";
		String oldEnPasswordKey = "oldenpassword";
	}
	
	interface DayTimeParamKeys{
		/**
		 * The same "rid" key also appears in GiftParamKeys.
		 */
		String ridKey = "rid";
		String dayKey = "day";
		String timeKey = "time";
	}
	
	interface GiftParamKeys{
		String ridKey = "rid";
		String gidKey = "gid";
		String countKey = "count";
		String dstuidKey = "dstuid";
		String isstockKey = "isstock";
		String thduidKey = "thduid";
	}
	
	interface UserInfoParamKeys {
		String nicknameKey = "nickname";
		String headimageKey = "headimage";
		String openidKey = "openid";
		String sourceKey = "source";
		String unionidKey = "unionid";
		String accessTokenKey = "accesstoken";
		String signKey = "sign";
		String mobileKey = "mobile";

		String mdkKey = "mdk";
		String codeKey = "code";
		String icodeKey = "icode";
	}
}
