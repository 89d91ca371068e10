/*
 * Handles a tap in the topic share dialog. After a quick-click guard it closes the dialog, reads
 * the channel key at the tapped position and shares topicVideo through SocialShareHelper with the
 * fragment's share listener. Each of the five known keys maps to one share type, and any other key
 * only closes the dialog.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.bean.NativeVideo;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.SocialShareHelper;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;

import java.util.List;

class ShareItemClickListener implements AdapterView.OnItemClickListener {

    final TopicDetailFragment fragment;

    final ShareAlerDialog shareDialog;

    /**
     * Raw list of channel keys aligned with the dialog's item positions; position indexes it
     * directly, so it needs an entry for every item.
     */
    final List shareChannels;

    final Activity activity;

    /**
     * Video passed unchanged to every share call.
     */
    final NativeVideo topicVideo;

    ShareItemClickListener(TopicDetailFragment fragment, ShareAlerDialog shareDialog, List shareChannels,
                           Activity activity, NativeVideo topicVideo) {
        this.fragment = fragment;
        this.shareDialog = shareDialog;
        this.shareChannels = shareChannels;
        this.activity = activity;
        this.topicVideo = topicVideo;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Repeated taps within the quick-click window are dropped before the dialog is touched.
        if (CommonUtil.isQuickClick())
            return;
        ShareAlerDialog dialog = shareDialog;
        // The dialog is dismissed first, so it closes even for an unknown channel.
        if (dialog != null)
            dialog.dismiss();
        // Cast to String; a non-string entry throws ClassCastException.
        String channel = (String) shareChannels.get(position);
        // equals is called on the literal, so a null channel matches no branch.
        if ("wx_frend".equals(channel)) {
            SocialShareHelper.shareVideoWithListener(activity, SocialShareHelper.SHARE_TYPE_WECHAT,
                    topicVideo, fragment.shareListener);
        } else if ("wx_circle".equals(channel)) {
            SocialShareHelper.shareVideoWithListener(activity, SocialShareHelper.SHARE_TYPE_WECHAT_CIRCLE,
                    topicVideo, fragment.shareListener);
        } else if ("qq_frend".equals(channel)) {
            SocialShareHelper.shareVideoWithListener(activity, SocialShareHelper.SHARE_TYPE_QQ,
                    topicVideo, fragment.shareListener);
        } else if ("qq_zone".equals(channel)) {
            SocialShareHelper.shareVideoWithListener(activity, SocialShareHelper.SHARE_TYPE_QZONE,
                    topicVideo, fragment.shareListener);
        } else if ("wb".equals(channel)) {
            SocialShareHelper.shareVideoWithListener(activity, SocialShareHelper.SHARE_TYPE_WEIBO,
                    topicVideo, fragment.shareListener);
        }
    }
}
