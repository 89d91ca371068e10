/*
 * Drives the room's blessing feature: a countdown with a send button, a sugar button, paired up
 * and down frame animations, and a barrage queue. Long-link confession messages enter through
 * handleConfession, which by type starts the frame animation, queues a barrage or shows the
 * countdown; outer code reaches the same paths through countDownTick, startUpCountDown and
 * toggleBlessingFromOuter. Views are looked up lazily from rootView on first need. Server calls go
 * through ZalvoTiaRequestApi with small callback objects holding this controller, and timed
 * follow-ups are posted on the shared SixNineClient handler. release drops the views and
 * references.
 */
package com.ixvavel.sixninexiu.common.util

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BarrageBean
import com.ixvavel.sixninexiu.bean.LongLinksConfessionBean
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi
import com.ixvavel.sixninexiu.view.CountDownTextView
import com.ixvavel.sixninexiu.view.FrameImageView
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe

class BlessingsController(context: Context?, rootView: View?, val roomInfo: RoomInfo?, callback: DanmakuManager?) : View.OnClickListener {

    var context: Context? = null
    var upFrameImage: FrameImageView? = null
    var downFrameImage: FrameImageView? = null
    var callback: DanmakuManager? = null
    var roomId:Int = 0;
    var romanticGroup: Group? = null
    var countDownText:CountDownTextView? = null
    var sendButton: ImageView? = null
    var sugarButton: ImageView? = null
    var rootView: View? = null
    /**
     * Holds a second, compared with the current Unix second in addBarrage; it starts at 0, so the
     * first queued barrage always schedules a send.
     */
    var deadline : Long = 0

    /**
     * Holds barrages waiting to be sent, appended in arrival order by addBarrage.
     */
    var barrages:ArrayList<BarrageBean> = ArrayList<BarrageBean>()

    init {
        this.context=context
        this.rootView=rootView
        this.callback=callback
        // Stays 0 when roomInfo or its rid is null; registerRoomListener, requestRomanticInfo and
        // the sugar click use this value, while the bless requests use roomInfo.rid directly.
        roomId = roomInfo?.rid?:0
    }

    /**
     * 对外指示开启倒计时事件
     */
    fun countDownTick(time: Long){
        showCountDown(time)
    }

    fun toggleBlessingFromOuter(status: Boolean){
        setBlessingEnabled(status)
    }

    fun startUpCountDown(time: Long){
        startFrameAnimation(time)
    }

    private fun registerRoomListener(){
        ZalvoTiaRequestApi.getInstance().getBarrageList(BarrageListener(this),roomId)
    }

    fun requestRomanticInfo(){
        ZalvoTiaRequestApi.getInstance().getWorShipInfo(WorShipInfoApplier(this),roomId)
    }

    private fun startFrameAnimation(time: Long){
        // Frame views are found once and cached; after release they stay null because rootView is
        // null too, so the calls below do nothing.
        if (upFrameImage == null) {
            upFrameImage = rootView?.findViewById<FrameImageView>(R.id.fiv_up)
        }
        if (downFrameImage == null) {
            downFrameImage = rootView?.findViewById<FrameImageView>(R.id.fiv_down)
        }
        upFrameImage?.startUpload()
        downFrameImage?.startDownload()
        scheduleDelayedStop(time)
    }

    private fun scheduleDelayedStop(time: Long){
        LogUtil2.d("Romantic", "time$time")
        // time is in seconds, so 5 posts the refresh 5000 ms later.
        SixNineClient.getInstance().handler.postDelayed(ViewRefreshRunnable(this), time * 1000)

    }

    fun stopFrameImages(){
        upFrameImage?.hide()
        downFrameImage?.hide()
    }

    private fun showCountDown(time: Long){
        // countDownText marks the first call: all four views are found and both click listeners
        // are set just once.
        if(countDownText == null){
            countDownText = rootView?.findViewById<CountDownTextView>(R.id.tvCountDown)
            sendButton = rootView?.findViewById<ImageView>(R.id.ivSendBlessings)
            romanticGroup = rootView?.findViewById<Group>(R.id.groupRomantic)
            sugarButton = rootView?.findViewById<ImageView>(R.id.ivSugar)
            sendButton?.setOnClickListener(this)
            sugarButton?.setOnClickListener(this)
        }

        // Above 10 seconds the countdown runs for time - 10: 25 shows a 15 s countdown with
        // sending enabled, and the group hides when the text is empty at its end. At 10 or less
        // the group hides at once, only the sugar button shows, and a hide task runs after time
        // seconds, e.g. 8 gives 8000 ms.
        if(time > 10){
            romanticGroup?.setVisibleOrGoneSafe(true)
            setBlessingEnabled(true)
            countDownText?.startCutDownEnd("s",time-10)
            countDownText?.timeOver = {
                if(countDownText?.text?.length == 0 && romanticGroup?.visibility == View.VISIBLE){
                    romanticGroup?.setVisibleOrGoneSafe(false)
                }
            }
            LogUtil2.d("Romantic", "大于10")

        }else{
            romanticGroup?.setVisibleOrGoneSafe(false)
            sugarButton?.setVisibleOrGoneSafe(true)
            LogUtil2.d("Romantic", "不大于10")
            SixNineClient.getInstance().handler.postDelayed(HideViewRunnable(this), time * 1000)
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ivSendBlessings->{
                LogUtil2.d("Romantic","？？？")
                roomInfo?.let {
                    ZalvoTiaRequestApi.getInstance().setBless(DataCallback(this),it.rid)
                }
            }

            R.id.ivSugar->{
                context?.let { ZalvoTiaRequestApi.getInstance().setWorShip(
                    WorShipMessageDisplayer(it), roomId) }
            }
        }
    }

    /**
     * Does nothing until showCountDown has looked up sendButton.
     */
    private fun setBlessingEnabled(enabled: Boolean) {
        sendButton?.let {
            it.setImageResource(
                if (enabled) R.drawable.send_blessings else R.drawable.wait_blessings
            )
            it.isEnabled = enabled
        }
    }

    fun release() {
        upFrameImage?.reset()
        upFrameImage = null
        downFrameImage?.reset()
        downFrameImage = null
        context = null
        rootView = null
        callback = null
        romanticGroup = null
        sendButton = null
        countDownText = null
        sugarButton = null
    }


    /**
     * Sends the same request as requestRomanticInfo but with roomInfo.rid; it is skipped when
     * roomInfo is null, and any thrown error is ignored.
     */
    fun requestRoomBlessing(){
        roomInfo?.let {
            try {
                ZalvoTiaRequestApi.getInstance().getWorShipInfo(WorShipInfoApplier(this), it.rid)
            } catch (e: Throwable) {

            }
        }
    }

    fun handleConfession(linksConfessionBean: LongLinksConfessionBean) {
        linksConfessionBean.msgbody?.let { message ->
            try {
                // Types other than 1, 2 and 3 are ignored, and any error while handling is
                // dropped; type 1 with a non-positive bg_circle_second does nothing.
                when (message.type) {
                    1 -> {
                        if (message.bg_circle_second > 0) {
                            startFrameAnimation(message.bg_circle_second)
                            LogUtil2.d(TAG, "bg_circle" + message.bg_circle_second)
                        }
                    }

                    2 -> {
                        LogUtil2.d(TAG,message.headimage)
                        LogUtil2.d(TAG,"Time:"+System.currentTimeMillis() / 1000)
                        addBarrage(message.barrage, message.headimage)
                    }

                    3 -> {
                        LogUtil2.d(TAG, "type3:" + message.over_second)
                        val overSecond = message.over_second
                        showCountDown(overSecond)
                    }
                }
            } catch (throwable: Throwable) {
            }
        }
    }

    fun toggleBlessing(flag: Boolean){
        // The barrage listener is registered before the bless request, on every call.
        registerRoomListener()
        roomInfo?.let { room ->
            try {
                ZalvoTiaRequestApi.getInstance().setBless(WorShipInfoCallback(this, flag), room.rid)
            } catch (error: Throwable) {

            }
        }
    }

    private fun addBarrage(barrageBean: String, headImageUrl: String?) {

        val nowSeconds = System.currentTimeMillis() / 1000  // Current time in seconds
        val barrage = BarrageBean("", headImageUrl ?: "", barrageBean)

        barrages.add(barrage)
        LogUtil2.d(TAG,"content:"+barrageBean)

        // E.g. with deadline 100, a barrage at second 101 posts a send task one second later,
        // while one at second 100 only waits in the list.
        if (nowSeconds > deadline) {
            SixNineClient.getInstance().handler.postDelayed(BarrageSendTask(this, nowSeconds), 1000)

        }
    }

    companion object {
        const val TAG = "Romantic"
    }
}
