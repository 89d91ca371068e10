/*
 * Toggles the detail text between a collapsed and an expanded height. The state is stored on the
 * fragment's dynamic, so the next click takes the other branch.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.block.MonitorTextView

/**
 * 展开/收起动态内容的点击监听器。
 * isUnfold == true 时收起（maxLines=4，"展开"），否则展开（maxLines=50，"收起"）。
 */
internal class ExpandContentClickListener(private val fragment: DynamicDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.dynamic?.isUnfold == true) {
            fragment.dynamic?.isUnfold = false
            // Because of requireView, the click must arrive while the fragment still has its view.
            // The ?. calls only cover a missing child view.
            fragment.requireView().findViewById<MonitorTextView>(R.id.tvContent)?.maxLines=4
            fragment.requireView().findViewById<TextView>(R.id.tvMore)?.text="展开"
        } else {
            fragment.dynamic?.isUnfold = true
            fragment.requireView().findViewById<MonitorTextView>(R.id.tvContent)?.maxLines=50
            fragment.requireView().findViewById<TextView>(R.id.tvMore)?.text="收起"
        }
    }
}
