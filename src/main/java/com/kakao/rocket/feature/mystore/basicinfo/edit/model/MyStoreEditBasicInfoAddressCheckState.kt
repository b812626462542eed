/*
 * Address-check status: either NeedCheck, or Checked carrying a flag for whether to show a
 * tooltip.
 */
package com.kakao.rocket.feature.mystore.basicinfo.edit.model

sealed interface MyStoreEditBasicInfoAddressCheckState {
    data class Checked(val showTooltip: Boolean) : MyStoreEditBasicInfoAddressCheckState
    data object NeedCheck : MyStoreEditBasicInfoAddressCheckState

}
