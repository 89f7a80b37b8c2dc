/*
 * AppCompatAutoCompleteTextView under its own name, adding no behaviour. JvmOverloads supplies the
 * two-argument constructor that layout inflation uses.
 */
package com.calvabex.droneapp.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

class EmailAutocompleteEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatAutoCompleteTextView(context, attrs)
