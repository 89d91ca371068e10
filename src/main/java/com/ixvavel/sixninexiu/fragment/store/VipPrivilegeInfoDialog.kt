/*
 * Dialog showing one VIP privilege: its name, a background image loaded from a URL, and a message.
 * initView fills the views from the privilege, then posts VipPrivilegeContentAligner to the
 * message view 100 ms later. The confirm button gets VipPrivilegeCloseClickListener.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.VipPrivilegeInfo
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.shape.RoundTextView

/**
 * vip 专属特权信息
 */
class VipPrivilegeInfoDialog(val mContext: Context,
                             val privilegeInfo: VipPrivilegeInfo) : BaseDialog(mContext) {

    companion object {
        /**
         * Just calls the constructor.
         */
        fun create(context: Context, privilegeInfo: VipPrivilegeInfo): VipPrivilegeInfoDialog {
            return VipPrivilegeInfoDialog(context, privilegeInfo)
        }
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.vip_privilege_name).text=privilegeInfo.name
        // Loads the background URL into the image view through ImageLoader.
        ImageLoader.loadUrlFullCache(
            context,
            privilegeInfo.background,
            findViewById<ImageView>(R.id.vip_privilege_iv)
        )
        findViewById<TextView>(R.id.vip_privilege_content).text=privilegeInfo.message
        // Posted after the text is set, so the aligner runs about 100 ms later rather than during
        // initView.
        findViewById<TextView>(R.id.vip_privilege_content).postDelayed(
            VipPrivilegeContentAligner(this),
            100
        )
        findViewById<RoundTextView>(R.id.vip_privilege_sure).setOnClickListener(VipPrivilegeCloseClickListener(this))
    }

    override fun getContentView(): Int {
       // The layout that every findViewById in initView reads from.
       return R.layout.dialog_vip_privilege_info
    }


}
