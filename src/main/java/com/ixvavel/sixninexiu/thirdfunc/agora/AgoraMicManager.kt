/*
 * Wraps one Agora RtcEngine for a live-broadcast mic link: initEngine creates the engine lazily,
 * joinChannel or joinRoom sets up audio, video and role before joining, and leaveChannel,
 * mandatoryDownMic and destroy take it back down. Becoming a broadcaster through setClientRole
 * with no callback converts a drawable into YUV and starts a Timer that runs FramePushTask every
 * 200 ms. Switching to audience, or destroying, stops that timer. Engine results go either to a
 * RoleCallback or to voiceListener, which gets numbered error codes. The RGB-to-YUV helpers share
 * the yuvWidth/yuvHeight fields, and the companion object hands out one shared, lazily created
 * instance.
 */
package com.ixvavel.sixninexiu.thirdfunc.agora

import com.ixvavel.sixninexiu.AppGlobals
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLSurfaceView
import android.os.Handler
import android.util.TypedValue

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.thirdfunc.AgoraStatusListener

import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.live.LiveTranscoding
import io.agora.rtc.models.ChannelMediaOptions
import io.agora.rtc.video.VideoEncoderConfiguration

import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.util.Timer
import java.util.TimerTask

class AgoraMicManager {
    var rtcEngine: RtcEngine? = null
    var context: Context? = null
    var glSurfaceView: GLSurfaceView? = null
    /**
     * A cancelled Timer cannot schedule again, so startPushTimer replaces this object each time
     * rather than reusing it.
     */
    var timer: Timer = Timer()
    var timerTask: TimerTask? = null
    /**
     * Filled by pushVideo with the YUV bytes of the background drawable; FramePushTask receives
     * this manager and can read it from there.
     */
    var pushFrame: ByteArray? = null
    var yuvData: ByteArray? = null
    val tag = "AgoraMicManager"
    var handler: Handler = Handler()
    /**
     * Built with a reference to this manager, so engine callbacks can reach its fields and
     * listeners.
     */
    var eventHandler: IRtcEngineEventHandler = RtcEventHandler(this@AgoraMicManager)

    /**
     * Reset to 0 by stopPush.
     */
    var status: Int = 0
    /**
     * Set only by saveYuvFromFile, to the size of the subsampled bitmap.
     */
    var width: Int = 0
    var height: Int = 0
    /**
     * Written by yuvFromBitmap and bitmapToYuv, so they hold the size of whichever frame was
     * converted last.
     */
    var yuvWidth: Int = 0
    var yuvHeight: Int = 0
    /**
     * Guards leaveChannel against leaving twice; joinChannel sets it back to false.
     */
    var leftChannel: Boolean = false
        private set
    @JvmField
    internal var timestamp: Long = 0


    @JvmField
    internal var voiceListener: AgoraStatusListener? = null
    @JvmField
    internal var listener: VideoSizeListener? = null
    fun setListenerInstance(listener: VideoSizeListener) {
        this.listener = listener
    }



    /**
     * Built on first read and then reused; the setter is private, so the instance stays the same
     * one.
     */
    var liveTranscoding: LiveTranscoding? = null
        get() {
            if (field == null) {
                field = LiveTranscoding()

                field?.width = 16
                field?.height = 16
                field?.videoBitrate = 1
                field?.audioChannels = 1
                field?.videoFramerate = 5
                field?.audioBitrate = 48
                field?.videoFramerate = 15
            }
            return field
        }
        private set

    /**
     * Places the user at the origin at 16x16, the same size as the liveTranscoding canvas, so the
     * user fills the whole output.
     */
    fun createTranscodingUser(uid: Int): LiveTranscoding.TranscodingUser? {
        val user = LiveTranscoding.TranscodingUser()
        user.uid = uid
        user.alpha = 1.0f
        user.zOrder = 0
        user.audioChannel = 0
        user.x = 0
        user.y = 0
        user.width = 16
        user.height = 16
        return user
    }

    fun setVoiceListener(onUserVoiceListener: AgoraStatusListener) {
        this.voiceListener = onUserVoiceListener
    }

    /**
     * Falls back to the application context when none was set, and creates the engine only once.
     * If creation throws, rtcEngine stays null and voiceListener gets error 1.
     */
    fun initEngine() {
        if (context == null)
            context = ZalvoTiaApplication.appContext

        LogUtil2.i(tag, "init  ")
        try {
            if (rtcEngine == null) {
                rtcEngine = RtcEngine.create(context?.applicationContext, "YOUR_AGORA_APP_ID", eventHandler)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil2.i(tag, "Agora init fail " + e.message)
            voiceListener?.onError(1)

        }
    }

    /**
     * Unlike joinChannel, this does not create the engine first; with rtcEngine null every safe
     * call here does nothing and status logs as null.
     */
    fun joinRoom(rid: String) {
        LogUtil2.i(tag, "joinRoom  rid =  $rid")

        rtcEngine?.setDefaultAudioRoutetoSpeakerphone(true)
        rtcEngine?.setEnableSpeakerphone(true)
        rtcEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
        rtcEngine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        rtcEngine?.enableVideo()
        rtcEngine?.setVideoEncoderConfiguration(VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE))
        // The external video source is enabled before startPreview, so outgoing video comes from
        // pushed frames rather than the camera.
        rtcEngine?.setExternalVideoSource(true, true, true)
        rtcEngine?.startPreview()

        if (AppGlobals.currentUser != null) {
            val anchorId: Long = AppGlobals.currentUser?.uid!!
        }
        val options = ChannelMediaOptions()
        options.autoSubscribeAudio = true
        options.autoSubscribeVideo = true
        // With no current user the uid passed is 0, and a long uid is cut to its low 32 bits by
        // toInt.
        val status = rtcEngine?.joinChannel("", rid, "", (AppGlobals.currentUser?.uid ?: 0L).toInt(), options)

        LogUtil2.i(tag, "joinRoom  status =  $status")

    }

    fun joinChannel(rid: String, bo: Boolean) {
        LogUtil2.d(tag, "joinChannel   rid  = $rid    bo   = $bo")

        // Creates the engine on demand; the second null check returns quietly when initEngine
        // failed, since that failure was already reported as error 1.
        if (rtcEngine == null)
            initEngine()
        if (rtcEngine == null)
            return
        rtcEngine?.setDefaultAudioRoutetoSpeakerphone(true)
        rtcEngine?.setEnableSpeakerphone(true)
        rtcEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
        rtcEngine?.setAudioProfile(Constants.AUDIO_PROFILE_DEFAULT, Constants.AUDIO_SCENARIO_GAME_STREAMING)
        // Runs before the join, so with bo true the background frame push can start before the
        // channel is entered.
        setClientRole(bo)
        rtcEngine?.enableVideo()

        val configuration = VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE)
        rtcEngine?.setVideoEncoderConfiguration(configuration)

        rtcEngine?.setExternalVideoSource(true, true, true)
        rtcEngine?.startPreview()
        // With no user, the current time in milliseconds stands in as uid; toInt keeps only its
        // low 32 bits.
        val uid = if (AppGlobals.currentUser != null) AppGlobals.currentUser!!.uid else System.currentTimeMillis()
        // Asks the engine for speaker volume reports every 300 ms; they arrive through
        // eventHandler.
        rtcEngine!!.enableAudioVolumeIndication(300, 3, true)

        rtcEngine!!.setParameters("{\"che.audio.specify.codec\":\"OPUSFB\"}");
        rtcEngine!!.setParameters("{\"che.audio.bitrate.force\":64000}");
        val status = rtcEngine!!.joinChannel("", rid, "agron", uid.toInt())
        leftChannel = false
        // A negative return from joinChannel means the join request failed at once and is reported
        // as error 2; later failures arrive through eventHandler instead.
        if (status < 0)
            voiceListener?.onError(2)

    }


    fun leaveChannel() {
        LogUtil2.d(tag, "leaveChannel   ")
        if (rtcEngine != null && !leftChannel) {
            rtcEngine?.leaveChannel()
            leftChannel = true
        }
        // Runs even when nothing was left, so listeners are cleared on every call.
        voiceListener?.onCleared()
    }


    /**
     * Forces the audience role before leaving, so no local stream is published while the leave
     * completes.
     */
    fun mandatoryDownMic() {
        if (rtcEngine == null) return
        LogUtil2.d(tag, "mandatoryDownMic   ")
        rtcEngine?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
        rtcEngine?.leaveChannel()
    }


    fun pushVideo() {
        try {
            LogUtil2.i(tag, "pushVideo  ")
            val bitmap = loadBitmap(context, R.drawable.iv_user_connect_mic_bg)
            pushFrame = bitmapToYuv(bitmap)
            startPushTimer(200)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Cancels both the timer and the task, so no further frames are pushed until startPushTimer
     * builds a new Timer.
     */
    fun stopPush() {
        LogUtil2.i(tag, "-stopPush-------")
        status = 0
        timer.cancel()
        timerTask?.cancel()
        timerTask = null
    }

    fun setVolume(volume: Int) {
        rtcEngine ?: return
        LogUtil2.d(tag, "setVolume   volume = $volume")
        rtcEngine?.adjustPlaybackSignalVolume(volume)
    }

    /**
     * The order matters: role, preview and channel go first while rtcEngine is still set, because
     * nulling it afterwards turns every later safe call into nothing.
     */
    fun destroy() {
        rtcEngine?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
        val i = rtcEngine?.stopPreview()
        val status = rtcEngine?.leaveChannel()
        LogUtil2.i(tag, "destroy  status = $status  stop = $i")
        stopPush()
        rtcEngine = null
        voiceListener = null
        context = null

        // EngineDestroyTask.INSTANCE runs on a new thread, after the fields are cleared, so that
        // work stays off the caller's thread.
        Thread(EngineDestroyTask.INSTANCE).start()

    }

    /**
     * A callback receives the raw engine result; without one, only a negative result is reported,
     * as error 4.
     */
    fun muteLocalAudio(mute: Boolean, callback: RoleCallback?) {
        rtcEngine ?: return
        val i = rtcEngine!!.muteLocalAudioStream(mute)
        LogUtil2.d(tag, "destroy   setMuteLocalAudioStream = $i")
        if (callback != null) {
            callback.onMuteResult(i)
        } else {
            if (i < 0) {
                voiceListener?.onError(4)
            }
        }
    }

    fun setClientRole(bo: Boolean) {
        applyClientRole(bo, null)
    }

    fun applyClientRole(bo: Boolean, callback: RoleCallback?) {
        LogUtil2.i("AgoraManager", "setClientRole: bo======$bo")
        if (bo) setClientRoleBroadcaster(callback)
        else setClientRoleAudience(callback)
    }

    /**
     * Raises the recording volume to 300 before switching. With a callback, only the callback
     * hears the result and no frame push starts. Without one, a result of 0 starts pushVideo and a
     * negative result is error 3.
     */
    private fun setClientRoleBroadcaster(callback: RoleCallback?) {
        rtcEngine ?: return
        rtcEngine?.adjustRecordingSignalVolume(300)
        val ceClientRole = rtcEngine!!.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        LogUtil2.d(tag, "setClientRoleBroadcaster   i = $ceClientRole")
        if (callback != null)
            callback.onRoleResult(ceClientRole)
        else {
            voiceListener?.onStatusChanged(ceClientRole)
            if (ceClientRole == 0) {
                pushVideo()
            } else if (ceClientRole < 0) {
                voiceListener?.onError(3)
            }
        }
    }


    /**
     * onRoleChanged and stopPush run whatever the result, so the frame push ends even when the
     * role change fails.
     */
    private fun setClientRoleAudience(callback: RoleCallback?) {
        rtcEngine ?: return
        val ceClientRole = rtcEngine!!.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
        voiceListener?.onRoleChanged(ceClientRole)
        stopPush()
        LogUtil2.d(tag, "setClientRoleAudience   i = $ceClientRole")
        if (callback != null)
            callback.onRoleResult(ceClientRole)
        else if (ceClientRole < 0) {
            voiceListener?.onError(3)
        }
    }


    fun setAudienceRole(callback: RoleCallback?) {
        rtcEngine ?: return
        val ceClientRole = rtcEngine?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
        LogUtil2.d(tag, "setClientRoleAudienceNew   i = $ceClientRole")

    }

    /**
     * The output holds width*height Y bytes plus a quarter of that for each chroma plane; a 4x2
     * bitmap gives 8+2+2 = 12 bytes.
     */
    fun yuvFromBitmap(bitmap: Bitmap): ByteArray? {
        yuvWidth = bitmap.width
        yuvHeight = bitmap.height

        val argb = IntArray(yuvWidth * yuvHeight)

        bitmap.getPixels(argb, 0, yuvWidth, 0, 0, yuvWidth, yuvHeight)

        val data = ByteArray(yuvWidth * yuvHeight * 3 / 2)

        argbToI420(data, argb, yuvWidth, yuvHeight)
        return data
    }


    /**
     * inSampleSize 4 decodes at a quarter of each side, so a 1280x720 file becomes 320x180 and
     * yields 320*180*3/2 = 86400 bytes. The bytes are also written to a new .yuv file named by the
     * current time, in the same folder. A file that cannot be decoded gives a null bitmap, and the
     * exception that follows is caught, so the method returns null.
     */
    fun saveYuvFromFile(path: String?): ByteArray? {

        try {
            val op = BitmapFactory.Options()
            op.inSampleSize = 4
            val bmp = BitmapFactory.decodeFile(path, op)

            width = bmp.width
            height = bmp.height

            LogUtil2.i(tag, "wid: " + bmp.width + " height: " + bmp.height)
            val rgba = IntArray(bmp.width * bmp.height)
            bmp.getPixels(rgba, 0, bmp.width, 0, 0, bmp.width, bmp.height)
            val yuv = ByteArray(bmp.width * bmp.height * 3 / 2)
            argbToI420(yuv, rgba, bmp.width, bmp.height)

            FileOutputStream(File(path).parent + "/" + System.currentTimeMillis() + ".yuv").use { out ->
                out.write(yuv)
            }
            return yuv
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * The raw resource is opened only to fill value with the resource's density. Decoding at that
     * density with inScaled false keeps the bitmap at its stored pixel size rather than scaling it
     * to the screen.
     */
    fun loadBitmap(context: Context?, resourceId: Int): Bitmap {
        val options = BitmapFactory.Options()
        val value = TypedValue()
        this.context?.resources?.openRawResource(resourceId, value)?.close()
        options.inTargetDensity = value.density
        options.inScaled = false
        return BitmapFactory.decodeResource(context?.resources, resourceId, options)
    }

    /**
     * to YUV
     * @param bitmap
     */
    fun bitmapToYuv(bitmap: Bitmap): ByteArray? {
        yuvWidth = bitmap.width
        yuvHeight = bitmap.height
        val rgb = IntArray(yuvWidth * yuvHeight)
        bitmap.getPixels(rgb, 0, yuvWidth, 0, 0, yuvWidth, yuvHeight)
        LogUtil2.i("AgoraUserMicManager", "bmp2Yuv  yuvWidth  = $yuvWidth yuvHeight = $yuvHeight")
        return pixelsToYuv(rgb, yuvWidth, yuvHeight)
    }

    // Y plane followed by interleaved U/V pairs, one pair per 2x2 block
    fun pixelsToYuv(pixels: IntArray, width: Int, height: Int): ByteArray {
        // Each of the four pixels in a 2x2 block writes the same U/V slot, so the last one, at an
        // odd row and odd column, decides the stored chroma.
        val yuv = ByteArray(width * height * 3 / 2)
        val frameSize = width * height
        var y: Int = 0
        var u: Int = 0
        var v: Int = 0

        var i = 0  // 行
        while (i < height) {
            var j = 0 // 列
            while (j < width) {
                var index = i * width + j  // 对应的在一维数组的像素坐标
                try {
                    val color = pixels[index] and 0xffffff
                    val R = color shr 16 and 0xff
                    val G = color shr 8 and 0xff
                    val B = color and 0xff

                    // For white (255,255,255): Y = (56100+128) shr 8 + 16 = 219+16 = 235, and U
                    // and V come to 0 shr 8 + 128 = 128. For black, Y = 128 shr 8 + 16 = 16.
                    y = ((66 * R + 129 * G + 25 * B + 128) shr 8) + 16
                    u = ((-38 * R - 74 * G + 112 * B + 128) shr 8) + 128
                    v = ((112 * R - 94 * G - 18 * B + 128) shr 8) + 128

                    y = if (y < 16) 16 else if (y > 255) 255 else y
                    u = if (u < 0) 0 else if (u > 255) 255 else u
                    v = if (v < 0) 0 else if (v > 255) 255 else v

                    yuv[index++] = y.toByte()
                    // Moves the index to the chroma pair for this pixel. With width 4, row 3 and
                    // column 3: 1*4 + 16 + 2 = 22, so bytes 22 and 23 get U and V.
                    index = (i shr 1) * width + frameSize + (j and 1.inv())
                    yuv[index + 0] = u.toByte()
                    yuv[index + 1] = v.toByte()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return yuv
                }

                j++
            }
            i++
        }
        return yuv
    }

    /**
     * Writes three separate planes into the caller's array: Y at 0, U from size, and V from
     * size*5/4. The array must hold at least width*height*3/2 bytes; if it is too short, the
     * exception is caught and the array stays partly written.
     */
    fun argbToI420(i420: ByteArray, argb: IntArray, width: Int, height: Int) {
        try {
            val size = width.times(height)
            var y_index = 0 // Y start index
            var u_index = size // U start index
            var v_index = size * 5 / 4 // V start index
            var a: Int
            var R: Int
            var G: Int
            var B: Int
            var Y: Int
            var U: Int
            var V: Int
            var index = 0
            for (j in 0 until height) {
                for (i in 0 until width) {
                    // Kotlin infix calls group left to right, so this masks first and then shifts,
                    // as the R, G and B lines below also do.
                    a = argb[index] and -0x1000000 shr 24 // a is not used obviously
                    R = argb[index] and 0xff0000 shr 16
                    G = argb[index] and 0xff00 shr 8
                    B = argb[index] and 0xff shr 0

                    // well known RGB to YUV algorithm
                    Y = (66 * R + 129 * G + 25 * B + 128 shr 8) + 16
                    U = (-38 * R - 74 * G + 112 * B + 128 shr 8) + 128
                    V = (112 * R - 94 * G - 18 * B + 128 shr 8) + 128

                    // Y
                    i420[y_index++] = (if (Y < 0) 0 else if (Y > 255) 255 else Y).toByte()
                    // U and V planes, sampled every other pixel and every other row
                    if (j % 2 == 0 && i % 2 == 0) {
                        i420[u_index++] = (if (U < 0) 0 else if (U > 255) 255 else U).toByte()
                        i420[v_index++] = (if (V < 0) 0 else if (V > 255) 255 else V).toByte()
                    }
                    index++
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the Y plane and then the two quarter-size chroma planes, in place, into a new array
     * of the same length. Input shorter than width*height*3/2 throws out of bounds.
     */
    fun setYuvDataFromRgb(data: ByteArray, width: Int, height: Int): ByteArray? {
        val result = ByteArray(data.size)
        val frameSize = width * height
        // Each wrapped buffer starts at its plane's offset and is limited to that plane's length,
        // so put writes only within that plane.
        val y = ByteBuffer.wrap(result, 0, frameSize)
        val u = ByteBuffer.wrap(result, frameSize, frameSize / 4)
        val v = ByteBuffer.wrap(result, frameSize + frameSize / 4, frameSize / 4)
        y.put(data, 0, frameSize)
        var i = 0
        while (i < frameSize / 4) {
            u.put(data[frameSize + i])
            v.put(data[frameSize + frameSize / 4 + i])
            i++
        }
        return result
    }


    /**
     * stopPush runs first, so only one push timer is ever live. The task starts at once and then
     * repeats every ms milliseconds, on the timer's own thread.
     */
    fun startPushTimer(ms: Long) {
        stopPush()
        timerTask = FramePushTask(this)
        timer = Timer()
        timer.schedule(timerTask, 0, ms)
    }


    companion object {

        /**
         * Created on first read; only get reads it, and get is synchronized, so just one instance
         * is made.
         */
        private var instance: AgoraMicManager? = null
            get() {
                if (field == null) {
                    field = AgoraMicManager()
                }
                return field
            }

        @Synchronized
        fun get(): AgoraMicManager {
            return instance!!
        }

        /**
         * Java callers see this as getInstance1; it returns the same object as get.
         */
        @JvmName("getInstance1")
        fun getInstance(): AgoraMicManager {
            return get()
        }


    }
}
