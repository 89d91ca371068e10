/*
 * Binds one feed entry, a Dynamic, into a RecyclerView row and hands the media area to a subclass.
 * bind fills the shared header and footer: author avatar and frame, nickname, sex/age pill, live
 * or room badge, view counts, pin marker, like and comment counters and the content text, then
 * calls bindContent last. Subclasses give a layout through variableLayout, which the base
 * constructor inflates into the image container before calling initVariableViews. The listener
 * objects created in bind are given this holder, and the companion's dispatch functions let them
 * reach private helpers such as addPraise, forwardDynamic, handleMenuAction, openChat and
 * checkFollowStatus. One field, dynamicListener, backs getListener, setListener, itemListener and
 * setOnDynamicActionListener, so the last setter called wins.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.HelloChatActivity
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.activity.ReportActivity
import com.ixvavel.sixninexiu.activity.friend.SelectFriendActivity
import com.ixvavel.sixninexiu.adapter.DynamicFeedAdapter
import com.ixvavel.sixninexiu.audio.DynamicSayHelloView
import com.ixvavel.sixninexiu.audio.DynamicViewTracker
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.common.constant.BundleKeys
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.common.util.DateTimeUtils
import com.ixvavel.sixninexiu.common.util.UserCardManager
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi
import com.ixvavel.sixninexiu.config.TabTitles
import com.ixvavel.sixninexiu.view.HeadBoxView
import com.ixvavel.sixninexiu.view.TopicTextView
import com.ixvavel.sixninexiu.view.dialog.SayHelloSettingDialog
import com.ixvavel.sixninexiu.view.popwindow.DynamicCommentInputPopup
import com.ixvavel.sixninexiu.view.setVisibleOrGone
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

/**
 * Base holder for every feed row; subclasses supply variableLayout, initVariableViews and
 * bindContent, while fromType selects which pin flag bind reads.
 */
abstract class DynamicViewHolder(
    val rootView: View,
    val fromType: Int,
    var isMe: Boolean = false
) : RecyclerView.ViewHolder(rootView) {

    var sayHelloDialog: SayHelloSettingDialog? = null

    private var firstAnimator: ObjectAnimator? = null
    private var secondAnimator: ObjectAnimator? = null
    private var thirdAnimator: ObjectAnimator? = null
    private var animatorSet: AnimatorSet? = null
    /**
     * Single backing field shared by getListener, setListener, itemListener and
     * setOnDynamicActionListener. The listener that bind passes on to its click handlers is a
     * different type and never stored here.
     */
    private var dynamicListener: OnDynamicActionListener? = null
    /**
     * Pin rank set by bind: 10 when the row is pinned, 5 otherwise, and 5 until the first bind.
     * Outside code reads it through the companion's getSortOrder.
     */
    private var sortOrder = 5

    /**
     * Layout resource inflated into the image container; 0 means no inflation and no
     * initVariableViews call. It is read from the base constructor, before subclass property
     * initializers run, so a subclass must return it from a getter or constant rather than a field
     * assigned in its own initializer, or 0 will be seen.
     */
    abstract val variableLayout: Int

    /**
     * Runs during the base constructor, so initVariableViews executes before any subclass
     * initializer; fields a subclass assigns there can be overwritten by its own initializers
     * afterwards.
     */
    init {
        initVariableLayout()
    }

    private fun initVariableLayout() {
        if (variableLayout != 0) {
            setVariableLayout(variableLayout)
        }
    }

    /**
     * Inflates only into an empty container, so a container that already has children is not
     * filled twice. initVariableViews runs in both cases, so the subclass can look up its views
     * either way.
     */
    private fun setVariableLayout(resId: Int) {
        val container = rootView.findViewById<FrameLayout>(R.id.item_dynamic_image_container)
        if (container.childCount == 0) {
            // With a root given, View.inflate attaches the inflated views to the image container.
            View.inflate(rootView.context, resId, rootView.findViewById<FrameLayout>(R.id.item_dynamic_image_container))
        }
        initVariableViews()
    }

    /**
     * Called at most once per holder, from construction, and only when variableLayout is not 0.
     */
    abstract fun initVariableViews()

    fun getListener(): OnDynamicActionListener? {
        return dynamicListener
    }

    protected fun setListener(listener: OnDynamicActionListener?) {
        this.dynamicListener = listener
    }

    // The listener that the row's media part reports to (image taps, audio, video, system items).
    var itemListener: OnDynamicActionListener?
        get() = dynamicListener
        set(value) {
            dynamicListener = value
        }

    /**
     * Called as the final step of bind, after every shared view is set, so it may override
     * anything bind has set.
     */
    abstract fun bindContent(context: Context, dynamic: Dynamic, position: Int)

    /**
     * Rebinds every shared view on each call and sets both visible and hidden states, so a
     * recycled row keeps nothing from its previous entry. The dynamicListener parameter shadows
     * the field of the same name. It goes only to the comment and share listeners and is not
     * stored.
     */
    @SuppressLint("SetTextI18n")
    fun bind(
        context: Context,
        topic: Topic?,
        dynamicInfo: Dynamic,
        position: Int,
        dynamicListener: DynamicFeedAdapter.OnDynamicActionListener?
    ) {
        // Records whether the view count is shown, so the friend count can start with " · " and
        // read as a continuation of it.
        val hasViewNum: Boolean

        var addressText = ""
        // Shows the address line only for a non-empty address; otherwise it is hidden and keeps
        // its old text.
        if (!TextUtils.isEmpty(dynamicInfo.address)) {
            (rootView.findViewById<TextView>(R.id.item_dynamic_tv_address)).setVisibleOrGoneSafe(true)
            addressText = dynamicInfo.address
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_address).text = addressText
        } else {
            (rootView.findViewById<TextView>(R.id.item_dynamic_tv_address)).setVisibleOrGoneSafe(false)
        }
        // A zero or negative view_num hides the count. Otherwise the text is
        // CommonUtil.formatCount(view_num) followed by a plays suffix for types 5 and 10, or a
        // views suffix for every other type.
        if (dynamicInfo.view_num <= 0) {
            (rootView.findViewById<TextView>(R.id.item_dynamic_tv_see)).setVisibleOrGoneSafe(false)
            hasViewNum = false
        } else {
            (rootView.findViewById<TextView>(R.id.item_dynamic_tv_see)).setVisibleOrGoneSafe(true)
            val viewText: String
            if (dynamicInfo.type == 5 || dynamicInfo.type == 10) {
                viewText = "${CommonUtil.formatCount(dynamicInfo.view_num)}次播放"
                rootView.findViewById<TextView>(R.id.item_dynamic_tv_see).text = viewText
            } else {
                viewText = "${CommonUtil.formatCount(dynamicInfo.view_num)}次浏览"
                rootView.findViewById<TextView>(R.id.item_dynamic_tv_see).text = viewText
            }
            hasViewNum = true
        }
        // Four texts are possible for a positive fview_num. For example, type 5 with a visible
        // view count gives " · " plus the formatted friend count plus the friend-plays suffix.
        // Type 1 with no view count gives the formatted count and the friend-views suffix, with no
        // separator.
        if (dynamicInfo.fview_num <= 0) {
            (rootView.findViewById<TextView>(R.id.item_dynamic_tv_fsee)).setVisibleOrGoneSafe(false)
        } else {
            (rootView.findViewById<TextView>(R.id.item_dynamic_tv_fsee)).setVisibleOrGoneSafe(true)
            var tagText: String
            if (dynamicInfo.type != 5 && dynamicInfo.type != 10) {
                if (hasViewNum) {
                    tagText = " · ${CommonUtil.formatCount(dynamicInfo.fview_num)}次好友浏览"
                    rootView.findViewById<TextView>(R.id.item_dynamic_tv_fsee).text = tagText
                } else {
                    tagText = "${CommonUtil.formatCount(dynamicInfo.fview_num)}次好友浏览"
                    rootView.findViewById<TextView>(R.id.item_dynamic_tv_fsee).text = tagText
                }
            } else if (hasViewNum) {
                tagText = " · ${CommonUtil.formatCount(dynamicInfo.fview_num)}次好友播放"
                rootView.findViewById<TextView>(R.id.item_dynamic_tv_fsee).text = tagText
            } else {
                tagText = "${CommonUtil.formatCount(dynamicInfo.fview_num)}次好友播放"
                rootView.findViewById<TextView>(R.id.item_dynamic_tv_fsee).text = tagText
            }
        }

        // The avatar slot may be a plain ImageView or a HeadBoxView. A plain ImageView is handed
        // to a new HeadBoxView through setHeadImage, and that box's iv_head becomes the load and
        // click target. Any other view type leaves headBoxView null, so every safe call below is
        // skipped.
        val headImageView = rootView.findViewById<View>(R.id.item_dynamic_iv_header)
        var headBoxView: HeadBoxView? = null
        if (headImageView is ImageView) {
            headBoxView = HeadBoxView(context)
            headBoxView.setHeadImage(headImageView)
        } else if (headImageView is HeadBoxView) {
            headBoxView = headImageView
        }
        // With author info, the frame image is loaded at scale 1.4. Without it, only the head load
        // runs, with an empty address, and the frame is not touched.
        if (dynamicInfo.info != null) {
            val headImage = dynamicInfo.info.headimage
            ImageLoader.loadHeadImage(context, headImage, headBoxView?.iv_head)
            headBoxView?.setScale(1.4f)
            headBoxView?.loadBoxImage(dynamicInfo.info.headframe)
        } else {
            ImageLoader.loadHeadImage(context, "", headBoxView?.iv_head)
        }
        rootView.findViewById<TextView>(R.id.item_dynamic_tv_nickname).text = dynamicInfo.info?.nickname

        // Avatar, nickname, sex/age pill, VIP mark and online label each get their own
        // DynamicUserClickListener for the same entry, so a tap on any of them is handled the same
        // way.
        headBoxView?.iv_head?.setOnClickListener(DynamicUserClickListener(this, context, dynamicInfo))

        rootView.findViewById<TextView>(R.id.item_dynamic_tv_nickname).setOnClickListener(DynamicUserClickListener(this, context, dynamicInfo))

        rootView.findViewById<LinearLayout>(R.id.llSexAge).setOnClickListener(DynamicUserClickListener(this, context, dynamicInfo))

        rootView.findViewById<ImageView>(R.id.item_dynamic_iv_vip).setOnClickListener(DynamicUserClickListener(this, context, dynamicInfo))

        rootView.findViewById<TextView>(R.id.item_dynamic_tv_online).setOnClickListener(DynamicUserClickListener(this, context, dynamicInfo))

        // Send time is shown relative to now, from addtime.
        rootView.findViewById<TextView>(R.id.item_dynamic_tv_sendtime).text = DateTimeUtils.getTimeAgo(dynamicInfo.addtime)

        // For identity 2 the badge depends on isplay. A value of 1 shows a solid red badge with
        // the live text. A value of 3 shows a transparent, strokeless badge with a gradient and
        // the in-room text. Any other value hides both the badge and its animated icon.
        if (dynamicInfo.identity == 2) {
            when (dynamicInfo.isplay) {
                1 -> {
                    Glide.with(context).load(R.drawable.gif_dynamic_liveing).apply(
                        RequestOptions().priority(Priority.NORMAL)
                            .centerCrop()
                    ).into(
                        rootView.findViewById<ImageView>(R.id.iv_dynamic_liveing_gif)
                    )
                    (rootView.findViewById<RoundTextView>(R.id.tv_dynamic_liveing)).setVisibleOrGone(true)
                    (rootView.findViewById<ImageView>(R.id.iv_dynamic_liveing_gif)).setVisibleOrGone(true)
                    rootView.findViewById<RoundTextView>(R.id.tv_dynamic_liveing).delegate.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_ff567b
                        )
                    )
                    rootView.findViewById<RoundTextView>(R.id.tv_dynamic_liveing).delegate.setGradientColors(
                        ContextCompat.getColor(
                            context,
                            R.color.color_ff567b
                        ), ContextCompat.getColor(context, R.color.color_ff567b)
                    )
                    rootView.findViewById<TextView>(R.id.tv_dynamic_liveing).text = "直播中"
                }

                3 -> {
                    Glide.with(context).load(R.drawable.gif_dynamic_liveing).apply(
                        RequestOptions().priority(Priority.NORMAL)
                            .centerCrop()
                    ).into(
                        rootView.findViewById<ImageView>(R.id.iv_dynamic_liveing_gif)
                    )
                    (rootView.findViewById<RoundTextView>(R.id.tv_dynamic_liveing)).setVisibleOrGone(true)
                    (rootView.findViewById<ImageView>(R.id.iv_dynamic_liveing_gif)).setVisibleOrGone(true)
                    rootView.findViewById<RoundTextView>(R.id.tv_dynamic_liveing).delegate.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.transparent
                        )
                    )
                    rootView.findViewById<RoundTextView>(R.id.tv_dynamic_liveing).delegate.setStrokeWidth(0)
                    rootView.findViewById<RoundTextView>(R.id.tv_dynamic_liveing).delegate.setGradientColors(
                        ContextCompat.getColor(context, R.color.c_ff6493),
                        ContextCompat.getColor(context, R.color.c_ffbc94)
                    )
                    rootView.findViewById<TextView>(R.id.tv_dynamic_liveing).text = "房间中"
                }

                else -> {
                    (rootView.findViewById<RoundTextView>(R.id.tv_dynamic_liveing)).setVisibleOrGone(false)
                    (rootView.findViewById<ImageView>(R.id.iv_dynamic_liveing_gif)).setVisibleOrGone(false)
                }
            }
        } else if (dynamicInfo.info != null && dynamicInfo.info.at_room != null && dynamicInfo.info.at_room > 0L) {
            // For any other identity, the in-room badge is shown only when the author's at_room is
            // non-null and greater than 0.
            Glide.with(context).load(R.drawable.gif_dynamic_liveing).apply(
                RequestOptions().priority(Priority.NORMAL)
                    .centerCrop()
            ).into(
                rootView.findViewById<ImageView>(R.id.iv_dynamic_liveing_gif)
            )
            (rootView.findViewById<RoundTextView>(R.id.tv_dynamic_liveing)).setVisibleOrGone(true)
            (rootView.findViewById<ImageView>(R.id.iv_dynamic_liveing_gif)).setVisibleOrGone(true)
            rootView.findViewById<RoundTextView>(R.id.tv_dynamic_liveing).delegate.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
            rootView.findViewById<RoundTextView>(R.id.tv_dynamic_liveing).delegate.setStrokeWidth(0)
            rootView.findViewById<RoundTextView>(R.id.tv_dynamic_liveing).delegate.setGradientColors(
                ContextCompat.getColor(context, R.color.c_ff6493),
                ContextCompat.getColor(context, R.color.c_ffbc94)
            )
            rootView.findViewById<TextView>(R.id.tv_dynamic_liveing).text = "房间中"
        } else {
            (rootView.findViewById<RoundTextView>(R.id.tv_dynamic_liveing)).setVisibleOrGone(false)
            (rootView.findViewById<ImageView>(R.id.iv_dynamic_liveing_gif)).setVisibleOrGone(false)
        }
        // The badge's click listener is set even when the badge is hidden; a gone view takes no
        // taps.
        rootView.findViewById<RoundTextView>(R.id.tv_dynamic_liveing).setOnClickListener(
            RoomJumpClickListener(
                context,
                dynamicInfo
            )
        )
        // online_status below 1, or missing author info, hides the online label.
        if (dynamicInfo.info == null || dynamicInfo.info.online_status < 1) {
            (rootView.findViewById<TextView>(R.id.item_dynamic_tv_online)).setVisibleOrGoneSafe(false)
        } else {
            (rootView.findViewById<TextView>(R.id.item_dynamic_tv_online)).setVisibleOrGoneSafe(true)
        }
        rootView.findViewById<ImageView>(R.id.item_dynamic_iv_vip).visibility =
            if (dynamicInfo.headimgAuth == 1) View.VISIBLE else View.GONE
        // Rows with fromType 3 read user_top, and all others read istop; a value of 1 shows the
        // pin icon and sets sortOrder to 10.
        if (fromType == 3) {
            if (dynamicInfo.user_top == 1) {
                rootView.findViewById<ImageView>(R.id.item_dynamic_iv_top).visibility = View.VISIBLE
                sortOrder = 10
            } else {
                rootView.findViewById<ImageView>(R.id.item_dynamic_iv_top).visibility = View.GONE
                sortOrder = 5
            }
        } else {
            if (dynamicInfo.istop == 1) {
                rootView.findViewById<ImageView>(R.id.item_dynamic_iv_top).visibility = View.VISIBLE
                sortOrder = 10
            } else {
                rootView.findViewById<ImageView>(R.id.item_dynamic_iv_top).visibility = View.GONE
                sortOrder = 5
            }
        }
        if (dynamicInfo.info == null || dynamicInfo.info.online_status < 1) {
            (rootView.findViewById<TextView>(R.id.item_dynamic_tv_online)).setVisibleOrGoneSafe(false)
        } else {
            (rootView.findViewById<TextView>(R.id.item_dynamic_tv_online)).setVisibleOrGoneSafe(true)
        }
        // The sex/age pill is hidden only when age is 0 or less and sex is neither "1" nor "2".
        // For example, age "0" with sex "2" keeps the pill, with the icon only and no age text.
        // age is read with Integer.parseInt, so it is expected to hold a decimal integer string.
        val age = dynamicInfo.age
        if (Integer.parseInt(age) <= 0) {
            if (TextUtils.equals(dynamicInfo.sex, "1").not() && TextUtils.equals(dynamicInfo.sex, "2").not()) {
                (rootView.findViewById<LinearLayout>(R.id.llSexAge)).setVisibleOrGoneSafe(false)
            } else {
                (rootView.findViewById<LinearLayout>(R.id.llSexAge)).setVisibleOrGoneSafe(true)
            }
        } else {
            (rootView.findViewById<LinearLayout>(R.id.llSexAge)).setVisibleOrGoneSafe(true)
        }
        val age2 = dynamicInfo.age
        if (Integer.parseInt(age2) > 0) {
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_age).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_age).text = dynamicInfo.age
        } else {
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_age).visibility = View.GONE
        }

        // Sex "1" and "2" each set their own icon and gradient with white age text. Any other
        // value hides the icon and uses the neutral background with dark text.
        if (TextUtils.equals(dynamicInfo.sex, "1")) {
            rootView.findViewById<ImageView>(R.id.ivIconSex)?.visibility = View.VISIBLE
            rootView.findViewById<ImageView>(R.id.ivIconSex)?.setImageResource(R.drawable.icon_personal_man)
            rootView.findViewById<LinearLayout>(R.id.llSexAge)?.background =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.shape_gradient_man
                )
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_age)?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        } else if (TextUtils.equals(dynamicInfo.sex, "2")) {
            rootView.findViewById<ImageView>(R.id.ivIconSex)?.visibility = View.VISIBLE
            rootView.findViewById<ImageView>(R.id.ivIconSex)
                ?.setImageResource(R.drawable.icon_personal_woman)
            rootView.findViewById<LinearLayout>(R.id.llSexAge)?.background =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.shape_gradient_woman
                )
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_age)?.setTextColor(
                ContextCompat.getColor(context, R.color.white)
            )
        } else {
            rootView.findViewById<ImageView>(R.id.ivIconSex)?.visibility = View.GONE
            rootView.findViewById<LinearLayout>(R.id.llSexAge)?.background =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.shape_gradient_no
                )
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_age)?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_333333
                )
            )
        }

        // setCompoundDrawables draws a drawable with the bounds it already has, so the bounds are
        // set to the minimum size first; without that, the icon would not appear at a usable size.
        if (dynamicInfo.ispraise == 1) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_dynamic_like_selected)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_like_number).setCompoundDrawables(
                drawable,
                null,
                null,
                null
            )
        } else {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_dynamic_like_normal)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_like_number).setCompoundDrawables(
                drawable,
                null,
                null,
                null
            )
        }

        // A positive upnum is converted to Int and formatted; 0 or less shows the plain "like"
        // label instead of a number.
        if (dynamicInfo.upnum > 0) {
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_like_number).text =
                CommonUtil.formatCount(dynamicInfo.upnum.toInt())
        } else {
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_like_number).text = "喜欢"
        }
        rootView.findViewById<TextView>(R.id.item_dynamic_tv_like_number).setOnClickListener(
            LikeClickListener(this, context, dynamicInfo)
        )

        // The comment count follows the same rule, with the "comment" label shown when replynum is
        // 0 or less.
        if (dynamicInfo.replynum > 0) {
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_comment_num).text =
                CommonUtil.formatCount(dynamicInfo.replynum.toInt())
        } else {
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_comment_num).text = "评论"
        }
        // The comment listener gets the adapter listener and this bind's position, so the position
        // is fixed at bind time.
        rootView.findViewById<TextView>(R.id.item_dynamic_tv_comment_num).setOnClickListener(
            CommentClickListener(this, context, dynamicInfo, dynamicListener, position)
        )
        // A dynamicid of 0 or -1 hides the more button; handleMenuAction refuses friend sharing
        // for the same ids.
        if (dynamicInfo.dynamicid == 0L || dynamicInfo.dynamicid == -1L) {
            (rootView.findViewById<ImageView>(R.id.iv_dynamic_more)).setVisibleOrGoneSafe(false)
        } else {
            (rootView.findViewById<ImageView>(R.id.iv_dynamic_more)).setVisibleOrGoneSafe(true)
        }
        rootView.findViewById<ImageView>(R.id.iv_dynamic_more).setOnClickListener(
            ShareClickListener(this, context, dynamicInfo, dynamicListener)
        )

        // The say-hello control is hidden on the user's own entries by comparing uids as strings.
        // When logged out, uid is null, and TextUtils.equals matches only if the author uid is
        // also null.
        val currentUser = AppGlobals.currentUser
        val uid = if (currentUser != null) currentUser.uid.toString() else null
        if (TextUtils.equals(uid, dynamicInfo.info?.uid)) {
            rootView.findViewById<DynamicSayHelloView>(R.id.item_dynamic_iv_hello).setViewVisible(false)
        } else {
            rootView.findViewById<DynamicSayHelloView>(R.id.item_dynamic_iv_hello).setViewVisible(true)
        }

        rootView.findViewById<DynamicSayHelloView>(R.id.item_dynamic_iv_hello).setOnClickListener(
            SayHelloClickListener(this, context, dynamicInfo)
        )

        // Non-empty content is rendered by TopicTextView with the topic and the entry's topic
        // titles. LineCountChecker is posted rather than run directly, so it runs later on the UI
        // thread once the new text has been through layout. In that branch, the more-content
        // toggle is left for the checker to set.
        if (!TextUtils.isEmpty(dynamicInfo.content)) {
            rootView.findViewById<TextView>(R.id.item_dynamic_tv_content).visibility = View.VISIBLE
            rootView.findViewById<TopicTextView>(R.id.item_dynamic_tv_content).setTopicText(
                dynamicInfo.content,
                topic,
                dynamicInfo.topicTitleArr
            )
            rootView.findViewById<TopicTextView>(R.id.item_dynamic_tv_content).post(
                LineCountChecker(this, dynamicInfo)
            )
        } else {
            (rootView.findViewById<TopicTextView>(R.id.item_dynamic_tv_content)).setVisibleOrGoneSafe(false)
            (rootView.findViewById<TextView>(R.id.item_dynamic_tv_more_content)).setVisibleOrGoneSafe(false)
        }
        bindContent(context, dynamicInfo, position)
    }

    /**
     * Single-callback interface stored in dynamicListener; the adapter-level interface used by
     * bind is a separate type.
     */
    interface OnDynamicActionListener {
        fun onAction(dynamic: Dynamic)
    }

    /**
     * Entry points for the row's listener classes, which live outside the holder and cannot reach
     * its private helpers.
     */
    companion object {
        /**
         * Each dispatch function below forwards to a private member of the given holder; none of
         * them keeps state of its own.
         */
        fun getSortOrder(holder: DynamicViewHolder): Int = holder.sortOrder

        fun dispatchShowMenu(holder: DynamicViewHolder, context: Context?, view: View, dynamic: Dynamic?) =
            holder.showMoreMenu(context, view, dynamic)

        fun dispatchForward(holder: DynamicViewHolder, commentContent: String?, dynamic: Dynamic) =
            holder.forwardDynamic(commentContent, dynamic)

        fun dispatchLike(holder: DynamicViewHolder, context: Context, dynamic: Dynamic) =
            holder.addPraise(context, dynamic)

        fun dispatchFollowCheck(holder: DynamicViewHolder, anchorInfo: AnchorInfo, view: View, context: Context) =
            holder.checkFollowStatus(anchorInfo, view, context)

        fun dispatchMenuAction(holder: DynamicViewHolder, context: Context?, dynamic: Dynamic, type: String,
                               listener: DynamicFeedAdapter.OnDynamicActionListener?) =
            holder.handleMenuAction(context, dynamic, type, listener)

        @JvmStatic
        fun dispatchOpenChat(holder: DynamicViewHolder, anchorInfo: AnchorInfo, view: View) =
            holder.openChat(anchorInfo, view)
    }

    fun setOnDynamicActionListener(listener: OnDynamicActionListener?) {
        this.dynamicListener = listener
    }

    // 根据菜单类型分发操作
    private fun handleMenuAction(context: Context?, dynamic: Dynamic, type: String, listener: DynamicFeedAdapter.OnDynamicActionListener?) {
        // Menu keys are fixed strings. Sharing to a friend needs a real id (not 0 or -1) and
        // status "1". Type 4 is rejected with a toast, and any other type opens
        // SelectFriendActivity with the entry serialized under "data_bean".
        when (type) {
            "ns_friend" -> {
                if (dynamic.dynamicid != 0L && dynamic.dynamicid != -1L && TextUtils.equals(dynamic.status, "1")) {
                    if (dynamic.type == 4) {
                        ToastUtil2.showToastMessage("系统动态,无法分享")
                    } else {
                        val bundle = Bundle()
                        bundle.putSerializable("data_bean", dynamic)
                        SelectFriendActivity.startActivity(context, "from_dynamic", bundle)
                    }
                } else {
                    ToastUtil2.showToastMessage("动态审核中,无法操作！")
                }
            }
            "wx_frend" -> {
            }
            "qq_frend" -> {
            }
            "wx_circle" -> {
            }
            "wb" -> {
            }
            "type_dynamic_top" -> {
                // Pinning is passed to the adapter listener as an item click at the current
                // layoutPosition, and deletion as a long click; both are skipped when the listener
                // or the author info is null.
                if (listener != null && dynamic.info != null) {
                    listener.onItemClicked(layoutPosition, dynamic)
                }
            }
            "type_dynamic_delete" -> {
                if (listener != null && dynamic.info != null) {
                    listener.onItemLongClicked(layoutPosition, dynamic)
                }
            }
            "type_dynamic_jubao" -> {
                // Reporting and blacklisting both use the author's uid. The blacklist dialog needs
                // the context to be an Activity.
                ReportActivity.start(context, false, "", dynamic.info.uid)
            }
            "type_dynamic_black" -> {
                UserCardManager.getInstance().showBlacklistDialog(context as Activity, true, AppUtils.parseLongSafe(dynamic.info.uid))
            }
        }
    }

    /**
     * Opens a one-to-one chat with the anchor through HelloChatActivity. The ChatInfo, with uid as
     * id and nickname as title, goes into the bundle under the key from BundleKeys, next to
     * chat_type 3.
     */
    private fun openChat(anchorInfo: AnchorInfo, view: View) {
        val bundle = Bundle()
        bundle.putInt("chat_type", 3)
        val chatInfo = ChatInfo()
        chatInfo.setType(ChatInfo.TYPE_C2C)
        chatInfo.setId(anchorInfo.uid)
        chatInfo.setChatName(anchorInfo.nickname)
        bundle.putSerializable(BundleKeys.ExtraKeys.getChatInfoKey(), chatInfo)
        HelloChatActivity.start(view.context, bundle)
    }

    /**
     * Asks the server for the anchor's accept-message state. SayHelloResultCallback gets this
     * holder, the anchor, the tapped view and the context so it can act on the answer.
     */
    private fun checkFollowStatus(anchorInfo: AnchorInfo, view: View, context: Context) {
        ZalvoTiaRequestApi.getInstance().getAcceptMsgState(anchorInfo.uid, SayHelloResultCallback(this, anchorInfo, view, context))
    }

    /**
     * 停止 SVGAImageView 上的 SVGA 动画
     */
    fun stopSvgaAnimation(itemView: View) {
        val svgaImageView = itemView.findViewById<View>(R.id.iv_head_box)

        if (svgaImageView != null && svgaImageView is SVGAImageView) {
            val drawable = svgaImageView.drawable
            if (drawable != null && drawable is SVGADrawable) {
                // 停止动画
                svgaImageView.startAnimation()
            }
        }
    }

    /**
     * Does nothing for a null entry. Otherwise it opens a DynamicCommentInputPopup anchored at the
     * view, and text sent from it goes to CommentInputCallback with this holder and the entry. The
     * context must be an Activity.
     */
    private fun showMoreMenu(context: Context?, view: View, dynamic: Dynamic?) {
        if (dynamic == null) return
        val popup = DynamicCommentInputPopup(context as Activity, false, null, null)
        popup.showPopup(view)
        popup.setSendListener(CommentInputCallback(this, dynamic))
    }

    /**
     * Null or empty text is dropped without a request. Otherwise the text is sent through
     * addComment for this dynamicid, and the reply is handled by CommentClickCallback.
     */
    private fun forwardDynamic(commentContent: String?, dynamic: Dynamic) {
        if (TextUtils.isEmpty(commentContent)) return
        ZalvoTiaRequestApi.getInstance().addComment(0, dynamic.dynamicid, null, commentContent, CommentClickCallback(dynamic))
    }

    /**
     * Checks run in this order: null context does nothing, a logged-out user gets the login prompt
     * (context must be an Activity), and a null entry does nothing. For isplay 1 the author info
     * gets the room id, entry tab and source, and the anchor page opens. Otherwise the dynamicid
     * is recorded in DynamicViewTracker and the author's personal page opens.
     */
    fun handleItemClick(context: Context?, dynamic: Dynamic?) {
        if (context == null) {
            return
        }
        if (AppGlobals.currentUser == null) {
            val activity = context as Activity
            AppUtils.initLoginHelper(activity, activity.resources.getString(R.string.live_login_audience))
            return
        }
        if (dynamic == null) {
            return
        }
        if (dynamic.isplay == 1) {
            dynamic.info.rid = dynamic.rid.toString()
            dynamic.info.enterFrom = TabTitles.dynamicTitle
            dynamic.info.fromSoucre = "发现-推荐"
            AppUtils.openAnchorDetail(context, dynamic.info)
        } else {
            val dynamicId = dynamic.dynamicid
            DynamicViewTracker.setDynamicId(dynamicId.toString())
            PersonalInforActivity.start(context, false, true, AppUtils.parseLongSafe(dynamic.info.uid), true, true)
        }
    }

    /**
     * Sends a GET with subid set to the dynamicid and from_type 1, and adds the token only when a
     * user is logged in. URL encoding is turned off on the client instance before the call. A
     * statistics event is recorded before the request, and PraiseResponseHandler receives the
     * result with this holder, the entry and the context.
     */
    private fun addPraise(context: Context, dynamic: Dynamic) {
        val client = NSAsyncHttpClient.getInstance()
        client.setURLEncodingEnabled(false)
        val requestParams = NSRequestParams()
        requestParams.put("subid", dynamic.dynamicid)
        requestParams.put("from_type", 1)
        val currentUser = AppGlobals.currentUser
        if (currentUser != null) {
            requestParams.put("token", if (currentUser != null) currentUser.token else null)
        }
        StatisticsUtil.recordEventWithLog("999103")
        client.getWithParams("https://api.liveapp.example/dynamic/praise/addPraise", requestParams, PraiseResponseHandler(this, dynamic, context))
    }
}
