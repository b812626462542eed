/*
 * Maps each address-check outcome to a string resource id for the button label, the button's
 * enabled flag and the isAddressSameVisible flag, which only ADDRESS_NOT_SAME sets true.
 */
package com.kakao.rocket.feature.mystore.basicinfo.location.model

import com.kakao.rocket.R

/**
 * 매장 주소 변경 화면 UI 상태
 */
enum class AddressChangeUiState(
    val buttonText: Int,
    val isButtonEnabled: Boolean,
    val isAddressSameVisible: Boolean
) {
    ADDRESS_SAME(
        buttonText = R.string.mystore_edit_location_store_location_button_check,
        isButtonEnabled = true,
        isAddressSameVisible = false
    ),

    ADDRESS_NOT_SAME(
        buttonText = R.string.mystore_edit_location_store_location_confirm_button,
        isButtonEnabled = true,
        isAddressSameVisible = true
    ),

    /**
     * The only disabled state; it uses the same label as ADDRESS_NOT_SAME.
     */
    ADDRESS_NOT_FOUND(
        buttonText = R.string.mystore_edit_location_store_location_confirm_button,
        isButtonEnabled = false,
        isAddressSameVisible = false
    )
}
