/*
 * Shows a ranking screen. The title configuration is loaded and parsed in `initViews`, and a
 * `RankingLabelFragment` is mounted for each entry whose type is "rank". The top button opens a
 * `PopupDimmer` at the current selection index. Picking a type updates the button label and
 * forwards `mSelectPosition` together with that type to the fragment.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.google.gson.Gson
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.DynamicTitleBean
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.fragment.RankingLabelFragment
import com.ixvavel.sixninexiu.view.popwindow.PopupDimmer
import kotlinx.android.synthetic.main.activity_person_rank.*

class PersonRankActivity : BaseActivity() {

    private var fragment: RankingLabelFragment? = null

    private var dynamicTitleBean: DynamicTitleBean? = null

    // Selection index that `PopupDimmer.show` and `setRankTitle` both receive. It starts at 2 and
    // changes only through `selectedRank`, never through a popup pick.
    internal var mSelectPosition = 2

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PersonRankActivity::class.java))
        }
    }

    override fun initEvents() {
        super.initEvents()
        fl_rank_top_btn.setOnClickListener {
            var dimmer = PopupDimmer()
            dimmer.setActivity(this)
            dimmer.show(tv_rank_top_btn, mSelectPosition)
            dimmer.setOnTypeClickListener(object : PopupDimmer.OnTypeClickListener {
                override fun onClickType(type: Int, text: String?) {
                   refresh(type,text)
                }
            })
        }
        left_btn.setOnClickListener { finish() }
    }

    override fun initViews() {
        super.initViews()
        getTitleBean()
        val size = dynamicTitleBean?.data?.size
        // A null size means the bean or its data list is null. In that case no fragment is added,
        // and `refresh` later finds no fragment to update.
        if (size != null) {
            if (size > 0) {
                dynamicTitleBean?.data?.forEach {
                    // Every matching entry adds its own fragment to `rankContainer`, but the field
                    // keeps only the last one. So with two "rank" entries, `refresh` reaches only
                    // the second.
                    if (TextUtils.equals(it.type, "rank")) {
                        fragment = RankingLabelFragment.newInstance(it)
                        fragment?.let {
                            supportFragmentManager.beginTransaction().add(R.id.rankContainer, it).commit()
                        }
                    }
                }

            }
        }
    }

    fun refresh(type: Int, text: String?) {
        tv_rank_top_btn?.text = text
        fragment?.setRankTitle(mSelectPosition, type)
    }

    fun selectedRank(position: Int, currentTab: String?) {
        mSelectPosition = position
        tv_rank_top_btn?.text = currentTab
    }


    private fun getTitleBean() {
        var dynamicTitle = AppConfig.getInstance().dynamicTitle
        // The stored configuration wins. Only a null or empty value falls back to the bundled raw
        // JSON resource.
        if (TextUtils.isEmpty(dynamicTitle)) {
            val openRawResource = resources.openRawResource(R.raw.dynamic_title)
            dynamicTitle = AppUtils.readStreamToString(openRawResource)
        }
        dynamicTitleBean = Gson().fromJson<DynamicTitleBean>(dynamicTitle, DynamicTitleBean::class.java)
    }

    override fun setContentView() {
        setContentView(R.layout.activity_person_rank)
    }
}
