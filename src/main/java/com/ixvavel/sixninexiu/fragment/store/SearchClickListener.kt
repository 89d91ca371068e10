/*
 * Opens the beauty-number search screen and passes it the fragment's search field view. Taps are
 * ignored while the fragment has no activity.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.view.View
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.store.StoreBeautyNumberSearchActivity
import com.ixvavel.sixninexiu.view.shape.RoundTextView

internal class SearchClickListener(val fragment: BeautyNumberListFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.activity?.let {
            StoreBeautyNumberSearchActivity.start(it, fragment.requireView().findViewById<RoundTextView>(R.id.tv_search))
        }
    }
}
