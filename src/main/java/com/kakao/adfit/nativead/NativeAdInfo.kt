/*
 * Turns a parsed NativeAd into a model of text, image, video and list assets for one native ad
 * slot. The init block routes each NativeAd field through the companion factory methods. Those
 * methods turn optional inputs into nullable assets, convert JSON extras into maps with JsonUtil,
 * and attach tracking only when a link carries a URL. Item lists are built before they are stored,
 * so each item's click-event timers can be prepared with the context first. The ad-level click
 * event, feedback and viewable condition come last, after the DSP type they read has been set.
 */
package com.kakao.adfit.nativead

import android.content.Context
import android.graphics.Rect
import com.kakao.adfit.ad.AdEvent
import com.kakao.adfit.ad.AdFeedback
import com.kakao.adfit.ad.AdInfo
import com.kakao.adfit.ad.ViewableCondition
import com.kakao.adfit.ad.RequestLogger
import com.kakao.adfit.exposure.JsonUtil
import com.kakao.adfit.time.DurationParser
import com.kakao.adfit.time.VastInfo
import org.json.JSONObject

/**
 * Builds every asset from the given NativeAd once, in the constructor. Afterwards only the
 * playback fields of Video can change.
 */
internal class NativeAdInfo(
    context: Context,
    adUnitId: String,
    id: String,
    position: Int,
    nativeAd: NativeAd,
    adInfo: AdInfo?,
    enabled: Boolean,
) {
    // region Nested classes
    class TrackingInfo
    /**
     * Both values stay private; createTracking builds one only after it has checked that the link
     * and its URL are non-null.
     */
    internal constructor(
        /**
         * URL
         */
        private val url: String,
        /**
         * 추적기 URL 목록
         */
        private val trackers: List<String?>,
    )

    /**
     * Marker type for the main creative; createMedia yields either an Image or a Video as this
     * type.
     */
    interface Media

    /**
     * ext is never null: it holds the converted JSON object when one was given, otherwise an empty
     * map.
     */
    class TextAsset
    internal constructor(
        val text: String?,
        private val tracking: TrackingInfo?,
        val ext: Map<String?, Any?>,
    )

    class Image
    internal constructor(
        /**
         * 이미지 URL
         */
        val url: String,
        /**
         * 이미지 너비
         */
        val width: Int,
        /**
         * 이미지 높이
         */
        val height: Int,
        /**
         * 추적 정보 (nullable)
         */
        private val tracking: TrackingInfo?,
    ) : Media

    class Video
    internal constructor(
        /**
         * VAST 정보
         */
        val vast: VastInfo,
        /**
         * 영상 썸네일 (nullable)
         */
        val thumbnail: Image?,
    ) : Media {
        // duration starts at the VAST duration converted by DurationParser to milliseconds and
        // narrowed to Int; the video starts at position 0, not playing.
        var currentPosition: Int = 0
        var duration: Int = DurationParser.parseToMillis(vast.duration).toInt()
        var isPlaying: Boolean = false
    }

    class ItemList
    /**
     * The List calls delegate to the wrapped items, so size, indexing and iteration follow the
     * built list in order; listId is the id handed to the factory.
     */
    internal constructor(val listId: String, private val items: List<ItemList.Item>) :
        List<ItemList.Item> by items {
        class Item
        internal constructor(
            /**
             * 아이템 ID (nullable)
             */
            val itemId: String?,
            /**
             * 제목 (nullable)
             */
            val title: String?,
            /**
             * 부제목 (nullable)
             */
            val subtitle: String?,
            /**
             * 설명 (nullable)
             */
            val description: String?,
            /**
             * CTA (nullable)
             */
            val cta: String?,
            /**
             * 이미지
             */
            val image: Image,
            /**
             * 클릭 시 이동할 URL
             */
            val landingUrl: String,
            /**
             * 클릭 이벤트
             */
            val clickEvent: AdEvent,
        )
    }

    class ThumbList
    internal constructor(val listId: String, private val items: List<ThumbList.Thumb>) :
        List<ThumbList.Thumb> by items {
        class Thumb
        internal constructor(
            /**
             * 이미지
             */
            val image: Image,
            /**
             * 제목 (nullable)
             */
            val title: String?,
            /**
             * 클릭 시 이동할 URL
             */
            val landingUrl: String,
            /**
             * 클릭 이벤트
             */
            val clickEvent: AdEvent,
        )
    }
    // endregion Nested classes

    // 광고 유닛과 네이티브 광고에 대한 정보를 보관한다
    val adUnitId: String

    /**
     * 광고 노출 순서
     */
    val position: Int

    /**
     * 노출 대상(광고) 여부
     */
    val isEnabled: Boolean

    /**
     * 광고 라벨
     */
    val label: String

    /**
     * DSP ID
     */
    val type: String?

    /**
     * 자동 재생 여부
     */
    private val isExpandable: Boolean

    /**
     * 네이티브 광고 타입
     */
    val index: Int

    /**
     * 제목
     */
    val headline: TextAsset?

    /**
     * 본문 (nullable)
     */
    val description: TextAsset?

    /**
     * 아이콘 이미지 (nullable)
     */
    val icon: Image?

    /**
     * CTA
     */
    val callToAction: TextAsset?

    /**
     * 미디어 (이미지/영상)
     */
    val media: Media?

    /**
     * 아이템 (nullable)
     */
    val items: ItemList?

    /**
     * 광고주 이름
     */
    val advertiser: String?

    /**
     * 클릭 영역
     */
    val clickArea: Rect?

    /**
     * 본문
     */
    val body: TextAsset?

    /**
     * 랜딩 URL (랜딩 페이지로 이동할 URL)
     */
    val landingUrl: String?

    /**
     * Profile 이미지
     */
    val profileImage: Image?

    val brandName: String?

    val isVerified: Boolean

    /**
     * 자동 재생 여부
     */
    val isAutoPlay: Boolean

    val descriptionText: String?

    val ctaText: String?

    val subtitle: String?

    val tagline: String?

    val viewableCondition: ViewableCondition?

    /**
     * 클릭 이벤트
     */
    val clickEvent: AdEvent

    /**
     * 광고 피드백
     */
    val adChoices: AdFeedback?

    init {
        this.adUnitId = adUnitId
        this.position = position
        this.isEnabled = enabled
        // The label joins unit, request id and position, for example unit "U1", id "r9" and
        // position 3 give "NativeAd(U1/r9/3)".
        this.label = "NativeAd($adUnitId/$id/$position)"
        this.type = nativeAd.dspId
        this.isExpandable = nativeAd.autoPlay
        this.index = nativeAd.mediaType
        this.headline = createTextAsset(nativeAd.adUnitId, nativeAd.titleLink, null)
        this.description =
            createTextAsset(nativeAd.description, nativeAd.iconLink, nativeAd.extras)
        this.icon = createImageOrNull(nativeAd.iconImage)
        this.callToAction =
            createTextAsset(nativeAd.bodyText, nativeAd.descriptionLink, null)
        this.media = createMedia(nativeAd.media)
        // The list is kept in a local first so its events can be prepared before the val is
        // assigned; a null list skips the loop and leaves items null.
        val itemList = createItemList(id, nativeAd.itemList)
        if (itemList != null) {
            // Every item gets AdEvent.prepare on its exposure, impression and click timers, in
            // that order, with the same context.
            for (item in itemList) {
                val clickEvent = item.clickEvent
                AdEvent.prepare(clickEvent.exposureTimer, context)
                AdEvent.prepare(clickEvent.impressionTimer, context)
                AdEvent.prepare(clickEvent.clickTimer, context)
            }
        }
        this.items = itemList
        this.advertiser = nativeAd.title
        val insets = nativeAd.insets
        // When insets are null the click area is null; otherwise a Rect is built from the four
        // inset values.
        this.clickArea = insets?.let {
            Rect(
                it.top,
                it.left,
                it.top + it.bottom,
                it.left + it.right,
            )
        }
        this.body = createTextAsset(nativeAd.ctaText, null, null)
        this.landingUrl = nativeAd.landingUrl
        this.profileImage = createImageOrNull(nativeAd.endImage)
        this.brandName = nativeAd.adInfoUrl
        this.isVerified = nativeAd.closable
        this.isAutoPlay = nativeAd.muted
        // description의 ext에 담긴 "text" 값을 꺼낸다
        this.descriptionText = this.description?.ext?.get("text") as? String
        this.ctaText = nativeAd.adSource
        this.subtitle = nativeAd.sponsor
        this.tagline = nativeAd.privacyText
        this.viewableCondition = ViewableCondition.from(adInfo)
        // type must already be assigned above, because Kotlin forbids reading a val in init before
        // it is set; the logger gets id, adUnitId and that DSP id.
        this.clickEvent = AdEvent(context, nativeAd, RequestLogger(context, id, adUnitId, type))
        // An AdFeedback is built only when the ad carries feedback data; otherwise adChoices stays
        // null.
        this.adChoices = nativeAd.feedback?.let { AdFeedback(context, it) }
    }

    companion object {
        /**
         * Forwards every argument unchanged to the constructor, so the two ways of building the
         * object behave the same.
         */
        internal fun create(
            context: Context,
            adUnitId: String,
            id: String,
            position: Int,
            nativeAd: NativeAd,
            adInfo: AdInfo?,
            enabled: Boolean,
        ): NativeAdInfo =
            NativeAdInfo(
                context = context,
                adUnitId = adUnitId,
                id = id,
                position = position,
                nativeAd = nativeAd,
                adInfo = adInfo,
                enabled = enabled,
            )

        /**
         * A null Text gives null; a present one is converted by createText, including its style
         * map.
         */
        fun createTextOrNull(text: NativeAd.Text?): TextAsset? {
            return text?.let { createText(it) }
        }

        /**
         * Returns null only when text, tracking and ext are all null. For example, a null text
         * with a link still gives a TextAsset whose text is null.
         */
        fun createTextAsset(
            text: String?,
            tracking: NativeAd.TrackedLink?,
            ext: JSONObject?,
        ): TextAsset? {
            // A tracking link without a URL still counts as present here, even though
            // createTracking will then store null tracking.
            if (text == null && tracking == null && ext == null) {
                return null
            }
            return TextAsset(
                text = text,
                tracking = createTracking(tracking),
                ext = ext?.let { JsonUtil.toMap(it) } ?: emptyMap(),
            )
        }

        /**
         * Null-safe wrapper so optional images such as the icon or end image map straight to
         * nullable fields.
         */
        fun createImageOrNull(image: NativeAd.Image?): Image? {
            return image?.let { createImage(it) }
        }

        /**
         * Null-safe wrapper used by createMedia once the asset is known to be a VideoAsset.
         */
        fun createVideoOrNull(video: NativeAd.VideoAsset?): Video? {
            return video?.let { createVideo(it) }
        }

        /**
         * Works like createItemList: null input gives null, an empty list gives an empty
         * ThumbList, and source order is kept.
         */
        fun createThumbList(id: String, items: NativeAd.ReadOnlyList?): ThumbList? {
            if (items == null) return null
            val list = mutableListOf<ThumbList.Thumb>()
            for (it in items) {
                list.add(createThumb(it))
            }
            return ThumbList(id, list)
        }

        /**
         * Each thumb gets its own AdEvent built from the source item's event tracker, and the
         * image goes through createImage.
         */
        fun createThumb(item: NativeAd.ReadOnlyList.ListItem): ThumbList.Thumb =
            ThumbList.Thumb(
                image = createImage(item.image),
                title = item.headline,
                landingUrl = item.landingUrl,
                clickEvent = AdEvent(item.eventTracker),
            )

        /**
         * Width and height are copied as given; tracking is null unless the image link has a URL.
         */
        fun createImage(image: NativeAd.Image): Image =
            Image(
                url = image.url,
                width = image.width,
                height = image.height,
                tracking = createTracking(image.link),
            )

        /**
         * The VAST info is passed through as is, so Video reads its starting duration from it; a
         * missing thumbnail gives null.
         */
        fun createVideo(video: NativeAd.VideoAsset): Video =
            Video(
                vast = video.vast,
                thumbnail = createImageOrNull(video.thumbnail),
            )

        /**
         * Asset kinds other than VideoAsset and Image, and null, give no media.
         */
        fun createMedia(asset: NativeAd.Asset?): Media? =
            when (asset) {
                is NativeAd.VideoAsset -> createVideoOrNull(asset)
                is NativeAd.Image -> createImageOrNull(asset)
                else -> null
            }

        /**
         * A null list gives null, while an empty list gives an empty ItemList. Item order is
         * kept.
         */
        fun createItemList(id: String, items: NativeAd.ReadOnlyList?): ItemList? {
            if (items == null) {
                return null
            }
            val list = mutableListOf<ItemList.Item>()
            for (item in items) {
                list.add(createItem(item))
            }
            return ItemList(id, list)
        }

        /**
         * Field values shift slots on the way out. Item title takes the resolved subhead, subtitle
         * takes the caption, description takes the CTA and cta takes the footer, while itemId
         * takes the headline.
         */
        fun createItem(item: NativeAd.ReadOnlyList.ListItem): ItemList.Item {
            var subtitle = item.subhead
            var description = item.caption
            var cta = item.cta
            // 부제목이 없으면 설명을 부제목으로 올리고, 설명 없이 CTA만 있으면 CTA를 버린다
            if (subtitle != null) {
                // Example: subhead "A", caption null and CTA "Buy" end up with CTA null, so the
                // item has title "A" and null subtitle and description.
                if (cta != null && description == null) {
                    cta = null
                }
            } else if (description != null) {
                subtitle = description
                description = null
            }
            return ItemList.Item(
                itemId = item.headline,
                title = subtitle,
                subtitle = description,
                description = cta,
                cta = item.footer,
                image = createImage(item.image),
                landingUrl = item.landingUrl,
                clickEvent = AdEvent(item.eventTracker),
            )
        }

        /**
         * The URL is read once into a local so the null check and the constructor use the same
         * value; a null link or a null URL gives null.
         */
        fun createTracking(link: NativeAd.TrackedLink?): TrackingInfo? {
            val linkUrl = link?.url
            return if (link != null && linkUrl != null) TrackingInfo(linkUrl, link.trackers) else null
        }

        /**
         * Unlike createTextAsset, this always returns an asset, since its input is non-null; style
         * JSON becomes ext, or an empty map when there is no style.
         */
        fun createText(text: NativeAd.Text): TextAsset =
            TextAsset(
                text = text.text,
                tracking = createTracking(text.link),
                ext = text.style?.let { JsonUtil.toMap(it) } ?: emptyMap(),
            )
    }
}
