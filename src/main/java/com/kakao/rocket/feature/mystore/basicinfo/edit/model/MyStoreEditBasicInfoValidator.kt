/*
 * Turns raw store-name and detail-address text into a field validation state, checking for
 * emptiness first and then matching the whole string against an allowed-character pattern.
 */
package com.kakao.rocket.feature.mystore.basicinfo.edit.model

class MyStoreEditBasicInfoValidator {

    private val storeNameRegex = "^[a-zA-Z0-9ㄱ-ㅎㅏ-ㅣ가-힣()&.,+`\'‘’ -]*$".toRegex()

    private val detailAddressRegex = "^[a-zA-Z0-9ㄱ-ㅎㅏ-ㅣ가-힣()&.,~/ -]*$".toRegex()

    fun validateStoreName(storeName: String): MyStoreEditBasicInfoInputFieldValidationState {
        // Uses isBlank, so a whitespace-only name counts as EMPTY, unlike the detail address.
        if (storeName.isBlank()) return MyStoreEditBasicInfoInputFieldValidationState.EMPTY
        if (storeNameRegex.matches(storeName).not()) return MyStoreEditBasicInfoInputFieldValidationState.INVALID_INPUT
        return MyStoreEditBasicInfoInputFieldValidationState.VALID
    }

    fun validateDetailAddress(detailAddress: String): MyStoreEditBasicInfoInputFieldValidationState {
        // Only a zero-length string is EMPTY; "  " reaches the regex, which allows spaces, so it
        // is VALID.
        if (detailAddress.isEmpty()) return MyStoreEditBasicInfoInputFieldValidationState.EMPTY
        if (detailAddressRegex.matches(detailAddress).not()) return MyStoreEditBasicInfoInputFieldValidationState.INVALID_INPUT
        return MyStoreEditBasicInfoInputFieldValidationState.VALID
    }
}
