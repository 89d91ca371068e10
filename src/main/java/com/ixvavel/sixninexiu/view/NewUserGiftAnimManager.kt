/*
 * Holds shared state for a new-user gift animation: room info, device eligibility and remaining
 * time taken from a gift bag response, and two SVGA animation entities. loadAnimations decodes
 * each missing entity from a locally cached file when one is found, and otherwise from a URL, then
 * stores the result through a callback. clearOrCheckAnims either releases both entities or reports
 * whether both are present, starting a load when either is missing.
 */
package com.ixvavel.sixninexiu.view

import com.ixvavel.sixninexiu.bean.NewUserGetGiftBagBean
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.SvgaCompleteCallback
import com.ixvavel.sixninexiu.common.util.SvgaResourceManager
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

object NewUserGiftAnimManager {

    const val STATE_IDLE = 0
    const val STATE_LOADING = 1
    const val STATE_READY = 2
    const val STATE_FAILED = 3

    /** 数据 */
    var giftStage: Int = 0
    var roomInfo: RoomInfo? = null
    var isEnabled = true

    /** SVGA 动画实体 */
    var niudanAnim: com.opensource.svgaplayer.SVGAVideoEntity? = null
    var yellowEggAnim: com.opensource.svgaplayer.SVGAVideoEntity? = null

    private var svgaParser: SVGAParser? = null

    /** 初始化解析器 */
    private fun initParser() {
        // The shared parser is fetched once and reused for every later load.
        if (svgaParser == null) {
            svgaParser = SVGAParser.shareParser()
        }
    }

    /**
     * 设置房间信息
     */
    fun updateRoomInfo(roomInfo: RoomInfo? = null) {
        this.roomInfo = roomInfo
    }

    /**
     * 设置设备有效性与剩余时间
     */
    fun applyGiftBag(bean: NewUserGetGiftBagBean) {
        // Enabled only when is_device is positive, so a missing data block or a value of 0 gives
        // false, while 1 gives true.
        isEnabled = (bean.data?.is_device ?: 0) > 0
        surplusTime = bean.data?.surplus_time ?: 0L
    }

    /**
     * 加载动画资源：anim_niudan / anim_yellow_egg
     */
    fun loadAnimations() {
        // Only a missing entity is loaded, and the field is set to whatever entity the callback
        // later delivers.
        if (niudanAnim == null) loadSvga("anim_niudan.svga") { niudanAnim = it }
        if (yellowEggAnim == null) loadSvga("anim_yellow_egg.svga") { yellowEggAnim = it }
    }

    fun clearOrCheckAnims(isClear: Boolean = false): Boolean {
        if (isClear) {
            niudanAnim?.clear()
            yellowEggAnim?.clear()
            niudanAnim = null
            yellowEggAnim = null
            return true
        }
        // Returns false while either entity is absent, even though this call starts loading it, so
        // a caller has to call again to get true.
        if(niudanAnim == null || yellowEggAnim == null) {
            loadAnimations()
            return false
        }
        return (niudanAnim != null && yellowEggAnim != null)
    }

    /** 内部通用加载方法：优先读取本地缓存文件，否则从网络加载 */
    private fun loadSvga(name: String,callback: ((SVGAVideoEntity?) -> Unit)? = null) {
        initParser()
        // The cache is looked up by base directory and file name, and a found stream is decoded
        // under that name; a null result falls through to downloading base URL plus name.
        SvgaResourceManager.getInstance().getOldBackSvgaFile(DomainConfigManager.getInstance().toResourceUrl("https://img.cdn.example/resource/mobile/activity/niudan/"), name)?.let {
            svgaParser?.decodeFromInputStream(it, name, SvgaCompleteCallback(callback = callback), true, null, name)
        } ?: kotlin.run {
            svgaParser?.decodeFromURL(URL(DomainConfigManager.getInstance().toResourceUrl("https://img.cdn.example/resource/mobile/activity/niudan/")+name), SvgaCompleteCallback(callback = callback))
        }
    }


    var isReceived:Boolean = false
    /** The last egg result shown, replayed after a payment the egg asked for. */
    var alreadySvg: com.ixvavel.sixninexiu.bean.NewUserNiuEggBean.DataBean? = null
    var surplusTime:Long = 0L
    var isAnimPlaying = false
    var isAnimPaused = false
    var animLevel = 0
    var animCount = 0
}
