/*
 * Bottom picker dialog with a single wheel that runs in one of two modes. When timeList is null,
 * the wheel offers today's and tomorrow's dates and stores the first date in date. Otherwise it
 * shows the time periods through TimePeriodWheelAdapter and stores the first one in timePeriod.
 * initDatas picks the mode, then styles the wheel and wires the confirm and back buttons, and each
 * listener gets this dialog.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.content.Context
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Props
import com.ixvavel.sixninexiu.bean.TimePeriod
import com.ixvavel.sixninexiu.common.util.Utils
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import kotlinx.android.synthetic.main.dialog_my_props_select_time.*

class MyPropsSelectTimeDialog private constructor(val mContext: Context, val timeList: List<TimePeriod>? = null, val props: Props): BaseDialog(mContext){
    companion object {
        fun createDialog(context: Context, timeList: List<TimePeriod>? = null, props: Props): MyPropsSelectTimeDialog{
            return MyPropsSelectTimeDialog(context, timeList, props)
        }
    }

    // Set to the first period during setup; it stays null if timeList is empty.
    var timePeriod: TimePeriod? = null

    var onSelectResult: ((String) -> Unit)? = null

    override fun getContentView(): Int {return R.layout.dialog_my_props_select_time}

    override fun isBottomPop(): Boolean {return true}

    override fun setDialogWith(): Float {return 1.0f}

    override fun initView() {
        super.initView()
    }

    // With an empty list the adapter and listener are still set, but no period is chosen.
    private fun setTimeList() {
        timeList?.let {
            wheel_time.adapter = TimePeriodWheelAdapter(this)
            wheel_time.setCurrentItem(0)
            if (!it.isEmpty()) {
                timePeriod = it[0]
            }
            wheel_time.setOnItemSelectedListener(TimePeriodSelectListener(this))
        }
    }

    var date: String ?= null

    // The list always has exactly two entries, so reading list[0] is always within range.
    private fun setDate() {
        val list = arrayListOf<String>()
        list.add(Utils.getDateOfToday())
        list.add(Utils.getDateOfTomorrow())
        wheel_time.adapter = StringWheelAdapter(list)
        wheel_time.setCurrentItem(0)
        date = list[0]
        wheel_time.setOnItemSelectedListener(DateSelectListener(this, list))
    }

    override fun initDatas() {
        super.initDatas()
        // Only a null timeList selects date mode; an empty non-null list still gives time mode.
        if (timeList == null) {
            tv_props_title.text = "选择日期"
            setDate()
        } else {
            tv_props_title.text = "选择时间"
            setTimeList()
        }

        // Applied after either setup method, so both modes show five visible rows, no wrap-around
        // and wide spacing.
        wheel_time.setCyclic(false)
        wheel_time.setItemsVisibleCount(5)
        wheel_time.setLineSpacingMultiplier(3.0f)
        tv_make_sure.setOnClickListener(SelectTimeClickListener(this))
        iv_props_back.setOnClickListener(MyPropsSelectTimeDismissListener(this))
    }

}
