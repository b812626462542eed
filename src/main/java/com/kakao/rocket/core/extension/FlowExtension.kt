package com.kakao.rocket.core.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Collects the flow while the owner is at least started; collecting stops when it stops and starts
 * again when it starts, until the owner is destroyed.
 */
fun <T> Flow<T>.launchWithLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit,
): Job = launchWithLifecycle(owner.lifecycle, state, action)

fun <T> Flow<T>.launchWithLifecycle(
    lifecycle: Lifecycle,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit,
): Job = lifecycle.coroutineScope.launch {
    lifecycle.repeatOnLifecycle(state) {
        collect { action(it) }
    }
}

/**
 * Passes a value on, then drops the values that follow within windowMillis of it.
 */
fun <T> Flow<T>.throttleFirst(windowMillis: Long): Flow<T> = flow {
    var windowStart = 0L
    var first = true
    collect { value ->
        val now = System.currentTimeMillis()
        if (first || now - windowStart >= windowMillis) {
            first = false
            windowStart = now
            emit(value)
        }
    }
}
