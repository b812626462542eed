/*
 * Holds one sub-item of a day's entry: texts, a description color, and separate platform links.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.domain.model.BaseModel

data class DashBoardOperationSubContent(
    val title: String? = null,
    val description: String? = null,
    val descriptionColor: String? = null,
    val androidUrl: String? = null,
    val iosUrl: String? = null
) : BaseModel
