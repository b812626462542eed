/*
 * Serializable booker record whose name and phone number default to empty strings when absent;
 * toModel copies both into Booker.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.Booker
import kotlinx.serialization.Serializable

@Serializable
data class BookerDTO(
    val name: String = "",
    val phoneNumber: String = ""
) : BaseDTO<Booker> {

    override fun toModel(): Booker {
        return Booker(
            name = name,
            phoneNumber = phoneNumber
        )
    }
}
