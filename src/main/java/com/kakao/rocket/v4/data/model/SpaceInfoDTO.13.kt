package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

/**
 * The outer class holds no state of its own and only groups the nested DTOs under one name.
 */
@Serializable
class SpaceInfoDTO {

    /**
     * Every property has a default, so decoding succeeds when any field is absent. Missing numbers
     * become 0, non-null flags become false, and everything else becomes null. The nullable
     * Booleans keep "absent" distinct from false.
     */
    @Serializable
    class TalkChannelDTO(
        val id: Long = 0L,
        val encodedId: String? = null,
        val name: String? = null,
        val searchId: String? = null,
        val statusMessage: String? = null,
        val status: String? = null,
        val searchable: String? = null,
        val talkStatus: Boolean? = null,
        val talkSearchable: Boolean? = null,
        val searchBlock: Boolean = false,
        val categoryId: Int = 0,
        val category: CategoryDTO? = null,
        val profileImage: ImageDTO? = null,
        val profileHomeCards: HomeCardCountDTO? = null,
        val profileVerification: VerificationDTO? = null,
        val verificationType: String? = null,
        val isVerify: Boolean = false,
        val businessInspectionType: String? = null,
        val csInfo: String? = null,
        val phone: String? = null,
        val isPhoneCharged: Boolean? = null,
        val siteUrl: String? = null,
        val email: String? = null,
        val address: AddressDTO? = null,
        val inhouseType: String? = null,
        val isInhouseAccessible: Boolean = false,
        val dormantAt: String? = null,
        val protectedAt: String? = null,
        val spamLevel: Int = 0,
        val messageSpamLevel: Int = 0,
        val draftPostCount: Int = 0,
        val scheduledPostCount: Int = 0,
        val isAdult: Boolean = false,
        val isAlimtalk: Boolean = false,
        val isBizchat: Boolean = false
    )
}
