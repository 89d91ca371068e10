/*
 * Shows one owned store prop in a full-width bottom dialog and lets the user toggle it. initView
 * fills the name, deadline, state label, action label and cover image according to
 * props.stocktype. initDatas then attaches the click listeners, each given this dialog.
 * operateYinShen and operateBeautyNumber each send a request through StoreHelper. On success they
 * flip props.isactive in place, update the labels, call onPropsStateChange and dismiss; on failure
 * they only toast the returned message.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.content.Context
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Props
import com.ixvavel.sixninexiu.common.httphelp.StoreHelper
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import kotlinx.android.synthetic.main.dialog_my_props.*

class MyPropsDialog private constructor(val mContext: Context, val props: Props): BaseDialog(mContext){

    companion object {
        const val A_HUNDRED_MILLION = 10000_0000L
        const val TENTHOUSAND = 10000L

        /**
         * The constructor is private, so this factory is the only way to build the dialog.
         */
        fun createDialog(context: Context, props: Props): MyPropsDialog{
            return MyPropsDialog(context, props)
        }
    }

    // Runs only after a successful toggle, just before dismiss, so the owner can refresh whatever
    // shows this same props object.
    var onPropsStateChange: (() -> Unit)? = null

    override fun getContentView(): Int {return R.layout.dialog_my_props}

    override fun isBottomPop(): Boolean {return true}

    override fun setDialogWith(): Float {return 1.0f}


    override fun initView() {
        super.initView()
        tv_props_name.text = props.name
        tv_props_time_remain.text = props.deadLine
        // stocktype picks the layout; any value other than 4, 11 or 12 leaves only the name and
        // deadline filled in.
        when(props.stocktype) {
            // VIP props have no action button. A status of 1 shows the active label, and any other
            // status shows the paused label in grey.
            4 -> {
                //vip
                tv_props_opt.setVisibleOrGoneSafe(false)
                if (props.status == 1) {
                    tv_props_state.text = "启用中"
                } else {
                    tv_props_state.text = "已暂停"
                    tv_props_state.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
                }
                // Each of the four listed gids picks its own cover image; any other gid leaves the
                // layout's default cover.
                when(props.gid) {
                    "800001" -> iv_props_cover.setImageResource(R.drawable.icon_store_vip_1)
                    "800002" -> iv_props_cover.setImageResource(R.drawable.icon_store_vip_2)
                    "800003" -> iv_props_cover.setImageResource(R.drawable.icon_store_vip_3)
                    "800004" -> iv_props_cover.setImageResource(R.drawable.icon_store_vip_4)
                }
            }
            11 -> {
                // An isactive of 1 shows the active label with a cancel action, and any other
                // value shows the inactive label with an enable action.
                if (props.isactive == 1) {
                    tv_props_state.text = "启用中"
                    tv_props_opt.text = "取消"
                } else {
                    tv_props_state.text = "未启用"
                    tv_props_opt.text = "启用"
                }
                iv_props_cover.setImageResource(R.drawable.icon_store_prop_yinshen)
            }
            12 -> {
                // The name label is replaced with a prefix plus the gid, and the gid is also shown
                // in its own view over the cover.
                tv_props_name.text = "靓号${props.gid}"
                tv_beauty_number.setVisibleOrGoneSafe(true)
                tv_beauty_number.text = props.gid
                if (props.isactive == 1) {
                    tv_props_state.text = "启用中"
                    tv_props_opt.text = "取消"
                } else {
                    tv_props_state.text = "未启用"
                    tv_props_opt.text = "启用"
                }

                props.gid?.let {
                    // The gid length picks the background and text color. For example, "1234" has
                    // length 4 and gets bg_4 with dark text. Lengths 5, 6 and every other length
                    // get white text, and any other length (shorter than 3 or longer than 6) also
                    // gets bg_7. A null gid leaves the cover unchanged.
                    when(it.length) {
                        3 -> {
                            iv_props_cover.setImageResource(R.drawable.icon_store_beauty_number_bg_3)
                            tv_beauty_number.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffda9e))
                        }
                        4 -> {
                            iv_props_cover.setImageResource(R.drawable.icon_store_beauty_number_bg_4)
                            tv_beauty_number.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
                        }
                        5 -> {
                            iv_props_cover.setImageResource(R.drawable.icon_store_beauty_number_bg_5)
                            tv_beauty_number.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                        }
                        6 -> {
                            iv_props_cover.setImageResource(R.drawable.icon_store_beauty_number_bg_6)
                            tv_beauty_number.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                        }
                        else -> {
                            iv_props_cover.setImageResource(R.drawable.icon_store_beauty_number_bg_7)
                            tv_beauty_number.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                        }
                    }
                }
            }
        }
    }

    // Returns early when gid is null, although gid is not sent. The requested status is the
    // opposite of isactive: 1 sends 0, and anything else sends 1.
    fun operateYinShen() {
        props.gid ?: return
        StoreHelper.updateUserStatus(if (props.isactive == 1) 0 else 1, {
            // The success callback reads isactive again to decide which way to flip, so isactive
            // must not change between the request and the reply.
            if (props.isactive == 1) {
                props.isactive = 0
                // The ?. calls skip a view update when the synthetic lookup returns null.
                tv_props_state?.text = "未启用"
                tv_props_opt?.text = "启用"
                ToastUtil2.showToast("隐身状态已关闭")
            } else {
                props.isactive = 1
                tv_props_state?.text = "已启用"
                tv_props_opt?.text = "取消"
                ToastUtil2.showToast("隐身状态已开启")
            }
            onPropsStateChange?.invoke()
            dismiss()
        }, {_, msg ->
            ToastUtil2.showToast(msg)
        })
    }

    // Sends the gid whatever the current state; the success branch decides from isactive whether
    // this was a cancel or an enable.
    fun operateBeautyNumber() {
        val gid = props.gid ?: return
        StoreHelper.editAccountId(gid, {
            if (props.isactive == 1) {
                props.isactive = 0
                tv_props_state?.text = "未启用"
                tv_props_opt?.text = "启用"
                ToastUtil2.showToast("取消成功")
            } else {
                props.isactive = 1
                tv_props_state?.text = "已启用"
                tv_props_opt?.text = "取消"
                ToastUtil2.showToast("启用成功")
            }
            onPropsStateChange?.invoke()
            dismiss()
        }, {_, msg ->
            ToastUtil2.showToast(msg)
        })

    }

    override fun initDatas() {
        super.initDatas()
        // Set here, after initView has filled the labels; both listeners get this dialog so they
        // can call back into it.
        tv_props_opt.setOnClickListener (MyPropsOperateClickListener(this))
        tv_props_buy.setOnClickListener(MyPropsDialogClickListener(this))
    }

}
