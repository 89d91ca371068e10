/*
 * Callback run when an anchor entry is tapped; implementers must accept a null AnchorInfo.
 */
package com.ixvavel.sixninexiu.adapter.anchor;

import com.ixvavel.sixninexiu.bean.AnchorInfo;

import org.jetbrains.annotations.Nullable;

public interface AnchorClickCallback {

    /**
     * @param info 主播信息
     */
    void onAnchorClick(@Nullable AnchorInfo info);
}
