/*
 * A popup that shows a title and body text below an anchor view, plus a toggle row whose state
 * `warn` is loaded from and saved back to ConfigPrefs. The `warn` field picks the toggle icon,
 * lets the delayed dismissRunnable close the popup, and decides whether dismissing updates the
 * stored daily read state. showAnnouncement fills the texts, can schedule an auto-dismiss after
 * 2000 ms on `handler`, and shows the popup only when an anchor is given.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.ConfigPrefs
import com.ixvavel.sixninexiu.common.util.Logger
import com.ixvavel.sixninexiu.common.util.DateTimeUtils

class AnnouncementPopWindow(context: Context) : PopupWindow(context) {
    /**
     * The no-argument Handler is bound to the Looper of the thread that builds the popup, so
     * dismissRunnable runs on that thread.
     */
    @JvmField internal var handler: Handler =  Handler()
    /**
     * The layout is inflated with no parent, so the popup's own WRAP_CONTENT sizes set in init
     * decide its size.
     */
    @SuppressLint("InflateParams")
    var rootView: View =  LayoutInflater.from(context).inflate(R.layout.layout_announcement_pop, null, false)

    private var titleView : TextView ? = null
    private var infoView : TextView ? = null
    private var warnIconView : ImageView? = null
    private var warn : Boolean = false
  init {
      titleView = rootView.findViewById<TextView>(com.ixvavel.xjj.R.id.tvTitle)
      infoView = rootView.findViewById<TextView>(com.ixvavel.xjj.R.id.tvInfo)
     val llWarm = rootView.findViewById<LinearLayout>(R.id.llWarm)
      warnIconView = rootView.findViewById<ImageView>(R.id.ivWarm)
      // The toggle starts from the saved preference, so the icon matches the last stored choice
      // before the first show.
      warn = ConfigPrefs.getInstance().isVoiceRoomAnnounceWarn
      updateWarnIcon(warn)
      llWarm.setOnClickListener {
          if(warn) {
              warn = false
          } else {
              warn = true
          }
          // Each click flips the flag, saves it at once, then redraws the icon.
          ConfigPrefs.getInstance().isVoiceRoomAnnounceWarn = warn
          updateWarnIcon(warn)
      }
      setContentView(rootView)
      width = ViewGroup.LayoutParams.WRAP_CONTENT
      height = ViewGroup.LayoutParams.WRAP_CONTENT
      isFocusable = true
      // A fully transparent background; with isFocusable set, outside touches and the back key can
      // dismiss the popup.
      setBackgroundDrawable(ColorDrawable(0x0000))
      setOnDismissListener {
          if(warn) {
              // resetDailyState runs first, because on a new day it writes hasRead false; setting
              // true afterwards leaves the flag true for today.
              resetDailyState()
              ConfigPrefs.getInstance().setVoiceRoomAnnounceHasRead(true)
          }
      }
  }
    private fun updateWarnIcon(v:Boolean) {
        Logger.log("AnnouncementPopWindow : ", "warn : $v")
        if(v) {
            warnIconView?.setImageResource(R.drawable.ic_announce_confirm)
        } else {
            warnIconView?.setImageResource(R.drawable.ic_announce_cancel)
        }
    }
    /**
     * Reads the field `warn` when it runs, not the flag passed to showAnnouncement, so turning the
     * toggle off within the delay keeps the popup open; isShowing skips a popup already closed.
     */
    @JvmField internal val dismissRunnable : Runnable = Runnable {
        if(warn) {
            if(this.isShowing) {
                this.dismiss()
            }
        }
    }
    companion object {

        /**
         * Swaps 3 with 5 and 4 with 6 and passes every other value through, e.g. 3 gives 5, 5
         * gives 3, 7 gives 7.
         */
        fun mapStatusCode(status : Int) : Int {
            return when (status) {
                3 -> 5
                4 -> 6
                5 -> 3
                6 -> 4
                else -> status
            }
        }

        fun resetDailyState() {
            val dateClick = ConfigPrefs.getInstance().voiceRoomAnnounceDateClicked
            val today = DateTimeUtils.formatDate(System.currentTimeMillis())

            // 如果跨天了，重置点击状态
            if (TextUtils.isEmpty(dateClick) || dateClick != today) {
                // An empty stored date counts as a new day, so the read flag is cleared and today
                // is saved.
                ConfigPrefs.getInstance().setVoiceRoomAnnounceHasRead(false)
                ConfigPrefs.getInstance().voiceRoomAnnounceDateClicked = today
            }
        }
    }
    /**
     * Removing the pending runnable before posting restarts the 2000 ms timer on repeated calls
     * instead of stacking dismissals; with a null anchor the texts are set but nothing is shown.
     */
    fun showAnnouncement(v:TextView?, title:String?, info: String?, warn : Boolean) {
        titleView?.text = title
        infoView?.text = info
        if(warn) {
            handler.removeCallbacks(dismissRunnable)
            handler.postDelayed(dismissRunnable, 2000)
        }
        if (v != null) {
            this.showAsDropDown(v)
        }
    }
}
