/*
 * Hides the props guide overlay group in the given fragment's view when clicked, so it must only
 * run while that view exists.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.view.View
import androidx.constraintlayout.widget.Group
import com.ixvavel.sixninexiu.R

/**
 * 道具新手引导关闭
 *
 */
internal class GuideCloseClickListener(private val fragment: MyPropsParentFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireView().findViewById<Group>(R.id.guideView).visibility =
                View.GONE
    }

}
