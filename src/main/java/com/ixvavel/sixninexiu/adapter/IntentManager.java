package com.ixvavel.sixninexiu.adapter;

import android.content.Context;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;

/**
 * Opens screens from list items.
 */
public class IntentManager {

    /** Opens the live room whose room id is rid (an anchor's room id is the anchor's uid). */
    public static void intentLiveActivity(Context context, String rid) {
        AnchorInfo info = new AnchorInfo();
        info.setRid(rid);
        AppUtils.enterRoom(context, info);
    }
}
