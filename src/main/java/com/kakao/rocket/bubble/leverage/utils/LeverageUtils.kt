/*
 * Builds LeverageAttachment values from message templates and write-screen data, and parses
 * attachment strings into them. Both converters start from a fresh default LeverageInfo, set the
 * feed fields and wrap a FeedContent. Parsing runs in this order: decode through
 * LeverageAttachmentSerializer, then convert, then validate. Any failure is turned into an
 * attachment whose subType is ILLEGAL or OMIT, so the parser does not throw. The LeverageUtils
 * object forwards to the top-level functions so Java code can call them as static members.
 */
package com.kakao.rocket.bubble.leverage.utils

import com.google.common.collect.Collections2
import com.google.common.collect.Lists
import com.kakao.rocket.bubble.IllegalAttachmentException
import com.kakao.rocket.bubble.OmittedAttachmentException
import com.kakao.rocket.bubble.UnsupportedVersionException
import com.kakao.rocket.bubble.leverage.LeverageType
import com.kakao.rocket.bubble.leverage.MessagePreviewType
import com.kakao.rocket.bubble.leverage.model.Content
import com.kakao.rocket.bubble.leverage.model.LeverageAttachment
import com.kakao.rocket.bubble.leverage.model.LeverageInfo
import com.kakao.rocket.bubble.leverage.model.component.Button
import com.kakao.rocket.bubble.leverage.model.component.ButtonListItem
import com.kakao.rocket.bubble.leverage.model.component.ItemValidatable
import com.kakao.rocket.bubble.leverage.model.component.TextItem
import com.kakao.rocket.bubble.leverage.model.component.Thumbnail
import com.kakao.rocket.bubble.leverage.model.component.ThumbnailListItem
import com.kakao.rocket.bubble.leverage.model.component.TitleDesc
import com.kakao.rocket.bubble.leverage.model.content.FeedContent
import com.kakao.rocket.bubble.leverage.model.content.ListContent
import com.kakao.rocket.bubble.leverage.model.content.NotiContent
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.message.sender.model.WriteData
import com.kakao.rocket.model.MessageTemplate
import com.kakao.rocket.util.Strings
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * One Json instance is built when the file loads and is shared by every caller. Only FeedContent,
 * ListContent and NotiContent are registered as Content subclasses for polymorphic encoding and
 * decoding.
 */
private val json: Json = RocketJson.get(SerializersModule {

    polymorphic(com.kakao.rocket.bubble.leverage.model.Content::class) {
        subclass(com.kakao.rocket.bubble.leverage.model.content.FeedContent::class, FeedContent.serializer())
        subclass(com.kakao.rocket.bubble.leverage.model.content.ListContent::class, ListContent.serializer())
        subclass(com.kakao.rocket.bubble.leverage.model.content.NotiContent::class, NotiContent.serializer())
    }

})

/**
 * Always produces exactly one thumbnail item, even without an image file; in that case it is 0×0
 * with a null URL. Up to two buttons are added, and a blank or null button text is skipped.
 */
fun convertMessageTemplateToLeverageAttachment(messageTemplate: MessageTemplate): LeverageAttachment {
    val leverageInfo = newDefaultLeverageInfo()

    val feedContent = FeedContent()
    leverageInfo.subType = LeverageType.FEED.type
    leverageInfo.messageSubType = MessagePreviewType.TEMPLATE.type
    leverageInfo.serviceId = "plusfriend_message"
    leverageInfo.message = ""
    leverageInfo.docId = ""
    leverageInfo.ad = false

    val thumbnailListItems = ArrayList<ThumbnailListItem>()
    val thumbnailListItem = ThumbnailListItem()

    val messageTemplateImageFile = messageTemplate.imageFile
    val imageFileUrl = if (messageTemplateImageFile != null) messageTemplateImageFile.fileUrl else null
    val messageTemplateImageFileWidth = messageTemplateImageFile?.width ?: 0
    val messageTemplateImageFileHeight = messageTemplateImageFile?.height ?: 0
    // The fourth argument takes the duration in the write-data path and is 0 here.
    val thumbnail = Thumbnail(messageTemplateImageFileWidth, messageTemplateImageFileHeight,
            false, 0, 0, null, imageFileUrl)
    // Cropping is set to 1 only for portrait images. For example, 300×400 gives 1, while 400×400
    // and the 0×0 fallback give 0.
    thumbnail.imageCrop = if (thumbnail.height > thumbnail.width) 1 else 0
    thumbnailListItem.thumbnail = thumbnail
    thumbnailListItems.add(thumbnailListItem)

    val buttonList = ArrayList<ButtonListItem>()
    if (Strings.isNotBlankOrNull(messageTemplate.button1Text)) {
        val buttonListItem = ButtonListItem()

        val button = Button(null, null, null, null, messageTemplate.button1Text, null)
        buttonListItem.button = button
        buttonList.add(buttonListItem)
    }

    if (Strings.isNotBlankOrNull(messageTemplate.button2Text)) {
        val buttonListItem = ButtonListItem()

        val button = Button(null, null, null, null, messageTemplate.button2Text, null)
        buttonListItem.button = button
        buttonList.add(buttonListItem)
    }

    val titleDesc = TitleDesc(null, messageTemplate.description)
    feedContent.textItem = TextItem(titleDesc, null, true)
    feedContent.buttonList = buttonList
    // thumbnailCnt is kept equal to the list size: always 1 here, and 0 or 1 in the write-data
    // path.
    feedContent.thumbnailCnt = thumbnailListItems.size
    feedContent.thumbnailList = thumbnailListItems

    return LeverageAttachment(leverageInfo, feedContent)
}

/**
 * A thumbnail is added only when decoration view data exists. Every button gets the same
 * invalidButton flag, and the error message is attached to the text item.
 */
fun convertWriteDataToLeverageAttachment(writeData: WriteData, writeErrorMessage: String?, invalidButton: Boolean): LeverageAttachment {
    val leverageInfo = newDefaultLeverageInfo()

    val feedContent = FeedContent()
    leverageInfo.subType = LeverageType.PREVIEW.type
    leverageInfo.messageSubType = MessagePreviewType.WRITE.type
    leverageInfo.serviceId = "plusfriend_message"
    leverageInfo.message = ""
    leverageInfo.docId = ""
    leverageInfo.ad = writeData.isAdFlag
    // Unlike the template path, the ad and forwardable flags come from the write data.
    leverageInfo.forwardable = writeData.isShareFlag

    val thumbnailListItems = ArrayList<ThumbnailListItem>()
    val writeDecorationViewData = writeData.writeDecorationViewData
    if (writeDecorationViewData != null) {
        val thumbnailListItem = ThumbnailListItem()

        val imageUrl = writeDecorationViewData.imageUrl
        val width = writeDecorationViewData.width
        val height = writeDecorationViewData.height
        val duration = writeDecorationViewData.duration
        val thumbnail = Thumbnail(width, height, false, duration, 0, null, imageUrl)
        thumbnail.imageCrop = if (thumbnail.height > thumbnail.width) 1 else 0
        thumbnailListItem.thumbnail = thumbnail
        thumbnailListItems.add(thumbnailListItem)
    }

    val buttonList = ArrayList<ButtonListItem>()
    val datas = writeData.writeButtonDetailViewDatas
    for (d in datas) {
        val buttonListItem = ButtonListItem()

        val button = Button(null, null, null, null, d.buttonTitle, null)
        button.errorOnMessagePreview = invalidButton

        buttonListItem.button = button
        buttonList.add(buttonListItem)
    }

    val titleDesc = TitleDesc(null, writeData.textMessage)
    val textItem = TextItem(titleDesc, null, true)
    textItem.errorMsg = writeErrorMessage
    feedContent.textItem = textItem
    feedContent.buttonList = buttonList
    feedContent.thumbnailCnt = thumbnailListItems.size
    feedContent.thumbnailList = thumbnailListItems

    return LeverageAttachment(leverageInfo, feedContent)
}

fun isSupportedVersion(leverageInfo: LeverageInfo): Boolean {
    return true
}

fun newCarouselLeverageAttachment(type: String, leverageInfo: LeverageInfo, content: Content): LeverageAttachment {
    // The attachment takes the info returned by copyInfoForCarousel(type), not the leverageInfo
    // argument itself.
    val copy = leverageInfo.copyInfoForCarousel(type)

    return LeverageAttachment(copy, content)
}

fun newDefaultLeverageAttachment(): LeverageAttachment {
    val emptyInfo = newDefaultLeverageInfo()

    return LeverageAttachment(emptyInfo)
}

/**
 * A new LeverageInfo is created on every call, so the converters can change its fields without
 * affecting other attachments.
 */
fun newDefaultLeverageInfo(): LeverageInfo {
    return LeverageInfo(null, "", "", null, "", null, null, null, null, "6.0.0", "5.9.8", "2.5.1", "2.2.0")
}

/**
 * A null attachment is parsed as "", which fails to decode and reaches the generic catch. The
 * result is a default attachment marked ILLEGAL, with no error log because the input is blank.
 */
fun newLeverageAttachment(attachment: String?, bypassValidCheck: Boolean = false): LeverageAttachment {
    var leverageAttachment = newDefaultLeverageAttachment()
    try {
        // If decoding throws, leverageAttachment still holds the default set above, so each catch
        // has an info object to mark.
        leverageAttachment = newLeverageKotlinSerialization().decodeFromString(LeverageAttachmentSerializer, attachment ?: "")
        // convert always runs before validate; bypassValidCheck skips only the validation step.
        leverageAttachment.convert()
        if (!bypassValidCheck) {
            leverageAttachment.validate()
        }
    } catch (e: UnsupportedVersionException) {
        leverageAttachment.leverageInfo?.subType = LeverageType.ILLEGAL.type
    } catch (e: OmittedAttachmentException) {
        e.printStackTrace()
        leverageAttachment.leverageInfo?.subType = LeverageType.OMIT.type
        if (Strings.isNotBlankOrNull(attachment)) {
            sendErrorLog(attachment!!, LeverageType.OMIT)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // IllegalAttachmentException keeps the already decoded attachment, while any other
        // exception replaces it with a fresh default before it is marked ILLEGAL.
        if (e !is IllegalAttachmentException) {
            leverageAttachment = newDefaultLeverageAttachment()
        }
        leverageAttachment.leverageInfo?.subType = LeverageType.ILLEGAL.type
        if (Strings.isNotBlankOrNull(attachment)) {
            sendErrorLog(attachment!!, LeverageType.ILLEGAL)
        }
    }

    return leverageAttachment
}

/**
 * Returns the same shared instance on every call rather than building a new Json.
 */
fun newLeverageKotlinSerialization(): Json {
    return json
}

fun sendErrorLog(attachment: String, type: LeverageType) {
    try {
        // Parses with Json.Default instead of the shared instance, and catches all exceptions so
        // logging never fails the caller in newLeverageAttachment.
        val jsonP = Json.Default.parseToJsonElement(attachment).jsonObject["P"]
        jsonP?.toString()
    } catch (e: Exception) {
        e.message
    }
}

/**
 * A null list gives null, and an empty list gives a new empty list. Otherwise nulls and items
 * whose isValid() is false are dropped: [valid a, null, invalid b] gives [a]. Guava's lazy
 * filtered view is copied into a new ArrayList, so later changes to itemList do not show in the
 * result.
 */
fun <T : ItemValidatable> validateList(itemList: List<T>?): List<T>? {
    if (itemList == null) return null

    return Lists.newArrayList(Collections2.filter(itemList) { o -> o != null && o.isValid() })
}

/** Callers name these helpers as members of LeverageUtils (LeverageUtils.validateList(list)). */
object LeverageUtils {
    @JvmStatic fun convertMessageTemplateToLeverageAttachment(messageTemplate: MessageTemplate): LeverageAttachment =
        com.kakao.rocket.bubble.leverage.utils.convertMessageTemplateToLeverageAttachment(messageTemplate)
    @JvmStatic fun convertWriteDataToLeverageAttachment(writeData: WriteData, writeErrorMessage: String?, invalidButton: Boolean): LeverageAttachment =
        com.kakao.rocket.bubble.leverage.utils.convertWriteDataToLeverageAttachment(writeData, writeErrorMessage, invalidButton)
    @JvmStatic fun isSupportedVersion(leverageInfo: LeverageInfo): Boolean =
        com.kakao.rocket.bubble.leverage.utils.isSupportedVersion(leverageInfo)
    @JvmStatic fun newCarouselLeverageAttachment(type: String, leverageInfo: LeverageInfo, content: Content): LeverageAttachment =
        com.kakao.rocket.bubble.leverage.utils.newCarouselLeverageAttachment(type, leverageInfo, content)
    @JvmStatic fun newDefaultLeverageInfo(): LeverageInfo = com.kakao.rocket.bubble.leverage.utils.newDefaultLeverageInfo()
    @JvmStatic @JvmOverloads fun newLeverageAttachment(attachment: String?, bypassValidCheck: Boolean = false): LeverageAttachment =
        com.kakao.rocket.bubble.leverage.utils.newLeverageAttachment(attachment, bypassValidCheck)
    @JvmStatic fun newLeverageKotlinSerialization(): Json = com.kakao.rocket.bubble.leverage.utils.newLeverageKotlinSerialization()
    @JvmStatic fun <T : ItemValidatable> validateList(itemList: List<T>?): List<T>? =
        com.kakao.rocket.bubble.leverage.utils.validateList(itemList)
}
