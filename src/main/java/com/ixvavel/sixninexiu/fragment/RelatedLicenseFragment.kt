/*
 * Shows a titled list of related licenses. After the view is created, it finds the list view, sets
 * the title text, and sends a GET without parameters whose callback fills the list.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient

class RelatedLicenseFragment : BaseFragment() {


    override fun createContentView(inflater: LayoutInflater): View? {
        return inflater.inflate(R.layout.fragment_related_license, null)
    }

    /**
     * Set in onViewCreated and read by RelatedLicenseCallback. It stays null until then, and in
     * that case the callback sets no adapter.
     */
    internal var listView: ListView? = null
    override fun onViewCreated(view:View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView = view.findViewById(R.id.list_view)
        val titleView = view.findViewById<TextView>(R.id.title)
        titleView.text = "相关许可证"
        loadLicenses()
    }

    private fun loadLicenses(){
        val params = NSRequestParams()
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/common/legal/itemlist",params,RelatedLicenseCallback(this));
    }
}
