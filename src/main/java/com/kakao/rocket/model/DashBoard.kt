/*
 * Groups a dashboard's background color, review banner, profile and card list as one BaseModel,
 * plus hasNext and showAiManagerIcon flags that default to false.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.domain.model.BaseModel

data class DashBoard(
        val bgColor: String? = null
        , val integratedReviewBanner: IntegratedReviewBanner? = null
        , val profile: DashBoardProfile? = null
        , val cards: List<DashBoardCard>? = null
        , val hasNext: Boolean = false
        , val showAiManagerIcon: Boolean = false
)  : BaseModel
