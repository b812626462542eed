package com.kakao.tv.player.model

/**
 * Age 18 itself counts as adult-only. A rating of 17 gives false.
 */
val VideoMeta.isAdultOnly: Boolean
    get() = ratingAge >= 18
