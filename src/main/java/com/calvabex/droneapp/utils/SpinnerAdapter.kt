/*
 * An ArrayAdapter for spinners that can show the first entry in a distinct colour in the drop-down
 * list. The companion builds it from a string-array resource. Once a caller sets disableFirstItem,
 * getDropDownView recolours every row as it is drawn.
 */
package com.calvabex.droneapp.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calvabex.droneapp.R

class SpinnerAdapter(
    context: Context,
    resourceId: Int,
    items: List<Any>
) : ArrayAdapter<Any>(
    context,
    resourceId,
    items
) {
    /**
     * While this is false, drop-down rows keep whatever styling the row layout gives them.
     */
    var disableFirstItem: Boolean = false

    companion object {
        fun fromResource(
            context: Context,
            resourceId: Int,
            itemsResourceId: Int
        ): SpinnerAdapter {
            val items = context.resources.getStringArray(itemsResourceId).run {
                toList()
            }

            return SpinnerAdapter(
                context,
                resourceId,
                items
            )
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val rowView: View = super.getDropDownView(position, convertView, parent)
        // Rows whose layout root is not a TextView are returned unchanged.
        val textView: TextView? = rowView as? TextView

        if(textView != null && disableFirstItem) {
            if (position == 0) {
                // Only the first row's listener is cleared, and only while disableFirstItem is
                // true.
                rowView.setOnClickListener(null)
                textView.setTextColor(
                    ContextCompat.getColor(
                        parent.context,
                        R.color.textColor2
                    )
                )
            } else {
                // Rows are recycled through convertView, so a view that was first styled as row 0
                // would keep textColor2 unless other positions reset it here.
                textView.setTextColor(
                    ContextCompat.getColor(
                        parent.context,
                        R.color.textColor1
                    )
                )
            }
        }

        return rowView
    }
}
