/*
 * Seek bar whose range can start at a value other than zero and which draws the current value as
 * text above the thumb. The underlying SeekBar holds progress from 0 to max minus minValue. The
 * public getters and setters and the wrapped change listener add or subtract minValue, so callers
 * see shifted values. onMeasure enlarges the top padding to make room for the text, and onDraw
 * paints the number centred over the thumb.
 */
package com.calvabex.droneapp.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.res.ResourcesCompat
import com.calvabex.droneapp.R

class TextThumbSeekBar : AppCompatSeekBar {

    private val textPaint = Paint()
    private val textBounds = Rect()
    private var textBottomMargin = 10F
    /**
     * Offset added to raw progress to get the shown value; it starts at 0, so until setMinValue
     * runs the bar behaves like a plain SeekBar.
     */
    private var minValue = 0

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Установить минимальное значение диапазона.
     */
    fun setMinValue(value: Int) {
        // Max is read before minValue changes so the upper bound stays put: with max 100 and min
        // 0, setMinValue(20) sets super max 80, shown as 20 to 100. Raw progress is not shifted,
        // so set the progress value after the range.
        val maxValue = getMaxValue()
        minValue = value
        super.setMax(maxValue - minValue)
    }

    /**
     * Получить минимальное значение диапазона.
     */
    fun getMinValue(): Int {
        return minValue
    }

    /**
     * Получить максимальное значение диапазона.
     */
    fun getMaxValue(): Int {
        return super.getMax() + minValue
    }

    /**
     * Установить максимальное значение диапазона.
     */
    fun setMaxValue(value: Int) {
        // Uses the current minValue, so setMinValue and setMaxValue give the same range in either
        // call order.
        super.setMax(value - minValue)
    }

    private fun init() {
        textPaint.color = context.getColor(R.color.textColor1)
        textPaint.textSize = resources.getDimension(R.dimen.seek_bar_thumb_text_font_size)
        textPaint.typeface =
            ResourcesCompat.getFont(context, R.font.metropolismedium)

        textBottomMargin = resources.getDimension(R.dimen.seek_bar_thumb_text_margin)
        super.setMax(getMaxValue() - minValue)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val text = progress.toString()
        textBounds.setEmpty()
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // Top padding becomes text height plus margin, leaving room for the number above the
        // thumb.
        val extraPadding = textBounds.height() + textBottomMargin.toInt()
        setPadding(paddingLeft, extraPadding, paddingRight, paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Shown value is raw progress plus minValue; for example, raw 30 with min 20 draws 50.
        val text = (progress + minValue).toString()
        textBounds.setEmpty()
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        val textWidth = textBounds.width()
        val extraMargin = 10

        /*
        Calculate the text's start point according to the offset at which
        the thumb is located
        */
        canvas.drawText(
            text,
            thumb.bounds.left + (thumb.bounds.right - thumb.bounds.left) / 2F - textWidth / 2F + extraMargin,
            thumb.bounds.top - textBottomMargin + paddingTop,
            textPaint
        )
    }

    /**
     * Задать слушатель на изменение значения seekbar.
     * В слушатель передаётся значение со смещением на минимальное значение.
     */
    override fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener?) {
        // Wraps the caller's listener so onProgressChanged receives the shifted value; null clears
        // the listener instead of wrapping it.
        if (l != null) {
            super.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    l.onProgressChanged(seekBar, progress + minValue, fromUser)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    l.onStartTrackingTouch(seekBar)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    l.onStopTrackingTouch(seekBar)
                }
            })
        } else {
            super.setOnSeekBarChangeListener(null)
        }
    }

    fun getProgressValue(): Int {
        return progress + minValue
    }

    fun setProgressValue(value: Int) {
        progress = value - minValue
    }
}
