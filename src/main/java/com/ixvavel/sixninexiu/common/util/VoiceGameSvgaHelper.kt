/*
 * Keeps decoded SVGA animations for voice-room games in process-wide nullable fields, so each is
 * decoded once and reused until released. Each load method first gets the shared parser and skips
 * any field that already holds an entity. Otherwise it decodes the file: bundled files come from
 * assets, and remote files come from a stream returned by SvgaResourceManager, or straight from
 * the URL when no stream comes back. Decoded entities reach the fields only through
 * SvgaCompleteCallback lambdas, so a field stays null until its decode finishes. releaseAll clears
 * every entity and resets the fields, after which the next load call decodes again.
 */
package com.ixvavel.sixninexiu.common.util

import android.os.Handler
import android.os.Looper
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.MalformedURLException
import java.net.URL
import kotlin.concurrent.thread

/**
 * 语音房SVGA资源统一管理类
 */
object VoiceGameSvgaHelper {

    const val logTag = "VoiceGameSvgHelper : "

    /**
     * Created lazily by ensureSvgaParser, which every load method calls before decoding;
     * releaseAll leaves it in place.
     */
    private var svgaParser : SVGAParser? = null

    // ===================================================================
    // PK对战 Svga
    // ===================================================================
    var pkBgStart: SVGAVideoEntity? = null
    var pkCutStart: SVGAVideoEntity? = null
    var pkDisappear: SVGAVideoEntity? = null

    // ===================================================================
    // 萌动心心 Svga
    // ===================================================================
    var loveBg: SVGAVideoEntity? = null
    var loveCutDown: SVGAVideoEntity? = null
    var loveDisappear: SVGAVideoEntity? = null

    // ===================================================================
    // 大乱斗 Svga
    // ===================================================================
    var chaosStart: SVGAVideoEntity? = null
    var openBox: SVGAVideoEntity? = null
    var oneVsOneStart: SVGAVideoEntity? = null

    // ===================================================================
    // 额外Svga（1v1/3v3动画）
    // ===================================================================
    var oneVsOneExtra: SVGAVideoEntity? = null
    var threeVsThreeStart: SVGAVideoEntity? = null

    // ===================================================================
    // 生命周期管理
    // ===================================================================

    /** 释放所有Svga资源 */
    fun releaseAll() {
        // Each line clears the entity before dropping the reference, then nulls the field so the
        // matching load method's null check lets it decode again.
        pkBgStart?.clear(); pkBgStart = null
        pkCutStart?.clear(); pkCutStart = null
        pkDisappear?.clear(); pkDisappear = null
        loveBg?.clear(); loveBg = null
        loveCutDown?.clear(); loveCutDown = null
        loveDisappear?.clear(); loveDisappear = null
        // The chaos and extra groups are released through helpers, and starEffect, declared
        // further down, is released last.
        releaseChaosSvgas()
        releaseExtraSvgas()
        starEffect?.clear(); starEffect = null
    }

    /** 释放大乱斗相关Svga */
    private fun releaseChaosSvgas() {
        chaosStart?.clear(); chaosStart = null
        openBox?.clear(); openBox = null
        oneVsOneStart?.clear(); oneVsOneStart = null
    }

    /** 释放额外Svga（1v1/3v3） */
    private fun releaseExtraSvgas() {
        oneVsOneExtra?.clear(); oneVsOneExtra = null
        threeVsThreeStart?.clear(); threeVsThreeStart = null
    }

    /**
     * Reuses SVGAParser's shared instance instead of building a parser per call; it is reached
     * from worker threads as well as from the caller's thread.
     */
    private fun ensureSvgaParser(){
        if (svgaParser == null){
            svgaParser = SVGAParser.shareParser()
        }
    }

    // ===================================================================
    // 懒加载方法 — 各游戏需要时调用，只加载一次
    // ===================================================================

    /** 加载大乱斗开始倒计时 Svga */
    fun playChaosStartAnim() {
        // Runs on a new worker thread, so the stream lookup and decode start off the caller's
        // thread and the method returns before chaosStart is set.
        thread {
            ensureSvgaParser()
            if (chaosStart == null) {
                // Returns a stream for the file under the resource base, or null, in which case
                // the same base plus file name is decoded directly from the URL.
                val assetsStream = SvgaResourceManager.getInstance().getOrDownloadFile(
                    DomainConfigManager.getInstance().toResourceUrl("https://img.media.example/resource/mobile/pkFile/"),
                    "voice_chaos_start.svga"
                )
                if (assetsStream == null) {
                    // 降级走网络加载
                    svgaParser?.decodeFromURL(
                        URL(DomainConfigManager.getInstance().toResourceUrl("https://img.media.example/resource/mobile/pkFile/") + "voice_chaos_start.svga"),
                        SvgaCompleteCallback("语音大乱斗开始倒计时") { svga ->
                            chaosStart = svga
                        }
                    )
                } else {
                    // The file name doubles as the parser's cache key, and the trailing true tells
                    // the parser to close the stream once decoding is done.
                    svgaParser?.decodeFromInputStream(
                        assetsStream,
                        "voice_chaos_start.svga",
                        SvgaCompleteCallback("语音大乱斗开始倒计时") { svga ->
                            chaosStart = svga
                        },
                        true
                    )
                }
            }
        }
    }

    /** 懒加载 - 大乱斗开宝箱动效 SVGA */
    fun playOpenBoxAnim() {
        thread {
            ensureSvgaParser()
            if (openBox == null) {
                // Bundled asset, so no stream lookup happens; the entity lands in openBox only
                // when the callback fires.
                svgaParser?.decodeFromAssets("dld_openbox3.svga", SvgaCompleteCallback("语音大乱斗开宝箱") { svga ->
                    openBox = svga
                })
            }
        }
    }

    /**
     * Loads the team PK set and then the love set on one worker thread, since those two methods
     * start no thread of their own.
     */
    fun loadAllSvgas() {

        thread {
            loadTeamPkSvgs()
            loadLoveSvgs()
        }
    }

    /** 加载心心SVGA */
    fun loadLoveSvgs() {
        // Runs on whatever thread calls it; through loadAllSvgas that is a worker thread.
        ensureSvgaParser()
        LogUtil2.log("VoiceGameSvgHelper : ", "initLoveSvg")
        // The three decodes are checked independently, so any field still null is retried on the
        // next call while loaded ones are skipped.
        if (loveBg == null) {
            svgaParser?.decodeFromAssets("voice_love_bg.svga", SvgaCompleteCallback("心动背景") { svga ->
                loveBg = svga
            })
        }
        if (loveCutDown == null) {
            svgaParser?.decodeFromAssets("voice_love_cut_down.svga", SvgaCompleteCallback("心动倒计时") { svga ->
                loveCutDown = svga
            })
        }
        if (loveDisappear == null) {
            svgaParser?.decodeFromAssets("voice_love_disappear.svga", SvgaCompleteCallback("心动消失") { svga ->
                loveDisappear = svga
            })
        }
    }

    /** 加载团战pkSvga */
    fun loadTeamPkSvgs() {
        ensureSvgaParser()
        LogUtil2.log("VoiceGameSvgHelper : ", "initTeamPkSvg")
        if (pkBgStart == null) {
            // Only the background goes through the resource manager; the countdown and disappear
            // animations below are decoded from assets.
            val fromAssets = SvgaResourceManager.getInstance().getOrDownloadFile(DomainConfigManager.getInstance().toResourceUrl("https://img.media.example/resource/mobile/pkFile/"), "voice_pk_bg_start.svga")
            if (fromAssets == null){
                svgaParser?.decodeFromURL(URL(DomainConfigManager.getInstance().toResourceUrl("https://img.media.example/resource/mobile/pkFile/") + "voice_pk_bg_start.svga"), SvgaCompleteCallback("团战背景") { svga ->
                    pkBgStart = svga
                })
            }else{
                svgaParser?.decodeFromInputStream(fromAssets, "voice_pk_bg_start.svga",
                    SvgaCompleteCallback("团战背景") { svga ->
                        pkBgStart = svga
                    },
                    true)
            }
        }
        if (pkCutStart == null) {
            svgaParser?.decodeFromAssets("voice_pk_cut_start.svga", SvgaCompleteCallback("团战倒计时") { svga ->
                pkCutStart = svga
            })
        }
        if (pkDisappear == null) {
            svgaParser?.decodeFromAssets("voice_pk_dispappear.svga", SvgaCompleteCallback("团战消失") { svga ->
                pkDisappear = svga
            })
        }
    }

    /** 懒加载 - 3v3 开始动画SVGA */
    fun play3v3StartAnim() {
        // Same stream-or-URL path as playChaosStartAnim, with the result stored in
        // threeVsThreeStart.
        thread {
            ensureSvgaParser()
            if (threeVsThreeStart == null){
                val assetsStream = SvgaResourceManager.getInstance().getOrDownloadFile(
                    DomainConfigManager.getInstance().toResourceUrl("https://img.media.example/resource/mobile/pkFile/"),
                    "3v3_about_to_start.svga"
                )
                if (assetsStream == null){
                    svgaParser?.decodeFromURL(
                        URL(DomainConfigManager.getInstance().toResourceUrl("https://img.media.example/resource/mobile/pkFile/") + "3v3_about_to_start.svga"),
                        SvgaCompleteCallback("视频房3v3pk开始动画") { svga ->
                            threeVsThreeStart = svga
                        }
                    )
                }else{
                    svgaParser?.decodeFromInputStream(assetsStream,"3v3_about_to_start.svga", SvgaCompleteCallback("视频房3v3pk开始动画") { svga ->
                        threeVsThreeStart = svga
                    },true)
                }
            }
        }
    }

    /** 懒加载 - 1v1 开始动画SVGA */
    fun play1v1StartAnim() {
        // Stores its result in oneVsOneExtra, a different field from oneVsOneStart.
        thread {
            ensureSvgaParser()
            if (oneVsOneExtra == null){
                val assetsStream = SvgaResourceManager.getInstance().getOrDownloadFile(
                    DomainConfigManager.getInstance().toResourceUrl("https://img.media.example/resource/mobile/pkFile/"),
                    "1v1_about_to_start.svga"
                )
                if (assetsStream == null){
                    svgaParser?.decodeFromURL(
                        URL(DomainConfigManager.getInstance().toResourceUrl("https://img.media.example/resource/mobile/pkFile/") + "1v1_about_to_start.svga"),
                        SvgaCompleteCallback("视频房pk开始动画") { svga ->
                            oneVsOneExtra = svga
                        }
                    )
                }else{
                    svgaParser?.decodeFromInputStream(assetsStream,"1v1_about_to_start.svga",SvgaCompleteCallback("视频房pk开始动画") { svga ->
                        oneVsOneExtra = svga
                    },true)
                }
            }
        }
    }

    /**
     * Set by the decode callbacks in playStarEffect and cleared by releaseAll.
     */
    var starEffect: SVGAVideoEntity? = null
    /** 懒加载 - 年度pk开始动画SVGA */
    fun playStarEffect(onSvgaDownloadFinish: ((SVGAVideoEntity?) -> Unit)? = null) {
        thread {
            ensureSvgaParser()
            // Reading the field once into a local means the posted lambda keeps the entity even if
            // releaseAll nulls starEffect before the post runs.
            val cached = starEffect
            if (cached != null) {
                // A cached entity is delivered on the main thread; a fresh decode instead reports
                // from inside SvgaCompleteCallback.
                Handler(Looper.getMainLooper()).post { onSvgaDownloadFinish?.invoke(cached) }
                return@thread
            }
            if (starEffect == null){
                val assetsStream = SvgaResourceManager.getInstance().getOrDownloadFile(
                    DomainConfigManager.getInstance().toResourceUrl("https://img.media.example/public/activity/2021/yearRace/effect/"),
                    "star.svga"
                )
                if (assetsStream == null){
                    // A malformed URL reports null to the callback directly on this worker thread,
                    // not through the main looper.
                    try {
                        val url = URL(DomainConfigManager.getInstance().toResourceUrl("https://img.media.example/public/activity/2021/yearRace/effect/") + "star.svga")
                        svgaParser?.decodeFromURL(
                            url,
                            SvgaCompleteCallback("年度pk开始动画") { svga ->
                                onSvgaDownloadFinish?.invoke(svga)
                                // The callback runs before the field is assigned, so code inside
                                // it still sees the previous starEffect value on the first load.
                                starEffect = svga
                            }
                        )
                    } catch (e: MalformedURLException) {
                        onSvgaDownloadFinish?.invoke(null)
                    }
                }else{
                    svgaParser?.decodeFromInputStream(assetsStream,"star.svga",SvgaCompleteCallback("年度pk开始动画") { svga ->
                        onSvgaDownloadFinish?.invoke(svga)
                        starEffect = svga
                    },true)
                }
            }
        }
    }

    /** 懒加载 - 从URL加载SVGA */
    fun loadSvgaFromUrl(path: String, callback: SVGAParser.ParseCompletion?) {
        // Hands the decoded entity only to the caller's callback and stores nothing in this
        // object; the decode is skipped whenever oneVsOneStart is non-null.
        ensureSvgaParser()
        if (oneVsOneStart == null) {
            // URL(path) throws MalformedURLException for a malformed path, and this method does
            // not catch it.
            svgaParser?.decodeFromURL(URL(path), callback)
        }
    }
}
