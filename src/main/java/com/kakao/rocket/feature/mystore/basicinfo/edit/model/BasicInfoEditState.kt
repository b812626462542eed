/*
 * Holds the editable store basic info; each field defaults to an empty string or a no-argument
 * StoreAddress or StoreCategory.
 */
package com.kakao.rocket.feature.mystore.basicinfo.edit.model

import com.kakao.rocket.feature.mystore.core.model.StoreAddress
import com.kakao.rocket.feature.mystore.core.model.StoreCategory

data class BasicInfoEditState(
    val placeName: String = "",
    val displayAddress: String = "",
    val address: StoreAddress = StoreAddress(),
    val category: StoreCategory = StoreCategory(),
)
