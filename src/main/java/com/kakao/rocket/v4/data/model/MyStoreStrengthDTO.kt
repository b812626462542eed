/*
 * Deserializes one strength entry, its name and count, and copies it into the domain model.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.MyStoreStrength
import kotlinx.serialization.Serializable

/**
 * 장소 강점 정보
 */
@Serializable
data class MyStoreStrengthDTO(
    val name: String? = null,
    val count: Int? = null,
) : BaseDTO<MyStoreStrength> {

    /**
     * Missing fields default to null and are passed on as null.
     */
    override fun toModel(): MyStoreStrength {
        return MyStoreStrength(
            name = name,
            count = count,
        )
    }
}
