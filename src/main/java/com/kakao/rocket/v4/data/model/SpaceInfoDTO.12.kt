package com.kakao.rocket.v4.data.model

import serialization.Serializable2

/**
 * This class declares no fields of its own and only groups nested DTOs. In TalkChannelDTO, id,
 * searchBlock, categoryId, isVerify, isInhouseAccessible, both spam levels, both post counts,
 * isAdult, isAlimtalk and isBizchat are non-nullable; every other field may be null.
 */
@Serializable2
class SpaceInfoDTO {
    // A channel's profile, contact, verification and posting fields.
    @Serializable2
    data class TalkChannelDTO(
        val id: Long,
        val encodedId: String?,
        val name: String?,
        val searchId: String?,
        val statusMessage: String?,
        val status: String?,
        val searchable: String?,
        val talkStatus: Boolean?,
        val talkSearchable: Boolean?,
        val searchBlock: Boolean,
        val categoryId: Int,
        val category: CategoryDTO?,
        val profileImage: ImageDTO?,
        val profileHomeCards: HomeCardCountDTO?,
        val profileVerification: VerificationDTO?,
        val verificationType: String?,
        val isVerify: Boolean,
        val businessInspectionType: String?,
        val csInfo: String?,
        val phone: String?,
        val isPhoneCharged: Boolean?,
        val siteUrl: String?,
        val email: String?,
        val address: AddressDTO?,
        val inhouseType: String?,
        val isInhouseAccessible: Boolean,
        val dormantAt: String?,
        val protectedAt: String?,
        val spamLevel: Int,
        val messageSpamLevel: Int,
        val draftPostCount: Int,
        val scheduledPostCount: Int,
        val isAdult: Boolean,
        val isAlimtalk: Boolean,
        val isBizchat: Boolean
    )

}
