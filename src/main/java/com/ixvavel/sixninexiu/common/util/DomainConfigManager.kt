/*
 * Keeps one set of replacement hosts and rewrites built-in URLs to them. loadConfig first applies
 * the JSON last saved in AppConfig, then starts a background thread that runs fetchConfig.
 * fetchConfig asks urls[retryIndex] for a fresh config. A good reply is saved back to AppConfig
 * and merged in by applyConfig; a bad one raises retryIndex and runs loadConfig again. The
 * to...Url methods and resolveUrl all read the shared config field, so they rewrite only after one
 * of those paths has applied a value.
 */
package com.ixvavel.sixninexiu.common.util

import android.text.TextUtils
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.DoMainConfigBean
import com.ixvavel.sixninexiu.bean.DoMainConfigResult
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.net.DomainOkHttpManager
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.zhongrun.zalvotia_base.utils.AppPaths

class DomainConfigManager {
    val tag: String = DomainConfigManager::class.java.simpleName

    // config endpoints, the next one is tried after a failed request
    val urls: Array<String> = arrayOf(
        "https://api.stream-one.example/play/get",
        "https://api.stream-two.example/play/get"
    )

    /**
     * Index into urls for the next fetch. fetchConfig gives up once it exceeds 1, so with the two
     * entries in urls requests go to index 0, then 1, and a third attempt returns at once.
     */
    var retryIndex = 0
    /**
     * Hosts read by every rewrite method. applyConfig overwrites a field only when the new value
     * is non-empty, so a network reply merges over the cached one.
     */
    var config: DoMainConfigBean = DoMainConfigBean()

    companion object {
        private var instance: DomainConfigManager? = null

        /** The companion under the lower-case name some Java callers use. */
        @JvmField
        val companion = this

        // Synchronized lazy creation, so concurrent first calls still build a single manager.
        @JvmStatic
        @Synchronized
        fun getInstance(): DomainConfigManager {
            if (instance == null) {
                instance = DomainConfigManager()
            }
            return instance!!
        }
    }

    /**
     * The cached reply is applied synchronously, so rewrites work before the network answers. A
     * parse error in that cache is swallowed and the fetch still starts.
     */
    fun loadConfig() {
        try {
            val configJson = AppConfig.getInstance().domainConfigApi
            if (!TextUtils.isEmpty(configJson)) {
                val result = GsonUtils.fromJson2(configJson, DoMainConfigResult::class.java)
                result?.let { applyConfig(it) }
            }
        } catch (e: Exception) {
            // a broken cached config is ignored
        }
        val client = SixNineClient.getInstance()
        client.getHandler()
        // The request runs on a new thread. Each failed fetch calls loadConfig again, which
        // re-applies the cache and starts a fresh thread for the next URL.
        Thread(Runnable { fetchConfig() }).start()
    }

    fun fetchConfig() {
        val ctx = AppGlobals.appContext ?: return
        // After two failures retryIndex is 2, no third request is sent, and the
        // loadConfig/fetchConfig loop ends.
        if (retryIndex > 1) return
        AppPaths.getInstance().init(ctx)

        val url = urls[retryIndex]
        val params = HashMap<String, String>()
        val pm = ctx.packageManager
        val pi = pm.getPackageInfo(ctx.packageName, 0)
        params["os"] = "1"
        params["version"] = pi.versionName
        params["bundleID"] = ctx.packageName

        val instance = DomainOkHttpManager.getInstance()
        instance.get2(url, params, object : OkHttpJsonResponseHandler<DoMainConfigResult?>() {
            override fun onSuccess(statusCode: Int, rawJson: String?, message: String?, result: DoMainConfigResult?) {
                // Success needs both HTTP 200 and a parsed data block. A 200 reply without data
                // counts as a failure and moves on to the next URL.
                if (statusCode == 200 && result?.data != null) {
                    try {
                        // The raw JSON is saved so the next loadConfig can apply it before any
                        // network reply. A failed save is ignored and the reply is still applied.
                        AppConfig.getInstance().setDomainConfigApi(rawJson)
                    } catch (e: Exception) {
                        // ignore
                    }
                    applyConfig(result)
                } else {
                    // Example: a failed reply from urls[0] leads to a request to urls[1], and a
                    // failure there sets retryIndex to 2, which stops the chain.
                    retryIndex++
                    loadConfig()
                }
            }

            // A network or HTTP failure takes the same retry path as a reply without data.
            override fun onFailure(statusCode: Int, responseString: String?) {
                retryIndex++
                loadConfig()
            }
        })
    }

    fun toStatUrl(url: String): String {
        LogUtil2.debug(tag, "StatUrl  url = $url")
        var url = url
        if (TextUtils.isEmpty(url)) {
            return url
        }
        if (!TextUtils.equals("https://stat.live.example", config.statURL)) {
            LogUtil2.debug(tag, "StatUrl  statURL  = " + config.statURL + "   url = " + url)
            if (TextUtils.isEmpty(config.statURL)) {
                return url
            }
            url = url.replace("https://stat.live.example", config.statURL)
            LogUtil2.debug(tag, "StatUrl  return statURL url = " + url)
        }
        return url
    }

    /**
     * Same rule as toStatUrl, using config.uploadUrl and the built-in upload host.
     */
    fun toUploadUrl(url: String): String {
        LogUtil2.debug(tag, "UploadUrl  url = $url")
        var url = url
        if (TextUtils.isEmpty(url)) {
            return url
        }
        if (!TextUtils.equals("https://upload.live.example", config.uploadUrl)) {
            LogUtil2.debug(tag, "UploadUrl  uploadUrl  = " + config.uploadUrl + "   url = " + url)
            if (TextUtils.isEmpty(config.uploadUrl)) {
                return url
            }
            url = url.replace("https://upload.live.example", config.uploadUrl)
            LogUtil2.debug(tag, "UploadUrl  return uploadUrl url = " + url)
        }
        return url
    }

    /**
     * Same rule, except that config.byGameUrl replaces the full redirect page address, path
     * included.
     */
    fun toGameUrl(url: String): String {
        LogUtil2.debug(tag, "GameUrl  url = $url")
        var url = url
        if (TextUtils.isEmpty(url)) {
            return url
        }
        if (!TextUtils.equals("https://g.live.example/redirect.html", config.byGameUrl)) {
            LogUtil2.debug(tag, "GameUrl  byGameUrl  = " + config.byGameUrl + "   url = " + url)
            if (TextUtils.isEmpty(config.byGameUrl)) {
                return url
            }
            url = url.replace("https://g.live.example/redirect.html", config.byGameUrl)
            LogUtil2.debug(tag, "GameUrl  return byGameUrl url = " + url)
        }
        return url
    }

    /**
     * Same rule, using config.h5Url.
     */
    fun toH5Url(url: String): String {
        LogUtil2.debug(tag, "H5Url  url = $url")
        var url = url
        if (TextUtils.isEmpty(url)) {
            return url
        }
        if (!TextUtils.equals("https://h5.live.example", config.h5Url)) {
            LogUtil2.debug(tag, "H5Url  h5Url  = " + config.h5Url + "   url = " + url)
            if (TextUtils.isEmpty(config.h5Url)) {
                return url
            }
            url = url.replace("https://h5.live.example", config.h5Url)
            LogUtil2.debug(tag, "H5Url  return h5Url url = " + url)
        }
        return url
    }

    /**
     * Same rule, using config.ocxUrl.
     */
    fun toOcxUrl(url: String): String {
        LogUtil2.debug(tag, "OcxUrl  url = $url")
        var url = url
        if (TextUtils.isEmpty(url)) {
            return url
        }
        if (!TextUtils.equals("https://ocx.img.live.example", config.ocxUrl)) {
            LogUtil2.debug(tag, "OcxUrl  ocxUrl  = " + config.ocxUrl + "   url = " + url)
            if (TextUtils.isEmpty(config.ocxUrl)) {
                return url
            }
            url = url.replace("https://ocx.img.live.example", config.ocxUrl)
            LogUtil2.debug(tag, "OcxUrl  return ocxUrl  url = " + url)
        }
        return url
    }

    /**
     * Same rule, using config.payUrl.
     */
    fun toPayUrl(url: String): String {
        LogUtil2.debug(tag, "PayUrl  url = $url")
        var url = url
        if (TextUtils.isEmpty(url)) {
            return url
        }
        if (!TextUtils.equals("https://pay.live.example", config.payUrl)) {
            LogUtil2.debug(tag, "PayUrl  payUrl  = " + config.payUrl + "   url = " + url)
            if (TextUtils.isEmpty(config.payUrl)) {
                return url
            }
            url = url.replace("https://pay.live.example", config.payUrl)
            LogUtil2.debug(tag, "PayUrl  return payUrl  url = " + url)
        }
        return url
    }

    /**
     * Same rule, using config.resourceUrl.
     */
    fun toResourceUrl(url: String): String {
        LogUtil2.debug(tag, "ResouceUrl  url = $url")
        var url = url
        if (TextUtils.isEmpty(url)) {
            return url
        }
        if (!TextUtils.equals("https://img.img.live.example", config.resourceUrl)) {
            LogUtil2.debug(tag, "ResouceUrl  resouceUrl  = " + config.resourceUrl + "   url = " + url)
            if (TextUtils.isEmpty(config.resourceUrl)) {
                return url
            }
            url = url.replace("https://img.img.live.example", config.resourceUrl)
            LogUtil2.debug(tag, "ResouceUrl  return resouceUrl  url = " + url)
        }
        return url
    }

    /**
     * Same rule, but the built-in address is plain http and is replaced by config.sinaUrl.
     */
    fun toSinaUrl(url: String): String {
        LogUtil2.debug(tag, "SinaUrl  url = $url")
        var url = url
        if (TextUtils.isEmpty(url)) {
            return url
        }
        if (!TextUtils.equals("http://www.live-alt.example", config.sinaUrl)) {
            LogUtil2.debug(tag, "SinaUrl  sinaUrl  = " + config.sinaUrl + "   url = " + url)
            if (TextUtils.isEmpty(config.sinaUrl)) {
                return url
            }
            url = url.replace("http://www.live-alt.example", config.sinaUrl)
            LogUtil2.debug(tag, "SinaUrl  return sinaUrl url = " + url)
        }
        return url
    }

    /**
     * Checks the api, www and pay hosts in that order. A host that occurs in the URL and whose
     * config value differs from it is replaced, and only one host is swapped. If that config value
     * is empty, the input returns unchanged and later hosts are not tried. Example: when mainUrl
     * still equals the api host, a URL containing that host falls through to the www and pay
     * checks.
     */
    fun resolveUrl(url: String): String {
        LogUtil2.debug(tag, "DoMainUrl  url = $url")
        var newUrl = url
        if (TextUtils.isEmpty(newUrl)) {
            return newUrl
        }
        if (url.indexOf("https://api.live.example") != -1) {
            LogUtil2.debug(tag, "DoMainUrl  mainUrl  = " + config.mainUrl + "   url = " + url)
            if (!TextUtils.equals("https://api.live.example", config.mainUrl)) {
                if (TextUtils.isEmpty(config.mainUrl)) {
                    return url
                }
                newUrl = url.replace("https://api.live.example", config.mainUrl)
                LogUtil2.debug(tag, "DoMainUrl  return mainUrl  url = $newUrl")
                return newUrl
            }
        }
        if (url.indexOf("https://www.live.example") != -1) {
            LogUtil2.debug(tag, "DoMainUrl  webUrl  = " + config.webUrl + "   url = " + url)
            if (!TextUtils.equals("https://www.live.example", config.webUrl)) {
                if (TextUtils.isEmpty(config.webUrl)) {
                    return url
                }
                newUrl = url.replace("https://www.live.example", config.webUrl)
                LogUtil2.debug(tag, "DoMainUrl  return webUrl  url = $newUrl")
                return newUrl
            }
        }
        // Unlike the first two branches, the pay branch does not return early; it reaches the
        // final return.
        if (url.indexOf("https://pay.live.example") != -1) {
            LogUtil2.debug(tag, "DoMainUrl  payUrl  = " + config.payUrl + "   url = " + url)
            if (!TextUtils.equals("https://pay.live.example", config.payUrl)) {
                if (TextUtils.isEmpty(config.payUrl)) {
                    return url
                }
                newUrl = url.replace("https://pay.live.example", config.payUrl)
                LogUtil2.debug(tag, "DoMainUrl  return payUrl  url = $newUrl")
            }
        }
        return newUrl
    }

    /**
     * A null result or null data changes nothing. Empty fields keep their previous value, so a
     * reply carrying only payUrl leaves the other nine hosts as they were.
     */
    private fun applyConfig(result: DoMainConfigResult?) {
        val data = result?.data ?: return
        if (!TextUtils.isEmpty(data.mainUrl)) {
            config.mainUrl = data.mainUrl
        }
        if (!TextUtils.isEmpty(data.webUrl)) {
            config.webUrl = data.webUrl
        }
        if (!TextUtils.isEmpty(data.payUrl)) {
            config.payUrl = data.payUrl
        }
        if (!TextUtils.isEmpty(data.uploadUrl)) {
            config.uploadUrl = data.uploadUrl
        }
        if (!TextUtils.isEmpty(data.statURL)) {
            config.statURL = data.statURL
        }
        if (!TextUtils.isEmpty(data.ocxUrl)) {
            config.ocxUrl = data.ocxUrl
        }
        if (!TextUtils.isEmpty(data.resourceUrl)) {
            config.resourceUrl = data.resourceUrl
        }
        if (!TextUtils.isEmpty(data.sinaUrl)) {
            config.sinaUrl = data.sinaUrl
        }
        if (!TextUtils.isEmpty(data.h5Url)) {
            config.h5Url = data.h5Url
        }
        if (!TextUtils.isEmpty(data.byGameUrl)) {
            config.byGameUrl = data.byGameUrl
        }
    }
}
