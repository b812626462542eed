/*
 * Holds fixed limits and thresholds for posts, comments, media, tags and coach marks in one shared
 * object. Most values are constants, but the four scrap image criteria read dimension resources,
 * so GlobalApplication.instance must be ready before the object is first accessed.
 */
package com.kakao.rocket.model

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import java.util.regex.Pattern

object ServiceConfig {
    val maxMultipleImages = 20
    val maxSelectableFriends = 50
    val maxAttachableStickers = 5
    val maxCommentCountForInitialFetch = 30
    val maxCommentLength = 200
    val maxContentTextLength = 4096
    val maxStoryplusRecommendationCount = 4
    val maxStatusMessageLengthNormal = 20
    val maxStatusMessageLengthStoryPlus = 40
    val maxVisibleEndPageLikeCount = 6
    val minUploadableVideoLengthInMillisecond = 1000
    val maxUploadableVideoLengthInMillisecond = 300000
    /**
     * This is 800 MiB, that is 838,860,800 bytes, which still fits in Int range.
     */
    val maxUploadableVideoFileSizeInByte = 800 * 1024 * 1024
    val maxMultipleVideos = 1
    val maxVideoRecordingTimeMs = 60 * 1000
    val maxMultipleGifs = 1

    /**
     * The large criteria are whole pixels from getDimensionPixelSize, while the small ones below
     * stay Float from getDimension.
     */
    val largeScrapImageCriterionWidth = GlobalApplication.instance.resources.getDimensionPixelSize(R.dimen.large_scrap_image_width_criterion)
    val largeScrapImageCriterionHeight = GlobalApplication.instance.resources.getDimensionPixelSize(R.dimen.large_scrap_image_height_criterion)
    val smallScrapImageCriterionWidth = GlobalApplication.instance.resources.getDimension(R.dimen.small_scrap_image_width_criterion)
    val smallScrapImageCriterionHeight = GlobalApplication.instance.resources.getDimension(R.dimen.small_scrap_image_height_criterion)

    val multiDeleteLimit = 20
    val maxShowCoachMarkCountWithTags = 5
    val coachMarkWithTagsDuration = 1000
    val maxCoachMarkShowCountForDelayedPostButton = 3
    val phoneVerificationNumberLength = 4
    val maxStickerCountOnContent = 20
    val maxMentionCountOnContent = 50
    val maxHashTagLength = 100
    val hashTagSymbol = "#"
    val mentionFriendSymbol = "@"
    /**
     * Matches a hashtag at the start of input or after whitespace; group 1 holds the tag without
     * that whitespace, its letters possibly wrapped in non-word characters.
     */
    val hashTagPattern = Pattern.compile("(?:\\A|\\s)(#\\W*[\\p{L}]+\\W*)")

    val stickerText = "(Sticker)"
    val stickerTextLength = stickerText.length
    val maxActivityTitleLength = 25
}
