/*
 * Builds and sends the account requests (third-party login, password login with or without a
 * validation string, registration, one-key registration, SMS code sending and random-nickname
 * lookup) through NSAsyncHttpClient. Each request is paired with a response handler that reports
 * back through LoginCallback or ValidatedLoginCallback. Most requests share the same parameter
 * rules: channel falls back to the device id, cid is added only when a user id exists, and a
 * device id parameter is always set. The handlers call back into this class to turn user JSON into
 * UserBase, show the ban dialog and broadcast that the login changed.
 */
package com.ixvavel.sixninexiu.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.AccountAESUtil;
import com.ixvavel.sixninexiu.activity.AccountSecurityHelper;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.BanUniversalBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.data.NotificationDbHelper;
import com.ixvavel.sixninexiu.thirdfunc.launch.NjGameCenter;
import com.ixvavel.sixninexiu.view.PropertiesConfig;

import java.net.URLEncoder;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest {

	/**
	 * Selects both the SMS endpoint that sendAuthCode calls and whether it goes out as GET or
	 * POST; a null type matches no branch and sends nothing.
	 */
	public enum AuthCodeType {
		REGISTER,
		BINDING,
		UNBINDING,
		FIND,
	}

	/**
	 * Outcome contract used by LoginResponseHandler: success receives the parsed UserBase,
	 * neterror a server code with its message, and error a local code: 4201 for a transport
	 * failure, 4400 for an empty body or one without "code", 4130 for unparsable JSON and 5201 for
	 * a ban.
	 */
	public interface LoginCallback {
		public void success(Object object);
		public void neterror(int errorcode, String errormsg);
		public void error(int errorcode);
	}

	/**
	 * Has the same outcomes as LoginCallback, plus onVerifyRequired, which
	 * ValidatedLoginResponseHandler calls with this same callback object when the server answers
	 * 4112.
	 */
	public interface ValidatedLoginCallback {
		public void success(Object object);
		public void neterror(int errorcode, String errormsg);
		public void error(int errorcode);
		public void onVerifyRequired(ValidatedLoginCallback callback);
	}

	public static void thirdPartyLoginWithNickname(Context context, String openid, String accesstoken, String unionId,String channelsn,
												   String nickname,
												   final LoginCallback callback) {
		// Passes an empty nickname and a null dismiss listener, so thirdPartyLogin adds no
		// nickname parameter, whatever nickname holds.
		LoginRequest.thirdPartyLogin(context, openid, accesstoken, unionId, channelsn, "", callback, null);
	}

	public static void quickThirdPartyLogin(Context context, String openid, String accesstoken, String unionId,String channelsn,
			final LoginCallback callback) {
		LoginRequest.thirdPartyLoginWithNickname(context, openid, accesstoken, unionId, channelsn, "", callback);
	}

	public static void thirdPartyLogin(Context context, String openid, String accesstoken, String unionId,String channelsn,
									   String nickname, final LoginCallback callback, DialogInterface.OnDismissListener listener) {
		NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
		// Only this request sets 20-second timeouts on the instance returned by getInstance; the
		// other request methods here set none.
		client.setTimeout(20 * 1000);
		client.setResponseTimeout(20 * 1000);
		client.setConnectTimeout(20 * 1000);
		NSRequestParams params = new NSRequestParams();
		params.put("openid", openid);
		params.put("accesstoken", accesstoken);
		params.put("source", channelsn);
		// unionid is sent only when non-empty, because the server may not supply one for every
		// channel.
		if(!TextUtils.isEmpty(unionId)) {
			params.put("unionid", unionId);
		}
		// If the configured channel is empty, the device id is sent as channel instead;
		// registerAccount and oneKeyRegister follow the same rule.
		if(!TextUtils.isEmpty(AppConfig.getInstance().getChannel())) {
			params.put("channel", AppConfig.getInstance().getChannel());
		} else {
			params.put("channel", AppGlobals.deviceId);
		}
		params.put("subchannel", AppGlobals.channelName);
		String cId = ZalvoTiaApplication.userId;
		// Only null leaves cid out; an empty user id is still sent.
		if (cId != null) {
			params.put("cid", cId);
		}
		if (!TextUtils.isEmpty(nickname)) {
			params.put("nickname", nickname);
		}
		params.put("shuMeiDeviceId", AppConfig.getInstance().getSmDeviceId());
		// ThirdPartyLoginHandler receives the openid, source and dismiss listener along with the
		// callback; event 602 is also recorded by both password logins.
		client.postParams("https://api.liveshow.example/oAuth/thirdLogin", params, new ThirdPartyLoginHandler(callback, context, openid, channelsn, listener));
		StatisticsUtil.recordEventWithLog("602");
	}

	public static void loginWithValidateCode(Context context,String username, String password, final ValidatedLoginCallback callback,final String validate) {
		NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("accountname", username);
		// The password is sent only encrypted and URL-encoded as enpassword. If encrypt returns
		// null or empty, the field is left out. The plain password goes to the handler, which
		// saves it with the user.
		String res = AccountAESUtil.encrypt(password);
		if (!TextUtils.isEmpty(res))
		{
			params.put("enpassword", AccountSecurityHelper.INSTANCE.toURLEncoded(res));
		}
		String cId = ZalvoTiaApplication.userId;
		if (cId != null) {
			params.put("cid", cId);
		}
		params.put("validate", validate);
		params.put("shuMeiDeviceId", AppConfig.getInstance().getSmDeviceId());
		// This uses the same endpoint as loginWithPassword. It differs only in the validate
		// parameter and in a handler that can also report 4112 and 4126.
		client.postParams("https://api.liveshow.example/oAuth/regLogin/login", params, new ValidatedLoginResponseHandler(callback, context, validate,password));
		StatisticsUtil.recordEventWithLog("602");
	}

	public static void loginWithPassword(Context context, String username, String password, final LoginCallback callback) {
		NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("accountname", username);
		String res = AccountAESUtil.encrypt(password);
        if (!TextUtils.isEmpty(res))
        {
            params.put("enpassword", AccountSecurityHelper.INSTANCE.toURLEncoded(res));
        }

		String cId = ZalvoTiaApplication.userId;
		if (cId != null) {
			params.put("cid", cId);
		}
		params.put("shuMeiDeviceId", AppConfig.getInstance().getSmDeviceId());
		client.postParams("https://api.liveshow.example/oAuth/regLogin/login", params, new LoginResponseHandler(callback, context, password));
		StatisticsUtil.recordEventWithLog("602");
	}

	public static void registerAccount(Context context,String username, String password,
			String iCode, final LoginCallback callback) {
		NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("accountname", username);

        String res = AccountAESUtil.encrypt(password);
        if (!TextUtils.isEmpty(res))
        {
            params.put("enpassword", AccountSecurityHelper.INSTANCE.toURLEncoded(res));
        }

		// icode is sent only when non-empty, so registering without one sends no icode key at all.
		if(!TextUtils.isEmpty(iCode)) {
			params.put("icode", iCode);
		}
		if(!TextUtils.isEmpty(AppConfig.getInstance().getChannel())) {

			params.put("channel", AppConfig.getInstance().getChannel());
		} else {
			params.put("channel", AppGlobals.deviceId);
		}
		params.put("subchannel", AppGlobals.channelName);
		String cId = ZalvoTiaApplication.userId;
		if (cId != null) {
			params.put("cid", cId);
		}
		params.put("shuMeiDeviceId", AppConfig.getInstance().getSmDeviceId());
		client.postParams("https://api.liveshow.example/oAuth/regLogin/register", params, new LoginJsonResponseHandler(callback, context,password));
		// Registration records event 603, while the login requests record 602.
		StatisticsUtil.recordEventWithLog("603");
	}

	public static void oneKeyRegister(Context context, String randomUsername, String randomImage, final LoginCallback callback) {
		// "RC" holds today's date followed by a registration counter
		String d = PropertiesConfig.getInstance().getProperty("RC");
		if (!TextUtils.isEmpty(d)) {
			// The stored value splits into a date prefix (all but the last character) and a
			// one-digit counter (the last character). Example: today's date plus "3" becomes
			// today's date plus "4". At 5 the value is left as it is, and that cap keeps the
			// counter one character long, which this split relies on. A value from another day is
			// replaced with today's date plus 1.
			String oldData = d.substring(0, d.length() - 1);
			String newData = AppUtils.getTodayDate3();
			if (oldData.equals(newData)) {
				int now = Integer.valueOf(Character.getNumericValue(d.charAt(d.length() - 1)));
				if (now < 5) {
					PropertiesConfig.getInstance().setProperty("RC",AppUtils.getTodayDate3() + (now + 1));
				}
			}else {
				PropertiesConfig.getInstance().setProperty("RC", AppUtils.getTodayDate3() + 1);
			}
		} else {
			PropertiesConfig.getInstance().setProperty("RC", AppUtils.getTodayDate3() + 1);
		}
		NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
		//nickname(替换前几位)headimage
		String tempNickname = randomUsername.substring(2);
		// The sign is the MD5 hex of a fixed prefix followed by key/value pairs in a set order
		// ending in "sex1", cut to 10 hex digits and upper-cased. For example, a digest beginning
		// 0a1b2c3d4e5f gives the sign 0A1B2C3D4E. Changing any piece or its order changes the
		// sign.
		String param = "SIGN_KEY_PLACEHOLDER" + "nickname" + tempNickname + "headimage" + randomImage + "sex1";
		param = LoginRequest.md5Hex(param).substring(0, 10).toUpperCase();
		NSRequestParams params = new NSRequestParams();
		// The one-argument URLEncoder.encode uses the platform default charset; headimage is sent
		// without encoding.
		params.put("nickname", URLEncoder.encode(randomUsername));
		params.put("headimage", randomImage);
		params.put("sign", param);

		if(!TextUtils.isEmpty(AppConfig.getInstance().getChannel())) {
			params.put("channel", AppConfig.getInstance().getChannel());
		} else {
			params.put("channel", AppGlobals.deviceId);
		}
		params.put("subchannel", AppGlobals.channelName);
		String cId = ZalvoTiaApplication.userId;
		if (cId != null) {
			params.put("cid", cId);
		}

		// This request and sendAuthCode read the device id from
		// ZalvoTiaApplication.shuMeiDeviceId, not from AppConfig.
		params.put("shuMeiDeviceId", ZalvoTiaApplication.shuMeiDeviceId);
		// Unlike the login calls, this one is a GET and records no statistics event.
		client.getWithParams("https://api.liveshow.example/index.php/auth/oneKeyRegist", params, new OneKeyRegisterHandler(callback,context));
	}
	
	public static void sendAuthCode(String value,AuthCodeType type, String phoneNumber, final LoginCallback callback) {
		NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("mobile", phoneNumber);
		// uid is added only while a user is logged in, so registration and password recovery can
		// go out without it.
		if(AppGlobals.currentUser != null) {
			params.put("uid", "" + AppGlobals.currentUser.getUid());
		}
		params.put("shuMeiDeviceId", ZalvoTiaApplication.shuMeiDeviceId);
		params.put("validate",value);
		// A single handler serves all four endpoints, so every outcome reaches the same callback.
		LoginTextResponseHandler handler = new LoginTextResponseHandler(callback);
		// BINDING and REGISTER are sent as GET, while UNBINDING and FIND are sent as POST.
		if(AuthCodeType.BINDING.equals(type)) {
			client.getWithParams("https://api.liveshow.example/message/msgBindingSend", params, handler);
		} else if(AuthCodeType.UNBINDING.equals(type)) {
			client.postParams("https://api.liveshow.example/message/msgUnBindingSend", params, handler);
		} else if(AuthCodeType.REGISTER.equals(type)) {
			client.getWithParams("https://api.liveshow.example/message/msgRegistSend", params, handler);
		} else if(AuthCodeType.FIND.equals(type)) {
			client.postParams("https://api.liveshow.example/message/msgFindPwdSend", params, handler);
		}
	}

	public static void requestRandomNickname(final LoginCallback callback) {
		// Resets RC to today's date plus 1. The next oneKeyRegister on the same day then reads 1
		// and stores 2.
		PropertiesConfig.getInstance().setProperty("RC", AppUtils.getTodayDate3() + 1);
		NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		// No parameters are sent; AccountInfoHandler delivers the result to the callback.
		client.getWithParams("https://api.liveshow.example/index.php/auth/getRandNickname", params, (new AccountInfoHandler(callback)));
	}

	public static String md5Hex(String src) {
		MessageDigest l_digest = null;
		try {
			// If no MD5 provider exists, the stack trace is printed and an empty string is
			// returned.
			l_digest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		char[] chars = src.toCharArray();
		byte[] b = new byte[chars.length];
		for (int i = 0; i < chars.length; i++) {
			// Each char is narrowed to its low 8 bits, which matches ISO-8859-1 bytes only for
			// characters up to U+00FF.
			b[i] = (byte) chars[i];
		}
		byte[] l_digestBytes = l_digest.digest(b);
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < l_digestBytes.length; i++) {
			// The mask turns a signed byte into 0–255, and padding keeps two hex digits per byte,
			// giving 32 characters for MD5's 16 bytes. For example, byte -1 gives "ff" and byte 10
			// gives "0a".
			int value = (int) (l_digestBytes[i]) & 0xff;
			if (value < 0x10)
				result.append("0");
			result.append(Integer.toHexString(value));
		}
		return result.toString();
	}

	/**
	 * Missing keys fall back to the opt defaults (0 or an empty string). Unlike parseUserBase,
	 * this method reads "password" and takes the avatar from "headimage", and it reloads no
	 * notifications.
	 */
	static UserBase parseUserBaseLite(JSONObject dataObject) {
		UserBase userb = new UserBase();
		userb.setUid(dataObject.optLong("uid"));
		userb.setUsername(dataObject.optString("accountname"));
		userb.setAccountid(dataObject.optString("accountid"));
		userb.setNickname(dataObject.optString("nickname"));
		userb.setPassword(dataObject.optString("password"));
		userb.setSex(dataObject.optString("sex"));
		userb.setAvatarUrl120(dataObject.optString("headimage"));
		userb.setToken(dataObject.optString("token"));
		userb.setMoney(dataObject.optInt("money"));
		userb.setTokencoin(dataObject.optInt("tokencoin"));
		userb.setVipId(dataObject.optInt("vipId"));
		userb.setViplevel(dataObject.optInt("viplevel"));
		userb.setCarId(dataObject.optInt("carId"));
		userb.setWealthlevel(dataObject.optInt("wealthlevel"));
		userb.setmLoginCoinKey(dataObject.optString("getLoginCoinKey"));
			
		// wealth is parsed only when non-empty; a non-numeric value throws NumberFormatException
		// out of this method.
		if(!TextUtils.isEmpty(dataObject.optString("wealth")))
			userb.setWealth(Long.parseLong(dataObject.optString("wealth")));
		userb.setCredit(dataObject.optString("credit"));
		userb.setIs_anchor(dataObject.optInt("is_anchor"));
		userb.setRid(dataObject.optString("rid"));
		return userb;
	}

	/**
	 * Unlike the lite parse, the avatar comes from "headimage120", and isEditedPwd defaults to
	 * true when absent. It also reloads both notification lists from the local database into
	 * ZalvoTiaApplication.
	 */
	public static UserBase parseUserBase(JSONObject dataObject) {
		UserBase userb = new UserBase();
		userb.setEditedPwd(dataObject.optBoolean("isEditedPwd",true));
		// Unlike isEditedPwd, isFirstLogin defaults to false when the key is absent.
		userb.setFirstLogin(dataObject.optBoolean("isFirstLogin"));
		userb.setUid(dataObject.optLong("uid"));
		userb.setUsername(dataObject.optString("accountname"));
		userb.setAccountid(dataObject.optString("accountid"));
		userb.setNickname(dataObject.optString("nickname"));
		userb.setSex(dataObject.optString("sex"));
		userb.setAvatarUrl120(dataObject.optString("headimage120"));
		userb.setToken(dataObject.optString("token"));
		userb.setMoney(dataObject.optInt("money"));
		userb.setTokencoin(dataObject.optInt("tokencoin"));
		userb.setVipId(dataObject.optInt("vipId"));
		userb.setApplytime(dataObject.optString("applytime"));
		userb.setViplevel(dataObject.optInt("viplevel"));
		userb.setHeadframe(dataObject.optString("headframe"));
		userb.setCarId(dataObject.optInt("carId"));
		userb.setWealthlevel(dataObject.optInt("wealthlevel"));
		userb.setPhone(dataObject.optString("phone"));
		userb.setmLoginCoinKey(dataObject.optString("getLoginCoinKey"));
		userb.setStealthState(dataObject.optInt("stealthState"));
		userb.setStealthDueTime(dataObject.optLong("stealthDueTime"));
		if(!TextUtils.isEmpty(dataObject.optString("wealth")))
			userb.setWealth(Long.parseLong(dataObject.optString("wealth")));
		userb.setCredit(dataObject.optString("credit"));
		userb.setIs_anchor(dataObject.optInt("is_anchor"));
		userb.setRid(dataObject.optString("rid"));
		userb.setIsCert(dataObject.optInt("isCert"));
		userb.setAge(dataObject.optInt("age"));
		ZalvoTiaApplication.activityNotifications = NotificationDbHelper.getInstance(AppGlobals.appContext).getActivityNotifications();
		ZalvoTiaApplication.anchorNotifications = NotificationDbHelper.getInstance(AppGlobals.appContext).getAnchorNotifications();
		return userb;
	}

	/**
	 * Reads the same fields as parseUserBaseLite. It then reloads both notification lists and
	 * broadcasts the message-center refresh action with the same 1048581 code that the login
	 * broadcasts use.
	 */
	static UserBase parseUserBaseWithRefresh(JSONObject dataObject) {
		UserBase userb = new UserBase();
		userb.setUid(dataObject.optLong("uid"));
		userb.setUsername(dataObject.optString("accountname"));
		userb.setAccountid(dataObject.optString("accountid"));
		userb.setNickname(dataObject.optString("nickname"));
		userb.setPassword(dataObject.optString("password"));
		userb.setSex(dataObject.optString("sex"));
		userb.setAvatarUrl120(dataObject.optString("headimage"));
		userb.setToken(dataObject.optString("token"));
		userb.setMoney(dataObject.optInt("money"));
		userb.setTokencoin(dataObject.optInt("tokencoin"));
		userb.setVipId(dataObject.optInt("vipId"));
		userb.setViplevel(dataObject.optInt("viplevel"));
		userb.setCarId(dataObject.optInt("carId"));
		userb.setWealthlevel(dataObject.optInt("wealthlevel"));
		userb.setmLoginCoinKey(dataObject.optString("getLoginCoinKey"));

		if(!TextUtils.isEmpty(dataObject.optString("wealth")))
			userb.setWealth(Long.parseLong(dataObject.optString("wealth")));
		userb.setCredit(dataObject.optString("credit"));
		userb.setIs_anchor(dataObject.optInt("is_anchor"));
		userb.setRid(dataObject.optString("rid"));
		ZalvoTiaApplication.activityNotifications = NotificationDbHelper.getInstance(AppGlobals.appContext).getActivityNotifications();
		ZalvoTiaApplication.anchorNotifications = NotificationDbHelper.getInstance(AppGlobals.appContext).getAnchorNotifications();
		BroadcastHelper.getInstance().sendBroadcast("action_refersh_message_center", 1048581, null);

		return userb;
	}

	/**
	 * Refreshes the game-centre token, then broadcasts "com.zalvotia.login" with isFresh set to
	 * true.
	 */
	public static void notifyLoginChanged() {
		NjGameCenter.refreshToken();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isFresh", true);
		BroadcastHelper.getInstance().sendBroadcast("com.zalvotia.login", 1048581, bundle);
	}

	static void handleBanResponse(Context context, String responseBody) {
		// A null context returns without parsing, so no ban dialog is shown.
		if (context == null) return;
		try {
			JSONObject json = new JSONObject(responseBody);
			BanUniversalBean ban = new BanUniversalBean();
			// is_register 1 gives ban type 3 and 0 gives type 1; any other value leaves the type
			// at BanUniversalBean's default.
			if (json.optJSONObject("data").optInt("is_register") == 1) {
				ban.setType(3);
			} else if (json.optJSONObject("data").optInt("is_register") == 0) {
				ban.setType(1);
			}
			ban.setBanReason(json.optJSONObject("data").optString("msg"));
			ban.setBeatyNumber(json.optJSONObject("data").optString("accountid"));
			ban.setNickName(json.optJSONObject("data").optString("nickname"));
			ban.setUid(json.optJSONObject("data").optString("uid"));
			ban.setUnBlockTime(json.optJSONObject("data").optString("removeTm"));
			// context must be an Activity for this cast. The dialog is posted with runOnUiThread
			// because parseResponse, which calls this method, runs on a background thread.
			Activity activity = (Activity) context;
			activity.runOnUiThread(new BanDialogRunnable(context,ban));
		} catch (JSONException e) {

		}
	}

	/**
	 * Returns the channel name, or the device id when that name is null or empty.
	 */
	public static String getSubChannelOrDefault() {
		LogUtil2.log("sub channel = " + AppGlobals.channelName);
		return TextUtils.isEmpty(AppGlobals.channelName) ?  AppGlobals.deviceId : AppGlobals.channelName;
	}
}
