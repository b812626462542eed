/*
 * A serializable model of one message: its content attachments, targeting, schedule, status and
 * contract or send figures, read mostly through derived getters. The `type` getter classifies
 * targeting from `messageOption` and `targetGroups`, and `unSupportedType`, `isEditableInRocket`
 * and `isPayOrderTarget` build on that result. Titles and thumbnail URLs are chosen by
 * `attachType` through helper predicates such as `isCarouselCommerce` and `isQuiz`, using
 * `leverageAttachments`, `poll` or `image`. Payment descriptions combine `paymentType`,
 * `contractId`, `freeCouponId` and the send amounts. Most getters turn missing values into 0,
 * empty strings or false, but a few require `targetGroups` to be non-null.
 */
package com.kakao.rocket.message

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.model.UploadFile
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.toVersion
import com.kakao.rocket.v4.data.serializer.JavaDateAsMillisSerializer
import kotlinx.serialization.Serializable
import org.apache.commons.lang3.StringUtils
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Supports both kotlinx serialization and Java serialization. Dates go through
 * `JavaDateAsMillisSerializer`, and the Java form is pinned by the `serialVersionUID` in the
 * companion object.
 */
@Serializable
class Message : java.io.Serializable {

    // -----------------------------------------------------------------------------------------------------------
    // Member Variables
    // -----------------------------------------------------------------------------------------------------------

    private var id: Long? = null
    @JvmField
    var profileId: Long? = null
    @JvmField
    var attachType: MessageAttachType? = null
    /**
     * Defaults to an empty string, and `getTextMessageOrTitle` treats a blank value as absent.
     */
    @JvmField
    var textMessage: String = ""
    /**
     * A null list and an empty list give the same null, false or empty results from the lookups
     * below, except in `getThumbnailUrl`, where only null lets the plain `image` be used.
     */
    @JvmField
    var leverageAttachments: List<LeverageAttachment>? = null

    @JvmField
    @Serializable(with = JavaDateAsMillisSerializer::class)
    var sendStartAt: Date? = null
    @JvmField
    var statusCode: MessageStatus? = null
    @JvmField
    var targetExcludeFlag: Boolean? = null
    @JvmField
    var shareFlag = false
    /**
     * Read as a Boolean field; `getAdFlag` returns its display text instead.
     */
    @JvmField
    var adFlag = false
    /**
     * Defaults to true. For carousel commerce messages it chooses the intro attachment's title and
     * image over the first item's.
     */
    @JvmField
    var useIntro = true
    @JvmField
    var sendFlag: Boolean? = null
    @JvmField
    var messageOption: MessageOption? = null
    @JvmField
    var contractId: String? = null
    @JvmField
    var mediaType: MediaType? = null
    @JvmField
    var homeFlag = false
    /**
     * Null and empty both count as "no groups" for `type` and `isTargetMessage`.
     * `getTargetGroupList` and `targetGroupString` dereference the list with `!!`, so they throw
     * when it is null.
     */
    @JvmField
    var targetGroups: List<MessageTargetGroup>? = null
    @JvmField
    var freeCouponId: Int? = null

    @JvmField
    @Serializable(with = JavaDateAsMillisSerializer::class)
    var sendEndAt: Date? = null

    @Serializable(with = JavaDateAsMillisSerializer::class)
    var createdAt: Date? = null

    @Serializable(with = JavaDateAsMillisSerializer::class)
    var modifiedAt: Date? = null
    var image: UploadFile? = null
    var messageSendInfo: MessageSendInfo? = null
    var profileContract: ProfileContract? = null
    var paymentType: PaymentType? = null
    var attachment: Attachment? = null
    var poll: Poll? = null
    /**
     * Compared in `showUnsupportedAlert`; a null value never triggers the alert.
     */
    private var supportedAppVer: String? = null

    // -----------------------------------------------------------------------------------------------------------
    // Methods
    // -----------------------------------------------------------------------------------------------------------

    fun getTargetGroupList(): ArrayList<String?> {
        // Keeps list order and duplicates but drops groups with blank names. Throws if
        // `targetGroups` is null.
        val targetGroups = ArrayList<String?>()
        for (group in this.targetGroups!!) {
            if (StringUtils.isNotBlank(group.targetGroupName)) {
                targetGroups.add(group.targetGroupName)
            }
        }
        return targetGroups
    }

    /**
     * Same as above, but also keeps only groups whose exclude flag equals `isExclude`.
     */
    fun getTargetGroupList(isExclude: Boolean): ArrayList<String?> {
        val targetGroups = ArrayList<String?>()
        for (group in this.targetGroups!!) {
            if (StringUtils.isNotBlank(group.targetGroupName) &&
                group.isExclude == isExclude
            ) {
                targetGroups.add(group.targetGroupName)
            }
        }
        return targetGroups
    }

    /**
     * All four checks must pass. `unSupportedType` comes from `type`, so pay-order targeting
     * blocks editing even for a writable attach type. Any coupon-book or biz-form attachment
     * blocks it too.
     */
    val isEditableInRocket: Boolean
        get() = isWritableMessage(this.attachType) && !this.unSupportedType && !this.hasCouponBook() && !this.hasBizForm()

    /**
     * True only when an option exists and reports targeting on.
     */
    private val isMessageOptionTargetOn: Boolean
        get() {
            if (this.messageOption != null) {
                if (this.messageOption!!.isTargtOn()) {
                    return true
                }
            }
            return false
        }

    /**
     * Exactly one group with option targeting off. Null or empty lists, or two or more groups,
     * give false.
     */
    val isOnlyOneTargetGroup: Boolean
        get() {
            if (this.targetGroups != null) {
                if (this.targetGroups!!.size == 1 && !this.isMessageOptionTargetOn) {
                    return true
                } else {
                    return false
                }
            } else {
                return false
            }
        }

    /**
     * Non-empty groups win first, then option targeting. A `targetPayOrder` alone does not make
     * this true, even though `type` can report `PAY_ORDER`.
     */
    val isTargetMessage: Boolean
        get() {
            if (this.targetGroups != null && this.targetGroups!!.isNotEmpty()) {
                return true
            }
            return this.isMessageOptionTargetOn
        }

    /**
     * With no `messageOption`, the message is treated as not adult-restricted.
     */
    val isAdultFlag: Boolean
        get() {
            val messageOption: MessageOption? = this.messageOption
            return messageOption != null && messageOption.adultFlag
        }

    /**
     * Turns the Boolean field into one of two fixed display texts ("설정함" when set, "설정안함" when
     * not).
     */
    fun getAdFlag(): String {
        return if (this.adFlag) "설정함" else "설정안함"
    }

    /**
     * Uses the same two texts as `getAdFlag`, but is driven by the option's adult flag.
     */
    val ageAuthenticatedFlag: String
        get() = if (this.isAdultFlag) "설정함" else "설정안함"

    fun getShareFlag(): String {
        return if (this.shareFlag) "설정함" else "설정안함"
    }


    /**
     * True only for `CS1`; a null `statusCode` gives false.
     */
    fun isSaved(): Boolean {
        return statusCode == MessageStatus.CS1
    }

    fun isSentBySnackOrMoment(): Boolean {
        return listOf(MessageStatus.CS98, MessageStatus.CS99).contains(statusCode)
    }

    /**
     * Any status outside these four, including a null `statusCode`, counts as having statistics.
     */
    fun isStatisticsProvided(): Boolean {
        return !listOf(MessageStatus.CS1, MessageStatus.CS2, MessageStatus.CS98, MessageStatus.CS99).contains(statusCode)
    }

    /**
     * A missing `id` reads as 0.
     */
    val messageId: Long
        get() = id ?: 0L

    /**
     * Same first-text-attachment lookup that the commerce intro title and description getters
     * repeat inline.
     */
    val firstTextAttachment: LeverageAttachment?
        get() = this.leverageAttachments?.firstOrNull { it.isText }

    fun getCommerceIntroTitle(): String {
        return this.leverageAttachments?.firstOrNull { it.isText }?.title ?: ""
    }


    fun getCommerceIntroDescription(): String {
        return this.leverageAttachments?.firstOrNull { it.isText }?.description ?: ""
    }

    /**
     * A missing coupon reads as 0, which `getPaymentTypeDescForDetail` treats as "no coupon".
     */
    fun getFreeCouponId(): Int = this.freeCouponId ?: 0


    /**
     * With no `profileContract`, the amount reads as 0.
     */
    val estimateAmount: Int
        get() {
            if (this.profileContract != null) {
                return this.profileContract!!.estimateAmount
            }
            return 0
        }

    val spendAmount: Int
        get() {
            if (this.profileContract != null) {
                return this.profileContract!!.spendAmount
            }
            return 0
        }

    /**
     * Missing `messageSendInfo` reads as 0, as in `getFreeSentAmount`.
     */
    val sentAmount: Int
        get() = messageSendInfo?.sentAmount ?: 0

    fun getFreeSentAmount(): Int = messageSendInfo?.freeSentAmount ?: 0

    /**
     * Because a missing `messageSendInfo` yields a free amount of 0, any message with a
     * `contractId` and no send info counts as paid.
     */
    val isPaidMessage: Boolean
        get() = contractId != null && this.getFreeSentAmount() >= 0

    /**
     * Only `PAY1` is broken down. For example, with sent 20 and free 30 it returns "무료메시지"; with
     * sent 100 and free 30, "무료메시지 + 캐시"; with sent 5 and free 0, "캐시". Any other `paymentType`,
     * including null, returns "메시지 이용권".
     */
    fun getPaymentTypeDescForConfirm(): String {
        if (PaymentType.PAY1 == paymentType) {
            if (sentAmount <= getFreeSentAmount()) {
                return "무료메시지"
            }
            if (getFreeSentAmount() > 0) {
                return "무료메시지 + 캐시"
            }
            return "캐시"
        }
        return "메시지 이용권"
    }

    /**
     * Checks run in order. A coupon id of 7 returns "메시지 이용권" even with a contract. Next, a
     * contract with free > 0 returns "무료메시지 + 캐시", and a contract with free == 0 returns "캐시". No
     * contract, or a negative free amount, falls through to "무료메시지".
     */
    fun getPaymentTypeDescForDetail(): String {
        if (getFreeCouponId() > 0) {
            return "메시지 이용권"
        }
        if (contractId != null && getFreeSentAmount() > 0) {
            return "무료메시지 + 캐시"
        }
        if (contractId != null && getFreeSentAmount() == 0) {
            return "캐시"
        }
        return "무료메시지"
    }

    /**
     * Compares the version held in `currentVer` against `supportedAppVer` using the ordering from
     * `toVersion`. The alert is shown only when the message needs a strictly newer version.
     */
    fun showUnsupportedAlert(): Boolean {
        if (supportedAppVer == null) {
            return false
        }
        val currentVer = "26.9.0".toVersion()
        val supportNewMessageType = supportedAppVer!!.toVersion()
        return currentVer < supportNewMessageType
    }

    /**
     * Precedence is pay order, then option, then group, then all. For example, option targeting on
     * plus two groups gives `OPTION`. Pay order counts only when `targetPayOrder` is set and maps
     * to something other than `UNKNOWN`.
     */
    val type: Type
        get() {
            val messageOption: MessageOption? = this.messageOption
            val payOrderTarget = messageOption?.targetPayOrder
            val hasPayOrder =
                payOrderTarget != null &&
                    MessageOption.PayOrderTargetInfo.getPayOrderTarget(payOrderTarget) != MessageOption.PayOrderTargetInfo.UNKNOWN
            val hasGroup = this.targetGroups?.isNotEmpty() == true
            val hasMessageOption = messageOption?.isTargtOn() == true
            val result = when {
                hasPayOrder -> Type.PAY_ORDER
                hasMessageOption -> Type.OPTION
                hasGroup -> Type.GROUP
                else -> Type.ALL
            }
            return result
        }

    // type==PAY_ORDER
    val unSupportedType: Boolean
        get() = type == Type.PAY_ORDER

    /**
     * True only when `type` is `PAY_ORDER`. An absent `targetPayOrder` is looked up as an empty
     * string.
     */
    fun isPayOrderTarget(): Boolean {
        val type: Type = this.type
        val payOrderTargetToUse: String = this.messageOption?.targetPayOrder ?: ""
        val payOrderTarget = MessageOption.PayOrderTargetInfo.getPayOrderTarget(payOrderTargetToUse)

        return type == Type.PAY_ORDER && payOrderTarget != MessageOption.PayOrderTargetInfo.UNKNOWN
    }

    /**
     * A new formatter is built per call, using the default locale and time zone with a 24-hour
     * clock. It expects `createdAt` to be set; the three formatters below behave the same for
     * their own dates.
     */
    fun getFormatedCreatedTime(): String {
        return SimpleDateFormat("yyyy.MM.dd HH:mm").format(createdAt)
    }

    fun getFormatedEndAt(): String {
        return SimpleDateFormat("yyyy.MM.dd HH:mm").format(sendEndAt)
    }

    fun getFormatedModifiedTime(): String {
        return SimpleDateFormat("yyyy.MM.dd HH:mm").format(modifiedAt)
    }

    fun getFormatedStartAt(): String {
        return SimpleDateFormat("yyyy.MM.dd HH:mm").format(sendStartAt)
    }

    /**
     * Joins non-blank names with ", " and then appends a count of blank-named groups. For example,
     * A, blank, B, blank gives "A, B삭제된 그룹 2개", with no separator before the count. Throws if
     * `targetGroups` is null.
     */
    val targetGroupString: String
        get() {
            var cntOfEmptyNames = 0
            val targetGroupString = StringBuilder()
            val targetGroups = this.targetGroups!!
            for (group in targetGroups) {
                if (StringUtils.isBlank(group.targetGroupName)) {
                    ++cntOfEmptyNames
                } else {
                    if (targetGroupString.length > 0) {
                        targetGroupString.append(", ")
                    }
                    targetGroupString.append(group.targetGroupName)
                }
            }
            if (cntOfEmptyNames > 0) targetGroupString.append("삭제된 그룹 ${cntOfEmptyNames}개")
            return targetGroupString.toString()
        }

    /**
     * Returns the included names first and the excluded names second. For example, A included, B
     * excluded and C included gives ["A, C", "B"]. A null list, or a side with no non-blank names,
     * yields `emptyText` for that side.
     */
    fun getTargetGroupStrings(emptyText: String): Array<String?> {
        val targetGroupAndStrings = StringBuilder()
        val targetGroupExcludeStrings = StringBuilder()
        val targetGroups = this.targetGroups ?: return arrayOf<String?>(emptyText, emptyText)

        for (group in targetGroups) {
            if (StringUtils.isBlank(group.targetGroupName)) {
                continue
            }
            val stringBuilder: StringBuilder =
                if (group.isExclude) targetGroupExcludeStrings else targetGroupAndStrings
            if (stringBuilder.length > 0) {
                stringBuilder.append(", ")
            }
            stringBuilder.append(group.targetGroupName)
        }

        // 스킨에 보여줄 대상그룹 스트링이 없을 경우 디폴트 스트링(예: 수신동의 고객)을 입력함
        if (targetGroupAndStrings.isEmpty()) {
            targetGroupAndStrings.append(emptyText)
        }
        if (targetGroupExcludeStrings.isEmpty()) {
            targetGroupExcludeStrings.append(emptyText)
        }
        return arrayOf<String?>(targetGroupAndStrings.toString(), targetGroupExcludeStrings.toString())
    }

    /**
     * Only leverage attach types are searched; the first text attachment wins.
     */
    fun getTextLeverageAttachment(): LeverageAttachment? {
        if (isLeverageMessage(attachType) && this.leverageAttachments != null) {
            for (attachment in this.leverageAttachments!!) {
                if (attachment.isText) {
                    return attachment
                }
            }
        }
        return null
    }

    /**
     * Starts from `textMessage`, or the default title resource when it is blank, then lets
     * `attachType` override it. The unsupported check runs first, and the result is trimmed.
     */
    fun getTextMessageOrTitle(): String {
        var textMessage: String
        if (StringUtils.isNotBlank(this.textMessage)) {
            textMessage = this.textMessage
        } else {
            textMessage = GlobalApplication.getInstance().getString(R.string.message_default_title)
        }

        val firstItemTitle: String =
            this.leverageAttachments?.firstOrNull { it.isItem }?.title ?: ""
        val firstTextTitle: String =
            this.leverageAttachments?.firstOrNull { it.isText }?.title ?: ""

        // 여기서, firstItemTitle과 firstTextTitle가 엔터 등의 white spcae화 되었을 수 있으므로 blank 처리(예: "\n") 할것.
        val itemWithName =
            if (Strings.isNotBlankOrNull(firstItemTitle)) firstItemTitle else textMessage
        // For example, an item title of "\n" is blank, so `textMessage` is used instead.
        val textWithName = if (Strings.isNotBlankOrNull(firstTextTitle)) firstTextTitle else textMessage

        if (isUnSupportedType(attachType)) {
            textMessage =
                GlobalApplication.getInstance().getString(R.string.message_list_title_for_unsupported_version)
        } else if (isCarouselCommerce(attachType)) {
            // With `useIntro` on and a blank intro text title, `commerceTitle` is blank and the
            // default title is used.
            val commerceTitle = if (this.useIntro) this.getCommerceIntroTitle() else itemWithName
            if (commerceTitle.isBlank()) {
                textMessage =
                    GlobalApplication.getInstance().getString(R.string.message_default_title)
            } else {
                textMessage = commerceTitle
            }
        } else if (isCarouselFeed(attachType)) {
            textMessage = itemWithName
        } else if (isListChatBubble(attachType)) {
            textMessage = textWithName
        } else if (isQuiz(this.attachType)) {
            val quiz: Poll? = this.poll
            if (quiz != null) {
                // A quiz without a poll, or with a null poll title, keeps the current text.
                textMessage = quiz.title ?: textMessage
            }
        }

        return textMessage.trim()
    }

    /**
     * List chat bubbles return the first item attachment. Other leverage types prefer the first
     * thumbnail-type attachment, then the first one with an image file and a non-blank image URL.
     * Non-leverage types, or a null list, return null.
     */
    fun getThumbnailLeverageAttachment(): LeverageAttachment? {
        if (isLeverageMessage(attachType) && this.leverageAttachments != null) {
            if (isListChatBubble(attachType)) {
                return this.leverageAttachments?.find { it.contentType == MessageContentType.item }
            } else {
                for (attachment in this.leverageAttachments!!) {
                    if (MessageContentType.thumbnail == attachment.contentType) {
                        return attachment
                    }
                }
                for (attachment in this.leverageAttachments!!) {
                    if (attachment.imageFile != null && StringUtils.isNotBlank(attachment.imageUrl)) {
                        return attachment
                    }
                }
            }
        }
        return null
    }

    /**
     * Checks only the first attachment that has an image file and a non-blank URL; no such
     * attachment gives false.
     */
    fun hasVodThumbnail(): Boolean {
        val thumbnailAttachment =
            leverageAttachments?.firstOrNull { it.imageFile != null && StringUtils.isNotBlank(it.imageUrl) }
        return thumbnailAttachment?.isVideoLink ?: false
    }

    /**
     * imageFile이 있는 첨부가 없다면 null을 반환한다.
     */
    fun getThumbnailUrl(): String? {
        // Branches are tried in order: commerce without intro takes the first item's image,
        // quizzes take the poll thumbnail, and leverage types use
        // `getThumbnailLeverageAttachment`. The plain `image` is used only when
        // `leverageAttachments` is null and its URL is non-blank.
        if (isCarouselCommerce(attachType) && !this.useIntro) {
            return this.leverageAttachments?.firstOrNull { it.isItem }?.imageFile?.fileUrl
        } else if (isQuiz(this.attachType)) {
            val quiz: Poll? = this.poll
            if (quiz != null && quiz.thumbnail != null) {
                return quiz.thumbnail!!.thumbnailUrl
            }
            return null
        } else if (isLeverageMessage(attachType) && this.leverageAttachments != null) {
            return getThumbnailLeverageAttachment()?.imageFile?.fileUrl
        } else if (this.leverageAttachments == null && this.image != null) {
            val image = this.image
            if (image != null && StringUtils.isNotBlank(image.fileUrl)) {
                return image.fileUrl
            }
        }
        return null
    }

    /**
     * Returns "" rather than null when there is no thumbnail attachment, no list, or no
     * `imageUrl`.
     */
    fun getCommerceIntroImageUrl(): String? {
        val imageFile =
            this.leverageAttachments?.firstOrNull { it.isThumbnail }
        return imageFile?.imageUrl ?: ""
    }

    fun getCommerceIntroExtraInfo(): String? {
        val extraInfo =
            this.leverageAttachments?.firstOrNull { it.isThumbnail }
        return extraInfo?.linkExtraInfo
    }

    /**
     * Picks the first thumbnail attachment that has a non-blank mobile link, skipping earlier
     * thumbnails that lack one.
     */
    fun getCommerceIntroExtraLink(): String? {
        val extraLink =
            this.leverageAttachments?.firstOrNull { it.isThumbnail && Strings.isNotBlankOrNull(it.mobileLink) }
        return extraLink?.mobileLink
    }

    /**
     * Filters on a non-blank `pcLink` but returns that attachment's `linkExtraInfoForPcLink`.
     */
    fun getCommerceIntroPcLink(): String? {
        val extraLink =
            this.leverageAttachments?.firstOrNull { it.isThumbnail && Strings.isNotBlankOrNull(it.pcLink) }
        return extraLink?.linkExtraInfoForPcLink
    }

    /**
     * A null list gives false. A true result makes `isEditableInRocket` false.
     */
    fun hasCouponBook(): Boolean {
        return this.leverageAttachments?.any { it.isCouponBook } ?: false
    }

    /**
     * Any attachment with a non-null `bizForm` counts; like `hasCouponBook`, a true result blocks
     * editing.
     */
    fun hasBizForm(): Boolean {
        return this.leverageAttachments?.any { it.bizForm != null } ?: false
    }

    /**
     * Returns the first button attachment, or null when there is none or the list is null.
     */
    fun getButtonAttachment(): LeverageAttachment? {
        return this.leverageAttachments?.firstOrNull { it.isButton }
    }

    /**
     * A null list gives false.
     */
    fun hasDeletedPostButton(): Boolean {
        return this.leverageAttachments?.any { it.isDeletedPost } ?: false
    }

    companion object {
        /**
         * Kept constant so that Java-serialized instances stay readable across builds.
         */
        private const val serialVersionUID = 6421146431562082978L
    }

    /**
     * The four values are produced by `type` in the precedence order `PAY_ORDER`, `OPTION`,
     * `GROUP`, `ALL`.
     */
    enum class Type {
        ALL, GROUP, OPTION, PAY_ORDER
    }
}
