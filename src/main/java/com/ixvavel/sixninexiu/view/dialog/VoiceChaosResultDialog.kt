/*
 * Centered, full-width dialog that shows a round result as a win, a loss or a draw. initView binds
 * the three layouts and their texts and images into nullable fields, and initEvents attaches a
 * close listener to okButton. show picks which layouts are visible and fills them. For a loss or a
 * draw it also posts a runnable to run after 2000 ms.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.setVisibleOrGone

class VoiceChaosResultDialog(val mContext : Context) : BaseDialog(mContext) {
    private var voiceChaosResult : TextView ?= null
    private var voiceChaosResultIv : ImageView ?= null
    private var okButton : ImageView ?= null
    private var failedTitle : TextView ?= null
    private var failedContentTv : TextView ?= null
    private var backIv : ImageView ?= null
    private var winTitle : TextView ?= null
    private var titleLayout:ConstraintLayout ?= null
    private var contentLayout:ConstraintLayout ?= null
    private var failedLayout:ConstraintLayout ?= null
    /**
     * okButton is set only in initView, so without that earlier call no listener is attached.
     */
    override fun initEvents() {
        super.initEvents()
        okButton?.setOnClickListener(VoiceChaosCloseListener(this))
    }
    override fun initView() {
        super.initView()
        // This id is taken from com.ixvavel.xjj.R, not the module's own R.
        titleLayout = findViewById(com.ixvavel.xjj.R.id.title_layout)
        contentLayout = findViewById(R.id.contentLayout)
        failedLayout = findViewById(R.id.failedLayout)
        winTitle = findViewById(R.id.winTitle)
        backIv = findViewById(R.id.backIv)
        voiceChaosResult = findViewById(R.id.voiceChaosResult)
        voiceChaosResultIv = findViewById(R.id.voiceChaosResultIv)
        okButton = findViewById(R.id.okButton)
        failedTitle = findViewById(R.id.failedTitle)
        failedContentTv = findViewById(R.id.failedContentTv)
    }
    /**
     * isResult "1" is a win, "2" is a loss, and any other string is treated as a draw. A "3" with
     * total 0 is shown as a loss. For example, ("3", 5) takes the draw branch while ("3", 0) takes
     * the loss branch.
     */
    fun show(count: Int, name : String, url : String,isResult: String,total: Int) {
        super.show()
        var result = isResult
        if (TextUtils.equals("3",result) && total == 0){//平局且total为0时按失败结果显示
            result = "2"
        }
        when(result){
            "1" ->{
                titleLayout.setVisibleOrGone(true)
                contentLayout.setVisibleOrGone(true)
                failedLayout.setVisibleOrGone(false)
                winTitle.setVisibleOrGone(true)
                winTitle?.text = "宝箱领取成功"
                backIv?.setImageResource(R.drawable.bg_voice_chaos_result)
                // For count 5 and name "gem" this reads "[5个gem]".
                voiceChaosResult?.text = "[$count" + "个" + name + "]"
                // The icon is loaded from url without disk caching. No delayed runnable is posted
                // in this branch, so only the okButton listener remains attached.
                ImageLoader.loadUrlNoDiskCache(mContext, url, voiceChaosResultIv)
            }
            "2" ->{
                failedLayout.setVisibleOrGone(true)
                contentLayout.setVisibleOrGone(false)
                titleLayout.setVisibleOrGone(false)
                winTitle.setVisibleOrGone(false)
                failedTitle?.text = "非常抱歉 本局PK失败"
                failedContentTv?.text = "再接再厉"
                backIv?.setImageResource(R.drawable.bg_voice_chaos_failed_result)
                // The loss branch posts DismissTask, while the draw branch below posts
                // VoiceChaosDismissRunnable. Both wait 2000 ms.
                failedLayout?.postDelayed(DismissTask(this),2000)
            }
            else ->{
                failedLayout.setVisibleOrGone(true)
                contentLayout.setVisibleOrGone(false)
                titleLayout.setVisibleOrGone(false)
                winTitle.setVisibleOrGone(false)
                failedTitle?.text = "本局PK赛平局"
                failedContentTv?.text = "继续加油"
                backIv?.setImageResource(R.drawable.bg_voice_chaos_failed_result)
                failedLayout?.postDelayed(VoiceChaosDismissRunnable(this),2000)
            }
        }
    }
    override fun setDialogWith(): Float {
        return 1.0f
    }
    override fun getContentView(): Int {
        return R.layout.dialog_voice_chaos
    }
    override fun isCenter(): Boolean {
        return true
    }
    override fun setOnKeyDown(): Boolean {
        return true
    }
}
