/*
 * Describes the generic type List of String for Gson and holds the given ListResponseHandler.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PkUidListTypeToken extends TypeToken<List<String>> {
    final ListResponseHandler owner;

    PkUidListTypeToken(ListResponseHandler handler) {
        owner = handler;
    }
}
