/*
 * Extension helpers deciding whether post settings carry an exposure end and whether a Post.Type
 * matches a PostItemType.
 */
package com.kakao.rocket.model

/**
 * Null or non-positive exposureEndAt counts as absent; private posts always give false.
 */
fun PostWriteSettings.hasExposureEndAt(): Boolean =
    (exposureEndAt ?: 0L) > 0L && !this.isPrivate


/**
 * A null receiver, or a PostItemType of couponCard or unknown, always gives false.
 */
fun Post.Type?.isEqualType(postItemType: PostItemType): Boolean {
    if (this == Post.Type.text && postItemType == PostItemType.text) {
        return true
    }

    if (this == Post.Type.image && postItemType == PostItemType.image) {
        return true
    }

    if (this == Post.Type.video && postItemType == PostItemType.video) {
        return true
    }

    if (this == Post.Type.link && postItemType == PostItemType.link) {
        return true
    }

    if (this == Post.Type.card && postItemType == PostItemType.card) {
        return true
    }

    return false
}
