/*
 * Holds one business space's combined channel, store, review and representative-asset state as an
 * immutable value compared by its fields.
 */
package com.kakao.rocket.v4.domain.model

import com.kakao.rocket.channelmanagement.model.StoreInfo
import com.kakao.rocket.feature.mystore.core.IntegratedReviewStatus
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.ProfileSetup

/**
 * Only channelSetup and integratedReviewStatus must be non-null; every other field may be null.
 */
data class BizSpaceDetail(
    val channel: Profile?,
    val channelSetup: ProfileSetup,
    val store: StoreInfo?,
    val storeStep: String?,
    val integratedReviewStatus: IntegratedReviewStatus,
    val channelReviewDisplayStatus: String?,
    val activeHomeCardCount: Int?,
    val businessInspectionType: String?,
    val representativeAssetType: BizSpaceAssetType?,
    val representativeAssetId: String?,
) : BaseModel
