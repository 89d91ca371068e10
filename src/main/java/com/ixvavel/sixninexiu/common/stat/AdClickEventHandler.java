/*
 * Handles the text reply to the ad-click submission request: each outcome records a statistics
 * event code through StatisticsUtil and writes the server's response text to the log.
 */
package com.ixvavel.sixninexiu.common.stat;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class AdClickEventHandler extends TextHttpResponseHandler {

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Failure and success record different event codes, so the two outcomes can be
                    // counted apart.
                    StatisticsUtil.recordEventWithLog("6662");
                    Log.e("RRRRRR", "submitAdClickEvent onFailure" + responseString);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    StatisticsUtil.recordEventWithLog("6661");
                    Log.e("RRRRRR", "submitAdClickEvent onSuccess "  + responseString);
                }
            }
