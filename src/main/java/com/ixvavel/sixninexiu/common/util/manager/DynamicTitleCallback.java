/*
 * Saves the whole raw response string as the dynamic title setting in the app-wide config, only
 * when the parsed body carries code 200. Other codes, unparsed bodies and transport failures leave
 * the stored value unchanged.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.DynamicTitleBean;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

class DynamicTitleCallback extends OkHttpJsonResponseHandler<DynamicTitleBean> {
    final ZalvoTiaRequestApi owner;

    DynamicTitleCallback(ZalvoTiaRequestApi owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, String rawJsonResponse, DynamicTitleBean result) {
        if (result != null) {
            if (result.getCode() == 200) {
                // The full JSON text is stored rather than a field of the bean, so readers of this
                // setting must parse it themselves.
                AppConfig.getInstance().setDynamicTitle(responseString);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
    }
}
