/*
 * Constraint layout holding two small centred labels, one pinned to its top-start and one to its
 * top-end, each inset by margin_large. Labels are created in code with generated ids and added as
 * children. They are then constrained through a ConstraintSet cloned from this layout and applied
 * back to it. An empty label string hides its view.
 */
package com.calvabex.droneapp.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.calvabex.droneapp.R

internal class SeekBarLabelsConstraintLayout
    /**
     * The label texts come first, so every generated overload needs both strings and a context;
     * only attrs and defStyleAttr can be omitted.
     */
    @JvmOverloads constructor(
        labelStart: String,
        labelEnd: String,
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val tvLabelStart = createLabelTextView(labelStart)
    private val tvLabelEnd = createLabelTextView(labelEnd)

    init {
        // Views must be children before clone, because the ConstraintSet copies constraints only
        // for views already in the layout.
        addView(tvLabelStart)
        addView(tvLabelEnd)

        ConstraintSet().apply {
            clone(this@SeekBarLabelsConstraintLayout)
            connect(tvLabelStart.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(
                tvLabelStart.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                resources.getDimension(R.dimen.margin_large).toInt()
            )
            connect(tvLabelEnd.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(
                tvLabelEnd.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                resources.getDimension(R.dimen.margin_large).toInt()
            )
            // Writes the connections back into the children's layout params.
            applyTo(this@SeekBarLabelsConstraintLayout)
        }

        // GONE rather than INVISIBLE, so a missing label takes no space.
        tvLabelStart.visibility =
            if (labelStart.isNotEmpty()) {
                VISIBLE
            } else {
                GONE
            }
        tvLabelEnd.visibility =
            if (labelEnd.isNotEmpty()) {
                VISIBLE
            } else {
                GONE
            }
    }

    private fun createLabelTextView(label: String) =
        TextView(context).apply {
            // ConstraintSet addresses views by id, so each label needs a unique one.
            id = View.generateViewId()
            text = label
            gravity = Gravity.CENTER
            setTextColor(resources.getColor(R.color.textThumbSeekBarLabelColor, null))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        }
}
