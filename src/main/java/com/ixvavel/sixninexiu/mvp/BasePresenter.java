package com.ixvavel.sixninexiu.mvp;

/**
 * Holds the attached view; it is null before attachView and after detachView.
 */
public abstract class BasePresenter<V> implements Presenter<V> {

    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }
}
