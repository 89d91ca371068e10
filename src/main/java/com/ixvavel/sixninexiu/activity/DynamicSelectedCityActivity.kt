/*
 * Opens a city picker in a frame that is resized to a fixed share of the screen. initViews places
 * the picker fragment into that frame under FRAGMENT_TAG, and the companion's startActivity is the
 * entry point.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.fragment.CityPickerFragment

class DynamicSelectedCityActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_dynamic_selected_city)
    }

    override fun initViews() {
        super.initViews()

        // Full screen width, 81.6% of the screen height
        findViewById<FrameLayout>(R.id.frameLayoutDynamic).post{
            // The resize runs inside post, so it happens after the frame is attached and its
            // layoutParams exist. For example, a 1080×2000 screen gives a frame of 1080×1632.
            val view= findViewById<FrameLayout>(R.id.frameLayoutDynamic)
            val attributes= view.layoutParams
            val displayMetrics= resources.displayMetrics
            attributes.width=displayMetrics.widthPixels
            attributes.height=(displayMetrics.heightPixels*0.816).toInt()
            view.layoutParams=attributes
        }

        val fragment = CityPickerFragment()

        // replace swaps out any fragment already in the frame, so only one picker is shown there.
        supportFragmentManager.beginTransaction()
            .replace(com.ixvavel.xjj.R.id.frameLayoutDynamic,fragment, FRAGMENT_TAG)
            .commit()
    }

    companion object {
        /**
         * Tag under which the picker fragment is added, so it can be found again through the
         * fragment manager.
         */
        const val FRAGMENT_TAG="dynamic_selected_city"

        fun startActivity(context: Context){
            val starter = Intent(context, DynamicSelectedCityActivity::class.java)

            context.startActivity(starter)
        }
    }
}
