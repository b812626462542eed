/*
 * Holds the representative phone number field and its safe number state, converting to and from
 * the core PhoneNumber. from builds the state from a stored number, and toPhoneNumber rebuilds a
 * number from a validation result.
 */
package com.kakao.rocket.feature.mystore.phonenum.model

import com.kakao.rocket.feature.mystore.core.model.PhoneNumber
import com.kakao.rocket.feature.mystore.core.model.PhoneNumberValidation

data class RepresentationPhoneNumberUiState(
    val phoneNumber: String = "",
    val safeNumberState: SafeNumberState = SafeNumberState.NotUsingSafeNumber,
    val phoneNumberInputState: PhoneNumberInputState = PhoneNumberInputState.EMPTY,
) {
    /**
     * The safe number is written only in the UsingSafeNum state, so a WaitingSafeNumber state
     * yields null.
     */
    fun toPhoneNumber(phoneNumberValidation: PhoneNumberValidation) = PhoneNumber(
        phoneRegion = phoneNumberValidation.phoneRegion,
        phoneFirst = phoneNumberValidation.phoneFirst,
        phoneSecond = phoneNumberValidation.phoneSecond,
        phoneNum = phoneNumberValidation.phoneNum,
        dispPhoneNum = phoneNumberValidation.dispPhoneNum,
        phoneType = null,
        safeNum = safeNumberState.safeNumberOrNull(),
    )

    companion object {
        // A null dispPhoneNum becomes empty text, yet the state is still marked VALID without any
        // check.
        fun from(phoneNumber: PhoneNumber) = RepresentationPhoneNumberUiState(
            phoneNumber = phoneNumber.dispPhoneNum ?: "",
            safeNumberState = SafeNumberState.from(phoneNumber),
            phoneNumberInputState = PhoneNumberInputState.VALID,
        )
    }
}
