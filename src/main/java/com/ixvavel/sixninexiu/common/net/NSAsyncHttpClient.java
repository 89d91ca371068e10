/*
 * Builds one shared loopj asynchronous HTTP client that stamps its requests with device, app and
 * user headers set once in the constructor, with 10-second timeouts and, in debug builds, the
 * system proxy. The GET and POST helpers first map the URL through DomainConfigManager, then add
 * the common parameters. POSTs append them to the URL through NetworkManager.appendCommonParams,
 * while GETs merge them into the parameter object through NetworkManager.fillRequestParams. Every
 * request goes to the library with a null context.
 */
package com.ixvavel.sixninexiu.common.net;

import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.AbiUtil;
import com.ixvavel.sixninexiu.common.util.AndroidUtils;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.DeviceIdManager;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.MiitHelper;
import com.qiniu.android.utils.StringUtils;

public class NSAsyncHttpClient extends AsyncHttpClient {

	@SuppressWarnings("unused")
	private static final String tag = "d";

	/**
	 * Set lazily by getInstance; it is public and non-final, so code outside this class can also
	 * replace it.
	 */
	public static NSAsyncHttpClient instance;

	// 初始化
	public NSAsyncHttpClient() {
		// Ports 80 and 443 are used for HTTP and HTTPS.
		super(true, 80, 443);

		addDeviceHeaders();
		// Only debug builds route through the system proxy, and only when it has a non-blank host
		// and a positive port.
		if (ZalvoTiaApplication.isDebug) {

			String proxyHost = Proxy.getDefaultHost();

			int proxyPort = Proxy.getDefaultPort();

			if(!StringUtils.isBlank(proxyHost) && proxyPort >0){
				LogUtil2.info("NSAsyncHttpClient" + "-------proxyHost = "+proxyHost+"&&&&&&&& proxyPort = "+proxyPort);
				setProxy(proxyHost, proxyPort);
			}


		}

		// All three limits are 10 * 1000 = 10,000 ms, that is 10 seconds.
		setConnectTimeout(10 * 1000);
		setTimeout(10 * 1000);
		setResponseTimeout(10 * 1000);
	}

	/**
	 * 获得HttpClient实例
	 */
	public static NSAsyncHttpClient getInstance() {
		// Created on the first call and reused after that, so the constructor's headers, uid
		// included, reflect the state at that first call; a user who logs in later still sends the
		// value read then, such as "0".
		if (NSAsyncHttpClient.instance == null) {
			NSAsyncHttpClient.instance = new NSAsyncHttpClient();
		}

		return NSAsyncHttpClient.instance;
	}

	/**
	 * Header values come from MiitHelper's info, AppUtils and AppGlobals, so AppGlobals.appContext
	 * must be set before the first client is built.
	 */
	private void addDeviceHeaders() {
		//deviceNetType网络类型
		addHeader("deviceName", MiitHelper.getInstance().info.getDeviceName());
		addHeader("make", android.os.Build.MANUFACTURER);
		addHeader("deviceOsVer", MiitHelper.getInstance().info.getDeviceOsVersion());
		addHeader("deviceNetType", MiitHelper.getInstance().info.getDeviceNetType());
		addHeader("deviceId", MiitHelper.getInstance().info.getDeviceId());
		addHeader("androidId", MiitHelper.getInstance().info.androidId);
		//carrierType当前运营商
		addHeader("carrierType", MiitHelper.getInstance().info.getCarrierType());
		//networkingType移动网络 or wifi
		addHeader("networkingType", AppUtils.getNetworkType());
		addHeader("versionName", MiitHelper.getInstance().info.getVersionName());
		// versionCode is sent as the fixed string "353" rather than read from MiitHelper like
		// versionName.
		addHeader("versionCode", "353");
		addHeader("channel", MiitHelper.getInstance().info.getChannel());
		addHeader("sub_channel", AppGlobals.channelName);
		addHeader("uniqueCode", AppUtils.encodeBase64(MiitHelper.getInstance().info.getUniqueCode()));
		addHeader("appid", AppGlobals.appContext.getPackageName());
		addHeader("shuMeiDeviceId", getDeviceId());
		// With no logged-in user the uid header is "0"; otherwise it is the user's uid as a
		// string.
		addHeader("uid",AppGlobals.currentUser == null?"0":AppGlobals.currentUser.getUid()+"");
		addHeader("oaid", MiitHelper.getInstance().info.getOaid());

		// make is added a second time, now from MiitHelper, after the Build.MANUFACTURER value
		// above.
		addHeader("make", MiitHelper.getInstance().info.getMake());
		// Screen size is width then height joined by "X"; for example, 1080 and 2340 give
		// "1080X2340".
		addHeader("screenpx", AndroidUtils.getScreenWidth(AppGlobals.appContext) + "X" + AndroidUtils.getScreenHeight(AppGlobals.appContext));

		//archType：CPU架构
		addHeader("archType", escapeUnicode(AbiUtil.getCpuAbi(AppGlobals.appContext)));

		// If the WebView default user agent cannot be read, the exception is printed and the
		// client keeps the user agent it already had.
		try{
			setUserAgent(WebSettings.getDefaultUserAgent(AppGlobals.appContext));
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * The common parameters go onto the URL's query string, and the caller's params are handed to
	 * the library as the POST body.
	 */
	public RequestHandle postParams(String url, NSRequestParams params, ResponseHandlerInterface responseHandler) {
		url = DomainConfigManager.companion.getInstance().resolveUrl(url);
		String requestURL = NetworkManager.appendCommonParams(url);
		LogUtil2.debug("post----->" + requestURL + "-----------params------------" + params);
		return super.post(null, requestURL, params, responseHandler);
	}

	@Override
	public RequestHandle post(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
		url = DomainConfigManager.companion.getInstance().resolveUrl(url);
		String requestURL = NetworkManager.appendCommonParams(url);
		LogUtil2.debug("post----->" + requestURL + "-----------params------------" + params);
		return super.post(null, requestURL, params, responseHandler);
	}

	/**
	 * Unlike the POST helpers, this merges the common parameters into the parameter object instead
	 * of the URL, and the library then builds the query string from them.
	 */
	public RequestHandle getWithParams(String url, NSRequestParams params, ResponseHandlerInterface responseHandler) {
		url = DomainConfigManager.companion.getInstance().resolveUrl(url);
		NSRequestParams requestParams = NetworkManager.fillRequestParams(params);
		LogUtil2.debug("get----->" + url + "?" + requestParams);
		return super.get(null, url, requestParams, responseHandler);
	}

	/** A plain GET with the common parameters, as getWithParams. */
	public RequestHandle request(String url, NSRequestParams params, ResponseHandlerInterface responseHandler) {
		return getWithParams(url, params, responseHandler);
	}

	/**
	 * Prefers the stored smDeviceId; when that is null or empty, it falls back to
	 * DeviceIdManager's verify id.
	 */
	public String getDeviceId() {
		String deviceId = AppConfig.getInstance().getSmDeviceId();
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = DeviceIdManager.getInstance().getVerifyId();
		}
		return deviceId;
	}

	/**
	 * Takes the same steps as getWithParams.
	 */
	public RequestHandle getWithParamsFlag(String url, NSRequestParams params, ResponseHandlerInterface responseHandler, boolean isAllUrl) {
		url = DomainConfigManager.companion.getInstance().resolveUrl(url);
		NSRequestParams requestParams = NetworkManager.fillRequestParams(params);
		LogUtil2.debug("get----->" + url + "?" + requestParams);
		return super.get(null, url, requestParams, responseHandler);
	}

	private static String escapeUnicode(String unicodeStr) {
		if (unicodeStr == null) {
			return "";
		}
		StringBuffer escapes = new StringBuffer();
		int len = unicodeStr.length();
		for (int i = 0; i < len; i++) {
			char current = unicodeStr.charAt(i);
			if (current > 0x1f && current < 0x7f) {
				escapes.append(current);
			} else {
				escapes.append(String.format("\\u%04x", (int) current));
			}
		}
		return escapes.toString();
	}

}
