/*
 * Opens the system screen for managing this app's notifications, choosing the intent by SDK level
 * and launching it through the fragment.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View

internal class NotificationSettingsClickListener(
    private val fragment: AttentionListFragment2
) : View.OnClickListener {

    override fun onClick(view: View) {
        val intent = Intent()
        // Android O and later pass the package under the platform's APP_PACKAGE extra. Lollipop
        // through Nougat use the app_package and app_uid extras on the same action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.activity?.packageName)
        } else
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", fragment.activity?.packageName)
                intent.putExtra("app_uid", fragment.activity?.applicationInfo?.uid)
            } else
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.data = Uri.parse("package:" + fragment.activity?.packageName)
                } else
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        intent.data = Uri.fromParts("package", fragment.activity?.packageName, null)
                    }
        fragment.startActivity(intent)
    }
}
