package com.ixvavel.sixninexiu.adapter;

import android.content.Context;

import java.util.List;

/**
 * The share grid of the live room's share dialog: the share-target grid ("wx_frend", "wb", ...)
 * under the name the live room uses.
 */
public class ShareGridAdapter extends ShareTargetAdapter {

    public ShareGridAdapter(Context context, List<String> targets) {
        super(context, targets);
    }
}
