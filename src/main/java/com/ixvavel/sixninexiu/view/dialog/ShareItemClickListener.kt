/*
 * Handles a tap in the share panel. After ignoring quick repeat taps, it closes the panel, records
 * a statistics event and dispatches on the tapped item's key. The two chat keys render the
 * dialog's share content layout to an image and send it to WEIXIN or WEIXIN_CIRCLE, with the given
 * listener receiving the outcome. The download key asks for storage permission and leaves saving
 * the same image to ShareSaveImagePermissionListener. Unknown keys only close the panel, and
 * exceptions in every branch are swallowed.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.view.View
import android.widget.AdapterView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.SocialShareHelper
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/** 分享面板Item点击事件监听 */
class ShareItemClickListener(
    val shareDialog: ShareViewDialog,
    private val shareListener: UMShareListener
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long ) {
        // The check comes before dismiss, so a rapid second tap does nothing at all.
        if (CommonUtil.isQuickClick()) return
        shareDialog.dismiss()
        StatisticsUtil.recordEventWithLog("999227")
        // position indexes shareList directly, so the adapter must list the items in the same
        // order.
        val object_str = shareDialog.shareList[position]

        if ("wx_frend" == object_str) {
            // Any exception while rendering or sharing is dropped without a message.
            try {
                // Sharing needs an Activity; with any other context the tap only closes the panel.
                if (shareDialog.mContext is Activity) {
                    SocialShareHelper.shareBitmapImage(
                        shareDialog.mContext, SHARE_MEDIA.WEIXIN, shareDialog.layoutToDrawable(
                            shareDialog.mContext,
                            shareDialog.findViewById<View>(R.id.share_content_layout) as ConstraintLayout
                        ),  shareListener
                    )
                }
            } catch (e: Exception) {
            }

        } else if ("wx_circle" == object_str) {
            try {
                // Same flow as the chat branch, but the target is the circle platform.
                if (shareDialog.mContext is Activity) {
                    SocialShareHelper.shareBitmapImage(
                        shareDialog.mContext, SHARE_MEDIA.WEIXIN_CIRCLE, shareDialog.layoutToDrawable(
                            shareDialog.mContext, shareDialog.findViewById<View>(R.id.share_content_layout) as ConstraintLayout
                        ),  shareListener
                    )
                }
            } catch (e: Exception) {
            }

        } else if ("down_photo" == object_str) {
            try {
                // The permission request needs a FragmentActivity. The callback receives this
                // listener so it can reach the dialog after the grant.
                if (shareDialog.mContext is FragmentActivity) {
                    // 存储权限
                    AppPermissionManager.getInstance().requestStorage(
                        shareDialog.mContext, ShareSaveImagePermissionListener(this)
                    )
                }
            } catch (e: Throwable) {
            }

        }
    }
}
