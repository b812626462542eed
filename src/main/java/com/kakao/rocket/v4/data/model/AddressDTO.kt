/*
 * Serializable address payload whose toModel copies the nullable address into the domain Address.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.Address
import kotlinx.serialization.Serializable

@Serializable
data class AddressDTO(
    val address: String? = null
) {
    fun toModel() = Address(address = address)
}
