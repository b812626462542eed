/*
 * One named strength with its count; both fields may be null.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.domain.model.BaseModel

data class MyStoreStrength(
    val name: String? = null,
    val count: Int? = null
) : BaseModel
