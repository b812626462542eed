/*
 * Result of validating one input field: valid, rejected by the allowed-character pattern, or
 * empty.
 */
package com.kakao.rocket.feature.mystore.basicinfo.edit.model

enum class MyStoreEditBasicInfoInputFieldValidationState {
    VALID, INVALID_INPUT, EMPTY
}
