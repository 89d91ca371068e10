/*
 * Implements both response callbacks as no-ops, for BaseResultInfo requests whose outcome is not
 * used.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

public final class EmptyBaseResultHandler extends OkHttpJsonResponseHandler<BaseResultInfo> {
/**
 * Takes no lambdas, so an instance holds no state.
 */
EmptyBaseResultHandler() {}

@Override
public void onSuccess(int statusCode, @Nullable String headers, @Nullable String me2, @Nullable BaseResultInfo responseString) {
}

@Override
public void onFailure(int statusCode, @Nullable String error_msg) {
   }
}
