package com.kakao.rocket.v4.domain.model

import com.kakao.rocket.channelmanagement.model.StoreInfo
import com.kakao.rocket.feature.mystore.core.IntegratedReviewStatus
import com.kakao.rocket.feature.mystore.core.MyStoreReviewStatus
import com.kakao.rocket.model.ChannelStatus
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.ProfileSetup
import com.kakao.rocket.model.RoleType
import com.kakao.rocket.ui.bizspace.BizSpaceRoleType
import com.kakao.rocket.ui.bizspace.toRoleType

data class BizSpace(
    val id: Long,
    val type: String?,
    val name: String,
    val profileImageUrl: String?,
    val assets: List<BizSpaceAsset>,
    val channelStatus: ChannelStatus? = null,
    val channelIsBizChat: Boolean? = null,
    val channelMessageSpamLevel: Int = 0,
    val channelSpamLevel: Int = 0,
    val storeRoleMissing: Boolean = false,
    val channelThumbnailUrl: String? = null,
    val notificationCount: Int = 0,
    val representativeAssetVerified: Boolean = false,
    val channelRoleMissing: Boolean = false,
    val detail: BizSpaceDetail? = null,
) : BaseModel {
    /**
     * find returns the first TALK_CHANNEL asset; any later asset of the same type is ignored.
     */
    private val channelAsset: BizSpaceAsset?
        get() = assets.find { it.type == BizSpaceAssetType.TALK_CHANNEL }

    private val storeAsset: BizSpaceAsset?
        get() = assets.find { it.type == BizSpaceAssetType.MYSTORE }

    /**
     * Zero, negative or non-numeric ids become null, which makes hasChannel() false.
     */
    val channelId: Long?
        get() = channelAsset?.id?.toLongOrNull()?.takeIf { it > 0 }

    val channelName: String?
        get() = channelAsset?.name

    val channelEncodedId: String?
        get() = channelAsset?.encodedId

    val channelWalletId: Long?
        get() = channelAsset?.bizWallet?.id?.takeIf { it > 0 }

    val storeId: Long?
        get() = assets.find { it.type == BizSpaceAssetType.MYSTORE }?.id?.toLongOrNull()?.takeIf { it > 0 }

    fun hasStoreWithRole(): Boolean = hasCompletedStore() && !storeRoleMissing

    fun hasChannel(): Boolean = channelId != null

    /**
     * A null channelStatus still counts as having a role here.
     */
    fun hasChannelWithRole(): Boolean = hasChannel() && channelStatus != ChannelStatus.NO_ROLE

    fun hasChannelOrCompletedStore(): Boolean = hasChannel() || hasCompletedStore()

    fun hasCompletedStore(): Boolean {
        // A store counts as completed only when it is not "PENDING" and its id parses to a
        // positive number. A null or non-numeric id falls back to 0, so it never counts. This
        // checks every MYSTORE asset, not just the first one.
        return assets.any { it.type == BizSpaceAssetType.MYSTORE && it.status != "PENDING" && (it.id?.toLongOrNull() ?: 0) > 0 }
    }

    /**
     * Returns true when at least one channel/store asset exists and every present asset
     * has its role-missing flag set.
     */
    val isAllAssetRolesMissing: Boolean
        get() {
            // takeIf drops the flag of an absent asset, so its default false cannot veto the
            // result. Store only with storeRoleMissing=true gives [true], so true. No assets gives
            // [], so false.
            val flags = listOfNotNull(
                channelRoleMissing.takeIf { channelAsset != null },
                storeRoleMissing.takeIf { storeAsset != null },
            )
            return flags.isNotEmpty() && flags.all { it }
        }

    /**
     * True when a channel asset exists but the loaded detail has no channel (network error).
     */
    val isChannelNetworkError: Boolean
        get() = channelAsset != null && detail != null && detail.channel == null

    /**
     * True when a store asset exists but the loaded detail has no store (network error).
     */
    val isMyStoreNetworkError: Boolean
        get() = storeAsset != null && detail != null && detail.store == null

    val isStoreRoleMissing: Boolean
        get() = hasCompletedStore() && storeRoleMissing

    /** Pending store 용 — hasPendingStore() && storeRoleMissing */
    val isPendingStoreRoleMissing: Boolean
        get() = hasPendingStore() && storeRoleMissing

    /**
     * With a null channelStatus, both this and isChannelBlocked are false.
     */
    val isChannelConfirmedUsable: Boolean
        get() = channelStatus != null && !channelStatus.blocksChannelFeatures()

    val isChannelBlocked: Boolean
        get() = channelStatus != null && channelStatus.blocksChannelFeatures()

    /** True when every present channel/store asset is missing from the loaded detail. */
    fun isAllAssetsNetworkError(): Boolean {
        val detail = this.detail ?: return false
        // Each entry is true when detail holds that asset, so none{it} means every present asset
        // failed to load. Without detail, nothing is judged as an error.
        val networkFlags = listOfNotNull(
            (detail.channel != null).takeIf { channelAsset != null },
            (detail.store != null).takeIf { storeAsset != null },
        )
        return networkFlags.isNotEmpty() && networkFlags.none { it }
    }

    val isStoreRegistrationRejected: Boolean
        get() = hasPendingStore() && detail?.storeStep == "ready"

    /** True when neither a channel nor a completed store with a usable role is available. */
    val isLinkShareAccessDenied: Boolean
        get() = !hasChannelWithRole() && !hasStoreWithRole()

    /**
     * A null channelStatus counts as not abnormal.
     */
    fun blocksLinkShare(): Boolean = channelStatus?.isAbnormal() == true || isLinkShareAccessDenied

    /**
     * True when the store should not be shown on the info view
     * (rejected registration or pending store without role).
     */
    val isStoreHiddenOnInfo: Boolean
        get() = isStoreRegistrationRejected || isPendingStoreRoleMissing

    val isStoreOnboardingHidden: Boolean
        get() = hasPendingStore() || myStoreReviewStatus() in STORE_ONBOARDING_HIDDEN_STEPS

    fun hasPendingStore(): Boolean = storeAsset?.status == "PENDING"

    /**
     * Returns the channel RoleType derived from the channel asset's roles,
     * or null when there is no channel asset or no roles.
     */
    fun channelRole(): RoleType? {
        return channelAsset?.roles?.toChannelRoleType()
    }

    /** True when the store asset's roles map to [BizSpaceRoleType.MASTER]. */
    val isStoreMaster: Boolean
        get() = storeAsset?.roles?.toRoleType() == BizSpaceRoleType.MASTER

    /** True when the channel asset's roles contain "master" (case-insensitive). */
    val isChannelMaster: Boolean
        get() = channelAsset?.roles?.any { it.equals("master", ignoreCase = true) } == true

    /**
     * Returns the asset types to summarize; the store is left out while it is hidden on the info view.
     */
    fun summaryAssetTypes(): List<BizSpaceAssetType> {
        val types = assets.map { it.type }
        // Removes every MYSTORE entry and keeps the order and any duplicates of the others.
        return if (isStoreHiddenOnInfo) types.filter { it != BizSpaceAssetType.MYSTORE } else types
    }

    fun containsChannel(profileId: Long): Boolean = channelId == profileId

    /**
     * Compares the raw string id, so an id like "007" does not match 7 even though storeId would
     * parse it.
     */
    fun containsStore(ownPlaceId: Long): Boolean =
        assets.any { it.type == BizSpaceAssetType.MYSTORE && it.id == ownPlaceId.toString() }

    fun integratedReviewStatus(): IntegratedReviewStatus =
        detail?.integratedReviewStatus ?: IntegratedReviewStatus.NONE

    fun channelSetup(): ProfileSetup = detail?.channelSetup ?: ProfileSetup()

    fun profile(): Profile = detail?.channel ?: Profile()

    fun cardStore(): StoreInfo? = detail?.store.takeUnless { isStoreHiddenOnInfo }

    fun myStoreReviewStatus(): MyStoreReviewStatus? {
        if (storeAsset == null) return null
        // Exact, case-sensitive match on enum names; a null or unknown storeStep yields null.
        return MyStoreReviewStatus.entries.find { it.name == detail?.storeStep }
    }
}

private const val ASSET_STATUS_SERVICE = "SERVICE"
private const val STORE_STEP_REJECTED = "ready"
const val ASSET_STATUS_PENDING = "PENDING"
private const val CHANNEL_ROLE_MASTER = "master"

internal val STORE_ONBOARDING_HIDDEN_STEPS: Set<MyStoreReviewStatus> = setOf(
    MyStoreReviewStatus.ready_modify_review,
    MyStoreReviewStatus.progress_modify_review,
    MyStoreReviewStatus.restrict,
    MyStoreReviewStatus.ready_retry_review,
    MyStoreReviewStatus.progress_retry_review,
)

fun BizSpace.canConnectChannelWallet(): Boolean {
    return hasChannel() && !isChannelBlocked && channelWalletId == null
}

val BizSpace.hiddenChannelWalletId: Long?
    get() = channelWalletId?.takeIf { isChannelBlocked }

/**
 * Skips ids of zero or below and the blocked channel's wallet, then takes the lowest
 * walletPriority. Ties keep asset order. For example, a blocked TALK_CHANNEL wallet 7 plus an
 * SMB_POI wallet 9 gives 9.
 */
val BizSpace.firstWalletId: Long?
    get() = assets.mapNotNull { asset ->
        asset.bizWallet?.id
            ?.takeIf { it > 0L }
            ?.let { walletId -> asset.type.walletPriority to walletId }
    }.filter { (_, walletId) ->
        val hiddenWalletId = hiddenChannelWalletId
        hiddenWalletId == null || walletId != hiddenWalletId
    }.minByOrNull { it.first }
        ?.second

// Lower value means the wallet is preferred.
private val BizSpaceAssetType.walletPriority: Int
    get() = when (this) {
        BizSpaceAssetType.TALK_CHANNEL -> 0
        BizSpaceAssetType.SMB_POI -> 1
        BizSpaceAssetType.BIZ_MEMBERSHIP -> 2
        else -> 3
    }

/**
 * Items that share an id merge into one group, taking name and cash from the first item.
 * requireNotNull cannot fail after the filter.
 */
fun List<BizSpaceWalletItem>.groupConnectedWallets(): List<BizSpaceConnectedWallet> {
    return filter { wallet -> wallet.isConnected == true && wallet.id != null }
        .groupBy { wallet -> wallet.id }
        .map { (walletId, walletItems) ->
            BizSpaceConnectedWallet(
                requireNotNull(walletId),
                walletItems.first().name,
                walletItems.first().totalCashAmount,
                walletItems
                    .map { it.type }
                    .distinct()
                    .sortedBy { it.walletPriority },
            )
        }
        .sortedBy { group ->
            group.assetTypes.firstOrNull()?.walletPriority ?: Int.MAX_VALUE
        }
}

fun List<String>.toChannelRoleType(): RoleType? {
    // The first role that matches a RoleType name, ignoring case, wins. Returns null for an empty
    // list or when nothing matches.
    return firstNotNullOfOrNull { role ->
        RoleType.entries.firstOrNull { roleType ->
            roleType.name.equals(role, ignoreCase = true)
        }
    }
}
