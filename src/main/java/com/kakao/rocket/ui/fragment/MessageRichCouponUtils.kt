/*
 * Turns a LeverageAttachment into display data for a coupon book: a title chosen from fallbacks, a
 * type label, mobile and PC lines, and a click behaviour. buildCouponBookEntity calls the title
 * and click-type functions, and all three accept a null attachment or null fields.
 */
package com.kakao.rocket.ui.fragment

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.kakao.rocket.R
import com.kakao.rocket.message.CouponContentType
import com.kakao.rocket.message.CouponTitleType
import com.kakao.rocket.message.LeverageAttachment
import com.kakao.rocket.util.isNotBlankOrNull

fun getCouponBookTitle(context: Context, cb: LeverageAttachment?) = getCouponBookTitle(
    cb?.title,
    cb?.content?.titleType,
    context.getString(R.string.message_coupon_title_empty),
    context.getString(R.string.message_coupon_title_none)
)

@VisibleForTesting
fun getCouponBookTitle(
    title: String?,
    titleType: CouponTitleType?,
    titleTypeNoneFallback: String,
    missingTitleFallback: String
): String? {
    // A blank or null title falls back by titleType: NONE gives the first fallback, anything else,
    // null included, gives the second.
    return if (title.isNotBlankOrNull()) {
        title
    } else if (titleType == CouponTitleType.NONE) {
        titleTypeNoneFallback
    } else {
        missingTitleFallback
    }
}

fun buildCouponBookEntity(context: Context, cb: LeverageAttachment?, couponBookItemCount: Int): CouponBookEntity {
    val couponType = cb?.content?.type
    val typeName = when (couponType) {
        CouponContentType.CHANNEL -> context.getString(R.string.message_coupon_type_channel_coupon)
        CouponContentType.TALK_STORE -> context.getString(R.string.message_coupon_type_talk_store_coupon)
        CouponContentType.LINK -> context.getString(R.string.message_coupon_type_link_coupon)
        else -> ""
    }
    val mobileLink = cb?.mobileLink
    val pcLink = cb?.pcLink
    val clickType = getCouponBookClickType(couponBookItemCount, couponType, mobileLink)
    // LINK shows the mobile link itself; other types show the count plus a suffix, e.g. 3 becomes
    // "3" with the suffix, and 0 gives an empty value. With an unknown or null type, typeName is
    // empty, so the mobile line is empty too.
    val value = if (couponType == CouponContentType.LINK) mobileLink else if (couponBookItemCount == 0) "" else "${couponBookItemCount}개"
    val mobile = if (typeName.isNotBlankOrNull()) "$typeName : $value" else ""
    val pc = if (pcLink.isNotBlankOrNull()) "${context.getString(R.string.message_coupon_type_pc_link_coupon)} : $pcLink" else ""
    val title = getCouponBookTitle(context, cb)
    return CouponBookEntity(
        title.orEmpty(), typeName, couponBookItemCount, mobileLink, mobile, pc, clickType
    )
}

fun getCouponBookClickType(couponBookItemCount: Int, type: CouponContentType?, link: String?) = when {
    // With no items, only a LINK coupon with a non-blank link stays clickable; e.g. count 0, LINK
    // and a blank link gives NONE, while count 2 and TALK_STORE gives LINK.
    couponBookItemCount == 0 -> {
        if (link.isNotBlankOrNull() && type == CouponContentType.LINK) CouponClickType.LINK else CouponClickType.NONE
    }
    type == CouponContentType.CHANNEL -> CouponClickType.ALERT
    type == CouponContentType.LINK || type == CouponContentType.TALK_STORE -> CouponClickType.LINK
    else -> CouponClickType.NONE
}
