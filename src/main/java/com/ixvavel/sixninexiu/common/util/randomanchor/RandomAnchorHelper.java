/*
 * Requests a startup room recommendation with the device id as the ch parameter;
 * RandomAnchorCallback handles the response asynchronously and stores it in anchorInfo.
 */
package com.ixvavel.sixninexiu.common.util.randomanchor;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

public class RandomAnchorHelper {

    /**
     * Null until a request succeeds; each successful response overwrites it.
     */
    public static AnchorInfo anchorInfo = null;
    public void requestRandomAnchor() {

        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("ch", AppGlobals.deviceId);
        NSAsyncHttpClient.getInstance().getWithParams("https://api.liveshow.example/v2/main/getStartupRecommendRoom", requestParams, new RandomAnchorCallback(this));
    }

}
