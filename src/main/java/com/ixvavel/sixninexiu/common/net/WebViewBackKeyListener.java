/*
 * Key listener that makes the back key step back through the web view's history, consuming the
 * press only when there is a page to return to.
 */
package com.ixvavel.sixninexiu.common.net;

import android.view.KeyEvent;
import android.view.View;

class WebViewBackKeyListener implements View.OnKeyListener {
		final NSWebView webView;

		WebViewBackKeyListener(NSWebView nsWebView) {
			this.webView = nsWebView;
		}

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) { //按下
				switch (keyCode) {
					case KeyEvent.KEYCODE_BACK:
						if (webView.canGoBack()) {
							webView.goBack();// 返回前一个页面
							return true;
						}
						break;
				}
			}
			// False leaves the event, including back with no history and all key-up events, to
			// other handlers.
			return false;
		}
	}
