/*
 * Coroutine helpers that rerun a block each time an owner's lifecycle reaches CREATED or STARTED,
 * plus checks on the current state and a per-visit page hook. The Fragment variants forward to
 * viewLifecycleOwner, so their work is bound to the fragment's view rather than to the fragment
 * itself.
 */
package com.kakao.rocket.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun LifecycleOwner.repeatOnCreated(block: suspend CoroutineScope.() -> Unit) {
    // repeatOnLifecycle suspends until the lifecycle is destroyed. It starts block each time the
    // state is reached and cancels it when the state drops below.
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED, block)
    }
}

fun LifecycleOwner.repeatOnStarted(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}

fun Fragment.repeatOnCreated(block: suspend CoroutineScope.() -> Unit) {
    // viewLifecycleOwner throws while the fragment has no view, so call this only between view
    // creation and view destruction.
    viewLifecycleOwner.repeatOnCreated(block)
}

fun Fragment.repeatOnStarted(block: suspend CoroutineScope.() -> Unit) {
    viewLifecycleOwner.repeatOnStarted(block)
}

private fun Lifecycle.isAtLeast(state: Lifecycle.State): Boolean = currentState.isAtLeast(state)

fun Lifecycle.isAtLeastCreated() = isAtLeast(Lifecycle.State.CREATED)

fun Lifecycle.isAtLeastStarted() = isAtLeast(Lifecycle.State.STARTED)

fun LifecycleOwner.trackPageOnStartToResume(block: () -> Unit) {
    lifecycle.addObserver(
        object : DefaultLifecycleObserver {
            // Set by onStart and cleared on use, so block runs once per start-to-resume. For
            // example, start then resume fires it, pause then resume does not, and stop, start,
            // resume fires it again.
            private var startedSinceLastResume = false
            override fun onStart(owner: LifecycleOwner) {
                startedSinceLastResume = true
            }

            override fun onStop(owner: LifecycleOwner) {
                startedSinceLastResume = false
            }

            override fun onResume(owner: LifecycleOwner) {
                if (!startedSinceLastResume) return
                startedSinceLastResume = false
                block()
            }
        }
    )
}
