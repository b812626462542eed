/*
 * Suspends while passing a failed request's Error to the error emitter.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui

import com.kakao.rocket.v4.Error

internal suspend fun MyStoreBusinessHoursViewModel.onRequestError(e: Error) = error.emit(e)
