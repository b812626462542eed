/*
 * Describes an edit screen for one value of type `T`: `state` holds the current edit and
 * `isModified` compares it with `oldData`. `save` hands `state.value` to the implementer's
 * `onSave`, and completion is announced through `finishEvent`.
 */
package com.kakao.rocket.channelmanagement.detail.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface BusinessInfoDetailEditable<T> {
    val finishEvent: SharedFlow<Unit>

    suspend fun collectFinishEvent(collector: FlowCollector<Unit>) {
        finishEvent.collect(collector)
    }

    val oldData: T

    val state: StateFlow<T>

    val onSave: (T) -> Unit

    val onValidationFailure: () -> Unit
        get() = {}

    /**
     * Relies on `equals` of `T`.
     */
    val isModified: Boolean
        get() = oldData != state.value

    fun saveWithValidation() {
        // Default implementation
    }

    fun save() {
        onSave(state.value)
    }
}
