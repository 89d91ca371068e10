/*
 * Broadcast fragment that only inflates the ns_live_newmore_layout view without attaching it to
 * the container; onDestroyView adds nothing beyond the base class.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvavel.sixninexiu.R

class NewMoreFragment: BaseSimpleBroadcastFragment() {
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(R.layout.ns_live_newmore_layout, group, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
