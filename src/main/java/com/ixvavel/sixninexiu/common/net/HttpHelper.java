package com.ixvavel.sixninexiu.common.net;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * Posts form requests through the shared NSAsyncHttpClient (common headers, common parameters,
 * domain resolution), as the account pages post user/bindingMobile.
 */
public class HttpHelper {
    private static final HttpHelper INSTANCE = new HttpHelper();

    public static HttpHelper getInstance() {
        return INSTANCE;
    }

    public RequestHandle request(String url, NSRequestParams params, ResponseHandlerInterface responseHandler) {
        return NSAsyncHttpClient.getInstance().postParams(url, params, responseHandler);
    }
}
