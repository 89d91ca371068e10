/*
 * Receives the person-banner result for PersonalCenterFragment and passes the banner list to
 * showBanner only on HTTP 200 with a non-empty data list; failures are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.PersonBannerResult;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

class PersonBannerCallback extends OkHttpJsonResponseHandler<PersonBannerResult> {
    final PersonalCenterFragment fragment;

    PersonBannerCallback(PersonalCenterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {
    }

    @Override
    public void onSuccess(int statusCode, String method, String json, PersonBannerResult result) {
        // A null result, null data or an empty list leaves the banner untouched.
        if (statusCode == 200)
            if (result != null && result.getData() != null && result.getData().size() > 0) {
                this.fragment.showBanner(result.getData());
            }
    }
}
