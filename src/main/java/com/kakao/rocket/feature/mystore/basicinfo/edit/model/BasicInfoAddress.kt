/*
 * Parcelable address for basic-info editing: display text plus optional structured address.
 */
package com.kakao.rocket.feature.mystore.basicinfo.edit.model

import android.os.Parcelable
import com.kakao.rocket.feature.mystore.core.model.StoreAddress
import kotlinx.parcelize.Parcelize

@Parcelize
data class BasicInfoAddress(
   val displayAddress: String? = null,
   val addressInfo: StoreAddress? = null,
) : Parcelable
