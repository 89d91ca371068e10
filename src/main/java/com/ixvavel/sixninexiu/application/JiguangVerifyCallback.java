/*
 * Result callback for the imported verify SDK request; it only logs the returned code and message
 * under the "jiguan tag" tag and keeps no state.
 */
package com.ixvavel.sixninexiu.application;

import cn.jiguang.verifysdk.api.RequestCallback;

import com.ixvavel.sixninexiu.common.util.LogUtil2;

class JiguangVerifyCallback implements RequestCallback<String> {

    final ZalvoTiaApplication application;

    JiguangVerifyCallback(ZalvoTiaApplication application) {
        this.application = application;
    }

    @Override
    public void onResult(int code, String msg) {
        LogUtil2.print("jiguan tag", "code = " + code + " msg = " + msg);
    }
}
