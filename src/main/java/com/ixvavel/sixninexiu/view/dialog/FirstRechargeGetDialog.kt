/*
 * Shows a room's first-recharge gift list in a grid and requests that list as soon as the views
 * are built. initView wires the pay and close images, attaches FirstRechargeGetAdapter over the
 * data list to the RecyclerView, then calls getFirstRecharge. getFirstRecharge sends an async
 * request carrying the room id as "rid" and hands the result to FirstRechargeCallback. show and
 * dismiss both act only when the context is an Activity that is not finishing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.FirstRechargeGetAdapter
import com.ixvavel.sixninexiu.bean.FirstGiftList
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.view.UserReturnGridLayoutManager

class FirstRechargeGetDialog constructor(
    val mContext: Context,
    val roomId: String
) : BaseDialog(mContext) {


    var adapter: FirstRechargeGetAdapter? = null

    /**
     * The adapter is built over this same list instance, so this list is what the grid displays.
     */
    val data: ArrayList<FirstGiftList> = ArrayList<FirstGiftList>()

    /**
     * A non-Activity context, or a finishing Activity, makes dismiss a no-op.
     */
    override fun dismiss() {
        if (mContext != null && mContext is Activity && !mContext.isFinishing) {
            super.dismiss()
        }
    }

    fun getFirstRecharge(){
        // An empty room id sends no request, so the grid keeps whatever data already holds.
        if (TextUtils.isEmpty(roomId))return
        SixNineClient.getInstance().getAsync("https://api.liveroom.example/room/getOneRechargeList", NSRequestParams().apply {
            put("rid", roomId)
        },FirstRechargeCallback(this))
    }

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.first_recharge_pay).setOnClickListener(FirstRechargeGetCloseListener(this))//立即激活XX元礼包
        findViewById<ImageView>(R.id.close).setOnClickListener(FirstRechargeGetDismissListener(this))//关闭
        val manager = UserReturnGridLayoutManager(mContext, 3)
        manager.columnCount = 5
        (findViewById(R.id.giftRecy) as RecyclerView).setLayoutManager(manager)
        adapter = FirstRechargeGetAdapter(data, mContext)
        (findViewById(R.id.giftRecy) as RecyclerView).setAdapter(adapter)
        getFirstRecharge()
    }
    /**
     * Same guard as dismiss: the dialog is never shown for a non-Activity context.
     */
    override fun show() {
        if (mContext != null && mContext is Activity && !mContext.isFinishing) {
            super.show()
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_first_recharge_get
    }

    /**
     * Dim strength and full-width fraction handed back to BaseDialog.
     */
    override fun setBackgroundDimAlpha(): Float {
        return 0.66f
    }

    override fun setDialogWith(): Float {
        return 1f
    }
}
