/*
 * Forwards a tap on a friend row's message button to the adapter's clickListener with the captured
 * bean, or does nothing when no listener is set.
 */
package com.ixvavel.sixninexiu.adapter

import android.view.View
import com.ixvavel.sixninexiu.bean.NewYearCatClassifyUserBean
import kotlin.jvm.internal.Ref

class NewYearCatMessageClickListener(
    val adapter: NewYearCatFriendAdapter,
    val ref: Ref.ObjectRef<NewYearCatClassifyUserBean>
): View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.clickListener?.onMessageClick(ref.element)
    }
}
