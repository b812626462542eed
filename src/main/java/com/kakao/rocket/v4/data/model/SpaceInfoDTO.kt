/*
 * Describes a business space as a serializable payload with nested parts, and turns it into the
 * domain BizSpace through toBizSpace, the only public function. Every property has a default, so
 * kotlinx.serialization falls back to it when a key is absent. toBizSpace picks out the talk
 * channel and store connections to derive role-missing flags and maps each connection to a
 * BizSpaceAsset. It hands the nested parts to private extension helpers that build the profile,
 * setup, store info, open hours, images and addresses. Verification comes from the space's single
 * talk channel isVerify or the store's verify flag, never from the connection itself.
 */
package com.kakao.rocket.v4.data.model

import com.kakao.rocket.channelmanagement.model.StoreInfo
import com.kakao.rocket.feature.mystore.core.IntegratedReviewStatus
import com.kakao.rocket.feature.mystore.core.model.StoreCategory
import com.kakao.rocket.model.Address
import com.kakao.rocket.model.Category
import com.kakao.rocket.model.ChannelStatus
import com.kakao.rocket.model.HomeTab
import com.kakao.rocket.model.Image
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.ProfileSetup
import com.kakao.rocket.model.RoleType
import com.kakao.rocket.model.VerificationType
import com.kakao.rocket.v4.domain.model.BizSpace
import com.kakao.rocket.v4.domain.model.BizSpaceAsset
import com.kakao.rocket.v4.domain.model.BizSpaceAssetType
import com.kakao.rocket.v4.domain.model.BizSpaceDetail
import com.kakao.rocket.v4.domain.model.toChannelRoleType
import kotlinx.serialization.Serializable

/**
 * Root payload; spaceId defaults to 0 and connections to an empty list, so an empty object still
 * converts, yielding no assets.
 */
@Serializable
data class SpaceInfoDTO(
    val spaceId: Long = 0L,
    val spaceType: String? = null,
    val spaceName: String? = null,
    val spaceProfileImage: String? = null,
    val representativeAsset: RepresentativeAssetDTO? = null,
    val connections: List<ConnectionDTO> = emptyList(),
    val talkChannel: TalkChannelDTO? = null,
    val mystore: MyStoreDTO? = null,
) {

    @Serializable
    data class AddressDTO(
        val nationalType: String? = null,
        val zipCode: String? = null,
        val address: String? = null,
        val detail: String? = null,
        val localName: String? = null,
        val localCid: Long = 0L
    )

    /**
     * An empty roles list, not a null one, is what isRoleMissing treats as a missing role;
     * bizWallet is converted with its own toModel.
     */
    @Serializable
    data class AssetDetailDTO(
        val assetName: String? = null,
        val roles: List<String> = listOf(),
        val isBizVerified: Boolean? = null,
        val bizWallet: BizSpaceWalletDTO? = null
    )

    /**
     * toCategory copies all fields except categoryFullName.
     */
    @Serializable
    data class CategoryDTO(
        val id: Int = 0,
        val parentId: Int = 0,
        val name: String? = null,
        val parentName: String? = null,
        val categoryFullName: String? = null
    )

    /**
     * toBizSpace compares assetType to the exact, case-sensitive literals "TALK_CHANNEL" and
     * "MYSTORE", and also parses it with BizSpaceAssetType.from.
     */
    @Serializable
    data class ConnectionDTO(
        val assetType: String? = null,
        val assetId: String? = null,
        val encodedAssetId: String? = null,
        val status: String? = null,
        val assetDetail: AssetDetailDTO? = null
    )

    @Serializable
    data class ContentDTO(
        val count: Int = 0,
        val content: String = ""
    )

    /**
     * Used only for the store photo; the other store contents use ContentDTO.
     */
    @Serializable
    data class ContentsDTO(
        val count: Int = 0,
        val contentList: List<String> = emptyList()
    )

    /**
     * activeCount is exposed as BizSpaceDetail.activeHomeCardCount, which is null when the channel
     * or this object is absent.
     */
    @Serializable
    data class HomeCardCountDTO(
        val activeCount: Int = 0
    )

    @Serializable
    data class HomeCardDTO(
        val id: Long = 0L,
        val type: String = "",
        val key: String? = null,
        val title: String = "",
        val seq: Int = 0,
        val status: String? = null,
        val visible: Boolean = false,
        val controllable: Boolean = false,
        val connectionDataType: String = ""
    )

    /**
     * toImage copies every field except id; smallUrl alone becomes the space's channel thumbnail.
     */
    @Serializable
    data class ImageDTO(
        val id: Long = 0,
        val url: String? = null,
        val xlargeUrl: String? = null,
        val largeUrl: String? = null,
        val mediumUrl: String? = null,
        val smallUrl: String? = null,
        val filename: String? = null,
        val mimetype: String? = null,
        val avg: String? = null,
        val width: Int = 0,
        val height: Int = 0,
    )

    // A store's place, verification state and related store details.
    @Serializable
    data class MyStoreDTO(
        val ownPlaceId: String? = null,
        val confirmId: Long = 0L,
        val placeName: String? = null,
        val displayAddress: String? = null,
        val verify: String? = null,
        val step: String? = null,
        val category: StoreCategoryDTO? = null,
        val openhour: OpenHourDTO? = null,
        val store: StoreDTO? = null
    )

    /**
     * assetType decides whose verification counts for representativeAssetVerified; the raw assetId
     * is passed through unchanged.
     */
    @Serializable
    data class RepresentativeAssetDTO(
        val assetType: String? = null,
        val assetId: String? = null
    )

    /**
     * Each day flag becomes StoreInfo.Result.Y only for exactly "Y"; null times become empty
     * strings.
     */
    @Serializable
    data class OpenHourDTO(
        val closedDay: String? = null,
        val beforeOpened: String? = null,
        val opened: String? = null,
        val closed: String? = null,
        val startTime: String? = null,
        val endTime: String? = null
    )

    /**
     * displayStatus is passed on both raw and as an IntegratedReviewStatus.
     */
    @Serializable
    data class ReviewDTO(
        val displayStatus: String? = null
    )

    /**
     * toStoreInfo replaces null names with empty strings and keeps cateId as is.
     */
    @Serializable
    data class StoreCategoryDTO(
        val cateId: Int = 0,
        val cateName: String? = null,
        val cateFullName: String? = null
    )

    /**
     * isVerify drives talk channel verification; status, inhouseType, isInhouseAccessible,
     * dormantAt, protectedAt and businessInspectionType feed ChannelStatus.of.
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

    /**
     * Only review.displayStatus is read by the mapping below.
     */
    @Serializable
    data class VerificationDTO(val type: String? = null, val review: ReviewDTO? = null) {
    }

    /**
     * Each part maps independently; a null part stays null in StoreInfo.Store.
     */
    @Serializable
    data class StoreDTO(
        val photo: ContentsDTO? = null,
        val menu: ContentDTO? = null,
        val tag: ContentDTO? = null,
        val offerService: ContentDTO? = null,
        val phone: ContentDTO? = null,
        val homepage: ContentDTO? = null
    )
}

/**
 * True only when the connection and its assetDetail both exist and roles is empty; a null
 * connection or null assetDetail gives false. For example, roles = [] gives true, and no
 * connection gives false.
 */
private fun SpaceInfoDTO.ConnectionDTO?.isRoleMissing() = this?.assetDetail?.roles?.isEmpty() ?: false

/**
 * The inner return exits the function with true only when the type parses and assetVerified gives
 * exactly true; a null type, false or null all give false.
 */
private fun SpaceInfoDTO.isRepresentativeAssetVerified(): Boolean {
    return representativeAsset
        ?.assetType
        ?.let { BizSpaceAssetType.from(it) }
        ?.takeIf { assetVerified(type = it) == true }
        ?.let { return true }
        ?: false
}

/**
 * TALK_CHANNEL reads talkChannel.isVerify, which is null without a channel. MYSTORE compares
 * verify to "Y" ignoring case, so "y" gives true, "N" gives false and a null verify gives null.
 * Any other type gives null.
 */
private fun SpaceInfoDTO.assetVerified(type: BizSpaceAssetType?): Boolean? {
    return when (type) {
        BizSpaceAssetType.TALK_CHANNEL -> talkChannel?.isVerify
        BizSpaceAssetType.MYSTORE -> {
            mystore?.verify
                ?.equals("Y", ignoreCase = true)
        }

        else -> null
    }
}

/**
 * Yields null only when there is no channel and the role is present. With no channel but a missing
 * role, ChannelStatus.of still runs with null fields and isInhouseAccessible false.
 */
private fun SpaceInfoDTO.TalkChannelDTO?.statusBy(noChannelRole: Boolean): ChannelStatus? {
    if (this != null || noChannelRole) {
        return ChannelStatus.of(
            status = this?.status,
            inhouseType = this?.inhouseType,
            isInhouseAccessible = this?.isInhouseAccessible ?: false,
            dormantAt = this?.dormantAt,
            protectedAt = this?.protectedAt,
            businessInspectionType = this?.businessInspectionType,
            noChannelRole = noChannelRole,
        )
    }
    return null
}

private fun SpaceInfoDTO.CategoryDTO.toCategory(): Category = Category(id, parentId, name, parentName)

/**
 * localCid and localName are passed by name after the positional fields.
 */
private fun SpaceInfoDTO.AddressDTO.toAddress(): Address =
    Address(nationalType, zipCode, address, detail, localCid = localCid, localName = localName)

private fun SpaceInfoDTO.ImageDTO.toImage() = Image(
    url = url,
    xlargeUrl = xlargeUrl,
    smallUrl = smallUrl,
    mediumUrl = mediumUrl,
    largeUrl = largeUrl,
    filename = filename,
    width = width,
    height = height,
    mimetype = mimetype,
    avg = avg,
)

/**
 * Case-sensitive: "Y" gives Y, while "y", "N" and null all give N.
 */
private fun String?.toResult(): StoreInfo.Result = if (this == "Y") StoreInfo.Result.Y else StoreInfo.Result.N

private fun SpaceInfoDTO.ContentDTO.toContent(): StoreInfo.Store.Content = StoreInfo.Store.Content(count, content)

/**
 * status must equal an enum name exactly; null or an unknown name becomes a null status.
 */
private fun SpaceInfoDTO.HomeCardDTO.toHomeTab(): HomeTab = HomeTab(
    id = id,
    status = HomeTab.Status.entries.firstOrNull { it.name == status },
    type = type,
    seq = seq,
    title = title,
    controllable = controllable,
    visible = visible,
    connectionDataType = connectionDataType,
)

/**
 * Arguments are positional in the order closedDay, beforeOpened, opened, closed, startTime,
 * endTime, so reordering them changes which field receives which value.
 */
private fun SpaceInfoDTO.OpenHourDTO.toOpenHour(): StoreInfo.OpenHour = StoreInfo.OpenHour(
    closedDay.toResult(), beforeOpened.toResult(), opened.toResult(), closed.toResult(), startTime ?: "", endTime ?: ""
)

/**
 * Positional as well: photo, menu, tag, offerService, phone, homepage; photo is built as Contents
 * while the rest use toContent.
 */
private fun SpaceInfoDTO.StoreDTO.toStore(): StoreInfo.Store = StoreInfo.Store(
    photo?.let {
        StoreInfo.Store.Contents(
            count = it.count,
            contentList = it.contentList,
        )
    },
    menu?.toContent(),
    tag?.toContent(),
    offerService?.toContent(),
    phone?.toContent(),
    homepage?.toContent(),
)

/**
 * ownPlaceId is parsed leniently, so "123" gives 123 while "abc" or null gives 0. confirmId uses
 * Long.toInt, which keeps only the low 32 bits, so 4294967297 becomes 1.
 */
private fun SpaceInfoDTO.MyStoreDTO.toStoreInfo(): StoreInfo = StoreInfo(
    ownPlaceId = ownPlaceId?.toIntOrNull() ?: 0,
    confirmId = confirmId.toInt(),
    placeName = placeName,
    displayAddress = displayAddress,
    category = category?.let {
        StoreCategory(
            cateId = it.cateId,
            cateName = it.cateName ?: "",
            cateFullName = it.cateFullName ?: ""
        )
    },
    openhour = openhour?.toOpenHour(),
    store = store?.toStore(),
)

/**
 * A null channel yields a default Profile. Otherwise a null name becomes "", verificationType
 * matches an enum name case-insensitively or becomes null, and role is set after construction.
 */
private fun SpaceInfoDTO.TalkChannelDTO?.toProfile(role: RoleType?) = if (this == null) {
    Profile()
} else {
    Profile(
        id = id,
        name = name ?: "",
        statusMessage = statusMessage,
        searchId = searchId,
        profileImage = profileImage?.toImage(),
        siteUrl = siteUrl,
        email = email,
        phone = phone,
        address = address?.toAddress(),
        categoryId = categoryId,
        category = category?.toCategory(),
        draftPostCount = draftPostCount,
        spamLevel = spamLevel,
        status = status,
        csInfo = csInfo,
        isAlimtalk = isAlimtalk,
        isBizchat = isBizchat,
        isAdult = isAdult,
        isPhoneCharged = isPhoneCharged,
        verificationType = VerificationType.entries.firstOrNull { it.name.equals(verificationType, true) },
        scheduledPostCount = scheduledPostCount,
        encodedId = encodedId,
        messageSpamLevel = messageSpamLevel,
        isVerify = isVerify,
    ).apply { this.role = role }
}

/**
 * Each flag is true only when the channel exists and the value is exactly true; null becomes
 * false.
 */
private fun SpaceInfoDTO.TalkChannelDTO?.toProfileSetup(): ProfileSetup {
    return ProfileSetup().also {
        it.talkStatus = this?.talkStatus == true
        it.talkSearchable = this?.talkSearchable == true
    }
}

/**
 * Matches the name case-insensitively, so "visible" equals VISIBLE if such an entry exists; null
 * or unmatched text gives UNKNOWN.
 */
private fun String?.toIntegratedReviewStatus() =
    IntegratedReviewStatus.entries
        .firstOrNull { it.name.equals(this, ignoreCase = true) }
        ?: IntegratedReviewStatus.UNKNOWN

/**
 * Public entry point; builds the whole BizSpace and its detail from this payload alone.
 */
fun SpaceInfoDTO.toBizSpace(): BizSpace {
    // Only the first connection whose type is exactly "TALK_CHANNEL" counts; its roles decide
    // noChannelRole and the profile role.
    val talkChannelConnection = connections.firstOrNull { it.assetType == "TALK_CHANNEL" }
    val noChannelRole = talkChannelConnection.isRoleMissing()

    return BizSpace(
        id = spaceId,
        type = spaceType,
        name = spaceName ?: "",
        profileImageUrl = spaceProfileImage,
        assets = connections.map {
            // The verification passed below depends only on the type, so every connection of one
            // type receives the same space-level value.
            val type = BizSpaceAssetType.from(it.assetType)
            BizSpaceAsset(
                type = type,
                id = it.assetId ?: "",
                encodedId = it.encodedAssetId,
                status = it.status,
                name = it.assetDetail?.assetName,
                roles = it.assetDetail?.roles ?: emptyList(),
                bizVerified = assetVerified(type),
                bizWallet = it.assetDetail?.bizWallet?.toModel()
            )
        },
        channelStatus = talkChannel.statusBy(noChannelRole),
        channelIsBizChat = talkChannel?.isBizchat,
        channelMessageSpamLevel = talkChannel?.messageSpamLevel ?: 0,
        channelSpamLevel = talkChannel?.spamLevel ?: 0,
        storeRoleMissing = connections.firstOrNull { it.assetType == "MYSTORE" }.isRoleMissing(),
        channelThumbnailUrl = talkChannel?.profileImage?.smallUrl,
        representativeAssetVerified = isRepresentativeAssetVerified(),
        channelRoleMissing = noChannelRole,
        detail = BizSpaceDetail(
            channel = talkChannel?.run {
                // run gives toProfile a non-null receiver; the role is null when there is no talk
                // channel connection or it has no assetDetail.
                toProfile(role = talkChannelConnection?.assetDetail?.roles?.toChannelRoleType())
            },
            channelSetup = talkChannel.toProfileSetup(),
            store = mystore?.toStoreInfo(),
            storeStep = mystore?.step,
            integratedReviewStatus = talkChannel?.profileVerification?.review?.displayStatus.toIntegratedReviewStatus(),
            channelReviewDisplayStatus = talkChannel?.profileVerification?.review?.displayStatus,
            activeHomeCardCount = talkChannel?.profileHomeCards?.activeCount,
            businessInspectionType = talkChannel?.businessInspectionType,
            representativeAssetType = representativeAsset?.assetType?.let { BizSpaceAssetType.from(it) },
            representativeAssetId = representativeAsset?.assetId,
        ),
    )
}
