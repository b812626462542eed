/*
 * Decodes a serialized dashboard profile and converts it to the DashBoardProfile model, mapping
 * the role and verification strings to their enum types.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.DashBoardProfile
import com.kakao.rocket.model.RoleType
import com.kakao.rocket.model.VerificationType

/**
 * Every property has a default, so kotlinx.serialization can decode input that omits any field.
 */
@kotlinx.serialization.Serializable
data class DashBoardProfileDTO(
    val name: String = "",
    val identifyNumber: String? = null,
    val encodedId: String? = null,
    val role: String? = null,
    val aiAgreement: Boolean = false,
    val isBizChat: Boolean = false,
    val messageSpamScore: Int = 0,
    val profileConnections: List<ProfileConnectionDTO>? = null,
    val verificationType: String? = null,
    val deleteAt: Long = 0L
) : BaseDTO<DashBoardProfile> {
    /**
     * Arguments are positional, so their order must match the DashBoardProfile constructor.
     */
    override fun toModel(): DashBoardProfile {
        // Role matching is case-sensitive: "Master" or a null role both give null. A null
        // connection list stays null; otherwise each entry is converted with its own toModel.
        return DashBoardProfile(
            name,
            identifyNumber,
            encodedId,
            when (role) {
                "master" -> RoleType.master
                "manager" -> RoleType.manager
                else -> null
            },
            aiAgreement,
            isBizChat,
            messageSpamScore,
            profileConnections?.map { it.toModel() },
            // Unknown verification types map to null instead of failing
            verificationType?.runCatching { VerificationType.valueOf(this) }?.getOrNull(),
            deleteAt
        )
    }
}
