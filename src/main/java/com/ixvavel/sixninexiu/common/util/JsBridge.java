/*
 * Methods exposed to page JavaScript through @JavascriptInterface, each forwarding one call to a
 * PhotoViewerCallbacks host whose method names differ from the JavaScript names; for example
 * closePage calls onStart and backToHome calls onShow. WebView invokes these on its own background
 * thread rather than the main thread, so host methods that touch views must post to the UI thread
 * themselves.
 */
package com.ixvavel.sixninexiu.common.util;

import android.webkit.JavascriptInterface;

public class JsBridge {

	private PhotoViewerCallbacks host;

	public JsBridge(PhotoViewerCallbacks host) {
		super();
		this.host = host;
	}

	@JavascriptInterface
	public void closePage() {
		host.onStart();
	}

	@JavascriptInterface
	public void pushWebview(String url) {
		if (host != null)
			host.onStartUrl(url);
	}

	@JavascriptInterface
	public void uploadImageFromClient(String callBackId) {
		host.onStopUrl(callBackId);
	}

	@JavascriptInterface
	public void setNavTitle(String title) {
		if (host != null)
			host.onFinish();
	}

	@JavascriptInterface
	public void jsAlertShow(String msg) {
		host.onHideUrl(msg);
	}

	@JavascriptInterface
	public void closePersonHelpH5() {
		if (host != null)
			host.onHide();
	}

	@JavascriptInterface
	public void backToHome() {
		if (host != null)
			host.onShow();
	}

	@JavascriptInterface
	public void pushToUnionRecruitVC() {
		if (host != null)
			host.onReset();
	}

	@JavascriptInterface
	public void getUploadImg(String callBackId) {
		host.onShowUrl(callBackId);
	}

	@JavascriptInterface
	public void jumpRealNameAuthPage() {
		if (host != null)
			host.onStop();
	}
}
