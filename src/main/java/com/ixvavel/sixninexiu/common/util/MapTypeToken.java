package com.ixvavel.sixninexiu.common.util;

import com.google.gson.reflect.TypeToken;

/**
 * Supplies the target type for GsonUtils.fromJsonToMap.
 */
class MapTypeToken extends TypeToken {
}
