/*
 * Lets each data object turn itself into its matching BaseModel domain type through toModel().
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.v4.domain.model.BaseModel

interface BaseDTO<T : BaseModel> {
    fun toModel(): T
}
