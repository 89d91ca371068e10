package com.ixvavel.sixninexiu.span

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView

/**
 * Builds the text of this view from pieces: coloured text runs and inline images, in order.
 */
fun TextView.buildSpannableString(init: SpannableDslBuilder.() -> Unit) {
    val builder = SpannableDslBuilder()
    builder.init()
    text = builder.build()
}

class SpannableDslBuilder {
    private val builder = SpannableStringBuilder()

    /**
     * Appends text; the block styles just this piece.
     */
    fun addText(text: String, style: (SpanStyle.() -> Unit)? = null) {
        val start = builder.length
        builder.append(text)
        style?.let { SpanStyle().apply(it).applyTo(builder, start, builder.length) }
    }

    /**
     * Appends an image in place of one character.
     */
    fun addImage(span: ImageSpan) {
        val start = builder.length
        builder.append(" ")
        builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun build(): SpannableStringBuilder = builder
}

class SpanStyle {
    private var color: Int? = null

    /**
     * A colour such as "#FFFFFF"; a value that does not parse leaves the default colour.
     */
    fun setColor(color: String) {
        this.color = try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    internal fun applyTo(builder: SpannableStringBuilder, start: Int, end: Int) {
        color?.let { builder.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
}
