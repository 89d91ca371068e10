/*
 * Response handler for a request whose result is ignored: both the failure and the success
 * callback do nothing, and the stored fragment reference is never read here.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;

class NoOpResultCallback extends GsonResponseHandler<BaseResultInfo> {
    final PersonalCenterFragment owner;

    NoOpResultCallback(PersonalCenterFragment personalCenterFragment) {
        super();
        owner = personalCenterFragment;
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
    }

    @Override
    public void onSuccess(int statusCode, String responseString, BaseResultInfo info) {
    }
}
