/*
 * Bottom dialog for editing a custom greeting text. The caller sets onSaveClick, and the dialog
 * shows the title number and prefills the field with content. A FollowHelloTextWatcher attached in
 * initEvents follows later edits. The counter shows the text length out of 140. Tapping save
 * passes the trimmed text to onSaveClick and closes the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.tencent.qcloud.tim.uikit.PushContants

class FollowHelloTextSettingDialog(
    context: Context,
    val title: Int,
    val content: String
) : BaseDialog(context), View.OnClickListener {
    /**
     * Receives the trimmed text on save; when it is null, save only dismisses.
     */
    var onSaveClick: ((text: String) -> Unit)? = null

    override fun getContentView(): Int {
        return R.layout.dialog_follow_hello_text_setting
    }

    override fun isBottom(): Boolean {
        return true
    }

    override fun getWindows(window: Window?) {
        super.getWindows(window)
        // isBottom already returns true, and bottom gravity is set on the window only while inside
        // a live room.
        if (PushContants.ISINLIVEROOM) window?.setGravity(Gravity.BOTTOM)//直播间弹框靠底
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_text_setting_title)?.apply {
            // The title number is appended to the label, so 2 gives 自定义招呼2.
            text = "自定义招呼$title"
        }
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<RoundTextView>(R.id.tv_text_setting_save).setOnClickListener(this)
        findViewById<EditText>(R.id.et_text_setting)?.apply {
            // The watcher gets the dialog itself so it can reach the dialog's views.
            addTextChangedListener(FollowHelloTextWatcher(this@FollowHelloTextSettingDialog))
        }
    }

    override fun initDatas() {
        super.initDatas()
        // With empty content the counter keeps whatever the layout defines.
        if (!TextUtils.isEmpty(content)) {
            findViewById<EditText>(R.id.et_text_setting)?.setText(content)
            val currentLength = findViewById<EditText>(R.id.et_text_setting)?.text.toString().length
            // For example, 25 characters show 25/140 in grey, and 140 or more show 140/140 in red.
            if (currentLength < 140) {
                findViewById<TextView>(R.id.tv_text_setting_count).text =
                    currentLength.toString() + "/140"
                findViewById<TextView>(R.id.tv_text_setting_count).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_999999
                    )
                )
            } else {
                findViewById<TextView>(R.id.tv_text_setting_count).text = "140/140"
                findViewById<TextView>(R.id.tv_text_setting_count).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_fd4259
                    )
                )
            }
        }
    }

    /**
     * Raises the soft keyboard on the text field; callers invoke it themselves after showing the
     * dialog.
     */
    fun opeKeyborad() {
        KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.et_text_setting))
    }

    override fun onClick(v: View?) {
        if (CommonUtil.isQuickClick()) return
        when (v?.id) {
            com.ixvavel.xjj.R.id.tv_text_setting_save -> {
                onSaveClick?.let {
                    // Leading and trailing spaces are removed before the callback, so a field with
                    // only spaces passes an empty string.
                    val text = findViewById<EditText>(R.id.et_text_setting).text.toString().trim()
                    it(text)
                }
                // Dismiss runs whether or not a callback was set.
                dismiss()
            }
        }
    }

    companion object {
        fun create(
            context: Context?,
            title: Int,
            content: String
        ): FollowHelloTextSettingDialog? {
            // A null context yields null instead of a dialog.
            return context?.let { FollowHelloTextSettingDialog(it, title, content) }
        }
    }
}
