/*
 * Type token for Map<String, Object>, used by GsonUtils.fromJsonToMap.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class MapTypeToken extends TypeToken<Map<String, Object>> {
}
