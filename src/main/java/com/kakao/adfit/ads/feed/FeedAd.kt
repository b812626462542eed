/*
 * Defines the abstract shape of a feed ad, giving its identifiers, handlers, string extras and
 * media type, and a companion that supplies a default instance and two string key constants.
 */
package com.kakao.adfit.ads.feed

import com.kakao.adfit.ads.AdFitFeedbackHandler
import com.kakao.adfit.ads.AdFitSocialEventHandler
import com.kakao.adfit.exposure.ApiVisibility
import com.kakao.adfit.nativead.ModelFeedAd

@ApiVisibility
public abstract class FeedAd{
    public abstract val crid: String
    /**
     * Nullable, unlike socialEventHandler, so callers must check for null before using it.
     */
    public abstract val feedbackHandler: AdFitFeedbackHandler?
    public abstract val socialEventHandler: AdFitSocialEventHandler
    public abstract val extra : Map<String, String>

    @ApiVisibility
    public enum class Type {
        IMAGE,
        VIDEO,
        COLLECTION,
    }
    public abstract val type: Type

    public companion object {
        /**
         * Hands back ModelFeedAd.instance instead of constructing a new ad on each call.
         */
        @ApiVisibility
        public fun default(): FeedAd = ModelFeedAd.instance

        public const val KEY_CTA_TEXT_COLOR: String = "ctaButtonTextColor"
        public const val KEY_CTA_BACKGROUND_COLOR: String = "ctaButtonBackgroundColor"
    }
}
