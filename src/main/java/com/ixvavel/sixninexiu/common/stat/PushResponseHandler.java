/*
 * Logs the outcome of a push-related request and records no statistics event. The constructor
 * captures a type number and an sn string, and each log line carries them with the HTTP status and
 * response text.
 */
package com.ixvavel.sixninexiu.common.stat;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class PushResponseHandler extends TextHttpResponseHandler {
                final StatisticsUtil owner;
                final int type;
                final String sn;

                /**
                 * The fields are final and set once here, so each callback logs the type and sn it
                 * was created with.
                 */
                PushResponseHandler(StatisticsUtil owner, int t, String s) {
                    this.owner = owner;
                    type = t;
                    sn = s;
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // With the status code beside type and sn, a failure can be traced to its
                    // request.
                    Log.e("actToPush", "Failed statusCode=" + statusCode + "responseString=" + responseString + ";type=" + type + ";sn=" + sn);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    Log.e("actToPush", "success statusCode=" + statusCode + "responseString=" + responseString + ";type=" + type + ";sn=" + sn);
                }
            }
