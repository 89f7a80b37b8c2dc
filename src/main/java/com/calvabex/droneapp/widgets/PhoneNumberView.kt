/*
 * Combines a flag-and-code spinner, a phone number field and an error label into one view. init
 * inflates the layout, reads the styled attributes and builds the spinner adapter. It then wires
 * the text watcher, the debounced validator and the spinner listener once a lifecycle scope is
 * available, either at once or on first attach. Typing passes through the watcher, which inserts
 * or strips the "(XXX) XXX - XXXX" punctuation, notifies listeners, hides the error and feeds the
 * debounced block that validates and notifies again. The text getter and setText convert between
 * that formatted field and a code-plus-digits string, both relying on countryCodes and the spinner
 * position.
 */
package com.calvabex.droneapp.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.PhoneNumberViewBinding
import com.calvabex.droneapp.databinding.PhoneNumberViewSpinnerItemBinding
import com.calvabex.droneapp.utils.debounce

class PhoneNumberView : ConstraintLayout {
    /**
     * Listeners are called in insertion order; a listener added twice is called twice, and each
     * removal drops one entry.
     */
    private val listeners: MutableList<PhoneNumberViewListener> = mutableListOf()

    /**
     * Holds the full code array from resources even when the spinner shows a filtered list, and
     * the text getter, setText and isAustralia index it by spinner position.
     */
    private lateinit var countryCodes: Array<String>
    private lateinit var viewBinding: PhoneNumberViewBinding
    /**
     * Both flags come from the PhoneNumberView styled attributes in init; required decides whether
     * an empty field counts as an error.
     */
    private var required = false
    private var showAllCodes = false

    // Should text validation be ignored?
    // Prevents the editText from showing an error if the text is set programmatically.
    private var ignoreValidation = false

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Must run before any other member touches viewBinding or countryCodes, since both are
     * lateinit; each constructor calls it right after super.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        viewBinding = PhoneNumberViewBinding.inflate(LayoutInflater.from(context), this)

        context.theme.obtainStyledAttributes(
            attrs, R.styleable.PhoneNumberView, 0, 0
        ).apply {
            try {
                // Attributes are read by index, so 0 and 1 must match the order of the
                // PhoneNumberView styleable; showAllCodes defaults to true when unset, and recycle
                // in finally frees the TypedArray even if reading throws.
                required = getBoolean(0, false)
                showAllCodes = getBoolean(1, true)
            } finally {
                recycle()
            }
        }

        removeErrorText()

        var codeNumbers = context.resources.getStringArray(R.array.country_phone_code_numbers)
        var flags = FLAG_DRAWABLES

        // If 'showAllCodes' is false, remove all country codes except the U.S. and Canada codes (+1)
        // along with their corresponding flags from the spinner array.
        if (!showAllCodes) {
            // Codes and flags are filtered separately, so the adapter works only while the number
            // of "+1" entries is at least the number of kept flags, which is two.
            codeNumbers = codeNumbers.filter { it == "+1" }.toTypedArray()
            flags = flags.filterKeys { it == 1 || it == 2 }
        }

        // Sorting by key fixes the spinner order to keys 1 to 4, so flag position n pairs with
        // code entry n.
        flags = flags.toSortedMap()

        val spinnerAdapter = SpinnerAdapter(flags.values.toTypedArray(), codeNumbers)
        viewBinding.spinner.adapter = spinnerAdapter

        // Read again without the filter, so with showAllCodes false a spinner position still looks
        // up the full array.
        countryCodes = context.resources.getStringArray(R.array.country_phone_code_numbers)

        // Ensure the view is attached to a window and lifecycle owner.
        if (ViewCompat.isAttachedToWindow(this)) {
            // Extract the lifecycle coroutine scope.
            ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.let { scope ->
                val onTextChangeDebounce = debounce<String>(750L, scope) {
                    // Skip one validation after the text was set programmatically.
                    if (!ignoreValidation) {
                        // validate runs on the debounced text only when no programmatic setText
                        // asked to skip it; the skip is consumed here, so later typing validates
                        // again.
                        validate()
                    } else {
                        ignoreValidation = false
                    }

                    // Listeners get the debounced text after validation, so the error label is
                    // already updated when they are called.
                    listeners.forEach { listener -> listener?.onTextChangedDebounced(it) }
                }

                viewBinding.editText.addTextChangedListener(object : TextWatcher {
                    // Captured before each edit so afterTextChanged can tell whether the field
                    // grew or shrank.
                    var lengthBefore = 0

                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        lengthBefore = s.length
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // Hiding the error on every keystroke keeps it hidden until the debounced
                        // validate decides again.
                        listeners.forEach { listener -> listener?.onTextChanged(s.toString()) }
                        removeErrorText()
                        onTextChangeDebounce(s.toString())
                    }

                    override fun afterTextChanged(s: Editable) {
                        // Growing edits add punctuation at fixed lengths: typing "5" gives "(5";
                        // at "(555" (4) ") " is appended to give "(555) "; at "(555) 123" (9) " -
                        // " is appended, so four more digits reach 16 characters. Each insert
                        // re-enters the watcher, but the new lengths 2, 6 and 12 match no case.
                        if (lengthBefore < s.length) {
                            when (s.length) {
                                1 -> s.insert(0, "(")
                                4 -> s.insert(4, ") ")
                                9 -> s.insert(9, " - ")
                                // Nothing to do.
                                else -> {}
                            }

                        } else {
                            // Shrinking or same-length edits remove dangling punctuation: a lone
                            // "(" is cleared, "(555) " at 6 drops ") " to give "(555", and "(555)
                            // 123 - " at 12 drops " - " to give "(555) 123".
                            when (s.length) {
                                1 -> s.replace(s.length - 1, s.length, "")
                                6 -> s.replace(s.length - 2, s.length, "")
                                12 -> s.replace(s.length - 3, s.length, "")
                                // Nothing to do.
                                else -> {}
                            }
                        }
                    }
                })

                viewBinding.spinner.onItemSelectedListener = object :
                    AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Listeners receive the spinner position, which is also the index read
                        // from countryCodes.
                        listeners.forEach { listener -> listener?.onPhoneCodeIndexChanged(position) }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            }
        } else {
            // Without a window yet, wiring waits for the first attach and then repeats the
            // attached branch's setup; if no ViewTreeLifecycleOwner is found in either branch, no
            // watcher or spinner listener is installed.
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    // Removing itself first makes the setup run once, so later re-attaches do not
                    // add a second watcher.
                    removeOnAttachStateChangeListener(this)

                    // Extract the lifecycle coroutine scope.
                    ViewTreeLifecycleOwner.get(this@PhoneNumberView)?.lifecycleScope?.let { scope ->
                        val onTextChangeDebounce = debounce<String>(750L, scope) {
                            // Skip one validation after the text was set programmatically.
                            if (!ignoreValidation) {
                                validate()
                            } else {
                                ignoreValidation = false
                            }

                            listeners.forEach { listener -> listener?.onTextChangedDebounced(it) }
                        }

                        viewBinding.editText.addTextChangedListener(object : TextWatcher {
                            var lengthBefore = 0

                            override fun beforeTextChanged(
                                s: CharSequence,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                                lengthBefore = s.length
                            }

                            override fun onTextChanged(
                                s: CharSequence,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                                listeners.forEach { listener -> listener?.onTextChanged(s.toString()) }
                                removeErrorText()
                                onTextChangeDebounce(s.toString())
                            }

                            override fun afterTextChanged(s: Editable) {
                                if (lengthBefore < s.length) {
                                    when (s.length) {
                                        1 -> s.insert(0, "(")
                                        4 -> s.insert(4, ") ")
                                        9 -> s.insert(9, " - ")
                                        // Nothing to do.
                                        else -> {}
                                    }

                                } else {
                                    when (s.length) {
                                        1 -> s.replace(s.length - 1, s.length, "")
                                        6 -> s.replace(s.length - 2, s.length, "")
                                        12 -> s.replace(s.length - 3, s.length, "")
                                        // Nothing to do.
                                        else -> {}
                                    }
                                }
                            }
                        })

                        viewBinding.spinner.onItemSelectedListener = object :
                            AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parent: AdapterView<*>?,
                                view: View?,
                                position: Int,
                                id: Long
                            ) {
                                listeners.forEach { listener ->
                                    listener?.onPhoneCodeIndexChanged(
                                        position
                                    )
                                }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {}
                        }
                    }
                }

                override fun onViewDetachedFromWindow(view: View) {

                }
            })
        }
    }

    /**
     * Returns "" for an empty field, otherwise the code at the spinner position followed by the
     * digits with "(", ")", spaces and "-" stripped, e.g. "+1" and "(555) 123 - 4567" give
     * "+15551234567"; a position past the end of countryCodes adds no code.
     */
    val text: String get() {
        return if (viewBinding.editText.text.isEmpty()) {
            ""
        } else {
            viewBinding.spinner.selectedItemPosition.let { position ->
                "${
                    if (countryCodes.size > position) {
                        countryCodes[position]
                    } else {
                        ""
                    }
                }"
            } + viewBinding.editText.text.toString()
                .replace("(", "")
                .replace(")", "")
                .replace(" ", "")
                .replace("-", "")
        }

    }

    /**
     * The index is a spinner position and is also used to read countryCodes.
     */
    fun setCountryCode(index: Int) {
        viewBinding.spinner.setSelection(index)
    }

    /**
     * Sets the text and validates the phone number if desired.
     * @param ignoreValidation - Set to true to skip the next debounced validation of the text.
     */
    @JvmOverloads
    fun setText(text: String?, ignoreValidation: Boolean = false) {
        // Null or blank input leaves the field, the selection and the skip flag as they were.
        if (text.isNullOrBlank()) {
            return // Can't set the text; return.
        }

        // Select the first country code contained in the text.
        for (index in countryCodes.indices) {
            // Picks the lowest index whose code occurs anywhere in the text, limited to positions
            // the spinner has.
            if (index < viewBinding.spinner.count && text.contains(countryCodes[index])) {
                viewBinding.spinner.setSelection(index)
                break
            }
        }

        // Cut out the CountryCode.
        var filteredText: String = text

        // Every code is stripped wherever it occurs, not only the selected one and not only as a
        // leading prefix.
        countryCodes.forEach {
            filteredText = filteredText.replace(it, "")
        }

        // Format the text into a phone number.
        if (filteredText.length >= 9) {
            // At nine or more characters the first ten are laid out as "(XXX) XXX - XXXX":
            // "5551234567" becomes "(555) 123 - 4567", nine characters give the 15-character
            // "(555) 123 - 456", characters past the tenth are dropped, and shorter text is set as
            // is.
            filteredText =
                "(${filteredText.take(3)}) ${filteredText.removeRange(0, 3).take(3)} - ${
                    filteredText.removeRange(
                        0,
                        6
                    ).take(4)
                }"
        }

        // Set the text.
        viewBinding.editText.setText(filteredText)

        // Skip the next debounced validation if requested.
        this.ignoreValidation = ignoreValidation
    }

    /**
     * An empty message hides the label, so showError("") clears the error like removeErrorText.
     */
    fun showError(error: String) {
        viewBinding.apply {
            tvErrorText.text = error
            tvErrorText.visibility = if (error.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Runs validate first so the answer reflects the current field rather than the last debounced
     * check.
     */
    fun hasError(): Boolean {
        // Ensure the text has been validated.
        validate()
        return viewBinding.tvErrorText.visibility == View.VISIBLE
    }

    fun removeErrorText() {
        viewBinding.tvErrorText.visibility = View.GONE
    }

    /**
     * Validates the length of the formatted phone number (15 characters for +61, otherwise 16).
     */
    fun validate() {
        // Limits count characters of the formatted field: "(555) 123 - 4567" is 16 and "(555) 123
        // - 456" is 15, the latter accepted only while +61 is selected.
        val minCharsRequired = if (isAustralia()) {
            MIN_CHARS_REQUIRED_AUSTRALIA
        } else {
            MIN_CHARS_REQUIRED
        }

        val textLength = viewBinding.editText.text.length

        // No text is entered.
        if (textLength == 0) {
            // An empty field is an error only when the required attribute was set.
            if (required) {
                showError(context.getString(R.string.required_field))
            } else {
                removeErrorText()
            }

            // Invalid phone number.
        } else if (!(minCharsRequired <= textLength && textLength <= MAX_CHARS_REQUIRED)) {
            // Any non-empty length outside the range, such as a partly typed "(555) 12", shows the
            // invalid message.
            showError(context.getString(R.string.phone_invalid_error))

            // valid phone number.
        } else if (minCharsRequired <= textLength && textLength <= MAX_CHARS_REQUIRED) {
            // This condition is the negation of the one above, so a non-empty field always reaches
            // one of the two branches.
            removeErrorText()
        }
    }

    /**
     * Enables or disables the spinner and the field together.
     */
    override fun setEnabled(enabled: Boolean) {
        viewBinding.spinner.isEnabled = enabled
        viewBinding.editText.isEnabled = enabled
    }

    fun addPhoneNumberViewListener(listener: PhoneNumberViewListener) {
        listeners.add(listener)
    }

    fun removePhoneNumberViewListener(listener: PhoneNumberViewListener) {
        listeners.remove(listener)
    }

    /**
     * Returns whether text is entered and the selected country code is +61 (Australia).
     */
    private fun isAustralia(): Boolean {
        // Empty text counts as not +61, though validate handles empty text before this result
        // matters.
        return if (viewBinding.editText.text.isEmpty()) {
            false
        } else {
            (viewBinding.spinner.selectedItemPosition.let { position ->
                "${
                    if (countryCodes.size > position) {
                        countryCodes[position]
                    } else {
                        ""
                    }
                }"
            }) == "+61"
        }
    }

    /**
     * Rows pair flags[position] with countryPhoneCodes[position], so the code array must be at
     * least as long as the flag array.
     */
    private inner class SpinnerAdapter(
        private val flags: Array<Int>,
        private val countryPhoneCodes: Array<String>
    ) : BaseAdapter() {
        override fun getCount(): Int {
            return flags.size
        }

        /**
         * getItem and getItemId return constants, so selection lives only in the spinner position.
         */
        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        /**
         * Inflates a new row on each call and does not reuse convertView.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val binding = PhoneNumberViewSpinnerItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
            binding.ivFlag.setImageResource(flags[position])
            binding.tvCountryPhoneCode.text = countryPhoneCodes[position]
            return binding.root
        }
    }

    /**
     * onTextChanged fires on every edit, onTextChangedDebounced after the debounced validation,
     * and onPhoneCodeIndexChanged with the selected spinner position.
     */
    interface PhoneNumberViewListener {
        fun onPhoneCodeIndexChanged(index: Int)
        fun onTextChangedDebounced(text: String)
        fun onTextChanged(text: String)
    }

    /* Statics */

    companion object {
        /**
         * MIN and MAX are both 16, the length of a complete "(XXX) XXX - XXXX" entry, so outside
         * +61 only that exact length is valid.
         */
        private const val MIN_CHARS_REQUIRED = 16
        private const val MAX_CHARS_REQUIRED = 16
        private const val MIN_CHARS_REQUIRED_AUSTRALIA = 15
        /**
         * Keys fix the spinner order after sorting; keys 1 and 2 are the two kept when
         * showAllCodes is false.
         */
        private val FLAG_DRAWABLES = mapOf(
            1 to R.drawable.ic_phone_flag_us,
            2 to R.drawable.ic_phone_flag_ca,
            3 to R.drawable.ic_phone_flag_mx,
            4 to R.drawable.ic_phone_flag_au,
        )
    }
}
