/*
 * Shows the parent mode switch screen. Once the view exists, it sets the title, makes the status
 * bar white and hands the confirm button to TeenagersPassClickListener. On every onStart it reads
 * family_module from AppGlobals.currentUser and sets the button and title to the "close" wording
 * when the mode is on and the "open" wording otherwise. Because the labels are set on every start,
 * they update when the user comes back after changing the mode.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.StatusBarHelper

class ParentSafeFragment : BaseFragment() {


    var rootView9: View? = null

    override fun createContentView(inflater: LayoutInflater?): View? {
        // Inflating with a null parent means the root's XML layout params are not applied.
        rootView9 = inflater?.inflate(R.layout.fragment_parentsafe, null)
        return rootView9
    }

    private fun initState() {
        // Only family_module equal to 1 counts as on; a null user or any other value shows the
        // "off" text.
        if (AppGlobals.currentUser != null && AppGlobals.currentUser!!.family_module == 1) {
            requireView().findViewById<TextView>(R.id.parentsafe_btn_confrim)
                ?.run { text = "关闭家长模式" }
            requireView().findViewById<TextView>(R.id.parentsafe_tv_title)?.run { text = "家长模式已开启" }
        }else{
            requireView().findViewById<TextView>(R.id.parentsafe_btn_confrim).text = "打开家长模式"
            requireView().findViewById<TextView>(R.id.parentsafe_tv_title)?.run { text = "家长模式未开启" }
        }
    }

    private fun initViews() {
        requireView().findViewById<TextView>(R.id.title)?.also { it.text = "家长模式" }

        StatusBarHelper.setup(activity)
        StatusBarHelper.setColor(activity, resources.getColor(R.color.white))

        requireView().findViewById<TextView>(R.id.parentsafe_btn_confrim)
            .setOnClickListener(TeenagersPassClickListener(this))
    }

    override fun onStart() {
        super.onStart()
        initState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

    }


}
