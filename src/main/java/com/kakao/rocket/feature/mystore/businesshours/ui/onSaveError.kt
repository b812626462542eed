/*
 * Passes a save failure's Error to the same emitter as onRequestError.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui

import com.kakao.rocket.v4.Error

internal suspend fun MyStoreBusinessHoursViewModel.onSaveError(e: Error) = error.emit(e)
