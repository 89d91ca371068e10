package com.ixvavel.sixninexiu.fragment

import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.block.MonitorTextView

/**
 * Posted to tvContent once the dynamic is bound, so the line count is known: content of at most 4
 * lines hides tvMore; longer content shows it, folded to 4 lines ("展开") or unfolded ("收起") as
 * dynamic.isUnfold says. ExpandContentClickListener toggles it afterwards.
 */
internal class ContentExpandTask(private val fragment: DynamicDetailFragment, private val dynamic: Dynamic) : Runnable {
    override fun run() {
        val root = fragment.view ?: return
        val content = root.findViewById<MonitorTextView>(R.id.tvContent) ?: return
        val more = root.findViewById<TextView>(R.id.tvMore) ?: return
        if (dynamic.lines == 0) {
            dynamic.lines = content.lineCount
        }
        if (content.lineCount <= 4 && dynamic.lines <= 4) {
            more.visibility = View.GONE
        } else {
            more.visibility = View.VISIBLE
            if (dynamic.isUnfold) {
                content.maxLines = 50
                more.text = "收起"
            } else {
                content.maxLines = 4
                more.text = "展开"
            }
        }
    }
}
