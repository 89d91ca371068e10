/*
 * Shows an incoming greeting as a top-aligned activity styled as a dialog. launch puts the
 * greeting JSON into the intent. initDatas parses that JSON into a BeSayHiBean and shows its
 * nickname. initViews wires the tap handlers, schedules an automatic close and starts the SVGA
 * animation.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.content.Intent
import android.view.Gravity

import com.google.gson.Gson
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.BaseActivity
import com.ixvavel.sixninexiu.bean.BeSayHiBean
import com.opensource.svgaplayer.SVGAParser
import kotlinx.android.synthetic.main.dialog_be_say_hi.*

class BeSayHiDialog : BaseActivity() {
    /**
     * 打招呼数据json
     */
    var sayHiJson: String? = null

    /**
     * 打招呼数据
     */
    var sayHiData: BeSayHiBean? = null

    /**
     * 开始播放svga
     */
    private fun startSvga() {
        val svgaCallback = BeSayHiSvgaCallback(this)
        // Decoding the bundled asset is asynchronous, and the decoded animation is delivered to
        // BeSayHiSvgaCallback, which holds this activity.
        SVGAParser.shareParser().decodeFromAssets("be_say_hi.svga", svgaCallback, null)
    }

    override fun initDatas() {
        super.initDatas()
        sayHiJson = intent.getStringExtra("sayHiJson")
        try {
            // A parse failure is caught below, so sayHiData keeps its previous value and the
            // nickname label is left as it was.
            sayHiData = Gson().fromJson(sayHiJson, BeSayHiBean::class.java)
            nameView.text = sayHiData?.nickname
        } catch (e: Exception) {
        }
    }

    override fun setContentView() {
        setContentView(R.layout.dialog_be_say_hi)
    }

    override fun initViews() {
        window?.setGravity(Gravity.TOP)
        contentView.setOnClickListener(BeSayHiClickListener(this))
        bgView.setOnClickListener(BeSayHiBgClickListener())
        //10秒之后回调
        close?.postDelayed(BeSayHiFinishRunnable(this), 10000L)
        close.setOnClickListener(BeSayHiDismissListener(this))
        reply.setOnClickListener(BeSayHiChatClickListener(this))
        startSvga()
    }

    companion object {
        /**
         * 打招呼
         */
        fun launch(context: Context, sayHiJson: String?) {
            val lIntent = Intent(context, BeSayHiDialog::class.java)
            lIntent.putExtra("sayHiJson", sayHiJson)
            context.startActivity(lIntent)
        }
    }
}
