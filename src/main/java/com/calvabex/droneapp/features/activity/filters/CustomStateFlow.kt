package com.calvabex.droneapp.features.activity.filters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * value and replayCache call getValue on every read, never caching; emissions come only from flow.
 */
class CustomStateFlow<T>(
    private val getValue: () -> T,
    private val flow: Flow<T>
) : StateFlow<T> {
    // A StateFlow's collect never completes normally, so the upstream result is forced to Nothing
    @Suppress("CAST_NEVER_SUCCEEDS")
    override suspend fun collect(collector: FlowCollector<T>): Nothing =
        flow.collect(collector) as Nothing

    /**
     * Always exactly one element, the current value.
     */
    override val replayCache: List<T>
        get() = listOf(getValue())

    override val value: T
        get() = getValue()
}

/**
 * A StateFlow whose value is f of this flow's current value, emitting f of each new value.
 */
fun <T, R> StateFlow<T>.customMap(f: (T) -> R): StateFlow<R> = CustomStateFlow({ f(value) }, map(f))
