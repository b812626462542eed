/*
 * States that a phone number input field can be in.
 */
package com.kakao.rocket.feature.mystore.phonenum.model

enum class PhoneNumberInputState {
    VALID,
    INVALID_INPUT,
    DUPLICATED_EXTERNAL_MEDIA_NUMBER,
    EMPTY,
    ;

    companion object {
        /**
         * Yields only VALID or INVALID_INPUT, so the other states must be assigned directly.
         */
        fun from(isValid: Boolean) =
            if (isValid) {
                VALID
            } else {
                INVALID_INPUT
            }
    }
}
