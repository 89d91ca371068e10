/*
 * Gson TypeToken for a raw, untyped List. The subclass captures List as the type that Gson
 * deserializes into.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ListTypeToken extends TypeToken<List> {
    final SharedPrefsHelper owner;

    ListTypeToken(SharedPrefsHelper sharedPrefsHelper) {
        this.owner = sharedPrefsHelper;
    }
}
