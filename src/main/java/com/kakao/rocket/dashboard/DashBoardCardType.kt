package com.kakao.rocket.dashboard

import com.kakao.rocket.model.AssetStatusBannerContent
import com.kakao.rocket.model.BannerContent
import com.kakao.rocket.model.BusinessInfoContent
import com.kakao.rocket.model.BusinessManagerWebViewContent
import com.kakao.rocket.model.CouponContent
import com.kakao.rocket.model.DashBoardContent
import com.kakao.rocket.model.InflowInsightContent
import com.kakao.rocket.model.IntegratedReviewBannerContent
import com.kakao.rocket.model.KakaoPaySalesContent
import com.kakao.rocket.model.MyStoreInfoContent
import com.kakao.rocket.model.MyStoreReviewContent
import com.kakao.rocket.model.OnboardingContent
import com.kakao.rocket.model.Post
import com.kakao.rocket.model.QuickActionContent
import com.kakao.rocket.model.ReservationContent
import com.kakao.rocket.model.SimpleContent
import com.kakao.rocket.model.StatisticsContent
import com.kakao.rocket.model.TrendingProfileContent

/**
 * Dashboard card types. [type] is the card's "type" value from the server (compared without case),
 * [contentClass] the class each of its contents is read as. The ordinal is the adapter's view type,
 * so UNKNOWN (a type this version does not show) stays last.
 */
enum class DashBoardCardType(val type: String, val contentClass: Class<out DashBoardContent>?) {
    BUSINESS_INFO("business_info", BusinessInfoContent::class.java),
    STATISTICS("statistics", StatisticsContent::class.java),
    COUPON("coupon", CouponContent::class.java),
    POST("post", Post::class.java),
    COMMENT("comment", Post::class.java),
    BANNER("banner", BannerContent::class.java),
    MYSTORE_REVIEW("mystore_review", MyStoreReviewContent::class.java),
    MYSTORE_INFO("mystore_info", MyStoreInfoContent::class.java),
    RESERVATION("reservation", ReservationContent::class.java),
    QUICK_ACTION("quick_action", QuickActionContent::class.java),
    INTEGRATED_REVIEW_BANNER("integrated_review_banner", IntegratedReviewBannerContent::class.java),
    ASSET_STATUS_BANNER("asset_status_banner", AssetStatusBannerContent::class.java),
    CHANNEL_STATUS_BANNER("channel_status_banner", AssetStatusBannerContent::class.java),
    STORE_STATUS_BANNER("store_status_banner", AssetStatusBannerContent::class.java),
    KAKAOPAY_SALES("kakaopay_sales", KakaoPaySalesContent::class.java),
    SIMPLE("simple", SimpleContent::class.java),
    ONBOARDING("onboarding", OnboardingContent::class.java),
    TRENDING_PROFILE("trending_profile", TrendingProfileContent::class.java),
    INFLOW_INSIGHT("inflow_insight", InflowInsightContent::class.java),
    BUSINESS_MANAGER_WEBVIEW("ai_manager_suggestion", BusinessManagerWebViewContent::class.java),
    UNKNOWN("unknown", null);

    companion object {
        /** A missing or unlisted type gives UNKNOWN. */
        @JvmStatic
        fun getType(type: String?): DashBoardCardType {
            val lowerType = type?.lowercase() ?: return UNKNOWN
            return entries.firstOrNull { it != UNKNOWN && it.type == lowerType } ?: UNKNOWN
        }

        /** The adapter's view type back to its card type; an ordinal out of range gives UNKNOWN. */
        @JvmStatic
        fun getTemplateType(viewType: Int): DashBoardCardType {
            return entries.getOrNull(viewType) ?: UNKNOWN
        }

        /** The class a card's contents are read as, or null for a type this version does not show. */
        @JvmStatic
        fun getClass(type: String?): Class<out DashBoardContent>? {
            return getType(type).contentClass
        }
    }
}
