package com.ixvavel.sixninexiu.mvp;

/**
 * View side of an MVP pair: gets the parsed reply of type T for a page, or the failure.
 */
public interface BaseView<T> {
    void onResult(int statusCode, String rawJsonResponse, T data, Integer page);

    void onFailure(int statusCode, String errorMsg);
}
