/*
 * Full-width bottom sheet for sharing. It records a statistics event whenever it is shown.
 * initDatas fills a grid with three fixed share-target keys and fires an async rank-info request,
 * whose result goes to ShareRankCallback. initEvents wires the cancel button and grid taps to
 * listeners that hold this dialog. layoutToDrawable renders any view off-screen into a bitmap.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.GridView
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.ShareTargetAdapter
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil

class ShareViewDialog(val mContext: Context) : BaseDialog(mContext) {

    /**
     * initDatas appends to this list without clearing it, so a second call would add the three
     * keys again.
     */
    val shareList: MutableList<String> = ArrayList()

    override fun getContentView(): Int {
        return R.layout.dialog_share_view
    }

    override fun isBottomPop(): Boolean {
        return true
    }

    override fun isBottom(): Boolean {
        return true
    }

    override fun setDialogWith(): Float {
        return 1.0f
    }

    override fun show() {
        super.show()
        StatisticsUtil.recordEventWithLog("999226")
    }

    override fun initView() {
        super.initView()

    }

    override fun initDatas() {
        super.initDatas()
        shareList.add("wx_frend")
        shareList.add("wx_circle")
        shareList.add("down_photo")
        val adapter = ShareTargetAdapter(context, shareList)
        val gridView = findViewById<GridView>(R.id.gv_share)
        gridView?.adapter = adapter
        getS13RankInfo()
    }

    private fun getS13RankInfo() {
        val callback = ShareRankCallback(this)
        // A GET request with null parameters. The response is handled by ShareRankCallback, which
        // holds this dialog.
        SixNineClient.getInstance().getAsync("https://www.live-show.example/activity/activity_2022s13pk/getUserRankInfo", null, callback)
    }

    /**
     * Maps a star count to a Roman-numeral level: 0 gives "", and 1 to 5 give "I" to "V". Any
     * other value keeps the initial "I", so 7 returns "I".
     */
    private fun getS13Level(starts: Int): String{
        var level = "I"
        when(starts){
            0 -> level = ""
            1 -> level = "I"
            2 -> level = "II"
            3 -> level = "III"
            4 -> level = "IV"
            5 -> level = "V"
        }
        return level
    }

    var dialog: ProgressDialog? = null
    override fun initEvents() {
        super.initEvents()
        val tv_cancel = findViewById<TextView>(R.id.share_cancel_tv)
        tv_cancel?.setOnClickListener(ShareViewCloseListener(this))

        val listener = ShareResultListener(this)
        val gridView = findViewById<GridView>(R.id.gv_share)
        // Grid taps go to ShareItemClickListener, which gets both this dialog and a
        // ShareResultListener.
        gridView?.onItemClickListener = ShareItemClickListener(this, listener)
    }

    internal fun layoutToDrawable(context: Context, view: View): Bitmap {
        // UNSPECIFIED lets the view take whatever size it asks for, unconstrained by a parent.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // Bitmap.createBitmap throws if the measured width or height is zero, so the view must
        // have content with a size.
        val bitmap = Bitmap.createBitmap(view.width, view.height,
                Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        BitmapDrawable(context.resources, bitmap)
        return bitmap
    }
}
