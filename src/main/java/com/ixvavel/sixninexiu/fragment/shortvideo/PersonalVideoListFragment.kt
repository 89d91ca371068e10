/*
 * Shows the common personal video list layout and adds no behaviour; both lifecycle overrides only
 * call through to BaseFragment.
 */
package com.ixvavel.sixninexiu.fragment.shortvideo

import android.os.Bundle
import android.view.View
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.fragment.BaseFragment

class PersonalVideoListFragment : BaseFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun setLayoutId(): Int = R.layout.fragment_personal_video_list_common
}
