/*
 * Converts a profile record decoded by kotlinx.serialization into the domain Profile. Decoding
 * fills a ProfileDTO whose nested DTO fields carry their own toModel conversions: yellowidProfile,
 * the images, address, category, tabs, connections and partner. toModel copies the scalar fields
 * across and calls those nested conversions, so one call builds the whole Profile graph. The DTO
 * keeps no shared state, and each toModel call constructs a new Profile.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.model.Address
import com.kakao.rocket.model.Category
import com.kakao.rocket.model.Image
import com.kakao.rocket.model.Partner
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.VerificationType
import com.kakao.rocket.model.YellowIdProfile
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization decodes a payload that omits a key to the
 * default instead of failing. For example, a response without friendCount yields 0, and one
 * without address yields null. Nullable Booleans keep a missing value distinct from false, and
 * toModel relies on this when it chooses isBizchat.
 */
@Serializable
data class ProfileDTO(
    val id: Long = 0,
    val yellowidProfileId: Long = 0,
    val yellowidProfile: YellowIdProfileDTO? = null,
    val name: String = "",
    val identifyNumber: String? = null,
    val statusMessage: String? = null,
    val searchId: String? = null,
    val permalink: String? = null,
    val profileImage: ImageDTO? = null,
    val coverImage: ImageDTO? = null,
    val siteUrl: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val address: AddressDTO? = null,
    val uri: String? = null,
    val categoryId: Int = 0,
    val category: CategoryDTO? = null,
    val role: String? = null,
    val messageSpamScore: Int = 0,
    val messageSpamLevel: Int = 0,
    val aiAgreement: Boolean = false,
    val draftPostCount: Int = 0,
    val isImpTargetCountry: Boolean = false,
    val isSearchTargetCountry: Boolean = false,
    val friendCount: Int = 0,
    val spamLevel: Int = 0,
    val status: String? = null,
    val deleteAt: Long = 0,
    val csInfo: String? = null,
    val dormantAt: Long = 0,
    val isRestrictBlock: Boolean? = null,
    val isAlimtalk: Boolean? = null,
    val isBizChat: Boolean = false,
    val isBizchat: Boolean? = null,
    val isAdult: Boolean = false,
    val isPhoneCharged: Boolean? = null,
    val verificationType: String? = null,
    val managerInfoMaskingFlag: Boolean = false,
    val publishedPostCount: Int = 0,
    val scheduledPostCount: Int = 0,
    val profileTabs: Map<String, String> = emptyMap(),
    val sortedProfileTabs: List<ProfileTabDTO>? = null,
    val leverageTabs: List<LeverageTabDTO>? = null,
    val homeDefaultTab: String? = null,
    val businessType: Int = 0,
    val partnerId: Long? = null,
    val encodedId: String? = null,
    val uuid: String? = null,
    val profileConnections: List<ProfileConnectionDTO>? = null,
    val businessInspectionNeed: Boolean? = null,
    val consultFlag: Boolean = false,
    val unreadChatCount: Int = 0,
    val backgroundColor: String? = null,
    val consult: PfProfileConsultDTO? = null,
    val isProtected: Boolean? = null,
    val isVerify: Boolean = false,
    val partner: PartnerDTO? = null,
) : BaseDTO<Profile> {
    // Nested objects and lists are converted only when present: a null DTO or list stays null in
    // the model, and each list element goes through its own toModel. verificationType is looked up
    // with VerificationType.valueOf, which matches the enum constant name exactly and throws
    // IllegalArgumentException for any other non-null string. An unrecognized value from the
    // server therefore fails the whole conversion.
    override fun toModel(): Profile {
        // Named arguments make the order below independent of the constructor's parameter order.
        // For the isBizchat choice: isBizchat = false with isBizChat = true gives false, while a
        // missing isBizchat (null) with isBizChat = true gives true.
        return Profile(
            id = id,
            yellowidProfileId = yellowidProfileId,
            yellowidProfile = yellowidProfile?.toModel(),
            name = name,
            statusMessage = statusMessage,
            searchId = searchId,
            permalink = permalink,
            profileImage = profileImage?.toModel(),
            coverImage = coverImage?.toModel(),
            siteUrl = siteUrl,
            email = email,
            phone = phone,
            address = address?.toModel(),
            uri = uri,
            categoryId = categoryId,
            category = category?.toModel(),
            draftPostCount = draftPostCount,
            isImpTargetCountry = isImpTargetCountry,
            isSearchTargetCountry = isSearchTargetCountry,
            friendCount = friendCount,
            spamLevel = spamLevel,
            status = status,
            deleteAt = deleteAt,
            csInfo = csInfo,
            dormantAt = dormantAt,
            isRestrictBlock = isRestrictBlock,
            isAlimtalk = isAlimtalk,
            // The nullable flag takes precedence over the legacy one when present
            isBizchat = isBizchat ?: isBizChat,
            isAdult = isAdult,
            isPhoneCharged = isPhoneCharged,
            verificationType = verificationType?.let { VerificationType.valueOf(it) },
            managerInfoMaskingFlag = managerInfoMaskingFlag,
            publishedPostCount = publishedPostCount,
            scheduledPostCount = scheduledPostCount,
            profileTabs = profileTabs,
            sortedProfileTabs = sortedProfileTabs?.map { it.toModel() },
            leverageTabs = leverageTabs?.map { it.toModel() },
            homeDefaultTab = homeDefaultTab,
            businessType = businessType,
            partnerId = partnerId,
            encodedId = encodedId,
            uuid = uuid,
            profileConnections = profileConnections?.map { it.toModel() },
            messageSpamLevel = messageSpamLevel,
            businessInspectionNeed = businessInspectionNeed,
            consultFlag = consultFlag,
            unreadChatCount = unreadChatCount,
            backgroundColor = backgroundColor,
            consult = null,
            isProtected = isProtected,
            isVerify = isVerify,
            partner = partner?.toModel(),
        )
    }
}
