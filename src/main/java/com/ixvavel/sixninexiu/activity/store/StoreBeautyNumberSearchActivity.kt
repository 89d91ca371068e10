/*
 * Runs a store search screen for special account numbers. Each edit in the search box sends a
 * query through StoreHelper.searchAccount. Results are flattened into numberList, which the
 * three-column grid adapter reads directly. latestQuery lets late responses for older text be
 * dropped, and clearing the box empties the grid. Tapping a result opens a buy dialog for that
 * number.
 */
package com.ixvavel.sixninexiu.activity.store

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.BaseActivity
import com.ixvavel.sixninexiu.adapter.dressup.BeautyNumberAdapter
import com.ixvavel.sixninexiu.bean.Account
import com.ixvavel.sixninexiu.common.httphelp.StoreHelper
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.fragment.store.StoreBuyDialog
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.ixvavel.sixninexiu.view.StateView

class StoreBeautyNumberSearchActivity : BaseActivity() {
    companion object {
        /**
         * On API 21 and above, transView is paired with the transition name "search_beauty_number"
         * for a shared-element animation; on older versions transView is ignored and a plain start
         * is used.
         */
        fun start(context: Activity, transView:View) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val bundle = ActivityOptions.makeSceneTransitionAnimation(context,transView,"search_beauty_number").toBundle()
                context.startActivity(Intent(context, StoreBeautyNumberSearchActivity::class.java), bundle)
            }else{
                context.startActivity(Intent(context, StoreBeautyNumberSearchActivity::class.java))
            }
        }
    }
    private lateinit var beautyNumberAdapter: BeautyNumberAdapter
    /**
     * This same list instance is handed to the adapter, so results must be changed in place and
     * followed by a notify call; assigning a new list would leave the adapter showing the old one.
     */
    private var numberList = ArrayList<Account>()
    /**
     * Holds the text of the most recent query, or empty when the box was cleared; each search
     * callback compares its own query against it.
     */
    private var latestQuery = ""
    override fun setContentView() {
        setContentView(R.layout.activity_store_beauty_number_search)
    }

    override fun initViews() {
        findViewById<TextView>(R.id.title).text = "商城"

        /*搜索结果列表*/
        findViewById<RecyclerView>(R.id.rv_search_result).layoutManager = GridLayoutManager(this,3,RecyclerView.VERTICAL,false)
        beautyNumberAdapter = BeautyNumberAdapter(this,true,numberList)
        findViewById<RecyclerView>(R.id.rv_search_result).adapter = beautyNumberAdapter
        // The position argument is unused; only the tapped number is passed to the dialog.
        beautyNumberAdapter.clickListener = { number, position ->
            val dialog = StoreBuyDialog.createBeautyNumberDialog(this,number)
            dialog.show()
        }
    }

    override fun initEvents() {
        super.initEvents()

        /*返回按钮点击事件*/
        findViewById<RippleImageButton>(R.id.left_btn).setOnClickListener {
            // finishAfterTransition plays the shared-element transition in reverse when one was
            // used at launch.
            finishAfterTransition()
        }

        /*取消按钮点击事件*/
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            finishAfterTransition()
        }

        /*搜索框监听*/
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (s.isNotEmpty()) {
                        searchBeautyNumber(s.toString())
                    } else {
                        // Resetting to empty makes any response still pending for earlier text
                        // fail the check in searchBeautyNumber, because every sent query was
                        // non-empty.
                        latestQuery = ""
                        // The adapter is only notified when there was something to clear.
                        if (numberList.isNotEmpty()) {
                            numberList.clear()
                            beautyNumberAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }


    /*搜索靓号*/
    private fun searchBeautyNumber(number:String) {
        // This must be set before the request. If "8" is typed and then "88", a late response for
        // "8" sees latestQuery "88" and is discarded.
        latestQuery = number
        StoreHelper.searchAccount(number, {
            if (number != latestQuery) return@searchAccount
            // For an empty result the empty-state view is shown, and numberList is left as it was.
            if (it.isEmpty()) {
                findViewById<StateView>(R.id.sv_state_view)?.showEmptyView("喔哦，很遗憾!\n暂时没有相关靓号出售，建议您\n选购其他靓号")
            } else {
                findViewById<StateView>(R.id.sv_state_view)?.showContent()
                numberList.clear()
                // The result's entries each hold a list of accounts; these are appended in
                // iteration order, so grouped results become one flat grid.
                it.forEach {
                    numberList.addAll(it.value)
                }
                beautyNumberAdapter.notifyDataSetChanged()
            }
        }, {_,msg ->
            ToastUtils.showToast(msg)
        })
    }
}
