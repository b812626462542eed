/*
 * Holds one editable phone number row and turns it into the core PhoneNumber once a validation
 * result supplies the split parts.
 */
package com.kakao.rocket.feature.mystore.phonenum.model

import com.kakao.rocket.feature.mystore.core.model.PhoneNumber
import com.kakao.rocket.feature.mystore.core.model.PhoneNumberValidation
import java.util.UUID

/**
 * Each instance gets a fresh random id by default, so rows with equal numbers still have distinct
 * ids.
 */
data class NormalPhoneNumberUiModel(
    val id: String = UUID.randomUUID().toString(),
    val phoneNumber: String = "",
    val phoneType: String? = null,
    val phoneNumberInputState: PhoneNumberInputState = PhoneNumberInputState.EMPTY,
) {
    @Suppress("unused")
    val isFax: Boolean
        get() = phoneType == "F"

    /**
     * All number parts come from the validation result, not from phoneNumber, and safeNum is
     * always null.
     */
    fun toPhoneNumber(phoneNumberValidation: PhoneNumberValidation) = PhoneNumber(
        phoneRegion = phoneNumberValidation.phoneRegion,
        phoneFirst = phoneNumberValidation.phoneFirst,
        phoneSecond = phoneNumberValidation.phoneSecond,
        phoneNum = phoneNumberValidation.phoneNum,
        dispPhoneNum = phoneNumberValidation.dispPhoneNum,
        phoneType = phoneType,
        safeNum = null,
    )
}
