/*
 * When run, launches a coroutine on the main dispatcher through GlobalScope and stores its job in
 * view.job. The coroutine fills the headline from bannerBean, sizes the content text, loads the
 * background and then starts the view's animatorSet. Only bean decides which content setter is
 * used; every value shown comes from bannerBean.
 */
package com.ixvavel.sixninexiu.common

import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewHeadLineBean
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Task that updates the content of the headline view on the main thread.
 */
internal class HeadLineUpdater(
    private val bean: NewHeadLineBean,
    private val view: NewHeadLineView,
    private val bannerBean: NewHeadLineBean,
    private val text: String?,
) : Runnable {

    override fun run() {
        view.job = GlobalScope.launch(Dispatchers.Main) {
            // Banner 432 fills the view through its own content layout
            if (bean.myBannerId == 432) {
                view.setHeadLineContentText(bannerBean)
            } else {
                view.setGameContent(bannerBean)
            }

            // The content TextView gets exactly its measured text width, so long text extends past
            // the visible area for the translation animator to scroll.
            view.findViewById<TextView>(R.id.tvHeadLineContent)?.text?.run {
                // Any failure while measuring is ignored, so the background still loads and the
                // animation still starts.
                try {
                    view.textWidth = view.measureTextWidth(this)
                    view.findViewById<TextView>(R.id.tvHeadLineContent).layoutParams.width = view.textWidth
                    view.translationAnimator?.run {
                        // Duration must be at least 1000 ms plus 12 ms for each pixel of overflow;
                        // for example, textWidth 700 and visibleWidth 500 give 200 × 12 = 2400, so
                        // the minimum is 3400. It is only ever raised, never lowered.
                        val times = (view.textWidth.minus(view.visibleWidth)).times(6 * 2L)
                        if (duration < 1000 + times) {
                            duration = 1000 + times
                        }
                    }
                } catch (e: Throwable) {
                }
            }
            ImageLoader.loadUrlNoDiskCache(
                view.activity,
                bannerBean.bannerBg,
                view.findViewById<ImageView>(R.id.ivHeadLineBg)
            )

            Logger.log("EdgeOnJuniorView", " setHeadLineBg")
            view.animatorSet?.start()
        }

    }
}
