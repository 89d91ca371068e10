package com.ixvavel.sixninexiu.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 老用户召回
 * 活动进行中 item间隔
 * @property fragment UserReturnWelfareFragment
 * @constructor
 */
class ActiveItemDecoration(private val fragment: UserReturnWelfareFragment) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildLayoutPosition(view)
        //0, 1 代表 第一行不显示偏移
        //其他的是每行的item 所占的间隔
        if (position > 1) {
            // Rows after the first get 5.6% of screen width on top. At 1080px that is 60px.
            outRect.top = (0.056 * fragment.calcScreenWidth()).toInt()
        }
        //开启了栅格布局, 会显示2列item
        //当 position 是2的倍数时，代表该item是属于第一列的，就需要设置其右偏移量，当position 不是2的倍数时，代表该item是属于第二列的，需要设置其左偏移量
        //将列与列相邻衬距等分为 2 份
        if (position % 2 == 0) {
            // Each side gets 3.3% of screen width. At 1080px that is 35px, so 70px between the two
            // columns.
            outRect.right = (0.033 * fragment.calcScreenWidth()).toInt()
        } else {
            outRect.left = (0.033 * fragment.calcScreenWidth()).toInt()
        }
    }
}
