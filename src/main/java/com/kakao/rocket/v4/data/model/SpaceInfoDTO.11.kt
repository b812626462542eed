package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

@Serializable
class SpaceInfoDTO {
    /**
     * Every property has a default, so a missing key decodes to it instead of failing: an absent
     * id becomes 0 and an absent searchBlock or isVerify becomes false, the same as a sent false.
     * Only the nullable fields, such as talkStatus, keep "absent" apart as null.
     */
    @Serializable
    data class TalkChannelDTO(
        // 기본 식별 정보
        val id: Long = 0,
        val encodedId: String? = null,
        val name: String? = null,
        val searchId: String? = null,

        // 상태 정보
        val statusMessage: String? = null,
        val status: String? = null,
        val searchable: String? = null,
        val talkStatus: Boolean? = null,
        val talkSearchable: Boolean? = null,
        val searchBlock: Boolean = false,

        // 카테고리 정보
        val categoryId: Int = 0,
        val category: CategoryDTO? = null,

        val profileImage: ImageDTO? = null,
        val profileHomeCards: HomeCardCountDTO? = null,

        // 검증 정보
        val profileVerification: VerificationDTO? = null,
        val verificationType: String? = null,
        val isVerify: Boolean = false,
        val businessInspectionType: String? = null,

        // 비즈니스 정보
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

        // 스팸 관련
        val spamLevel: Int = 0,
        val messageSpamLevel: Int = 0,

        // 콘텐츠
        val draftPostCount: Int = 0,
        val scheduledPostCount: Int = 0,

        val isAdult: Boolean = false,
        val isAlimtalk: Boolean = false,
        val isBizchat: Boolean = false
    )

}
