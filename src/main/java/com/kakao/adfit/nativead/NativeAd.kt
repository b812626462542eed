/*
 * Holds the parsed data of one native ad as read-only constructor properties and exposes it as an
 * AdItem by overriding its tracker. The ad's media is a sealed Asset, either a VideoAsset or an
 * Image, and mediaType and imageAsset are recomputed from it on every read. The nested classes
 * describe format-specific content: TrackedAd subclasses each carry their own AdTracker,
 * ReadOnlyList exposes only the read side of List, and TrackedLink pairs a URL with its tracking
 * URLs. Each instance takes a sequential name from a counter shared by all instances.
 */
package com.kakao.adfit.nativead

import com.kakao.adfit.ad.AdItem
import com.kakao.adfit.ad.AdTracker
import com.kakao.adfit.ad.RenderInfo
import com.kakao.adfit.time.VastInfo
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

class NativeAd internal constructor(
    val adUnitId: String?,
    val titleLink: TrackedLink?,
    val description: String?,
    val iconLink: TrackedLink?,
    val extras: JSONObject?,
    val iconImage: Image?,
    val bodyText: String?,
    val descriptionLink: TrackedLink?,
    val media: Asset?,
    val itemList: ReadOnlyList?,
    val ctaText: String?,
    val items: List<*>?,
    val videoContent: VideoContent?,
    val customImages: CustomImages?,
    val trackedAd: TrackedAd?,
    val endImage: Image?,
    val adInfoUrl: String,
    val closable: Boolean,
    val muted: Boolean,
    val insets: Insets?,
    val title: String?,
    val privacyText: String?,
    val sponsor: String?,
    val landingUrl: String,
    val autoPlay: Boolean,
    val dspId: String,
    val creativeId: String,
    val adSource: String?,
    val feedback: FeedbackInfo?,
    val renderInfo: RenderInfo?,
    override val tracker: AdTracker
) : AdItem {

    /**
     * getAndIncrement is atomic, so instances built on different threads still get distinct names:
     * the first is "NativeAd-1" and the second is "NativeAd-2".
     */
    private val adName = "NativeAd-${nextId.getAndIncrement()}"

    // 2 for video, 1 for image, 0 when there is no media
    val mediaType: Int
        get() = when (media) {
            is VideoAsset -> 2
            is Image -> 1
            else -> 0
        }

    /**
     * This is null for a video or for no media, so a mediaType of 2 still gives null here.
     */
    val imageAsset: Image?
        get() = media as? Image

    /**
     * The class delegates to the given list through the List interface, so callers see no mutating
     * methods.
     */
    class ReadOnlyList(items: List<ListItem>) : List<ReadOnlyList.ListItem> by items {
        class ListItem(
            val headline: String?,
            val subhead: String?,
            val caption: String?,
            val cta: String?,
            val footer: String?,
            val image: Image,
            val landingUrl: String,
            val eventTracker: AdTracker
        )
    }

    /**
     * Because the interface is sealed, VideoAsset and Image are its only implementations, and
     * mediaType's else branch is reached only when media is null.
     */
    sealed interface Asset
    class VideoAsset(val vast: VastInfo, val thumbnail: Image?) : Asset
    class Image(
        val url: String,
        val width: Int,
        val height: Int,
        val link: TrackedLink?
    ) : Asset

    class CustomImages(val backgroundImage: Image, val textImage: Image, val optionalImage: Image?)

    class Insets(val top: Int, val left: Int, val bottom: Int, val right: Int)

    class Text(val text: String, val link: TrackedLink?, val style: JSONObject?)

    class TrackedLink(val url: String, val trackers: List<String>)

    class VideoContent(
        val video: VideoAsset,
        val backgroundImage: Image,
        val textImage: Image,
        val objectImages: List<Image>,
        val duration: Long,
        val label: String?
    )

    class FeedbackInfo(
        val feedbackLinks: List<TrackedLink>,
        val optOutPage: String,
        val reportPage: String
    )

    /**
     * Subclasses pass their trackers up, so each ad format carries its own tracker next to
     * NativeAd.tracker.
     */
    abstract class TrackedAd(val trackers: AdTracker)

    class ImageAd(val image: Image, val text: Text?, trackers: AdTracker) : TrackedAd(trackers)
    class VideoAd(val video: VideoAsset, val text: Text?, trackers: AdTracker) : TrackedAd(trackers)
    /**
     * Each CarouselItem keeps its own trackers and landingUrl, separate from the carousel-level
     * trackers passed to TrackedAd.
     */
    class Carousel internal constructor(
        val items: List<CarouselItem>,
        trackers: AdTracker
    ) : TrackedAd(trackers) {
        class CarouselItem(
            val image: Image,
            val title: String?,
            val subtitle: String?,
            val cta: String?,
            val text: Text?,
            val landingUrl: String,
            val trackers: AdTracker
        )
    }

    companion object {
        /**
         * The counter starts at 1 and is shared by every NativeAd.
         */
        private val nextId = AtomicInteger(1)
    }
}
