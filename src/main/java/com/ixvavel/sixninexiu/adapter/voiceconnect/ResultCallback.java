/*
 * Single-method callback, used by the view to receive its presenter.
 */
package com.ixvavel.sixninexiu.adapter.voiceconnect;

public interface ResultCallback<T> {
    void onResult(T builder);
}
