/*
 * Turns business-space assets into chip labels, row UI models, and role and membership labels for
 * display. Only talk channel, store and booking assets have a label resource, so every other type
 * is dropped from chips and rows, and the visible ones are sorted in that fixed order. Role lists
 * and membership status strings are matched case-insensitively and reduced to enum states before
 * they are resolved to strings through the given Context.
 */
package com.kakao.rocket.ui.bizspace

import android.content.Context
import com.kakao.rocket.R
import com.kakao.rocket.ui.fragment.BizSpaceAssetUiModel
import com.kakao.rocket.v4.domain.model.BizSpaceAsset
import com.kakao.rocket.v4.domain.model.BizSpaceAssetType

/**
 * Returns the inclusive index range of the first case-insensitive occurrence, or null if there is
 * none; for name "Rocket Cafe" and word "cafe", start is 7 and the range is 7..10.
 */
fun matchRange(name: String, word: String): IntRange? {
    val start = name.indexOf(word, ignoreCase = true)
    return if (start >= 0) start..(start + word.length - 1) else null
}

private fun assetLabelRes(type: BizSpaceAssetType): Int? = when (type) {
    BizSpaceAssetType.TALK_CHANNEL -> R.string.biz_space_asset_talk_channel
    BizSpaceAssetType.MYSTORE -> R.string.biz_space_asset_store
    BizSpaceAssetType.BOOKING -> R.string.biz_space_asset_booking
    else -> null
}

/**
 * Unlabelled types share rank 3, and because sortedBy is stable they keep their input order.
 */
private fun assetOrder(type: BizSpaceAssetType): Int = when (type) {
    BizSpaceAssetType.TALK_CHANNEL -> 0
    BizSpaceAssetType.MYSTORE -> 1
    BizSpaceAssetType.BOOKING -> 2
    else -> 3
}

fun assetRowOrder(type: BizSpaceAssetType): Int = assetOrder(type)

fun isAssetRowVisible(type: BizSpaceAssetType): Boolean = assetLabelRes(type) != null

/**
 * JvmName is needed because both toAssetChipLabels overloads erase to the same JVM signature.
 * Duplicates are removed first, so [BOOKING, TALK_CHANNEL, BOOKING] yields the talk channel label
 * and then the booking label.
 */
@JvmName("toAssetChipLabelsOfTypes")
fun List<BizSpaceAssetType>.toAssetChipLabels(context: Context): List<String> =
    distinct().sortedBy { assetRowOrder(it) }.mapNotNull { assetLabelRes(it) }.map { context.getString(it) }

fun List<BizSpaceAsset>.toAssetChipLabels(context: Context): List<String> =
    map { it.type }.toAssetChipLabels(context)

/**
 * 화면에 노출 가능한 에셋 행만 [BizSpaceAssetUiModel]로 변환한다.
 */
fun List<BizSpaceAsset>.toAssetUiModels(
    context: Context,
    highlightWord: String? = null,
): List<BizSpaceAssetUiModel> =
    sortedBy { assetOrder(it.type) }.mapNotNull { asset ->
        assetLabelRes(asset.type)?.let { labelRes ->
            BizSpaceAssetUiModel(
                label = context.getString(labelRes),
                name = asset.name,
                verified = asset.bizVerified == true,
                role = asset.toRoleLabel(context),
                highlight = highlightWord?.takeIf { it.isNotBlank() }?.let { word ->
                    asset.name?.let { name -> matchRange(name, word) }
                },
            )
        }
    }

/**
 * Higher roles win regardless of position, so ["Member", "OWNER"] gives MASTER; an empty list, or
 * one with only unknown strings, gives null.
 */
fun List<String>.toRoleType(): BizSpaceRoleType? {
    val normalized = map { it.lowercase() }
    return when {
        normalized.any { it == "master" || it == "owner" } -> BizSpaceRoleType.MASTER
        normalized.any { it == "manager" } -> BizSpaceRoleType.MANAGER
        normalized.any { it == "member" } -> BizSpaceRoleType.MEMBER
        else -> null
    }
}

fun List<BizSpaceAsset>.toMembershipState(): BizSpaceMembershipState? {
    val membership = firstOrNull { it.type == BizSpaceAssetType.BIZ_MEMBERSHIP } ?: return null
    // A null or unlisted status falls to HELD, a cancel request still counts as active, and a
    // stopped service yields null so no label is shown.
    return when (membership.membershipStatus?.uppercase()) {
        "SERVICE_STOPPED" -> null
        "CANCEL_REQUESTED" -> BizSpaceMembershipState.ACTIVE
        "EXPIRED", "REFUNDED", "CONTRACT_FAILED", "IMMEDIATE_CANCELED" -> BizSpaceMembershipState.ENDED
        "ACTIVE" -> BizSpaceMembershipState.ACTIVE
        else -> BizSpaceMembershipState.HELD
    }
}

fun List<BizSpaceAsset>.toMembershipLabel(context: Context): String? =
    toMembershipState()?.let { state ->
        context.getString(
            when (state) {
                BizSpaceMembershipState.ACTIVE -> R.string.biz_space_membership_active
                BizSpaceMembershipState.ENDED -> R.string.biz_space_membership_expired
                BizSpaceMembershipState.HELD -> R.string.biz_space_membership
            }
        )
    }

private fun BizSpaceAsset.toRoleLabel(context: Context): String? {
    // A booking owner gets the admin label instead of the master label that owner would otherwise
    // map to.
    if (type == BizSpaceAssetType.BOOKING && roles.any { it.equals("owner", ignoreCase = true) }) {
        return context.getString(R.string.biz_space_role_admin)
    }
    return roles.toRoleLabel(context)
}

private fun List<String>.toRoleLabel(context: Context): String? =
    toRoleType()?.let { role ->
        context.getString(
            when (role) {
                BizSpaceRoleType.MASTER -> R.string.biz_space_role_master
                BizSpaceRoleType.MANAGER -> R.string.biz_space_role_manager
                BizSpaceRoleType.MEMBER -> R.string.biz_space_role_member
            }
        )
    }
