/*
 * A text-field widget that wraps a Material text input layout and edit text inflated from a
 * binding. XML attributes set the hint, length limits, required flag, input type, IME options and
 * input filters. Once the view is attached and a lifecycle owner is found, each text change goes
 * straight to the registered listeners and also to a debounced function. That debounced function
 * validates the text and then notifies the listeners again. The field's text is kept across state
 * save and restore, and validation errors are shown on the layout.
 */
package com.calvabex.droneapp.widgets

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.DroneTextInputViewBinding
import com.calvabex.droneapp.utils.debounce

/**
 * Every constructor goes through this primary one, so the init block runs once for each instance,
 * with or without attributes.
 */
class DroneTextInputView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null, 0)

    /**
     * This is assigned first in init because everything after it, including the listener wiring,
     * reaches the child views through it.
     */
    private lateinit var binding: DroneTextInputViewBinding
    /**
     * Each listener is told about immediate text changes, debounced text changes, focus changes
     * and editor actions, in the order it was added; adding the same listener twice makes it get
     * every event twice.
     */
    private val listeners = mutableListOf<DroneTextInputViewListener>()
    /**
     * The defaults here and on minLength mean validate never reports a length error unless the
     * attributes set a limit: no text length is above Int.MAX_VALUE or below Int.MIN_VALUE.
     */
    private var maxLength = Int.MAX_VALUE
    private var minLength = Int.MIN_VALUE
    private var isRequired = false
    /**
     * This is a one-shot flag set by setText; the next debounced run skips validate and clears it,
     * so only that one run is skipped.
     */
    private var ignoreValidation = false

    init {
        binding = DroneTextInputViewBinding.inflate(LayoutInflater.from(context), this)
        // The TypedArray stays open until recycle is called at the end of init; every attribute
        // read happens before that point.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.DroneTextInputView, 0, 0)
        val title = a.getString(R.styleable.DroneTextInputView_view_hint)
        maxLength = a.getInteger(R.styleable.DroneTextInputView_view_max_length, Int.MAX_VALUE)
        minLength = a.getInteger(R.styleable.DroneTextInputView_view_min_length, Int.MIN_VALUE)
        isRequired = a.getBoolean(R.styleable.DroneTextInputView_view_required, false)
        val addLimiters = a.getBoolean(R.styleable.DroneTextInputView_add_limiters, true)
        val addFilters = a.getBoolean(R.styleable.DroneTextInputView_add_filters, true)
        val inputType = a.getInteger(R.styleable.DroneTextInputView_view_input_type, 1)
        val imeOptions = a.getInteger(R.styleable.DroneTextInputView_view_ime_options, EditorInfo.IME_NULL)
        binding.textInputEditText.inputType = inputType
        binding.textInputEditText.imeOptions = imeOptions
        if (title != null) {
            binding.textInputLayout.hint = title
        }

        // The filter array on the edit text is replaced only when this list ends up non-empty, so
        // with no filters the edit text keeps its own defaults.
        val filters = mutableListOf<InputFilter>()

        // The LengthFilter goes in only when add_limiters is false; when it is true, the length is
        // checked only by validate.
        if (!addLimiters)
            filters += InputFilter.LengthFilter(maxLength)

        if (addFilters)
            filters += getEmojiFilter()

        if (filters.isNotEmpty())
            binding.textInputEditText.filters = filters.toTypedArray()

        // The password toggle is used only when the input type equals exactly TYPE_CLASS_TEXT
        // combined with the password variation, so any extra flag in the attribute means no
        // toggle.
        if (inputType == InputType.TYPE_CLASS_TEXT.or(InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            binding.textInputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
            binding.textInputLayout.endIconDrawable =
                AppCompatResources.getDrawable(context, R.drawable.password_toggle)
            // The end icon view may not be found under this id; the safe call then does nothing.
            binding.textInputLayout.findViewById<View>(R.id.text_input_end_icon)?.minimumHeight = 10
        }

        // The text listeners need the lifecycle scope of the view tree, which exists only once attached
        if (ViewCompat.isAttachedToWindow(this)) {
            // If the view tree has no lifecycle owner, the chain stops here and no text, focus or
            // editor listeners are installed at all.
            ViewTreeLifecycleOwner.get(this)?.lifecycleScope
                ?.let { scope ->
                    debounce<String>(750L, scope) { text ->
                        if (!ignoreValidation)
                            validate()
                        else
                            ignoreValidation = false

                        // Debounced listeners are notified whether or not validation ran, after
                        // the error state has been updated.
                        listeners.forEach { it?.onTextChangedDebounced(text) }
                    }
                }?.let { stopRunnable ->
                    binding.textInputEditText.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            charSequence: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {}

                        // Every change reaches listeners right away and is also passed to the
                        // function returned by debounce, which runs the validation block above
                        // with 750 passed as its delay.
                        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                            listeners.forEach { it?.onTextChanged(charSequence.toString()) }
                            stopRunnable(charSequence.toString())
                        }

                        override fun afterTextChanged(editable: Editable?) {}
                    })

                    binding.textInputEditText.setOnFocusChangeListener { _, hasFocus ->
                        listeners.forEach { it?.onFocusChangedListener(hasFocus) }
                    }

                    // Returning false leaves the action unconsumed, so the edit text's default
                    // handling of the IME action still runs after the listeners.
                    binding.textInputEditText.setOnEditorActionListener { _, actionId, _ ->
                        listeners.forEach { it?.onEditorActionListener(actionId) }
                        false
                    }
                }
        } else {
            // This path repeats the wiring in the attached branch once the view reaches a window.
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself first, so the wiring happens only on the first
                    // attach and not again after a detach and re-attach.
                    removeOnAttachStateChangeListener(this)
                    ViewTreeLifecycleOwner.get(this@DroneTextInputView)?.lifecycleScope
                            ?.let { scope ->
                                debounce<String>(750L, scope) { text ->
                                    if (!ignoreValidation)
                                        validate()
                                    else
                                        ignoreValidation = false

                                    listeners.forEach { it?.onTextChangedDebounced(text) }
                                }
                            }?.let { stopRunnable ->
                                binding.textInputEditText.addTextChangedListener(object : TextWatcher {
                                    override fun beforeTextChanged(
                                        charSequence: CharSequence?,
                                        start: Int,
                                        count: Int,
                                        after: Int
                                    ) {}

                                    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                                        listeners.forEach { it?.onTextChanged(charSequence.toString()) }
                                        stopRunnable(charSequence.toString())
                                    }

                                    override fun afterTextChanged(editable: Editable?) {}
                                })

                                binding.textInputEditText.setOnFocusChangeListener { _, hasFocus ->
                                    listeners.forEach { it?.onFocusChangedListener(hasFocus) }
                                }

                                binding.textInputEditText.setOnEditorActionListener { _, actionId, _ ->
                                    listeners.forEach { it?.onEditorActionListener(actionId) }
                                    false
                                }
                            }
                }

                override fun onViewDetachedFromWindow(view: View) {}
            })
        }

        a.recycle()
    }

    /**
     * Only the edit text's current content is stored, next to the superclass state.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return SavedState(super.onSaveInstanceState()).apply {
            value = binding.textInputEditText.text.toString()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // This assumes the state came from onSaveInstanceState; any other Parcelable type throws
        // here.
        val ss = state as SavedState
        super.onRestoreInstanceState(ss.superState)
        (ss.value ?: "").let { if (it.isNotEmpty()) binding.textInputEditText.setText(it) }
    }

    fun setErrorTextEnabled(enabled: Boolean) {
        binding.textInputLayout.isErrorEnabled = enabled
    }

    fun setError(errorText: CharSequence?) {
        binding.textInputLayout.error = errorText
    }

    fun clearError() {
        binding.textInputLayout.error = null
    }

    /**
     * An error counts as present only while the layout's error text is non-null, as set by
     * setError or validate and removed by clearError.
     */
    fun hasError() =
        binding.textInputLayout.error != null

    val text get() = binding.textInputEditText.text.toString()

    /**
     * A null text is ignored completely, leaving both the field and the flag unchanged.
     */
    fun setText(text: String?, ignoreValidation: Boolean = false) {
        if (text == null)
            return
        binding.textInputEditText.setText(text)
        // The flag is set after the text, so the validation skip applies to the debounced run that
        // comes from this change.
        this.ignoreValidation = ignoreValidation
    }

    /**
     * The checks stop at the first failure, in this order: required-empty, too short, too long;
     * only when all pass is the error cleared.
     */
    fun validate() {
        if (isRequired && binding.textInputEditText.text.isNullOrEmpty()) {
            setError(context.getString(R.string.required_field))
            return
        }

        if ((binding.textInputEditText.text?.length ?: 0) < minLength) {
            // The message gets minLength minus one, so with minLength 3 and 2 typed characters it
            // is formatted with 2.
            setError(context.getString(R.string.min_input_length_error, (minLength - 1)))
            return
        }

        if ((binding.textInputEditText.text?.length ?: 0) > maxLength) {
            // The message gets maxLength plus one, so with maxLength 10 and 11 characters it is
            // formatted with 11.
            setError(context.getString(R.string.max_input_length_error, (maxLength + 1)))
            return
        }

        clearError()
    }

    // Rejects any input that contains non-spacing marks, surrogates or other symbols (emoji)
    private fun getEmojiFilter(): InputFilter {
        return InputFilter { source, start, end, _, _, _ ->
            for (i in start until end)
            {
                // Character.getType is called on single UTF-16 chars, so a character outside the
                // BMP shows up as its surrogate halves, and the SURROGATE check catches it.
                val type = Character.getType(source[i])
                if (type == Character.NON_SPACING_MARK.toInt() || type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt())
                {
                    // Returning an empty string drops the whole inserted range; pasting "ab"
                    // followed by one surrogate-pair character inserts nothing at all.
                    return@InputFilter ""
                }
            }
            // Null tells the framework to accept the source unchanged.
            null
        }
    }

    fun addListener(listener: DroneTextInputViewListener) {
        listeners += listener
    }

    interface DroneTextInputViewListener {
        fun onEditorActionListener(actionId: Int)
        fun onFocusChangedListener(hasFocus: Boolean)
        fun onTextChanged(text: String)
        /**
         * This fires after the debounced validation, so reading hasError inside it shows the
         * result for this text.
         */
        fun onTextChangedDebounced(text: String)
    }

    companion object {
        /**
         * Parcels the widget's text after the superclass state; the write order and read order
         * must match.
         */
        private class SavedState : BaseSavedState {
            var value: String? = null

            constructor(superState: Parcelable?) : super(superState)

            /**
             * This reads the string the same way writeToParcel wrote it, after the superclass has
             * read its own part.
             */
            constructor(source: Parcel) : super(source) {
                value = source.readString()
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                super.writeToParcel(dest, flags)
                dest.writeString(value)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                    override fun createFromParcel(parcel: Parcel) = SavedState(parcel)
                    override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
                }
            }
        }
    }
}
