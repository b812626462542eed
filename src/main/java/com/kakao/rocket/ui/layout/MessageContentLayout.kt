/*
 * Renders a read-only summary of a message's content as a vertical list of MessageContentRow views
 * appended to layoutContentTable. setUpViews chooses a row set by attach type and always ends with
 * share, ad and age rows, then sets whether denyModifyText is visible. The row builders share
 * setCommonInfoExtra and setInfoExtraForUrlType to show link info and make rows clickable, and the
 * getOnClickListener overloads decide at tap time what a click opens. Rows are only ever appended,
 * so clearViews must run before setUpViews is called again for the same layout, or the rows
 * repeat.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.MessageContentLayoutBinding
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.message.Attachment
import com.kakao.rocket.message.LeverageAttachment
import com.kakao.rocket.message.Message
import com.kakao.rocket.message.MessageAttachType
import com.kakao.rocket.message.MessageLinkType
import com.kakao.rocket.message.MessageStatus
import com.kakao.rocket.ui.activity.PostActivity
import com.kakao.rocket.util.LinkOpener
import com.kakao.rocket.util.Strings
import com.kakao.rocket.widget.MessageContentRow
import org.apache.commons.lang3.StringUtils

/**
 * The annotation names the layout resource, and createViewBinding binds the given root view to the
 * generated binding whose layoutContentTable and denyModifyText the methods below use.
 */
@LayoutId(R.layout.message_content_layout)
class MessageContentLayout(activity: Activity) : AbsLayout<MessageContentLayoutBinding>(activity) {
    override fun createViewBinding(content: View) = MessageContentLayoutBinding.bind(content)

    /**
     * Nothing else in the class removes rows, so this is the only way to reset the table before
     * rendering another message.
     */
    fun clearViews() = v.layoutContentTable.removeAllViews()

    private fun addTextMessageRow(message: String?) {
        val messageTitle = context.getString(R.string.message_content_item_title)
        // A null, empty or whitespace-only message such as "   " is treated as missing and
        // replaced by the not-exist text.
        val messageString =
            if (StringUtils.isNotBlank(message)) message else context.getString(R.string.message_content_not_exist)
        addBasicTextRow(messageTitle, messageString)
    }

    /**
     * Only the video flag is taken from a legacy Attachment; no link message or extra is passed
     * on, so this thumbnail row never shows link info or gets a click listener.
     */
    private fun addThumbnailRow(attachment: Attachment?, thumbnailUrl: String?) {
        addThumbnailRow(attachment?.isVideoLink ?: false, thumbnailUrl, null, null)
    }

    /**
     * Passing the attachment itself as the link message lets the shared builder attach link info;
     * a null attachment gives a null URL, so the row shows the "none" text.
     */
    private fun addThumbnailRow(attachment: LeverageAttachment?) {
        val isVodLink = attachment?.isVideoLink ?: false
        val thumbnailUrl = attachment?.imageUrl
        val linkExtra = attachment?.linkExtra
        addThumbnailRow(isVodLink, thumbnailUrl, attachment, linkExtra)
    }

    private fun addThumbnailRow(
        isVideoLink: Boolean, thumbnailUrl: String?, linkMessage: LeverageAttachment?,
        linkExtra: String?
    ) {
        // Every other argument only matters when the URL is non-blank; without an image the video
        // flag and link are ignored and the row just says there is none.
        val hasImage = StringUtils.isNotBlank(thumbnailUrl)
        val row = MessageContentRow(context).apply {
            setLabel(context.getString(R.string.message_content_decoration))
            if (hasImage) {
                setImage(thumbnailUrl, ImageView.ScaleType.CENTER_CROP)
                if (isVideoLink) {
                    // The video badge depends only on the flag, so it appears even when there is
                    // no link to open.
                    showListVodLogo()
                }
                if (linkMessage != null) {
                    if (isVideoLink) {
                        //linkExtra 가 없고 linkExtraInfo 만 있는 경우에는 클릭을 막도록...
                        if (StringUtils.isNotBlank(linkExtra)) {
                            setExtraInfo(linkMessage.linkExtraInfo)
                            setClickable(true)
                            // Video rows open linkExtra as a plain URL through the String
                            // overload, so the coupon, music and post handling of the attachment
                            // listeners does not apply here.
                            setLinkClickListener(getOnClickListener(linkExtra))
                        }
                    } else {
                        // Non-video links use the same rule as item and button rows, so url-type
                        // links may also show a PC link.
                        setCommonInfoExtra(this, linkMessage)
                    }
                }
            } else {
                setDesc(context.getString(R.string.message_content_common_none))
            }
        }
        v.layoutContentTable.addView(row)
    }

    private fun addTitleRow(title: String?) {
        // A non-blank title goes in the title slot; otherwise the not-exist text is shown in the
        // description slot.
        val row = MessageContentRow(context).apply {
            setLabel(context.getString(R.string.message_content_item_title_str))
            if (StringUtils.isNotBlank(title)) {
                setTitle(title)
            } else {
                setDesc(context.getString(R.string.message_content_not_exist))
            }
        }
        v.layoutContentTable.addView(row)
    }

    private fun addMoreButtonRow(attachment: LeverageAttachment) {
        // Arrow icon and a fixed "more" title; link info and a click action are added only if
        // setCommonInfoExtra finds a usable link.
        val row = MessageContentRow(context).apply {
            setItemImage(R.drawable.arrow)
            setTitle(context.getString(R.string.message_content_button_more))
            setCommonInfoExtra(this, attachment)
        }
        v.layoutContentTable.addView(row)
    }

    private fun addItemRow(
        item: LeverageAttachment, orderString: String?,
        button: LeverageAttachment? = null
    ) {
        // When a button is given, setCommonInfoExtra runs twice on the same row, first for the
        // item and then for the button, so wherever both set a value the button's call comes last.
        val row = MessageContentRow(context).apply {
            setItemImage(item.imageUrl, ImageView.ScaleType.CENTER_CROP)
            if (item.isVideoLink) {
                showVodLog()
            }
            // Carousel feed rows pass "", so no order label appears under their image.
            if (StringUtils.isNotBlank(orderString)) {
                setImageDesc(orderString)
            }
            // A blank title falls back to the literal placeholder instead of a string resource.
            setDesc(
                if (StringUtils.isNotBlank(item.title)) item.title else "(내용없음)"
            )
            setCommonInfoExtra(this, item)
            button?.let {
                setCommonInfoExtra(this, it)
            }
        }
        v.layoutContentTable.addView(row)
    }

    private fun addMessageButtonRow(attachment: LeverageAttachment, index: Int) {
        val row = MessageContentRow(context).apply {
            // Index 0 fills the count placeholder with an empty string, which is how a lone button
            // gets an unnumbered label; otherwise the 1-based number is used, e.g. the second of
            // two buttons gets 2.
            val label = context.getString(
                R.string.message_content_button_count,
                if (index == 0) "" else index
            )
            setLabel(label)
            setDesc(
                if (attachment.isDeletedPost) {
                    context.getString(R.string.message_sender_write_button_error_post_delete)
                } else {
                    attachment.title
                }
            )
            // Link info and clicking are added only when the link has a type description to show.
            if (StringUtils.isNotBlank(attachment.linkTypeDescription)) {
                setCommonInfoExtra(this, attachment)
            }
        }

        v.layoutContentTable.addView(row)
    }

    private fun addMessageButtonRow(attachment: Attachment) {
        val row = MessageContentRow(context).apply {
            setLabel(context.getString(R.string.message_content_button))
            setDesc(attachment.linkName)
            // Both parts must be non-blank because the extra info joins them as "description :
            // extra", e.g. "A" and "B" give "A : B".
            if (StringUtils.isNotBlank(attachment.typeDescription)
                && StringUtils.isNotBlank(attachment.linkExtra)
            ) {
                setExtraInfo(attachment.typeDescription + " : " + attachment.linkExtra)
                setClickable(true)
                // The listener opens attachment.linkUrl, not the linkExtra shown in the row.
                setLinkClickListener(getOnClickListener(attachment))
            }
        }
        v.layoutContentTable.addView(row)
    }

    /**
     * Built from plain strings; the basic-bubble caller passes the "none" text with null type and
     * extra, so the extra-info branch is skipped there.
     */
    private fun addMessageButtonRow(desc: String?, typeDescription: String?, linkExtra: String?) {
        val row = MessageContentRow(context).apply {
            setLabel(context.getString(R.string.message_content_button))
            setDesc(desc)
            if (StringUtils.isNotBlank(typeDescription) && StringUtils.isNotBlank(linkExtra)) {
                setExtraInfo(typeDescription + " : " + linkExtra)
                setClickable(true)
            }
        }
        v.layoutContentTable.addView(row)
    }

    private fun addBasicTextRow(label: String?, desc: String?) {
        val row = MessageContentRow(context).apply {
            setLabel(label)
            setDesc(desc)
        }
        v.layoutContentTable.addView(row)
    }

    /**
     * Adds a placeholder button row for each slot after startIndex up to endIndex inclusive; e.g.
     * startIndex 0 and endIndex 2 add rows 1 and 2, and startIndex at or past endIndex adds
     * nothing.
     */
    private fun addEmptyMessageButtonRow(
        startIndex: Int,
        endIndex: Int
    ) {
        var index = startIndex + 1
        while (index <= endIndex) {
            val row = MessageContentRow(context).apply {
                // With a single slot the label is unnumbered, matching the label a lone real
                // button gets.
                val idx = if (endIndex == 1) "" else index
                setLabel(context.getString(R.string.message_content_button_count, idx))
                setDesc(context.getString(R.string.message_content_setting_none))
            }
            v.layoutContentTable.addView(row)
            index++
        }
    }

    /**
     * The attach-type checks run in order and only the first match renders content rows; a type
     * that matches none gets only the trailing setting rows.
     */
    fun setUpViews(message: Message) {
        if (MessageAttachType.isBasicChatBubble(message.attachType)) {
            addTextMessageRow(message.textMessage)
            addThumbnailRow(message.attachment, message.getThumbnailUrl())
            // Deprecated basic bubbles show no button row at all, and a null attachment also skips
            // it.
            if (!MessageAttachType.isDeprecatedChatBubble(message.attachType)) {
                message.attachment?.let {
                    if (it.link != null) {
                        addMessageButtonRow(it)
                    } else {
                        addMessageButtonRow(context.getString(R.string.message_content_setting_none), null, null)
                    }
                }
            }
        } else if (MessageAttachType.isNewBasicChatBubble(message.attachType) || MessageAttachType.isBigChatBubble(message.attachType)) {
            // Here the thumbnail row comes before the text row, the reverse of the older basic
            // bubble.
            addThumbnailRow(message.getThumbnailLeverageAttachment())
            val textLink = message.getTextLeverageAttachment()
            if (textLink != null) {
                addTextMessageRow(textLink.description)
            } else {
                addTextMessageRow(null)
            }
            // Number of button slots the layout pads up to: 2 for the new basic bubble, 1 for the
            // big bubble.
            val recommendedButtonRowCount = if (MessageAttachType.isNewBasicChatBubble(message.attachType)) 2 else 1

            val buttonAttachments = message.leverageAttachments.orEmpty().filter { it.isButton }
            // True only for exactly one button, which then gets the unnumbered label; e.g. a new
            // basic bubble with one button shows an unnumbered row and a placeholder row labelled
            // 2.
            val hasAtLeastOneButton = buttonAttachments.size == 1

            var index = 0
            buttonAttachments.forEach {
                if (hasAtLeastOneButton) {
                    addMessageButtonRow(it, 0)
                    index++
                } else {
                    index++
                    addMessageButtonRow(it, index)
                }
            }

            // index now counts the real buttons, so only the missing slots are padded; more
            // buttons than slots adds no placeholders.
            addEmptyMessageButtonRow(index, recommendedButtonRowCount)

        } else if (MessageAttachType.isListChatBubble(message.attachType)) {
            // A title row is always added, from the first text attachment if there is one.
            var hasTitle = false
            message.firstTextAttachment?.let {
                addTitleRow(it.title)
                hasTitle = true
            }
            if (!hasTitle) {
                // The not-exist text is non-blank, so addTitleRow shows it in the title slot
                // rather than the description slot.
                addTitleRow(context.getString(R.string.message_content_not_exist))
            }
            message.leverageAttachments?.let {
                it.forEach { item ->
                    if (item.isItem) {
                        // Order labels are 1-based, e.g. orderSeq 0 is shown as 1.
                        val orderString = context.getString(R.string.message_content_list_count, item.getOrderSeq() + 1)
                        addItemRow(item, orderString)
                    }
                }
            }
            val buttonAttachments = message.leverageAttachments.orEmpty().filter { it.isButton }
            // Same numbering as the bubble branch above, with one slot; buttons are taken in list
            // order, interleaved items skipped.
            val hasAtLeastOneButton = buttonAttachments.size == 1
            var i = 0
            message.leverageAttachments?.let {
                it.forEach { button ->
                    if (button.isButton) {
                        if (hasAtLeastOneButton) {
                            addMessageButtonRow(button, 0)
                            i++
                        } else {
                            i++
                            addMessageButtonRow(button, i)
                        }
                    }
                }
            }
            addEmptyMessageButtonRow(i, 1)
        } else if (MessageAttachType.isCarouselCommerce(message.attachType)) {
            // Intro first, then every item, then every button as an outro row; separate passes
            // keep items before buttons whatever their order in the list.
            if (message.useIntro) {
                addCommerceIntroRow(
                    message.getCommerceIntroImageUrl(),
                    message.getCommerceIntroTitle(),
                    message.getCommerceIntroDescription(),
                    message.getCommerceIntroExtraLink(),
                    message.getCommerceIntroExtraInfo(),
                    message.getCommerceIntroPcLink()
                )
            }
            message.leverageAttachments?.forEach {
                if (it.isItem) {
                    addCommerceItemRow(it)
                }
            }
            message.leverageAttachments?.forEach {
                if (it.isButton) {
                    addCommerceOutroRow(it)
                }
            }
        } else if (MessageAttachType.isCarouselFeed(message.attachType)) {
            message.leverageAttachments?.forEach { item ->
                if (item.isItem) {
                    // A feed item's "more" buttons are those whose parentId equals the item's id
                    // as a Long.
                    val relatedMoreButtons = message.leverageAttachments?.filter { moreButton ->
                        moreButton.isButton && moreButton.parentId == item.id?.toLong()
                    }
                    // The lowest orderSeq wins, and a null orderSeq ranks last; with no related
                    // button this is null and the item row gets no button link.
                    val leastOrderSequenceMoreButton = relatedMoreButtons?.minByOrNull { it.orderSeq ?: Int.MAX_VALUE }
                    addItemRow(item, "", leastOrderSequenceMoreButton)
                }
            }
            // Buttons with parentId 0 belong to no item and become separate "more" rows after all
            // items.
            message.leverageAttachments?.forEach { attachment ->
                if (attachment.isButton && attachment.parentId == 0L) {
                    addMoreButtonRow(attachment)
                }
            }
        }
        // These setting rows are added for every attach type, after the content rows.
        val row = MessageContentRow(context).apply {
            setLabel(context.getString(R.string.message_content_setting_share_title))
            setDesc(message.getShareFlag())
        }
        v.layoutContentTable.addView(row)


        val row2 = MessageContentRow(context).apply {
            setLabel(context.getString(R.string.message_content_setting_ad_title))
            setDesc(message.getAdFlag())
        }
        v.layoutContentTable.addView(row2)

        val row3 = MessageContentRow(context).apply {
            setLabel(context.getString(R.string.message_content_setting_age_title))
            setDesc(message.ageAuthenticatedFlag)
            // Only this last row clears its background.
            clearBackground()
        }
        v.layoutContentTable.addView(row3)

        // Editable means an editable status or a pay order target.
        val isEditable = MessageStatus.isEditable(message.statusCode) || message.isPayOrderTarget()
        val isNotSupport =
            MessageAttachType.isWritableMessage(message.attachType) && !message.unSupportedType
        // Visible only when editable and isNotSupport is false, that is when the attach type is
        // not writable or unSupportedType is true.
        v.denyModifyText.isVisible = isEditable && !isNotSupport
    }

    private fun setInfoExtraForUrlType(row: MessageContentRow, item: LeverageAttachment) {
        // Runs when there is a mobile extra or a PC link; with neither the row stays plain.
        if (!Strings.isBlankOrNull(item.linkExtra) || item.hasPcLink) {
            row.setExtraInfo(item.linkExtraInfo)
            if (item.hasPcLink) {
                row.setExtraInfoPcLink(item.linkExtraInfoForPcLink)
            }
            // A PC-only link shows its info but the row is made non-clickable, since taps only
            // serve the mobile link.
            if (item.linkExtra.isNullOrEmpty()) {
                row.setClickable(false)
            } else {
                row.setClickable(true)
                row.setLinkClickListener(getOnClickListener(item))
            }
        }
    }

    private fun setCommonInfoExtra(
        row: MessageContentRow,
        item: LeverageAttachment
    ) {
        // Only url links can show a PC link; other types need a non-blank linkExtra and ignore any
        // PC link.
        if (item.linkType == MessageLinkType.url) {
            setInfoExtraForUrlType(row, item)
        } else {
            if (!Strings.isBlankOrNull(item.linkExtra)) {
                row.setExtraInfo(item.linkExtraInfo)
                row.setClickable(true)
                row.setLinkClickListener(getOnClickListener(item))
            }
        }
    }

    private fun addCommerceIntroRow(
        image: String?,
        title: String?,
        description: String?,
        extra: String? = null,
        extraInfo: String? = null,
        pcExtra: String? = null
    ) {
        val row = MessageContentRow(context).apply {
            setItemImage(image, ImageView.ScaleType.CENTER)
            setImageDesc(context.getString(R.string.message_content_image_desc_intro))

            // Title and description are set together when either is non-blank, so one of them may
            // be set to null or blank.
            if (StringUtils.isNotBlank(title) || StringUtils.isNotBlank(description)) {
                setTitle(title)
                setDesc(description)
            } else {
                setDesc(context.getString(R.string.message_content_not_exist))
            }

            if (Strings.isNotBlankOrNull(extra)) {
                setExtraInfo(extraInfo)
                setClickable(true)
                // The click opens the mobile extra string directly, bypassing the link-type checks
                // of the attachment listeners.
                setLinkClickListener {
                    LinkOpener.open(context, extra)
                }
            }
            if (Strings.isNotBlankOrNull(pcExtra)) {
                // With only a PC link, extraInfo is set here so the info line still appears, but
                // the row is not made clickable.
                if (Strings.isBlankOrNull(extra)) {
                    setExtraInfo(extraInfo)
                }
                setExtraInfoPcLink(pcExtra)
            }
        }
        v.layoutContentTable.addView(row)
    }

    private fun addCommerceItemRow(attachment: LeverageAttachment) {
        val row = MessageContentRow(context).apply {
            // The image is shown only when imageFile is non-null, though imageUrl supplies the
            // picture.
            if (attachment.imageFile != null) {
                setItemImage(attachment.imageUrl, ImageView.ScaleType.CENTER_CROP)
            }
            setDesc(
                if (StringUtils.isNotBlank(attachment.commerceProductName)) attachment.commerceProductName else "(내용없음)"
            )

            // Because a non-blank linkExtra is required first, a commerce item with only a PC link
            // shows no link info.
            if (Strings.isNotBlankOrNull(attachment.linkExtra)) {
                setCommonInfoExtra(this, attachment)
            }
        }
        v.layoutContentTable.addView(row)
    }

    private fun addCommerceOutroRow(attachment: LeverageAttachment) {
        // Built the same way as the carousel feed's "more" row.
        val row = MessageContentRow(context).apply {
            setItemImage(R.drawable.arrow)
            setTitle(context.getString(R.string.message_content_button_more))
            setCommonInfoExtra(this, attachment)
        }
        v.layoutContentTable.addView(row)
    }

    private fun getOnClickListener(attachment: Attachment): View.OnClickListener {
        return View.OnClickListener {
            // Coupon links are not opened; a dialog is shown instead.
            if (MessageLinkType.coupon == attachment.type) {
                showDialog(R.string.link_type_unknown_message, null, true)
            } else {
                LinkOpener.open(context, attachment.linkUrl)
            }
        }
    }

    private fun getOnClickListener(url: String?): View.OnClickListener {
        // Opens the captured string as given.
        return View.OnClickListener { LinkOpener.open(context, url) }
    }

    private fun getOnClickListener(leverageAttachment: LeverageAttachment): View.OnClickListener {
        // The link type is read when tapped: coupon and music show the unknown-link dialog, post
        // opens PostActivity for the current profile and the attachment's post id, and anything
        // else opens mobileOrBlank.
        return View.OnClickListener {
            if (MessageLinkType.coupon == leverageAttachment.linkType || MessageLinkType.music == leverageAttachment.linkType) {
                showDialog(R.string.link_type_unknown_message, null, true)
            } else if (MessageLinkType.post == leverageAttachment.linkType) {
                context.startActivity(
                    PostActivity.getIntent(
                        activity,
                        ProfileManager.currentProfileId,
                        leverageAttachment.getPostId()
                    )
                )
            } else {
                LinkOpener.open(context, leverageAttachment.mobileOrBlank)
            }
        }
    }
}
