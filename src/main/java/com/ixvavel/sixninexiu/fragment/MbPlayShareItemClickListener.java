/*
 * Handles a tap in the share dialog of an MbPlayLiveRoomFragment. The tapped position indexes
 * shareKeys, and the key picks the platform passed to SocialShareHelper.shareLiveWithCallback
 * along with the fragment's roomInfo and shareData. wx_frend maps to WEIXIN, wx_circle to
 * WEIXIN_CIRCLE, qq_frend to QQ, qq_zone to QZONE and wb to SINA. Any other key closes the dialog
 * and shares nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.SocialShareHelper;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

class MbPlayShareItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

    final MbPlayLiveRoomFragment owner;
    final ShareAlerDialog shareDialog;
    final List shareKeys;
    final Activity activity;

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // A quick repeat tap returns before the dialog is touched, so one tap dismisses and shares
        // only once.
        if(CommonUtil.isQuickClick())
            return;
        if(shareDialog != null)
            shareDialog.dismiss();
        // Position i is used directly as an index, so shareKeys must follow the dialog's item
        // order and be at least as long.
        String key = (String)shareKeys.get(i);
        if("wx_frend".equals(key))
            SocialShareHelper.shareLiveWithCallback(activity, SHARE_MEDIA.WEIXIN, owner.roomInfo, owner.shareData);
        else
        if("wx_circle".equals(key))
            SocialShareHelper.shareLiveWithCallback(activity, SHARE_MEDIA.WEIXIN_CIRCLE, owner.roomInfo, owner.shareData);
        else
        if("qq_frend".equals(key))
            SocialShareHelper.shareLiveWithCallback(activity, SHARE_MEDIA.QQ, owner.roomInfo, owner.shareData);
        else
        if("qq_zone".equals(key))
            SocialShareHelper.shareLiveWithCallback(activity, SHARE_MEDIA.QZONE, owner.roomInfo, owner.shareData);
        else
        if("wb".equals(key))
            SocialShareHelper.shareLiveWithCallback(activity, SHARE_MEDIA.SINA, owner.roomInfo, owner.shareData);
    }

    MbPlayShareItemClickListener(MbPlayLiveRoomFragment mbplayliveroomfragment, ShareAlerDialog shareaerdialog, List list, Activity activity1)
    {
        owner = mbplayliveroomfragment;
        shareDialog = shareaerdialog;
        shareKeys = list;
        activity = activity1;
    }
}
