/*
 * Renders one bottom-navigation tab, a static selector icon plus a title, which can play an SVGA
 * animation from assets when selected. The host calls setSvgaFileName and setUseSvga before
 * setSVGAParser, because handing over the parser is what starts decoding, and decoding stores the
 * result in videoItem for later select() calls. select() and deselect() switch between the
 * animation and the static drawable and mirror the state into isSelected so selector colors follow
 * it. The first tab (index 0) can also enlarge its icon and hide its title while selected. Badge
 * methods show or hide count and tag views, partly through an optional BottomTabMessageManager.
 */
package com.ixvavel.sixninexiu.view.bottomtablayout

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.manager.FeatureGate
import com.ixvavel.sixninexiu.view.hide
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.ixvavel.sixninexiu.view.show
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class TabButton : ConstraintLayout {

    /**
     * Used only by loadSvga; a null parser makes loadSvga do nothing.
     */
    private var svgaParser: SVGAParser? = null

    /**
     * Kept separately and assigned in the three-argument constructor before the layout is
     * inflated, so every later lookup can rely on it.
     */
    private var context: Context

    private var svgaFileName: String? = ""

    /**
     * Filled asynchronously by loadSvga's onComplete; it stays null until decoding succeeds, and
     * select() passes it to the view as is.
     */
    private var videoItem: SVGAVideoEntity? = null
    private var useSvga: Boolean = false

    /**
     * Static drawable shown whenever no animation is playing: at construction, after deselect()
     * and when SVGA decoding fails.
     */
    @DrawableRes
    private var imageSelector: Int = 0
    /**
     * Always assigned together with isSelected, so the selector text color and the icon state
     * follow it.
     */
    private var checked: Boolean = false

    private var title: String? = ""
    @ColorRes
    private var textColor: Int = R.color.selector_color_main_tab

    /**
     * The scaling only applies to the tab whose index is 0; on other tabs this flag has no effect.
     */
    private var firstTabScaleEnabled: Boolean = false

    private var index: Int = 0

    /**
     * Sizes are in dp and are converted with CommonUtil.dpToPx on each use, so a selected first
     * tab grows from 26dp to 44dp.
     */
    private var normalIconSize = 26f
    private var scaledIconSize = 44f

    /**
     * Decoding starts here only when a file name is already set, so setSvgaFileName must be called
     * first or nothing is loaded.
     */
    fun setSVGAParser(svgaParser: SVGAParser) {
        this.svgaParser = svgaParser
        if (!TextUtils.isEmpty(svgaFileName)) {
            if (this.svgaParser != null) {
                loadSvga()
            } else if (useSvga) {
                this.svgaParser = SVGAParser(context)
                loadSvga()
            }
        }
    }

    fun setSvgaFileName(svgaFileName: String) {
        this.svgaFileName = svgaFileName
    }

    fun setUseSvga(isUseSvga: Boolean) {
        useSvga = isUseSvga
    }

    fun setImageSelector(@DrawableRes imageSelector: Int) {
        this.imageSelector = imageSelector
        findViewById<SVGAImageView>(R.id.svgImageView).setImageResource(imageSelector)
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
        this.isSelected = this.checked
    }

    fun setTitle(title: String) {
        this.title = title
        findViewById<TextView>(R.id.textview).text = title
    }

    fun setTextColor(@ColorRes textColor: Int) {
        this.textColor = textColor
        findViewById<TextView>(R.id.textview).setTextColor(
            ContextCompat.getColorStateList(context, textColor)
        )
    }

    fun setFirstTabScaleEnabled(enabled: Boolean) {
        firstTabScaleEnabled = enabled
    }

    fun setIndex(index: Int) {
        this.index = index
    }

    /**
     * The title is hidden while the icon is scaled, which leaves room for the 44dp icon; false
     * restores the title and the 26dp size.
     */
    private fun setFirstTabScale(scale: Boolean) {
        findViewById<TextView>(R.id.textview).setVisibleOrGoneSafe(!scale)
        val iconLayoutParams = findViewById<SVGAImageView>(R.id.svgImageView).layoutParams
        val iconSize = CommonUtil.dpToPx(context, (if (scale) scaledIconSize else normalIconSize))
        iconLayoutParams.width = iconSize
        iconLayoutParams.height = iconSize
        findViewById<SVGAImageView>(R.id.svgImageView).layoutParams = iconLayoutParams
    }

    /**
     * Reverses select(): it stops any running animation, restores the static drawable and shrinks
     * the first tab back before clearing checked.
     */
    fun deselect() {
        if (findViewById<SVGAImageView>(R.id.svgImageView).isAnimating()) {
            findViewById<SVGAImageView>(R.id.svgImageView).stopAnimation()
        }
        findViewById<SVGAImageView>(R.id.svgImageView).setImageResource(imageSelector)
        if (index == 0 && firstTabScaleEnabled) {
            setFirstTabScale(false)
        }
        this.checked = false
        this.isSelected = false
    }

    /**
     * Without useSvga only the checked state changes and the static selector drawable is left in
     * place.
     */
    fun select() {
        if (useSvga) {

            if (index == 0 && firstTabScaleEnabled) {
                setFirstTabScale(true)
            }
            // Failures while attaching or starting the animation are logged and swallowed, so a
            // bad or missing animation never blocks the state change below.
            try {
                findViewById<SVGAImageView>(R.id.svgImageView).setVideoItem(videoItem)
                findViewById<SVGAImageView>(R.id.svgImageView).startAnimation()
            } catch (e: Exception) {
                LogUtil2.logError("animation " + e.message)
            }
        }
        this.checked = true
        this.isSelected = true
    }

    /**
     * The decode runs in the background; its result is cached in videoItem and, on failure, the
     * static drawable is put back.
     */
    fun loadSvga() {
        try {
            svgaFileName?.apply {
                svgaParser?.decodeFromAssets(this, object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        this@TabButton.videoItem = videoItem
                        // Covers a first tab that was already checked before decoding finished:
                        // playback and scaling start here, since select() had nothing to play at
                        // that time.
                        if (firstTabScaleEnabled && checked) {
                            findViewById<SVGAImageView>(R.id.svgImageView).setVideoItem(videoItem)
                            setFirstTabScale(true)
                            findViewById<SVGAImageView>(R.id.svgImageView).startAnimation()
                        }
                    }

                    override fun onError() {
                        findViewById<SVGAImageView>(R.id.svgImageView).setImageResource(imageSelector)
                        LogUtil2.warn("onError parseSVGA 0")
                    }
                })
            }
        } catch (e: Exception) {
            findViewById<SVGAImageView>(R.id.svgImageView).setImageResource(imageSelector)
            e.printStackTrace()
        }
    }

    /**
     * The shorter constructors pass null attributes and a zero style, so programmatic instances
     * skip all attribute parsing and keep the field defaults.
     */
    constructor(mContext: Context) : this(mContext, null)
    constructor(mContext: Context, attrs: AttributeSet?) : this(mContext, attrs, 0)
    @SuppressLint("Recycle")
    constructor(mContext: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        mContext,
        attrs,
        defStyleAttr
    ) {
        context = mContext
        // The layout is attached to this view, so every findViewById in the class searches this
        // tab's own children.
        LayoutInflater.from(context).inflate(R.layout.ns_maintab_item_view_new, this)
        if (attrs != null) {
            // Each attribute below is applied only if present in XML; absent ones keep the field
            // defaults declared above.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabButton, 0, 0)
            if (typedArray.hasValue(5)) {
                svgaFileName = typedArray.getString(5)
            }
            if (typedArray.hasValue(4)) {
                imageSelector = typedArray.getResourceId(
                    4,
                    R.drawable.main_tab_dynamic_pressed
                )
                findViewById<SVGAImageView>(R.id.svgImageView).setImageResource(imageSelector)
            }
            if (typedArray.hasValue(7)) {
                title = typedArray.getString(7)
                findViewById<TextView>(R.id.textview).text = title
            }
            if (typedArray.hasValue(6)) {
                textColor = typedArray.getResourceId(
                    6,
                    R.color.selector_color_main_tab
                )
                findViewById<TextView>(R.id.textview).setTextColor(
                    ContextCompat.getColorStateList(context, textColor)
                )
            }
            if (typedArray.hasValue(0)) {
                checked = typedArray.getBoolean(0, false)
                this.isSelected = checked
            }
            if (typedArray.hasValue(1)) {
                firstTabScaleEnabled =
                    typedArray.getBoolean(1, false)
            }
            // Recycling must follow the last read from typedArray; it is only obtained when attrs
            // is non-null, so it is recycled only inside this branch.
            typedArray.recycle()
        }
    }

    /**
     * Optional; refreshMessageTags and refreshMsgCount do nothing until a manager is set.
     */
    private var bottomManager: BottomTabMessageManager? = null

    fun setBottomManager(mBottomTabMessageManager: BottomTabMessageManager) {
        bottomManager = mBottomTabMessageManager
    }

    /**
     * 刷新消息角标
     */
    public fun refreshMessageTags() {
        // 隐藏当前角标
        findViewById<android.view.View>(R.id.tv_sysmsg_count).hide()
        //刷新消息列表角标

        bottomManager?.refreshTags(
            findViewById<ImageView>(R.id.imageview_tag),
            findViewById<TextView>(R.id.tv_msg_count)
        )

    }

    /**
     * 刷新角标（数量）
     */
    public fun refreshMsgCount() {
        // Passes only the message count view, leaving the tag image and the system count
        // untouched.
        bottomManager?.refreshCount(findViewById<TextView>(R.id.tv_msg_count))
    }

    /**
     * The switch key is the tab position, shifted up by one when FeatureGate is not ready: with
     * the gate not ready, tab 1 gives key 2 and is handled as the message tab, while with the gate
     * ready tab 2 is needed. Keys other than 2, 3 and 4 change nothing.
     */
    fun updateBadgeVisibility(tab: Int, count: Int) {
        // 更新主底部菜单角标
        when ((if (FeatureGate.INSTANCE.isReady()) tab else tab + 1)) {
            2 -> {
                // A zero count hides both count badges; a nonzero count shows only the system
                // message count and leaves tv_msg_count as it was.
                if (count == 0) {
                    findViewById<android.view.View>(R.id.tv_sysmsg_count).hide()
                    findViewById<android.view.View>(R.id.tv_msg_count).hide()
                } else {
                    findViewById<android.view.View>(R.id.tv_sysmsg_count).show()
                }
            }

            3 -> {
                // With showGameCenter equal to 0 this branch can only hide the tag; otherwise the
                // tag follows isClickDiscover, hidden once the section has been clicked.
                if (AppConfig.getInstance().showGameCenter == 0) {
                    val needBindingMobile = ZalvoTiaApplication.isUseOnkeyRegist()
                    val isTheFirst = ZalvoTiaApplication.isOnekeyRegistChangePwd()
                    val isOnLine = ZalvoTiaApplication.mAccountManager.isLoggedIn()
                    // The tag is hidden only for a logged-in account that used one-key
                    // registration and for which isOnekeyRegistChangePwd returns false; any other
                    // combination leaves the tag as it was.
                    if (isOnLine && needBindingMobile && !isTheFirst) {
                        findViewById<android.view.View>(R.id.imageview_tag).hide()
                    }
                } else {
                    if (AppConfig.getInstance().isClickDiscover) {
                        findViewById<android.view.View>(R.id.imageview_tag).hide()
                    } else {
                        findViewById<android.view.View>(R.id.imageview_tag).show()
                    }
                }
            }

            // Uses the same login and one-key registration check as key 3 when showGameCenter is
            // 0.
            4 -> {
                val needBindingMobile = ZalvoTiaApplication.isUseOnkeyRegist()
                val isTheFirst = ZalvoTiaApplication.isOnekeyRegistChangePwd()
                val isOnLine = ZalvoTiaApplication.mAccountManager.isLoggedIn()
                if (isOnLine && needBindingMobile && !isTheFirst) {
                    findViewById<android.view.View>(R.id.imageview_tag).hide()
                }
            }
        }
    }

    /**
     * 隐藏消息相关角标
     */
    public fun hideMessageTags() {
        // Hides all three badge views at once, whatever their earlier state.
        findViewById<android.view.View>(R.id.imageview_tag).hide()
        findViewById<android.view.View>(R.id.tv_sysmsg_count).hide()
        findViewById<android.view.View>(R.id.tv_msg_count).hide()
    }


    /**
     * The null check protects layouts without the tag view; bringToFront raises it above its
     * siblings before it is hidden.
     */
    public fun showImageTag() {
        val activityTag = findViewById<ImageView>(R.id.imageview_tag)
        if (activityTag != null) {
            activityTag.bringToFront()
            activityTag.hide()
        }
    }

    public fun hideSysMsgCount() {
        findViewById<android.view.View>(R.id.tv_sysmsg_count).hide()
    }
}
