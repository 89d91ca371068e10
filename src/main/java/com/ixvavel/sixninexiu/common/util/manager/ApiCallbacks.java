package com.ixvavel.sixninexiu.common.util.manager;

/**
 * Callbacks of the request API (Callbacks) under the names some dialogs implement.
 */
public class ApiCallbacks {

    public interface GiftWallDialogCallback extends Callbacks.GiftWallDialogCallback {
    }

    public interface PersonalInfoCallback extends Callbacks.PersonalInfoCallback {
    }
}
