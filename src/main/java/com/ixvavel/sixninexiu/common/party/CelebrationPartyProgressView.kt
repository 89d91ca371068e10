/*
 * A draggable panel for the celebration progress bar. It inflates its own layout, sets click
 * listeners on two icons, and uses setProgress to stretch a fill image over a reference image. The
 * fill's height is a fraction of the reference height. setProgress also shows the points text and
 * turns level dots white. The fill size comes from the reference image's measured size, so
 * setProgress only gives useful results after layout has run.
 */
package com.ixvavel.sixninexiu.common.party

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.ConstraintDragLayout
import com.ixvavel.sixninexiu.view.RoundCornerImageView

/**
 * 盛典活动进度视图
 */
class CelebrationPartyProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintDragLayout(context, attrs) {

    var blockClick: (() -> Unit)? = null

    init {
        // Inflating with this view as the root attaches the children to it, so the findViewById
        // calls below and in the listeners depend on this running first.
        LayoutInflater.from(context).inflate(R.layout.layout_party_progress_view, this)

        // ProgressToggleListener shows or hides the progress group each time this icon is tapped.
        findViewById<ImageView>(R.id.ivBottom).setOnClickListener(ProgressToggleListener(this))
        findViewById<ImageView>(R.id.ivHide).setOnClickListener(HideClickListener(this))
    }

    /**
     * progress is a fraction from 0 to 1 of the reference image's height. point is shown as given,
     * and level picks how many dots turn white.
     */
    fun setProgress(progress: Float, point: String, level: Int?) {
        var progress = progress
        // A height of exactly 0 in ConstraintLayout params means MATCH_CONSTRAINT, so zero is
        // raised slightly. For example, a 200px image gets a fill of 200 - 198 = 2px.
        if (progress == 0f) { progress = 0.01f }

        // This reads 0 before the first layout, and then the fill gets a height of 0 too.
        val imageHeight = findViewById<ImageView>(R.id.imageView23).height
        val roundCornerImageView30: RoundCornerImageView = findViewById(R.id.imageView30)
        val rcParams: ConstraintLayout.LayoutParams = roundCornerImageView30.layoutParams as ConstraintLayout.LayoutParams
        // The product is truncated, so the fill rounds up. With a 200px image and progress 0.333,
        // the code computes 0.667 * 200 = 133.4, which becomes 133, so the fill is 67px.
        rcParams.height = imageHeight - ((1 - progress) * imageHeight).toInt()
        rcParams.width = findViewById<ImageView>(R.id.imageView23).width

        // Setting the params again is what makes the view lay itself out with the new size.
        findViewById<RoundCornerImageView>(R.id.imageView30).layoutParams = rcParams
        findViewById<RoundCornerImageView>(R.id.imageView30).postInvalidate()

        findViewById<TextView>(R.id.tvPartyPoint).text = point
        // Levels 1 to 6 whiten that many dots, from ivPoint1 up. Null or any other value leaves
        // every dot as it is. Dots are never set back, so calling with a lower level after a
        // higher one leaves the extra dots white.
        when (level) {
            1 -> {
                findViewById<ImageView>(R.id.ivPoint1).setImageResource(R.drawable.party_progress_white_point)
            }
            2 -> {
                findViewById<ImageView>(R.id.ivPoint1)
                    .setImageResource(R.drawable.party_progress_white_point)
                findViewById<ImageView>(R.id.ivPoint2)
                    .setImageResource(R.drawable.party_progress_white_point)
            }
            3 -> {
                findViewById<ImageView>(R.id.ivPoint1)
                    .setImageResource(R.drawable.party_progress_white_point)
                findViewById<ImageView>(R.id.ivPoint2)
                    .setImageResource(R.drawable.party_progress_white_point)
                findViewById<ImageView>(R.id.ivPoint3)
                    .setImageResource(R.drawable.party_progress_white_point)
            }
            4 -> {
                findViewById<ImageView>(R.id.ivPoint1)
                    .setImageResource(R.drawable.party_progress_white_point)
                findViewById<ImageView>(R.id.ivPoint2)
                    .setImageResource(R.drawable.party_progress_white_point)
                findViewById<ImageView>(R.id.ivPoint3)
                    .setImageResource(R.drawable.party_progress_white_point)
                findViewById<ImageView>(R.id.ivPoint4)
                    .setImageResource(R.drawable.party_progress_white_point)
            }
            5 -> {
                findViewById<ImageView>(R.id.ivPoint1)
                    .setImageResource(R.drawable.party_progress_white_point)
                findViewById<ImageView>(R.id.ivPoint2)
                    .setImageResource(R.drawable.party_progress_white_point)
                findViewById<ImageView>(R.id.ivPoint3)
                    .setImageResource(R.drawable.party_progress_white_point)
                findViewById<ImageView>(R.id.ivPoint4)
                    .setImageResource(R.drawable.party_progress_white_point)
                findViewById<ImageView>(R.id.ivPoint5)
                    .setImageResource(R.drawable.party_progress_white_point)
            }
            6 -> {
                findViewById<ImageView>(R.id.ivPoint1)
                    .setImageResource(R.drawable.party_progress_white_point)
                findViewById<ImageView>(R.id.ivPoint2)
                    .setImageResource(R.drawable.party_progress_white_point)
                findViewById<ImageView>(R.id.ivPoint3)
                    .setImageResource(R.drawable.party_progress_white_point)
                findViewById<ImageView>(R.id.ivPoint4)
                    .setImageResource(R.drawable.party_progress_white_point)
                findViewById<ImageView>(R.id.ivPoint5)
                    .setImageResource(R.drawable.party_progress_white_point)
                findViewById<ImageView>(R.id.ivPoint6)
                    .setImageResource(R.drawable.party_progress_white_point)
            }
        }
    }
}
