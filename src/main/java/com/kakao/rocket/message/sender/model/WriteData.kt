/*
 * Holds the editable state of a message being written and converts it to and from a Message. The
 * secondary constructor reads a Message's leverage attachments into decoration, text and button
 * view data. merge replaces that state with editor input. setWriteDataToSendMessage writes it back
 * into an outgoing Message as a text attachment, an optional video or image attachment, and the
 * button attachments built by setButtonLeverageAttachment. mediaType is private: it is set by the
 * constructor or by merge, copied to the outgoing message, and then possibly overridden by the
 * decoration checks there.
 */
package com.kakao.rocket.message.sender.model

import com.kakao.rocket.log.Logger
import com.kakao.rocket.message.LeverageAttachment
import com.kakao.rocket.message.MediaType
import com.kakao.rocket.message.Message
import com.kakao.rocket.message.MessageContentType
import com.kakao.rocket.message.sender.layout.write.data.WriteButtonDetailViewData
import com.kakao.rocket.message.sender.layout.write.data.WriteDecorationViewData
import com.kakao.rocket.util.StringUtils

class WriteData {
    var writeDecorationViewData: WriteDecorationViewData? = null
    var textMessage: String = ""
    var writeButtonDetailViewDatas: MutableList<WriteButtonDetailViewData> = ArrayList()
    var isAdFlag = true
    var isShareFlag = true
    /**
     * Set only from the source message or derived in merge, so it can lag behind
     * writeDecorationViewData if that property is assigned directly.
     */
    private var mediaType = MediaType.none
    var isAdult = false

    constructor()

    /**
     * Flags come straight from the message. Decoration, text and buttons are filled from its
     * attachments, and a null attachment list leaves them at their defaults.
     */
    constructor(message: Message, isAi: Boolean = false) {
        isAdFlag = message.adFlag
        isShareFlag = message.shareFlag
        mediaType = message.mediaType ?: MediaType.none
        isAdult = message.isAdultFlag
        // Buttons are gathered here and converted after the loop, keeping their order of
        // appearance in the attachment list.
        val buttonLeverageAttachmentList = ArrayList<LeverageAttachment>()
        // Each thumbnail or text attachment overwrites the earlier one, so the last of each kind
        // wins.
        message.leverageAttachments?.forEach { leverageAttachment ->
            when (leverageAttachment.contentType) {
                MessageContentType.thumbnail -> {
                    // A video id takes priority over an image file id. The video fields are copied
                    // onto a decoration built from the same image data.
                    if (leverageAttachment.getVideoId() > 0) {
                        writeDecorationViewData = WriteDecorationViewData(leverageAttachment.getImageFileId(), leverageAttachment.imageUrl, leverageAttachment.imageWidth, leverageAttachment.imageHeight).apply {
                            videoId = leverageAttachment.videoId ?: 0
                            duration = leverageAttachment.video?.duration ?: 0
                            pcLink = leverageAttachment.pcLink
                        }
                    } else if ((leverageAttachment.getImageFileId()) > 0) {
                        writeDecorationViewData = WriteDecorationViewData(leverageAttachment.getImageFileId(), leverageAttachment.imageUrl, leverageAttachment.imageWidth, leverageAttachment.imageHeight).apply {
                            // An explicit template image id wins. Only when it is absent and isAi
                            // is true does the image file id itself become the template id.
                            if (leverageAttachment.content?.messageTemplateImageId != null) {
                                templateImageId = leverageAttachment.content?.messageTemplateImageId!!.toLong()
                            } else if (isAi) {
                                templateImageId = leverageAttachment.getImageFileId()
                            }
                            Logger.d("### " + leverageAttachment.content?.messageTemplateImageId)
                        }
                    } else {
                        // With no positive image file id, the image id is 0 and only the URL and
                        // size are kept. setWriteDataToSendMessage later adds no attachment for
                        // such a decoration.
                        writeDecorationViewData = WriteDecorationViewData(0, leverageAttachment.imageUrl, leverageAttachment.imageWidth, leverageAttachment.imageHeight).apply {
                            if (leverageAttachment.content?.messageTemplateImageId != null) {
                                templateImageId = leverageAttachment.content?.messageTemplateImageId!!.toLong()
                            }
                            Logger.d("### " + leverageAttachment.content?.messageTemplateImageId)
                        }
                    }
                }
                MessageContentType.text -> {
                    // A null description becomes an empty string, never null.
                    textMessage = if (leverageAttachment.description == null) "" else leverageAttachment.description!!
                }
                MessageContentType.button -> {
                    buttonLeverageAttachmentList.add(leverageAttachment)
                }
                else -> {
                }
            }
        }
        for (leverageAttachment in buttonLeverageAttachmentList) {
            writeButtonDetailViewDatas.add(convertToWriteButtonDetailViewData(leverageAttachment))
        }
    }

    /**
     * The child type is picked by the first positive id in the order post, coupon, music, then
     * link. A button with both a post id and a coupon id becomes a Post.
     */
    private fun convertToWriteButtonDetailViewData(leverageAttachment: LeverageAttachment): WriteButtonDetailViewData {
        return WriteButtonDetailViewData(leverageAttachment.getOrderSeq(), if (leverageAttachment.title  == null) "" else leverageAttachment.title!!).also { write ->
            when {
                (leverageAttachment.getPostId()) > 0 -> {
                    // When the id is positive but the referenced object is absent, the child gets
                    // id -2 and an empty title.
                    write.childViewData = if (leverageAttachment.post == null) {
                        WriteButtonDetailViewData.ImportViewData(WriteButtonDetailViewData.Type.Post, -2, "")
                    } else {
                        WriteButtonDetailViewData.ImportViewData(WriteButtonDetailViewData.Type.Post, leverageAttachment.post?.id?.toLong()
                                ?: 0, leverageAttachment.post?.getTitleForMessageWithType() ?: "")
                    }
                }
                (leverageAttachment.getCouponId()) > 0 -> {
                    write.childViewData = if (leverageAttachment.coupon == null) {
                        WriteButtonDetailViewData.ImportViewData(WriteButtonDetailViewData.Type.Coupon, -2, "")
                    } else {
                        WriteButtonDetailViewData.ImportViewData(WriteButtonDetailViewData.Type.Coupon, leverageAttachment.coupon?.id
                                ?: 0, leverageAttachment.coupon?.title ?: "")
                    }
                }
                (leverageAttachment.getMusicId()) > 0 -> {
                    write.childViewData = if (leverageAttachment.music == null) {
                        WriteButtonDetailViewData.ImportViewData(WriteButtonDetailViewData.Type.Music, -2, "", true)
                    } else {
                        // The music id comes from getMusicId rather than from the music object.
                        // The trailing true is passed only for Music children.
                        WriteButtonDetailViewData.ImportViewData(WriteButtonDetailViewData.Type.Music, leverageAttachment.getMusicId().toLong(), leverageAttachment.music?.getDescriptionString()
                                ?: "", true)
                    }
                }
                else -> {
                    // Link is the fallback; a null mobile link becomes an empty string.
                    write.childViewData = WriteButtonDetailViewData.LinkViewData(WriteButtonDetailViewData.Type.Link, leverageAttachment.mobileLink ?: "", leverageAttachment.pcLink)
                }
            }
        }
    }

    /**
     * Replaces the editable content wholesale. isAdult is left untouched.
     */
    fun merge(decor: WriteDecorationViewData?, textMessage: String, buttonDetail: List<WriteButtonDetailViewData>?, adFlag: Boolean, shareFlag: Boolean) {
        writeDecorationViewData = decor
        // Blank text is stored as an empty string, so whitespace-only input is not kept.
        this.textMessage = if (StringUtils.isBlank(textMessage)) "" else textMessage
        // The list is copied, so later changes to the caller's list do not reach this object.
        writeButtonDetailViewDatas = if (buttonDetail == null) ArrayList() else ArrayList(buttonDetail)
        isAdFlag = adFlag
        isShareFlag = shareFlag
        // Worked cases: decor with videoId 5 gives video, decor with videoId 0 gives img even if
        // its imageId is 0, and no decor gives none.
        mediaType = if (writeDecorationViewData == null) MediaType.none else if ((writeDecorationViewData!!.videoId) > 0) MediaType.video else MediaType.img
    }

    /**
     * Builds only valid buttons. Entries with a blank title, a child that fails validationCheck,
     * or a null or unmatched type are dropped.
     */
    fun setButtonLeverageAttachment(): List<LeverageAttachment> {
        val buttonList = ArrayList<LeverageAttachment>()
        for (writeButtonDetailViewData in writeButtonDetailViewDatas) {
            var attachment: LeverageAttachment? = null
            if (StringUtils.isNotBlank(writeButtonDetailViewData.buttonTitle)) {
                val viewData = writeButtonDetailViewData.childViewData
                when (viewData?.type) {
                    WriteButtonDetailViewData.Type.Post -> {
                        val childViewData = viewData as WriteButtonDetailViewData.ImportViewData?
                        if (childViewData?.validationCheck() == true) {
                            attachment = LeverageAttachment.newInstanceForPost(writeButtonDetailViewData.order, writeButtonDetailViewData.buttonTitle, childViewData.id.toInt())
                        }
                    }
                    WriteButtonDetailViewData.Type.Coupon -> {
                        val childViewData = viewData as WriteButtonDetailViewData.ImportViewData?
                        if (childViewData?.validationCheck() == true) {
                            attachment = LeverageAttachment.newInstanceForCoupon(writeButtonDetailViewData.order, writeButtonDetailViewData.buttonTitle, childViewData.id)
                        }
                    }
                    WriteButtonDetailViewData.Type.Music -> {
                        val childViewData = viewData as WriteButtonDetailViewData.ImportViewData?
                        if (childViewData?.validationCheck() == true) {
                            attachment = LeverageAttachment.newInstanceForMusic(writeButtonDetailViewData.order, writeButtonDetailViewData.buttonTitle, childViewData.id.toInt())
                        }
                    }
                    WriteButtonDetailViewData.Type.Link -> {
                        val child = viewData as WriteButtonDetailViewData.LinkViewData?
                        if (child?.validationCheck() == true) {
                            attachment = LeverageAttachment.newInstanceForLink(writeButtonDetailViewData.order, writeButtonDetailViewData.buttonTitle, child.link, child.pcLink)
                        }
                    }
                    else -> {}
                }
            }
            if (attachment != null) {
                // The order is renumbered from the list position. If the first of three buttons is
                // dropped, the remaining two get orderSeq 0 and 1.
                attachment.orderSeq = buttonList.size
                buttonList.add(attachment)
            }
        }
        return buttonList
    }

    /**
     * Overwrites the message's text, flags, media type and whole attachment list with this
     * object's state.
     */
    fun setWriteDataToSendMessage(messageForSend: Message) {
        messageForSend.textMessage = textMessage
        messageForSend.mediaType = mediaType
        messageForSend.adFlag = isAdFlag
        // If messageOption is null, the adult flag is not written.
        messageForSend.messageOption?.adultFlag = isAdult
        // Reads the adult flag back after setting it, so an adult message never ends up with
        // sharing on.
        messageForSend.shareFlag = isShareFlag && !messageForSend.isAdultFlag

        val attachments = ArrayList<LeverageAttachment>()
        // The text attachment is always first, even when the text is empty.
        attachments.add(LeverageAttachment.newInstanceForText(textMessage))

        if (writeDecorationViewData != null) {
            // A positive videoId yields a video attachment and forces mediaType to video, whatever
            // merge derived.
            if ((writeDecorationViewData!!.videoId) > 0) {
                attachments.add(LeverageAttachment.newInstanceForVideo(writeDecorationViewData!!.imageId, writeDecorationViewData!!.videoId, writeDecorationViewData!!.pcLink))
                messageForSend.mediaType = MediaType.video
            } else if ((writeDecorationViewData!!.imageId) > 0) {
                // Any templateImageId of 0 or more selects the template thumbnail, so 0 still
                // counts as a template id here.
                if ((writeDecorationViewData!!.templateImageId) > -1) {
                    attachments.add(LeverageAttachment.newInstanceForTemplateImageThumbnail(writeDecorationViewData!!.templateImageId, writeDecorationViewData!!.imageId))
                    messageForSend.mediaType = MediaType.img
                } else {
                    attachments.add(LeverageAttachment.newInstanceForThumbnail(writeDecorationViewData!!.imageId))
                    messageForSend.mediaType = MediaType.img
                }
            }
        }

        // Buttons follow the text and media attachments in the final list.
        if (writeButtonDetailViewDatas.isNotEmpty()) {
            attachments.addAll(setButtonLeverageAttachment())
        }
        messageForSend.leverageAttachments = attachments
    }

    companion object {
        const val MAX_BTN_COUNT = 2
    }
}
