package com.ixvavel.sixninexiu.common.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken2 extends TypeToken<List<String>> {
    final ListResponseHandler owner;

    StringListTypeToken2(ListResponseHandler handler) {
        owner = handler;
    }
}
