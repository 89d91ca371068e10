/*
 * On click, shows the hot fragment's new-user dialog and starts its animation when the dialog
 * exists, then hides the newUserMainView in the fragment's view.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.NewUser100YiMainView

internal class NewUserButtonClickListener(private val fragment: HomeHotFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.newUserDialog?.show()
        fragment.newUserDialog?.startAnimaton()
        val newUserMainView = fragment.requireView().findViewById<NewUser100YiMainView>(R.id.newUserMainView)
        newUserMainView.visibility = View.GONE
    }
}
