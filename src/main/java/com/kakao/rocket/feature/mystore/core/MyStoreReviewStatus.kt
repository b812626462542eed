/*
 * Maps store review states to card and channel-management categories, maps integrated review
 * states to dashboard banners, and resolves integrated review states to display strings from app
 * resources. The two store-status mappings group entries the same way, but only the property form
 * is exhaustive. The banner and string lookups are independent extensions on the integrated
 * status.
 */
package com.kakao.rocket.feature.mystore.core

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import kotlinx.serialization.Serializable

/**
 * Entries are lowercase, so their names are the serialized values under kotlinx serialization's
 * default naming, and the enum-naming lint is suppressed.
 */
@Suppress("EnumEntryName")
@Serializable
enum class MyStoreReviewStatus {
    active,
    applying,
    applying_modify,
    ready_register_review,
    progress_register_review,
    finish_register_review,
    ready_modify_review,
    progress_modify_review,
    applying_register,
    ready_retry_review,
    progress_retry_review,
    restrict,
    ;

    /**
     * Sorts the twelve entries into four card states; anything not matched earlier, such as
     * ready_retry_review, falls to MODIFICATION through else, so a newly added entry silently
     * lands there too.
     */
    fun getMyStoreInfoCardReviewStatus(): MyStoreCardReviewStatus {
        return when (this) {
            active, applying, applying_modify -> MyStoreCardReviewStatus.ACCEPTED
            ready_register_review, progress_register_review, finish_register_review, applying_register -> MyStoreCardReviewStatus.NEW_REGISTRATION
            restrict -> MyStoreCardReviewStatus.REQUIRED_REVERIFICATION
            else -> MyStoreCardReviewStatus.MODIFICATION
        }
    }

    /**
     * Same grouping as the card mapping but with no else, so adding an entry fails to compile
     * until it is placed in a branch.
     */
    val myStoreReviewStatus: ChannelManagementReviewStatus
        get() = when (this) {
            active, applying, applying_modify -> ChannelManagementReviewStatus.ACCEPTED
            ready_register_review, progress_register_review, finish_register_review, applying_register -> ChannelManagementReviewStatus.NEW_REGISTRATION
            restrict -> ChannelManagementReviewStatus.REQUIRED_REVERIFICATION
            ready_modify_review, progress_modify_review, ready_retry_review, progress_retry_review -> ChannelManagementReviewStatus.MODIFICATION
        }
}

/**
 * Accepts a null receiver. Null, ACCEPTED, REJECTED_REVERIFICATION, REVERIFICATING and UNKNOWN hit
 * else and return null, meaning no banner.
 */
internal fun IntegratedReviewStatus?.getDashBoardReviewBanner(): DashBoardReviewBannerType? {
    return when (this) {
        IntegratedReviewStatus.NONE -> DashBoardReviewBannerType.NONE
        IntegratedReviewStatus.VERIFICATING -> DashBoardReviewBannerType.VERIFICATING
        IntegratedReviewStatus.VERIFICATING_MYSTORE -> DashBoardReviewBannerType.VERIFICATING_MYSTORE
        IntegratedReviewStatus.REJECTED -> DashBoardReviewBannerType.REJECTED
        IntegratedReviewStatus.REJECTED_MYSTORE -> DashBoardReviewBannerType.REJECTED_MYSTORE
        IntegratedReviewStatus.REQUIRED_REVERIFICATION -> DashBoardReviewBannerType.REQUIRED_REVERIFICATION
        IntegratedReviewStatus.REQUIRED_BIZINFO -> DashBoardReviewBannerType.REQUIRED_BIZINFO
        else -> null
    }
}

/**
 * 채널관리 상태 값의 문자열을 추출.
 */
internal val IntegratedReviewStatus.channelManagementStatusString: String
    get() {
        return GlobalApplication.instance.getString(
            when (this) {
                IntegratedReviewStatus.NONE -> R.string.integration_review_status_none
                IntegratedReviewStatus.VERIFICATING -> R.string.integration_review_status_verificating
                IntegratedReviewStatus.VERIFICATING_MYSTORE -> R.string.integration_review_status_verificating_my_store
                IntegratedReviewStatus.REJECTED -> R.string.integration_review_status_rejected
                IntegratedReviewStatus.REJECTED_MYSTORE -> R.string.integration_review_status_rejected_my_store
                // Shares the REJECTED text, just as REVERIFICATING shares the VERIFICATING text,
                // so each pair displays identically.
                IntegratedReviewStatus.REJECTED_REVERIFICATION -> R.string.integration_review_status_rejected
                IntegratedReviewStatus.REQUIRED_REVERIFICATION -> R.string.integration_review_status_required_reverification
                IntegratedReviewStatus.REQUIRED_BIZINFO -> R.string.integration_review_status_submit_partner_info
                IntegratedReviewStatus.ACCEPTED -> R.string.integration_review_status_accepted
                IntegratedReviewStatus.REVERIFICATING -> R.string.integration_review_status_verificating
                // Returns an empty string from the getter itself, skipping the resource lookup.
                IntegratedReviewStatus.UNKNOWN -> return ""
            }
        )
    }
