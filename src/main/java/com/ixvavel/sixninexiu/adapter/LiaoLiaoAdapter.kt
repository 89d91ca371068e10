/*
 * Binds each LiaoLiaoBean into a row built from item_liao_liao: the avatar with an optional frame,
 * the nickname, live or online markers, the age and sex badge, a row of generated labels, a text
 * or voice signature, a strip of dynamic images, and the greeting and divider views. convert does
 * all of this. It calls addTextLabel, addVipIcon and addLevelIcon to append views to the label
 * layout, and each of those sets isShowLabel on the bean in mData at the holder's adapter
 * position, which convert then reads to decide whether the label row shows. Many branches depend
 * on AppGlobals.currentUser.is_anchor being 1. Audio play state comes back from AudioItemView into
 * the bean's isPlayAudio through updateAudioPlayStatus. Image taps reach openPhotoAlbum either
 * from the inner adapter's listener or through the companion dispatcher.
 */
package com.ixvavel.sixninexiu.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.PhotoAlbumActivity
import com.ixvavel.sixninexiu.audio.AudioItemView
import com.ixvavel.sixninexiu.bean.LiaoLiaoBean
import com.ixvavel.sixninexiu.bean.LiaoLiaoDynamic
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.DialogUtils
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.HeadBoxView
import com.ixvavel.sixninexiu.view.setVisibleOrGone
import com.ixvavel.sixninexiu.view.shape.RoundTextView

/**
 * The constructor's context builds the head-frame view, loads avatars and is handed to
 * LiaoLiaoDynamicAdapter, while every other call uses the base adapter's mContext.
 */
class LiaoLiaoAdapter(val context: Context, data: ArrayList<LiaoLiaoBean>?) : BaseQuickAdapter<LiaoLiaoBean, BaseViewHolder>(R.layout.item_liao_liao, data) {
    /**
     * BaseQuickAdapter calls this for each row it binds. Holders are reused, so each view touched
     * here is set in both directions, and the label layout is emptied before new labels are added.
     */
    override fun convert(helper: BaseViewHolder?, item: LiaoLiaoBean?) {
        if (helper == null || item == null) return
        // A non-empty headframe hides the plain avatar, shows the frame container and wraps it in
        // a HeadBoxView scaled by 1.4. It also marks the holder non-recyclable, so RecyclerView
        // will not return it to the pool for another row.
        if (!TextUtils.isEmpty(item!!.headframe)) {
            helper!!.setGone(R.id.item_liao_liao_user_head_iv, false)
            helper!!.setGone(R.id.item_liao_liao_user_head_iv_frame, true)
            val headFrameView = HeadBoxView(context)
            headFrameView.setHeadImage(helper!!.getView(R.id.item_liao_liao_user_head_iv_frame))
            ImageLoader.loadHeadImage(context, item!!.headimage, headFrameView.iv_head)
            headFrameView.setScale(1.4f)
            headFrameView.loadBoxImage(item!!.headframe)
            helper!!.setIsRecyclable(false)
        } else {
            helper!!.setGone(R.id.item_liao_liao_user_head_iv, true)
            helper!!.setGone(R.id.item_liao_liao_user_head_iv_frame, false)
            ImageLoader.loadHeadImage(context, item!!.headimage, helper!!.getView<ImageView>(R.id.item_liao_liao_user_head_iv))
        }

        item?.nickname?.let {
            // Names longer than 9 characters are cut to their first 9 with no ellipsis, so a
            // 12-character name shows only 9.
            if (it.length > 9) {
                helper.setText(R.id.item_liao_liao_nickname_tv, it.substring(0, 9))
            } else {
                helper.setText(R.id.item_liao_liao_nickname_tv, item.nickname)
            }
        }
        // A null headimgAuth counts as 0. Only the exact value 1 shows the icon, and any other
        // value removes it with GONE, not INVISIBLE.
        val headimg_auth=item.headimgAuth ?:0
        if (headimg_auth==1) {
            helper.setVisible(R.id.item_liao_liao_vip_iv, true)
        } else {
            helper.setGone(R.id.item_liao_liao_vip_iv, false)
        }

        val labelLayout = helper.getView<LinearLayout>(R.id.item_liaoliao_label_layout)
        // Without this, a reused holder would stack the new labels after those left from the item
        // it showed before.
        labelLayout.removeAllViews()
        item?.let {
            // Live state wins over online state. isplay equal to 1, or a positive at_room, shows
            // the live gif and text and hides the online tag. Otherwise the online tag shows only
            // when online_status is above 0, with null taken as 0.
            if (it.isplay == 1 || (it.at_room != null && it.at_room!! > 0)) {
                val options = RequestOptions()
                        .priority(Priority.NORMAL)
                        .centerCrop()
                Glide.with(mContext).load(R.drawable.gif_dynamic_liveing).apply(options).into(helper.getView<ImageView>(R.id.item_liao_liao_liveing_gif_iv))
                helper.setVisible(R.id.tv_liao_liao_liveing, true)
                helper.setVisible(R.id.item_liao_liao_liveing_gif_iv, true)
                helper.setGone(R.id.item_liaoliao_online_tv, false)

            } else {
                if ((it.online_status ?: 0) > 0){
                    helper.setGone(R.id.item_liaoliao_online_tv, true)

                }else{
                    helper.setGone(R.id.item_liaoliao_online_tv, false)

                }
                helper.setGone(R.id.tv_liao_liao_liveing, false)
                helper.setGone(R.id.item_liao_liao_liveing_gif_iv, false)
            }
        }
        val sexLayout = helper.getView<LinearLayout>(R.id.item_liao_liao_sex_ll)
        val ageView = helper.getView<TextView>(R.id.item_liao_liao_age_tv)
        val sexView = helper.getView<ImageView>(R.id.item_liao_liao_sex_iv)
        // A null age maps to -1, so both null and 0 hide the age text.
        if ((item.age ?: -1) > 0) {
            ageView.setVisibleOrGone(true)
            ageView.text = "${item.age}"
        } else {
            ageView.setVisibleOrGone(false)
        }
        // Only the string "2" gets the woman icon and gradient. Any other value, null included,
        // gets the man style. The age text is white either way.
        if (TextUtils.equals(item.sex, "2")) {
            sexView.setImageResource(R.drawable.icon_personal_woman)
            sexLayout.setBackgroundResource(R.drawable.shape_gradient_woman)
            ageView.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        } else {
            sexView.setImageResource(R.drawable.icon_personal_man)
            sexLayout.setBackgroundResource(R.drawable.shape_gradient_man)
            ageView.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        }
        // 当前用户是主播时，城市前加上省份
        item?.let {
            it.city?.let {
                if (!TextUtils.isEmpty(it)) {
                    // The province is added only when the viewer is an anchor and the province is
                    // non-empty, and it is joined to the city with one space. Otherwise the city
                    // appears alone.
                    val cityInfo = if (AppGlobals.currentUser != null &&
                            AppGlobals.currentUser!!.is_anchor == 1 &&
                            !TextUtils.isEmpty(item.province))
                        item.province + " " + item.city
                    else item.city

                    // Label type 1 is the city, 2 is the constellation and 3 is a tag. Each call
                    // also marks the bean so the row shows.
                    addTextLabel(1, cityInfo!!, labelLayout, helper!!.adapterPosition)
                }
            }
            it.constellat?.let {
                if (!TextUtils.isEmpty(it)) {
                    addTextLabel(2, item.constellat!!, labelLayout, helper!!.adapterPosition)
                }
            }
            item.label?.let {
                if (!it.isEmpty()) {
                    // Only the name at index 0 becomes a label, so a list of five tags still adds
                    // at most one.
                    it.forEachIndexed { index, labelBean ->
                        labelBean.name?.let {
                            if (index == 0 && !TextUtils.isEmpty(it)) {
                                addTextLabel(3, it, labelLayout, helper!!.adapterPosition)
                            }
                        }
                    }
                }
            }
            // && binds tighter than ||, so the row shows when the viewer is an anchor or when any
            // add call has set isShowLabel. In this adapter isShowLabel is only ever set to true.
            if (AppGlobals.currentUser != null &&
                    AppGlobals.currentUser!!.is_anchor == 1
                    || item!!.isShowLabel) {
                val layoutParms = labelLayout.layoutParams as ConstraintLayout.LayoutParams
                // The 4dp gap is kept only when the sex badge is visible, so the labels sit flush
                // when it is not.
                if (sexLayout.visibility == View.VISIBLE) {
                    layoutParms.marginStart = mContext.resources.getDimensionPixelOffset(R.dimen.dp_4)
                } else {
                    layoutParms.marginStart = 0
                }
                labelLayout.setVisibleOrGone(true)

            } else {
                labelLayout.setVisibleOrGone(false)

            }

            // Without a voice URL, the text signature shows and the audio view is hidden. An empty
            // signature gets a fixed placeholder. For non-anchor viewers, a 25-character signature
            // becomes its first 20 characters plus "...". Anchors see the full text.
            if (TextUtils.isEmpty(it.voice_signature_url)) {
                helper!!.setGone(R.id.item_liao_liao_content_audio, false)
                helper.setGone(R.id.item_liao_liao_content_tv, true)
                (item.signature ?: "").let {
                    if (TextUtils.isEmpty(it)) {
                        helper.setText(R.id.item_liao_liao_content_tv, "靓得忘记签名~")
                    } else if (it.length > 20 && AppGlobals.currentUser?.is_anchor != 1) {
                        helper.setText(R.id.item_liao_liao_content_tv, it.substring(0, 20) + "...")
                    } else {
                        helper.setText(R.id.item_liao_liao_content_tv, it)
                    }
                }

            }else{
                helper.setGone(R.id.item_liao_liao_content_tv, false)
                // The audio view is registered as a child click target in this branch, and again
                // in the shared registration below.
                helper.addOnClickListener(R.id.item_liao_liao_content_audio)

                val audioView = helper.getView<AudioItemView>(R.id.item_liao_liao_content_audio)
                // A missing or unparsable duration counts as 0. A decimal value is truncated, for
                // example "15" gives 15.
                audioView.setAudioData(it.voice_signature_url ?: "", (it.voice_duration ?: "0").toDoubleOrNull()?.toInt() ?: 0)
                audioView.setVisibleOrGone(true)
                audioView.setDynamic(false)
                // The callback looks up adapterPosition when it fires, not when it is bound, so
                // the play flag lands on whichever bean the holder shows at that time.
                audioView.audioPlayStatus = { isPlay ->
                    updateAudioPlayStatus(isPlay,helper!!.adapterPosition)
                }
                // The time display is refreshed only when the bean is not marked as playing, so a
                // row with audio in progress keeps its state when it is rebound.
                if (!item.isPlayAudio){
                    audioView.updateTimeDisplay()
                }
            }

            // The image strip is visible only when dynamicImg is non-null and non-empty.
            helper!!.setGone(R.id.item_liao_liao_image_rv, it.dynamicImg != null&&  !it.dynamicImg.isNullOrEmpty())
            if (it.dynamicImg != null&&  !it.dynamicImg.isNullOrEmpty()) {//动态不为空
                val rvImg = helper.getView<RecyclerView>(R.id.item_liao_liao_image_rv)
                // A new layout manager and a new LiaoLiaoDynamicAdapter are created on every bind
                // of a row with images.
                rvImg.setLayoutManager(LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false))
                val dynamicAdapter = LiaoLiaoDynamicAdapter(context, it.dynamicImg)
                dynamicAdapter.bindToRecyclerView(rvImg)
                rvImg.setAdapter(dynamicAdapter)
                // A tap passes its own position and this bean's whole image list, so the album
                // opens at the tapped item.
                dynamicAdapter.setOnItemClickListener { adapter, view, position ->
                    openPhotoAlbum(position, it!!.dynamicImg!!, adapter as LiaoLiaoDynamicAdapter)
                }
            }

            // Hides the greeting icon on the viewer's own row by comparing the viewer's uid as a
            // string with the bean's uid. The anchor and non-anchor branches below set this view
            // again.
            if (TextUtils.equals(AppGlobals.currentUser?.uid?.toString(), item.uid)) {
                helper!!.setGone(R.id.item_liao_liao_hello_iv, false)
            } else {
                helper!!.setGone(R.id.item_liao_liao_hello_iv, true)
            }

            // Only the last row hides its divider. With 5 items, position 4 hides it and positions
            // 0 to 3 show it.
            if (helper.adapterPosition == data.size - 1) {
                helper.setGone(R.id.item_liao_liao_line, false)
            } else {
                helper.setGone(R.id.item_liao_liao_line, true)
            }
        }
        // These ids are sent to the host's item-child click listener. Registering the same ids on
        // every bind is harmless.
        helper.addOnClickListener(R.id.item_liao_liao_hello_iv, R.id.item_liao_liao_hello_iv_anchor,
                R.id.tv_liao_liao_liveing,
                R.id.item_liao_liao_user_head_iv_layout, R.id.item_liao_liao_nickname_tv,
                R.id.item_liao_liao_sex_ll, R.id.item_liaoliao_label_layout,R.id.item_liao_liao_content_audio)
        var tvBeautifulNumber = helper.getView<TextView>(com.ixvavel.xjj.R.id.tvBeautifulNumber)
        // For anchor viewers, VIP and level icons are appended after the text labels, so they come
        // after them in the row. The label layout was already made visible for anchors above.
        if (AppGlobals.currentUser != null &&
                AppGlobals.currentUser!!.is_anchor == 1) {
            item?.let {
                addVipIcon(it.viplevel, labelLayout, helper!!.adapterPosition)
                // The level icon needs a uid, so a bean with a null uid gets only the VIP icon.
                it.uid?.let {
                    addLevelIcon(item.level, it, labelLayout, helper!!.adapterPosition)
                }
                // A null, empty or "0" accountid hides the number. Any other value is shown after
                // a fixed prefix.
                if (item.accountid.isNullOrEmpty() || TextUtils.equals(item.accountid, "0")) {
                    tvBeautifulNumber.visibility=View.GONE

                } else {
                    tvBeautifulNumber.visibility=View.VISIBLE
                    tvBeautifulNumber.text="靓号${item.accountid}"

                }
                // Anchors always get the anchor greeting icon in place of the normal one,
                // overriding the own-row check above.
                helper.setGone(R.id.item_liao_liao_hello_iv, false)
                helper.setGone(R.id.item_liao_liao_hello_iv_anchor, true)

                // The anchor online tag needs isOnline to be exactly 1.
                if (item.isOnline==1){
                    helper.setGone(R.id.item_liaoliao_online_anchor_tv, true)
                }else{
                    helper.setGone(R.id.item_liaoliao_online_anchor_tv, false)
                }
            }

        } else {
            // Non-anchor viewers, including when there is no current user, get the same own-row
            // test as above. The anchor-only greeting, online tag and number are hidden.
            helper.setGone(R.id.item_liao_liao_hello_iv, !TextUtils.equals(AppGlobals.currentUser?.uid?.toString(), item.uid))
            helper.setGone(R.id.item_liao_liao_hello_iv_anchor, false)
            helper.setGone(R.id.item_liaoliao_online_anchor_tv, false)
            tvBeautifulNumber.visibility=View.GONE
        }
    }

    /**
     * adapterPosition can be -1 (NO_POSITION) or out of range for a detached holder. The bounds
     * check skips those cases and leaves mData unchanged.
     */
    private fun updateAudioPlayStatus(isPlay: Boolean, adapterPosition: Int) {
        mData?.let {
            if (it.isNotEmpty() && adapterPosition >= 0 && adapterPosition < mData.size) {
                it[adapterPosition].isPlayAudio = isPlay
            }
        }
    }

    /**
     * Records the event first, then sends the tapped position, an isTransition flag from isvideo
     * (null as 0) and the whole list, cast to ArrayList, to PhotoAlbumActivity. Any throwable
     * along the way is caught, and the tap then does nothing more.
     */
    private fun openPhotoAlbum(position: Int, photoList: List<LiaoLiaoDynamic>, adapter: LiaoLiaoDynamicAdapter) {
        StatisticsUtil.recordEventWithLog("999190")
        try {
            val intent = Intent(mContext, PhotoAlbumActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putInt("isTransition", photoList[position].isvideo ?: 0)
            bundle.putParcelableArrayList("photoInfos", photoList as ArrayList<LiaoLiaoDynamic>)
            intent.putExtras(bundle)
            // The tapped thumbnail is taken from the inner adapter so it can serve as the shared
            // element named "to_photo".
            val imageView = adapter.getViewByPosition(position, R.id.img_personal_item_icon) as ImageView
            imageView.transitionName = "to_photo"
            // Items that are not videos open with a scene transition, which needs mContext to be
            // an Activity. Videos (isvideo == 1) start with no animation.
            if (photoList[position].isvideo == null || photoList[position].isvideo != 1) {
                val sharedElement = androidx.core.util.Pair(imageView as View?, "to_photo")
                val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        (mContext as Activity), sharedElement)
                ContextCompat.startActivity(mContext, intent, optionsCompat.toBundle())
            } else {
                mContext.startActivity(intent)
            }
        } catch (throwable: Throwable) {
        }

    }


    /**
     * Builds one rounded 12sp chip with 8dp horizontal padding, 1dp vertical padding and corner
     * radius 8. Type 0 has no start margin, and every other type gets 4dp. Types 0 to 3 each pick
     * their own fill and text color, and any other type keeps the view's default colors.
     */
    private fun addTextLabel(type: Int, text: String, labelLayout: LinearLayout, adapterPosition: Int) {
        val textView = RoundTextView(mContext)
        val linearParms = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        if (type != 0) {
            linearParms.setMarginStart(mContext.resources.getDimensionPixelOffset(R.dimen.dp_4))
        }
        textView.layoutParams = linearParms
        val horizonPadding = mContext.resources.getDimensionPixelOffset(R.dimen.dp_8)
        val verticalPadding = mContext.resources.getDimensionPixelOffset(R.dimen.dp_1)
        textView.setPadding(horizonPadding, verticalPadding, horizonPadding, verticalPadding)
        textView.getDelegate().setCornerRadius(8)
        textView.text = text
        textView.textSize = 12f
        textView.includeFontPadding = false

        when (type) {
            0
            -> {
                textView.delegate.setSolidColor(ContextCompat.getColor(mContext, R.color.color_CCF2F6FD))
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_7CA4EC))
            }
            1//城市
            -> {
                textView.delegate.setSolidColor(ContextCompat.getColor(mContext, R.color.color_CCEAF4FF))
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_4D9FFA))

            }
            2//星座
            -> {
                textView.delegate.setSolidColor(ContextCompat.getColor(mContext, R.color.color_CCF1F1FF))
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_A19FED))
            }
            3//标签
            -> {
                textView.delegate.setSolidColor(ContextCompat.getColor(mContext, R.color.color_CCF1FFFC))
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_8ADAC8))
            }
        }
        textView.gravity = Gravity.CENTER
        labelLayout.addView(textView)
        // This flag is what makes the label-row check in convert show the layout.
        mData[adapterPosition].isShowLabel = true
    }

    /**
     * Level 0 returns at once. Only levels 1 to 4 add an icon and mark the bean. Any other level
     * builds an ImageView that is never attached.
     */
    fun addVipIcon(level: Int, labelLayout: LinearLayout, adapterPosition: Int) {
        if (level == 0) {
            return
        }
        var isAdd = false
        val imageView = ImageView(mContext)
        val linearParms = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        linearParms.setMarginStart(mContext.resources.getDimensionPixelOffset(R.dimen.dp_4))
        imageView.layoutParams = linearParms
        when (level) {
            1 -> {
                imageView.setImageResource(R.drawable.ns_live_audience_vip_one)
                isAdd = true
            }
            2 -> {
                imageView.setImageResource(R.drawable.ns_live_audience_vip_two)
                isAdd = true
            }
            3 -> {
                imageView.setImageResource(R.drawable.ns_live_audience_vip_three)
                isAdd = true
            }
            4 -> {
                imageView.setImageResource(R.drawable.ns_live_audience_vip_four)
                isAdd = true
            }
        }
        if (isAdd) {
            labelLayout.addView(imageView)
            mData[adapterPosition].isShowLabel = true
        }
    }

    /**
     * Unlike addVipIcon, this always adds its view and marks the bean. The level goes to
     * DialogUtils as a string, along with the uid, to choose the icon.
     */
    fun addLevelIcon(level: Int, uid: String, labelLayout: LinearLayout, adapterPosition: Int) {
        val imageView = ImageView(mContext)
        val linearParms = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        linearParms.setMarginStart(mContext.resources.getDimensionPixelOffset(R.dimen.dp_4))
        imageView.layoutParams = linearParms
        DialogUtils.setUserLevelIcon("" + level, imageView, uid, mContext)
        labelLayout.addView(imageView)
        mData[adapterPosition].isShowLabel = true
    }






    companion object {
        // Entry for LiaoLiaoItemClickListener, which cannot reach the private openPhotoAlbum.
        fun dispatchOpenPhotoAlbum(adapter: LiaoLiaoAdapter, position: Int, photoList: List<LiaoLiaoDynamic>?,
                                   dynamicAdapter: LiaoLiaoDynamicAdapter) {
            // photoList must be non-null here. A null list throws before openPhotoAlbum's try
            // block can catch anything.
            adapter.openPhotoAlbum(position, photoList!!, dynamicAdapter)
        }
    }
}
