package com.tencent.qcloud.tim.uikit.base;

/**
 * Result of an IM operation of the UI kit.
 */
public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
