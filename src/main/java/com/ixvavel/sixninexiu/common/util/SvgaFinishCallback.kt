/*
 * When the SVGA animation finishes, drops the manager's player and parser references and shows the
 * gold-master popup with the current count. The other SVGA events are only logged.
 */
package com.ixvavel.sixninexiu.common.util

import android.view.LayoutInflater
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.opensource.svgaplayer.SVGACallback

class SvgaFinishCallback(private val summerUnionContestManager: SummerUnionContestManager) : SVGACallback{

    override fun onFinished() {
        // Both references are cleared before the popup is shown; after this, SvgaPlayCallback
        // finds no view and does nothing.
        summerUnionContestManager.svgaImageView = null
        summerUnionContestManager.svgaParser = null
        val inflate = LayoutInflater.from(summerUnionContestManager.activity)
            .inflate(R.layout.pop_summer_union_gold_master_layout, null)
        val tv_summer_gold_master_num = inflate.findViewById<TextView>(R.id.tv_summer_gold_master_num)
        // A null bean or a null count formats as the text "null".
        tv_summer_gold_master_num.text = summerUnionContestManager.activity.getString(R.string.congratulations_on_getting_the_gold_lord_privilege,summerUnionContestManager.contestBean?.gold_master_num.toString())
        summerUnionContestManager.showContestView(inflate,summerUnionContestManager.mRoot)
    }

    override fun onStep(frame: Int, percentage: Double) {
        Logger.log("SummerUnion", "onStep: ")
    }

    override fun onRepeat() {
        Logger.log("SummerUnion", "onRepeat: ")
    }

    override fun onPause() {
        Logger.log("SummerUnion", "onPause: ")
    }


}
