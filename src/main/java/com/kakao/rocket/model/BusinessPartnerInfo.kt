/*
 * Holds a business partner's registration details as nullable strings. kotlinx.serialization maps
 * them from snake_case JSON keys, and the class can pass between Android components as a
 * Parcelable.
 */
package com.kakao.rocket.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class BusinessPartnerInfo(
        @SerialName("representative_name") @JvmField val representativeName: String? = null,     //대표 이름
        @SerialName("address") @JvmField val address: String? = null,                            //주소
        @SerialName("type_item") @JvmField val typeItem: String? = null,                         //업태
        @SerialName("business_item") @JvmField val businessItem: String? = null,                 //종목
        @SerialName("name") @JvmField val name: String? = null,                                  //상호
        @SerialName("type") @JvmField val type: String? = null,                                  //업
        @SerialName("identity_number") @JvmField val identityNumber: String? = null              //사업자 등록번호

) : Parcelable
