/*
 * Handles the text reply to the click submission request: each outcome records a statistics event
 * code through StatisticsUtil and writes the server's response text to the log.
 */
package com.ixvavel.sixninexiu.common.stat;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class ClickEventHandler extends TextHttpResponseHandler {

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Only the response text is logged here; the status code and throwable passed
                    // to this callback are not used.
                    StatisticsUtil.recordEventWithLog("6662");
                    Log.e("RRRRRR", "submitClickEvent onFailure" + responseString);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    StatisticsUtil.recordEventWithLog("6661");
                    Log.e("RRRRRR", "submitClickEvent onSuccess "  + responseString);
                }
            }
