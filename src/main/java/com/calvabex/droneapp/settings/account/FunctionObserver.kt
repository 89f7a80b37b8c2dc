/*
 * Wraps a function as a lifecycle Observer that passes each changed value to it.
 */
package com.calvabex.droneapp.settings.account

import androidx.lifecycle.Observer

class FunctionObserver(val function: (t: Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers of one function count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is FunctionObserver)
            function == other.function
        else
            false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
