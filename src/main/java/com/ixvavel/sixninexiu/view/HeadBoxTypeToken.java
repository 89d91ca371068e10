package com.ixvavel.sixninexiu.view;

import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.bean.HeadBoxBean;

/**
 * Subclassing TypeToken keeps the reply type (code, message and the frame's data, see HeadBoxBean)
 * available at runtime for Gson.
 */
class HeadBoxTypeToken extends TypeToken<HeadBoxBean> {
    final HeadBoxRequestCallback callback;

    HeadBoxTypeToken(HeadBoxRequestCallback callback) {
        this.callback = callback;
    }
}
