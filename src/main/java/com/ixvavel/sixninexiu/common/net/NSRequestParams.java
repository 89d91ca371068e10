/*
 * Adds lookup by key over the request parameters and joins chosen values into one string.
 */
package com.ixvavel.sixninexiu.common.net;

import com.loopj.android.http.RequestParams;

/**
 * 请求参数：在 RequestParams 之上可按键取值，供公共参数的填充与验签使用
 */
public class NSRequestParams extends RequestParams {

	public NSRequestParams() {
		super();
	}

	/**
	 * 取出某个参数的值，没有时返回 null
	 */
	public Object getValue(String key) {
		if (key == null) {
			return null;
		}
		// A plain parameter wins over an object parameter stored under the same key.
		Object value = urlParams.get(key);
		if (value == null) {
			value = urlParamsWithObjects.get(key);
		}
		return value;
	}

	/**
	 * 按给定顺序把这些参数的值拼接成一个字符串（验签的输入），没有的参数跳过
	 */
	public String getRelevantParams(String... keys) {
		// Values are joined with no separator: with a=1 and b=2, ("a", "b") gives "12" and ("b",
		// "a") gives "21".
		StringBuilder builder = new StringBuilder();
		for (String key : keys) {
			Object value = getValue(key);
			if (value != null) {
				builder.append(value);
			}
		}
		return builder.toString();
	}
}
