/*
 * Adapts the loopj byte-array callbacks into string callbacks. Both overrides decode the body with
 * the handler's charset through getResponseString. They then forward the status code, headers and,
 * on failure, the error unchanged to the abstract String overloads.
 */
package com.ixvavel.sixninexiu.common.net;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

public abstract class TextResponseHandler extends AsyncHttpResponseHandler {
    private static final String LOG_TAG = "TextHttpResponseHandler";

    /**
     * Uses the library's default charset. The other constructor takes an encoding name, and if
     * getResponseString cannot resolve it, every body arrives as null.
     */
    public TextResponseHandler() {
        this(AsyncHttpResponseHandler.DEFAULT_CHARSET);
    }

    public TextResponseHandler(String encoding) {
        super();
        setCharset(encoding);
    }

    public abstract void onSuccess(final int statusCode, final Header[] headers, final String rawJsonResponse);

    public abstract void onFailure(final int statusCode, final Header[] headers, final String rawJsonData, final Throwable error);

    @Override
    public void onSuccess(final int statusCode, final Header[] headers, final byte[] rawJsonResponse) {
        LogUtil2.c(""+statusCode);
        onSuccess(statusCode, headers, TextResponseHandler.getResponseString(rawJsonResponse, getCharset()));
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final byte[] rawJsonData, final Throwable error) {
        LogUtil2.c(""+statusCode);
        onFailure(statusCode, headers, getResponseString(rawJsonData, getCharset()), error);
    }

    public static String getResponseString(byte[] stringBytes, String charset) {
        try {
            String toReturn = (stringBytes == null) ? null : new String(stringBytes, charset);
            if (toReturn != null && toReturn.startsWith("\uFEFF")) {
                return toReturn.substring(1);
            } else {
                return toReturn;
            }
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
