/*
 * Supplies InputFilters that judge the text an edit would produce, not only the typed characters.
 * Each filter applies the change to a copy of the current text and tests the result against a
 * pattern. If the result fails, the edit is rejected.
 */
package com.calvabex.droneapp.utils

import android.text.InputFilter

class TextInputFilters {
    companion object {
        /**
         * maxDigitsBeforeDecimalPoint must be at least 1; a value of 0 builds the quantifier
         * {0,-1}, which the regex engine rejects.
         */
        fun getDecimalInputFilter(maxDigitsBeforeDecimalPoint: Int, maxDigitsAfterDecimalPoint: Int): InputFilter {
            return InputFilter { source, start, end, dest, dstart, dend ->
                val builder = StringBuilder(dest)
                builder.replace(dstart, dend, source.subSequence(start, end).toString())
                // With limits 3 and 2, "-12.5", "0.", "." and "-" pass, while "1234" and "0123"
                // fail.
                if (!builder.toString().matches(
                        "^-?(([1-9][0-9]{0,${maxDigitsBeforeDecimalPoint - 1}})?|0)?(\\.[0-9]{0,$maxDigitsAfterDecimalPoint})?$".toRegex()
                    )
                ) {
                    // An empty source means a deletion, so returning the removed span keeps it;
                    // otherwise "" drops the typed text, and null accepts the edit.
                    if (source.isEmpty()) dest.subSequence(dstart, dend) else ""
                } else
                    null
            }
        }

        /**
         * A new filter is built on each access; it allows only ASCII letters, digits and spaces.
         */
        val simpleInputFilter: InputFilter
            get() = InputFilter { source, start, end, dest, dstart, dend ->
                val builder = StringBuilder(dest)
                builder.replace(dstart, dend, source.subSequence(start, end).toString())
                if (!builder.toString().matches("^[a-zA-Z0-9 ]*$".toRegex())
                ) {
                    if (source.isEmpty()) dest.subSequence(dstart, dend) else ""
                } else
                    null
            }
    }
}
