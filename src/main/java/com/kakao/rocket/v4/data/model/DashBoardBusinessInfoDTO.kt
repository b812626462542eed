/*
 * Holds dashboard business data decoded with kotlinx.serialization and turns it into the domain
 * DashBoardBusinessInfo through toModel.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.DashBoardBusinessInfo
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx.serialization fills an absent key with null, false or 0
 * instead of failing.
 */
@Serializable
data class DashBoardBusinessInfoDTO(
    val profileImageUrl: String? = null,
    val iconUrl: String? = null,
    val androidUrl: String? = null,
    val iosUrl: String? = null,
    val title: String? = null,
    val titleTextColor: String? = null,
    val bgColor: String? = null,
    val isServiceError: Boolean = false,
    val label: String? = null,
    val count: Int = 0,
    val titleAppScheme: String? = null,
    val titleWebScheme: String? = null,
) : BaseDTO<DashBoardBusinessInfo> {
    override fun toModel(): DashBoardBusinessInfo {
        // Arguments are positional, so their order must match the DashBoardBusinessInfo
        // constructor; label is passed before isServiceError, unlike the declaration order above.
        return DashBoardBusinessInfo(
            profileImageUrl,
            iconUrl,
            androidUrl,
            iosUrl,
            title,
            titleTextColor,
            bgColor,
            label,
            isServiceError,
            count,
            titleAppScheme,
            titleWebScheme
        )
    }
}
