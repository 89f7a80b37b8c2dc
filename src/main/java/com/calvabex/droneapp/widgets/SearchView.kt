/*
 * Inflates its binding into itself and passes every text change of the input to the registered
 * listener as a non-null string. The cancel button clears the input. Clearing goes through the
 * same watcher, so the listener then receives an empty string.
 */
package com.calvabex.droneapp.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import com.calvabex.droneapp.databinding.SearchViewBinding

/**
 * A search field with a cancel button that clears it; each text change goes to the listener.
 */
class SearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding = SearchViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Only one listener is kept: setting another replaces it, and changes made before one is set
     * go unreported.
     */
    private var listener: SearchTextChangedListener? = null

    init {
        binding.etInput.doAfterTextChanged { listener?.onSearchTextChanged(it?.toString() ?: "") }
        binding.btnCancel.setOnClickListener { clear() }
    }

    fun setSearchTextChangedListener(listener: SearchTextChangedListener) {
        this.listener = listener
    }

    fun clear() {
        binding.etInput.setText("")
    }

    fun interface SearchTextChangedListener {
        fun onSearchTextChanged(text: String)
    }
}
