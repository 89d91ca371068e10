/*
 * Receives the license list response. When the code is 200 and the data is non-empty, it wraps the
 * data in a new adapter and sets it on the fragment's list view if one exists; failures are
 * ignored.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.adapter.RelatedLicenseAdapter
import com.ixvavel.sixninexiu.bean.RelatedLicenseBean
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler

internal class RelatedLicenseCallback(private val fragment: RelatedLicenseFragment) :
    GsonResponseHandler<RelatedLicenseBean>() {
    override fun onSuccess(statusCode: Int, rawJsonResponse: String, t: RelatedLicenseBean?) {
        if (t?.code == 200 && t.data.size > 0) {
            val licenseAdapter = RelatedLicenseAdapter(t.data, fragment.activity)
            fragment.listView?.let {
                it.adapter = licenseAdapter
            }
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String) {

    }
}
