/*
 * Sizes the new-user gift bag dialog from the screen width alone. Each block gets a width as a
 * fraction of dialog.widthScreen and a height from a fixed width-scale function. Margins built
 * from the same fractions then place the open button, the rule icon, the inner container and the
 * list. Every lookup is by id on the dialog, so its views must exist before this runs.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.setMarginLeftOrRight

class NewUserGiftBagLayoutRunnable(private val dialog: NewUserGiftBagDialog):Runnable {
    override fun run() {
        dialog.findViewById<ConstraintLayout>(R.id.dialogContainer).apply {
            layoutParams = layoutParams.apply {
                width = dialog.widthScreen
                // The height reads the width just assigned in the same apply, so the order of
                // these two lines matters. Example: a 1080 px screen gives 1080 wide by 1434 high
                // (1080 × 1.328, truncated).
                height = WidthScale1328(width)
            }
        }
        dialog.findViewById<ConstraintLayout>(R.id.constraintAll).apply {
            layoutParams = layoutParams.apply {
                width = dialog.widthScreen
                height = WidthScale1328Secondary(width)
            }
        }
        dialog.findViewById<ImageView>(R.id.ivOpen).apply {
            layoutParams = layoutParams.apply {
                // At 1080 px this gives 504 wide (0.467), then 198 high via the 0.394 scale.
                width = (dialog.widthScreen * 0.467).toInt()
                height = WidthScale0394(width)
            }

        }
        dialog.findViewById<ImageView>(R.id.ivRule).apply {
            layoutParams = layoutParams.apply {
                // At 1080 px this gives a 63 px square, since the identity scale keeps the height
                // equal to the width.
                width = (dialog.widthScreen * 0.059).toInt()
                height = WidthScaleIdentity(width)
            }
        }

        dialog.findViewById<View>(R.id.ivOpen).apply {
            // The bottom margin is only set when the view's params are MarginLayoutParams. At 1080
            // px it is 77.
            val params = layoutParams as? ViewGroup.MarginLayoutParams
            params?.bottomMargin = (dialog.widthScreen * 0.072).toInt()
            layoutParams = params
        }

        dialog.findViewById<View>(R.id.ivRule).apply {
            val params = layoutParams as? ViewGroup.MarginLayoutParams
            // At 1080 px the top margin is 541 (0.501, truncated).
            params?.topMargin = (dialog.widthScreen * 0.501).toInt()
            layoutParams = params
        }

        dialog.findViewById<ImageView>(R.id.ivRule).apply {
            // Passes 1 and a lambda worth 0.696 of the screen width, which is 751 px at 1080.
            setMarginLeftOrRight(this,1,
                { ((dialog.widthScreen * 0.696).toInt()) }
            )
        }

        dialog.findViewById<ConstraintLayout>(R.id.container).apply {
            layoutParams = layoutParams.apply {
                // At 1080 px this gives 908 wide (0.84148), then 1048 high via 1.154929.
                width = (dialog.widthScreen * 0.84148).toInt()
                height = WidthScale1154(width)
            }
        }

        dialog.findViewById<View>(R.id.container).apply {
            val params = layoutParams as? ViewGroup.MarginLayoutParams
            // 1080 × 0.1111 is 119.988, which truncates to 119, not 120.
            params?.bottomMargin = (dialog.widthScreen * 0.1111).toInt()
            layoutParams = params
        }

        dialog.findViewById<ConstraintLayout>(R.id.container).apply {
            // 1080 × 0.074074 truncates to 79.
            setMarginLeftOrRight(this,1,
                { ((dialog.widthScreen * 0.074074).toInt()) }
            )
        }

        dialog.findViewById<View>(R.id.recyDialog).apply {
            val params = layoutParams as? ViewGroup.MarginLayoutParams
            // At 1080 px the list's top margin is 227.
            params?.topMargin = (dialog.widthScreen * 0.211).toInt()
            layoutParams = params
        }
    }
}
