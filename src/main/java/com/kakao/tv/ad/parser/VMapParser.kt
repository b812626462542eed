/*
 * Parses a full VMAP XML string into a VMapModel with a pull parser, walking the tree by recursive
 * descent: readVmap sorts each AdBreak into pre-, mid- or post-roll, AdBreaks and Extensions nest
 * their own readers, and an AdSource holds an ad tag URI or inline VAST data. Each reader first
 * requires a start tag, then gathers attributes and children into a builder. Inline VAST text goes
 * to a separate VASTXmlParser. Missing string attributes become empty strings and missing boolean
 * ones become false.
 */
package com.kakao.tv.ad.parser

import com.kakao.tv.ad.model.AdBreak
import com.kakao.tv.ad.model.AdSource
import com.kakao.tv.ad.model.AdTagUri
import com.kakao.tv.ad.model.Extension
import com.kakao.tv.ad.model.SdkAdData
import com.kakao.tv.ad.model.VMapModel
import com.kakao.tv.ad.model.VastAdData
import com.kakao.tv.ad.util.foreachUntil
import com.kakao.tv.ad.util.isEnd
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * VMap 파싱 한다.
 *
 * @param data VMap<b>엘리먼트</b>를 포함한 전체 xml을 일컫는다.(즉 서버에서 준 전체 xml 데이터)
 */
class VMapParser(private val data: String) {
    companion object {
        const val VMAP = "VMAP"

        private const val VMAP_START = "vmap:VMAP"

        private const val EXTENSION_SDK_AD_DATA = "SdkAdData"

        private const val VMAP_ADBREAK = "vmap:AdBreak"
        private const val ADBREAK_ATTR_TIMEOFFSET = "timeOffset"
        private const val ADBREAK_ATTR_BREAKTYPE = "breakType"
        private const val ADBREAK_ATTR_BREAKID = "breakId"

        private const val VMAP_ADSOURCE = "vmap:AdSource"
        private const val ADSOURCE_ATTR_ID = "id"
        private const val ADSOURCE_ATTR_ALLOWMULTIPLEADS = "allowMultipleAds"
        private const val ADSOURCE_ATTR_FOLLOWREDIRECTS = "followRedirects"

        private const val VMAP_ADTAGURI = "vmap:AdTagURI"
        private const val ADTAGURI_ATTR_TEMPATETYPE = "templateType"

        private const val VMAP_VASTADDATA = "vmap:VASTAdData"

        private const val VMAP_EXTENSIONS = "vmap:Extensions"
        private const val VMAP_EXTENSION = "vmap:Extension"
        private const val EXTENSION_ATTR_TYPE = "type"
        private const val EXTENSION_ATTR_USE_GDN = "use_gdn"
        private const val EXTENSION_ATTR_TIMEOFFSET = "timeOffset"
        private const val EXTENSION_ATTR_MIN_PLAYTIME = "min_playtime"

        private const val VMAP_OFFSET_START = "start"
        private const val VMAP_OFFSET_END = "end"
    }

    fun parse(): VMapModel {
        val parser = XmlPullParserFactory.newInstance().newPullParser()
        // With namespace processing off, tag names keep their prefix, which is why the constants
        // include vmap: in them.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(StringReader(data))

        // readVmap 진입 이전에 vmap 까지 parsing 토큰을 옮긴다.
        while (parser.next().let { it != XmlPullParser.START_TAG && it != XmlPullParser.END_DOCUMENT }) {
        }

        // After the empty loop the parser sits on the first start tag, or at END_DOCUMENT when
        // there is none, and then readVmap's require throws an XmlPullParserException.
        return readVmap(parser)
    }

    // VMAP Element에 대응하는 parsing 엔진이다.
    // <!ELEMENT vmap:VMAP (vmap:AdBreak+, vmap:Extensions?)
    private fun readVmap(parser: XmlPullParser): VMapModel {
        // Passing the current name to require only checks the event type, so whichever element
        // comes first is read as the VMAP root.
        parser.require(XmlPullParser.START_TAG, null, parser.name)
        val builder = VMapModel.Builder()

        parser.foreachUntil(parser.name) {
            if (it.isEnd()) {
                return@foreachUntil
            }

            when (it.name) {
                VMAP_ADBREAK -> {
                    val adBreak = readAdBreak(it)
                    // A timeOffset of start makes a pre-roll and end a post-roll; any other value,
                    // such as 00:00:15.000 or an empty string from a missing attribute, is added
                    // as a mid-roll.
                    when (adBreak.timeOffset) {
                        VMAP_OFFSET_START -> builder.preRoll(adBreak)
                        VMAP_OFFSET_END -> builder.postRoll(adBreak)
                        else -> builder.addMidRoll(adBreak)
                    }
                }
                // Children other than AdBreak and Extensions fall through the when and are
                // ignored.
                VMAP_EXTENSIONS -> builder.extension(readExtensions(it))
            }
        }

        return builder.build()
    }

    // <!ELEMENT vmap:Extensions (vmap:Extension+)>
    private fun readExtensions(parser: XmlPullParser): List<Extension> {
        parser.require(XmlPullParser.START_TAG, null, parser.name)
        val extensions = mutableListOf<Extension>()
        // Only vmap:Extension children are collected, in document order; an Extensions element
        // without any yields an empty list.
        parser.foreachUntil(parser.name) {
            if (it.isEnd()) {
                return@foreachUntil
            }

            when (it.name) {
                VMAP_EXTENSION -> extensions.add(readExtension(it))
            }
        }

        return extensions
    }

    // <!ATTLIST vmap:Extension type CDATA #REQUIRED>
    // <!ATTLIST vmap:Extension use_gdn CDATA "false">
    private fun readExtension(parser: XmlPullParser): Extension {
        parser.require(XmlPullParser.START_TAG, null, parser.name)
        val type = parser.getAttributeValue(null, EXTENSION_ATTR_TYPE) ?: ""
        // Kotlin's nullable toBoolean gives true only for a case-insensitive true, so a missing or
        // other use_gdn value becomes false.
        val useGdn = parser.getAttributeValue(null, EXTENSION_ATTR_USE_GDN).toBoolean()
        val timeOffset = parser.getAttributeValue(null, EXTENSION_ATTR_TIMEOFFSET) ?: ""
        val minPlaytime = parser.getAttributeValue(null, EXTENSION_ATTR_MIN_PLAYTIME) ?: ""
        val builder = Extension.builder()
                .type(type)
                .useGdn(useGdn)
                .timeOffset(timeOffset)
                .minPlaytime(minPlaytime)

        parser.foreachUntil(parser.name) {
            if (it.isEnd()) {
                return@foreachUntil
            }

            when (it.name) {
                EXTENSION_SDK_AD_DATA -> builder.sdkAdData(readSdkAdData(it))
                // An AdBreak nested in an extension uses the same reader as a top-level one but is
                // not sorted by timeOffset.
                VMAP_ADBREAK -> builder.adBreak(readAdBreak(it))
                else -> {
                    // Every event the loop passes on whose name matches neither case, including
                    // text events whose name is null, reaches this branch and is sent to
                    // builder.text.
                    builder.text(it.text)
                }
            }
        }

        return builder.build()
    }

    // pre/mid/post roll 에 해당하는 AdBreak를 읽는다.
    // <!ELEMENT vmap:AdBreak (vmap:Extensions?, vmap:AdSource?)>
    // <!ATTLIST vmap:AdBreak timeOffset CDATA #REQUIRED breakType CDATA #REQUIRED breakId CDATA    #IMPLIED>
    private fun readAdBreak(parser: XmlPullParser): AdBreak {
        parser.require(XmlPullParser.START_TAG, null, parser.name)
        val builder = AdBreak.Builder()
        // Absent attributes become empty strings rather than null, so AdBreak always receives
        // non-null values.
        val timeOffsetAttr = parser.getAttributeValue(null, ADBREAK_ATTR_TIMEOFFSET) ?: ""
        val breakTypeAttr = parser.getAttributeValue(null, ADBREAK_ATTR_BREAKTYPE) ?: ""
        val breakIdAttr = parser.getAttributeValue(null, ADBREAK_ATTR_BREAKID) ?: ""

        builder.timeOffset(timeOffsetAttr)
                .breakType(breakTypeAttr)
                .breakId(breakIdAttr)

        parser.foreachUntil(parser.name) {
            if (it.isEnd()) {
                return@foreachUntil
            }

            when (it.name) {
            // 1개의 vmap:AdBreak(pre/mid/post roll 광고)에는 단 1개의 vmap:AdSource element만 존재한다.
                VMAP_ADSOURCE -> builder.adSource(readAdSource(it))
                // Extensions here recurse through readExtensions, which may in turn read further
                // nested AdBreaks.
                VMAP_EXTENSIONS -> builder.extensions(readExtensions(it))
            }
        }

        return builder.build()
    }

    // <!ELEMENT vmap:AdSource (vmap:AdTagURI        | vmap:VASTAdData)>
    // <!ATTLIST vmap:AdSource id CDATA #REQUIRED allowMultipleAds (true|false) #IMPLIED        followRedirects (true|false) #IMPLIED>
    private fun readAdSource(parser: XmlPullParser): AdSource {
        parser.require(XmlPullParser.START_TAG, null, parser.name)
        val builder = AdSource.Builder()
        val id = parser.getAttributeValue(null, ADSOURCE_ATTR_ID) ?: ""
        // Absent allowMultipleAds or followRedirects attributes read as false, since toBoolean
        // maps null to false.
        val allowMultipleAds = parser.getAttributeValue(null, ADSOURCE_ATTR_ALLOWMULTIPLEADS).toBoolean()
        val followRedirects = parser.getAttributeValue(null, ADSOURCE_ATTR_FOLLOWREDIRECTS).toBoolean()

        builder.id(id)
                .allowMultipleAds(allowMultipleAds)
                .followRedirects(followRedirects)

        parser.foreachUntil(parser.name) {
            if (it.isEnd()) {
                return@foreachUntil
            }

            when (it.name) {
            // vmap:AdTagURI 이거나 vmap:VASTAdData 둘 중 하나만 존재한다.
                VMAP_ADTAGURI -> builder.adTagUri(readAdTagUri(it))
                // An unknown child of AdSource is skipped, leaving the builder without an ad tag
                // URI or VAST data from it.
                VMAP_VASTADDATA -> builder.vastAdData(readVastAdData(it))
            }
        }

        return builder.build()
    }

    // <!ELEMENT vmap:AdTagURI (#PCDATA)>
    // <!ATTLIST vmap:AdTagURI templateType CDATA #IMPLIED>
    private fun readAdTagUri(parser: XmlPullParser): AdTagUri {
        parser.require(XmlPullParser.START_TAG, null, parser.name)
        // nextText returns the element's text and leaves the parser on its end tag; it throws if
        // the element contains a child tag.
        val value = parser.nextText()

        return AdTagUri.Builder().adTagUri(value).build()
    }

    // vmap:Extension 내부의 SdkAdData 엘리먼트의 CDATA 텍스트를 읽는다.
    private fun readSdkAdData(parser: XmlPullParser): SdkAdData {
        parser.require(XmlPullParser.START_TAG, null, parser.name)
        // next reports a CDATA section, merged with surrounding whitespace, as TEXT, so that
        // branch takes it and nextTag then moves to the closing tag; an empty element gives
        // END_TAG and an empty string.
        val baseUrl = when (parser.next()) {
            XmlPullParser.TEXT -> {
                val str = parser.text
                parser.nextTag()
                str
            }
            else -> ""
        }

        // trim strips that surrounding whitespace, so text like "  abc  " becomes abc.
        return SdkAdData.builder().uri(baseUrl.trim()).build()
    }

    // vmap:AdSource 하위 엘리먼트 vmap:VASTAdData를 읽는다.
    // <!ELEMENT vmap:VASTAdData (VAST)>
    // VASTAdData 하위에는 VAST 가 존재하므로, VAST 전체를 읽어서 따로 파서를 호출하기 위해 xml 메시지 자체를 일단 읽는다.
    private fun readVastAdData(parser: XmlPullParser): VastAdData {
        parser.require(XmlPullParser.START_TAG, null, parser.name)
        // nextText succeeds only when the element holds character data alone, so the VAST markup
        // must arrive as CDATA or escaped text; a nested VAST element makes it throw.
        val vastXml = parser.nextText()
        val vastData = VASTXmlParser(vastXml)
        val vastModel = vastData.parse()

        return VastAdData.builder().vastModel(vastModel).build()
    }
}
