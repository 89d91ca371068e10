/*
 * Handles the reply to a request made from NewUserEggDialog. On code 200 it sets canNiu to false
 * and clears the current user's isShowGashapon. It also stores today's live and main flags,
 * refreshes the dialog, and, when NewUserGiftAnimManager.isReceived holds, saves the returned data
 * and shows it in NewUserEggSvgDialog. Any other code toasts errorMsg. Code 400 also pauses the
 * gift animation, opens a payment path and closes the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.NewUserNiuEggBean
import com.ixvavel.sixninexiu.common.AppConfig
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.NewUserGiftAnimManager

class NewUserEggCallback(@JvmField val dialog: NewUserEggDialog) : OkHttpJsonResponseHandler<NewUserNiuEggBean>() {

    override fun onSuccess(code: Int, msg: String?, errorMsg: String?, bean: NewUserNiuEggBean?) {
        if(code == 200){
            dialog.canNiu = false
            AppGlobals.currentUser?.run {
                isShowGashapon = 0
                // Keys combine the uid, live or main, and today's date, so each flag applies to
                // one user for one day.
                AppConfig.getInstance().setBooleanByKey("${uid.toString()}-live-${
                    CommonUtil.getTodayDate()}", true);
                AppConfig.getInstance().setBooleanByKey("${uid.toString()}-main-${
                    CommonUtil.getTodayDate()}", true);
            }
            dialog.updateEggData()
            if(NewUserGiftAnimManager.isReceived){
                bean?.data?.let {
                    NewUserGiftAnimManager.alreadySvg = it
                    NewUserEggSvgDialog(dialog.context, it).show()
                    StatisticsUtil.recordEventWithLog("999184")
                }
            }
            return
        }
        ToastUtils2.showToast(errorMsg)
        if(code == 400){
            NewUserGiftAnimManager.isAnimPaused = true
            // A caller-supplied showZhiFuFast takes priority. Only when it is null is the default
            // ZhiFuFastCDialog opened. When that dialog is dismissed, the animation resumes and
            // any saved alreadySvg result is shown again.
            dialog.showZhiFuFast?.invoke()
            if(dialog.showZhiFuFast == null){
                ZhiFuFastCDialog.startWithDismissListener(dialog.mContext, object : ZhiFuFastCDialog.DismissCallback {
                    override fun ondismissCallback() {
                        NewUserGiftAnimManager.isAnimPaused = false
                        if(NewUserGiftAnimManager.alreadySvg != null){
                            NewUserEggSvgDialog(dialog.mContext, NewUserGiftAnimManager.alreadySvg!!).show()
                        }
                    }
                })
            }
            StatisticsUtil.recordEventWithLog("999182")
            dialog.dismiss()
        }
    }

    override fun onFailure(code: Int, msg: String?) {
        ToastUtils2.showToast(msg)
    }

}
