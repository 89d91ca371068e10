/*
 * Binds each recommended-room entry into one row of the anchor dialog list, filling a ViewHolder
 * whose views are looked up once when it is built. convert loads the poster, viewer count and
 * nickname. It then picks one of three tag displays from mainTag: an image or frame animation in
 * roomTag, a colored text badge in leftName, or neither. A separate cover label shows the identity
 * label unless the main tag carries a cover image.
 */
package com.ixvavel.sixninexiu.adapter

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AdviseAnchorInfo
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.visibleOrGone
import com.ixvavel.sixninexiu.view.shape.RoundTextView

/**
 * Description:房间推荐适配器
 */
class AnchorDialogAdapter(data: List<AdviseAnchorInfo>) : BaseQuickAdapter<AdviseAnchorInfo, AnchorDialogAdapter.ViewHolder>(R.layout.adapter_anchor_dialog, data) {


    override fun convert(helper: ViewHolder?, item: AdviseAnchorInfo?) {
        item?.let {


            // The whole binding runs inside runCatching, so an exception, such as one from
            // parseColor below, is swallowed and the rest of this row's steps are skipped.
            runCatching {

                ImageLoader.loadUrlWithAuthorPlaceholder(mContext, item.phonehallposter, helper?.icon)
                helper?.anchorCount?.text = item.usercount.toString()
                helper?.anchorName?.text = item.nickname
                item.mainTag?.let { mainTag ->
                    val tagName = mainTag.name
                    val tagImg = mainTag.tagImg
                    helper?.roomTag?.clearAnimation()
                    // A tag image takes precedence over a tag name; the text badge is only used
                    // when the image is blank.
                    if (!tagImg.isNullOrBlank()) {
                        helper?.roomTag?.visibleOrGone(true)
                        helper?.leftName?.visibleOrGone(false)

                        // Each branch resets what the other sets, because holders are recycled:
                        // the animation branch clears the image drawable, and the URL branch
                        // clears a background that may still hold the animation.
                        if (item.tagId == 2) {
                            // weekly star tag uses the local frame animation
                            helper?.roomTag?.setImageDrawable(null)
                            helper?.roomTag?.setBackgroundResource(R.drawable.animation_week_star)
                            val background: Drawable? = helper?.roomTag?.background
                            (background as? AnimationDrawable)?.start()
                        } else {
                            helper?.roomTag?.background = null
                            ImageLoader.loadUrlFullCache(mContext, tagImg, helper?.roomTag)
                        }

                    } else if (!tagName.isNullOrBlank()) {
                        helper?.leftName?.text = tagName
                        helper?.leftName?.delegate?.setBackgroundColor(Color.parseColor(mainTag.color))
                        helper?.roomTag?.visibleOrGone(false)
                        helper?.leftName?.visibleOrGone(true)
                    } else {
                        helper?.roomTag?.visibleOrGone(false)
                        helper?.leftName?.visibleOrGone(false)
                    }
                } ?: kotlin.run {
                    helper?.roomTag?.visibleOrGone(false)
                    helper?.leftName?.visibleOrGone(false)
                }
                // The cover label is hidden when the main tag has a non-blank cover image;
                // otherwise it shows identityLabelName if that is non-empty, and is hidden if not.
                if (item.mainTag != null && !item.mainTag?.coverImg.isNullOrBlank()) {
                    helper?.coverLabel?.visibility = View.GONE
                } else if (!TextUtils.isEmpty(item.identityLabelName)) {
                    helper?.coverLabel?.visibility = View.VISIBLE
                    helper?.coverLabel?.text = item.identityLabelName
                } else {
                    helper?.coverLabel?.visibility = View.GONE
                }

            }
        }

    }


    /**
     * The !! lookups throw when the holder is built if the layout lacks those ids.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        var icon: ImageView = view.findViewById(R.id.icon)
        val anchorCount = view.findViewById<TextView>(R.id.anchor_count)!!
        val anchorName = view.findViewById<TextView>(R.id.anchor_name)!!
        val coverLabel = view.findViewById<TextView>(R.id.coverLabelTv)!!

        val roomTag: ImageView = view.findViewById(R.id.iv_room_Tag)
        val leftName: RoundTextView = view.findViewById(R.id.tv_left_name)

    }
}
