/*
 * Handles the response to a subscribe toggle for one anchor in ReadAnchorListAdapter.
 * parseResponse turns the body into BaseResultInfo with Gson and returns null when the JSON is
 * malformed. For code 200, onSuccess notifies the adapter's listener, flips the anchor's subscribe
 * flag and refreshes the list. Any other code shows a toast with the server message.
 */
package com.ixvavel.sixninexiu.adapter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.ReadAnchorInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class SubscribeHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
	final ReadAnchorListAdapter adapter;

	final ReadAnchorInfo anchor;

	SubscribeHandler(final ReadAnchorListAdapter adapter, final ReadAnchorInfo anchor) {
		super();
		this.adapter = adapter;
		this.anchor = anchor;
	}

	/**
	 * A failed request leaves the anchor and the list unchanged.
	 */
	@Override
	public void onFailure(final int n, final Header[] array, final Throwable t, final String s, final BaseResultInfo baseResultInfo) {
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(final int n, final Header[] array, final String s, final BaseResultInfo baseResultInfo) {
		// A null result, such as one from a failed parse, is ignored without feedback.
		if (baseResultInfo != null) {
			if (baseResultInfo.getCode() == 200) {
				if (this.adapter.listener != null) {
					// The listener gets the flipped value before the anchor is changed, so the
					// argument holds the new state while the anchor still holds the old one.
					this.adapter.listener.onSubscribeChanged(this.anchor, !this.anchor.isIssubscribe());
				}
				this.anchor.setIssubscribe(!this.anchor.isIssubscribe());
				this.adapter.notifyDataSetChanged();
			} else {
				String s2;
				// When the server message is empty, a fixed text with the result code appended is
				// used instead.
				if (TextUtils.isEmpty(s2 = baseResultInfo.getMessage())) {
					s2 = "\u5931\u8d25\uff01 \u9519\u8bef\u7801 = " + baseResultInfo.getCode();
				}
				ToastUtil2.showToastWithContext(this.adapter.context, s2);
			}
		}
	}

	@Override
	protected BaseResultInfo parseResponse(final String s, final boolean b) throws Throwable {
		BaseResultInfo baseResultInfo = null;
		final Gson gson = new GsonBuilder().create();
		try {
			baseResultInfo = gson.fromJson(s, BaseResultInfo.class);
		} catch (JsonSyntaxException ex) {
			ex.printStackTrace();
		}
		return baseResultInfo;
	}
}
