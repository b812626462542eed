/*
 * Builds feed ad models from a NativeAd response, or returns one shared placeholder ad. create
 * chooses the AdType from mediaType and passes control to fromNativeAd. fromNativeAd turns
 * response fields into assets through NativeAdAsset factories and wires the tracking objects:
 * AdEvent with a RequestLogger, ImageAdTrackers, and feedback. The placeholder is built lazily
 * once and returned by both default and defaultAd(). Its impression and viewable events are marked
 * done, and it is disabled.
 */
package com.kakao.adfit.nativead

import android.content.Context
import com.kakao.adfit.ad.AdEvent
import com.kakao.adfit.ad.AdFeedback as MediaInfo
import com.kakao.adfit.ad.AdInfo
import com.kakao.adfit.ad.ViewableCondition
import com.kakao.adfit.ad.RequestLogger
import com.kakao.adfit.nativead.NativeAdInfo as NativeAdAsset
import com.kakao.adfit.nativead.NativeAdInfo.Image
import com.kakao.adfit.nativead.NativeAdInfo.Media
import com.kakao.adfit.nativead.NativeAdInfo.TextAsset
import com.kakao.adfit.nativead.NativeAdInfo.ThumbList

internal class FeedNativeAd private constructor(
    val label: String,
    val title: String,
    val body: String?,
    val type: AdType,
    val profileIcon: TextAsset?,
    val mainImage: TextAsset?,
    val video: Image?,
    val iconImage: TextAsset?,
    val appInfo: Media?,
    val buttonInfo: ThumbList?,
    val thumbnail: TextAsset?,
    val subtitle: String?,
    val ctaText: String?,
    private val advertiser: String?,
    val viewableCondition: ViewableCondition?,
    val tracker: AdEvent,
    val adInfo: ImageAdTrackers,
    val mediaInfo: MediaInfo?,
    private val enabled: Boolean,
) {
    enum class AdType { DEFAULT, IMAGE, VIDEO, COLLECTION }

    companion object {
        /**
         * Kotlin's lazy defaults to synchronized mode, so the placeholder is built once, on first
         * access, even across threads.
         */
        private val lazyDefault = lazy { createDefaultAd() }

        fun create(context: Context, adUnitId: String, id: String, nativeAd: NativeAd, adInfo: AdInfo?, enabled: Boolean): FeedNativeAd? {
            // With mediaType 1, a null or empty itemList gives IMAGE and any items give
            // COLLECTION; 2 gives VIDEO; any other value returns null. DEFAULT is never chosen
            // here.
            val type = when (nativeAd.mediaType) {
                1 -> {
                    if (nativeAd.itemList.isNullOrEmpty()) AdType.IMAGE else AdType.COLLECTION
                }

                2 -> {
                    AdType.VIDEO
                }

                else -> {
                    return null
                }
            }
            return fromNativeAd(context, adUnitId, id, type, nativeAd, adInfo, enabled)
        }

        private fun fromNativeAd(context: Context, adUnitId: String, id: String, type: AdType, nativeAd: NativeAd, adInfo: AdInfo?, enabled:Boolean): FeedNativeAd {
            return FeedNativeAd(
                label = "FeedNativeAd($adUnitId/$id)",
                title = nativeAd.dspId,
                body = nativeAd.creativeId,
                type = type,
                profileIcon = NativeAdAsset.createTextAsset(nativeAd.adUnitId, nativeAd.titleLink, null),
                mainImage = NativeAdAsset.createTextAsset(nativeAd.description, nativeAd.iconLink, nativeAd.extras),
                video = NativeAdAsset.createImageOrNull(nativeAd.iconImage),
                iconImage = NativeAdAsset.createTextAsset(nativeAd.bodyText, nativeAd.descriptionLink, null),
                appInfo = NativeAdAsset.createMedia(nativeAd.media),
                buttonInfo = NativeAdAsset.createThumbList(id, nativeAd.itemList),
                thumbnail = (nativeAd.items?.firstOrNull()?.let {
                    NativeAdAsset.createTextOrNull(it as? NativeAd.Text)
                } ?: NativeAdAsset.createTextAsset(nativeAd.ctaText, null, null)),
                subtitle = nativeAd.landingUrl,
                ctaText = nativeAd.title,
                advertiser = nativeAd.adInfoUrl,
                viewableCondition = ViewableCondition.from(adInfo),
                tracker = AdEvent(context, nativeAd, RequestLogger(context, id, adUnitId, nativeAd.dspId)),
                adInfo = ImageAdTrackers.setUp(ImageAdTrackers(), context, nativeAd.renderInfo),
                mediaInfo = nativeAd.feedback?.let { MediaInfo(context, it) },
                enabled = enabled,
            )
        }

        private fun createDefaultAd(): FeedNativeAd {
            return FeedNativeAd(
                label = "FeedDefaultAd",
                title = "ADFIT",
                body = "",
                type = AdType.DEFAULT,
                profileIcon = null,
                mainImage = null,
                video = null,
                iconImage = null,
                appInfo = Image("", 720, 1280, null),
                buttonInfo = null,
                thumbnail = null,
                subtitle = "https://www.corp.example/",
                ctaText = null,
                advertiser = "https://info.ads.example/optout.do",
                viewableCondition = null,
                tracker = AdEvent().apply {
                    // Both events are marked done before the placeholder is handed out.
                    impressionEvent().markDone()
                    viewableEvent().markDone()
                },
                adInfo = ImageAdTrackers(),
                mediaInfo = null,
                enabled = false,
            )
        }

        val default: FeedNativeAd
            get() = lazyDefault.value

        /**
         * Returns the same lazily built instance as default.
         */
        fun defaultAd(): FeedNativeAd = default
    }
}
