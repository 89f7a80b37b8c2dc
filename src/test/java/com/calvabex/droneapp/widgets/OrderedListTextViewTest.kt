/*
 * Builds an OrderedListTextView from two lines of text with firstNumber 2. It then draws each
 * NumberIndentSpan's leading margin onto a Canvas that records the strings passed to drawText. The
 * labels must read "2)" and "3)": one per paragraph, counting up from firstNumber.
 */
package com.calvabex.droneapp.widgets

import android.app.Application
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Spanned
import android.view.ContextThemeWrapper
import com.calvabex.droneapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderedListTextViewTest {
    @Test
    fun paragraphsCountUpFromTheFirstNumber() {
        val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Keep the car on\nReboot the camera")
            .addAttribute(R.attr.firstNumber, "2").build()
        val text = OrderedListTextView(ctx, attrs).text as Spanned
        val labels = mutableListOf<String>()
        // Only the drawText(String, x, y, Paint) overload is overridden, so text drawn through any
        // other overload is not recorded.
        val canvas = object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { labels += text }
        }
        // getSpans promises no order, so the spans are sorted by start position so the labels come
        // out in paragraph order.
        text.getSpans(0, text.length, NumberIndentSpan::class.java).sortedBy { text.getSpanStart(it) }.forEach {
            // With dir 1, first true and a null Layout, each span draws as on the first line of
            // its own paragraph.
            it.drawLeadingMargin(canvas, Paint(), 0, 1, 0, 0, 0, text, text.getSpanStart(it), text.getSpanEnd(it), true, null)
        }
        assertEquals(listOf("2)", "3)"), labels)
    }
}
