/*
 * Pairs a product value with its name and a mandatory flag.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.domain.model.BaseModel

data class ProductAdditionalInfo(
    val name: String = "",
    val value: String = "",
    val mandatory: Boolean = false
) : BaseModel
