package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.ixvavel.sixninexiu.bean.Topic

/**
 * Text editor for a dynamic post with topics. A topic is written "#name " (a space closes it);
 * while a '#' is followed by no space yet, the user is typing a topic. Topics are shown in the
 * topic colour; TopicTextWatcher keeps the state and colours up to date.
 */
class TopicEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    val TAG = "TopicEditText >> "

    /** The name of the topic being typed, "" when none. */
    var currentTopicStr: String = ""

    /** Told the name of the topic being typed whenever it changes. */
    var onEditTopicChange: ((String) -> Unit)? = null

    /** Told when typing a topic starts (true) or ends (false). */
    var topicStateListener: ((Boolean) -> Unit)? = null

    var isEditTopicing = false

    /** Where the cursor goes after a rewrite of the text; -1 when unknown. */
    var cursorIndex = -1

    /** Text length at the end of the last check, so a rewrite does not trigger another one. */
    val lengthHolder = intArrayOf(-1)

    /** Set just before the text is rewritten by the topic check. */
    var ignoreChange = false

    init {
        addTextChangedListener(TopicTextWatcher(this))
    }

    fun setEditTopicCallBack(callback: ((Boolean) -> Unit)?) {
        topicStateListener = callback
    }

    /** True when the text holds no '#' at startIndex, so no topic is started. */
    fun isValidTopicStart(startIndex: Int, text: Editable): Boolean = startIndex < 0 || startIndex >= text.length

    /** True while no space follows the '#' at startIndex. */
    fun isTopicTyping(text: Editable, startIndex: Int): Boolean = text.indexOf(' ', startIndex) < 0

    fun buildTopicText(text: Editable, isTopicTyping: Boolean, startIndex: Int): String =
        if (isTopicTyping && startIndex + 1 <= text.length) text.substring(startIndex + 1) else ""

    fun isTopicEditing(): Boolean = isEditTopicing

    /** True while the editor has focus and a topic is being typed. */
    fun hasTopicFocus(): Boolean = hasFocus() && isEditTopicing

    /** True when the text ends with a finished topic and nothing after it. */
    fun isTopicSelected(): Boolean {
        val text = text?.toString() ?: return false
        val start = text.lastIndexOf('#')
        return start >= 0 && text.endsWith(" ") && text.substring(start).trimEnd().indexOf(' ') < 0
    }

    /** Number of finished topics in the text. */
    fun getTopicCount(): Int = TOPIC_REGEX.findAll(text?.toString() ?: "").count()

    /** True when an edit at dstart would land inside a finished topic. */
    fun isTopicLimitReached(dstart: Int, source: CharSequence?): Boolean {
        if (source.isNullOrEmpty()) return false
        val text = text?.toString() ?: return false
        return TOPIC_REGEX.findAll(text).any { dstart > it.range.first && dstart <= it.range.last }
    }

    /** True when typing source into the open topic would make its name longer than 12. */
    fun isTopicLengthExceeded(dstart: Int, dend: Int, source: CharSequence?): Boolean {
        if (!isEditTopicing || source.isNullOrEmpty()) return false
        return currentTopicStr.length + source.length - (dend - dstart) > MAX_TOPIC_LENGTH
    }

    /** The text with every topic, finished or being typed, in the topic colour. */
    fun formatTopicText(text: CharSequence): CharSequence {
        val builder = SpannableStringBuilder(text.toString())
        OPEN_TOPIC_REGEX.findAll(builder).forEach {
            builder.setSpan(ForegroundColorSpan(TOPIC_COLOR), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    /** Adds "#" to start typing a new topic. */
    fun insertTopicTag() {
        val editable = text ?: return
        if (editable.isNotEmpty() && !editable.endsWith(" ") && !editable.endsWith("#")) {
            editable.append(" ")
        }
        if (!editable.endsWith("#")) {
            editable.append("#")
        }
        setSelection(editable.length)
        requestFocus()
    }

    /** Finishes the topic being typed with the given topic, or adds it at the end. */
    fun insertTopic(topic: Topic?) {
        val title = topic?.title ?: return
        val editable = text ?: return
        val start = editable.lastIndexOf('#')
        if (isEditTopicing && start >= 0) {
            editable.replace(start, editable.length, "#$title ")
        } else {
            if (editable.isNotEmpty() && !editable.endsWith(" ")) {
                editable.append(" ")
            }
            editable.append("#$title ")
        }
        setSelection(editable.length)
    }

    /** The names of the finished topics, joined with ",". */
    fun getTopicParams(): String =
        TOPIC_REGEX.findAll(text?.toString() ?: "").map { it.value.trim().removePrefix("#") }.joinToString(",")

    companion object {
        private const val MAX_TOPIC_LENGTH = 12
        private val TOPIC_COLOR = Color.parseColor("#FF4A8C")
        private val TOPIC_REGEX = Regex("#[^#\\s]+\\s")
        private val OPEN_TOPIC_REGEX = Regex("#[^#\\s]*\\s?")
    }
}
