/*
 * A WebView with JavaScript and file access enabled, a thin horizontal progress bar, and a client
 * that lets only pages whose host contains "liveshow" keep loading. Links with non-web schemes go
 * to other apps through ACTION_VIEW intents, while web links load in the same view. The
 * two-argument constructor, which XML inflation uses, is the only one that adds the progress bar
 * and the chrome client. The other constructors run only initWebView, so the progress bar stays
 * null there.
 */
package com.ixvavel.sixninexiu.common.net;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

public class NSWebView extends WebView {

	private ProgressBar mProgressBar;


	/**
	 * NSWebChromeClient is set only here, because its onProgressChanged uses mProgressBar without
	 * a null check and only this constructor creates the bar.
	 */
	public NSWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWebView();
		initProgressBar(context);
		openJavaScript();
		setWebViewClient(new MyWebViewClent());
		setWebChromeClient(new NSWebChromeClient());
	}

	public class NSWebChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// The bar shows for any value below 100 and hides at 100.
			mProgressBar.setProgress(newProgress);
			if(newProgress != 100){
				mProgressBar.setVisibility(View.VISIBLE);
			}else{
				mProgressBar.setVisibility(View.GONE);
			}
		}

	}

	private void initProgressBar(Context context) {
		mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// Width -1 is MATCH_PARENT, the height is 3 dp converted to pixels, and the bar sits at x
		// 0, y 0.
		mProgressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(-1, CommonUtil.dpToPx(context, 3.0F), 0,0));
		mProgressBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.detail_activity_player_seekbar_style));
		addView(mProgressBar);
	}

	public NSWebView(Context context) {
		super(context);
		initWebView();
	}

	public void openJavaScript() {
		// On API 11 and up, three JavaScript interface names are removed before JavaScript is
		// turned on.
		if (Build.VERSION.SDK_INT >= 11){
			removeJavascriptInterface("searchBoxJavaBridge_");
			removeJavascriptInterface("accessibility");
			removeJavascriptInterface("accessibilityTraversal");
		}
		this.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	public void postUrl(String url, byte[] postData) {
		super.postUrl(url, postData);
	}

	public NSWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWebView();
	}

	private void initWebView() {
		WebSettings webSettings = getSettings();
		webSettings.setAllowFileAccess(true);
		setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
		webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小


		//适配LOLLIPOP
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			setLayerType(View.LAYER_TYPE_HARDWARE, null);
		} else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			setLayerType(View.LAYER_TYPE_HARDWARE, null);
		} else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		setWebViewClient(new MyWebViewClent());

		// Downloads and back-key handling are handed to helper classes that receive this view.
		setDownloadListener(new WebDownloadListener(this));
		this.setOnKeyListener(new WebViewBackKeyListener(this));
	}

	public class MyWebViewClent extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Any URL that does not start with http (which covers https), blob:, data or about:
			// goes to an external app, and if none can handle it a message is logged. True is
			// returned either way, so the WebView never loads such a URL itself.
			if(!url.startsWith("http") && !url.startsWith("blob:") && !url.startsWith("data") && !url.startsWith("about:")){
				try{
					getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}catch (Exception e){
					AppUtils.logMessage("暂未安装相关应用");
				}
				return true;
			}
			// Web URLs load in this same view, and true is returned.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// The bar is null-checked because the one- and three-argument constructors never
			// create it.
			if(mProgressBar!=null){
				mProgressBar.setVisibility(View.GONE);
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Any page whose host does not contain "liveshow" is stopped as soon as it starts. A
			// URL without a host, such as about:blank or a data: URL, gives a null host and is
			// stopped too.
			String domain = "liveshow";
			String host = Uri.parse(url).getHost();
			if(host == null || !host.contains(domain)){
				ToastUtils.showToastWithContext(AppGlobals.appContext, "onPageStarted 不加载");
				view.stopLoading();
				if(mProgressBar!=null){
					mProgressBar.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Every load error shows the same toast, whatever its code.
			ToastUtils2.showToast("Failed loading app!");
		}


		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			// Web URLs get the default handling, and every other URL returns null, so the WebView
			// loads it itself.
			if(url.startsWith("http") ||  url.startsWith("https")){
				return super.shouldInterceptRequest(view, url);
			}else{
				try{
					if(url.startsWith("blob:") || url.startsWith("data") || url.startsWith("about:")){
						return null;
					}

				}catch (Exception e){
					AppUtils.logMessage("暂未安装相关应用");
				}
			}
			return null;
		}
	}

}
