/*
 * A ColorDrawable reporting an intrinsic width of 10 dp in pixels, computed from the fragment's
 * activity on every call; its height is left to ColorDrawable.
 */
package com.ixvavel.sixninexiu.fragment;

import android.graphics.drawable.ColorDrawable;

import com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil;

class SpacerDrawable extends ColorDrawable {

    final TopicDetailFragment fragment;

       SpacerDrawable(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getIntrinsicWidth() {
        return UIUtil.dip2px(fragment.getActivity(), 10.0);
    }
}
