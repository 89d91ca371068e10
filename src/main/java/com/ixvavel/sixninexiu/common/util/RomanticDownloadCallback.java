/*
 * Receives a gift download result and only logs it under the Romantic tag: the title on success,
 * the error message, which may be null, on failure.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;

import com.ixvavel.sixninexiu.common.util.svg.down.GiftDownResultCallback;

import androidx.annotation.Nullable;

public final class RomanticDownloadCallback  implements GiftDownResultCallback {

   final String title;
   final Context context;
   final String url;
    RomanticDownloadCallback(String title, Context context, String url) {
        this.title = title;
      this.context = context;
      this.url = url;
    }

    @Override
    public void onSuccess() {
        LogUtil2.log("Romantic", "下载完成" + title);
    }

    @Override
    public void onError(@Nullable String msg) {
        LogUtil2.log("Romantic", "下载失败" + msg);
    }
}
