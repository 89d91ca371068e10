/*
 * Shows three step images as a progress strip. setStep picks one image to show its -ing drawable
 * and gives the others their plain drawables. It then hands the views to adjustBottomMargins with
 * the current one first, so that one gets bottom margin 0 and the other two get 4 dp.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R

class VoiceLoveGameProcesssView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Children are inflated into this view so setStep can look up ivStepOne, ivStepTwo and
        // ivStepThree by id.
        LayoutInflater.from(context).inflate(R.layout.view_voice_love_game_process, this)
    }

    /**
     * Every branch sets all three images and all three margins, so the result depends only on step
     * and not on earlier calls.
     */
    fun setStep(step: Int) {
        // 根据步骤更新图片资源
        when (step) {
            // ivStepTwo gets its -ing drawable and is passed first to adjustBottomMargins, so it
            // alone has bottom margin 0.
            STEP_FIRST -> {
                findViewById<ImageView>(R.id.ivStepOne).setImageResource(R.drawable.ic_voice_game_step_one)
                findViewById<ImageView>(R.id.ivStepTwo).setImageResource(R.drawable.ic_voice_game_step_twoing)
                findViewById<ImageView>(R.id.ivStepThree).setImageResource(R.drawable.ic_voice_game_step_three)

                adjustBottomMargins(
                    findViewById<ImageView>(R.id.ivStepTwo),
                    findViewById<ImageView>(R.id.ivStepOne),
                    findViewById<ImageView>(R.id.ivStepThree)
                )

            }

            // ivStepThree switches to its -ing drawable and takes the zero margin, while ivStepOne
            // and ivStepTwo get 4 dp.
            STEP_SECOND -> {
                findViewById<ImageView>(R.id.ivStepOne).setImageResource(R.drawable.ic_voice_game_step_one)
                findViewById<ImageView>(R.id.ivStepTwo).setImageResource(R.drawable.ic_voice_game_step_two)
                findViewById<ImageView>(R.id.ivStepThree).setImageResource(R.drawable.ic_voice_game_step_threeing)

                adjustBottomMargins(
                    findViewById<ImageView>(R.id.ivStepThree),
                    findViewById<ImageView>(R.id.ivStepTwo),
                    findViewById<ImageView>(R.id.ivStepOne)
                )
            }

            else -> {
                // Reached for STEP_NONE and for any value other than 1 or 2, such as 5 or -1, so
                // ivStepOne shows its -ing drawable and takes the zero margin.
                findViewById<ImageView>(R.id.ivStepOne).setImageResource(R.drawable.ic_voice_game_step_oneing)
                findViewById<ImageView>(R.id.ivStepTwo).setImageResource(R.drawable.ic_voice_game_step_two)
                findViewById<ImageView>(R.id.ivStepThree).setImageResource(R.drawable.ic_voice_game_step_three)

                adjustBottomMargins(
                    findViewById<ImageView>(R.id.ivStepOne),
                    findViewById<ImageView>(R.id.ivStepTwo),
                    findViewById<ImageView>(R.id.ivStepThree)
                )
            }
        }
    }

    /**
     * The parameter names do not match the views passed: whichever view comes first gets bottom
     * margin 0 and the other two get 4 dp, so the order of the last two arguments does not matter.
     */
    private fun adjustBottomMargins(
        stepOne: ImageView,
        stepTwo: ImageView,
        stepThree: ImageView
    ) {
        var lp: ViewGroup.MarginLayoutParams? = null
        lp = stepOne.layoutParams as? ViewGroup.MarginLayoutParams
        lp?.bottomMargin = 0
        // Assigning lp back to layoutParams makes the view request a new layout so the changed
        // margin takes effect.
        stepOne.layoutParams = lp
        lp = stepTwo.layoutParams as? ViewGroup.MarginLayoutParams
        lp?.bottomMargin = context.dpToPx(4)
        stepTwo.layoutParams = lp
        lp = stepThree.layoutParams as? ViewGroup.MarginLayoutParams
        lp?.bottomMargin = context.dpToPx(4)
        stepThree.layoutParams = lp
    }

    companion object {
        /**
         * setStep has no branch of its own for STEP_NONE; it falls into the else branch.
         */
        const val STEP_NONE = 0
        const val STEP_FIRST = 1
        const val STEP_SECOND = 2
    }

}
