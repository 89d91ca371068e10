/*
 * Handles a tap on a grid item. It rejects taps within three seconds of the last successful send,
 * builds an EmotionBean from the tapped item with a random result for types 1 and 2, and sends it
 * through LiveChatClientManager to the adapter's target user.
 */
package com.ixvavel.sixninexiu.view.popuwindo

import android.view.View
import android.widget.AdapterView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.bean.FindCanGetTreasureInfo
import com.ixvavel.sixninexiu.common.util.LiveChatClientManager
import com.ixvavel.sixninexiu.common.util.EmotionBean
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import org.json.JSONException
import java.util.Random

internal class TreasureClickListener(private val adapter: LiveMoreVoicePhizPopup.TreasureChestPagerAdapter) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // lastClickTime lives on the shared adapter, so the three-second limit covers taps on
        // every page.
        if (System.currentTimeMillis() - adapter.lastClickTime < 3000) {
            ToastUtil2.showToast("别点那么快哦")
            return
        }
        val tmpInfo = parent.getItemAtPosition(position) as FindCanGetTreasureInfo.TreasuresBean
        val bean = EmotionBean()
        bean.emotionId = tmpInfo.id
        bean.emotionType = tmpInfo.type
        // Type 1 draws 0 to 5, type 2 draws 0 to 2, and any other type gets -1.
        if (tmpInfo.type == 1) {
            bean.emotionResult = Random().nextInt(6)
        } else if (tmpInfo.type == 2) {
            bean.emotionResult = Random().nextInt(3)
        } else {
            bean.emotionResult = -1
        }
        try {
            // Only the adapter's default target receives the emotion bean; any other user gets a
            // plain message without it.
            if ("所有人" == adapter.user.nickname) {
                LiveChatClientManager.getInstance().sendMessageWithEmotion(3, AppGlobals.currentUser, adapter.user, -1, "", null, null, null, bean, 0)
            } else {
                LiveChatClientManager.getInstance().sendMessage(3, AppGlobals.currentUser, adapter.user, adapter.user.os, "")
            }
            // The throttle time is updated only after a send that raised no JSONException.
            adapter.lastClickTime = System.currentTimeMillis()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
