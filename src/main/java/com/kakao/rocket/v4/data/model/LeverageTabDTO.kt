/*
 * Decodes a leverage tab's id and name into a LeverageTab.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.LeverageTab
import kotlinx.serialization.Serializable

@Serializable
data class LeverageTabDTO(
        val id: String? = null,
        val name: String? = null
) {
    /**
     * A non-numeric or absent id gives 0L (e.g. "12a"), and the tab is always activated.
     */
    fun toModel() = LeverageTab(
            name ?: "",
            id?.toLongOrNull() ?: 0L,
            0L,
            id?.toLongOrNull() ?: 0L,
            0,
            "",
            name,
            LeverageTab.Status.activated,
    )
}
