/*
 * Fills LeaveRoomDialog with the profile returned by a user-info request. A transport failure or
 * any exception while parsing or binding calls AdvertiseLauncher.sendCloseLiveRoom(false) and
 * logs. A 200 response has its "data" object parsed with Gson into LeaveRoomDialogUserInfo, which
 * fills the nickname, city, age, head image and sex views.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.LeaveRoomDialogUserInfo
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import com.ixvavel.sixninexiu.common.util.AdvertiseLauncher
import com.ixvavel.sixninexiu.common.util.GsonUtils
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LogUtil2
import org.json.JSONObject

class LeaveRoomUserInfoCallback(private val dialog: LeaveRoomDialog):OkHttpJsonResponseHandler<BaseResultInfo>() {
    @SuppressLint("LongLogTag")
    override fun onFailure(errorCode: Int, json: String?) {
        AdvertiseLauncher.sendCloseLiveRoom(false)
        LogUtil2.info("SummerUnionContestManger","onFailure: "+json+"+errorCode"+errorCode)
    }

    @SuppressLint("LongLogTag")
    override fun onSuccess(errorCode: Int, json: String?, msg: String?, info: BaseResultInfo?) {
        // Only code 200 is handled; any other code does nothing, and sendCloseLiveRoom is not
        // called either.
        when (errorCode) {

            200 -> {
                try {
                    LogUtil2.debug("leaveRoomDialog"+json)
                    val headJson = JSONObject(json)
                    // A missing or non-object "data" returns quietly without calling
                    // sendCloseLiveRoom; null or malformed json throws here instead and goes to
                    // the catch.
                    headJson.optJSONObject("data") ?: return
                    // The "data" value is read again as a string because Gson parses text.
                    val bean = GsonUtils.fromJson2(headJson.optString("data"), LeaveRoomDialogUserInfo::class.java)

                    dialog.findViewById<TextView>(R.id.txt_leave_room_dialog_nickname).text=bean.nickname
                    dialog.findViewById<TextView>(R.id.txt_liave_room_dialog_address).text=bean.city
                    // The age goes through toInt() before display, so the label shows a whole
                    // number.
                    dialog.findViewById<TextView>(R.id.txt_liave_room_dialog_age).text=bean.age.toInt().toString()
                    ImageLoader.loadHeadImage(dialog.context, bean.headimage, dialog.findViewById<ImageView>(R.id.img_leave_room_head))
                    // The age label's background must be a GradientDrawable; otherwise the cast
                    // throws into the catch, and the views already set stay filled.
                    val ageDrable = dialog.findViewById<TextView>(R.id.txt_liave_room_dialog_age).background as GradientDrawable
                    // Only sex "1" gets the blue colour and the man icon; any other value, null
                    // included, gets the pink colour and the woman icon.
                    if (TextUtils.equals(bean.sex, "1")) {
                        ageDrable.setColor(Color.parseColor("#7CA8FF"))
                        dialog.findViewById<ImageView>(R.id.img_sex).setImageResource(R.drawable.ic_person_center_man)
                    } else {
                        dialog.findViewById<ImageView>(R.id.img_sex).setImageResource(R.drawable.ic_person_center_woman)
                        ageDrable.setColor(Color.parseColor("#FF6C99"))
                    }

                } catch (e: Exception) {
                    //解析出错
                    AdvertiseLauncher.sendCloseLiveRoom(false)
                    LogUtil2.debug("list.size=" + e.toString())
                }


            }

        }
    }

}
