package com.ixvavel.sixninexiu.adapter;

import android.content.Context;

import com.ixvavel.sixninexiu.bean.AnchorInfo;

import java.util.List;

/**
 * The attention page's grouped list (followed anchors, then recommended ones): the expandable
 * anchor list under the name the attention page builds it with.
 */
public class AttentionGroupAdapter extends AnchorExpandableAdapter {

    public AttentionGroupAdapter(Context context, List<AnchorInfo> subscribedAnchors, List<AnchorInfo> recommendAnchors) {
        super(context, subscribedAnchors, recommendAnchors);
    }
}
