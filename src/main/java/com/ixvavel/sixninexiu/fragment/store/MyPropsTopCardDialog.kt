/*
 * A full-width bottom dialog for using a top-card prop. The user picks a date, then a time slot
 * for that date, and enters a room id. The separate listener classes read and write the shared
 * date, time and timeList fields on this dialog. A date must be chosen first: that choice fills
 * timeList, and the time listener ignores taps while date is null. UseClickListener submits the
 * three values with the prop's gid and reports success through userTopCardSucceed.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Props
import com.ixvavel.sixninexiu.bean.TimePeriod
import com.ixvavel.sixninexiu.common.httphelp.StoreHelper
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class MyPropsTopCardDialog private constructor(
    val mContext: Context,
    val props: Props
) : BaseDialog(mContext) {

    /**
     * Set only by the two picker listeners and by getTimeList. UseClickListener requires date and
     * time to be non-empty before it submits.
     */
    internal var date: String? = null
    internal var time: String? = null
    internal var timeList: MutableList<TimePeriod> = ArrayList()

    // 成功回调
    var userTopCardSucceed: (() -> Unit)? = null

    /**
     * Each listener gets this dialog so it can read and update the shared selection state.
     */
    override fun initDatas() {
        super.initDatas()
        findViewById<RoundTextView>(R.id.tv_props_day).setOnClickListener(DateSelectClickListener(this))
        findViewById<RoundTextView>(R.id.tv_props_time).setOnClickListener(TimeSelectClickListener(this))
        findViewById<RoundTextView>(R.id.tv_props_use).setOnClickListener(UseClickListener(this))
        findViewById<ImageView>(R.id.iv_props_back).setOnClickListener(MyPropsTopCardDismissListener(this))
    }

    override fun initView() {
        super.initView()
        val title = findViewById<TextView>(R.id.tv_props_title)
        title.text = props.name
    }

    /**
     * Sends no request when the prop has no gid. On a reply it rebuilds timeList from the slots
     * whose status is not 1 and defaults time to the first one. If none remain, time keeps its
     * earlier value.
     */
    internal fun getTimeList(selectDete: String) {
        if (!TextUtils.isEmpty(props.gid)) {
            StoreHelper.getTopCardPreview(selectDete, props.gid!!, { t ->
                timeList.clear()
                if (!t?.data?.timelist.isNullOrEmpty()) {
                    t!!.data.timelist.forEach {
                        if (it.status != 1)
                            timeList.add(it)
                    }
                    if (timeList.isNotEmpty()) time = timeList[0].time
                }
            }, TopCardErrorCallback)
        }
    }

    override fun setDialogWith(): Float = 1.0f

    override fun isBottomPop(): Boolean = true

    override fun getContentView(): Int {
        return R.layout.dialog_my_props_topcard
    }

    companion object {

        const val TENTHOUSAND: Long = 10000L
        const val A_HUNDRED_MILLION: Long = 100000000L

        /**
         * Lets callers write MyPropsTopCardDialog(context, props) even though the constructor is
         * private.
         */
        operator fun invoke(context: Context, props: Props) = MyPropsTopCardDialog(context, props)
    }

}
