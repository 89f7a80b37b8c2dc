/*
 * Wraps a function that takes a nullable value as a LiveData Observer that calls it on each
 * change.
 */
package com.calvabex.droneapp.settings.vehicles

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class VehicleSystemObserver<T>(private val function: Function1<T?, Unit>) :
    Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same function
     * count as one observer.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
