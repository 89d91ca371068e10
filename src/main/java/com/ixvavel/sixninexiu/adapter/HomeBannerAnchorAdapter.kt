/*
 * Feeds a RecyclerView whose first row is a header holding an advertisement banner plus the first
 * two anchors, and whose later rows each show one further anchor card. Position 0 binds through
 * bindBanner, which fills the banner and builds two cards into a container. Every other position p
 * binds anchorData[p+1] through bindAnchorView, the same routine the header cards use, so header
 * and list cards are filled alike. coverHeight is shared across all card binds and can change
 * while cards are bound. The context must be an Activity because card widths come from its
 * window's display, and enterRoom sends an asynchronous request whose result goes to
 * EnterRoomCallback.
 */
package com.ixvavel.sixninexiu.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AdvertiseInfo
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.SubLabelsAnchor
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.DialogUtils
import com.ixvavel.sixninexiu.common.util.HomeHotHelper
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.Logger
import com.ixvavel.sixninexiu.view.banner.BGABanner
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.ixvavel.sixninexiu.view.shape.RoundTextView

/**
 * bannerData and anchorData are read afresh on every bind, so the list shows a change only after
 * the caller notifies the adapter.
 */
class HomeBannerAnchorAdapter(
    val context: Context,
    var bannerData: List<AdvertiseInfo>?,
    var anchorData: List<AnchorInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    var scrollPosition = 0

    /** New banners for the header row (the caller notifies). */
    fun setData(list: List<AdvertiseInfo>?) {
        // bindBanner reads this field again only when row 0 is next bound.
        bannerData = list
    }
    var onAnchorClickListener: ((AnchorInfo) -> Unit)? = null

    companion object {
        /**
         * Row 0 is always the banner type. Every other row uses the anchor type.
         */
        const val ITEM_TYPE_BANNER = 1
        const val ITEM_TYPE_ANCHOR = 2
    }

    /**
     * Example: a short side of 1080 px at density 3 gives 14 dp = 42 px, so (1080 - 42) * 88 / 363
     * = 91344 / 363, which integer division truncates to 251 px.
     */
    private fun getBannerHeight(): Int {
        val padding2 = CommonUtil.dpToPx(context, 14f)
        val actualWidth = AppGlobals.getShortSide(context)
        return (actualWidth - padding2) * 88 / 363
    }

    /**
     * The cast throws ClassCastException if the adapter was built with a non-Activity context. The
     * width of the default display is halved with integer division, so 1081 px gives 540.
     */
    private fun getHalfScreenWidth(): Int {
        val wm = (context as Activity).windowManager
        val d = wm.defaultDisplay
        return d.width / 2
    }

    /**
     * The type depends on position alone, so row 0 is the header even when bannerData is empty.
     * bindBanner then hides the banner but still adds the top anchors.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) ITEM_TYPE_BANNER else ITEM_TYPE_ANCHOR
    }

    /**
     * Anchors 0 and 1 live inside the header, so 5 anchors give 4 rows: the header plus rows 1 to
     * 3 for anchors 2 to 4. With one or two anchors, or with banners only, there is just the
     * header. With neither banners nor anchors there are no rows.
     */
    override fun getItemCount(): Int {
        return if ((bannerData != null && bannerData!!.isNotEmpty()) || anchorData.isNotEmpty()) {
            if (anchorData.size <= 2) 1 else anchorData.size - 1
        } else 0
    }

    /**
     * It starts at -10, which no measured icon height equals, so the first card bind always finds
     * a mismatch and computes the height.
     */
    private var coverHeight = -10
    /**
     * This takes the two-column width, but any later card whose icon height differs from it
     * replaces the field with DialogUtils.getItemWidth.
     */
    fun updateCoverHeight(){
        coverHeight = DialogUtils.getTwoColumnWidth(context)
    }

    /**
     * Anchor rows inflate the same layout that createAnchorView inflates for the header's two
     * cards.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_TYPE_BANNER) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_banner_layout, parent, false)
            BannerViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.fragement_discovery_child_family_adapter_item, parent, false)
            AnchorViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            ITEM_TYPE_BANNER -> {
                // The header's parent and divider are forced visible on every bind, so a recycled
                // header always starts shown.
                val itemView = (holder as BannerViewHolder).rootView
                (itemView.findViewById<View>(R.id.ll_parent)).setVisibleOrGoneSafe(true)
                (itemView.findViewById<View>(R.id.line10)).setVisibleOrGoneSafe(true)
                bindBanner(holder, bannerData)
            }
            ITEM_TYPE_ANCHOR -> {
                val holder = (holder as AnchorViewHolder)
                // The background is reset to white on each bind because holders are reused across
                // rows.
                holder.rootView.setBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.white
                    )
                )
                // The offset is one because anchors 0 and 1 are drawn in the header: row 1 shows
                // anchorData[2], and row 3 shows anchorData[4].
                var anchor : AnchorInfo = anchorData[position+1]
                bindAnchorItem(holder,anchor,position)
            }
        }
    }

    /**
     * Children of the card's cover container are removed when a row leaves the window.
     * findViewById returns null for layouts without that container, such as the banner row, and
     * runCatching discards any exception thrown during removal.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Logger.logMessage("LiveTabChildFragment onViewDetachedFromWindow")
        val coverLayout = holder.itemView.findViewById<FrameLayout>(R.id.coverContainerLayout)
        if (coverLayout != null) {
            kotlin.runCatching {
                coverLayout.removeAllViews()
            }
        }
    }

    /**
     * The parity of the adapter position picks the padding side: even positions are bound with
     * isLeftItem true and odd ones with false.
     */
    private fun bindAnchorItem(holder: AnchorViewHolder, anchor: AnchorInfo, position: Int) {
        val rootView = holder.rootView
        bindAnchorView(rootView, anchor, position % 2 == 0)
    }

    class BannerViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)
    class AnchorViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)


    /**
     * Every optional view of a card is reset on each call, because cards are recycled and the
     * header rebuilds its cards. Each branch below shows its chosen views and hides the rest.
     * Order matters: the rid badge is decided before the main tag, and the main-tag block reads
     * the badge's visibility.
     */
    private fun bindAnchorView(rootView: View, anchor: AnchorInfo, isLeftItem: Boolean) {
        /**
         * The width is fixed to half the display so that two cards fill a row.
         */
        rootView.findViewById<RelativeLayout>(R.id.parent).layoutParams.width = getHalfScreenWidth()
        val padding3 = dpToPx(context, 3)
        val padding6 = dpToPx(context, 6)
        val padding5 = dpToPx(context, 5)
        /**
         * Left cards get 3 dp start and 6 dp end padding, and right cards get the mirror. Both get
         * 5 dp at the bottom and none at the top.
         */
        if (isLeftItem) {
            rootView.findViewById<RelativeLayout>(R.id.parent).setPadding(padding3, 0, padding6, padding5)
        }else{
            rootView.findViewById<RelativeLayout>(R.id.parent).setPadding(padding6, 0, padding3, padding5)
        }
        /**
         * The helper returns a typeface, the text for the count view and the text placed before
         * the watching suffix. A null typeface leaves the view's current one in place.
         */
        val labelTriple = HomeHotHelper.TypefaceLoader.buildLabelTriple(
            context,
            anchor.status,
            anchor.usercount,
            anchor.fanscount
        )
        val typeface = labelTriple.first
        val leftNumText = labelTriple.second
        val rightNumText = labelTriple.third
        if (typeface != null) rootView.findViewById<TextView>(R.id.anchor_count).typeface = typeface
        rootView.findViewById<TextView>(R.id.anchor_count).text = leftNumText
        /**
         * A null third value becomes an empty string, which leaves only the suffix.
         */
        rootView.findViewById<TextView>(R.id.tvAnchorSuffix).text = "${rightNumText?: ""}人观看"
        rootView.findViewById<TextView>(R.id.anchor_name).text = HomeHotHelper.TypefaceLoader.ellipsizeName(anchor.nickname)
        (rootView.findViewById<TextView>(R.id.recommend_anthor_leftTag)).setVisibleOrGoneSafe(false)
        /**
         * A rid of exactly "666" or "999" shows a fixed badge drawable and hides the main-tag
         * views. The badge was hidden just above, so any other rid leaves it gone.
         */
        if (TextUtils.equals(anchor.rid, "666")) {
            rootView.findViewById<TextView>(R.id.recommend_anthor_leftTag)
                .setBackgroundResource(R.drawable.fragment_live_666_icon)
            (rootView.findViewById<ImageView>(R.id.iv_room_Tag)).setVisibleOrGoneSafe(false)
            (rootView.findViewById<RoundTextView>(R.id.tv_left_name)).setVisibleOrGoneSafe(false)
            (rootView.findViewById<TextView>(R.id.recommend_anthor_leftTag)).setVisibleOrGoneSafe(true)
        }else  if (TextUtils.equals(anchor.rid, "999")) {
            rootView.findViewById<TextView>(R.id.recommend_anthor_leftTag)
                .setBackgroundResource(R.drawable.fragment_live_999_icon)
            (rootView.findViewById<ImageView>(R.id.iv_room_Tag)).setVisibleOrGoneSafe(false)
            (rootView.findViewById<RoundTextView>(R.id.tv_left_name)).setVisibleOrGoneSafe(false)
            (rootView.findViewById<TextView>(R.id.recommend_anthor_leftTag)).setVisibleOrGoneSafe(true)
        }
        /**
         * For the sub-label, an image URL wins over the name. The name is shown as text only when
         * there is no image.
         */
        val mSubTag = anchor.subTag
        if (mSubTag != null) {
            // When both tagImg and name are empty, both sub-label views are hidden.
            var tag_name: String? = mSubTag.name
            val iconUrl = mSubTag.tagImg
            if (!TextUtils.isEmpty(iconUrl)) {
                (rootView.findViewById<ImageView>(R.id.iv_left_sublabels)).setVisibleOrGoneSafe(true)
                (rootView.findViewById<TextView>(R.id.tv_school_name)).setVisibleOrGoneSafe(false)
                ImageLoader.loadUrlFullCache(
                    context,
                    iconUrl,
                    rootView.findViewById<ImageView>(R.id.iv_left_sublabels)
                )
            } else {
                if (!TextUtils.isEmpty(tag_name)) {
                    rootView.findViewById<TextView>(R.id.tv_school_name).text = tag_name
                    (rootView.findViewById<ImageView>(R.id.iv_left_sublabels)).setVisibleOrGoneSafe(false)
                    rootView.findViewById<TextView>(R.id.tv_school_name).visibility = View.VISIBLE
                } else {
                    rootView.findViewById<TextView>(R.id.tv_school_name).visibility = View.GONE
                    (rootView.findViewById<ImageView>(R.id.iv_left_sublabels)).setVisibleOrGoneSafe(false)
                }
            }
        } else {
            rootView.findViewById<TextView>(R.id.tv_school_name).visibility = View.GONE
            (rootView.findViewById<ImageView>(R.id.iv_left_sublabels)).setVisibleOrGoneSafe(false)
        }
        /**
         * This block is skipped for "666" and "999" rooms because their badge is visible by now. A
         * null mainTag hides all three main-tag views.
         */
        val mainTag: SubLabelsAnchor? = anchor.mainTag
        if (rootView.findViewById<TextView>(R.id.recommend_anthor_leftTag).visibility != View.VISIBLE && mainTag != null) {
            var tag_name: String? = mainTag.name
            val iconUrl: String? = mainTag.tagImg
            if (!TextUtils.isEmpty(iconUrl)) {
                (rootView.findViewById<ImageView>(R.id.iv_room_Tag)).setVisibleOrGoneSafe(true)
                (rootView.findViewById<RoundTextView>(R.id.tv_left_name)).setVisibleOrGoneSafe(false)
                // tagId 2 clears any loaded image and starts an animated background. Other tags
                // clear that background first, so a recycled card does not keep the animation.
                if (anchor.tagId == 2) {
                    rootView.findViewById<ImageView>(R.id.iv_room_Tag).setImageDrawable(null)
                    rootView.findViewById<ImageView>(R.id.iv_room_Tag).setBackgroundResource(R.drawable.animation_week_star)
                    val animationDrawable = rootView.findViewById<ImageView>(R.id.iv_room_Tag).background as? AnimationDrawable
                    animationDrawable?.start()
                } else {
                    rootView.findViewById<ImageView>(R.id.iv_room_Tag).background = null
                    ImageLoader.loadUrlFullCache(
                        context,
                        iconUrl,
                        rootView.findViewById<ImageView>(R.id.iv_room_Tag)
                    )
                }
            } else {
                if (!TextUtils.isEmpty(tag_name)) {
                    rootView.findViewById<RoundTextView>(R.id.tv_left_name).text = tag_name
                    // mainTag.color must be a string that Color.parseColor accepts, such as
                    // "#FF8800"; otherwise parseColor throws.
                    rootView.findViewById<RoundTextView>(R.id.tv_left_name).delegate.setColor(Color.parseColor(mainTag.color))
                    (rootView.findViewById<ImageView>(R.id.iv_room_Tag)).setVisibleOrGoneSafe(false)
                    (rootView.findViewById<RoundTextView>(R.id.tv_left_name)).setVisibleOrGoneSafe(true)
                } else {
                    (rootView.findViewById<ImageView>(R.id.iv_room_Tag)).setVisibleOrGoneSafe(false)
                    (rootView.findViewById<RoundTextView>(R.id.tv_left_name)).setVisibleOrGoneSafe(false)
                }
            }

            // A non-null cover image takes priority: it is shown and hides both tag views chosen
            // above.
            if (mainTag.coverImg != null){
                (rootView.findViewById<ImageView>(R.id.image_page)).setVisibleOrGoneSafe(true)
                ImageLoader.loadUrlFullCache(context,mainTag.coverImg,rootView.findViewById<ImageView>(R.id.image_page))
                (rootView.findViewById<ImageView>(R.id.iv_room_Tag)).setVisibleOrGoneSafe(false)
                (rootView.findViewById<RoundTextView>(R.id.tv_left_name)).setVisibleOrGoneSafe(false)
            }else{
                (rootView.findViewById<ImageView>(R.id.image_page)).setVisibleOrGoneSafe(false)
            }
        } else {
            (rootView.findViewById<ImageView>(R.id.iv_room_Tag)).setVisibleOrGoneSafe(false)
            (rootView.findViewById<ImageView>(R.id.image_page)).setVisibleOrGoneSafe(false)
            (rootView.findViewById<RoundTextView>(R.id.tv_left_name)).setVisibleOrGoneSafe(false)
        }

        /*标签*/
        if (anchor.mainTag?.coverImg?.isNotBlank() == true) {
            // The identity label shows only when the main tag has no non-blank cover image and
            // identityLabelName is non-empty. The ?. calls skip layouts that lack this view.
            rootView.findViewById<TextView>(R.id.coverLabelTv)?.visibility =
                View.GONE
        } else if (!TextUtils.isEmpty(anchor.identityLabelName)) {
            rootView.findViewById<TextView>(R.id.coverLabelTv)?.visibility =
                View.VISIBLE
            rootView.findViewById<TextView>(R.id.coverLabelTv)?.text =
                anchor.identityLabelName
        } else {
            rootView.findViewById<TextView>(R.id.coverLabelTv)?.visibility =
                View.GONE
        }

        //红包
        if (anchor.existRedpacks) {
            // The red-packet view may be absent from the layout. runCatching discards any
            // exception thrown while showing it or loading its image.
            val redPackIv = rootView.findViewById<ImageView>(R.id.redPackIv)
            if (redPackIv != null) {
                kotlin.runCatching {
                    redPackIv.visibility = View.VISIBLE
                    ImageLoader.loadResourceImage(
                        redPackIv.context,
                        R.drawable.ic_red_pack_label,
                        redPackIv
                    )
                }
            }
        } else {
            rootView.findViewById<ImageView>(R.id.redPackIv)?.visibility =
                View.GONE
        }

        /**
         * icon and image_page are given the same LayoutParams object, so they always share one
         * height.
         */
        val layoutParams = rootView.findViewById<ImageView>(R.id.icon)
            .layoutParams

        // Recompute the cover height only when the item does not already use it
        if (layoutParams.height != coverHeight) {
            // This also updates the shared field, so later cards whose icon already has this
            // height skip the resize.
            coverHeight = DialogUtils.getItemWidth(context)
            layoutParams.height = coverHeight

            rootView.findViewById<ImageView>(R.id.icon).layoutParams = layoutParams
            rootView.findViewById<ImageView>(R.id.image_page).layoutParams = layoutParams
        }

        /**
         * The video container takes the cover height when a poster video is shown and is collapsed
         * to height 0 otherwise.
         */
        if (rootView.findViewById<FrameLayout>(R.id.coverContainerLayout) != null) {

            val frameLayout = rootView.findViewById<FrameLayout>(R.id.coverContainerLayout)
            val videoLayoutParams = frameLayout.layoutParams

            if (anchor.isShowPosterVideo) {
                videoLayoutParams.height = coverHeight
                rootView.findViewById<FrameLayout>(R.id.coverContainerLayout).layoutParams = videoLayoutParams
            } else {
                videoLayoutParams.height = 0
                rootView.findViewById<FrameLayout>(R.id.coverContainerLayout).layoutParams = videoLayoutParams
            }
        }


        /**
         * The container ends up tagged with the anchor's dynamicVideo. The tag is written only
         * when it is null or its string differs, and a null dynamicVideo over an existing tag sets
         * it to null.
         */
        if (rootView.findViewById<FrameLayout>(R.id.coverContainerLayout) != null) {
            val frameLayout: FrameLayout = rootView.findViewById(R.id.coverContainerLayout)
            if (frameLayout.tag != null) {
                if (!TextUtils.equals(
                        frameLayout.tag.toString(),
                        anchor.dynamicVideo
                    )
                ) {
                    rootView.findViewById<FrameLayout>(R.id.coverContainerLayout).tag = anchor.dynamicVideo
                }
            } else {
                rootView.findViewById<FrameLayout>(R.id.coverContainerLayout).tag = anchor.dynamicVideo
            }
        }
        /**
         * The poster is loaded into the icon with anthor_moren_item as the default drawable and 8
         * as the rounding argument.
         */
        ImageLoader.loadRoundedUrlWithDefault(context, anchor.phonehallposter, rootView.findViewById<ImageView>(R.id.icon), R.drawable.anthor_moren_item, 8)
        /**
         * Each bind attaches a new listener that captures this anchor, so a recycled card acts for
         * the anchor it now shows.
         */
        rootView.setOnClickListener(HomeBannerAnchorClickListener(this, anchor))
    }

    /**
     * The header row is filled here: the banner when bannerList has items, then up to two anchor
     * cards built from anchorData[0] and anchorData[1].
     */
    private fun bindBanner(holder: BannerViewHolder, bannerList: List<AdvertiseInfo>?) {
        if (bannerList != null && bannerList.isNotEmpty()) {
            (holder.rootView.findViewById<BGABanner>(R.id.bg_banner)).setVisibleOrGoneSafe(true)
            val layoutParams = holder.rootView.findViewById<BGABanner>(R.id.bg_banner).layoutParams
            val height: Int = getBannerHeight()
            // The height comes from getBannerHeight, for example 251 px on a 1080 px short side at
            // density 3.
            layoutParams.height = height
            holder.rootView.findViewById<BGABanner>(R.id.bg_banner).layoutParams = layoutParams
            val loader: BGABanner.Adapter<View, AdvertiseInfo> = HomeBannerImageLoader<View, AdvertiseInfo>(this)
            // The interval is the first banner's loop_time. 2000 is used only when that element is
            // null.
            val delay =
                if (bannerList[0] != null) bannerList[0].loop_time else 2000
            // Auto-play is on only with two or more banners, so a single banner stays still.
            holder.rootView.findViewById<BGABanner>(R.id.bg_banner).setAutoPlayAble(bannerList.size > 1)
            holder.rootView.findViewById<BGABanner>(R.id.bg_banner).setAutoPlayInterval(delay)
            holder.rootView.findViewById<BGABanner>(R.id.bg_banner).setAdapter(loader)
            holder.rootView.findViewById<BGABanner>(R.id.bg_banner).setData(
                R.layout.layout_for_banner_round,
                bannerList,
                null as List<String?>?
            )
            // The click and page-change handlers both receive the adapter, and the click handler
            // also gets this list.
            holder.rootView.findViewById<BGABanner>(R.id.bg_banner).setDelegate(BannerItemClickListener(this, bannerList))
            holder.rootView.findViewById<BGABanner>(R.id.bg_banner).setOnPageChangeListener(PageChangeListener(this))
        } else {
            (holder.rootView.findViewById<BGABanner>(R.id.bg_banner)).setVisibleOrGoneSafe(false)
        }
        // The container is cleared first because this row is rebound each time row 0 binds.
        // Without the clear, cards would pile up.
        holder.rootView.findViewById<LinearLayout>(R.id.ll_top_anchor_container).removeAllViews()
        // With one anchor only card 0 is added. With two or more, card 1 follows it.
        if (anchorData.isNotEmpty()) {
            holder.rootView.findViewById<LinearLayout>(R.id.ll_top_anchor_container).addView(createAnchorView(holder.rootView.findViewById<LinearLayout>(R.id.ll_top_anchor_container), 0))
        }
        if (anchorData.size > 1) {
            holder.rootView.findViewById<LinearLayout>(R.id.ll_top_anchor_container).addView(createAnchorView(holder.rootView.findViewById<LinearLayout>(R.id.ll_top_anchor_container), 1))
        }
        (holder.rootView.findViewById<ImageView>(R.id.iv_placeholder_bottom)).setVisibleOrGoneSafe(true)
        // The runnable is posted to the view's queue, so it runs after this bind returns rather
        // than during it.
        holder.rootView.findViewById<ConstraintLayout>(R.id.ll_parent).post(PlaceholderHeightRunnable(this, holder))
    }

    /**
     * A standalone card is inflated with the container's layout params but not attached, so the
     * caller adds it. Index 1 is bound with isLeftItem true and index 0 with false.
     */
    private fun createAnchorView(
        viewGroup: ViewGroup,
        index: Int
    ): View {
        val context = context
        val itemView = LayoutInflater.from(context).inflate(R.layout.fragement_discovery_child_family_adapter_item, viewGroup, false)
        // index must be below anchorData.size, and bindBanner checks the size before each call.
        val anchor = anchorData[index]
        bindAnchorView(itemView, anchor, index == 1)
        return itemView
    }




    //进入房间
    fun enterRoom(rid: String) {
        Logger.logMessage("---enterRoom--")
        // The request sends rid, AppGlobals.packageSuffix under the "imei" key, and the user's
        // token only when a current user exists.
        val params = NSRequestParams()
        params.put("rid", rid)
        params.put("imei", AppGlobals.packageSuffix)
        val user: UserBase? = AppGlobals.currentUser
        if (user != null) {
            params.put("token", user.token)
        }
        // This is an asynchronous GET, so enterRoom returns at once. EnterRoomCallback receives
        // the response along with this adapter and the rid.
        SixNineClient.getInstance().getAsync("https://api.liveroom.example/v2/room_live/enterRoom", params,EnterRoomCallback(this,rid))
    }


}
