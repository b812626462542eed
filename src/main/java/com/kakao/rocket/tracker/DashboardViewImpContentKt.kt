/*
 * Builds impression log descriptors for the dashboard: one summary entry whose custom properties
 * capture connection states, card layout, profile data and onboarding buttons; one fixed entry per
 * card type; and property maps for inflow insight content. The summary reads the dashboard model
 * together with the global profile and business space state, so its values reflect that state at
 * the moment of the call. Every descriptor shares the "대시보드" layer and differs by id, type and
 * name.
 */
package com.kakao.rocket.tracker

import com.kakao.rocket.dashboard.DashBoardCardType
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.BusinessInfoContent
import com.kakao.rocket.model.DashBoard
import com.kakao.rocket.model.InflowInsightContent
import com.kakao.rocket.model.OnboardingCardType
import com.kakao.rocket.model.OnboardingContent
import com.kakao.rocket.v4.domain.model.BizSpaceAssetType

fun getDashboardViewImp0(page: Page, dashboard: DashBoard): DashboardViewImpContent {
    // True only when the first BUSINESS_INFO card holds business info content with an operation
    // sub item titled "채팅" and described "사용 중". Later BUSINESS_INFO cards are not inspected, and
    // a null at any step gives false.
    val hasOperationExchange = dashboard.cards?.firstOrNull {
        DashBoardCardType.getType(it.type) == DashBoardCardType.BUSINESS_INFO
    }?.contents
        ?.filterIsInstance<BusinessInfoContent>()
        ?.any { content ->
            content.operationInfo?.subContents?.any {
                it.title == "채팅" && it.description == "사용 중"
            } == true
        }
        ?: false
    val selectedAssets = BizSpaceManager.selectedAssets()
    val storeId = logStoreId()
    val isBizConnected = storeId != null
    // A blank booking ID counts as no booking, so "예약하기_연결" becomes false and no "예약ID" is
    // written.
    val bookingId = selectedAssets.firstOrNull { it.type == BizSpaceAssetType.BOOKING }
        ?.id
        ?.takeIf { it.isNotBlank() }
    val isReservationConnected = bookingId != null
    val profileId = ProfileManager.currentProfileId
    val onboardingCard = dashboard.cards?.firstOrNull {
        DashBoardCardType.getType(it.type) == DashBoardCardType.ONBOARDING
    }
    // These five keys are always present. card_count counts every card while card_list skips cards
    // without a type, so types A, null, B give count "3" and list "A, B".
    val initialProps = mutableMapOf(
        "매장관리_연결" to isBizConnected.toString(),
        "예약하기_연결" to isReservationConnected.toString(),
        "card_count" to (dashboard.cards?.size ?: 0).toString(),
        "card_list" to (dashboard.cards?.mapNotNull { it.type }?.joinToString(", ") ?: ""),
        "온보딩_노출" to (onboardingCard != null).toString(),
    ).apply {
        // Channel profile keys are written only for a positive profile ID, and the chat flag is
        // then written even when false.
        if (profileId > 0) {
            channelLogId(profileId)?.let {
                this["채널프로필ID"] = it
            }
            this["1:1_채팅_사용"] = hasOperationExchange.toString()
        }
        // Optional values are added only when present, so a missing value leaves the key absent
        // rather than storing a null string.
        storeId?.let {
            this["매장ID"] = it
        }
        bookingId?.let {
            this["예약ID"] = it
        }
        bizSpaceAssetType()?.let {
            this["type"] = it
        }
        dashboard.integratedReviewBanner?.status?.let {
            this["심사상태"] = it.name
        }
    }

    // 온보딩 항목별 버튼 활성화 여부
    if (onboardingCard != null) {
        val contents = onboardingCard.contents
        val onboardingContent = contents?.filterIsInstance<OnboardingContent>()
        val onboardingItems = onboardingContent?.flatMap { it.items } ?: emptyList()
        // Onboarding button keys appear only when the onboarding card has at least one item, and
        // each flag is true when any item has that onboarding type.
        if (onboardingItems.isNotEmpty()) {
            // Local helper, so each button flag is a single lookup over the flattened items.
            fun has(type: OnboardingCardType): Boolean =
                onboardingItems.any { it.onboardingCardType == type }

            initialProps["온보딩_채널공개_버튼활성화"] = has(OnboardingCardType.PROFILE_PUBLIC).toString()
            initialProps["온보딩_검색허용_버튼활성화"] = has(OnboardingCardType.PROFILE_SEARCHABLE).toString()
            initialProps["온보딩_채팅사용_버튼활성화"] = has(OnboardingCardType.PROFILE_CONSULTABLE).toString()
            initialProps["온보딩_영업시간_버튼활성화"] = has(OnboardingCardType.MYSTORE_BUSINESS_HOURS).toString()
            initialProps["온보딩_매장사진_버튼활성화"] = has(OnboardingCardType.MYSTORE_COVER_PHOTO).toString()
            initialProps["온보딩_메뉴_버튼활성화"] = has(OnboardingCardType.MYSTORE_MENU_INFO).toString()
            initialProps["온보딩_제공서비스_버튼활성화"] = has(OnboardingCardType.MYSTORE_ADDITIONAL_INFO).toString()
        }
    }
    // The summary entry always uses id 0 and carries the collected properties.
    return DashboardViewImpContent(0, page, "대시보드", "dashboard_profile", "대시보드_노출정보", initialProps)
}

/**
 * Maps each card type to a fixed impression descriptor without custom properties. The four banner
 * types share id 15 and differ only by name, and unlisted types yield null.
 */
fun DashBoardCardType.getViewImpContent(page: Page): DashboardViewImpContent? {
    return when (this) {
        DashBoardCardType.BUSINESS_INFO -> DashboardViewImpContent(
            16, page, "대시보드", "dashboard_profile", "대시보드_정보_노출"
        )
        DashBoardCardType.STATISTICS -> DashboardViewImpContent(
            2, page, "대시보드", "dashboard_profile", "대시보드_통계_노출"
        )
        DashBoardCardType.KAKAOPAY_SALES -> DashboardViewImpContent(
            12, page, "대시보드", "dashboard_card", "대시보드_카카오페이_노출"
        )
        DashBoardCardType.INTEGRATED_REVIEW_BANNER -> DashboardViewImpContent(
            15, page, "대시보드", "dashboard_profile", "대시보드_띠배너_노출"
        )
        DashBoardCardType.CHANNEL_STATUS_BANNER -> DashboardViewImpContent(
            15, page, "대시보드", "dashboard_profile", "채널상태배너_노출"
        )
        DashBoardCardType.STORE_STATUS_BANNER -> DashboardViewImpContent(
            15, page, "대시보드", "dashboard_profile", "매장상태배너_노출"
        )
        DashBoardCardType.ASSET_STATUS_BANNER -> DashboardViewImpContent(
            15, page, "대시보드", "dashboard_profile", "자산배너_노출"
        )
        DashBoardCardType.QUICK_ACTION -> DashboardViewImpContent(
            13, page, "대시보드", "dashboard_card", "대시보드_퀵액션_노출"
        )
        DashBoardCardType.RESERVATION -> DashboardViewImpContent(
            5, page, "대시보드", "dashboard_card", "대시보드_예약하기_노출"
        )
        DashBoardCardType.POST -> DashboardViewImpContent(
            6, page, "대시보드", "dashboard_card", "대시보드_소식_노출"
        )
        DashBoardCardType.COMMENT -> DashboardViewImpContent(
            7, page, "대시보드", "dashboard_card", "대시보드_댓글_노출"
        )
        DashBoardCardType.COUPON -> DashboardViewImpContent(
            8, page, "대시보드", "dashboard_card", "대시보드_쿠폰_노출"
        )
        DashBoardCardType.MYSTORE_INFO -> DashboardViewImpContent(
            9, page, "대시보드", "dashboard_card", "대시보드_매장정보_노출"
        )
        DashBoardCardType.MYSTORE_REVIEW -> DashboardViewImpContent(
            10, page, "대시보드", "dashboard_card", "대시보드_매장후기_노출"
        )
        DashBoardCardType.BANNER -> DashboardViewImpContent(
            11, page, "대시보드", "dashboard_card", "대시보드_운영배너_노출"
        )
        DashBoardCardType.ONBOARDING -> DashboardViewImpContent(
            14, page, "대시보드", "dashboard_card", "대시보드_온보딩_노출"
        )
        DashBoardCardType.SIMPLE -> DashboardViewImpContent(
            17, page, "대시보드", "dashboard_card", "대시보드_축약형_노출"
        )
        DashBoardCardType.TRENDING_PROFILE -> DashboardViewImpContent(
            18, page, "대시보드", "dashboard_explore", "대시보드_탐색_노출"
        )
        DashBoardCardType.INFLOW_INSIGHT -> DashboardViewImpContent(
            19, page, "대시보드", "dashboard_inflow", "대시보드_유입_노출"
        )
        else -> null
    }
}

/**
 * Always writes inflow_type. The count keys use a channel or store prefix and are written only
 * when positive, so a channel entry with 3 keywords and no paths yields channel_keyword_count "3"
 * and no path key.
 */
fun InflowInsightContent.toInflowViewImpCustomProps(): Map<String, String> = buildMap {
    this["inflow_type"] = inflowType
    val prefix = if (isChannel()) "channel" else "store"
    searchKeywords.size.takeIf { it > 0 }?.let { this["${prefix}_keyword_count"] = it.toString() }
    inflowPaths.size.takeIf { it > 0 }?.let { this["${prefix}_path_count"] = it.toString() }
}
