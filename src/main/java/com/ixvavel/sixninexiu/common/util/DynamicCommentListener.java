/*
 * Callback for reporting a comment action on a Dynamic together with its DynamicCommentSimple
 * target.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicCommentSimple;

public interface DynamicCommentListener {
    public void onComment(Dynamic dynamic, DynamicCommentSimple toUserInfo);
}
