/*
 * Response handler whose success and failure callbacks both do nothing, so a reply sent with it
 * from ServiceHelperFragment is ignored whatever its outcome.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;

class EmptyResultHandler extends GsonResponseHandler<BaseResultInfo> {
    final ServiceHelperFragment owner;

    EmptyResultHandler(ServiceHelperFragment ServiceHelperFragment) {
        owner = ServiceHelperFragment;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, BaseResultInfo responseData) {

    }

    @Override
    public void onFailure(int statusCode, String responseString) {

    }
}
