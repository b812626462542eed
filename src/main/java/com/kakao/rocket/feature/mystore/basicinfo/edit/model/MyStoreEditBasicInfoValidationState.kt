/*
 * Combines per-field validation results with the address-check status and derives overall
 * validity; every default starts out passing.
 */
package com.kakao.rocket.feature.mystore.basicinfo.edit.model

data class MyStoreEditBasicInfoValidationState(
    val storeNameValidationState: MyStoreEditBasicInfoInputFieldValidationState = MyStoreEditBasicInfoInputFieldValidationState.VALID,
    val detailAddressValidationState: MyStoreEditBasicInfoInputFieldValidationState = MyStoreEditBasicInfoInputFieldValidationState.VALID,
    val isAddressChecked: MyStoreEditBasicInfoAddressCheckState = MyStoreEditBasicInfoAddressCheckState.Checked(false),
){
    /**
     * The name must be VALID, but the detail address only has to avoid INVALID_INPUT, so EMPTY
     * passes; isAddressChecked is not consulted. For example, name VALID with address EMPTY gives
     * true.
     */
    val isValid: Boolean
        get() {
        return storeNameValidationState == MyStoreEditBasicInfoInputFieldValidationState.VALID
                && detailAddressValidationState != MyStoreEditBasicInfoInputFieldValidationState.INVALID_INPUT
    }
}
