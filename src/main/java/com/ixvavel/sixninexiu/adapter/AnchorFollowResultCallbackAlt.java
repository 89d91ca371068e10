/*
 * Reply handler for FanListFollowClickListener that, like AnchorFollowResultCallback, marks the
 * bean as followed on success.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class AnchorFollowResultCallbackAlt implements Callbacks.CodeCallback {
    final FanListFollowClickListener holder;

    AnchorFollowResultCallbackAlt(FanListFollowClickListener followClickListener2) {
        this.holder = followClickListener2;
    }

    @Override
    public void getData(int code) {
        if (200 == code) {
            holder.bean.setIsfollow(true);
            // The flag was just set to true, so the follow button becomes INVISIBLE but keeps its
            // space.
            holder.holder.attentionText.setVisibility(holder.bean.isIsfollow() ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
