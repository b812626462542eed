/*
 * Handles uncaught coroutine exceptions for one view model, printing each stack trace and then
 * storing it in the model's onError as a PlusFriendApiResult.Error.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The CoroutineExceptionHandler key places this in the exception-handler slot of a coroutine
 * context.
 */
class ViewModelExceptionHandler(
        private val model: PlusFriendBaseViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()

        model.set(
                model.onError,
                PlusFriendApiResult.Error(throwable = exception)
        )
    }
}
