/*
 * Text view that can paint its text with a two-colour linear gradient read from XML attributes.
 * The constructor reads the colours, orientation and an enabled flag, and onDraw rebuilds the
 * shader from the measured size on every draw. setGradientEnabled toggles the flag and forces a
 * redraw.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R

/**
 * 渐变文字效果的Textview
 */
@SuppressLint("Recycle")
class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var startColor = 0
    private var endColor = 0
    /**
     * Colour stops for the gradient: startColor at 0, endColor at 1.
     */
    val position: FloatArray = floatArrayOf(0f, 1f)
    private var lastText: String? = ""
    var gradient: LinearGradient? = null
    private var gradientOrientation: Int = 0
    private var gradientEnabled: Boolean = true
    var normalColor: Int = 0
    val blackColor: Int by lazy {
        ContextCompat.getColor(context, R.color.black)
    }

    init {
        // Attributes are read by raw index into the styleable array, so these indices depend on
        // its attribute order.
        val rangeStyle = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView)
        // -1 marks an unset colour; since opaque white is also -1, a white start or end colour
        // turns the gradient off just like a missing one.
        startColor = rangeStyle.getColor(
            4,
            -1
        )
        endColor = rangeStyle.getColor(
            1,
            -1
        )
        gradientEnabled = rangeStyle.getBoolean(
            2,
            true
        )
        normalColor = rangeStyle.getColor(
            3,
            ContextCompat.getColor(context,  R.color.color_white_66ffffff)
        )
        gradientOrientation = rangeStyle.getInt(
            0,
            0
        )
        rangeStyle.recycle()
    }

    /**
     * Enabled sets black text and disabled sets normalColor; invalidate makes onDraw apply or
     * clear the shader to match.
     */
    fun setGradientEnabled(enabled: Boolean) {
        gradientEnabled = enabled
        if (gradientEnabled) {
            setTextColor(blackColor)
        } else {
            setTextColor(normalColor)
        }
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        //读取当前的文字内容
        lastText = text?.toString()
        //当起始值、结束值、内容都非空时，设置画笔的颜色为渐变的颜色
        if (startColor != -1 && endColor != -1 && lastText != null) {
            // Orientation 0 runs left to right across measuredWidth and 1 top to bottom across
            // measuredHeight; any other value puts start and end both at 0,0.
            if (gradientEnabled) {
                //设置渐变
                val mLinearGradient = LinearGradient(
                    0f,
                    0f,
                    if (gradientOrientation == 0) measuredWidth.toFloat() else 0f,
                    if (gradientOrientation == 1) measuredHeight.toFloat() else 0f,
                    intArrayOf(
                        startColor,
                        endColor
                    ),
                    position,
                    Shader.TileMode.CLAMP
                )
                gradient = mLinearGradient
                mLinearGradient?.let {
                    paint.setShader(it)
                }
                super.onDraw(canvas)

                return
            } else {
                // The paint is reused across draws, so clearing the shader stops the last gradient
                // from lingering.
                paint.setShader(null)
                super.onDraw(canvas)

                return
            }
        }
        //其他情况，不使用渐变效果正常显示
        paint.setShader(null)
        super.onDraw(canvas)
    }

}
