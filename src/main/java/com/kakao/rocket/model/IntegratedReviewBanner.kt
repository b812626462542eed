/*
 * Review banner model implementing BaseModel: an optional status with a label, label colour, icon
 * URL and link, all nullable and defaulting to null.
 */
package com.kakao.rocket.model

import com.kakao.rocket.feature.mystore.core.IntegratedReviewStatus
import com.kakao.rocket.v4.domain.model.BaseModel

data class IntegratedReviewBanner(
    val status: IntegratedReviewStatus? = null,
    val label: String? = null,
    val labelColor: String? = null,
    val iconUrl: String? = null,
    val integratedReviewLink: String? = null,
) : BaseModel
