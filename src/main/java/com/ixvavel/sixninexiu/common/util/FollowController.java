/*
 * Starts a follow or unfollow request as soon as it is constructed and reports the outcome through
 * onFollowResult, which subclasses implement. The ns flag picks the endpoint family:
 * subscribeFollow sends the signed-in user's token and a status number, 1 to follow and 2 to
 * unfollow, while followUser picks a follow or cancel URL and sends only the target id. Because
 * the request starts inside this constructor, a subclass's own field initializers have not yet run
 * when it is sent.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

public abstract class FollowController {

    Context context;

    public FollowController(Context context, boolean ns, boolean isFollow, String id) {
        this.context = context;
        // Example: ns true with isFollow false calls subscribeFollow(2, id).
        if (ns) {
            if (isFollow) {
                subscribeFollow(1, id);
            } else {
                subscribeFollow(2, id);
            }
        } else {
            followUser(isFollow, id);
        }
    }

    private void subscribeFollow(int followStatus, String identify) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        String url = "https://api.liveapp.example/user/subscribeFollow";
        NSRequestParams params = new NSRequestParams();
        // The target id is sent as "followuid" and the status number as "identify".
        params.put("followuid", identify);
        params.put("identify", followStatus);
        // A signed-in user is required here, since AppGlobals.currentUser is dereferenced for the
        // token.
        params.put("token", AppGlobals.currentUser.getToken());
        client.getWithParams(url, params, new FollowControllerResponseHandler(this));
    }

    private void followUser(boolean isFollow, String fuid) {
        String url;
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("followuid", fuid);
        if (isFollow) {
            url = "https://api.liveapp.example/dynamic/videoshort/followUser";
        } else {
            url = "https://api.liveapp.example/dynamic/videoshort/cancleFollowUser";
        }

        client.getWithParams(url, params, new FollowRequestHandler(this));
    }

    protected abstract void onFollowResult(Boolean isSuccess);

}
