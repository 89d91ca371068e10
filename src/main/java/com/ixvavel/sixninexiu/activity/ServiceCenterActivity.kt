/*
 * Shows the customer-service layout with its title from resources and a back button that finishes
 * the activity. This code reads no extras.
 */
package com.ixvavel.sixninexiu.activity

import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R

/** The customer-service centre, opened with the agent list as "ServiceAgentInfo". */
class ServiceCenterActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_service_center)
    }

    override fun initViews() {
        super.initViews()
        findViewById<View>(R.id.btBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).setText(R.string.service_center_title)
    }
}
