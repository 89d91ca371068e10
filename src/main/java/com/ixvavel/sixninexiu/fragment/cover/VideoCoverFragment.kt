/*
 * Shows the anchor's cover videos in a two-column grid, deletes a cover on long press, and drives
 * the upload flow. The list loads through the pull-to-refresh callback, which is triggered
 * automatically once the views are set up. Uploading runs tryUpload, then the publish dialog, then
 * the storage permission, then a one-video picker. Its result starts the editor activity inside
 * the "videoupload" plugin, and the editor's result reloads the list. When that plugin is absent
 * or stale, a download activity is opened instead, and its success result re-enters tryUpload. The
 * inflated rootView and coverList are shared across these steps. onCreateView must run before
 * initViews, since initViews reads only rootView.
 */
package com.ixvavel.sixninexiu.fragment.cover

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.activity.VideoDialogDownloadActivity
import com.ixvavel.sixninexiu.common.util.DeviceIdManager
import com.ixvavel.sixninexiu.bean.CoverList
import com.ixvavel.sixninexiu.bean.VideoCoverList
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.ConfigPrefs
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.Constants
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.view.getScreenWidth
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager
import com.ixvavel.sixninexiu.fragment.BaseSimpleBroadcastFragment
import com.ixvavel.sixninexiu.fragment.liveroom.LiveRoomUserFragment
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnRefreshListener
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.VideoCoverPublishDialog
import com.ixvavel.sixninexiu.view.WrapContentGridLayoutManager
import com.qihoo360.replugin.RePlugin
import com.qihoo360.replugin.model.PluginInfo
import com.welretia.picture.PhotoSelector
import com.welretia.picture.entity.Photo
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine

class VideoCoverFragment : BaseSimpleBroadcastFragment(), View.OnClickListener,
    OnRefreshListener {

    /**
     * Kept for the fragment's lifetime. onCreateView inflates it only while it is null, so the
     * same view tree and its RecyclerView are returned when the view is recreated.
     */
    private var rootView: View? = null
    private var backButton: View? = null
    private var tipsIcon: View? = null
    internal var uploadView: View? = null
    internal var uploadTipsView: TextView? = null
    internal var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var emptyView: View? = null
    /**
     * Assigned only in initViews. Using it earlier throws, which onConfigurationChanged catches.
     */
    lateinit var videoCoverAdapter: BaseQuickAdapter<CoverList, BaseViewHolder>
    private var publishDialog: VideoCoverPublishDialog? = null
    /**
     * Read by tryUpload to decide whether uploading is allowed and by onActivityResult for the
     * size limit. While it is null, uploading is not blocked and the limit stays at its default.
     */
    internal var coverList: VideoCoverList? = null

    /**
     * These three request codes tell onActivityResult whether a result came from the picker, the
     * plugin editor or the plugin download screen.
     */
    private val requestUpload = 1013
    private val requestEdit = 1014
    private val requestDownload = 1015
    /**
     * The side length of each square cell. CoverListAdapter reads it on every bind, so changing it
     * only takes effect after the items are rebound.
     */
    internal var itemWidth = 0
    internal val itemSpacing = dpToPx(context, 10)
    /**
     * A single instance, so removeItemDecoration in initViews can find and remove the copy added
     * by an earlier call.
     */
    val decoration: RecyclerView.ItemDecoration = CoverItemDecoration(this)

    override fun registerReceiver(): Boolean {
        return false
    }

    override fun setBroadcastFilter(intentFilter: IntentFilter) {
        super.setBroadcastFilter(intentFilter)
    }

    override fun onReceive(action: String, code: Int, bundle: Bundle?) {
        super.onReceive(action, code, bundle)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The dot is marked as shown under the current user's uid, and only when a user is logged
        // in.
        if (AppGlobals.currentUser != null) {
            ConfigPrefs.getInstance().markVideoCoverDotShown(AppGlobals.currentUser?.uid.toString())
        }
        initViews()
    }

    private fun initViews() {
        // The screen width minus 30dp of margins and spacing, split over two columns. For example,
        // a 1080 px screen at density 3 gives (1080 - 90) / 2 = 495 px per cell.
        itemWidth = (getScreenWidth(context) -
                dpToPx(context, 30f)) / 2

        // A fresh empty view is inflated on each call and handed to the adapter below.
        emptyView = View.inflate(context, R.layout.layout_video_cover_list_empty, null)

        rootView?.let {
            // A failure anywhere in this block leaves the later fields unset. The listener calls
            // after it use safe calls, so they are then skipped.
            try {
                backButton = it.findViewById(R.id.backBtn)
                tipsIcon = it.findViewById(R.id.tipsIv)
                uploadView = it.findViewById(R.id.uploadTv)
                uploadTipsView = it.findViewById(R.id.uploadTipsTv)
                refreshLayout = it.findViewById(com.ixvavel.xjj.R.id.smartRefreshLayout)
                recyclerView = it.findViewById(R.id.videoCoverList)
                recyclerView?.apply {
                    try {
                        // The two spans match the division by 2 in itemWidth.
                        layoutManager = WrapContentGridLayoutManager(
                            rootView.context,
                            2
                        )
                        // rootView is reused when the view is created again, so the list may
                        // hold the decoration already.
                        removeItemDecoration(decoration)
                        addItemDecoration(decoration)
                    } catch (th: Throwable) {
                    }
                }
                // The adapter receives this fragment so that it can read itemWidth during binding.
                videoCoverAdapter = CoverListAdapter(it, R.layout.item_video_cover, this@VideoCoverFragment)
                videoCoverAdapter.bindToRecyclerView(recyclerView)
                // Clicks on the play icon and long clicks on the video layout, both registered in
                // the adapter's convert, arrive here.
                videoCoverAdapter.setOnItemChildClickListener(
                    VideoPlayToggleListener(this))
                videoCoverAdapter.setOnItemChildLongClickListener(
                    CoverDeleteLongClickListener(this))
                if (emptyView != null) {
                    try {
                        videoCoverAdapter.setEmptyView(emptyView)
                    } catch (th: Throwable) {
                    }
                }
            } catch (th: Throwable) {
            }
        }
        refreshLayout?.setOnRefreshListener(this)
        backButton?.setOnClickListener(this)
        tipsIcon?.setOnClickListener(this)
        uploadView?.setOnClickListener(this)
        // Starting a refresh calls onRefresh, which runs getData. The first load therefore goes
        // through the same path as a manual pull.
        refreshLayout?.autoRefresh()
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // The layout is inflated only once, and later calls return the retained view.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.fragment_video_cover, viewGroup, false)
        }
        return rootView
    }

    private fun drawReservedFix() {}

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getData()
    }

    private fun getData() {
        val params = NSRequestParams()
        // Sends an asynchronous GET with empty parameters. The response is handled by
        // CoverVideoListCallback, which holds this fragment.
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/anchor/videoList", params,
            CoverVideoListCallback(this)
        )
    }

    /**
     * Returns with no effect if the activity is gone or either argument is null. The loading
     * dialog is dismissed by both the success and the failure callbacks.
     */
    fun removeCover(coverId: Int?, position: Int?) {
        if (activity == null || coverId == null || position == null) {
            return
        }
        val loadingDialog = AppUtils.createLoadingDialog(activity, "删除中...", true)
        loadingDialog?.show()
        // LiveRoomUserFragment's class is the tag of this call, and onDestroy cancels calls by
        // that same tag.
        RoomApiHelper.getLazyInstance().deleteVideoInfo(
            LiveRoomUserFragment::class.java, coverId,
            { httpResultInfo, s ->
                loadingDialog?.dismiss()
                // The item is removed from the adapter only when the response code is 200 and the
                // fragment is still attached to an activity.
                if (httpResultInfo != null && httpResultInfo.getCode() == 200) {
                    if (activity != null) {
                        videoCoverAdapter.remove(position)
                        ToastUtils2.showToast("删除成功")
                    }
                }
            }
        ) { i, s -> loadingDialog?.dismiss() }
    }

    /**
     * Dismisses the dialog if it is showing, detaches the refresh listener and cancels pending
     * delete requests by the shared tag.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (publishDialog != null) {
            try {
                if (publishDialog!!.isShowing) {
                    publishDialog!!.dismiss()
                }
            } catch (th: Throwable) {
            }
        }
        publishDialog = null
        if (refreshLayout != null) {
            try {
                refreshLayout!!.setOnRefreshListener(null as OnRefreshListener?)
            } catch (th2: Throwable) {
            }
        }
        RoomApiHelper.getLazyInstance().cancelCalls(LiveRoomUserFragment::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == requestUpload && resultCode == Activity.RESULT_OK && intent != null) {
            // This repeats the plugin check in showPublishDialog, because the plugin may have
            // changed while the picker was open.
            var pluginInfo: PluginInfo? = RePlugin.getPluginInfo("videoupload")
            // The plugin counts as current only when the configured short video url equals the
            // converted default url.
            val isCurrent = TextUtils.equals(
                AppConfig.getInstance().shortVideoUrl,
                DomainConfigManager.getInstance().toOcxUrl(Constants.SHORT_VIDEO_URL)
            )
            // An installed plugin whose download url is out of date counts as missing
            if (!isCurrent && pluginInfo != null) {
                pluginInfo = null
            }
            if (pluginInfo == null) {
                // A showGameCenter value of 0 shows a maintenance toast. Otherwise the download
                // screen opens, and its success result comes back through requestDownload into
                // tryUpload.
                if (AppConfig.getInstance().showGameCenter == 0) {
                    ToastUtils.showToast("维护中")
                    return
                } else if (activity != null) {
                    val intent2 = Intent(activity, VideoDialogDownloadActivity::class.java)
                    intent2.putExtra("loadtype", 13)
                    activity!!.startActivityForResult(intent2, requestDownload)
                    return
                } else {
                    return
                }
            }
            // The picker is limited to one item, so only the first entry is used. An empty or
            // missing list ends the handling silently.
            val parcelableArrayListExtra =
                intent.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")
            if (parcelableArrayListExtra != null && !parcelableArrayListExtra.isEmpty()) {
                val photo = parcelableArrayListExtra[0]
                val str = photo.path
                LogUtil2.logInfo("video path-->$str")
                val intent3 = Intent()
                // The editor is addressed by the plugin's name and a class name inside the plugin,
                // so the plugin must be installed, which the check above ensures.
                intent3.component =
                    ComponentName(pluginInfo.name, "com.ixvavel.video.fragment.cover.VideoEditorActivity")
                intent3.putExtra("token", AppGlobals.currentUser?.token)
                intent3.putExtra(
                    "imei",
                    AppGlobals.packageSuffix
                )
                intent3.putExtra("verifyId", DeviceIdManager.getInstance().verifyId)
                // The key is built from the package suffix, the character "1" and the current
                // timestamp string.
                intent3.putExtra(
                    "ncode",
                    AppUtils.makeEncryptKey(
                        AppGlobals.packageSuffix + "1" + AppUtils.getTimestampString()
                    )
                )
                intent3.putExtra("videoPath", str)
                // Stays at 10 unless the list response and its data are loaded, in which case the
                // server's uploadFileSize replaces it.
                var uploadFileSizeLimit = 10f
                if (coverList != null && coverList!!.data != null) {
                    uploadFileSizeLimit = coverList!!.data.uploadFileSize
                }
                intent3.putExtra("uploadFileSizeLimit", uploadFileSizeLimit)
                // Started with requestEdit, so the editor's result comes back to the branch below.
                RePlugin.startActivityForResult(activity, intent3, requestEdit)
                return
            }
            return
        } else if (requestCode == requestDownload && resultCode == Activity.RESULT_OK) {
            tryUpload()
            return
        } else if (requestCode == requestEdit && resultCode == Activity.RESULT_OK && intent != null) {
            val stringExtra = intent.getStringExtra("msg")
            if (stringExtra != null) {
                try {
                    ToastUtils.showShortToast(stringExtra)
                } catch (th: Throwable) {
                }
            }
            getData()
            return
        } else {
            return
        }
    }

    override fun onClick(view: View) {
        // A click that CommonUtil.isQuickClick reports as too quick is ignored entirely.
        if (!CommonUtil.isQuickClick()) {
            when (view.id) {
                R.id.backBtn -> {
                    activity?.finish()
                    return
                }
                R.id.tipsIv -> {
                    val intent = Intent(activity, AdvertiseActivity::class.java)
                    intent.putExtra(
                        "url",
                        DomainConfigManager.getInstance().resolveUrl("https://www.liveshow.example/activity/ac2022/video_cover/index.html")
                    )
                    intent.putExtra("title", "封面视频示例")
                    intent.putExtra("advertiseMentTitle", "封面视频示例")
                    intent.putExtra("noShare", true)
                    startActivity(intent)
                    return
                }
                R.id.uploadTv -> {
                    tryUpload()
                    return
                }
                else -> return
            }
        }
    }

    /**
     * Blocks only when the list data is present and getIscanUpload() is 0 or below, showing the
     * server message if it is not empty. When coverList or its data is null, or the check throws,
     * the dialog opens.
     */
    private fun tryUpload() {
        coverList?.let { list ->
            try {
                if (list.data != null && list.data.getIscanUpload() <= 0) {
                    if (!TextUtils.isEmpty(list.message)) {
                        ToastUtils.showShortToast(list.message)
                    }
                    return
                }
            } catch (th: Throwable) {
            }
        }
        showPublishDialog()
    }

    /**
     * Returns early if the activity is missing or finishing, since a dialog or an activity cannot
     * be started from it.
     */
    private fun showPublishDialog() {
        if (activity == null || activity!!.isFinishing) {
            return
        }
        var pluginInfo: PluginInfo? = RePlugin.getPluginInfo("videoupload")
        val isCurrent = TextUtils.equals(
            AppConfig.getInstance().shortVideoUrl,
            DomainConfigManager.getInstance().toOcxUrl(Constants.SHORT_VIDEO_URL)
        )
        // An installed plugin whose download url is out of date counts as missing
        if (!isCurrent && pluginInfo != null) {
            pluginInfo = null
        }
        if (pluginInfo == null) {
            if (AppConfig.getInstance().showGameCenter == 0) {
                ToastUtils.showToast("维护中")
            } else if (activity != null) {
                val intent = Intent(activity, VideoDialogDownloadActivity::class.java)
                intent.putExtra("loadtype", 13)
                activity!!.startActivityForResult(intent, requestDownload)
            }
            return
        }
        if (activity != null) {
            try {
                // The dialog is built once and then reused on later taps. Its action asks for
                // storage permission and opens the picker only after the permission is granted.
                if (publishDialog == null) {
                    val action: () -> Unit = {
                        AppPermissionManager.getInstance().requestStorage(activity) {
                            openPhotoPicker()
                        }
                    }
                    publishDialog = VideoCoverPublishDialog(
                        activity!!,
                        action
                    )
                }
                publishDialog?.show()
            } catch (th: Throwable) {
            }
        }
    }

    /**
     * Opens a picker for one video of at most 5 seconds. Its result arrives in onActivityResult
     * under requestUpload.
     */
    fun openPhotoPicker() {
        if (activity != null) {
            try {
                PhotoSelector.create(activity, true, GlideEngine.getInstance())
                    .setFileProviderAuthority("com.ixvavel.sixninexiu.provider")
                    .setCount(1)
                    .setMode(0)
                    .onlyVideo()
                    .setMaxSeconds(5)
                    .start(requestUpload)
            } catch (th: Throwable) {
            }
        }
    }

    /**
     * Recomputes itemWidth for the new screen width and rebinds every item, so convert applies the
     * new cell size. If the adapter is not yet assigned, the exception is caught.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        try {
            context?.let {
                try {
                    itemWidth = (getScreenWidth(it) -
                            dpToPx(it, 30f)) / 2
                } catch (th: Throwable) {
                }
            }
        } catch (ignored: Exception) {
            return
        }
        try {
            videoCoverAdapter.notifyDataSetChanged()
        } catch (th2: Throwable) {
        }
    }
}
