/*
 * Shows one short video's live anchor card: viewer count, name, avatar with an animated SVGA ring,
 * a live GIF and a follow button. onViewCreated reads the index and VideoInfo from the arguments
 * and binds them. playVideo can later fetch fresh info, and its handler calls bindVideoInfo again.
 * The SVGA asset decodes asynchronously, so svgaEntry may be null at the first bind;
 * SvgaCompleteListener pushes it to the head view when it is ready. Following goes through
 * requestFollow, whose reply FollowUserHandler processes, and attention broadcasts toggle the
 * follow button.
 */
package com.ixvavel.sixninexiu.fragment.shortvideo

import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.loopj.android.http.RequestHandle
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.VideoRoomBean
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.TypefaceHelper
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment
import com.ixvavel.sixninexiu.view.AnchorHeadView
import com.ixvavel.sixninexiu.view.setVisibleOrGone
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class ShortVideoLivingFragment : BaseBroadcastFragment() {

    /**
     * Last bound info; bindVideoInfo stores it even when it is null or the context is missing.
     */
    var videoInfo: VideoRoomBean.VideoInfo? = null
    /**
     * Comes from the live_show_index argument and is sent in the follow broadcast so receivers can
     * match the item.
     */
    var videoIndex: Int = 0
    /**
     * Set by playVideo and cleared by VideoPlayHandler on success or failure, so a non-null value
     * marks a request still in flight.
     */
    var requestHandle: RequestHandle? = null
    /**
     * Null until SvgaCompleteListener stores the decoded animation.
     */
    var svgaEntry: SVGAVideoEntity? = null

    companion object {
        /**
         * Lets outside code start a follow request, since requestFollow is private.
         */
        fun followAnchor(fragment: ShortVideoLivingFragment, videoInfo: VideoRoomBean.VideoInfo?) {
            fragment.requestFollow(videoInfo)
        }
    }


    /**
     * Decoding runs asynchronously; the listener stores the result on this fragment and shows it.
     */
    private fun loadFocusHeadSvga() {
        val mParser = SVGAParser(context)
        mParser.decodeFromAssets("anchor_focus_head.svga", SvgaCompleteListener(this), null)
    }

    /**
     * Any unfinished earlier request is cancelled without interrupting it, so the newest video's
     * reply is the one expected to rebind the view.
     */
    fun playVideo(videoid: Int) {
        if (requestHandle != null) {
            requestHandle?.cancel(false)
        }
        LogUtil2.info("id")
        val client: NSAsyncHttpClient = NSAsyncHttpClient.getInstance()
        val params = NSRequestParams()
        params.put("videoid", videoid)
        requestHandle = client.getWithParams("https://api.showhall.example/dynamic/videoshort/playVideo", params, VideoPlayHandler(this))
    }

    override fun setBroadcastFilter(filter: IntentFilter) {
        filter.addAction("action_attention_success")
        filter.addAction("action_attention_cancel")
    }

    /**
     * A success broadcast hides the follow button and a cancel broadcast shows it. requireView
     * throws if the view has already been destroyed.
     */
    override fun onReceive(action: String?, position: Int, data: Bundle?) {
        LogUtil2.debug("onReceive   action==================$action")
        if (TextUtils.equals(action, "action_attention_success")) {
            requireView().findViewById<TextView>(R.id.tv_attention).setVisibleOrGone(false)
        } else if (TextUtils.equals(action, "action_attention_cancel")) {
            requireView().findViewById<TextView>(R.id.tv_attention).setVisibleOrGone(true)
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadFocusHeadSvga()
        // getInt returns 0 for a missing key, so videoIndex stays 0 in that case.
        if (arguments != null) {
            videoIndex = requireArguments().getInt("live_show_index")
        }
        // A missing argument casts to null, and bindVideoInfo then returns without touching any
        // views.
        videoInfo = arguments?.getSerializable("live_show_data") as VideoRoomBean.VideoInfo?
        val ll = requireView()!!.findViewById<ConstraintLayout>(R.id.short_video_living_layout)
        ll?.setOnClickListener(VideoAnchorClickListener(this))
        bindVideoInfo(videoInfo, true)
        requireView()!!.findViewById<AnchorHeadView>(R.id.anchorHeadView).clear = false;
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    override fun createContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_short_video_living, null)
    }


    /**
     * Stores videoInfo first, then returns before any view work if the context or the info is
     * null.
     */
    fun bindVideoInfo(videoInfo: VideoRoomBean.VideoInfo?, init: Boolean) {
        this.videoInfo = videoInfo
        val context = context
        if (context == null || videoInfo == null) {
            return
        }
        // The result has three parts: a typeface that may be null (the current one is then kept),
        // the formatted count text, and an optional suffix placed before 人观看, which becomes empty
        // when null.
        val data = TypefaceHelper.formatCountWithFont(context, videoInfo.getLive(), videoInfo.getRoom_usercount().toString(), 0)
        val cTf = data.first
        if (cTf != null) {
            requireView().findViewById<TextView>(R.id.anchor_count).apply {
                typeface = cTf
            }            }
        requireView().findViewById<TextView>(R.id.anchor_count).apply {
                text = data.second
            }
        requireView().findViewById<TextView>(R.id.tvAnchorSuffix).apply {
                text = "${data.third ?: ""}人观看"
            }

        requireView().findViewById<TextView>(R.id.anchorName).apply {
                text = videoInfo.getNickname()
            }
        requireView().findViewById<AnchorHeadView>(R.id.anchorHeadView).apply {
                setAnchorInfo(videoInfo.getHeadimage())
            }
        val live = videoInfo.getLive()
        requireView().findViewById<AnchorHeadView>(R.id.anchorHeadView).apply {
                // Passes svgaEntry even when decoding has not finished and it is still null;
                // SvgaCompleteListener repeats the call with the decoded entity.
                showVideo(svgaEntry)
            }

        val options = RequestOptions().priority(Priority.NORMAL).centerCrop()

        Glide.with(context)
            .load(Integer.valueOf(R.drawable.gif_dynamic_liveing)).apply(options).into(requireView().findViewById<ImageView>(R.id.ivLiving))

        // Isfollow 1 hides the follow button. Any other value shows it and gives it a listener
        // that holds this fragment and the info.
        if (videoInfo.getIsfollow() == 1) {
            requireView().findViewById<TextView>(R.id.tv_attention).visibility = View.GONE

        } else {
            requireView().findViewById<TextView>(R.id.tv_attention).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_attention).setOnClickListener(
                VideoLoginClickListener(
                    context, this, videoInfo
                )
            )
        }
    }


    private fun requestFollow(videoInfo: VideoRoomBean.VideoInfo?) {
        val client = NSAsyncHttpClient.getInstance()
        val params = NSRequestParams()
        // With a null videoInfo the request is still sent, just without followuid.
        if (videoInfo != null) {
            params.put("followuid", videoInfo.getUid())

        }
        client.getWithParams("https://api.showhall.example/dynamic/videoshort/followUser", params, FollowUserHandler(this))

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
