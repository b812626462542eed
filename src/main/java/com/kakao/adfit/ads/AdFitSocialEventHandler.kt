package com.kakao.adfit.ads

import com.kakao.adfit.exposure.ApiVisibility

/**
 * What the app calls when the user likes, unlikes or shares an ad, so that the ad reports it.
 */
@ApiVisibility
public abstract class AdFitSocialEventHandler {
    /**
     * The URL the app shares for this ad.
     */
    public abstract val sharingUrl: String

    public abstract val isLiked: Boolean

    public abstract fun onLike()

    public abstract fun onLikeCancel()

    public abstract fun onShare()
}
