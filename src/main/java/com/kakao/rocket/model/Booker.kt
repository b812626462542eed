/*
 * Booker's name and phone number; the no-argument form leaves both empty.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.domain.model.BaseModel

data class Booker (
    val name: String = "",
    val phoneNumber: String = "",
) : BaseModel
