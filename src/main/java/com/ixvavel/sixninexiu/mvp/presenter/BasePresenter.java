package com.ixvavel.sixninexiu.mvp.presenter;

/**
 * Presenter base that holds its view until detachView sets it to null.
 */
public abstract class BasePresenter<M> {
    protected M view;

    public BasePresenter( M view ) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }
}
