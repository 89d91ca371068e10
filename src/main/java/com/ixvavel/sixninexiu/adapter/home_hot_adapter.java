package com.ixvavel.sixninexiu.adapter;

import android.content.Context;

import com.ixvavel.sixninexiu.bean.AnchorInfo;

import java.util.ArrayList;

/**
 * The hot / newcomer anchor list of the home page: the two-column anchor list under the name the
 * hot page uses.
 */
public class home_hot_adapter extends TwoColumnAnchorAdapter {

    public home_hot_adapter(Context context, ArrayList<AnchorInfo> anchors, boolean isLive, String pageTitle) {
        super(context, anchors, isLive, pageTitle);
    }
}
