package com.ixvavel.sixninexiu.view;

import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.bean.BaseBean;
import com.ixvavel.sixninexiu.bean.HeadBoxBean;

/**
 * Subclassing TypeToken keeps BaseBean<HeadBoxBean> available at runtime for Gson.
 */
class HeadBoxTypeToken extends TypeToken<BaseBean<HeadBoxBean>> {
    final HeadBoxRequestCallback callback;

    HeadBoxTypeToken(HeadBoxRequestCallback callback) {
        this.callback = callback;
    }
}
