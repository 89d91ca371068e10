package com.ixvavel.sixninexiu.common.callback;

/**
 * Result of loading an ad or its resource.
 */
public interface AdvertiseCallback<T> {
    void onSuccess(T result);

    void onFail();
}
