/*
 * Item-click handler for a share dialog: it closes the dialog, looks up the key stored at the
 * tapped position in shareOptions and shares the given room to the matching social platform
 * through SocialShareHelper.shareLiveToPlatform.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

class ShareItemClickListener2 implements AdapterView.OnItemClickListener {
    final List shareOptions;
    final Activity activity;
    final RoomInfo roomInfo;
    final ShareAlerDialog dialog;

    ShareItemClickListener2(ShareAlerDialog dialog, List shareOptions, Activity activity, RoomInfo roomInfo) {
        this.dialog = dialog;
        this.shareOptions = shareOptions;
        this.activity = activity;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ShareAlerDialog shareAlerDialog = dialog;
        // The dialog is optional; a null dialog only skips dismissal and the share still goes
        // ahead.
        if (shareAlerDialog != null) {
            shareAlerDialog.dismiss();
        }
        // shareOptions is a raw list whose entries must be Strings in the same order as the rows
        // shown, because the row position indexes it directly; a non-String entry throws
        // ClassCastException.
        String str = (String) shareOptions.get(i);
        // Five keys are recognised, mapping to QQ, QZONE, WEIXIN, SINA and WEIXIN_CIRCLE in turn;
        // any other key, or a null entry, closes the dialog and shares nothing.
        if ("qq_frend".equals(str)) {
            SocialShareHelper.shareLiveToPlatform(activity, SHARE_MEDIA.QQ, roomInfo);
        } else if ("qq_zone".equals(str)) {
            SocialShareHelper.shareLiveToPlatform(activity, SHARE_MEDIA.QZONE, roomInfo);
        } else if ("wx_frend".equals(str)) {
            SocialShareHelper.shareLiveToPlatform(activity, SHARE_MEDIA.WEIXIN, roomInfo);
        } else if ("wb".equals(str)) {
            SocialShareHelper.shareLiveToPlatform(activity, SHARE_MEDIA.SINA, roomInfo);
        } else if ("wx_circle".equals(str)) {
            SocialShareHelper.shareLiveToPlatform(activity, SHARE_MEDIA.WEIXIN_CIRCLE, roomInfo);
        }
    }
}
