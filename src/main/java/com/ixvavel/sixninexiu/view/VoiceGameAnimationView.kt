/*
 * Hosts a left and a right ImageView plus two TextViews inflated from a layout, and switches them
 * between two looks. setMode sizes both images from the screen width, sets this view's top margin
 * and the images' side margins, swaps their backgrounds, toggles the two labels and shows the
 * view. resetVisibility hides it again. In PK mode the backgrounds are decoded through
 * decodeBitmapDrawable at RGB_565 instead of being loaded by resource id.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.ixvavel.sixninexiu.R
import java.io.InputStream

class VoiceGameAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Last value passed to setMode; any int is stored, including ones that match neither constant.
     */
    private var mode = MODE_DEFAULT
    /**
     * Read lazily on the first setMode call and then reused, so later calls size the images
     * against that same width.
     */
    private val screenWidth by lazy { context.getScreenWidth() }


    init {
        // Inflating with this as root attaches the layout's children here, which lets setMode find
        // the image and text views by id, so it must run before any setMode call.
        LayoutInflater.from(context).inflate(R.layout.view_voice_game_animation, this)
    }

    /**
     * 隐藏view
     */
    fun resetVisibility() {
        setVisibleOrGoneSafe(false)
    }

    /**
     * 以 RGB_565 解码资源图片，减少内存占用
     */
    fun decodeBitmapDrawable(id: Int): BitmapDrawable {
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888 and has no alpha channel, so
        // any transparency in the source image is lost.
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.RGB_565
        options.inPurgeable = true
        options.inInputShareable = true
        val stream: InputStream = resources.openRawResource(id)
        // use closes the raw stream even when decoding throws; if the data cannot be decoded,
        // decodeStream returns null and the drawable wraps no bitmap.
        val bitmap = stream.use { BitmapFactory.decodeStream(it, null, options) }
        return BitmapDrawable(resources, bitmap)
    }

    /**
     * MODE_DEFAULT: 默认样式   MODE_PK: PK 样式
     */
    fun setMode(mode: Int) {
        var lp: ViewGroup.MarginLayoutParams? = null
        this.mode = mode
        // Only the two constants are handled; any other value just updates mode and leaves layout
        // and visibility unchanged.
        when (mode) {
            MODE_DEFAULT -> {
                lp = layoutParams as? ViewGroup.MarginLayoutParams
                // Assigning lp back to layoutParams makes the view request a new layout so the new
                // top margin takes effect.
                lp?.topMargin = context.dpToPx(26)
                layoutParams = lp
                findViewById<ImageView>(R.id.ivVoiceGameAnimationLeft).updateLayoutParams<ViewGroup.LayoutParams> {
                    // At a 1080 px screen: width = (1080 × 0.4853).toInt() = 524 and height = (524
                    // × 1.071).toInt() = 561, since height is derived from the already truncated
                    // width.
                    width = (screenWidth * 0.4853).toInt()
                    height = ((width * 1.071).toInt())
                }
                findViewById<ImageView>(R.id.ivVoiceGameAnimationRight).updateLayoutParams<ViewGroup.LayoutParams> {
                    width = (screenWidth * 0.4853).toInt()
                    height = ((width * 1.071).toInt())
                }
                // Both side-margin lambdas return 0 here, undoing the offset PK mode applies; the
                // left image is passed 1 and the right one 2.
                setMarginLeftOrRight(findViewById<ImageView>(R.id.ivVoiceGameAnimationLeft), 1, { 0 })
                setMarginLeftOrRight(findViewById<ImageView>(R.id.ivVoiceGameAnimationRight), 2, null) { 0 }
                findViewById<ImageView>(R.id.ivVoiceGameAnimationLeft).setBackgroundResource(
                    R.drawable.icon_liveroom_micbg_left
                )
                findViewById<ImageView>(R.id.ivVoiceGameAnimationRight).setBackgroundResource(
                    R.drawable.icon_liveroom_micbg_right
                )
                // The two labels are passed false here and true in PK mode.
                setVisibleAll(false, findViewById<TextView>(R.id.tvRed), findViewById<TextView>(R.id.tvBlue))
                setVisibleOrGoneSafe(true)
            }

            MODE_PK -> {
                lp = layoutParams as? ViewGroup.MarginLayoutParams
                // The PK top margin scales with screen width instead of a fixed dp: at 1080 px it
                // is (1080 × 0.04).toInt() = 43.
                lp?.topMargin = (screenWidth * 0.04).toInt()
                layoutParams = lp
                findViewById<ImageView>(R.id.ivVoiceGameAnimationLeft).updateLayoutParams<ViewGroup.LayoutParams> {
                    // At 1080 px: width = (1080 × 0.471).toInt() = 508 and height = (508 ×
                    // 1.23).toInt() = 624, which is narrower but taller than the default 524 ×
                    // 561.
                    width = (screenWidth * 0.471).toInt()
                    height = ((width * 1.23).toInt())
                }
                findViewById<ImageView>(R.id.ivVoiceGameAnimationRight).updateLayoutParams<ViewGroup.LayoutParams> {
                    width = (screenWidth * 0.471).toInt()
                    height = ((width * 1.23).toInt())
                }
                // The side offset is (screenWidth × 0.016).toInt(), 17 px at 1080, given by name
                // to the left image here and through setmarginRight to the right one.
                setMarginLeftOrRight(
                    findViewById<ImageView>(R.id.ivVoiceGameAnimationLeft), 1,
                    setmarginLeftOrRight = {
                        (screenWidth * 0.016).toInt()
                    }
                )
                setMarginLeftOrRight(
                    findViewById<ImageView>(R.id.ivVoiceGameAnimationRight), 2,
                    setmarginRight = {
                        (screenWidth * 0.016).toInt()
                    }
                )

                // Each switch to PK decodes both backgrounds anew through decodeBitmapDrawable, so
                // repeated calls allocate new bitmaps instead of reusing earlier ones.
                findViewById<ImageView>(R.id.ivVoiceGameAnimationLeft).background =
                    decodeBitmapDrawable(R.drawable.ic_voice_game_pk_left_bg)
                findViewById<ImageView>(R.id.ivVoiceGameAnimationRight).background =
                    decodeBitmapDrawable(R.drawable.ic_voice_game_pk_right_bg)
                setVisibleAll(true, findViewById<TextView>(R.id.tvRed), findViewById<TextView>(R.id.tvBlue))
                setVisibleOrGoneSafe(true)
            }
        }
    }

    companion object {
        /**
         * The values setMode acts on.
         */
        const val MODE_DEFAULT = 0
        const val MODE_PK = 1
    }

}
