/*
 * Item click handler for a share dialog. It dismisses the dialog, reads the key at the clicked
 * position in shareItems and shares the advertisement to the matching social platform through
 * SocialShareHelper.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.bean.ShareAdvertise;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final ShareAlerDialog dialog;
    final List shareItems;
    final Activity activity;
    final ShareAdvertise advertise;

    ShareItemClickListener(final ShareAlerDialog dialog, List shareItems, Activity activity, ShareAdvertise advertise){
        this.dialog= dialog;
        this.shareItems= shareItems;
        this.activity= activity;
        this.advertise= advertise;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Entries must be Strings in adapter order. An unmatched key only closes the dialog.
        final String key = (String) shareItems.get(position);

        if ("wx_frend".equals(key)) {
            SocialShareHelper.shareAdvertiseTo(activity, SHARE_MEDIA.WEIXIN, advertise);
        } else if ("wx_circle".equals(key)) {
            SocialShareHelper.shareAdvertiseTo(activity, SHARE_MEDIA.WEIXIN_CIRCLE, advertise);
        } else if ("qq_frend".equals(key)) {
            SocialShareHelper.shareAdvertiseTo(activity, SHARE_MEDIA.QQ, advertise);
        } else if ("qq_zone".equals(key)) {
            SocialShareHelper.shareAdvertiseTo(activity, SHARE_MEDIA.QZONE, advertise);
        } else if ("wb".equals(key)) {
            SocialShareHelper.shareAdvertiseTo(activity, SHARE_MEDIA.SINA, advertise);
        }
    }
}
