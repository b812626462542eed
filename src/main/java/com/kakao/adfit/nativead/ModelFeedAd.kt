/*
 * Adapts a FeedNativeAd model into a FeedAd by deriving each overridden property once, at
 * construction, from the model's fields. The companion builds a single shared instance from
 * FeedNativeAd.default the first time instance or sharedInstance is read.
 */
package com.kakao.adfit.nativead

import com.kakao.adfit.ads.AdFitFeedbackHandler
import com.kakao.adfit.ads.AdFitSocialEventHandler
import com.kakao.adfit.ads.feed.FeedAd

internal class ModelFeedAd(val model: FeedNativeAd) : FeedAd() {

    /**
     * DEFAULT and IMAGE both map to Type.IMAGE.
     */
    override val type: Type = when (model.type) {
        FeedNativeAd.AdType.DEFAULT -> Type.IMAGE
        FeedNativeAd.AdType.IMAGE -> Type.IMAGE
        FeedNativeAd.AdType.VIDEO -> Type.VIDEO
        FeedNativeAd.AdType.COLLECTION -> Type.COLLECTION
    }

    /**
     * A null body becomes an empty crid.
     */
    override val crid: String = model.body.orEmpty()

    // CTA button colors taken from the thumbnail's extension values, non-empty ones only
    override val extra: Map<String, String> = buildMap<String, String> {
        // The map stays empty when the thumbnail or ext is null or ext is empty; the safe casts
        // skip values that are not Strings.
        model.thumbnail?.ext?.takeIf { m -> m.isNotEmpty() }?.let { ext ->
            (ext["color"] as? String)?.takeIf { c -> c.isNotEmpty() }?.let { value ->
                put("ctaButtonBackgroundColor", value)
            }
            (ext["fontColor"] as? String)?.takeIf { c -> c.isNotEmpty() }?.let { value ->
                put("ctaButtonTextColor", value)
            }
        }
    }

    override val socialEventHandler: AdFitSocialEventHandler = SocialShareHandler(model.adInfo, model.subtitle.orEmpty())

    /**
     * Null when the model has no mediaInfo.
     */
    override val feedbackHandler: AdFitFeedbackHandler? = model.mediaInfo?.let { AdFitFeedbackHandler(it) }

    companion object {

        val instance: ModelFeedAd
            get() = sharedInstance

        val sharedInstance: ModelFeedAd
            get() = lazyInstance.value

        /**
         * Kotlin's default synchronized lazy creates the instance at most once, even across
         * threads.
         */
        private val lazyInstance = lazy { createInstance() }

        private fun createInstance(): ModelFeedAd {
            return ModelFeedAd(FeedNativeAd.default)
        }
    }

}
