package com.calvabex.droneapp.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects while the owner is at least STARTED, in the owner's scope.
 */
fun <T> Flow<T>.collectOn(owner: LifecycleOwner, action: suspend (T) -> Unit) {
    collectOn(owner.lifecycleScope, owner) { action(it) }
}

fun <T> Flow<T>.collectOn(scope: CoroutineScope, owner: LifecycleOwner, action: suspend (T) -> Unit) {
    scope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect { action(it) }
        }
    }
}

/**
 * As collectOn, but a newer value cancels the action still running for the previous one.
 */
fun <T> Flow<T>.collectLatestOn(scope: CoroutineScope, owner: LifecycleOwner, action: suspend (T) -> Unit) {
    scope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectLatest { action(it) }
        }
    }
}
