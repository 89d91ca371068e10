package com.ixvavel.sixninexiu.common.util;

import com.google.gson.reflect.TypeToken;

/**
 * Gson类型令牌
 * 用于Gson解析数据时的类型标识
 */
class GsonListTypeToken extends TypeToken {
}
