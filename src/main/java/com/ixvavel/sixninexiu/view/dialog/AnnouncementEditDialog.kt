/*
 * Bottom dialog for editing an announcement, prefilled with a title and optional content. Save and
 * Send both go through next(), which passes the mode constant and the entered text to
 * saveOrSendClick and closes the dialog. updateTitleContent refreshes the same views while the
 * dialog stays open.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.util.Pair
import android.widget.EditText
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtil2

class AnnouncementEditDialog(context: Context, val title: String?, val content: String?) : BaseDialog(context) {

    /**
     * Values passed as the first argument of saveOrSendClick, so the caller can tell which button
     * was pressed.
     */
    companion object {
        const val ANNOUNCEMENT_SAVE = 0
        const val ANNOUNCEMENT_SEND = 1
    }

    override fun getContentView() = R.layout.dialog_announcement_edit
    override fun isBottom() = true

    /**
     * Receives the mode and the entered text; it is read only when a button is clicked, so it can
     * be set after the dialog is created.
     */
    var saveOrSendClick:((saveOrSend: Int, newContent: String) -> Unit)? = null

    override fun initView() {
        super.initView()
        LogUtil2.logInfo("TheAnnouncementTitle :","title : $title, content : $content")
        findViewById<TextView>(R.id.tvInfo)?.text = title ?: "输入话题"
        // Blank content only sets the placeholder hint, leaving any text already in the field;
        // otherwise the text is filled in.
        if (content.isNullOrBlank()) {
            findViewById<EditText>(R.id.etContent)?.hint = "输入话题"
        } else {
            findViewById<EditText>(R.id.etContent)?.setText(content)
        }
        // Moves the cursor to the end of the current text, or to 0 when the field is empty.
        findViewById<EditText>(R.id.etContent).setSelection(findViewById<EditText>(R.id.etContent)?.text?.length ?: 0)

        findViewById<TextView>(R.id.tvSave).setOnClickListener{
            next(ANNOUNCEMENT_SAVE)
        }
        findViewById<TextView>(R.id.tvSend).setOnClickListener{
            next(ANNOUNCEMENT_SEND)
        }
    }

    fun updateTitleContent(pair: Pair<String, String?>) {
        LogUtil2.logInfo("TheAnnouncementTitle :","title : ${pair.first}, content : ${pair.second}")
        findViewById<TextView>(R.id.tvInfo)?.text = pair.first ?: "输入话题"
        if (pair.second.isNullOrBlank()) {
            findViewById<EditText>(R.id.etContent)?.hint = "输入话题"
        } else {
            findViewById<EditText>(R.id.etContent)?.setText(pair.second)
        }
        findViewById<EditText>(R.id.etContent).setSelection(findViewById<EditText>(R.id.etContent)?.text?.length ?: 0)
        // Clearing focus keeps the keyboard from targeting the field right after it is refreshed.
        findViewById<EditText>(R.id.etContent)?.clearFocus()
    }

    fun next(saveOrSend: Int) {
        val newContent = findViewById<EditText>(R.id.etContent)?.text?.toString()
        // Blank or whitespace-only input shows a toast and keeps the dialog open; only non-blank
        // text reaches the callback, after which the dialog is dismissed.
        if (newContent.isNullOrBlank()) ToastUtil2.showToast("您输入的内容为空喔！") else {
            saveOrSendClick?.invoke(saveOrSend, newContent)
            dismiss()
        }
    }
}
