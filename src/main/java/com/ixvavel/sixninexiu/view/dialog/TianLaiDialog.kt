/*
 * Centered prompt dialog whose body text and right button text depend on the room id rid. Left and
 * right clicks are forwarded to optional cancel and sure listeners, which receive the dialog.
 * onClick never dismisses, so closing through the buttons is up to those listeners.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.ixvavel.xjj.R

class TianLaiDialog(context: Context, var rid: String) : BaseDialog(context), View.OnClickListener {

    private  var tvLeft: TextView? = null
    private  var tvRight: TextView? = null
    private  var tvContent: TextView? = null
    var cancelListener: CancelListener? = null
    var conSureListener: SureListener? = null

    override fun getContentView(): Int {
        return com.ixvavel.sixninexiu.R.layout.show_tianlai_pop
    }

    override fun isCenter(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        // tv_content is looked up through the com.ixvavel.xjj R class, while the other ids use
        // com.ixvavel.sixninexiu.R.
        tvContent = findViewById(R.id.tv_content)
        tvLeft = findViewById(com.ixvavel.sixninexiu.R.id.tv_left)
        tvRight = findViewById(com.ixvavel.sixninexiu.R.id.tv_right)
        tvLeft?.setOnClickListener(this)
        tvRight?.setOnClickListener(this)
        setCanceledOnTouchOutside(true)
        // setCancelable(false) runs last, so the back key does not cancel the dialog.
        setCancelable(false)

        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // Only "666" and "999" set text; any other rid keeps the layout's own text.
        when(rid){
            "666" ->{
                tvContent?.text = "现在是主播在666房间的表演时间\r\n进入666房间支持Ta吧~"
                tvRight?.text = "进入666房间"
            }
            "999" ->{
                tvContent?.text = "现在是主播在999房间的表演时间\r\n进入999房间支持Ta吧~"
                tvRight?.text = "进入999房间"
            }
        }
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            // A tap with no listener set does nothing.
            com.ixvavel.sixninexiu.R.id.tv_left -> cancelListener?.onCancel(this)
            com.ixvavel.sixninexiu.R.id.tv_right -> conSureListener?.onSure(this)
        }
    }

    fun setOnMyCancelListener(cancelListener: CancelListener) {
        this.cancelListener = cancelListener
    }

    fun setOnMySureListener(sureListener: SureListener) {
        this.conSureListener = sureListener
    }

    interface CancelListener {
        fun onCancel(dialog: TianLaiDialog)
    }

    interface SureListener {
        fun onSure(dialog: TianLaiDialog)
    }
}
