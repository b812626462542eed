/*
 * Records which basic-info fields the user changed and derives two checks from them.
 */
package com.kakao.rocket.feature.mystore.basicinfo.edit.model

data class BasicInfoEditChangeState(
   val isStoreNameChanged: Boolean = false,
   val isDisplayAddressChanged: Boolean = false,
   val isAddressChanged: Boolean = false,
   val isRequiredAddressChanged: Boolean = false,
   val isDetailAddressChanged: Boolean = false,
   val isLocationChanged: Boolean = false,
   val isCategoryChanged: Boolean = false,
) {
   /**
    * Display-address and required-address changes are left out here, so changing only the display
    * address gives false.
    */
   fun isChanged() = isStoreNameChanged || isAddressChanged || isDetailAddressChanged || isLocationChanged || isCategoryChanged
   fun isNeedAdditionalDocument(): Boolean {
      // Detail address and location are left out, so changing only the location needs no document
      // while isChanged is true.
      return isStoreNameChanged || isDisplayAddressChanged || isRequiredAddressChanged || isCategoryChanged
   }
}
