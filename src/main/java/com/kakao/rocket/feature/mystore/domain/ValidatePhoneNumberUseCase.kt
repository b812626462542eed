/*
 * Hands a phone-number string to the repository for validation and returns its
 * PhoneNumberValidation directly, with no Result wrapping or local checks.
 */
package com.kakao.rocket.feature.mystore.domain

import com.kakao.rocket.feature.mystore.core.model.PhoneNumberValidation
import com.kakao.rocket.feature.mystore.data.MyStoreRepository
import javax.inject.Inject

class ValidatePhoneNumberUseCase @Inject constructor(private val repository: MyStoreRepository) {

    suspend operator fun invoke(phoneNumber: String): PhoneNumberValidation =
        repository.validatePhoneNumber(phoneNumber)
}
