/*
 * Singleton, created on first use, that sends three sign-in requests through the shared HTTP
 * client: a sign-in, a make-up sign-in for a given week, and a fetch of sign-in info. Each method
 * returns as soon as the request is issued. Its result reaches the callback passed in through a
 * response handler that also holds this manager.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Dialog;

import com.ixvavel.sixninexiu.bean.SignInfoNew;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

/**
 * 签到工具类
 */
public class SignManager {
	
	private static final String TAG = "SignUtil2";

	private static SignManager instance;

	private Dialog dialog = null;

	private SignManager() {}

	/**
	 * After release the next call builds a fresh instance; the Dialog field starts out null again.
	 */
	public static SignManager getInstance() {
		if (instance == null) {
			instance = new SignManager();
		}
		return instance;
	}

	public void release() {
		if (instance != null) {
			instance = null;
		}
	}

	public void signIn(final SignRepeatCallback signCallback) {
		NSAsyncHttpClient sClient = NSAsyncHttpClient.getInstance();
		NSRequestParams sParams = new NSRequestParams();
		// rid is always sent as 0.
		sParams.put("rid", 0);
		// Sends the current time in whole seconds by dividing the millisecond clock by 1000.
		sParams.put("time", System.currentTimeMillis() / 1000);
		sClient.getWithParams("https://api.live.example/v2/sign/signIn", sParams,
				new JsonResponseHandler(this, signCallback));
	}

	public void repSignIn(int week, final SignRepeatCallback signCallback) {
		NSAsyncHttpClient rClient = NSAsyncHttpClient.getInstance();
		NSRequestParams rParams = new NSRequestParams();
		rParams.put("week", week);
		rClient.getWithParams("https://api.live.example/v2/sign/repSignin",
				rParams, new IntegerResponseHandler(this, signCallback));
	}

	public void getSignInfo(final SignInfoCallback signInfoCallback) {
		NSAsyncHttpClient hClient = NSAsyncHttpClient.getInstance();
		NSRequestParams hParams = new NSRequestParams();
		hClient.getWithParams("https://api.live.example/v2/sign/getSignInfo",
				hParams, new SignInfoResponseHandler(this, signInfoCallback));
	}

	public interface SignRepeatCallback {
		void onSuccess(String str);

		void onFailure();
	}

	public interface SignInfoCallback {
		void onSuccess(SignInfoNew info);

		void onFailure();
	}

}
