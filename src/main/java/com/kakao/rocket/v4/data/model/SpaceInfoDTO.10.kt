/*
 * Holds one space's profile, business contact details, feature flags and its linked talk channels
 * as a kotlinx.serialization model, with store content and channel records nested inside. Every
 * property has a default, so a payload that omits a key still decodes, yielding 0, false, null or
 * an empty list for it. Callers must therefore treat those values as possibly meaning absent
 * rather than real data.
 */
package com.kakao.rocket.v4.data.model

import kotlinx.serialization.Serializable

/**
 * A plain class, not a data class, so two decoded instances compare by identity. seed stays null
 * when absent, whereas channels falls back to an empty list, so only seed needs a null check
 * before use.
 */
@Serializable
class SpaceInfoDTO(
    val id: Long = 0L,
    val name: String? = null,
    val enName: String? = null,
    val status: String? = null,
    val open: Boolean = false,
    val profileImage: ImageDTO? = null,
    val firstCategoryId: Long = 0L,
    val firstCategoryName: String? = null,
    val secondCategoryId: Long = 0L,
    val secondCategoryName: String? = null,
    val spamLevel: Int = 0,
    val verificationType: String? = null,
    val profileVerification: VerificationDTO? = null,
    val address: AddressDTO? = null,
    val businessCondition: String? = null,
    val phoneNumber: String? = null,
    val business: String? = null,
    val email: String? = null,
    val businessHour: String? = null,
    val customerServiceId: String? = null,
    val homepageUrl: String? = null,
    val officeLocation: String? = null,
    val officeType: String? = null,
    val customerServiceInfo: String? = null,
    val customerServiceHour: String? = null,
    val searchId: String? = null,
    val chatConsultingEnabled: Boolean = false,
    val answerBotEnabled: Boolean = false,
    val officeAccessEnabled: Boolean = false,
    val command: String? = null,
    val inhouseSpaceCustomAccessEnabled: Boolean = false,
    val activeDefaultAgreementSpace: Boolean = false,
    val seedId: Long? = null,
    val dormantAt: String? = null,
    val protectedAt: String? = null,
    val isAdult: Boolean = false,
    val isAlimtalk: Boolean = false,
    val isBizchat: Boolean = false,
    val store: StoreDTO? = null,
    val seed: List<SeedDTO>? = null,
    val channels: List<TalkChannelDTO> = emptyList()
) {

    // The only data class here, so equals, hashCode and copy work over its six content fields.
    // Each field is null when the store section omits it.
    @Serializable
    data class StoreDTO(
        val photo: ContentsDTO? = null,
        val menu: ContentDTO? = null,
        val tag: ContentDTO? = null,
        val offerService: ContentDTO? = null,
        val phone: ContentDTO? = null,
        val homepage: ContentDTO? = null
    )

    // talkStatus, talkSearchable and isPhoneCharged are nullable Booleans, so a missing key stays
    // null and can be told apart from an explicit false. searchBlock and isAdult cannot, because
    // they default to false.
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
