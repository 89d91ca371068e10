/*
 * Does the same job as `AllowListClickListenerHb`, but reads its fragment through a
 * `VoiceConfigCallback` owner. Taps on "allowPart" or "notAllowPart" rows open
 * `FriendListFragment` in `SubPageActivity`, passing the row's `showType` and both lists. Nothing
 * happens until the fragment's `enabled` flag is true.
 */
package com.ixvavel.sixninexiu.fragment.message

import android.os.Bundle
import android.text.TextUtils
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.adapter.VoicePrivateSetAdapter
import com.ixvavel.sixninexiu.fragment.friend.FriendListFragment

class AllowListClickListenerKb(private val owner: VoiceConfigCallback) : VoicePrivateSetAdapter.OnItemClickListener{
    override fun onItemClick(id: Int, index: Int, showType: String) {
        if (TextUtils.equals(showType,"allowPart")||TextUtils.equals(showType,"notAllowPart")){
            // The explicit null check is needed because `enabled` is a nullable Boolean. Null
            // means no response has been handled yet.
            if (owner.fragment.enabled!=null&&owner.fragment.enabled!!){
                var bundle= Bundle().apply {
                    putString("showType",showType)
                    putParcelableArrayList("allowList",owner.fragment.allowList)
                    putParcelableArrayList("noAllowList",owner.fragment.otherAllowList)
                }
                SubPageActivity.start(owner.fragment.activity,bundle,FriendListFragment::class.java)
            }
        }
    }
}
