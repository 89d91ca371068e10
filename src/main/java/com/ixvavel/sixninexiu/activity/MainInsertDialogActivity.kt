/*
 * Shows a list of pop-up ads one at a time, handed in as a serializable list extra. currentShowAd
 * indexes the list. initView sets up the close behavior, the click handlers and the media for the
 * ad at that index, loading either an SVGA animation or an image while a loading group is visible.
 * finish is overridden to mean "next": it records the current ad as shown when its mode asks for
 * that, then moves to the next ad. The activity only ends after the last ad, with result 1.
 * Clicking an ad acts on its click type and then calls finish, so a click also advances the queue.
 */
package com.ixvavel.sixninexiu.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AdvertByPositiondata
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.DialogUtils
import com.ixvavel.sixninexiu.common.util.ImageLoadUtil
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.net.URL

class MainInsertDialogActivity : BaseActivity(), View.OnClickListener {
    /**
     * This stays null until initViews reads the extra. The list order is the display order.
     */
    private var advertDatas: ArrayList<AdvertByPositiondata>? = null
    /**
     * The index of the ad on screen. It only increases, and only inside finish.
     */
    private var currentShowAd = 0

    companion object {
        /**
         * Both starters put the list under "data", which initViews reads back with
         * getSerializableExtra.
         */
        fun startActivity(context: Context, data: ArrayList<AdvertByPositiondata>) {
            val intent: Intent? = Intent(context, MainInsertDialogActivity::class.java)
            intent?.putExtra("data", data)
            context.startActivity(intent)
        }

        /**
         * Use this variant when the caller needs the result 1 that finish sets after the last ad.
         */
        fun startActivityForResult(
            context: Activity,
            data: ArrayList<AdvertByPositiondata>,
            requestCode: Int,
        ) {
            val intent: Intent? = Intent(context, MainInsertDialogActivity::class.java)
            intent?.putExtra("data", data)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun initViews() {
        advertDatas = intent.getSerializableExtra("data") as ArrayList<AdvertByPositiondata>?
        initView()
    }


    override fun setContentView() {
        setContentView(R.layout.activity_main_insert)
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out)
    }

    fun initView() {
        CommonUtil.hideKeyboardForActivity(baseContext)
        val loadVew: Group = findViewById(R.id.loadView)
        // The loading group stays visible until an image or SVGA callback hides it.
        loadVew.visibility = View.VISIBLE
        // ad_mutual_logic decides how an ad can be dismissed. "1" hides the close button and gives
        // the container an empty listener, so taps there do nothing. "2" does the same to the
        // container but keeps the close button. Any other value, null included, lets a tap on the
        // container or the close button move on.
        when (advertDatas?.get(currentShowAd)?.ad_mutual_logic) {
            "1" -> {
                // swallow clicks on the content area
                findViewById<ConstraintLayout>(R.id.content_container).setOnClickListener { }
                //隐藏右上角关闭按钮
                findViewById<ImageView>(R.id.main_dialog_close_iv).visibility = View.GONE
            }
            "2" -> {
                // swallow clicks on the content area
                findViewById<ConstraintLayout>(R.id.content_container).setOnClickListener { }
                //显示右上角关闭按钮
                findViewById<ImageView>(R.id.main_dialog_close_iv).visibility = View.VISIBLE
            }
            else -> {
                findViewById<ConstraintLayout>(R.id.content_container).setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            finish()
                        }
                    })

                //显示右上角关闭按钮
                findViewById<ImageView>(R.id.main_dialog_close_iv).visibility = View.VISIBLE
            }
        }

        //右上角关闭
        findViewById<ImageView>(R.id.main_dialog_close_iv).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        // Both media views share this activity's onClick, and only the visible one can be tapped.
        findViewById<ImageView>(R.id.imageView).setOnClickListener(this)
        findViewById<SVGAImageView>(R.id.svgaView).setOnClickListener(this)

        //判断是否是svga动画
        if (advertDatas?.get(currentShowAd)?.ad_img_url?.contains("svga") == true) {
            //显示svga
            findViewById<SVGAImageView>(R.id.svgaView).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.imageView).visibility = View.GONE
            loadSvga()
            return
        } else {
            //显示图片
            findViewById<SVGAImageView>(R.id.svgaView).visibility = View.GONE
            findViewById<ImageView>(R.id.imageView).visibility = View.VISIBLE

            // With a null or empty URL no load starts, and the loading group stays up until the ad
            // is closed.
            if (!TextUtils.isEmpty(advertDatas?.get(currentShowAd)?.ad_img_url)) {
                ImageLoadUtil.loadUrlWithFallbackListener(
                    this, advertDatas?.get(
                        currentShowAd
                    )?.ad_img_url, findViewById<ImageView>(
                        R.id.imageView
                    ),
                    object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean,
                        ): Boolean {
                            findViewById<Group>(R.id.loadView).visibility = View.GONE
                            // Returning false lets Glide continue its default handling of the
                            // target after the loader is hidden. The same applies in
                            // onResourceReady.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean,
                        ): Boolean {
                            findViewById<Group>(R.id.loadView).visibility = View.GONE
                            return false
                        }

                    })
            }
        }
    }

    fun loadSvga() {
        // decodeFromURL fetches and parses the file. Both callbacks hide the loader, and on
        // success the parsed entity is attached and started.
        val parser = SVGAParser.shareParser()
        advertDatas?.get(currentShowAd)?.ad_img_url?.let { url ->
            parser.decodeFromURL(URL(url), object :
                SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    findViewById<Group>(R.id.loadView).visibility = View.GONE
                    findViewById<SVGAImageView>(R.id.svgaView).visibility = View.VISIBLE
                    findViewById<SVGAImageView>(R.id.svgaView).setVideoItem(videoItem)
                    findViewById<SVGAImageView>(R.id.svgaView).startAnimation()
                }

                override fun onError() {
                    findViewById<Group>(R.id.loadView).visibility = View.GONE
                }

            })
        }
    }

    override fun finish() {
        // Only ads with an id can be recorded. ad_show_mode "1" stores the id through
        // AppConfig.addInsertDialogShown, and a null mode compares unequal to "1".
        if (advertDatas?.get(currentShowAd)?.id != null) {
            //设置为已经显示过
            if (advertDatas?.get(currentShowAd)?.ad_show_mode.equals("1")) {
                AppConfig.getInstance()
                    .addInsertDialogShown(advertDatas?.get(currentShowAd)?.id ?: "")
            }
        }

        // With three ads, finish at index 0 gives i=1, which is less than 3, so ad 1 is shown. At
        // index 2, i=3 reaches the size, so the activity really ends. A null list counts as size 0
        // and ends at once.
        var i = currentShowAd + 1
        if (i >= (advertDatas?.size ?: 0)) {
            setResult(1)
            super.finish()
            overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out)
        } else {
            currentShowAd++
            findViewById<Group>(R.id.loadView).visibility = View.VISIBLE
            initView()
        }
    }

    override fun onClick(v: View?) {
        // Clicks are handled by ad_click_type. "1" enters the room in ad_click_rid, "2" opens
        // ad_click_url in AdvertiseActivity, and other values do nothing. In every case finish
        // follows, which may show the next ad instead of closing.
        when (v?.id) {
            com.ixvavel.xjj.R.id.svgaView, com.ixvavel.xjj.R.id.imageView -> {
                when (advertDatas?.get(currentShowAd)?.ad_click_type) {
                    "1" -> {
                        //进入直播间
                        advertDatas?.get(currentShowAd)?.ad_click_rid?.let { rid ->
                            DialogUtils.enterRoomWithInfo(
                                this,
                                0, rid,
                                0,
                                ""
                            )
                        }
                    }
                    "2" -> {
                        //打开活动链接
                        advertDatas?.get(currentShowAd)?.ad_click_url?.let { url ->
                            AdvertiseActivity.start(
                                this,
                                false,
                                url
                            )
                        }
                    }
                }
                finish()
            }
        }
    }
}
