/*
 * Loads the blocked users once when the page opens and shows them in a ListView. The activity and
 * the adapter share blackList: the adapter removes users from it and then sends a message to a
 * main-looper handler, whose callback redraws the list. A good reply replaces the whole list.
 */
package com.ixvavel.sixninexiu.activity

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.BlackListAdapter
import com.ixvavel.sixninexiu.bean.BlackItem
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.loopj.android.http.TextHttpResponseHandler
import cz.msebera.android.httpclient.Header
import org.json.JSONObject

/** The privacy settings' blacklist page: the blocked users, each of whom the adapter can remove. */
class BlackListActivity : BaseActivity() {

    private val blackList = ArrayList<BlackItem>()
    /**
     * Set in initViews before the request is sent, so both the handler callback and the reply
     * handler find it ready.
     */
    private lateinit var adapter: BlackListAdapter

    override fun setContentView() {
        setContentView(R.layout.activity_black_list)
    }

    override fun initViews() {
        super.initViews()
        findViewById<View>(R.id.btBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).setText(R.string.black_list_title)
        // The adapter removes a user from blackList and then signals here.
        adapter = BlackListAdapter(this, blackList, Handler(Looper.getMainLooper()) {
            // Returning true marks the message as handled by this callback.
            adapter.notifyDataSetChanged()
            true
        })
        findViewById<ListView>(R.id.lvBlackList).adapter = adapter
        loadBlackList()
    }

    private fun loadBlackList() {
        // The list request's path is not in the app's code: this one is a guess (README).
        NSAsyncHttpClient.getInstance().getWithParams("https://api.liveapp.example/tcmsg/tim/getBlackList", NSRequestParams(),
            object : TextHttpResponseHandler() {
                override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseString: String?, throwable: Throwable?) {
                    // Only a failed request toasts; a reply that does not parse or has another
                    // code is dropped without a message.
                    Toast.makeText(applicationContext, "网络异常，请重试", Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(statusCode: Int, headers: Array<out Header>?, responseString: String?) {
                    // A body that is not a JSON object, null included, ends the handler and leaves
                    // the list unchanged.
                    val json = runCatching { JSONObject(responseString ?: "") }.getOrNull() ?: return
                    val data = json.optJSONArray("data")
                    if (json.optInt("code") != 200 || data == null) return
                    // The list is cleared only once code is 200 and data is an array, so a bad
                    // reply keeps the users already shown.
                    blackList.clear()
                    blackList.addAll(Gson().fromJson<List<BlackItem>>(data.toString(), object : TypeToken<List<BlackItem>>() {}.type))
                    adapter.notifyDataSetChanged()
                }
            })
    }
}
