/*
 * Fires the ad's like, unlike and share trackers in answer to social events. A liked flag makes a
 * repeated like or cancel fire nothing, so only a change of the flag fires its tracker, while each
 * share fires every time.
 */
package com.kakao.adfit.nativead

import com.kakao.adfit.ads.AdFitSocialEventHandler

internal class SocialShareHandler(
    private val socialEvent: ImageAdTrackers,
    override val sharingUrl: String
) : AdFitSocialEventHandler() {
    @Volatile
    private var liked = false

    override fun onLike() {
        if (isLiked) {
            return
        }

        liked = true
        socialEvent.likeTrackers.fire()
    }

    override fun onLikeCancel() {
        if (!isLiked) {
            return
        }

        liked = false
        socialEvent.unlikeTrackers.fire()
    }

    override fun onShare() {
        socialEvent.shareTrackers.fire()
    }

    override val isLiked: Boolean
        get() = liked
}
