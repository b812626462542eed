/*
 * Holds one store's registration record, its review step, timestamps and nested info sections, and
 * can be both serialized and passed between Android components as a Parcelable.
 */
package com.kakao.rocket.feature.mystore.core.model

import android.os.Parcelable
import com.kakao.rocket.feature.mystore.core.MyStoreReviewStatus
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding tolerates missing keys and readers must null-check
 * each field.
 */
@Serializable
@Parcelize
data class Store(
    val ownPlaceId: Int? = null,
    val confirmId: Int? = null,
    val verify: String? = null,
    val step: MyStoreReviewStatus? = null, // 등록상태
    val regDttm: String? = null, // 등록일
    val modDttm: String? = null, // 수정일
    val basicInfo: BasicInfo? = null, // 기본정보
    val addInfo: AddInfo? = null, // 매장상세정보
    val business: Business? = null, // 영업정보
    val feedback: String? = null,
): Parcelable
