/*
 * Forwards each successful AnchorImgInfo response to one four-argument lambda; a failed request
 * calls nothing.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.AnchorImgInfo;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function4;

public final class AnchorImgHandler extends OkHttpJsonResponseHandler<AnchorImgInfo> {
final Function4 callback;

AnchorImgHandler(Function4 callback) {
  this.callback = callback;
}

@Override
public void onSuccess(int statusCode, @Nullable String headers, @Nullable String me2, @Nullable AnchorImgInfo responseString) {
    // Arguments go as status code, bean, me2, then headers, the reverse of this method's own order
    // for the strings. The status is not checked, so the lambda sees non-200 codes too.
    if(callback!=null) callback.invoke(statusCode,responseString,me2,headers);
  }

@Override
public void onFailure(int statusCode, @Nullable String error_msg) {

   }
}
