/*
 * Bottom dialog, with background dim alpha set to 0, that holds a picture-live switch and a
 * change-picture button. The caller builds it through create and may assign picLiveChange and
 * changePicClick. The switch and button are wired to listener objects that receive this dialog.
 * setSwitchCheck and setSwitchStatus let the caller update the switch and the picture row later.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.widget.Switch
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundRelativeLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class PlayPicLiveOptDialog(val mContext: Context, var picLiveState: Boolean) : BaseDialog(mContext) {
    companion object {
        fun create(mContext: Context, picLiveState: Boolean): PlayPicLiveOptDialog {
            return PlayPicLiveOptDialog(mContext, picLiveState)
        }
    }

    /**
     * 图片直播开启开关回调
     */
    var picLiveChange: ((isOpen:Boolean)->Unit)? = null
    /**
     * 图片直播修改图片回调
     */
    var changePicClick: (()->Unit)? = null



    override fun getContentView(): Int {
        return R.layout.dialog_play_pic_live_opt
    }

    override fun isBottom(): Boolean {
        return true
    }

    override fun setBackgroundDimAlpha(): Float {
        return 0f
    }

    override fun initEvents() {
        // The initial state is applied before the listener is attached, so setting it does not
        // reach PicLiveCheckedListener.
        findViewById<Switch>(R.id.switch_piclive_opt).setChecked(picLiveState)
        findViewById<RoundTextView>(R.id.tv_change_pic).setOnClickListener(PlayPicLiveChangeClickListener(this))
        findViewById<Switch>(R.id.switch_piclive_opt).setOnCheckedChangeListener(PicLiveCheckedListener(this))
    }

    /**
     * 设置开关状态
     */
    fun setSwitchCheck(checked: Boolean){
        // If this changes the state, the change reaches the PicLiveCheckedListener attached in
        // initEvents.
        findViewById<Switch>(R.id.switch_piclive_opt).isChecked = checked
    }
    /**
     * 设置修改按钮以及图片视图状态
     */
    fun setSwitchStatus(isFirst: Boolean){
        // With isFirst true nothing changes. With false, the row becomes fully opaque and
        // clickable and the button is relabelled.
        if(!isFirst) {
            findViewById<RoundRelativeLayout>(R.id.rl_opt_pic_live).alpha = 1f
            findViewById<RoundRelativeLayout>(R.id.rl_opt_pic_live).isClickable = true
            findViewById<RoundTextView>(R.id.tv_change_pic).text = "修改图片"
        }
    }
}
