/*
 * Handles a failed initial load: stops the loading indicator, then emits the result of
 * finishViewOnError to the view model's error flow.
 */
package com.kakao.rocket.coupon.presentation.viewmodel

import com.kakao.rocket.v4.Error
import kotlinx.coroutines.flow.update

class InitDataErrorHandler(private val viewModel: CouponWriteViewModel) : suspend (Error) -> Unit {

    override suspend fun invoke(error: Error) {
        viewModel.isLoading.update { false }
        viewModel.error.emit(error.finishViewOnError())
    }
}
