/*
 * Gives view models a shared set of UI event flows (errors, alerts, toasts, finish requests) plus
 * a loading state, and coroutine launchers that turn thrown exceptions into error events. When a
 * launched block returns a Result.Fail with code -302 and a non-null redirection, the block is
 * stored in pendingActionList. startPendingAction later reruns the stored blocks and
 * clearPendingAction discards them. Result extensions send failures onto the same error flow.
 */
package com.kakao.rocket.v4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.extension.throttleFirst
import com.kakao.rocket.v3.ui.flow.eventFlow
import com.kakao.rocket.v3.ui.flow.stateFlow

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

open class BaseViewModel : ViewModel() {
    val error = eventFlow<Error>()

    /** Call form of [error]. */
    @JvmName("errorFlow")
    fun getError() = error

    val isLoading = stateFlow<Boolean>(false)
    fun isLoading(): StateFlow<Boolean> = isLoading

    val alertMessageId = eventFlow<Int>()
    fun alertMessageId(): SharedFlow<Int> = alertMessageId

    val alertMessage = eventFlow<String>()
    fun alertMessage(): SharedFlow<String> = alertMessage

    val toastMessageId = eventFlow<Int>()
    fun toastMessageId(): SharedFlow<Int> = toastMessageId

    val alertMessageForAction = eventFlow<Pair<String, () -> Unit>>()
    fun alertMessageForAction(): SharedFlow<Pair<String, () -> Unit>> = alertMessageForAction

    val toastMessage = eventFlow<String>()
    fun toastMessage(): SharedFlow<String> = toastMessage

    val finishView = eventFlow<Unit>()
    fun finishView(): SharedFlow<Unit> = finishView

    /**
     * Builds a new throttled flow over error on every access, so each collector gets its own 200
     * ms throttle window.
     */
    val debouncedError: Flow<Error>
        get() = error.throttleFirst(200L)

    /**
     * Holds blocks waiting for a retry. It is only filled by launch and handleFail, and only
     * emptied by clearPendingAction or startPendingAction.
     */
    private val pendingActionList = mutableListOf<suspend CoroutineScope.() -> Any?>()

    protected fun <T> launch(
        dispatcher: CoroutineDispatcher = Dispatchers.Main,
        block: suspend CoroutineScope.() -> T,
    ): Job = viewModelScope.launch(dispatcher) {
        // A null result means the block threw, so only a block that returns a failure normally is
        // queued; a thrown exception is never queued.
        val result = executeWithErrorHandling(block)
        if (result is Result.Fail) {
            if (result.error.code == -302 && result.error.redirection != null) {
                pendingActionList.add(block)
            }
        }
    }

    protected open fun <T> launchWithLoading(
        dispatcher: CoroutineDispatcher = Dispatchers.Main,
        showLoading: Boolean = true,
        block: suspend CoroutineScope.() -> T,
    ): Job = viewModelScope.launch(dispatcher) {
        if (showLoading) isLoading.emit(true)
        val result = executeWithErrorHandling(block)
        // The queued entry wraps block in a new lambda, so later runs of the entry repeat the
        // whole block, but without the loading flags.
        result?.handleFail {
            block()
        }
        if (showLoading) isLoading.emit(false)
    }

    protected suspend inline fun <T> CoroutineScope.executeWithErrorHandling(
        block: suspend CoroutineScope.() -> T,
    ): T? {
        return try {
            block()
        } catch (e: Exception) {
            // Cancellation emits no error, yet still yields null, so the caller carries on instead
            // of being cancelled.
            if (e !is CancellationException) {
                error.emit(
                    Error(
                        message = GlobalApplication.instance.getString(R.string.error_message_for_unknown_server_code),
                        kind = Error.Kind.UNEXPECTED,
                        throwable = e,
                    )
                )
            }
            null
        }
    }

    /**
     * The block runs only on success; a failure goes to the shared error flow, and the same Result
     * is returned for chaining.
     */
    suspend fun <T> Result<T>.then(block: suspend (T) -> Unit): Result<T> {
        return onSuccess(block).handleError()
    }

    internal suspend fun <T> Result<T>.handleError(): Result<T> {
        onFailure {
            this@BaseViewModel.error.emit(it)
        }
        return this
    }

    // Queues the block for a later retry when the failure has code -302 and a redirection.
    protected fun Any.handleFail(block: suspend CoroutineScope.() -> Any?) {
        if (this is Result.Fail) {
            if (this.error.code == -302 && this.error.redirection != null) {
                pendingActionList.add(block)
            }
        }
    }

    fun clearPendingAction() {
        pendingActionList.clear()
    }

    protected suspend fun <T> Result<T>.onFailureHandleCommon(
        onCustomError: suspend (Error) -> Unit
    ): Result<T> {
        // Errors that CommonErrorClassifier accepts go to the shared error flow; all other errors
        // go to onCustomError, never to both.
        onFailure { error ->
            if (CommonErrorClassifier.isCommonError(error)) {
                this@BaseViewModel.error.emit(error)
            } else {
                onCustomError(error)
            }
        }
        return this
    }

    /**
     * Public entry point to the protected launch, so outside callers get -302 queueing too.
     */
    fun launchWithPendingAction(block: suspend CoroutineScope.() -> Any?) {
        launch(block = block)
    }

    suspend fun startPendingAction() {
        // Copying and clearing first means an action that fails again with -302 is added to the
        // emptied list and waits for the next call, not this loop. The actions run one after
        // another in the caller's coroutine.
        val copyData = pendingActionList.toMutableList()
        pendingActionList.clear()
        copyData.forEach { action ->
            viewModelScope.executeWithErrorHandling(action)?.handleFail(action)
        }
    }

    /**
     * The emit runs in a new Main-dispatcher coroutine, so callers do not need to suspend.
     */
    fun postError(error: Error): Job = launch {
        this@BaseViewModel.error.emit(error)
    }
}
