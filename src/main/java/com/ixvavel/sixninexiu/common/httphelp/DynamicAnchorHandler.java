/*
 * Hands the parsed DynamicAnchorInfo from each successful response to a one-argument lambda;
 * failed requests call nothing.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;

public final class DynamicAnchorHandler extends OkHttpJsonResponseHandler<DynamicAnchorInfo> {
final Function1 callback;

DynamicAnchorHandler(Function1 callback) {
  this.callback = callback;
}

@Override
public void onSuccess(int statusCode, @Nullable String headers, @Nullable String me2, @Nullable DynamicAnchorInfo responseString) {
    // Only the bean is passed, possibly null. Status code, headers and me2 do not reach the
    // caller.
    if(callback!=null) callback.invoke(responseString);
  }

@Override
public void onFailure(int statusCode, @Nullable String error_msg) {
     }
}
