/*
 * Shows a full-screen prize animation for a new user's egg draw, driven by the preloaded SVGA
 * entities held in NewUserGiftAnimManager. initView plays the first animation with the prize egg
 * image picked from data.gid. playEggSvg then switches the same SVGAImageView to the second
 * animation, filled with the bitmap from data.url and the prize name. The back key does nothing
 * until an animation reports it has finished, and clicks on the container go to
 * NewUserEggSvgCloseListener.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.widget.LinearLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewUserNiuEggBean
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.ScreenUtil2
import com.ixvavel.sixninexiu.view.NewUserGiftAnimManager
import com.ixvavel.sixninexiu.view.getScreenHeight
import com.ixvavel.sixninexiu.view.getScreenWidth
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView

class NewUserEggSvgDialog(context: Context,val data: NewUserNiuEggBean.DataBean):BaseDialog(context) {
    private val backEntity by lazy { NewUserGiftAnimManager.niudanAnim }
    private val yellowEntity by lazy { NewUserGiftAnimManager.yellowEggAnim }

    /**
     * Starts false, so onBackPressed ignores the back key. It turns true on the first onFinished
     * callback from either animation and is never reset here.
     */
    @JvmField var canFinish = false

    @JvmField var currentPlay = 0

    private var bitmap:Bitmap? = null

    override fun getContentView(): Int {
        return R.layout.new_user_egg_svg
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        // Without both preloaded entities nothing can be played, so this asks the manager to load
        // them and dismisses the dialog.
        if(backEntity == null || yellowEntity == null){
            NewUserGiftAnimManager.loadAnimations()
            this.dismiss()
        }
        val svgaGame = findViewById<SVGAImageView>(R.id.svga_game)
        svgaGame?.let {
            it.setCallback(object :SVGACallback{

                override fun onPause() {

                }

                override fun onFinished() {
                    // back press is allowed once the animation has finished
                    canFinish = true
                }

                override fun onRepeat() {

                }

                override fun onStart() {

                }

                override fun onStep(frame: Int, percentage: Double) {

                }
            })

        }

        // The bitmap is fetched here so that setUpDynamicEntity can use it later in playEggSvg. If
        // it is null, slot "1" simply gets no image.
        bitmap = ImageLoader.loadBitmapFromUrl(context, data.url)

        // The prize egg drawable replaces the "img_176" image slot of the first animation, so the
        // egg that shows matches the server's gid.
        val callback = SVGADynamicEntity()
        var resultEggId = getResultEgg(data.gid)
        val eggBmpResult = BitmapFactory.decodeResource(context.resources, resultEggId)
        callback.setDynamicImage(eggBmpResult, "img_176")
        findViewById<SVGAImageView?>(R.id.svga_game)?.setVideoItem(backEntity,callback)
        findViewById<SVGAImageView?>(R.id.svga_game)?.startAnimation()

        // The listener is given this dialog, so it can read canFinish and currentPlay and call
        // playEggSvg.
        findViewById<LinearLayout?>(R.id.llContainer)?.setOnClickListener(NewUserEggSvgCloseListener(this))

        // Stretches the clickable container to the full screen size, so a tap anywhere reaches the
        // listener.
        val containerlayoutParams = findViewById<LinearLayout>(R.id.llContainer).layoutParams
        containerlayoutParams.let {
            it.width = getScreenWidth(context)
            it.height = getScreenHeight(context)
            findViewById<LinearLayout>(R.id.llContainer).layoutParams = it
        }
    }

    /**
     * Switches the view to the yellow egg animation. The view is first widened to the display
     * width, and requestLayout makes the new size apply before playback starts.
     */
    fun playEggSvg() {
        val svgaGame = findViewById<SVGAImageView>(R.id.svga_game)
        svgaGame.let {
            val layoutParams = it.layoutParams
            layoutParams.width = ScreenUtil2.getDisplayWidth(it.context)
            it.requestLayout()

            val dynamicEntity = setUpDynamicEntity()
            if(dynamicEntity != null){
                it.setVideoItem(yellowEntity, dynamicEntity)
            }
            it.startAnimation()
        }
    }

    /**
     * Builds the replacements for the second animation: the url bitmap goes into slot "1" and the
     * prize name goes into slot "img_15" as white text at ns_textsize_8. A null name shows as
     * "--".
     */
    private fun setUpDynamicEntity(): SVGADynamicEntity? {

        val callback = SVGADynamicEntity()
        val textPaint = TextPaint()
        textPaint.color = Color.WHITE
        textPaint.textSize = context.resources.getDimensionPixelSize(R.dimen.ns_textsize_8).toFloat()

        bitmap?.let {
            callback.setDynamicImage(it, "1")
        }
        callback.setDynamicText(data?.name?:"--",textPaint, "img_15")

        textPaint?.textAlign = Paint.Align.CENTER

        return callback
    }

    override fun onBackPressed() {
        if(canFinish){
            super.onBackPressed()
        }
    }

    /**
     * Maps a prize id to its egg drawable. For example, gid 500 gives icon_egg_jiubi_500, while an
     * id not listed here, such as 7, falls back to icon_egg_jiubi_100.
     */
    private fun getResultEgg(eggId: Long) : Int {
        return when(eggId){
            1L -> R.drawable.icon_egg_zuan_1k
            2L -> R.drawable.icon_egg_zuan_2k
            100L -> R.drawable.icon_egg_jiubi_100
            200L -> R.drawable.icon_egg_jiubi_200
            500L -> R.drawable.icon_egg_jiubi_500
            1000L -> R.drawable.icon_egg_jiubi_1k
            10000L -> R.drawable.icon_egg_jiubi_10k
            100000L -> R.drawable.icon_egg_jiubi_10w
            800002L -> R.drawable.icon_egg_vip_3
            800003L -> R.drawable.icon_egg_vip_2
            2021101801L -> R.drawable.icon_egg_frame
            33L -> R.drawable.icon_egg_bubble
            else -> R.drawable.icon_egg_jiubi_100
        }
    }
}
