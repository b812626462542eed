/*
 * Models leverage-message metadata that kotlinx.serialization maps from short JSON keys, with
 * getters that derive display flags from the stored fields. Verification overrides several flags
 * to false. The install URL prefers the link's LA value. Subtype checks compare case-insensitively
 * against MessagePreviewType values. copyInfoForCarousel builds a reduced copy that carries the
 * carousel type into a sub-item.
 */
package com.kakao.rocket.bubble.leverage.model

import com.kakao.rocket.bubble.leverage.LeverageType
import com.kakao.rocket.bubble.leverage.MessagePreviewType
import com.kakao.rocket.bubble.leverage.model.component.Link
import com.kakao.rocket.bubble.leverage.model.component.ServiceSetting
import com.kakao.rocket.bubble.leverage.model.content.ListContent
import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
class LeverageInfo(
    @SerialName("TP")
    var subType: String? = null,
    @SerialName("ME")
    var message: String? = null,
    @SerialName("DID")
    var docId: String? = null,
    @SerialName("SDID")
    var subDocId: String? = null,
    @SerialName("SID")
    var serviceId: String? = null,
    @SerialName("SNM")
    var serviceName: String? = null,
    @SerialName("SIC")
    var serviceIcon: String? = null,
    @SerialName("SL")
    var serviceLink: Link? = null,
    @SerialName("LI")
    var LI: String? = null,
    @SerialName("VA")
    var clientVersion: String? = null,
    @SerialName("VI")
    var VI: String? = null,
    @SerialName("VW")
    var VW: String? = null,
    @SerialName("VM")
    var VM: String? = null,
    @SerialName("FW")
    var forwardable: Boolean = true,
    @SerialName("KV")
    var isVerified: Boolean = false,
    @SerialName("BC")
    var isBigChatBubble: Boolean = false,
    @SerialName("WT")
    var wideType: String = "",
    @SerialName("AD")
    var ad: Boolean = false,
    @SerialName("BT")
    var bt: Boolean = false,
    @SerialName("RF")
    var referrer: String? = null,
    @SerialName("L")
    var link: Link? = null,
    @SerialName("SST")
    var serviceSetting: ServiceSetting? = null,
    @SerialName("LOCK")
    var isLock: Boolean = false,
    @SerialName("INFO")
    var info: String? = null,
    @SerialName("A")
    var a: JsonElement? = null,
    @SerialName("V")
    var v: JsonElement? = null,
    @SerialName("LA")
    val installUrlParam: String? = null,
) {
    // The link's LA value wins over the stored install URL when it is not blank.
    var installUrl: String? = installUrlParam
        get() = link?.la.takeIf { Strings.isNotBlankOrNull(it) } ?: field

    // A blank value marks a non-carousel item; isCarouselSubItem tests for non-blank, and
    // copyInfoForCarousel passes it on to the copy.
    var carouselType: String = ""

    @SerialName("MTP")
    var messageSubType: String? = null

    // A null link counts as invalid because the result is compared with true, so only a non-blank
    // message or a link that reports valid qualifies.
    fun hasDefaultInfo() = Strings.isNotBlankOrNull(message) || link?.isValid() == true

    fun isDefaultType(): Boolean {
        return LeverageType.getType(this) in listOf(LeverageType.UPDATE, LeverageType.OMIT, LeverageType.ILLEGAL)
    }

    val isValidDirectAddButton: Boolean
    get() {
        // Null serviceId falls through to false; otherwise the match is exact and case-sensitive,
        // so "plusfriend_alimtalk_v2" gives false.
        serviceId?.let {
            return it in setOf(
                "plusfriend_alimtalk",
                "inhouse_alimtalk",
                "plusfriend_brandtalk",
                "plusfriend_addchmsgapp",
                "plusfriend_addchmsgweb",
            )
        }
       return false
    }

    fun isKakaoMoment() : Boolean {
        // The local copy lets the mutable property smart-cast to non-null; the match is by
        // substring, so "x_plusfriend_ad_y" qualifies.
        val serviceId = serviceId
        return serviceId != null && Strings.isNotBlankOrNull(serviceId) && serviceId.contains("plusfriend_ad")
    }

    // Substring match, with a null serviceId giving false.
    val isWelcomeMessage: Boolean
        get() = serviceId?.contains("_welcome_message") ?: false

    val isWrite: Boolean
        get() = Strings.equalsIgnoreCase(messageSubType, MessagePreviewType.WRITE.type)
    val isMessage: Boolean
        get() = Strings.equalsIgnoreCase(messageSubType, MessagePreviewType.MESSAGE.type)

    val isTemplate: Boolean
        get() = Strings.equalsIgnoreCase(messageSubType, MessagePreviewType.TEMPLATE.type)
    // isVerified forces this and the four flags below to false; for example, ad = true with
    // isVerified = true gives isAd false.
    val isAd: Boolean
        get() = if (isVerified) false else ad
    val isBrandtalk: Boolean
        get() = if (isVerified) false else bt
    val isForwardable: Boolean
        get() = if (isVerified) false else forwardable
    // The default empty wideType counts as wide only if ListContent.WIDE_TYPE contains it.
    val isWideBubble: Boolean
        get() = if (isVerified) false else ListContent.WIDE_TYPE.contains(wideType)
    val isWideType: Boolean
        get() = if (isVerified) false else isBigChatBubble

    fun isCarouselSubItem(): Boolean {
        return Strings.isNotBlankOrNull(carouselType)
    }

    fun isCarousel(): Boolean {
        return Strings.equalsIgnoreCase(subType, "carousel")
    }

    // Only the listed fields are copied; service name, icon, service link, verification, bubble
    // flags and messageSubType revert to defaults. installUrl is read through its getter, so a
    // non-blank link LA becomes the copy's stored URL.
    fun copyInfoForCarousel(subType : String): LeverageInfo {
        val info = LeverageInfo(
            subType = subType,
            message = message,
            serviceId = serviceId,
            docId = docId,
            subDocId = subDocId,
            clientVersion = clientVersion,
            forwardable = forwardable,
            ad = ad,
            referrer = referrer,
            link = link,
            installUrlParam = installUrl,
        )
        info.carouselType = carouselType
        return info
    }

    // All four fields must be non-blank; a null or whitespace-only value in any one makes it
    // false.
    fun isValid(): Boolean {
        return !Strings.isBlankOrNull(subType) && !Strings.isBlankOrNull(message) && !Strings.isBlankOrNull(serviceId) && !Strings.isBlankOrNull(docId)
    }
}
