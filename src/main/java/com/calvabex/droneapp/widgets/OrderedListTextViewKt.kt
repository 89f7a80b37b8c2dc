@file:JvmName("OrderedListTextViewKt")

package com.calvabex.droneapp.widgets

import android.text.SpannableStringBuilder
import android.widget.TextView
import com.calvabex.droneapp.utils.toDp

/**
 * Each entry becomes a paragraph ended by '\n', and each carries a span with its own number,
 * counting up from the given one.
 */
fun TextView.setNumberedText(number: Int, list: List<String>) {
    val spannableBuilder = SpannableStringBuilder()
    var startIndex: Int
    val gapWidth = 16.toDp()

    for ((index, string) in list.withIndex()) {
        // Recorded before appending, so the span covers only this entry.
        startIndex = spannableBuilder.length
        spannableBuilder.append(string)
        spannableBuilder.append('\n')
        val indentSpan = NumberIndentSpan(number + index, gapWidth = gapWidth)
        // The range includes the trailing newline, so the span applies to the whole paragraph.
        spannableBuilder.setSpan(indentSpan, startIndex, spannableBuilder.length, 0)
    }

    text = spannableBuilder
}
