/*
 * Reserves the same leading margin on every line of a paragraph and draws a "number)" label in
 * that margin on the paragraph's first line only, so wrapped lines stay aligned under the text.
 */
package com.calvabex.droneapp.widgets

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class NumberIndentSpan(
    private val number: Int,
    private val leadWidth: Int = 15,
    private val gapWidth: Int = 30
) : LeadingMarginSpan {

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int,
        bot: Int, text: CharSequence?, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        if (first) {
            val label = "$number)"
            // Half the measured width is subtracted so the label is centred on x + leadWidth when
            // dir is 1: with x 0, leadWidth 15 and a 20-pixel label, drawing starts at 5.
            val labelWidth = paint.measureText(label)

            // Calculate the position to draw the text, adjusted for the direction
            canvas.drawText(label, (x + leadWidth - labelWidth / 2) * dir, baseline.toFloat(), paint)
        }
    }

    /**
     * Defaults give 15 + 30 = 45 pixels.
     */
    override fun getLeadingMargin(first: Boolean): Int = leadWidth + gapWidth
}
