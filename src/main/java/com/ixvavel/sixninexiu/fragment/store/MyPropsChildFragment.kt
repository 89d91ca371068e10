/*
 * Shows one list of props in a three-column grid and opens a detail dialog that depends on each
 * prop's stocktype. The initial list comes from fragment arguments, and a parent can later replace
 * it through updateProps or setProps. All of these write into the shared props list that the
 * adapter holds. An empty-state view is shown when no props exist at view creation.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.dressup.PropsAdapter
import com.ixvavel.sixninexiu.bean.BaseGiftExpireInfo
import com.ixvavel.sixninexiu.bean.Props
import com.ixvavel.sixninexiu.bean.PropsList
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.ToastHelper
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.view.StateView

class MyPropsChildFragment : BaseFragment() {

    private lateinit var propsAdapter: PropsAdapter
    /**
     * The adapter is given this same list instance, so changes made here show up after a
     * notifyDataSetChanged call.
     */
    val props = mutableListOf<Props>()

    /** A reload from the parent replaces the shown props in place. */
    fun updateProps(list: List<Props>?) {
        props.clear()
        list?.let { props.addAll(it) }
        if (::propsAdapter.isInitialized) propsAdapter.notifyDataSetChanged()
    }

    override fun createContentView(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_my_props_child, null)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // propsAdapter is lateinit, so this relies on onViewCreated having run with a non-null
        // context.
        propsAdapter.refreshItemWidth()
    }

    private fun showGiftDetail(props: Props) {
        if (activity == null) {
            return
        }
        // The gift id falls back to an empty string when gid is null.
        StatisticsUtil.recordEventWithLog("999275")
        RoomApiHelper.getLazyInstance().loadGiftExpireInfo(props.gid ?: "", MyGiftPropsDialog::class.java, { baseGiftExpireInfo: BaseGiftExpireInfo?, s: String? ->
            activity?.takeIf { !it.isFinishing }?.apply {
                // Success needs both code 200 and non-null data. Anything else, including a failed
                // request, shows the same toast.
                if (baseGiftExpireInfo?.code == 200 && baseGiftExpireInfo.data != null) {
                    MyGiftPropsDialog.createGiftPropsDialog(this, props, props.stocktype).show(baseGiftExpireInfo.data)
                } else {
                    ToastHelper.showToast("该礼物已全部过期")
                }
            }
        }, { code: Int?, s: String? ->
            activity?.takeIf { !it.isFinishing }?.apply {
                ToastHelper.showToast("该礼物已全部过期")
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val propsList: PropsList? = arguments?.getParcelable(ARG_PROP_LIST)
        // Arguments are copied only when nothing has been loaded yet, so props delivered through
        // updateProps before view creation take priority.
        propsList?.list?.takeIf { !it.isNullOrEmpty() && props.isEmpty() }?.apply {
            props.addAll(this)
        }
        context?.let { context ->
            requireView().findViewById<RecyclerView>(R.id.rv_my_prop)?.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            propsAdapter = PropsAdapter(context, props)
            requireView().findViewById<RecyclerView>(R.id.rv_my_prop)?.adapter = propsAdapter

            propsAdapter.itemClickListener = { props, position, type ->
                if (!CommonUtil.isQuickClick()) {
                    this@MyPropsChildFragment.context?.let { ctx ->
                        if (props.stocktype == 4 || props.stocktype == 11 || props.stocktype == 12) {
                            val propsDialog = MyPropsDialog.createDialog(ctx, props)
                            propsDialog.show()
                            propsDialog.onPropsStateChange = { }
                        } else if (props.stocktype == 13) {
                            if (type == TYPE_1) {
                                val topCardDialog = MyPropsTopCardDialog(ctx, props)
                                topCardDialog.show()
                                topCardDialog.userTopCardSucceed = { }
                            } else {
                                showGiftDetail(props)
                            }
                        } else if (props.is_has_info == 1) {
                            showGiftDetail(props)
                        }
                    }
                }
            }
        }
        // This is checked only once at view creation, so the empty state is not re-evaluated when
        // props arrive later.
        if (props.isEmpty()) {
            requireView().findViewById<StateView>(R.id.sv_state_view)?.showEmpty("暂无数据！")
        }
    }

    /**
     * Unlike updateProps, empty or null input leaves the current props unchanged. This also
     * requires the adapter to be initialized, so it must not be called before onViewCreated.
     */
    fun setProps(props: List<Props>?) {
        if (!props.isNullOrEmpty()) {
            this.props.clear()
            this.props.addAll(props)
            propsAdapter.notifyDataSetChanged()
        }
    }

    companion object {

        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        const val TYPE_5 = 5

        const val ARG_PROP_LIST = "prop_list"

        fun newInstance(propsList: PropsList): MyPropsChildFragment {
            val args = Bundle()
            // An empty or null list stores no arguments, and the child then starts with the
            // empty-state view.
            propsList.list?.takeIf { !it.isNullOrEmpty() }?.apply {
                args.putParcelable(ARG_PROP_LIST, propsList)
            }
            val fragment = MyPropsChildFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
