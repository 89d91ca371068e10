/*
 * Flattens a StealthCardInfoBean's string array into one text block and hands it to a single
 * Kotlin callback. Entries are separated by a blank line, with nothing after the last one. On
 * failure, the content string is shown as a toast through ToastUtils2 instead of reaching any
 * callback.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.StealthCardInfoBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StealthCardInfoCallback extends OkHttpJsonResponseHandler<StealthCardInfoBean> {
    final Function1<? super String, Unit> successCallback;

    StealthCardInfoCallback(Function1<? super String, Unit> successCallback) {
        super();
        this.successCallback = successCallback;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String content, @Nullable StealthCardInfoBean bean) {
        // Join the entries with blank lines between them
        StringBuilder sb = new StringBuilder();
        // A null bean or a null data array leaves the builder empty, so the callback still fires,
        // with an empty string.
        if (bean != null) {
            String[] dataArr = bean.getData();
            if (dataArr != null) {
                for (int i = 0, size = dataArr.length; i < size; i++) {
                    String each = dataArr[i];
                    sb.append(each);
                    // A separator follows every entry except the last. For example, [a, b, c]
                    // yields a, blank line, b, blank line, c. A one-element array yields just that
                    // element, and a null entry is appended as the text null.
                    if (i != dataArr.length - 1) {
                        sb.append("\n\n");
                    }
                }
            }
        }
        Unit unit = successCallback != null ? successCallback.invoke(sb.toString()) : null;
    }

    @Override
    public void onFailure(int statusCode, @Nullable String content) {
        ToastUtils2.showToast(content);
    }
}
