/*
 * Maps a tap in the share grid to a platform: the tapped position indexes shareItems, and the
 * string found there picks one of five SHARE_MEDIA targets, which is passed with the room to
 * SocialShareHelper.shareLiveToPlatform.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * Live room share dialog: like ShareItemClickListener for ads, the dialog closes and the room is
 * shared to the channel whose key was tapped.
 */
class LiveShareItemClickListener implements AdapterView.OnItemClickListener {
    final ShareAlerDialog dialog;
    /**
     * Raw list of channel keys in the same order as the grid's items. onItemClick indexes it by
     * position and casts each entry to String, so the list must stay aligned with the grid.
     */
    final List shareItems;
    final Activity activity;
    final RoomInfo room;

    LiveShareItemClickListener(ShareAlerDialog dialog, List shareItems, Activity activity, RoomInfo room) {
        this.dialog = dialog;
        this.shareItems = shareItems;
        this.activity = activity;
        this.room = room;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog is closed before the share call, and a null dialog is simply skipped.
        if (dialog != null) {
            dialog.dismiss();
        }
        String key = (String) shareItems.get(position);
        // A key that matches none of the five branches shares nothing, but the dialog has still
        // been closed.
        if ("wx_frend".equals(key)) {
            SocialShareHelper.shareLiveToPlatform(activity, SHARE_MEDIA.WEIXIN, room);
        } else if ("wx_circle".equals(key)) {
            SocialShareHelper.shareLiveToPlatform(activity, SHARE_MEDIA.WEIXIN_CIRCLE, room);
        } else if ("qq_frend".equals(key)) {
            SocialShareHelper.shareLiveToPlatform(activity, SHARE_MEDIA.QQ, room);
        } else if ("qq_zone".equals(key)) {
            SocialShareHelper.shareLiveToPlatform(activity, SHARE_MEDIA.QZONE, room);
        } else if ("wb".equals(key)) {
            SocialShareHelper.shareLiveToPlatform(activity, SHARE_MEDIA.SINA, room);
        }
    }
}
