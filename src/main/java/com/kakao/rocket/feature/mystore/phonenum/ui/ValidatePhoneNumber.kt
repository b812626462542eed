/*
 * Delegates phone number validation to the view model's use case and returns its verdict
 * unchanged.
 */
package com.kakao.rocket.feature.mystore.phonenum.ui

import com.kakao.rocket.feature.mystore.core.model.PhoneNumberValidation
import kotlinx.coroutines.CoroutineScope

private suspend fun MyStoreEditPhoneNumViewModel.validatePhoneNumber(scope: CoroutineScope, number: String): PhoneNumberValidation {
    return validatePhoneNumberUseCase(number)
}
