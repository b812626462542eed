package com.kakao.rocket.v4.domain.model

import com.kakao.rocket.feature.mystore.core.MyStoreReviewStatus
import com.kakao.rocket.model.RoleType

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
