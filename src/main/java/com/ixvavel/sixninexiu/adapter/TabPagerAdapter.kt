/*
 * Pages a fixed list of fragments under tab titles. The page count comes from titles, two by
 * default, so mFragments must hold at least as many fragments as there are titles.
 */
package com.ixvavel.sixninexiu.adapter

import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class TabPagerAdapter(fm: FragmentManager, private val mFragments: List<Fragment>) :
    FragmentStatePagerAdapter(fm) {

    private var titles = arrayOf("徽章", "头像框")

    /**
     * Replacing the titles changes getCount. The pager only sees the change after
     * notifyDataSetChanged is called.
     */
    fun setTitles(titles: Array<String>) {
        this.titles = titles
    }

    override fun getCount(): Int {
        return titles.size

    }

    override fun getItem(position: Int): Fragment {
        return mFragments.get(position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

}
