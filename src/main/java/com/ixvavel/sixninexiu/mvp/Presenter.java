package com.ixvavel.sixninexiu.mvp;

/**
 * Presenter side of an MVP pair, bound to its view of type V.
 */
public interface Presenter<V> {
    void attachView(V view);

    void detachView();
}
