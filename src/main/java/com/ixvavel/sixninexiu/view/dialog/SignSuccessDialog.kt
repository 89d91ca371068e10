/*
 * Sign-in success dialog that shows a title, up to three gift icons with counts, an optional
 * description and a confirm button. initView binds the view fields, so the setters
 * (setCommonStyle, setGiftInfo1-3, setDesc) take effect only after it has run; until then the
 * fields are null and the safe calls do nothing. initEvents hands the close and OK clicks to
 * separate listener objects. onDismiss reports type 16 to the callback registered through
 * setOnClickCallback. Outside-touch cancel is on by default and can be switched off with
 * setIsCancel.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.shape.RoundTextView

/**
 * 描述：签到成功弹窗
 * @Fields mContext : 上下文
 * @Fields mDialogWith : 弹出框的宽度
 * @Fields mOnKeyDown : 是否响应返回键
 * @Fields tv_title : 标题
 * @Fields iv_clode  : 关闭按钮
 * @Fields iv_gift_icon1 : 获取的礼物图片1
 * @Fields tv_gift_num1 : 获取的礼物数量1
 * @Fields iv_gift_icon2 : 获取的礼物图片2
 * @Fields tv_gift_num2 : 获取的礼物数量2
 * @Fields iv_gift_icon3 : 获取的礼物图片3
 * @Fields tv_gift_num3 : 获取的礼物数量3
 * @Fields btn_ok : 确定按钮
 * @Fields isCancel : 背景透明区域是否可点击取消
 *
 */

class SignSuccessDialog(context: Context) : BaseDialog(context) {

    private  var mContext: Context? = null
    /**
     * Width fraction passed to BaseDialog through setDialogWith.
     */
    private val mDialogWith = 0.75f


    private  var tv_title: TextView? = null

    private  var iv_clode: View? = null

    private  var iv_gift_icon1: ImageView? = null
    private  var tv_gift_num1: TextView? = null
    private  var iv_gift_icon2: ImageView? = null
    private  var tv_gift_num2: TextView? = null
    private  var iv_gift_icon3: ImageView? = null
    private  var tv_gift_num3: TextView? = null
    private  var tv_gift_desc: TextView? = null

    private  var btn_ok: RoundTextView? = null
    /**
     * Always true; passed to BaseDialog through setOnKeyDown.
     */
    private val mOnKeyDown = true

    override fun getContentView(): Int {
        return R.layout.dialog_sign_success
    }

    /**
     * 适配魔术数字
     */
    private fun handLineSpacing(num: String?) {
        // The single-argument form always targets the first gift count view.
        handLineSpacing(num, tv_gift_num1)
    }

    private fun handLineSpacing(num: String?, target: TextView?) {
        // For "x\n100" the split gives ["x", "100"], and the last part is all digits, so the line
        // spacing multiplier becomes 1.15. For "x\n", the last part is empty, and for "100\nx" it
        // is not digits, so spacing is left unchanged.
        if (num != null && num.contains("\n")) {
            val strings = num.split("\n")
            if (strings.isNotEmpty()) {
                val last = strings[strings.size - 1]
                if (!TextUtils.isEmpty(last) && TextUtils.isDigitsOnly(last)) {
                    target?.setLineSpacing(0f, 1.15f)
                }
            }
        }
    }

    init {
        mContext = context
    }

    override fun initEvents() {
        super.initEvents()
        // Both listeners receive this dialog, so they can act on it when clicked.
        iv_clode?.setOnClickListener(SignSuccessCloseListener(this))
        btn_ok?.setOnClickListener(SignSuccessOkListener(this))
    }


    override fun initView() {
        super.initView()
        iv_clode = findViewById(R.id.iv_clode)
        tv_title = findViewById(R.id.tv_title)
        iv_gift_icon1 = findViewById(R.id.iv_gift_icon1)
        tv_gift_num1 = findViewById(R.id.tv_gift_num1)
        iv_gift_icon2 = findViewById(R.id.iv_gift_icon2)
        tv_gift_num2 = findViewById(R.id.tv_gift_num2)
        iv_gift_icon3 = findViewById(R.id.iv_gift_icon3)
        tv_gift_num3 = findViewById(R.id.tv_gift_num3)
        tv_gift_desc = findViewById(R.id.tv_gift_desc)
        btn_ok = findViewById(R.id.btn_ok)

    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Reports the dismissal with type 16; nothing is sent when no callback is set.
        if (onClickCallback != null) onClickCallback!!.onClickType(16)
    }

    fun setCommonStyle(title: String?, btnText: String?) {
        tv_title?.text = title
        btn_ok?.text = btnText
    }

    /**
     * 设置礼物描述
     */
    fun setDesc(desc: String?) {
        // Null or empty text hides the description view instead of leaving a blank line.
        if (!TextUtils.isEmpty(desc)) {
            tv_gift_desc?.text = desc
            tv_gift_desc?.visibility = View.VISIBLE
        } else {
            tv_gift_desc?.visibility = View.GONE
        }
    }

    override fun setDialogWith(): Float {
        return mDialogWith
    }

    /**
     * 设置礼物1信息
     */
    fun setGiftInfo1(url: String?, num: String?) {
        // The count text is set before the spacing check, and the icon loads from the URL without
        // disk caching.
        tv_gift_num1?.text = num
        handLineSpacing(num)
        ImageLoader.loadUrlNoDiskCache(context, url, iv_gift_icon1)
    }

    /**
     * 设置礼物2信息
     */
    fun setGiftInfo2(url: String?, num: String?) {
        tv_gift_num2?.text = num
        handLineSpacing(num, tv_gift_num2)
        ImageLoader.loadUrlNoDiskCache(context, url, iv_gift_icon2)
    }

    /**
     * 设置礼物3信息
     */
    fun setGiftInfo3(url: String?, num: String?) {
        tv_gift_num3?.text = num
        handLineSpacing(num, tv_gift_num3)
        ImageLoader.loadUrlNoDiskCache(context, url, iv_gift_icon3)
    }


    /**
     * Defaults to true; setOnBackgroundDismiss hands it to BaseDialog to decide whether touching
     * outside cancels.
     */
    private var isCancel = true

    fun setIsCancel(isCancel: Boolean) {
        this.isCancel = isCancel
    }

    override fun setOnBackgroundDismiss(): Boolean {
        return isCancel
    }

    override fun setOnKeyDown(): Boolean {
        return mOnKeyDown
    }

    override fun setOnClickCallback(onClickCallback: OnClickCallback?): BaseDialog? {
        // Returns this so calls can be chained after the callback is registered.
        this.onClickCallback = onClickCallback
        return this
    }

}
