/*
 * Routes a click by the fragment's realLoveInfo, which must be non-null: recordStatus "1" shows
 * the quit dialog; otherwise an opencount of 10 or more shows the max-count dialog, else the pay
 * dialog.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View

class LoveClickListener(
        private val realLoveFragment: RealLoveFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (realLoveFragment.realLoveInfo!!.recordStatus == "1") {//开通了
            realLoveFragment.showQuitDialog()
        } else {
            //开通次数已达上限
            if (realLoveFragment.realLoveInfo!!.userData.opencount >= 10) {
                realLoveFragment.showMaxCountDialog()
            } else {
                realLoveFragment.showPayDialog()
            }
        }

    }
}
