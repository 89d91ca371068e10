/*
 * Handles the contest-status response for SummerUnionContestManager and decides which popup to
 * show. On code 200 it shows the manager's root view and parses the "data" object into a
 * SummerUnionContestLiveBean. It stores the bean on the manager and then updates the drag layout,
 * shows a popup or reports that the contest is finished. Failures and parse errors are only
 * logged.
 */
package com.ixvavel.sixninexiu.common.util

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.SummerUnionContestLiveBean
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
import org.json.JSONObject

class SummerUnionContestResultHandler(private val summerUnionContestManager: SummerUnionContestManager) : OkHttpJsonResponseHandler<BaseResultInfo>() {
    @SuppressLint("LongLogTag")
    override fun onFailure(errorCode: Int, rawData: String?) {
        Logger.log("SummerUnionContestManger","onFailure: $rawData+errorCode$errorCode")
    }

    @SuppressLint("LongLogTag")
    override fun onSuccess(errorCode: Int, rawData: String?, msg: String?, baseResultInfo: BaseResultInfo?) {
        // Any other code is ignored, and the root view stays as it was.
        if (errorCode == 200){
            try {
                ViewUtils.setVisible(summerUnionContestManager.mRoot)
                val jsonObject = JSONObject(rawData)
                Logger.log("SummerUnionContestManger","onSuccess: $rawData")
                // optJSONObject returns null when "data" is missing or is not an object, so
                // nothing past this point runs for such a response.
                if (jsonObject.optJSONObject("data")!=null){
                    val gsonBean = GsonUtils.fromJson2(
                        jsonObject.optString("data"),
                        SummerUnionContestLiveBean::class.java
                    )
                    if (gsonBean!= null){
                        summerUnionContestManager.contestBean = gsonBean
                        Logger.log("SummerUnionContestManger","onSuccess: ${summerUnionContestManager.contestBean}")
                        // The drag layout is updated only in the "final" stage and only when
                        // is_die is exactly 0.
                        if (TextUtils.equals(summerUnionContestManager.contestBean?.stage,"final")
                            &&summerUnionContestManager.contestBean?.is_die != null
                            &&summerUnionContestManager.contestBean?.is_die == 0){
                            summerUnionContestManager.updateDragLayout(summerUnionContestManager.contestBean)
                        }
                        // A null gold_master_num is not equal to 0, so it takes the else branch
                        // and shows the treasure-chest popup.
                        if (summerUnionContestManager.contestBean?.gold_master_num == 0){
                            // With no gold masters, is_first 0 ends the flow through the callback;
                            // any other value, including null, shows the new-user popup.
                            if (summerUnionContestManager.contestBean?.is_first == 0){
                                summerUnionContestManager.callback?.let {
                                    it.onContestFinished()
                                }
                            }else{
                                val inflate = LayoutInflater.from(summerUnionContestManager.activity)
                                    .inflate(R.layout.pop_summer_union_contest_new_people_layout, null)
                                summerUnionContestManager.showContestView(inflate, summerUnionContestManager.mRoot)
                            }
                        }else{
                            Logger.log("SummerUnionContestManger","onSuccess: ${summerUnionContestManager.contestBean?.gold_master_num}")
                            val inflate = LayoutInflater.from(summerUnionContestManager.activity)
                                .inflate(R.layout.popup_summer_union_contest_treasure_chest, null)
                            summerUnionContestManager.showContestView(inflate, summerUnionContestManager.mRoot)
                        }
                        // The countdown starts only when gold_master_time is non-null and
                        // non-zero, so the !! cannot fail here.
                        if (summerUnionContestManager.contestBean?.gold_master_time != null && (summerUnionContestManager.contestBean?.gold_master_time == null || summerUnionContestManager.contestBean?.gold_master_time != 0)){
                            summerUnionContestManager.showCountDown(summerUnionContestManager.contestBean?.gold_master_time!!)
                        }
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

}
