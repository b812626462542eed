package com.kakao.rocket.feature.mystore.core

import kotlinx.serialization.Serializable

/**
 * Entries stay lowercase because kotlinx.serialization uses each entry name as its serialized
 * value.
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
     * The else branch silently maps any new entry to MODIFICATION; the mapping below has no else,
     * so a new entry fails compilation there.
     */
    fun getMyStoreInfoCardReviewStatus(): MyStoreCardReviewStatus {
        return when (this) {
            active, applying, applying_modify -> MyStoreCardReviewStatus.ACCEPTED
            ready_register_review, progress_register_review, finish_register_review, applying_register -> MyStoreCardReviewStatus.NEW_REGISTRATION
            restrict -> MyStoreCardReviewStatus.REQUIRED_REVERIFICATION
            else -> MyStoreCardReviewStatus.MODIFICATION
        }
    }

    fun getMyStoreReviewStatus(): ChannelManagementReviewStatus {
        return when (this) {
            active, applying, applying_modify -> ChannelManagementReviewStatus.ACCEPTED
            ready_register_review, progress_register_review, finish_register_review, applying_register -> ChannelManagementReviewStatus.NEW_REGISTRATION
            restrict -> ChannelManagementReviewStatus.REQUIRED_REVERIFICATION
            ready_modify_review, progress_modify_review, ready_retry_review, progress_retry_review -> ChannelManagementReviewStatus.MODIFICATION
        }
    }
}
