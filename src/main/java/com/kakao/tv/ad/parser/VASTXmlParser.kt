/*
 * Turns a VAST XML string into a VastModel by walking one XmlPullParser depth-first. parse starts
 * readVAST, which positions the parser on the root VAST element and passes each Ad to readAd. From
 * there the InLine, Wrapper, Creatives, Creative, Linear, extension, icon, tracking and media-file
 * readers each take the parser on their own start tag, read the children they recognise, hand
 * other elements to skip, and return with the parser on their matching end tag. Results flow
 * upward either as built models or through the builder a caller passes in. Every reader shares the
 * same parser, so each one must stop exactly on its element's end tag for the caller's loop to
 * resume at the right place.
 */
package com.kakao.tv.ad.parser

import android.annotation.SuppressLint
import android.util.Xml
import com.kakao.tv.ad.model.ADBanner
import com.kakao.tv.ad.model.CompanionAd
import com.kakao.tv.ad.model.Creative
import com.kakao.tv.ad.model.CreativeExtension
import com.kakao.tv.ad.model.Icon
import com.kakao.tv.ad.model.Linear
import com.kakao.tv.ad.model.NonLinear
import com.kakao.tv.ad.model.SkipOffset
import com.kakao.tv.ad.model.Tracking
import com.kakao.tv.ad.model.TrackingEventType
import com.kakao.tv.ad.model.VastAdModel
import com.kakao.tv.ad.model.VastMediaFile
import com.kakao.tv.ad.model.VastModel
import com.kakao.tv.ad.util.foreachUntil
import com.kakao.tv.ad.util.isEnd
import java.io.IOException
import java.io.StringReader
import java.util.Locale
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Parser for VAST XML documents
 */
class VASTXmlParser(private val data: String) {
    /**
     * Parse the XML into a model
     * @return [VastModel] instance
     */
    @Throws(IOException::class, XmlPullParserException::class)
    fun parse(): VastModel {
        // Each call creates a fresh pull parser over data, so parse can run more than once and
        // returns a new model each time. Malformed XML, or a root element other than VAST,
        // surfaces as XmlPullParserException.
        return readVAST(data)
    }

    @Throws(XmlPullParserException::class, IOException::class)
    private fun readVAST(data: String): VastModel {
        // With namespace processing off, element names are compared exactly as written, prefix
        // included, so a prefixed "vast:Ad" would not match the "Ad" constant.
        val parser = Xml.newPullParser().apply {
            setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            setInput(StringReader(data))
            // nextTag moves past the XML declaration and leading whitespace to the root start tag,
            // and require then throws XmlPullParserException unless that tag is VAST.
            nextTag()
            require(XmlPullParser.START_TAG, null, VAST_START_TAG)
        }

        // Collects one VastAdModel per Ad element, in document order.
        val vastBuilder = VastModel.Builder()

        parser.foreachUntil(VAST_START_TAG) { p ->
            if (p.isEnd()) return@foreachUntil

            when (p.name) {
                VAST_AD_TAG -> vastBuilder.addVastAdModel(readAd(parser))
            }
        }
        return vastBuilder.build()
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun readAd(parser: XmlPullParser): VastAdModel {
        // Precondition: the caller has stopped on an Ad start tag.
        parser.require(XmlPullParser.START_TAG, null, VAST_AD_TAG)

        // InLine and Wrapper children both write into this one builder, so an Ad holding both
        // would merge their error URLs, impressions and creatives.
        val vastAdBuilder = VastAdModel.Builder()

        parser.foreachUntil(VAST_AD_TAG) { p ->
            if (p.isEnd()) return@foreachUntil

            when (p.name) {
                VAST_INLINE_TAG -> readInLine(p, vastAdBuilder)
                VAST_WRAPPER_TAG -> readWrapper(p, vastAdBuilder)
            }
        }

        return vastAdBuilder.build()
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun readInLine(parser: XmlPullParser, vastAdBuilder: VastAdModel.Builder) {
        parser.require(XmlPullParser.START_TAG, null, VAST_INLINE_TAG)

        // next() returns END_TAG here only for InLine's own end tag, because every child start tag
        // is consumed up to its end tag (by readText, readCreatives or skip) before the loop
        // continues. Text and whitespace events between children are passed over by the continue.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            val tagName = parser.name
            if (tagName == VAST_ERROR_TAG) {
                parser.require(XmlPullParser.START_TAG, null, VAST_ERROR_TAG)
                // readText leaves the parser on Error's end tag, which the following require
                // verifies. An empty Error element adds an empty string.
                vastAdBuilder.addErrorUrl(readText(parser))
                parser.require(XmlPullParser.END_TAG, null, VAST_ERROR_TAG)
            } else if (tagName == VAST_IMPRESSION_TAG) {
                parser.require(XmlPullParser.START_TAG, null, VAST_IMPRESSION_TAG)
                // Each Impression element adds one URL, so repeated impressions are all kept.
                vastAdBuilder.addImpressionTrackingUrl(readText(parser))
                parser.require(XmlPullParser.END_TAG, null, VAST_IMPRESSION_TAG)
            } else if (tagName == VAST_CREATIVES_TAG) {
                readCreatives(parser, vastAdBuilder)
            } else {
                skip(parser)
            }
        }
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun readWrapper(parser: XmlPullParser, vastAdBuilder: VastAdModel.Builder) {
        // Handles the same Error, Impression and Creatives children as readInLine, plus
        // VASTAdTagURI; the loop invariant is the same.
        parser.require(XmlPullParser.START_TAG, null, VAST_WRAPPER_TAG)

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            val tagName = parser.name
            if (tagName == VAST_ERROR_TAG) {
                parser.require(XmlPullParser.START_TAG, null, VAST_ERROR_TAG)
                vastAdBuilder.addErrorUrl(readText(parser))
                parser.require(XmlPullParser.END_TAG, null, VAST_ERROR_TAG)
            } else if (tagName == VAST_IMPRESSION_TAG) {
                parser.require(XmlPullParser.START_TAG, null, VAST_IMPRESSION_TAG)
                vastAdBuilder.addImpressionTrackingUrl(readText(parser))
                parser.require(XmlPullParser.END_TAG, null, VAST_IMPRESSION_TAG)
            } else if (tagName == VAST_CREATIVES_TAG) {
                readCreatives(parser, vastAdBuilder)
            } else if (tagName == VAST_ADTAGURI_TAG) {
                // Consumes the VASTAdTagURI element so the loop resumes after its end tag.
                getWrappedVast(parser)
            } else {
                skip(parser)
            }
        }
    }

    @Throws(XmlPullParserException::class, IOException::class)
    private fun getWrappedVast(parser: XmlPullParser) {
        parser.require(XmlPullParser.START_TAG, null, VAST_ADTAGURI_TAG)
        // The wrapped ad tag URI is consumed but not followed
        readText(parser)
        parser.require(XmlPullParser.END_TAG, null, VAST_ADTAGURI_TAG)
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun readCreatives(parser: XmlPullParser, vastAdBuilder: VastAdModel.Builder) {
        // Only Creative children are read; any other child is consumed whole by skip so the loop
        // stays aligned.
        parser.require(XmlPullParser.START_TAG, null, VAST_CREATIVES_TAG)
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            val name = parser.name
            // Starts by looking for creative tag
            if (name == VAST_CREATIVE_TAG) {
                // Each Creative is built and handed to the ad builder in document order.
                vastAdBuilder.creatives(readCreative(parser))
            } else {
                skip(parser)
            }
        }
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun readCreative(parser: XmlPullParser): Creative {
        parser.require(XmlPullParser.START_TAG, null, VAST_CREATIVE_TAG)

        // The id and sequence attributes must be read while the parser is still on the Creative
        // start tag. getAttributeValue returns null when an attribute is absent.
        val creativeBuilder = Creative.builder().apply {
            id(parser.getAttributeValue(null, "id"))
            sequence(parser.getAttributeValue(null, "sequence"))
        }

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            // Linear returns a finished model, while the NonLinearAds, CompanionAds and
            // CreativeExtensions readers write straight into creativeBuilder.
            when (parser.name) {
                VAST_LINEAR_TAG -> creativeBuilder.linear(readLinear(parser))
                VAST_NON_LINEAR_ADS_TAG -> readNonLinearAds(parser, creativeBuilder)
                VAST_COMPANION_ADS_TAG -> readCompanionAds(parser, creativeBuilder)
                VAST_CREATIVE_EXTENSIONS_TAG -> readCreativeExtensions(parser, creativeBuilder)
                else -> skip(parser)
            }
        }
        return creativeBuilder.build()
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun readCreativeExtensions(
        parser: XmlPullParser,
        creativeBuilder: Creative.Builder
    ) {
        // Each CreativeExtension child produces one CreativeExtension on the creative builder; any
        // other child is skipped.
        parser.require(XmlPullParser.START_TAG, null, VAST_CREATIVE_EXTENSIONS_TAG)
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            when (parser.name) {
                VAST_CREATIVE_EXTENSION_TAG -> creativeBuilder.creativeExtensions(
                    readCreativeExtension(parser)
                )
                else -> skip(parser)
            }
        }
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun readCreativeExtension(parser: XmlPullParser): CreativeExtension {
        parser.require(XmlPullParser.START_TAG, null, VAST_CREATIVE_EXTENSION_TAG)

        // Fields are filled from AdDesc and from the three banner elements, and the result is
        // built once the CreativeExtension end tag is reached.
        val creativeExtensionBuilder = CreativeExtension.builder()

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }

            when (parser.name) {
                VAST_AD_DESC_TAG -> {
                    parser.require(XmlPullParser.START_TAG, null, VAST_AD_DESC_TAG)
                    creativeExtensionBuilder.advertiserDesc(readText(parser))
                    parser.require(XmlPullParser.END_TAG, null, VAST_AD_DESC_TAG)
                }
                VAST_SMR_TEXT_AD_TAG -> {
                    // The current tag name is passed along so readSMRAdBanner's require checks
                    // whichever banner element started here.
                    val tag = parser.name
                    // TextAd goes to adBanner, while RemindBanner and MidTextAd below go to
                    // smrAdBanner with their own Type.
                    creativeExtensionBuilder.adBanner(
                        readSMRAdBanner(
                            parser,
                            tag,
                            ADBanner.Type.TEXT_BANNER
                        )
                    )
                }
                VAST_SMR_REMIND_BANNER_TAG -> {
                    val tag = parser.name
                    creativeExtensionBuilder.smrAdBanner(
                        readSMRAdBanner(
                            parser,
                            tag,
                            ADBanner.Type.REMIND_BANNER
                        )
                    )
                }
                VAST_SMR_MID_TEXT_AD_TAG -> {
                    val tag = parser.name
                    creativeExtensionBuilder.smrAdBanner(
                        readSMRAdBanner(
                            parser,
                            tag,
                            ADBanner.Type.MID_TEXT_BANNER
                        )
                    )
                }
                else -> skip(parser)
            }
        }
        return creativeExtensionBuilder.build()
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun readSMRAdBanner(
        parser: XmlPullParser,
        tag: String,
        adBannerType: ADBanner.Type
    ): ADBanner {
        // The Type is fixed by the caller's tag before any child is read, so it is set even if the
        // element is empty.
        val adBannerBuilder = ADBanner.builder()
        adBannerBuilder.type(adBannerType)

        parser.require(XmlPullParser.START_TAG, null, tag)

        // Click and impression URLs accumulate locally and are set once at the end, so every
        // ClickTracking and Impression child is kept, in order. An element without them gets empty
        // lists.
        val clickTrackingUrls: MutableList<String> = arrayListOf()
        val impressionTrackingUrls: MutableList<String> = arrayListOf()

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            when (parser.name) {
                VAST_SMR_CREATIVE_EXTENSION_AD_TITLE_TAG -> {
                    parser.require(XmlPullParser.START_TAG, null, VAST_SMR_CREATIVE_EXTENSION_AD_TITLE_TAG)
                    adBannerBuilder.title(readText(parser))
                    parser.require(XmlPullParser.END_TAG, null, VAST_SMR_CREATIVE_EXTENSION_AD_TITLE_TAG)
                }
                VAST_SMR_CREATIVE_EXTENSION_AD_CLICK_TRACKING_TAG -> {
                    parser.require(XmlPullParser.START_TAG, null, VAST_SMR_CREATIVE_EXTENSION_AD_CLICK_TRACKING_TAG)
                    clickTrackingUrls.add(readText(parser))
                    parser.require(XmlPullParser.END_TAG, null, VAST_SMR_CREATIVE_EXTENSION_AD_CLICK_TRACKING_TAG)
                }
                VAST_SMR_CREATIVE_EXTENSION_AD_DISPLAY_PER_TAG -> {
                    parser.require(XmlPullParser.START_TAG, null, VAST_SMR_CREATIVE_EXTENSION_AD_DISPLAY_PER_TAG)
                    adBannerBuilder.displayPer(readText(parser))
                    parser.require(XmlPullParser.END_TAG, null, VAST_SMR_CREATIVE_EXTENSION_AD_DISPLAY_PER_TAG)
                }
                VAST_SMR_CREATIVE_EXTENSION_AD_BANNER_URL_TAG -> {
                    parser.require(XmlPullParser.START_TAG, null, VAST_SMR_CREATIVE_EXTENSION_AD_BANNER_URL_TAG)
                    adBannerBuilder.bannerUrl(readText(parser))
                    parser.require(XmlPullParser.END_TAG, null, VAST_SMR_CREATIVE_EXTENSION_AD_BANNER_URL_TAG)
                }
                VAST_SMR_CREATIVE_EXTENSION_AD_CLICK_TAG -> {
                    parser.require(XmlPullParser.START_TAG, null, VAST_SMR_CREATIVE_EXTENSION_AD_CLICK_TAG)
                    adBannerBuilder.clickThroughUrl(readText(parser))
                    parser.require(XmlPullParser.END_TAG, null, VAST_SMR_CREATIVE_EXTENSION_AD_CLICK_TAG)
                }
                // VAST_DURATION_TAG holds the same "Duration" string as the banner-specific
                // duration constant, so this branch reads the banner's Duration.
                VAST_DURATION_TAG -> {
                    parser.require(XmlPullParser.START_TAG, null, VAST_DURATION_TAG)
                    adBannerBuilder.duration(readText(parser))
                    parser.require(XmlPullParser.END_TAG, null, VAST_DURATION_TAG)
                }
                VAST_SMR_CREATIVE_EXTENSION_AD_IMPRESSION_TAG -> {
                    parser.require(XmlPullParser.START_TAG, null, VAST_SMR_CREATIVE_EXTENSION_AD_IMPRESSION_TAG)
                    impressionTrackingUrls.add(readText(parser))
                    parser.require(XmlPullParser.END_TAG, null, VAST_SMR_CREATIVE_EXTENSION_AD_IMPRESSION_TAG)
                }
                else -> skip(parser)
            }
        }
        // Both lists are attached only after the banner's end tag is reached, so the lists are
        // complete when build runs.
        return adBannerBuilder.impressionTrackingUrls(impressionTrackingUrls)
            .clickTrackingUrls(clickTrackingUrls)
            .build()
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun readCompanionAds(parser: XmlPullParser, creativeBuilder: Creative.Builder) {
        // Each Companion child adds one empty CompanionAd. For example, two Companion elements
        // give two companionAds calls while their content is discarded.
        parser.require(XmlPullParser.START_TAG, null, VAST_COMPANION_ADS_TAG)
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            when (parser.name) {
                VAST_COMPANION_TAG -> {
                    creativeBuilder.companionAds(CompanionAd())
                    // Companion content is not parsed; consume the whole element
                    skip(parser)
                }
                else -> skip(parser)
            }
        }
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun readCompanion(parser: XmlPullParser, vastAdBuilder: VastAdModel.Builder) {
        parser.require(XmlPullParser.START_TAG, null, VAST_COMPANION_TAG)

        // Child elements are not parsed
        while (parser.next() != XmlPullParser.END_TAG) {
            parser.name
            parser.eventType
        }
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun readNonLinearAds(parser: XmlPullParser, creativeBuilder: Creative.Builder) {
        // Mirrors readCompanionAds: each NonLinear child adds one empty NonLinear, and the element
        // itself is consumed by skip.
        parser.require(XmlPullParser.START_TAG, null, VAST_NON_LINEAR_ADS_TAG)
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            when (parser.name) {
                VAST_NON_LINEAR_TAG -> {
                    creativeBuilder.nonLinearAds(NonLinear())
                    // NonLinear content is not parsed; consume the whole element
                    skip(parser)
                }
                else -> skip(parser)
            }
        }
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun readNonLinear(parser: XmlPullParser, creativeBuilder: Creative.Builder) {
        parser.require(XmlPullParser.START_TAG, null, VAST_NON_LINEAR_TAG)

        val id = parser.getAttributeValue(null, "id")
        val width = parser.getAttributeValue(null, "width")
        val height = parser.getAttributeValue(null, "height")
        val expandedWidth = parser.getAttributeValue(null, "expandedWidth")
        val expandedHeight = parser.getAttributeValue(null, "expandedHeight")
        val scalable = parser.getAttributeValue(null, "scalable")
        val maintainAspectRatio = parser.getAttributeValue(null, "maintainAspectRatio")
        val minSuggestedDuration = parser.getAttributeValue(null, "minSuggestedDuration")
        val apiFramework = parser.getAttributeValue(null, "apiFramework")

        // Child elements are not parsed
        while (parser.next() != XmlPullParser.END_TAG) {
            parser.name
            parser.eventType
        }
        creativeBuilder.nonLinearAds(NonLinear())
        creativeBuilder.build()
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun readLinear(parser: XmlPullParser): Linear {
        // Precondition: the caller has stopped on the Linear start tag. skipoffset has to be read
        // before the loop moves the parser off it.
        parser.require(XmlPullParser.START_TAG, null, VAST_LINEAR_TAG)
        val linearBuilder = Linear.builder()

        // Store skipOffset
        val offsetStr = parser.getAttributeValue(null, "skipoffset")

        val offsetBuilder = SkipOffset.Builder()
        // A missing skipoffset attribute leaves skipOffset unset on the Linear.
        if (offsetStr != null) {
            // Checks if is time or percentage
            val isTime = offsetStr.contains(":")

            // A value containing ':' is kept whole with format 1. For example, "00:00:05" is
            // stored as "00:00:05".
            if (isTime) {
                offsetBuilder.format(1)
                offsetBuilder.offset(offsetStr)
            } else {
                // Otherwise the last character is dropped and format 0 is used. For example, "25%"
                // becomes "25".
                val offset = offsetStr.substring(0, offsetStr.length - 1)
                offsetBuilder.format(0)
                offsetBuilder.offset(offset)
            }

            linearBuilder.skipOffset(offsetBuilder.build())
        }

        // Children are dispatched by name; each helper consumes its element to the end tag, so the
        // loop ends on Linear's own end tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            val name = parser.name

            when (name) {
                VAST_DURATION_TAG -> {
                    parser.require(XmlPullParser.START_TAG, null, VAST_DURATION_TAG)
                    linearBuilder.duration(readText(parser))
                    parser.require(XmlPullParser.END_TAG, null, VAST_DURATION_TAG)
                }
                // Only video/mp4 entries come back from readMediaFiles, so this list can be empty
                // even when MediaFile elements exist.
                VAST_MEDIAFILES_TAG -> linearBuilder.mediaFiles(readMediaFiles(parser))
                VAST_ICONS_TAG -> linearBuilder.icons(readIcons(parser))
                VAST_VIDEOCLICKS_TAG -> readVideoClicks(parser, linearBuilder)
                VAST_TRACKINGEVENTS_TAG -> {
                    // Trackings from every TrackingEvents element are added through
                    // addTrackingList rather than set once.
                    val trackings = readTrackingEvents(parser)
                    linearBuilder.addTrackingList(trackings)
                }
                else -> skip(parser)
            }
        }
        return linearBuilder.build()
    }

    @SuppressLint("DefaultLocale")
    @Throws(IOException::class, XmlPullParserException::class)
    private fun readTrackingEvents(parser: XmlPullParser): List<Tracking> {
        // Only Tracking children become entries; other children are skipped. The list keeps
        // document order, and an empty TrackingEvents returns an empty list.
        parser.require(XmlPullParser.START_TAG, null, VAST_TRACKINGEVENTS_TAG)
        val trackings = ArrayList<Tracking>()
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            val nodeName = parser.name
            // Starts by looking for tracking tag
            if (nodeName == VAST_TRACKING_TAG) {
                // The event and offset attributes are captured before readText, because once the
                // parser leaves the start tag the attributes are no longer available.
                val eventName = parser.getAttributeValue(null, "event")
                val offset = parser.getAttributeValue(null, "offset")

                parser.require(XmlPullParser.START_TAG, null, VAST_TRACKING_TAG)
                val trackingBuilder = Tracking.Builder().apply {
                    event(TrackingEventType.convert(eventName))
                    // An absent or empty offset attribute leaves the offset unset rather than
                    // storing an empty string.
                    if (offset != null && offset.isNotEmpty()) {
                        offset(offset)
                    }
                    // The URL is read last because readText moves the parser to the Tracking end
                    // tag, which the require below checks.
                    url(readText(parser))
                }

                trackings.add(trackingBuilder.build())
                parser.require(XmlPullParser.END_TAG, null, VAST_TRACKING_TAG)
            } else {
                skip(parser)
            }
        }
        return trackings
    }

    /**
     * VAST creative contains information about Icons
     *
     * @param parser VAST Parser
     * @return List of Icon
     * @throws XmlPullParserException
     * @throws IOException
     */
    @Throws(XmlPullParserException::class, IOException::class)
    private fun readIcons(parser: XmlPullParser): List<Icon> {
        // Each Icon child is parsed by readIcon and appended; other children are skipped. An Icons
        // element with no Icon returns an empty list.
        parser.require(XmlPullParser.START_TAG, null, VAST_ICONS_TAG)
        val icons: MutableList<Icon> = ArrayList()
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) continue

            if (parser.name == VAST_ICON_TAG) {
                // Parse each icon registered
                icons.add(readIcon(parser))
            } else {
                skip(parser)
            }
        }
        return icons
    }

    /**
     * Parse an instance of Icon
     */
    @Throws(XmlPullParserException::class, IOException::class)
    private fun readIcon(parser: XmlPullParser): Icon {
        parser.require(XmlPullParser.START_TAG, null, VAST_ICON_TAG)
        // The program attribute becomes the icon type and is read before the loop leaves the start
        // tag.
        val program = parser.getAttributeValue(null, "program")
        val iconBuilder = Icon.builder()
        iconBuilder.iconType(program)
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }

            when (parser.name) {
                // Both helpers take the parser on their start tag and leave it on their end tag.
                VAST_STATIC_RESOURCE_TAG -> readStaticResource(parser, iconBuilder)
                VAST_ICON_CLICKS_TAG -> readIconClicks(parser, iconBuilder)
                else -> skip(parser)
            }
        }
        return iconBuilder.build()
    }

    /**
     * Parses the icon Click through url from  `IconClicks`  xml element
     *
     * @param parser      to read from
     * @param iconBuilder builder used to pass each read param
     * @throws IOException            io operation fails
     * @throws XmlPullParserException parsing operation fails
     */
    @Throws(XmlPullParserException::class, IOException::class)
    private fun readIconClicks(parser: XmlPullParser, iconBuilder: Icon.Builder) {
        // Tracking URLs are gathered across all IconClickTracking children and set once after the
        // loop, as an empty list if there are none.
        val clickTrackings = ArrayList<String>()

        parser.require(XmlPullParser.START_TAG, null, VAST_ICON_CLICKS_TAG)
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                VAST_ICON_CLICK_THROUGH_TAG -> {
                    parser.require(XmlPullParser.START_TAG, null, VAST_ICON_CLICK_THROUGH_TAG)
                    // IconClickThrough sets a single URL on the builder.
                    iconBuilder.clickThroughUrl(readText(parser))
                    parser.require(XmlPullParser.END_TAG, null, VAST_ICON_CLICK_THROUGH_TAG)
                }
                VAST_ICON_CLICK_TRACKING_TAG -> {
                    parser.require(XmlPullParser.START_TAG, null, VAST_ICON_CLICK_TRACKING_TAG)
                    clickTrackings.add(readText(parser))
                    parser.require(XmlPullParser.END_TAG, null, VAST_ICON_CLICK_TRACKING_TAG)
                }
                else -> skip(parser)
            }
        }
        iconBuilder.clickTrackingUrls(clickTrackings)
    }

    @SuppressLint("DefaultLocale")
    @Throws(XmlPullParserException::class, IOException::class)
    private fun readStaticResource(parser: XmlPullParser, iconBuilder: Icon.Builder) {
        val creativeType: String?
        parser.require(XmlPullParser.START_TAG, null, VAST_STATIC_RESOURCE_TAG)

        // The creativeType is lowercased with Locale.ROOT, so "Text/Plain" also matches and the
        // device locale cannot change the comparison. A missing attribute gives null and falls to
        // skip.
        val creativeTypeStr = parser.getAttributeValue(null, "creativeType")
        creativeType = creativeTypeStr?.lowercase(Locale.ROOT)

        // Only text resources are supported
        if ("text/plain" == creativeType) {
            // Both branches end on the StaticResource end tag: readText moves there through
            // nextTag, and skip consumes any other resource type.
            iconBuilder.iconText(readText(parser))
        } else {
            skip(parser)
        }
    }

    @Throws(XmlPullParserException::class, IOException::class)
    private fun readVideoClicks(parser: XmlPullParser, linearBuilder: Linear.Builder) {
        // Every ClickTracking child is collected and set once after the loop; ClickThrough sets
        // the single click-through URL.
        val clickTrackingUrls = ArrayList<String>()
        parser.require(XmlPullParser.START_TAG, null, VAST_VIDEOCLICKS_TAG)
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            val name = parser.name

            if (name == VAST_CLICKTHROUGH_TAG) {
                parser.require(XmlPullParser.START_TAG, null, VAST_CLICKTHROUGH_TAG)
                linearBuilder.clickThroughUrl(readText(parser))
                parser.require(XmlPullParser.END_TAG, null, VAST_CLICKTHROUGH_TAG)
            } else if (name == VAST_CLICKTRACKING_TAG) {
                parser.require(XmlPullParser.START_TAG, null, VAST_CLICKTRACKING_TAG)
                clickTrackingUrls.add(readText(parser))
                parser.require(XmlPullParser.END_TAG, null, VAST_CLICKTRACKING_TAG)
            } else {
                skip(parser)
            }
        }
        // Set even when empty, so a VideoClicks element without ClickTracking yields an empty
        // list.
        linearBuilder.clickTrackingUrls(clickTrackingUrls)
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun readMediaFiles(parser: XmlPullParser): List<VastMediaFile> {
        // Reads every MediaFile child and keeps only MP4 files; other children are skipped.
        parser.require(XmlPullParser.START_TAG, null, VAST_MEDIAFILES_TAG)
        val mediaFileList = ArrayList<VastMediaFile>()
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            val name = parser.name
            if (name == VAST_MEDIAFILE_TAG) {
                parser.require(XmlPullParser.START_TAG, null, VAST_MEDIAFILE_TAG)
                // The attributes are read before readText, which moves the parser off the start
                // tag.
                val type = parser.getAttributeValue(null, "type")
                val bitrate = parser.getAttributeValue(null, "bitrate")
                val width = parser.getAttributeValue(null, "width")
                val height = parser.getAttributeValue(null, "height")
                var text = readText(parser)
                // Entities left after the parser's own decoding are unescaped once more, "&amp;"
                // first. For example, text delivered as "a&amp;lt;b" becomes "a&lt;b" and then
                // "a<b".
                text = text.replace("&amp;".toRegex(), "&")
                text = text.replace("&lt;".toRegex(), "<")
                text = text.replace("&gt;".toRegex(), ">")
                // The type test ignores case, so "VIDEO/MP4" is kept too. Other types are dropped,
                // but their text has already been consumed so the parser stays aligned.
                if ("video/mp4" == type?.lowercase(Locale.ROOT)) {
                    val file = VastMediaFile.Builder().apply {
                        url(text)
                        // Missing numeric attributes default to 0. A non-numeric value throws
                        // NumberFormatException out of parse.
                        bitrate(bitrate?.toInt() ?: 0)
                        width(width?.toInt() ?: 0)
                        height(height?.toInt() ?: 0)
                    }.build()
                    mediaFileList.add(file)
                }
                // readText has left the parser on the MediaFile end tag for both the kept and the
                // dropped branch.
                parser.require(XmlPullParser.END_TAG, null, VAST_MEDIAFILE_TAG)
            } else {
                skip(parser)
            }
        }
        return mediaFileList
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun readText(parser: XmlPullParser): String {
        val text: String = // Try to read text if possible
            if (parser.next() == XmlPullParser.TEXT) {
                parser.text.also { parser.nextTag() }
            } else ""

        // Every character up to and including space is trimmed, control characters as well as
        // blanks. For example, "\n  abc\t" becomes "abc".
        return text.trim { it <= ' ' }
    }

    @Throws(XmlPullParserException::class, IOException::class)
    private fun skip(parser: XmlPullParser) {
        // check throws IllegalStateException unless the parser is on a start tag.
        check(parser.eventType == XmlPullParser.START_TAG)
        // Depth counts nested open elements until the matching end tag. For example, with
        // <a><b/></a> the depth goes 1, then 2 at <b>, then 1 at </b>, then 0 at </a>, so the
        // parser stops on </a>.
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
    }

    companion object {
        /**
         * Fixed identifier string held by the companion object.
         */
        private const val TAG = "VASTXmlParser"

        /*
     * List of tags that are used to parse the VAST
     */
        private const val VAST_INLINE_TAG = "InLine"
        private const val VAST_ADTAGURI_TAG = "VASTAdTagURI"
        /**
         * Public, unlike the other tag names, so it is readable from outside this class.
         */
        const val VAST_START_TAG = "VAST"
        private const val VAST_AD_TAG = "Ad"
        private const val VAST_CREATIVES_TAG = "Creatives"
        private const val VAST_CREATIVE_TAG = "Creative"
        private const val VAST_NON_LINEAR_TAG = "NonLinear"
        private const val VAST_NON_LINEAR_ADS_TAG = "NonLinearAds"
        private const val VAST_ICONS_TAG = "Icons"
        private const val VAST_ICON_TAG = "Icon"
        private const val VAST_LINEAR_TAG = "Linear"
        private const val VAST_MEDIAFILES_TAG = "MediaFiles"
        private const val VAST_MEDIAFILE_TAG = "MediaFile"
        private const val VAST_IMPRESSION_TAG = "Impression"
        private const val VAST_VIDEOCLICKS_TAG = "VideoClicks"
        private const val VAST_CLICKTHROUGH_TAG = "ClickThrough"
        private const val VAST_CLICKTRACKING_TAG = "ClickTracking"
        private const val VAST_WRAPPER_TAG = "Wrapper"
        private const val VAST_TRACKINGEVENTS_TAG = "TrackingEvents"
        private const val VAST_TRACKING_TAG = "Tracking"
        private const val VAST_ERROR_TAG = "Error"
        private const val VAST_COMPANION_ADS_TAG = "CompanionAds"
        private const val VAST_COMPANION_TAG = "Companion"
        private const val VAST_CREATIVE_EXTENSIONS_TAG = "CreativeExtensions"
        private const val VAST_CREATIVE_EXTENSION_TAG = "CreativeExtension"
        private const val VAST_SMR_TEXT_AD_TAG = "TextAd"
        private const val VAST_SMR_REMIND_BANNER_TAG = "RemindBanner"
        private const val VAST_SMR_MID_TEXT_AD_TAG = "MidTextAd"
        private const val VAST_SMR_CREATIVE_EXTENSION_AD_TITLE_TAG = "Title"
        private const val VAST_SMR_CREATIVE_EXTENSION_AD_BANNER_URL_TAG = "BannerUrl"
        private const val VAST_SMR_CREATIVE_EXTENSION_AD_CLICK_TAG = "Click"
        /**
         * Shares the value "Duration" with VAST_DURATION_TAG, so matching by string cannot tell
         * them apart; the reader currently running decides which element is meant.
         */
        private const val VAST_SMR_CREATIVE_EXTENSION_AD_DURATION_TAG = "Duration"
        /**
         * Same string as VAST_CLICKTRACKING_TAG, and the Impression constant below matches
         * VAST_IMPRESSION_TAG. Which meaning applies depends only on the reader in which the tag
         * appears.
         */
        private const val VAST_SMR_CREATIVE_EXTENSION_AD_CLICK_TRACKING_TAG = "ClickTracking"
        private const val VAST_SMR_CREATIVE_EXTENSION_AD_DISPLAY_PER_TAG = "DisplayPer"
        private const val VAST_SMR_CREATIVE_EXTENSION_AD_IMPRESSION_TAG = "Impression"
        private const val VAST_AD_DESC_TAG = "AdDesc"

        // Tags related to Icon
        private const val VAST_STATIC_RESOURCE_TAG = "StaticResource" // Inside Icon tag
        private const val VAST_ICON_CLICKS_TAG = "IconClicks" // Inside Icon tag
        private const val VAST_ICON_CLICK_THROUGH_TAG = "IconClickThrough" // Inside IconClicks tag
        private const val VAST_ICON_CLICK_TRACKING_TAG = "IconClickTracking" // Inside IconClicks tag

        /**
         * Matched inside both Linear and the extension banners, since both readers compare against
         * this value.
         */
        private const val VAST_DURATION_TAG = "Duration" // Inside Linear tag
        private const val VAST_HTML_RESOURCE_TAG = "HTMLResource"
        private const val VAST_IFRAME_RESOURCE_TAG = "IFrameResource"
    }
}
