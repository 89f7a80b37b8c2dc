/*
 * Wraps a lambda as a LiveData Observer. Equality and hash come from the wrapped lambda, so any
 * Observer that is a FunctionAdapter with an equal delegate counts as equal.
 */
package com.calvabex.droneapp.features.activity.xc

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class GalleryObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
