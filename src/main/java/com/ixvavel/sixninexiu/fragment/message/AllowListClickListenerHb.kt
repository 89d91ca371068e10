/*
 * Opens the friend-list picker when a row of the voice privacy list is tapped. It only acts when
 * the row's `showType` is "allowPart" or "notAllowPart" and the owning `VoiceUserSetCallback` has
 * marked its fragment enabled. The picker receives the fragment's current allow and no-allow
 * lists.
 */
package com.ixvavel.sixninexiu.fragment.message

import android.os.Bundle
import android.text.TextUtils
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.adapter.VoicePrivateSetAdapter
import com.ixvavel.sixninexiu.fragment.friend.FriendListFragment

class AllowListClickListenerHb(private val owner: VoiceUserSetCallback) : VoicePrivateSetAdapter.OnItemClickListener {
    override fun onItemClick(id: Int, index: Int, showType: String) {
        if (TextUtils.equals(showType,"allowPart")||TextUtils.equals(showType,"notAllowPart")){
            // `enabled` is null until a response arrives and false after an error or a non-200
            // code. In both cases the tap is ignored.
            if (owner.fragment.enabled!=null&&owner.fragment.enabled!!){
                var bundle= Bundle().apply {
                    putString("showType",showType)
                    // Both lists are passed as they stand, so a picker opened before any response
                    // would receive whatever the lists held then.
                    putParcelableArrayList("allowList",owner.fragment.allowList)
                    putParcelableArrayList("noAllowList",owner.fragment.otherAllowList)
                }
                SubPageActivity.start(owner.fragment.activity,bundle,FriendListFragment::class.java)
            }
        }
    }
}
