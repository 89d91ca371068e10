/*
 * Shows a web page inside a WebView, unless the URL ends in a room link, in which case it enters
 * that room and closes the host activity instead. newInstance stores url and title in the
 * arguments. onViewCreated reads them, sets the title and user info, then either enters the room
 * or calls initWebView to configure and load the page. onStop and onDestroyView ask the page to
 * stop audio, and onDestroyView also destroys the WebView. The back button and the top view hand
 * control back through prepareData.
 */
package com.ixvavel.sixninexiu.fragment

import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.GiftWallRootActivity
import com.ixvavel.sixninexiu.bean.HtmlUserInfo
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import java.util.regex.Pattern

class AdvertiseFragment : BaseCacheFragment(), View.OnClickListener {


    private var extra: String? = null
    /**
     * Starts as "0"; onViewCreated overwrites it with the first digit of a room link just before
     * entering the room.
     */
    private var type:String = "0"
    /**
     * Filled from the "url" argument in onViewCreated, empty when absent; initWebView and
     * reloadPage both load it.
     */
    private var url: String = ""
    // Key events fall through to the web view unhandled.
    private val noOpKeyListener = View.OnKeyListener { _, _, _ -> false }
    private var title: String = ""
    private var thirdBlue: Boolean = false
    private var userInfo: HtmlUserInfo? = null

    fun getExtra(): String? {
        return extra
    }

    fun setExtra(extra: String?) {
        this.extra = extra
    }

    fun getType(): String {
        return type
    }

    fun setType(type: String) {
        this.type = type
    }

    fun isThirdBlue(): Boolean {
        return thirdBlue
    }

    /**
     * Reloads the stored url into the WebView; does nothing when the fragment has no view.
     */
    fun reloadPage() {
        var mWebview = view?.findViewById<WebView>(R.id.advertise_detail_content)
        url?.run {
            mWebview?.loadUrl(this)
        }
    }



    fun setThirdBlue(thirdBlue: Boolean) {
        this.thirdBlue = thirdBlue
    }

    /**
     * Both the top view and the back button route to onClick, which calls prepareData.
     */
    override fun initEvents() {
        super.initEvents()
        view?.findViewById<View>(R.id.view_top)?.run {
            setOnClickListener(this@AdvertiseFragment)
        }
        view?.findViewById<RippleImageButton>(R.id.left_btn)?.run {
            setOnClickListener(this@AdvertiseFragment)
        }
    }

    private fun loadUserInfo() {
        activity?.run {
            userInfo = AppUtils.buildUserInfo(this, "")
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_advertise
    }



    /**
     * Must run after the view exists, since the WebView is looked up from it; onViewCreated calls
     * it only when the URL is not a room link.
     */
    fun initWebView() {
        var mWebview = view?.findViewById<WebView>(R.id.advertise_detail_content)
        mWebview?.run {
            settings.run {
                allowFileAccess = true
                setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
                javaScriptEnabled = true
                //是否支持通过JS打开新窗口
                javaScriptCanOpenWindowsAutomatically = true
                defaultTextEncodingName = "UTF-8"
                useWideViewPort = true
                loadWithOverviewMode = true
                domStorageEnabled = true
            }

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0以上开启混合模式加载
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            webViewClient = MyWebViewClent()
            webChromeClient = FileUpWebChromeClient()
            // Layer type by API level: 21 and up and 19 to 20 get hardware layers (21 and up also
            // set mixed content again), 11 to 18 get a software layer, and older levels keep the
            // default.
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                    settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    setLayerType(View.LAYER_TYPE_HARDWARE, null)
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> {
                    setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT -> {
                    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }
            setOnKeyListener(noOpKeyListener)
            setDownloadListener { downloadUrl, _, _, _, _ ->
                // A download link is handed to the system (browser or download app).
                try {
                    startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
                } catch (e: android.content.ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            loadUrl(url)
            LogUtil2.log("http", "url = $url")
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        url = arguments?.getString("url") ?: ""
        title = arguments?.getString("title") ?: ""
        view?.findViewById<TextView>(R.id.titleView)?.text = title
        loadUserInfo()

        // A URL ending in two digits, a slash and more digits is a room link. Example:
        // ".../35/1234" matches "35/1234", giving roomId "5", type "3" and names "1234"; the room
        // is entered, the activity finished, and no WebView is set up.
        if (!TextUtils.isEmpty(url)) {
            val pattern = Pattern.compile("[0-9]{2}/[0-9]+$")
            val matcher = pattern.matcher(url)
            if (matcher.find()) {
                val group = matcher.group()
                if (group.length > 2) {
                    val roomId = group.substring(1, 2)
                    type = group.substring(0, 1)
                    val names = group.substring(group.indexOf("/") + 1)
                    activity?.run {
                        AppUtils.enterRoomWithInfo(this, Integer.parseInt(roomId), names, type.toInt(), "")
                        finish()
                    }
                    return
                }
            }
        }
        initWebView()
    }



    /**
     * 不处理文件选择请求的 WebChromeClient
     */
    class FileUpWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }


        fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
        }

        fun openFileChooser(uploadMsg: ValueCallback<*>, acceptType: String?) {
        }

        override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?, capture: String?) {
        }

        /**
         * Returning false tells the WebView the file chooser was not handled, so the callback is
         * never invoked and no file is picked; the openFileChooser overloads above are empty as
         * well.
         */
        override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
            return false
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            com.ixvavel.xjj.R.id.left_btn, com.ixvavel.xjj.R.id.view_top -> {
                prepareData()
            }
        }
    }



    /**
     * Calls the page's endAudio function before destroying the WebView; any exception from either
     * call is swallowed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            view?.findViewById<WebView>(R.id.advertise_detail_content)?.loadUrl("javascript:endAudio()")
            view?.findViewById<WebView>(R.id.advertise_detail_content)?.destroy()
        } catch (e: Exception) {

        }

    }

    /**
     * Asks the page to stop its audio whenever the fragment stops; errors are ignored.
     */
    override fun onStop() {
        super.onStop()
        try {
            view?.findViewById<WebView>(R.id.advertise_detail_content)?.loadUrl("javascript:endAudio()")
        } catch (e: Exception) {

        }
    }

    /**
     * Any load error shows the same toast; an SSL error cancels that load instead of proceeding.
     */
    class MyWebViewClent : WebViewClient() {
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            ToastUtils2.showToast("Failed loading app!")
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            handler.cancel()
        }
    }

    /**
     * Switches the host, which must be a GiftWallRootActivity or the cast throws, to fragment 1
     * and returns true; returns false when there is no activity or it is finishing.
     */
    override fun prepareData(): Boolean {
        activity?.run {
            if (!isFinishing) {
                (this as GiftWallRootActivity).changeFragment(1)
                return true
            }
        }
        return false
    }

    companion object AdvertiseCompanion {

        /**
         * 创建fragment并传参
         * @param url 加载的页面地址
         * @param title 页面的标题
         * @param isThirdBlue 存入 isThirdBlue 参数，默认 false
         */
        fun newInstance(url: String, title: String, isThirdBlue:Boolean = false): AdvertiseFragment {
            val args = Bundle()
            args.putString("url", url)
            args.putString("title", title)
            args.putBoolean("isThirdBlue", isThirdBlue)
            val fragment = AdvertiseFragment()
            fragment.arguments = args
            return fragment
        }

    }
}
