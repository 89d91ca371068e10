/*
 * A ColorDrawable with no color set whose intrinsic width is 10 dp, converted to pixels against
 * MicroVideoFragment's activity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.graphics.drawable.ColorDrawable;

import com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil;

class IndicatorSpacingDrawable extends ColorDrawable {
    final MicroVideoFragment fragment;

    IndicatorSpacingDrawable(MicroVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getIntrinsicWidth() {
        return UIUtil.dip2px(this.fragment.getActivity(), 10.0d);
    }
}
