/*
 * Gson type token capturing the generic type List<String>, so a JSON array can be read back as a
 * list of strings.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

 class StringListTypeToken extends TypeToken<List<String>> {
    final PKLevelResponseHandler panel;

     StringListTypeToken(PKLevelResponseHandler pkLevelResponseHandler) {
        this.panel = pkLevelResponseHandler;
    }
}
