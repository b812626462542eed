/*
 * Exposes a UiStateViewModel's state to Compose as lifecycle-aware State, collecting the store's
 * stateFlow only while the owner is at least at minActiveState, which is STARTED by default.
 */
@file:JvmName("UiStateViewModelKt")

package com.kakao.rocket.v4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.kakao.rocket.ui.model.UiState

@Composable
fun <VM : UiStateViewModel<S>, S> VM.collectAsStateWithLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
): State<UiState<S>> {
    val store = stateStore
    // Seeds with the store's current state, so composition has a real value before the flow is
    // collected.
    return store.stateFlow.collectAsStateWithLifecycle(
        initialValue = store.state,
        lifecycle = lifecycleOwner.lifecycle,
        minActiveState = minActiveState
    )
}
