/*
 * Opens sub-pages by starting SubPageActivity or TranslucentSubPageActivity, naming the fragment
 * class to show in the "CLASSFRAMENT" extra and putting any arguments under "bundle". The methods
 * share no state, so they can be called in any order. When the context is null, no activity is
 * started.
 */
package com.ixvavel.sixninexiu.common.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity
import com.ixvavel.sixninexiu.bean.FamilyHallInfo
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.fragment.AttentionCardFragment
import com.ixvavel.sixninexiu.fragment.FamilyDetailFragment
import com.ixvavel.sixninexiu.fragment.LiveStartFragment
import com.ixvavel.sixninexiu.fragment.RankFragment
import com.ixvavel.sixninexiu.fragment.SearchFragment
import com.ixvavel.sixninexiu.fragment.WatchHistoryFragment
import org.jetbrains.anko.startActivity

object ActivityLauncher {
    /** The object under the lower-case name the Java callers use. */
    @JvmField
    val instance = this

    /**
     * Replaces whatever sits in container id with a new AttentionCardFragment. commit() only
     * schedules the change, and it throws if called after the activity has saved its state.
     */
    fun replaceFragment(context: FragmentActivity, id: Int) {
        val transaction = context.supportFragmentManager.beginTransaction()
        transaction.replace(id, AttentionCardFragment.newInstance())
        transaction.commit()
    }

    fun openWatchHistory(context: Context?) {
        // Anko's startActivity turns each pair into an extra, and a Class goes in as a
        // Serializable value. The statistics event is recorded after the start call.
        context?.startActivity<SubPageActivity>(*arrayOf("CLASSFRAMENT" to WatchHistoryFragment::class.java))
        StatisticsUtil.recordEventWithLog("91116")
    }

    fun openSearch(context: Context?) {
        context?.startActivity<SubPageActivity>(*arrayOf("CLASSFRAMENT" to SearchFragment::class.java))
        StatisticsUtil.recordEventWithLog("91100")
    }

    fun openRank(context: Context?) {
        context?.startActivity<SubPageActivity>(*arrayOf("CLASSFRAMENT" to RankFragment::class.java))
    }

    /**
     * A null info returns before any intent is built. Otherwise the arguments travel in a nested
     * Bundle under "bundle", with the keys myFamily and familyHallInfo.
     */
    fun openFamilyHall(context:Context?, myFamily:Boolean, info: FamilyHallInfo?) {
        if(info == null) return
        val intent = Intent(context, SubPageActivity::class.java)
        intent.putExtra("CLASSFRAMENT", FamilyDetailFragment::class.java)
        val bundle = Bundle()
        bundle.putBoolean("myFamily", myFamily)
        bundle.putSerializable("familyHallInfo", info)
        intent.putExtra("bundle", bundle)
        context?.startActivity(intent)
    }

    /**
     * pos reaches LiveStartFragment as the second half of the Pair, next to playLiveTypeKey.
     */
    fun openTranslucentPage(context: Context?, pos : Int) {
        // Kotlin Pair is Serializable, so the "bundle" extra carries the playLiveTypeKey key together
        // with pos, not a Bundle.
        context?.startActivity<TranslucentSubPageActivity>(*arrayOf(
            Pair<String, Any>("CLASSFRAMENT", LiveStartFragment::class.java),
            Pair<String, Any>("bundle", Pair(LiveStartFragment.playLiveTypeKey, pos))
        ))
    }

}
