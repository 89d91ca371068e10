/*
 * Shows a back button and a vertical list of the permissions held by the shared PermissionChecker
 * instance, bound through PermissionPromptAdapter.
 */
package com.ixvavel.sixninexiu.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.PermissionPromptAdapter
import com.ixvavel.sixninexiu.common.permission.PermissionChecker

/** Lists the permissions the app asks for, with what each is used for. */
class PermissionPromptActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_permission_prompt)
    }

    override fun initViews() {
        super.initViews()
        findViewById<View>(R.id.btBack).setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.rvPermissions)
        list.layoutManager = LinearLayoutManager(this)
        // A null permissionList becomes an empty list, so the adapter always gets a non-null list
        // and the page then shows no rows.
        list.adapter = PermissionPromptAdapter(PermissionChecker.getInstance().permissionList ?: emptyList(), this)
    }
}
