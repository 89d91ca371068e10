/*
 * Builds and sends the app's HTTP requests. It adds the shared device, timestamp, login and
 * signature parameters either to a URL string or to an NSRequestParams, sends asynchronous GETs
 * through the shared NSAsyncHttpClient, and performs blocking GETs over HttpURLConnection.
 * requestSync fills the parameters itself, while send hands its params to the client as given.
 * Network state is read from ConnectivityManager, and initNetType caches it in
 * ZalvoTiaApplication.currentNetType. Shared inputs come from AppGlobals (device code, current
 * user, context) and ZalvoTiaApplication (device id, proxy flag).
 */
package com.ixvavel.sixninexiu.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.security.DeviceIdentityProvider;
import com.ixvavel.sixninexiu.common.util.AndroidUtils;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.MiitHelper;
import com.qiniu.android.utils.StringUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;

/**
 *
 * 网络请求管理类
 *
 * 封装网络请求，统一管理请求参数
 *
 *
 */
public class NetworkManager {

	/**
	 * getInstance creates this lazily; because that getter is synchronized, concurrent first calls
	 * share one instance.
	 */
	public static NetworkManager instance;

	/**
	 * Taken from NSAsyncHttpClient.getInstance() when the manager is constructed; send is its only
	 * user here.
	 */
	private NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();

	private NetworkManager() {
	}

	public synchronized static NetworkManager getInstance() {
		if (instance == null)
			instance = new NetworkManager();
		return instance;
	}

	/**
	 *
	 * 判断是否有网络连接
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager conManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = conManager.getActiveNetworkInfo();
		// Having no active network, or one whose isAvailable() is false, counts as offline.
		if (networkinfo == null || !networkinfo.isAvailable()) {
			return false;
		}
		return true;
	}
	/**
	 * 获取当前网络类型
	 *
	 * @return WIFI、MOBILE 或 NONET
	 */
	public static ZalvoTiaApplication.NetType getCurrentNetType(Context ctx) {
		try {
			ConnectivityManager connectState = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			LogUtil2.print("getCurrentNetType");
			if (connectState != null) {
				LogUtil2.print("getCurrentNetType cm != null ");
				NetworkInfo activeNetworkInfo = connectState
						.getActiveNetworkInfo();


				if (activeNetworkInfo != null) {
					LogUtil2.print("getCurrentNetType activeNetworkInfo != null type = " + activeNetworkInfo.getType());
					if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
						return ZalvoTiaApplication.NetType.WIFI;
					} else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
						return ZalvoTiaApplication.NetType.MOBILE;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil2.print("getCurrentNetType = "  );
		}
		// A null ConnectivityManager, no active network, a type other than WIFI or MOBILE, or any
		// exception all fall through to NONET.
		return ZalvoTiaApplication.NetType.NONET;
	}

	public static void initNetType() {
		// Reads through AppGlobals.appContext. If that is null, getCurrentNetType catches the
		// resulting exception and NONET is cached.
		ZalvoTiaApplication.currentNetType = NetworkManager.getCurrentNetType(AppGlobals.appContext);
	}

	/**
	 * 为Get请求的URL追加公共参数（设备、请求时间、登录信息及验签）
	 */
	public static String appendCommonParams(String path) {
		// The same reqtime string goes into both the URL and the ncode input, so the two stay
		// consistent.
		String reqtime = AppUtils.getTimestampString();
		StringBuffer requestUrl = new StringBuffer(path);
		// Always opens the parameters with '?', so path is expected to carry no query string yet.
		requestUrl.append("?os=1&imei=" + AppGlobals.packageSuffix);
		requestUrl.append("&reqtime=" + reqtime);
		if (AppGlobals.currentUser != null&& !TextUtils.isEmpty(AppGlobals.currentUser.getToken())) {
			// The signature input is plain string concatenation of the token, the device code, the
			// literal 1 (the os value) and reqtime. For example, token "ab", code "x9" and reqtime
			// "100" give "abx91100" before makeEncryptKey.
			requestUrl.append("&token=" + AppGlobals.currentUser.getToken()
					+ "&ncode="
					+ AppUtils.makeEncryptKey(AppGlobals.currentUser.getToken()
					+ AppGlobals.packageSuffix + 1 + reqtime));
		} else {
			// Without a login token the input drops the token, e.g. "x9" + 1 + "100" becomes
			// "x91100".
			requestUrl.append("&ncode="
					+ AppUtils.makeEncryptKey(AppGlobals.packageSuffix
					+ 1 + reqtime));
		}
		// Appended after the signature was computed, so it plays no part in ncode.
		if (!TextUtils.isEmpty(ZalvoTiaApplication.shuMeiDeviceId)){
			requestUrl.append("&shuMeiDeviceId="+ZalvoTiaApplication.shuMeiDeviceId);
		}
		return requestUrl.toString();
	}

	/**
	 * 填充公共的请求参数
	 *
	 * <p>
	 * 必要参数如下：<br />
	 * <ul>
	 * <li>[NSRequestParams] os : 1</li>
	 * <li>[NSRequestParams] imei : String 客户端设备ID</li>
	 * <li>[NSRequestParams] reqtime</li>
	 * <li>[NSRequestParams] shumeiDeviceId : String 数美设备指纹ID</li>
	 * <li>[NSRequestParams] token(登录后) String</li>
	 * <li>[NSRequestParams] ncode String 验签</li>
	 * </ul>
	 *
	 * </p>
	 *
	 * @param params
	 *            待填充数据的请求参数
	 * @return params 有效的请求参数
	 */
	public static NSRequestParams fillRequestParams(NSRequestParams params) {
		// A null input yields a fresh parameter set, so callers may pass null.
		if (params == null)
			params = new NSRequestParams();
		// 检测已有公共参数
		if (params.getValue("os") == null)
			params.put("os", 1);
		// Any exception from the device provider is swallowed, leaving packageSuffix as it was.
		try {
			// The device code is resolved once and cached in AppGlobals.packageSuffix. An empty
			// result is reported to Bugly, but the request still proceeds with that value.
			if (TextUtils.isEmpty(AppGlobals.packageSuffix)) {
				DeviceIdentityProvider deviceIdentityProvider = new DeviceIdentityProvider();
				AppGlobals.packageSuffix = deviceIdentityProvider.getDeviceCode(AppGlobals.appContext);
				if (TextUtils.isEmpty(AppGlobals.packageSuffix)) {
					CrashReport.postCatchedException(new Throwable("make parame imei null"));
				}
			}
		} catch (Exception e) {


		}
		// imei, reqtime and ncode are put unconditionally, replacing caller values, while os was
		// added only when absent.
		params.put("imei", AppGlobals.packageSuffix);
		params.put("reqtime", AppUtils.getTimestampString());

		// Added before the signature but not among the keys passed to getRelevantParams, so it is
		// not part of ncode.
		if (!TextUtils.isEmpty(ZalvoTiaApplication.shuMeiDeviceId)){
			params.put("shuMeiDeviceId", ZalvoTiaApplication.shuMeiDeviceId);
		}
		if (AppGlobals.currentUser != null && !TextUtils.isEmpty(AppGlobals.currentUser.getToken())) {
			params.put("token", AppGlobals.currentUser.getToken());
			// The signature covers the token, imei, os and reqtime values as returned by
			// getRelevantParams.
			String ncode = AppUtils.makeEncryptKey(params.getRelevantParams("token", "imei", "os", "reqtime"));
			params.put("ncode", ncode);
		} else {
			// If this signature comes back empty, a fallback key is built from the device code, 1
			// and the current milliseconds instead of reqtime.
			String ncode = AppUtils.makeEncryptKey(params.getRelevantParams("imei", "os", "reqtime"));
			params.put("ncode",
					TextUtils.isEmpty(ncode) ? AppUtils.makeEncryptKey(AppGlobals.packageSuffix + 1 + System.currentTimeMillis()) : ncode);
		}
		return params;
	}

	/**
	 * 网络请求
	 *
	 */
	public void send(String url, NSRequestParams params, final ResponseHandlerInterface responseHandler) {
		// Does not call fillRequestParams, unlike requestSync.
		client.getWithParams(url, params, responseHandler);
	}

	/**
	 * 同步请求，在子线程里调用
	 *
	 */
	public static String requestSync(String url, NSRequestParams params,
									 String channel) {
		// Blocks the calling thread for up to the 10-second connect timeout plus the 10-second
		// read timeout. Returns the body of a 2xx response, or null for a bad URL, a failed
		// connection, a non-2xx status or a read error.
		String responseString = null;
		params = fillRequestParams(params);
		LogUtil2.log("responseString           url  =  " + url);
	    // Builds the full GET URL with the filled parameters as its query string.
	    String requestUrl = AsyncHttpClient.getUrlWithQueryString(false, url, params);
		URL urlConnection = null;
		try {
			// A malformed URL leaves urlConnection null, which skips the connection entirely and
			// returns null.
			urlConnection = new URL(requestUrl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		HttpURLConnection connection = null;

		if (urlConnection != null) {
			try {
				if (!ZalvoTiaApplication.useProxy){
					connection = (HttpURLConnection) urlConnection
							.openConnection();
				}else{
					// With useProxy on, the system default HTTP proxy is used only when both a
					// non-blank host and a positive port are set; otherwise the connection is
					// opened directly.
					String defaultHost = android.net.Proxy.getDefaultHost();
					int defaultPort = android.net.Proxy.getDefaultPort();
					LogUtil2.print("debug------------------  defaultHost = " + defaultHost + "----defaultPort = " + defaultPort + "requestUrl = " + url);
					if (StringUtils.isBlank(defaultHost) || defaultPort <= 0 ){
						connection = (HttpURLConnection) urlConnection
								.openConnection();
					}else{
						Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(defaultHost, defaultPort));
						connection = (HttpURLConnection) urlConnection.openConnection(proxy);
					}
				}


			} catch (IOException e) {
				e.printStackTrace();
				// Open failures are reported to Bugly and leave connection null, so the method
				// returns null.
				CrashReport.postCatchedException(e);
			}
		}
		if (connection != null) {
			try {
				connection.setUseCaches(false);
				// 设置请求方式 ： GET 或 POST
				connection.setRequestMethod("GET");
				// Device headers are read from MiitHelper's info on each call; they largely match
				// the headers ResponseHeaderInterceptor adds to OkHttp requests.
				connection.setRequestProperty("deviceName", MiitHelper.getInstance().info.getDeviceName());
				connection.setRequestProperty("deviceOsVer", MiitHelper.getInstance().info.getDeviceOsVer());
				connection.setRequestProperty("deviceNetType", MiitHelper.getInstance().info.getDeviceNetType());
				connection.setRequestProperty("deviceId", MiitHelper.getInstance().info.getDeviceId());
				connection.setRequestProperty("androidId", MiitHelper.getInstance().info.androidId);
				connection.setRequestProperty("carrierType", MiitHelper.getInstance().info.getCarrierType());
				connection.setRequestProperty("networkingType", AppUtils.getNetworkType());
				connection.setRequestProperty("versionName", MiitHelper.getInstance().info.getVersionName());

				connection.setRequestProperty("channel", channel);// 网络渠道编号
				connection.setRequestProperty("shuMeiDeviceId", ZalvoTiaApplication.shuMeiDeviceId);
				// Fixed version code, the same literal that ResponseHeaderInterceptor sends.
				connection.setRequestProperty("versionCode", "353");//版本号
				connection.setRequestProperty("appid", AppGlobals.appContext.getPackageName());
				// Logged-out requests send uid "0".
				connection.setRequestProperty("uid", AppGlobals.currentUser == null ? "0" : AppGlobals.currentUser.getUid() + "");
				connection.setRequestProperty("make", MiitHelper.getInstance().info.getMake());
				connection.setRequestProperty("User-Agent", WebSettings.getDefaultUserAgent(AppGlobals.appContext));
				connection.setRequestProperty("mac", MiitHelper.getInstance().info.getMac());
				connection.setRequestProperty("screenpx", AndroidUtils.getScreenWidth(AppGlobals.appContext) + "X" + AndroidUtils.getScreenHeight(AppGlobals.appContext));
				connection.setInstanceFollowRedirects(true);
				//连接超时时间
				connection.setConnectTimeout(10000);
				//读取超时时间（响应超时）
				connection.setReadTimeout(10000);
				//请求连接，从request中读取前面设置的connection请求参数，得到http的请求报文，然后连接至服务器
				connection.connect();
			} catch (IOException e) {
				// A failed connect is only logged. getResponseCode below connects on its own if
				// needed, and any failure there is caught as well.
				e.printStackTrace();
				CrashReport.postCatchedException(e);
				LogUtil2.print("connect -----");
			}
			try {
				int responseCode = connection.getResponseCode();
				// Only 2xx bodies are read; any other status leaves responseString null and the
				// error body unread.
				if (responseCode >= 200 && responseCode < 300) {
					InputStream inputStream = connection.getInputStream();
					responseString = readStream(inputStream);

				}

			} catch (Exception e) {
				e.printStackTrace();
				CrashReport.postCatchedException(e);
				LogUtil2.print("dealResponseResult -----");
			}

			// Reached whether or not reading succeeded, since the catch above takes every
			// Exception.
			connection.disconnect();
		}
		return responseString;
	}

	/**
	 * inputStream转String
	 */
	public static String readStream(InputStream is) {
		// Reads 1 KB chunks until end of stream. A read error returns null, otherwise the
		// result is decoded with the platform default charset.
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		int i = 0;
		byte[] buff = new byte[1024];
		try {
			// read returns the number of bytes it actually filled, so only that many are copied
			// from the reused buffer.
			while ((i = is.read(buff)) != -1) {
				bo.write(buff, 0, i);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return new String(bo.toByteArray());
	}


}
