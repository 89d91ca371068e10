/*
 * Starts payment from the pay-select dialog: it fills a bundle with the pay count, pay type, a
 * formType code, room id and subtype, launches TranslucentPayActivity, then closes the dialog.
 * Users whose family module is 1 see a parental hint dialog instead and no payment starts.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.activity.TranslucentPayActivity
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.util.ToastUtils

class PaySelectClickListener(private val dialog: PaySelectDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        // A payType of -1 falls back to the dialog's alipayType before it is written to the
        // bundle.
        if (dialog.payType == -1) {
            dialog.payType = dialog.alipayType
        }
        val user = AppGlobals.currentUser
        if (user != null && user.getFamily_module() == 1) {
            ParentsModleHintDialog(dialog.mContext).show()
            return
        }
        val intent = Intent(dialog.mContext, TranslucentPayActivity::class.java)
        val bundle = Bundle()
        bundle.putString("count", dialog.webPaySelecetBean?.payCount)
        bundle.putInt("type", dialog.payType)
        var subtype = "oneAr"
        // Empty or null subType gives formType 10002 with subtype onePackage; oneAr gives 10003
        // and keeps oneAr; any other value gives 11005, becomes the subtype and is stored in
        // AppConfig.
        if (TextUtils.isEmpty(dialog.webPaySelecetBean?.subType)) {
            bundle.putInt("formType", 10002)
            subtype = "onePackage"
        } else {
            if (TextUtils.equals(dialog.webPaySelecetBean?.subType, "oneAr")) {
                bundle.putInt(
                    "formType",
               10003
                )
            } else {
                bundle.putInt(
                    "formType",
                 11005
                )
                val newSubType = dialog.webPaySelecetBean?.subType
                if (newSubType != null) {
                    subtype = newSubType
                    AppConfig.getInstance().activity2022SinglePack = subtype
                } else {
                    subtype = ""
                }
            }
        }
        // Room id is 0 when the bean or its roomId is null.
        bundle.putInt("rid", if (dialog.webPaySelecetBean?.roomId != null) dialog.webPaySelecetBean?.roomId!! else 0 )
        // subtype is left out of the bundle only when it ended up empty.
        if (!TextUtils.isEmpty(subtype)) {
            bundle.putString("subtype", subtype)
        }
        intent.putExtras(bundle)
        dialog.mContext.startActivity(intent)
        ToastUtils.showToastInContext(AppGlobals.appContext, "正在启动支付,请稍等...")
        dialog.dismiss()
    }
}
