/*
 * Builds plus leverage attachments and checks them. Incoming strings go through
 * PlusLeverageAttachmentSerializer, then convert, then validate, and failures are turned into an
 * attachment whose subType is ILLEGAL or OMIT instead of being thrown. All decoding shares one
 * Json instance that registers the PlusContent subclasses for polymorphic use. Two list filters
 * differ in how strictly they treat invalid items. The object at the end forwards to the top-level
 * functions as static members.
 */
package com.kakao.rocket.bubble.plusleverage.utils

import com.kakao.rocket.bubble.IllegalAttachmentException
import com.kakao.rocket.bubble.OmittedAttachmentException
import com.kakao.rocket.bubble.UnsupportedVersionException
import com.kakao.rocket.bubble.plusleverage.PlusLeverageType
import com.kakao.rocket.bubble.plusleverage.model.PlusContent
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageAttachment
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageInfo
import com.kakao.rocket.bubble.plusleverage.model.component.PlusItemValidatable
import com.kakao.rocket.bubble.plusleverage.model.content.PlusFeedContent
import com.kakao.rocket.bubble.plusleverage.model.content.PlusListContent
import com.kakao.rocket.bubble.plusleverage.model.content.PlusNotiContent
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.util.isNotBlankOrNull

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * Empty identifiers and fixed version strings; this is the fallback info whenever parsing cannot
 * produce a usable attachment.
 */
fun newDefaultLeverageInfo(): PlusLeverageInfo {
    return PlusLeverageInfo(
        message = "",
        docId = "",
        serviceId = "",
        clientVersion = "6.0.0",
        VI = "5.9.8",
        VW = "2.5.1",
        VM = "2.2.0"
    )
}

fun newCarouselLeverageAttachment(
    type: String,
    leverageInfo: PlusLeverageInfo,
    content: PlusContent
): PlusLeverageAttachment {
    // Only info and content are passed, so every other constructor parameter keeps its default.
    return PlusLeverageAttachment(
        leverageInfo = leverageInfo.copyInfoForCarousel(type),
        content = content
    )
}

fun newDefaultLeverageAttachment(): PlusLeverageAttachment {
    val info = newDefaultLeverageInfo()

    return PlusLeverageAttachment(leverageInfo = info)
}

/**
 * A null or empty string becomes "", which fails to decode and falls into the generic handler,
 * yielding a default attachment marked ILLEGAL with no error log.
 */
fun newPlusLeverageAttachment(attachment: String?): PlusLeverageAttachment {
    // Starting from a default means every catch branch has an attachment whose subType it can set.
    var plusLeverageAttachment = newDefaultLeverageAttachment()

    try {
        plusLeverageAttachment = newPlusLeverageKotlinSerialization().decodeFromString(PlusLeverageAttachmentSerializer, attachment.orEmpty())
        // Once decoding has succeeded, an exception from convert or validate leaves the decoded
        // object assigned, so the handlers below mark that object rather than a default.
        plusLeverageAttachment.convert()
        plusLeverageAttachment.validate()
    } catch (e: UnsupportedVersionException) {
        plusLeverageAttachment.leverageInfo?.subType = PlusLeverageType.ILLEGAL.type
    } catch (e: OmittedAttachmentException) {
        e.printStackTrace()
        plusLeverageAttachment.leverageInfo?.subType = PlusLeverageType.OMIT.type
        if (attachment.isNotBlankOrNull()) sendErrorLog(attachment!!, PlusLeverageType.OMIT)
    } catch (e: Exception) {
        e.printStackTrace()

        // An IllegalAttachmentException keeps whatever was decoded, while any other failure
        // replaces it with a fresh default before it is marked ILLEGAL.
        if (e !is IllegalAttachmentException) {
            plusLeverageAttachment = newDefaultLeverageAttachment()
        }

        plusLeverageAttachment.leverageInfo?.subType = PlusLeverageType.ILLEGAL.type
        if (attachment.isNotBlankOrNull()) sendErrorLog(attachment!!, PlusLeverageType.ILLEGAL)
    }

    return plusLeverageAttachment
}

// Only reads the leverage info part of the attachment; the result is not used.
fun sendErrorLog(attachment: String, type: PlusLeverageType) {
    try {
        // This parses with Json.Default rather than the shared configured instance, and any parse
        // failure is swallowed by the catch below.
        val rawJsonElement = Json.Default.parseToJsonElement(attachment)
        val rawJson = when (val p = rawJsonElement.jsonObject["P"]) {
            null -> null
            else -> p.toString()
        }

    } catch (e: Exception) {
        e.message
    }
}

/**
 * Built once when the file is initialised, and returned by every call to
 * newPlusLeverageKotlinSerialization.
 */
private val json: Json = RocketJson.get(
    SerializersModule {
        this.polymorphic(PlusContent::class) {
            this.subclass(PlusFeedContent::class, PlusFeedContent.serializer())
            this.subclass(PlusListContent::class, PlusListContent.serializer())
            this.subclass(PlusNotiContent::class, PlusNotiContent.serializer())
        }
    }
)

fun newPlusLeverageKotlinSerialization(): Json {
    return json
}

/**
 * Returns true for every input.
 */
fun isSupportedVersion(leverageInfo: PlusLeverageInfo): Boolean {
    return true
}

/**
 * All or nothing: the list comes back unchanged only if every item is valid. For example, [valid,
 * invalid] gives null, while an empty list is returned as it is.
 */
fun <T : PlusItemValidatable> strictValidateList(itemList: List<T>?): List<T>? {
    if (itemList == null) {
        return null
    }

    var isValid = true
    for (item in itemList) {
        if (!item.isValid) {
            isValid = false
            break
        }
    }

    return if (isValid) itemList else null
}

fun <T : PlusItemValidatable> validateList(itemList: List<T>?): List<T>? {
    // Unlike strictValidateList, this keeps only the valid items, and null items are dropped
    // through the ?: false. For example, [valid, invalid, valid] gives two items, and a null list
    // stays null.
    return itemList?.filter { item ->
        item?.isValid ?: false
    }
}

/** Callers name these helpers as members of PlusLeverageUtils (PlusLeverageUtils.validateList(list)). */
object PlusLeverageUtils {
    @JvmStatic fun newDefaultLeverageInfo(): PlusLeverageInfo = com.kakao.rocket.bubble.plusleverage.utils.newDefaultLeverageInfo()
    @JvmStatic fun newPlusLeverageAttachment(attachment: String?): PlusLeverageAttachment =
        com.kakao.rocket.bubble.plusleverage.utils.newPlusLeverageAttachment(attachment)
    @JvmStatic fun newPlusLeverageKotlinSerialization(): Json = com.kakao.rocket.bubble.plusleverage.utils.newPlusLeverageKotlinSerialization()
    @JvmStatic fun isSupportedVersion(leverageInfo: PlusLeverageInfo): Boolean =
        com.kakao.rocket.bubble.plusleverage.utils.isSupportedVersion(leverageInfo)
    @JvmStatic fun <T : PlusItemValidatable> strictValidateList(itemList: List<T>?): List<T>? =
        com.kakao.rocket.bubble.plusleverage.utils.strictValidateList(itemList)
    @JvmStatic fun <T : PlusItemValidatable> validateList(itemList: List<T>?): List<T>? =
        com.kakao.rocket.bubble.plusleverage.utils.validateList(itemList)
    @JvmStatic fun newCarouselLeverageAttachment(type: String, leverageInfo: PlusLeverageInfo, content: PlusContent): PlusLeverageAttachment =
        com.kakao.rocket.bubble.plusleverage.utils.newCarouselLeverageAttachment(type, leverageInfo, content)
}
