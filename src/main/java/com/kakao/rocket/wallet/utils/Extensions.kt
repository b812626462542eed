/*
 * Helpers for wallet screens. They build a " · "-joined label from a connected wallet's asset
 * types, size and bold a string except its final character, classify gateway errors by type code,
 * and look up a partner type from a wallet's business type. None of the functions keeps state.
 */
package com.kakao.rocket.wallet.utils

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import com.kakao.rocket.R
import com.kakao.rocket.model.PartnerType
import com.kakao.rocket.v4.BizGatewayError
import com.kakao.rocket.v4.Error
import com.kakao.rocket.v4.domain.model.BizSpaceAssetType
import com.kakao.rocket.v4.domain.model.BizSpaceConnectedWallet
import com.kakao.rocket.v4.domain.model.BizSpaceWalletDetail

private const val TYPE_CODE_WALLET_MANAGER_REQUIRED = "APP.BIZ-WALLET-MANAGER-REQUIRED"
private const val TYPE_CODE_WALLET_MANAGER_REQUEST_PENDING = "WALLET.MANAGER_REQUEST_PENDING"

/**
 * Unrecognised asset types fall back to the wallet's own name, or to an empty entry when that is
 * null. For example, [TALK_CHANNEL, SMB_POI] gives the channel string and the map-ad string joined
 * by " · ".
 */
fun BizSpaceConnectedWallet.assetLabels(context: Context): String =
    assetTypes.joinToString(" · ") { type ->
        when (type) {
            BizSpaceAssetType.TALK_CHANNEL -> context.getString(R.string.menu_tab_wallet_asset_channel)
            BizSpaceAssetType.SMB_POI -> context.getString(R.string.menu_tab_wallet_asset_map_ad)
            BizSpaceAssetType.BIZ_MEMBERSHIP -> context.getString(R.string.menu_tab_wallet_asset_biz_membership)
            else -> name ?: ""
        }
    }

/**
 * Sizes are in dp, because the span's dip flag is true. For "120%", "120" is bold at size and "%"
 * is regular at lastWordSize. The string needs at least one character, since an empty one gives
 * span bounds of -1.
 */
fun String.boldWithoutLast(size: Int, lastWordSize: Int): SpannableString {
    return SpannableString(this).apply {
        setSpan(AbsoluteSizeSpan(size, true), 0, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(StyleSpan(Typeface.BOLD), 0, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(AbsoluteSizeSpan(lastWordSize, true), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * The safe cast makes any error that is not a BizGatewayError return false rather than throw.
 */
fun Error.isWalletManagerRequestPending(): Boolean =
    (this as? BizGatewayError)?.typeCode == TYPE_CODE_WALLET_MANAGER_REQUEST_PENDING

fun Error.isWalletManagerRequired(): Boolean =
    (this as? BizGatewayError)?.typeCode == TYPE_CODE_WALLET_MANAGER_REQUIRED

/**
 * Each entry's type is compared against the lowercased business type, and the first match is
 * returned, or null when none matches.
 */
fun BizSpaceWalletDetail.partnerType(): PartnerType? =
    PartnerType.entries.firstOrNull { it.type == businessType?.lowercase() }

/**
 * Regular spaces become no-break spaces, so text layout will not wrap the line at them.
 */
fun String.replaceSpaceToNbsp(): String = replace(" ", "\u00A0")
