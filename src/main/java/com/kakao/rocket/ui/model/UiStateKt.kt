/*
 * Extension helpers that read and reshape a UiState whatever case it holds. data returns the
 * payload each case carries, so old data stays visible while loading or after an error; map keeps
 * the case and its flags; onSuccess and onError run an action only for their case and return the
 * receiver for chaining.
 */
@file:JvmName("UiStateKt")

package com.kakao.rocket.ui.model

// UiState의 상태가 Success가 아닌 경우에도 안전하게 데이터(items)를 꺼내는 헬퍼.
// - Init: 초기 데이터를 사용
// - Loading/Error: 이전 데이터(previousData)를 그대로 사용
// - Success: 최신 데이터(data) 사용
val <T> UiState<T>.data: T
    get() = when (this) {
        is UiState.Init -> this.initialData
        is UiState.Success -> this.data
        is UiState.Loading -> this.previousData
        is UiState.Error -> this.previousData
    }

val <T> UiState<T>.isSuccess: Boolean get() = this is UiState.Success
val <T> UiState<T>.isLoading: Boolean get() = this is UiState.Loading
/**
 * True only for Loading without a progress dialog; every other case gives false.
 */
val <T> UiState<T>.isLoadingWithoutProgressDialog: Boolean
    get() = if (this is UiState.Loading) !showProgressDialog else false
val <T> UiState<T>.isError: Boolean get() = this is UiState.Error
val <T> UiState<T>.isInit: Boolean get() = this is UiState.Init
/**
 * Null for every case but Error.
 */
val <T> UiState<T>.errorMessage: String? get() = (this as? UiState.Error<T>)?.exception?.message

fun <T, R> UiState<T>.map(transform: (T) -> R): UiState<R> = when (this) {
    is UiState.Init -> UiState.Init(transform(this.initialData))
    is UiState.Success -> UiState.Success(transform(this.data))
    is UiState.Loading -> UiState.Loading(transform(this.previousData), this.showProgressDialog)
    is UiState.Error -> UiState.Error(this.exception, transform(this.previousData))
}

fun <T> UiState<T>.onSuccess(action: (T) -> Unit): UiState<T> {
    if (this is UiState.Success) action(this.data)
    return this
}

fun <T> UiState<T>.onError(action: (UiError) -> Unit): UiState<T> {
    if (this is UiState.Error) action(this.exception)
    return this
}
