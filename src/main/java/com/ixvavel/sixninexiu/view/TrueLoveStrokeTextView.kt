/*
 * Gives the text an outline by drawing it twice. A background TextView gets the same text, layout
 * params, bounds and gravity, and is painted first with a filled-and-stroked paint in
 * mStrokeColor. This view's own text is then drawn on top of it. onMeasure copies the text across,
 * onLayout and setLayoutParams mirror the geometry, and onDraw restyles and paints the background
 * copy. setTextColorByLevel picks the stroke color from a level range and shows the level as the
 * text.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * 加了描边的TextView
 */
class TrueLoveStrokeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
):
    AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * This view is not added to any parent here, so it is sized and laid out only through this
     * view's own measure and layout callbacks.
     */
    var mBackGroundTextView: TextView = TextView(context, attrs, defStyleAttr)
    var tp: TextPaint? = null
    var tt: CharSequence? = null
    var mStrokeColor: Int = Color.parseColor("#0A6448")

    override fun onDraw(canvas: Canvas?) {
        //描边设置部分
        tp = mBackGroundTextView.paint
        tp?.strokeWidth = 2.0f
        // With a stroke width of 2, FILL_AND_STROKE makes each glyph about one pixel thicker on
        // every side, so a colored rim shows around the foreground text.
        tp?.style = Paint.Style.FILL_AND_STROKE
        mBackGroundTextView.setTextColor(mStrokeColor)
        //get the same gravity from this textView
        mBackGroundTextView.gravity = this.gravity

        //shadow layer
        mBackGroundTextView.setShadowLayer(2f, 2f, 2f,  Color.parseColor("#33000000"))
        //文字设置阴影
        setShadowLayer(2f, 2f, 2f,  Color.parseColor("#33000000"));
        // It is drawn before super.onDraw so the foreground text lands over the thicker stroked
        // copy.
        mBackGroundTextView.draw(canvas)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        mBackGroundTextView.layout(left, top, right, bottom)
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        tt = mBackGroundTextView.text
        // Copying only when the text differs keeps a re-measure with unchanged text from
        // scheduling another invalidate.
        if( tt == null || tt != text){
            mBackGroundTextView.text = text
            this.postInvalidate()
        }
        mBackGroundTextView.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        mBackGroundTextView.layoutParams = params
        super.setLayoutParams(params)

    }

    fun setTextColorByLevel(loveLevel:Int){
        // Example: level 12 falls in 11..15 and picks the third color. A negative level matches no
        // branch and keeps the previous color.
        when(loveLevel){
            in 0..5 -> {
                mStrokeColor =   Color.parseColor("#0A6448")
            }
            in 6..10 -> {
                mStrokeColor =   Color.parseColor("#085679")
            }
            in 11..15 -> {
                mStrokeColor =   Color.parseColor("#29389A")
            }
            in 16..20 -> {
                mStrokeColor =   Color.parseColor("#790629")
            }
            in 21..25 -> {
                mStrokeColor =   Color.parseColor("#8C2805")
            }
            in 26..Int.MAX_VALUE ->{
                mStrokeColor =   Color.parseColor("#520BA2")
            }
        }

        // The new text reaches the background copy only in the next onMeasure pass.
        this.text = loveLevel.toString()
        this.invalidate()
    }
}
