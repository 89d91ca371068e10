/*
 * Drives a contest overlay in a live room. init stores the activity, rid, root view and contest
 * type, then requests rank info for rid; SummerUnionContestResultHandler receives the result.
 * handleContestBean turns a bean into UI: a countdown for a non-zero gold_master_time and, at the
 * "final" stage, an update of dragLayout unless is_die is 1. showContestView opens a centered
 * popup and sets it up according to the content view's id, wiring shared click and dismiss
 * listeners. releaseViews dismisses both popups and drops the SVGA references. init does not
 * assign dragLayout, so it must be set before updateDragLayout runs.
 */
package com.ixvavel.sixninexiu.common.util

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftInfo
import com.ixvavel.sixninexiu.bean.SummerUnionContestLiveBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.view.CountDownTextView
import com.ixvavel.sixninexiu.view.PopupWindowHelper
import com.ixvavel.sixninexiu.view.SummerGuildTimerView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser

class SummerUnionContestManager {
    lateinit var activity: Activity
    lateinit var mRoot: View
    lateinit var dragLayout: SummerGuildTimerView
    var rid: String? = null
    var dialog: PopupWindowHelper? = null
    var contestBean: SummerUnionContestLiveBean? = null
    var svgaImageView: SVGAImageView? = null
    var svgaParser: SVGAParser? = null
    var newBloodDialog: PopupWindowHelper? = null
    var giftListener: OnGiftListener? = null
    var callback: ContestCallback? = null
    /**
     * Holds 2 until init overwrites it.
     */
    var contestType: Int = 2

    /**
     * newBloodDialog can point to the same popup as dialog (see the new-blood branch of
     * showContestView); both are dismissed and cleared.
     */
    fun releaseViews() {
        dialog?.dismiss()
        dialog = null
        svgaImageView = null
        svgaParser = null
        newBloodDialog?.dismiss()
        newBloodDialog = null
    }

    fun requestFamilyRank() {
        val client = SixNineClient.getInstance()
        val params = NSRequestParams()
        params.put("rid", rid)
        client.getAsync("https://www.liveapp.example/activity/activity_2021FamilyWar/getFamilyRankInfo", params, SummerUnionContestResultHandler(this))
    }

    fun handleContestBean(bean: SummerUnionContestLiveBean?) {
        if (bean == null) return
        if (bean.gold_master_time != null) {
            // A value of 0 shows no countdown; any other value becomes the countdown's start
            // value.
            if (bean.gold_master_time?.toInt() != 0) showCountDown(bean.gold_master_time!!.toInt())
        }
        if (TextUtils.equals("final", bean.stage)) {
            // With is_die equal to 1, dragLayout is left untouched in the final stage, even though
            // the countdown above may already be showing.
            if (bean.is_die == 1) return
            updateDragLayout(bean)
        }
    }

    fun showCountDown(i: Int) {
        ViewUtils.setVisible(mRoot.findViewById<View>(R.id.include_summer_union_contest_count_down))
        val view = mRoot.findViewById<CountDownTextView>(R.id.tv_summer_contest_count_down)
        view.startCutDown("", "s", i.toLong(), formatter = { it -> it.toString() })
        // When the count ends, the whole included countdown block is hidden.
        view.timeOver = {
            ViewUtils.setGone(mRoot.findViewById<View>(R.id.include_summer_union_contest_count_down))
        }
    }


    fun init(activity: Activity, rid: String, rootView: View, contestType: Int) {
        this.activity = activity
        this.rid = rid
        this.mRoot = rootView
        this.contestType = contestType
        requestFamilyRank()
    }


    /**
     * The parser is fetched again from shareParser on every call. The finish callback attaches
     * only if svgaImageView is set, and showContestView sets it right before calling this.
     */
    private fun loadSvga(s: String) {
        svgaParser = SVGAParser.shareParser()
        svgaParser?.decodeFromAssets(s, SvgaPlayCallback(this), null)
        svgaImageView?.callback = SvgaFinishCallback(this)
    }

    /**
     * A single instance is shared by every popup button wired in showContestView.
     */
    val clickListener = SummerUnionPopupClickListener(this)


    /**
     * Needs dragLayout to be assigned first; reading an unset lateinit throws.
     */
    fun updateDragLayout(bean: SummerUnionContestLiveBean?) {
        if (dragLayout.visibility != View.VISIBLE) {
            ViewUtils.setVisible(dragLayout)
        }
        dragLayout.update(bean)
    }

    fun showContestView(view: View, parentView: View) {
        // dialog always refers to the most recently shown popup.
        dialog = PopupWindowHelper(view)
        dialog?.showAtGravity(parentView, Gravity.CENTER, 0, 0)


        // The branch is chosen by the content view's own id; any other id just shows the popup
        // with no extra setup.
        when (view.id) {

            R.id.cons_summer_union_gold_master -> {
                view.findViewById<ImageView>(R.id.img_open_privilege_cancel).setOnClickListener(clickListener)
                view.findViewById<ImageView>(R.id.img_open_privilege_commit).setOnClickListener(clickListener)
            }

            R.id.cons_summer_union_gold_master_win_the_prize -> {
                ToastUtils2.showToast("三秒后自动关闭")
                val client = SixNineClient.getInstance()
                // Posts PkRefreshRunnable on the client's handler to run 3000 ms later.
                client.handler.postDelayed(PkRefreshRunnable(this), 3000)

                dialog?.setOnDismissListener(SummerUnionDismissListener(this))
            }


            R.id.cons_summer_union_new_blood -> {
                view.findViewById<ImageView>(R.id.img_summer_union_new_blood_accept).setOnClickListener(clickListener)
                view.findViewById<ImageView>(R.id.img_summer_union_new_blood_give).setOnClickListener(clickListener)

                // Kept separately so this popup can still be dismissed after dialog moves on to a
                // later one.
                newBloodDialog = dialog

                dialog?.setOnDismissListener(PopupDismissListener(this))
            }

            R.id.img_summer_union_treasure_chest -> {
                svgaImageView = view.findViewById<SVGAImageView>(R.id.svga_summer_union_treasure_chest)
                loadSvga("summer_union_contest_treasure_chest.svga")
            }

        }


    }

    companion object {
        const val TAG = "SummerUnionContestManger"
        private var instance: SummerUnionContestManager? = null


        /**
         * Synchronized so concurrent first calls create only one instance. Nothing here clears it,
         * so it keeps its activity and view references.
         */
        @Synchronized
        fun getOrCreateInstance(): SummerUnionContestManager {
            if (null == instance) {
                instance = SummerUnionContestManager()
            }
            return instance!!
        }
    }


    interface ContestCallback {
        fun onContestFinished()
    }

    interface OnGiftListener {
        fun onGiftSelected(giftInfo: GiftInfo)
    }

}
