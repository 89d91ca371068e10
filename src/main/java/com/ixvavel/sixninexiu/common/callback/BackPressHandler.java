package com.ixvavel.sixninexiu.common.callback;

/**
 * A fragment that can take the back key first. Returns true when it handled it.
 */
public interface BackPressHandler {
    boolean handleBackPressed();
}
