/*
 * Opens a share dialog for the displayed dynamic and hands the action picked in it back to
 * DynamicDetailFragment.handleDynamicAction, along with the context and dynamic captured at click
 * time.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.view.DynamicShareDialog

/**
 * Listener for the share button in DynamicDetailFragment.
 * Uses CommonUtil.isQuickClick() to guard against rapid successive clicks.
 */
internal class DynamicShareClickListener(private val fragment: DynamicDetailFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (CommonUtil.isQuickClick()) {
            return
        }

        // The dialog appears only when the context, the dynamic and its author info all exist.
        // Otherwise the click does nothing.
        fragment.getContext()?.let { context ->
            fragment.dynamic?.let { dynamic ->
                dynamic.info?.let { info ->
                    val dialog = DynamicShareDialog(context, info.uid, { type: String ->
                        fragment.handleDynamicAction(context, dynamic, type)
                    })
                    dialog.show()
                }
            }
        }
    }
}
