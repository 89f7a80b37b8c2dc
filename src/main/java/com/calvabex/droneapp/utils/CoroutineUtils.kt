package com.calvabex.droneapp.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Creates coroutine scopes bound to a given dispatcher.
 */
class CoroutineUtils {
    companion object {
        /**
         * The scope gets its own Job; callers must cancel it themselves.
         */
        fun provideCoroutineScope(dispatcher: CoroutineDispatcher): CoroutineScope {
            return CoroutineScope(dispatcher)
        }
    }
}
