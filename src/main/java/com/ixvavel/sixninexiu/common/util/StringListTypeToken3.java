/*
 * Gson TypeToken that captures List<String> so the element type survives erasure during
 * deserialization.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken3 extends TypeToken<List<String>> {
    final ListJsonHelper owner;

    StringListTypeToken3(ListJsonHelper owner) {
        this.owner = owner;
    }
}
