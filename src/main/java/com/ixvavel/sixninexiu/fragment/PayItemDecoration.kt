package com.ixvavel.sixninexiu.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 老用户召回
 * 充值有礼 item 间隔
 * @property fragment UserReturnWelfareFragment
 * @constructor
 */
class PayItemDecoration(private val fragment: UserReturnWelfareFragment) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildLayoutPosition(view)
        //0, 1 代表 第一行不显示偏移
        //其他的是每行的item 所占的间隔
        if (position > 1) {
            // Every row after the first gets a top gap of 5.5% of screen width. At 1080px that is
            // 59px.
            outRect.top = (0.055 * fragment.calcScreenWidth()).toInt()
        } else {
            outRect.top = 0
        }
        //开启了栅格布局, 会显示2列item
        //当 position 是2的倍数时，代表该item是属于第一列的，就需要设置其右偏移量，当position 不是2的倍数时，代表该item是属于第二列的，需要设置其左偏移量
        //将列与列相邻衬距等分为 2 份
        if (position % 2 == 0) {
            // Each column gives up half the gap. At 1080px that is 0.036 × 1080 = 38px per side,
            // so 76px between columns.
            outRect.right = (0.036 * fragment.calcScreenWidth()).toInt()
        } else {
            outRect.left = (0.036 * fragment.calcScreenWidth()).toInt()
        }
    }
}
