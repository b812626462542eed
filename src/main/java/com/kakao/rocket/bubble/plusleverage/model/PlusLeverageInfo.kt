/*
 * A serializable plus-leverage message model that maps short JSON keys onto fields and exposes
 * predicates used to classify the bubble as ad, brand talk, carousel, wide or welcome message. The
 * isVerified flag overrides most of these predicates and forces them to false. The install URL is
 * taken from the nested link when that link supplies one. copyInfoForCarousel builds a reduced
 * copy for carousel items.
 */
package com.kakao.rocket.bubble.plusleverage.model

import com.kakao.rocket.bubble.plusleverage.PlusLeverageType
import com.kakao.rocket.bubble.plusleverage.model.component.PlusLink
import com.kakao.rocket.bubble.plusleverage.model.component.PlusServiceSetting
import com.kakao.rocket.bubble.plusleverage.model.content.PlusListContent
import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement

@Serializable
class PlusLeverageInfo(
        @SerialName("TP")  var subType: String?        = null,
        @SerialName("ME")  var message: String?        = null,
        @SerialName("DID") var docId: String?          = null,
        @SerialName("SDID") var subDocId: String?      = null,
        @SerialName("SID") var serviceId: String?      = null,
        @SerialName("SNM") var serviceName: String?    = null,
        @SerialName("SIC") var serviceIcon: String?    = null,
        @SerialName("SL")  var serviceLink: PlusLink?  = null,
        @SerialName("LI")  var LI: String?             = null,
        @SerialName("VA")  var clientVersion: String?   = null,
        @SerialName("VI")  var VI: String?             = null,
        @SerialName("VW")  var VW: String?             = null,
        @SerialName("VM")  var VM: String?             = null,
        @SerialName("FW")  var forwardable: Boolean     = true,
        @SerialName("KV")  var isVerified: Boolean      = false,
        @SerialName("BC")  var isBigChatBubble: Boolean = false,
        @SerialName("WT")  var wideType: String         = "",
        @SerialName("AD")  var ad: Boolean              = false,
        @SerialName("BT")  var bt: Boolean              = false,
        @SerialName("RF")  var referrer: String?       = null,
        @SerialName("L")   var link: PlusLink?         = null,
        @SerialName("SST")  var serviceSetting: PlusServiceSetting? = null,
        @SerialName("LOCK") var isLock: Boolean     = false,
        @SerialName("INFO") var info: String?       = null,
        @SerialName("A") var a: JsonElement? = null,
        @SerialName("V") var v: JsonElement? = null,
        @Transient val installUrlParam: String? = null
) {
    // The link's install url, when present, takes precedence over the stored one
    @SerialName("LA") var installUrl: String? = installUrlParam
        get() {
            // When link is null or its la is blank, the backing field seeded from the transient
            // installUrlParam is returned, so la = "" falls back to the stored url.
            return link?.run {
                if (Strings.isNotBlankOrNull(la)) la else field
            } ?: field
        }

    // It is declared in the body rather than the constructor, and it stays empty unless assigned;
    // isCarouselSubItem treats any non-blank value as marking a carousel item.
    var carouselType: String = ""

    // Only the listed fields carry over, and every other field takes its default, such as
    // isVerified false, bt false and wideType "". installUrl is read through its getter, so the
    // copy stores the already resolved url, and the same link object is shared with the copy.
    fun copyInfoForCarousel(subType: String): PlusLeverageInfo {

        val message = this.message
        val serviceId = this.serviceId
        val docId = this.docId
        val subDocId = this.subDocId
        val installUrl = this.installUrl
        val clientVersion = this.clientVersion
        val forwardable = this.forwardable
        val ad = this.ad
        val referrer = this.referrer
        val link = this.link

        val info = PlusLeverageInfo(
            subType = subType,
            message = message,
            serviceId = serviceId,
            docId = docId,
            subDocId = subDocId,
            installUrlParam = installUrl,
            clientVersion = clientVersion,
            forwardable = forwardable,
            ad = ad,
            referrer = referrer,
            link = link
        )
        // carouselType is not a constructor parameter, so it has to be assigned after
        // construction.
        info.carouselType = this.carouselType

        return info
    }


    fun hasDefaultInfo() : Boolean {
        // A null link yields false, so this is true only for a non-blank message or a link whose
        // isValid() holds.
        return Strings.isNotBlankOrNull(message) || link?.run {
            isValid()
        } ?: false
    }

    fun isAd(): Boolean {
        // Brand talk outranks the ad flag, so ad = true with bt = true gives false.
        if (isVerified || bt)
            return false

        return ad
    }

    fun isBrandtalk(): Boolean {
        if (isVerified)
            return false

        return bt
    }

    fun isCarousel(): Boolean {
        return Strings.equalsIgnoreCase(this.subType, "carousel")
    }

    fun isCarouselSubItem(): Boolean {
        return Strings.isNotBlankOrNull(carouselType)
    }

    fun isDefaultType(): Boolean {
        // Classification is delegated to PlusLeverageType.getType, and the UPDATE, OMIT and
        // ILLEGAL results all count as default.
        return when(PlusLeverageType.getType(this)) {
            PlusLeverageType.UPDATE -> true
            PlusLeverageType.OMIT -> true
            PlusLeverageType.ILLEGAL -> true
            else -> false
        }
    }

    fun isForwardable() : Boolean {
        if (isVerified)
            return false

        return this.forwardable
    }

    fun isKakaoMoment(): Boolean {
        // A null or blank serviceId gives false; otherwise this is a plain substring check.
        return serviceId?.run {
            if (Strings.isNotBlankOrNull(this))
                contains("plusfriend_ad")
            else
                false
        } ?: false
    }

    fun isValid(): Boolean {
        // All four fields must be non-blank, and a single null or whitespace-only value makes the
        // info invalid.
        return !Strings.isBlankOrNull(subType)
                && !Strings.isBlankOrNull(message)
                && !Strings.isBlankOrNull(serviceId)
                && !Strings.isBlankOrNull(docId)
    }
    
    fun isWelcomeMessage() : Boolean {
        // A null serviceId gives false.
        return serviceId?.contains("_welcome_message") ?: false
    }

    fun isWideBubble() : Boolean {
        if (isVerified)
            return false

        return PlusListContent.WIDE_TYPE.contains(this.wideType)
    }

    fun isWideType(): Boolean {
        if (isVerified)
            return false

        // This reads isBigChatBubble, not wideType, which only isWideBubble consults.
        return this.isBigChatBubble
    }
}
