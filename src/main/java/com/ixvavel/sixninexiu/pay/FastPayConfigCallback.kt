/*
 * Applies a server config response to global app state and to the fast-pay dialog. Non-empty priv,
 * chatWord and topUserLevel lists replace the application's stored lists, payType sets the two
 * AppConfig port values, and showwwj of 1 turns showWwj on. The first payTypeShow entry decides
 * which option the dialog preselects and shows its tip, and it also sets isActivityOk. A second
 * entry supplies the other option's type and tip. Failures are ignored, so earlier config stays in
 * place.
 */
package com.ixvavel.sixninexiu.pay

import android.text.TextUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.RoomSystemMsgResultInfo
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler
import com.ixvavel.sixninexiu.config.AppConfig
import com.ixvavel.sixninexiu.view.ZhiFuItemTypeView
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.view.setVisibleOrGone

class FastPayConfigCallback(private val dialog: ZhiFuFastCDialog) : JsonResponseHandler<RoomSystemMsgResultInfo>() {

  override fun onSuccess(statusCode: Int, message: String?, resultInfo: RoomSystemMsgResultInfo?) {
    resultInfo?.let {
      resultInfo.data?.let {
        resultInfo.data?.priv?.let {
          // Empty lists are skipped, so a reply with an empty list does not clear the values
          // stored earlier.
          if (resultInfo.data.priv.size > 0) {
            ZalvoTiaApplication.setRoomSystemMessages(resultInfo.data.priv)
          }
        }
        resultInfo.data?.chatWord?.let {
          if (resultInfo.data.chatWord.size > 0) {
            ZalvoTiaApplication.setBadgeUrlList(resultInfo.data.chatWord)
          }
        }
        ZalvoTiaApplication.doupicEnabled = resultInfo.data.isDoupic
        resultInfo.data?.payType?.let {
          AppConfig.portA = (resultInfo.data.payType.ali_pay)
          AppConfig.portB = (resultInfo.data.payType.wx_pay)
        }
        resultInfo.data?.payTypeShow?.let {
          if (resultInfo.data.payTypeShow.size > 0) {
            resultInfo.data?.payTypeShow!![0]?.let {
              AppConfig.wechatPaySelect = (resultInfo.data.payTypeShow[0].type)
              AppConfig.wechatPayTips = (resultInfo.data.payTypeShow[0].rightsrc)
              dialog.payType = AppConfig.wechatPaySelect
              dialog.isActivityOk = true
              // Type 0 puts option 0 in the first, selected slot and 1 in the second, with
              // alipaySelect 1. Any other type, for example 2, still puts 1 first and 0 second,
              // and sets alipaySelect 0.
              if (AppConfig.wechatPaySelect == 0) {
                AppConfig.alipaySelect = 1
                dialog.findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeOne)?.setPayType(0)
                dialog.findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeOne)?.setSelectedState(true)
                dialog.findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeTwo)?.setPayType(1)
              } else {
                AppConfig.alipaySelect = 0
                dialog.findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeOne)?.setPayType(1)
                dialog.findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeOne)?.setSelectedState(true)
                dialog.findViewById<ZhiFuItemTypeView>(R.id.zhifuTypeTwo)?.setPayType(0)
              }
              // A tip label is shown only when its text is non-empty; an empty tip leaves the
              // label's visibility as it was.
              if (!TextUtils.isEmpty(AppConfig.wechatPayTips)) {
                dialog.findViewById<RoundTextView>(R.id.tv_pay_one_tip)?.setText(AppConfig.wechatPayTips)
                dialog.findViewById<RoundTextView>(R.id.tv_pay_one_tip).setVisibleOrGone(true)
              }
              // alipayTips is taken from the second entry when there is one; otherwise this tip shows
              // the value stored earlier.
              if (resultInfo.data.payTypeShow.size > 1) {
                resultInfo.data?.payTypeShow!![1]?.let {
                  AppConfig.alipayTips = (resultInfo.data.payTypeShow[1].rightsrc)
                }
              }
              if (!TextUtils.isEmpty(AppConfig.alipayTips)) {
                dialog.findViewById<RoundTextView>(R.id.tv_pay_two_tip)?.setText(AppConfig.alipayTips)
                dialog.findViewById<RoundTextView>(R.id.tv_pay_two_tip).setVisibleOrGone(true)
              }
            }
          }
        }
        // With a second entry, alipaySelect is overwritten by that entry's type, replacing the value set
        // above.
        resultInfo.data?.payTypeShow?.let {
          if (resultInfo.data.payTypeShow.size > 1) {
            resultInfo.data?.payTypeShow!![1]?.let {
              AppConfig.alipaySelect = (resultInfo.data.payTypeShow[1].type)
              AppConfig.alipayTips = (resultInfo.data.payTypeShow[1].rightsrc)
            }
          }
        }
        // Only the value 1 changes the flag, and it only turns it on; other values never switch it
        // off.
        resultInfo.data?.showwwj?.let {
          if (resultInfo.data.showwwj == 1) {
            ZalvoTiaApplication.showWwj = true
          }
        }
        resultInfo.data?.topUserLevel?.let {
          if (resultInfo.data.topUserLevel.size > 0) {
            ZalvoTiaApplication.setUserCustomLevels(resultInfo.data.topUserLevel)
          }
        }
      }
    }
  }

  /**
   * Errors leave all stored config and the dialog as they were.
   */
  override fun onFailure(statusCode: Int, errorMsg: String) {

  }
}
