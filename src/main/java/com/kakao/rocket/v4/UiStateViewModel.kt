/*
 * Wraps a value of type T in a four-case UiState (Init, Success, Loading, Error) held by a lazily
 * built RocketStateStore, and every setter rewrites that store through setState. Each transition
 * carries the last known data forward: Loading and Error keep it as previousData, and readers fall
 * back to the constructor's initialState when that is null. Errors emitted on the inherited error
 * flow become Error states. launchWithStateLoading switches to Loading before running its block
 * and rolls back to the earlier case if the block throws, while the plain launchWithLoading
 * override always throws.
 */
package com.kakao.rocket.v4

import androidx.lifecycle.viewModelScope
import com.kakao.rocket.ui.model.UiError
import com.kakao.rocket.ui.model.UiState
import com.kakao.rocket.ui.model.toUiError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * initialState is both the data of the first Init state and the fallback used whenever
 * previousData is null or a reset is requested.
 */
abstract class UiStateViewModel<T>(private val initialState: T) : BaseViewModel() {

    /**
     * Holds a [RocketStateStore] instance that manages the UI state of type [UiState].
     *
     * This store is responsible for maintaining and updating the current state of
     * the user interface within the application. It uses a predefined initial state
     * [UiState] and observes changes within the associated lifecycle scope.
     *
     * The `stateStore` is lazily initialized, ensuring that the state is prepared
     * only when first accessed.
     *
     */
    val stateStore by lazy {
        RocketStateStore<UiState<T>>(
            initialState = UiState.Init(initialState),
            scope = viewModelScope
        )
    }

    init {
        // Runs for the ViewModel's lifetime; each exception from the error flow is converted with
        // toUiError and recorded without resetting data, since resetPreviousData defaults to
        // false.
        viewModelScope.launch {
            error.collect { exception ->
                setError(exception.toUiError())
            }
        }
    }

    protected fun setError(error: UiError, resetPreviousData: Boolean = false) {
        // Picks the data to keep from whichever case is current, e.g. from Success(list) with
        // resetPreviousData false the result is Error(error, list), and with true it is
        // Error(error, initialState).
        stateStore.setState { currentState ->
            val previousData = when (currentState) {
                is UiState.Init -> if (resetPreviousData) {
                    initialState
                } else {
                    currentState.initialData
                }
                is UiState.Success -> if (resetPreviousData) {
                    initialState
                } else {
                    currentState.data
                }
                is UiState.Loading -> if (resetPreviousData) {
                    initialState
                } else {
                    currentState.previousData
                }
                is UiState.Error -> if (resetPreviousData) {
                    initialState
                } else {
                    currentState.previousData
                }
            }

            UiState.Error(
                exception = error,
                previousData = previousData
            )
        }
    }

    /**
     * Builds a UiError from the message and optional code and hands it to the UiError overload, so
     * both overloads follow the same carry-forward rule.
     */
    protected fun setError(message: String, code: String? = null, resetPreviousData: Boolean = false) {
        val error = UiError(
            message = message,
            code = code
        )
        setError(error, resetPreviousData)
    }

    suspend fun awaitState(): T {
        // Suspends on the store's awaitState, then unwraps the data, substituting initialState
        // when Loading or Error hold null.
        return when (val currentState = stateStore.awaitState()) {
            is UiState.Init -> currentState.initialData
            is UiState.Success -> currentState.data
            is UiState.Loading -> currentState.previousData ?: initialState
            is UiState.Error -> currentState.previousData ?: initialState
        }
    }

    val currentState: UiState<T>
        get() = stateStore.state

    /**
     * Unlike awaitState, this returns previousData as it is, so the result can be null for Loading
     * or Error instead of falling back to initialState.
     */
    val previousData get() = when (val currentState = currentState) {
        is UiState.Init -> currentState.initialData
        is UiState.Success -> currentState.data
        is UiState.Loading -> currentState.previousData
        is UiState.Error -> currentState.previousData
    }

    override fun <T> launchWithLoading(
        dispatcher: CoroutineDispatcher,
        showLoading: Boolean,
        block: suspend CoroutineScope.() -> T
    ): Job {
        // Always throws, steering callers to launchWithStateLoading so that loading is recorded in
        // the UiState.
        throw IllegalStateException(
            "UiStateViewModel does not support launchWithLoading. " +
                "Instead, use launchWithStateLoading."
        )
    }

    // 예외 발생 시 before state 로 복원된다.
    fun launchWithStateLoading(
        dispatcher: CoroutineDispatcher = Dispatchers.Main,
        showProgressDialog: Boolean = false,
        block: suspend CoroutineScope.() -> Any?
    ): Job {
        // Captured before setLoading overwrites the state, so the catch block knows which case to
        // restore.
        val beforeState = currentState
        setLoading(showProgressDialog = showProgressDialog)
        return super.launch(dispatcher) {
            try {
                block()
            } catch (e: Exception) {
                // Restores only while the state is still Loading; if the block already moved to
                // another case, that later state is kept. Data is taken from the Loading state, so
                // updates made during the block survive the rollback: before Success(a),
                // Loading(a) changed by updateState to Loading(b), then a throw gives Success(b).
                stateStore.setState { after ->
                    if (after !is UiState.Loading) {
                        after
                    } else when (beforeState) {
                        is UiState.Init -> UiState.Init(after.previousData)
                        is UiState.Success -> UiState.Success(after.previousData)
                        is UiState.Error -> UiState.Error(beforeState.exception, after.previousData)
                        is UiState.Loading -> UiState.Loading(after.previousData, beforeState.showProgressDialog)
                    }
                }
                // 예외를 다시 전파한다.
                throw e
            }
        }
    }

    protected fun setInit(data: T) {
        stateStore.setState {
            UiState.Init(data)
        }
    }

    protected fun setLoading(resetPreviousData: Boolean = false, showProgressDialog: Boolean = false) {
        // Same carry-forward rule as setError: the current case's data becomes previousData unless
        // resetPreviousData swaps in initialState.
        stateStore.setState { currentState ->
            val previousData = when (currentState) {
                is UiState.Init -> if (resetPreviousData) {
                    initialState
                } else {
                    currentState.initialData
                }

                is UiState.Success -> if (resetPreviousData) {
                    initialState
                } else {
                    currentState.data
                }

                is UiState.Loading -> if (resetPreviousData) {
                    initialState
                } else {
                    currentState.previousData
                }

                is UiState.Error -> if (resetPreviousData) {
                    initialState
                } else {
                    currentState.previousData
                }
            }

            UiState.Loading(
                previousData = previousData,
                showProgressDialog = showProgressDialog
            )
        }
    }

    protected fun setLoadingWith(data: T, showProgressDialog: Boolean = false) {
        // Unlike setLoading, this ignores the current case and replaces the data outright with the
        // given value.
        stateStore.setState {
            UiState.Loading(data, showProgressDialog = showProgressDialog)
        }
    }

    fun setSuccess(data: T) {
        stateStore.setState {
            UiState.Success(data)
        }
    }

    /**
     * 현재 상태 데이터를 가져와서 reducer 를 사용하여 변환한 후
     * 결과 상태로 UI 상태를 업데이트합니다.
     */
    fun updateState(reducer: (T) -> T) {
        // Keeps the current case and its extra fields (exception, progress flag) and only
        // transforms the data; a null previousData becomes initialState before reducer runs, so
        // reducer never receives null.
        stateStore.setState { state ->
            when (state) {
                is UiState.Init -> UiState.Init(reducer(state.initialData))
                is UiState.Success -> UiState.Success(reducer(state.data))
                is UiState.Loading -> UiState.Loading(
                    reducer(state.previousData ?: initialState),
                    state.showProgressDialog
                )
                is UiState.Error -> UiState.Error(
                    state.exception,
                    reducer(state.previousData ?: initialState)
                )
            }
        }
    }

    protected fun withState(action: (T) -> Unit) {
        // Passes action the current data with the same initialState fallback as awaitState.
        stateStore.withState { state ->
            when (state) {
                is UiState.Init -> action(state.initialData)
                is UiState.Success -> action(state.data)
                is UiState.Loading -> action(state.previousData ?: initialState)
                is UiState.Error -> action(state.previousData ?: initialState)
            }
        }
    }
}
