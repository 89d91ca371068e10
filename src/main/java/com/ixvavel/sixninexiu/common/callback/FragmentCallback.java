package com.ixvavel.sixninexiu.common.callback;

/**
 * A fragment that may consume the back key; returns true when it did.
 */
public interface FragmentCallback {
    boolean onBackPressed();
}
