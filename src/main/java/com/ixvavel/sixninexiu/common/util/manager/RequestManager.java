package com.ixvavel.sixninexiu.common.util.manager;

/**
 * The request API (ZalvoTiaRequestApi) under the name some screens import, with the callback
 * names they implement.
 */
public class RequestManager extends ZalvoTiaRequestApi {

    public interface AdvertiseCallback extends Callbacks.AdvertiseCallback {
    }

    public interface RemindInfoCallback2 extends Callbacks.RemindInfoCallback {
    }
}
