/*
 * On each page selection it stores the wrapped page index in the VipPrivilegeFragment, sets the
 * owned-privileges label, refills the owner's privilegeIcons list with that page's icons, and
 * refreshes the icon adapter's selected position.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.ixvavel.sixninexiu.R

class PrivilegePageChangeListener(private val owner: VipPrivilegeFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Returns when the fragment's view is gone.
        if (owner.view?.findViewById<TextView>(R.id.have_privilege) == null) return
        owner.privilegeIcons.clear()
        // Wraps the position with a modulo, so position 7 with 3 privileges gives page 1;
        // privileges must not be empty.
        owner.currentPage = position % owner.privileges.size
        owner.requireView().findViewById<TextView>(R.id.have_privilege).setText("拥有特权" + (owner.privileges.get(owner.currentPage).show_num ?: 0) + "/" + owner.privileges.get(owner.currentPage).icon_list?.size.toString())
        owner.privileges.get(owner.currentPage).icon_list?.let {
            owner.privilegeIcons.addAll(it)

        }
        owner.privilegeIconAdapter?.selectedPosition = owner.privileges.get(owner.currentPage).show_num ?: 0
        owner.privilegeIconAdapter?.notifyDataSetChanged()
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
