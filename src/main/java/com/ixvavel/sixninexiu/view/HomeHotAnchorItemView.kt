/*
 * Binds one anchor record to an inflated hot-list card, setting the viewer count, name, sub-label,
 * main tag or cover, red-pack badge, poster image and cover-video slot. The public setData stores
 * the height and layout flags first, then bindAnchor either hides the card or attaches a click
 * listener and calls setAnchorInfo, which reads those stored values. Every visible or gone state
 * is rewritten on each bind, so a card filled for one anchor shows nothing from an earlier one.
 * The icon's tag keeps the last poster URL, so an unchanged poster is not loaded again.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.TypefaceHelper
import com.ixvavel.sixninexiu.view.shape.RoundTextView

/**
 * The JvmOverloads constructors let the view be created from code or inflated from XML with
 * attributes.
 */
class HomeHotAnchorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Target height in pixels for the icon, image_page and the cover container; setData overwrites
     * it before any binding reads it.
     */
    private var iconHeight: Int = -10

    /**
     * When true, the cover container is collapsed to zero height and setData applies no side
     * padding.
     */
    private var compactLayout: Boolean = false
    /**
     * The badge appears only when both this flag and the anchor's existRedpacks are true.
     */
    private var showRedPacks: Boolean = true

    init {
        // Inflating with this as the root attaches the layout's children directly, which is why
        // findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.item_hot, this)
    }

    @SuppressLint("SetTextI18n")
    private fun setAnchorInfo(anchorInfo: AnchorInfo) {
        // The call returns three values: an optional typeface, the online count text and the text
        // placed before the suffix.
        val (fontFamily, sOnline, sfan) = TypefaceHelper.formatCountWithFont(context, anchorInfo.status, anchorInfo.usercount, anchorInfo.fanscount)

        fontFamily?.let {
            val anchorCountView = findViewById<TextView>(R.id.anchor_count)
            // 设置字体
            anchorCountView.typeface = it
        }

        findViewById<TextView>(R.id.anchor_count).text = sOnline

        // A null second value leaves only the fixed suffix.
        findViewById<TextView>(R.id.tvAnchorSuffix).text = (sfan ?: "") + "人观看"
        findViewById<TextView>(R.id.anchor_name).text = TypefaceHelper.abbreviateText(anchorInfo.nickname)
        // An image takes priority over a name. For example, tagImg "a.png" with name "X" shows
        // only the image; a blank tagImg with name "X" shows only the text.
        if (anchorInfo.subTag != null) {
            val name = anchorInfo.subTag.name
            val tagImg: String? = anchorInfo.subTag.tagImg

            // If subTag exists but both tagImg and name are blank, these views are hidden.
            if (!tagImg.isNullOrBlank()) {
                findViewById<LinearLayout>(R.id.rightLabelLayout).setVisibleOrGone(true)
                findViewById<ImageView>(R.id.iv_left_sublabels).setVisibleOrGone(true)
                findViewById<TextView>(R.id.tv_school_name).setVisibleOrGone(false)
                ImageLoader.loadUrlFullCache(context, tagImg, findViewById(R.id.iv_left_sublabels))
            } else if (!name.isNullOrBlank()) {
                findViewById<LinearLayout>(R.id.rightLabelLayout).setVisibleOrGone(false)
                findViewById<ImageView>(R.id.iv_left_sublabels).setVisibleOrGone(false)
                findViewById<TextView>(R.id.tv_school_name).setVisibleOrGone(true)
                findViewById<TextView>(R.id.tv_school_name).text = name
            } else {
                findViewById<LinearLayout>(R.id.rightLabelLayout).setVisibleOrGone(false)
                findViewById<ImageView>(R.id.iv_left_sublabels).setVisibleOrGone(false)
                findViewById<TextView>(R.id.tv_school_name).setVisibleOrGone(false)
            }

        } else {
            findViewById<LinearLayout>(R.id.rightLabelLayout).setVisibleOrGone(false)
            findViewById<ImageView>(R.id.iv_left_sublabels).setVisibleOrGone(false)
            findViewById<TextView>(R.id.tv_school_name).setVisibleOrGone(false)
        }


        //标签 mainTag
        findViewById<ImageView>(R.id.image_page).setVisibleOrGone(false)
        // The uid "666" or "999" picks the left-tag drawable, and both main-tag views stay hidden;
        // image_page was already hidden just above.
        if (TextUtils.equals(anchorInfo.uid,"666") || TextUtils.equals(anchorInfo.uid,"999") ) {
            findViewById<TextView>(R.id.recommend_anthor_leftTag).setVisibleOrGone(true)
            findViewById<TextView>(R.id.recommend_anthor_leftTag).setBackgroundResource(
                if (TextUtils.equals(anchorInfo.uid,"666")) R.drawable.fragment_live_666_icon else R.drawable.fragment_live_999_icon
            )
            findViewById<ImageView>(R.id.iv_room_Tag).setVisibleOrGone(false)
            findViewById<RoundTextView>(R.id.tv_left_name).setVisibleOrGone(false)
        }else{
            findViewById<TextView>(R.id.recommend_anthor_leftTag).setVisibleOrGone(false)
            if (anchorInfo.mainTag != null) {
                val name = anchorInfo.mainTag.name
                val tagImg: String? = anchorInfo.mainTag.tagImg
                // Stops any view animation that is still running from an earlier bind before the
                // tag view is reconfigured.
                findViewById<ImageView>(R.id.iv_room_Tag).clearAnimation()
                if (tagImg?.isNotBlank() == true) {
                    findViewById<ImageView>(R.id.iv_room_Tag).setVisibleOrGone(true)
                    findViewById<RoundTextView>(R.id.tv_left_name).setVisibleOrGone(false)
                    // A tagId of 2 uses a frame animation as the background and clears the image
                    // so only the animation shows. An AnimationDrawable does not play until
                    // start() is called.
                    if (anchorInfo.tagId == 2){
                        //周星
                        findViewById<ImageView>(R.id.iv_room_Tag).setImageDrawable(null)
                        findViewById<ImageView>(R.id.iv_room_Tag).setBackgroundResource(R.drawable.animation_week_star)
                        val background = findViewById<ImageView>(R.id.iv_room_Tag).background
                        if (background is AnimationDrawable) {
                            background.start()
                        }
                    }else{
                        // The background is cleared so an animation from an earlier bind does not
                        // stay behind the loaded image.
                        findViewById<ImageView>(R.id.iv_room_Tag).background = null
                        ImageLoader.loadUrlFullCache(
                            context, tagImg, findViewById(R.id.iv_room_Tag)
                        )
                    }
                } else if (!name.isNullOrBlank()) {
                    findViewById<RoundTextView>(R.id.tv_left_name).text = name
                    findViewById<RoundTextView>(R.id.tv_left_name).getDelegate()
                        .setBackgroundColor(Color.parseColor(anchorInfo.mainTag.color))
                    findViewById<ImageView>(R.id.iv_room_Tag).setVisibleOrGone(false)
                    findViewById<RoundTextView>(R.id.tv_left_name).setVisibleOrGone(true)
                } else {
                    findViewById<ImageView>(R.id.iv_room_Tag).setVisibleOrGone(false)
                    findViewById<RoundTextView>(R.id.tv_left_name).setVisibleOrGone(false)
                }

                // This runs after the tag branch above, so a non-null coverImg replaces any tag
                // image or text label with the full cover image.
                if (anchorInfo.mainTag.coverImg != null) {
                    findViewById<ImageView>(R.id.image_page).setVisibleOrGone(true)
                    ImageLoader.loadUrlFullCache(
                        context, anchorInfo.mainTag.coverImg, findViewById(R.id.image_page)
                    )
                    findViewById<ImageView>(R.id.iv_room_Tag).setVisibleOrGone(false)
                    findViewById<RoundTextView>(R.id.tv_left_name).setVisibleOrGone(false)
                } else {
                    findViewById<ImageView>(R.id.image_page).setVisibleOrGone(false)
                }
            } else {
                findViewById<ImageView>(R.id.iv_room_Tag).setVisibleOrGone(false)
                findViewById<RoundTextView>(R.id.tv_left_name).setVisibleOrGone(false)
            }
        }

        // A null mainTag gives a null coverImg, which counts as blank, so the identity label can
        // still appear.
        if (anchorInfo.mainTag?.coverImg.isNullOrBlank()){
            if (!TextUtils.isEmpty(anchorInfo.identityLabelName)) {
                findViewById<TextView>(R.id.coverLabelTv)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.coverLabelTv)?.text = anchorInfo.identityLabelName
            } else {
                findViewById<TextView>(R.id.coverLabelTv)?.visibility = View.GONE
            }
        }else{
            findViewById<TextView>(R.id.coverLabelTv)?.visibility = View.GONE
        }

        if(anchorInfo.existRedpacks && showRedPacks){
            findViewById<ImageView>(R.id.redPackIv)?.let { v ->
                runCatching {
                    v.visibility = VISIBLE
                    ImageLoader.loadResourceImage(v.context, R.drawable.ic_red_pack_label, v)
                }
            }
        }else{
            findViewById<ImageView>(R.id.redPackIv)?.visibility = GONE
        }

        findViewById<ImageView>(R.id.icon).layoutParams.apply {
            // Layout params are reassigned only when the height changes, so a bind at the same
            // height does not request a new layout. The image_page view also gets these params.
            if (this.height != iconHeight) {
                this.height = iconHeight
                findViewById<ImageView>(R.id.icon).layoutParams = this
                findViewById<ImageView>(R.id.image_page).layoutParams = this
            }
        }

        if(!compactLayout){
            findViewById<FrameLayout>(R.id.coverContainerLayout)?.let {
                it.layoutParams.apply {
                    // For a non-compact card, the cover slot matches iconHeight when a poster
                    // video should show. Otherwise it is collapsed to zero height.
                    if (anchorInfo.isShowPosterVideo) {

                        this.height = iconHeight
                        findViewById<FrameLayout>(R.id.coverContainerLayout).layoutParams = this
                    } else {
                        this.height = 0
                        findViewById<FrameLayout>(R.id.coverContainerLayout).layoutParams = this
                    }

                }
            }

            // In both branches the container's tag ends up equal to dynamicVideo, which can be
            // null.
            findViewById<FrameLayout>(R.id.coverContainerLayout)?.let {
                if (it.tag != null) {
                    if (!TextUtils.equals(it.tag.toString(), anchorInfo.dynamicVideo)) {
                        findViewById<FrameLayout>(R.id.coverContainerLayout).tag = anchorInfo.dynamicVideo
                    }
                } else {
                    findViewById<FrameLayout>(R.id.coverContainerLayout).tag = anchorInfo.dynamicVideo
                }
            }
        }else{
            findViewById<FrameLayout>(R.id.coverContainerLayout)?.let{
                runCatching {
                    // Only the height field is changed here. Any failure, such as missing layout
                    // params, is swallowed.
                    it.layoutParams.height = 0
                }
            }

        }

        findViewById<ImageView>(R.id.icon).apply {
            // The icon's tag holds the last poster URL. Rebinding the same URL returns early and
            // skips the reload; this is the last step of the method.
            if (tag != null) {
                if (TextUtils.equals(tag.toString(), anchorInfo.phonehallposter)) {
                    return
                }
            }

            ImageLoader.loadUrlWithTagAndPlaceholder(this@HomeHotAnchorItemView.context, anchorInfo.phonehallposter, this, R.drawable.anthor_moren_item)
            tag = anchorInfo.phonehallposter
        }

    }


    /**
     * The height and flags are stored before bindAnchor because setAnchorInfo reads them. Padding
     * depends on position parity: position 4 gives 6dp left and 3dp right, position 5 gives 3dp
     * left and 6dp right, and both get 5dp at the bottom.
     */
    fun setData(data: AnchorInfo?, position: Int, height:Int, compactView: Boolean = false, showRedPacks: Boolean = true, itemClick: ((AnchorInfo) -> Unit)? = null) {
        iconHeight = height
        compactLayout = compactView
        this.showRedPacks = showRedPacks
        bindAnchor(data, itemClick)
        if(!compactView){
            if(position % 2 == 0) {
                setPadding(dpToPxFloat(context, 6f), 0, dpToPxFloat(context, 3f), dpToPxFloat(context, 5f))
            } else {
                setPadding(dpToPxFloat(context, 3f), 0, dpToPxFloat(context, 6f), dpToPxFloat(context, 5f))
            }
        }
    }

    private fun bindAnchor(anchor: AnchorInfo?, itemClick: ((AnchorInfo) -> Unit)? = null) {
        // A null anchor hides the whole card and leaves the views and click listener unchanged.
        if (anchor == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // The listener is built from both the callback and this anchor, so each bind replaces
            // the previous anchor's listener.
            setOnClickListener(AnchorClickListener( itemClick, anchor))
            setAnchorInfo(anchor)
        }
    }
}
