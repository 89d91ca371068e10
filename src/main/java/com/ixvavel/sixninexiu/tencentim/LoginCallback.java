/*
 * IM SDK login callback that only logs, writing the error code and description on failure or a
 * success text on success, both under the same tag.
 */
package com.ixvavel.sixninexiu.tencentim;

import com.ixvavel.sixninexiu.common.util.Logger;
import com.tencent.imsdk.v2.V2TIMCallback;

class LoginCallback implements V2TIMCallback {
    @Override
    public void onError(int code, String desc) {
        Logger.log("SDKLOGINFAILED", "Error code = " + code + ", desc = " + desc);
    }

    @Override
    public void onSuccess() {
        Logger.log("SDKLOGINFAILED", "成功");
    }
}
