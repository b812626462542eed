/*
 * Builds the plain text that chat search matches against, and holds the search state shared by the
 * chat screens. extractSearchText turns a chat log into message text plus attachment text. For
 * leverage-type messages it parses the attachment JSON and walks it recursively, collecting
 * titles, descriptions, prices and end dates. The keyword, target log id and search-mode flag live
 * on this singleton, so every caller sees the same values. findKeywords lazily iterates regex
 * matches over a text, and the migration helper gates search behind a one-time database migration
 * prompt.
 */
package com.kakao.rocket.search

import android.annotation.SuppressLint
import android.content.Context
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.bubble.IllegalAttachmentException
import com.kakao.rocket.bubble.OmittedAttachmentException
import com.kakao.rocket.bubble.UnsupportedVersionException
import com.kakao.rocket.bubble.leverage.model.LeverageAttachment
import com.kakao.rocket.bubble.leverage.model.component.Commerce
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageAttachment
import com.kakao.rocket.bubble.plusleverage.model.component.PlusQuiz
import com.kakao.rocket.bubble.plusleverage.model.content.PlusQuizContent
import com.kakao.rocket.bubble.plusleverage.utils.PlusLeverageUtils
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogSerializer
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.attachment.FileAttachment
import com.kakao.rocket.chat.attachment.LinkV3Attachment
import com.kakao.rocket.chat.attachment.MultiPhotoAttachment
import com.kakao.rocket.chat.attachment.PhotoAttachment
import com.kakao.rocket.chat.attachment.TextAttachment
import com.kakao.rocket.chat.attachment.VideoAttachment
import com.kakao.rocket.chat.attachment.linkv3.LinkObject
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.log.Logger
import com.kakao.rocket.search.migration.SearchMigrationActivity
import com.kakao.rocket.util.KStringUtils
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.Strings
import java.text.Normalizer
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.MatchResult
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

object ChatLogSearchHelper {
    const val ELLIPSE_CHECK_TEXT = "\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141\u3141"
    /**
     * Shared search keyword. It is cleared whenever search mode is switched off.
     */
    var keyword: String? = null
    /**
     * Id of the chat log the search should focus on. setSearchMode leaves it untouched.
     */
    var targetChatLogId: Long? = null
    private var isInChatSearchMode = false

    /**
     * Turning search mode off also drops the keyword, so later reads of getNotNullKeyword return
     * an empty string until a new keyword is set.
     */
    fun setSearchMode(isInChatSearchMode: Boolean) {
        this.isInChatSearchMode = isInChatSearchMode
        if (!isInChatSearchMode) {
            keyword = null
        }
    }

    fun getNotNullKeyword(): String {
        return keyword ?: ""
    }

    fun getReplaceNBSPKeyword(): String {
        return (keyword ?: "").replace(" ", "\u00A0")
    }

    fun isInChatSearchMode(): Boolean {
        return isInChatSearchMode
    }

    // Collects the searchable text of a chat log from its message and attachment
    fun extractSearchText(chatLog: ChatLog?): String {
        // Null and deleted logs contribute nothing to the index.
        if (chatLog == null) return ""
        if (chatLog.isDeleted) return ""

        val message = StringBuilder()
        message.append(chatLog.message ?: "")
        val attachment = StringBuilder()
        val chatMessageType = ChatMessageType.convert(chatLog.type)

        // Lazily deserializes the attachment and caches it on the chat log. The when-branches
        // below read attachmentObj, and the cache spares later calls the parsing.
        if (chatLog.attachmentObj == null) {
            ChatLogSerializer.deserializeAttachment(chatMessageType, chatLog.attachment, false)?.let {
                chatLog.attachmentObj = it
            }
        }

        // Any exception thrown while building a branch is only logged. Whatever was appended
        // before the failure is still returned, so one bad attachment never breaks indexing.
        try {
            when (chatMessageType) {
                ChatMessageType.Text -> {
                    // Title and description are appended even when empty. A text log with no scrap
                    // data yields "\n\n" here, which counts as blank and is dropped during
                    // concatenation.
                    attachment.append("\n" + getTextScrapDataTitle(chatLog))
                    attachment.append("\n" + getTextScrapDataDescription(chatLog))
                    if (chatLog.hasLongMessage()) {
                        attachment.append("\n" + GlobalApplication.getInstance().getString(R.string.chat_long_message_allview))
                    }
                }
                ChatMessageType.File -> {
                    // For files only the attachment lines are indexed: the name, the expiry line
                    // and the size. The raw message is discarded.
                    message.clear()
                    // Decodes the raw attachment string directly rather than using the cached
                    // attachmentObj.
                    getFileAttachment(chatLog)?.let {
                        val displaySize = KStringUtils.displayBytesSize(it.size)
                        // NFC normalization folds decomposed characters into composed ones, so a
                        // name stored in decomposed form still matches a keyword typed in composed
                        // form.
                        val fileName = Normalizer.normalize(it.name, Normalizer.Form.NFC)
                        // The expire value is passed to Date, which reads it as milliseconds since
                        // the epoch. The US locale keeps the yyyy.MM.dd digits independent of the
                        // device locale.
                        val fileDate = SimpleDateFormat("yyyy.MM.dd", Locale.US).format(Date(it.expire))
                        attachment.append(
                            "$fileName\n"
                                    + GlobalApplication.getInstance().getString(R.string.text_for_file_expiration_date, fileDate)
                                    + "\n$displaySize"
                        )
                    }
                }
                ChatMessageType.Link -> {
                    val objectList = getLinkAttachmentObjectList(chatLog)
                    objectList.forEach {
                        attachment.append("\n" + (it.text ?: ""))
                    }
                }
                ChatMessageType.Leverage -> {
                    // Leverage logs are searchable only through the text collected from their
                    // JSON. Both the message and anything already appended are discarded.
                    message.clear()
                    attachment.clear()
                    attachment.append(getLeverageAttachmentTDForMessageSearch(chatLog) ?: "")
                }
                ChatMessageType.PlusLeverage -> {
                    message.clear()
                    attachment.clear()
                    attachment.append(getPlusLeverageAttachmentTDForMessageSearch(chatLog) ?: "")
                }
                ChatMessageType.Photo, ChatMessageType.Video, ChatMessageType.MultiPhoto -> {
                    // Photo, video and multi-photo logs are indexed by their comments alone.
                    message.clear()
                    attachment.append(getComments(chatLog))
                }
                // Feed logs produce an empty search text.
                ChatMessageType.Feed -> {
                    message.clear()
                    attachment.clear()
                }
                else -> {}
            }
        } catch (e: Exception) {
            Logger.e("Error while extractSearchText : $chatMessageType, error : ${e.message}")
        }

        // Joins message and attachment with a newline only when both are non-blank. A message "hi"
        // with a blank attachment gives "hi". An empty message with attachment "x" gives "x" and
        // no leading newline.
        val concatenate = StringBuilder()
        if (Strings.isNotBlankOrNull(message)) {
            concatenate.append(message)
        }
        if (Strings.isNotBlankOrNull(attachment)) {
            if (concatenate.isNotEmpty()) {
                concatenate.append("\n")
            }
            concatenate.append(attachment)
        }

        return concatenate.toString()
    }

    /**
     * Formats a price string with US grouping and an optional currency unit. For "12000" with unit
     * "U" placed behind the price, the result is "12,000U". Non-integer input, or values outside
     * 0..99999999, give "".
     */
    private fun addCurrencyUnit(priceValue: String, showCurrencyUnit: Boolean, commerce: Commerce): String {
        return try {
            val parseInt = priceValue.toInt()
            if (parseInt in 0..99999999) {
                if (Strings.isNotBlankOrNull(commerce.currencyUnit) && showCurrencyUnit) {
                    if (commerce.isCurrencyUnitBehindThePrice()) {
                        NumberFormat.getNumberInstance(Locale.US).format(parseInt) + (commerce.currencyUnit ?: "")
                    } else {
                        (commerce.currencyUnit ?: "") + NumberFormat.getNumberInstance(Locale.US).format(parseInt)
                    }
                } else {
                    NumberFormat.getNumberInstance(Locale.US).format(parseInt)
                }
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun extractTDKeySet(tdJsonObject: JsonObject?): String {
        return if (tdJsonObject == null) {
            ""
        } else {
            extractTDKeySetRecur(StringBuilder(), tdJsonObject)
        }
    }

    /**
     * Walks a JSON object in two passes. First it reads the T, D, CU and END fields of each direct
     * child object. Then it recurses into those child objects and into objects inside arrays. All
     * text goes into the one shared builder, each piece on its own line.
     */
    private fun extractTDKeySetRecur(sb: StringBuilder, tdJsonObject: JsonObject): String {
        // Un Nested Key Set
        tdJsonObject.keys.forEach { key ->
            val unNestedJsonObject = tdJsonObject[key] as? JsonObject
            unNestedJsonObject?.let { inObject ->
                if ("CTA" == key) {
                    sb.append("\n" + GlobalApplication.getInstance().getString(R.string.text_more))
                } else {
                    inObject["T"]?.jsonPrimitive?.contentOrNull?.let {
                        sb.append("\n$it")
                    }
                    inObject["D"]?.jsonPrimitive?.contentOrNull?.let {
                        sb.append("\n$it")
                    }
                    inObject["CU"]?.jsonPrimitive?.contentOrNull?.let {
                        // When a CU field is present, the whole child object is decoded as a
                        // Commerce. The regular price shows its currency unit only when there is
                        // no discount price.
                        val commerce = RocketJson.get().decodeFromString<Commerce>(Commerce.serializer(), inObject.toString())
                        val txtDiscountPrice = addCurrencyUnit(commerce.discountPrices, true, commerce)
                        val txtRegularPrice = addCurrencyUnit(commerce.regularPrices, commerce.discountPrices.isBlank(), commerce)
                        // The fixed rate is truncated to an integer and suffixed with "%". An
                        // absent rate gives an empty line.
                        val txtDiscountRate = commerce.fixedRate?.let { "${it.toInt()}%" } ?: ""
                        sb.append("\n$txtDiscountPrice\n$txtRegularPrice\n$txtDiscountRate")
                    }
                    // END is read as epoch milliseconds and rendered with the device-default
                    // locale, followed by a localized title and description line.
                    inObject["END"]?.jsonPrimitive?.longOrNull?.let {
                        sb.append("\n${GlobalApplication.getInstance().getString(R.string.plus_leverage_item_end_date_title)}")
                        sb.append("\n${GlobalApplication.getInstance().getString(R.string.plus_leverage_item_end_date_desc, SimpleDateFormat("yyyy.MM.dd(E) HH:mm").format(Date(it)))}")
                    }
                }
            }
        }
        if (tdJsonObject.isEmpty()) {
            return sb.toString()
        }
        // Nested Key Set
        tdJsonObject.forEach { entry ->
            val key = entry.key
            val valueJsonObject = entry.value as? JsonObject
            if (valueJsonObject != null && "CTA" != key) {
                extractTDKeySetRecur(sb, valueJsonObject)
            } else {
                (entry.value as? JsonArray)?.let { jsonArray ->
                    jsonArray.forEach { jsonElement ->
                        val jsonObject = jsonElement as? JsonObject
                        jsonObject?.let {
                            extractTDKeySetRecur(sb, it)
                        }
                    }
                }
            }
        }
        // Calling again with an empty object hits the early return above, so this simply returns
        // everything accumulated in the builder.
        return extractTDKeySetRecur(sb, JsonObject(emptyMap()))
    }

    private fun getTextScrapDataTitle(chatLog: ChatLog): String {
        return (chatLog.attachmentObj as? TextAttachment)?.let {
            it.scrapData?.title
        } ?: ""
    }

    private fun getTextScrapDataDescription(chatLog: ChatLog): String {
        return (chatLog.attachmentObj as? TextAttachment)?.let {
            it.scrapData?.description
        } ?: ""
    }

    /**
     * Returns the comment text for photo, video and multi-photo attachments, and "" for any other
     * attachment type.
     */
    private fun getComments(chatLog: ChatLog): String {
        return when (val attachment = chatLog.attachmentObj) {
            is PhotoAttachment -> {
                attachment.comment ?: ""
            }
            is VideoAttachment -> {
                attachment.comment ?: ""
            }
            is MultiPhotoAttachment -> {
                // Multi-photo comments are joined with newlines and empty entries are skipped, so
                // ["a", "", "b"] becomes "a\nb".
                var comment = ""
                attachment.commentList?.forEach {
                    if (it.isNotEmpty()) {
                        comment = if (comment.isNullOrEmpty()) {
                            it
                        } else {
                            "$comment\n$it"
                        }
                    }
                }
                comment
            }
            else -> ""
        }
    }

    private fun getLinkAttachmentObjectList(chatLog: ChatLog): List<LinkObject> {
        return (chatLog.attachmentObj as? LinkV3Attachment)?.linkObjects
            ?: emptyList()

    }

    private fun getFileAttachment(chatLog: ChatLog): FileAttachment? {
        return chatLog.attachment?.let {
            RocketJson.get().decodeFromString(FileAttachment.serializer(), it)
        }
    }

    @Throws(IllegalAttachmentException::class, OmittedAttachmentException::class, UnsupportedVersionException::class)
    private fun getLeverageAttachmentTDForMessageSearch(chatLog: ChatLog): String? {
        // Returns null when the cached attachment is not a LeverageAttachment. validate may throw
        // the declared exceptions, which end up in extractSearchText's catch.
        val leverageAttachment = chatLog.attachmentObj as? LeverageAttachment ?: return null
        leverageAttachment.validate()
        val leverageInfo =
            if (leverageAttachment.leverageInfo?.subType == "Noti") {
                if (leverageAttachment.content == null) {
                    leverageAttachment.convert()
                }
                leverageAttachment.toString()
            } else {
                chatLog.attachment
            }

        val td =
            leverageInfo?.let {
                // Only the object under "C" is scanned. A missing "C" yields null and therefore
                // "".
                Json.Default.parseToJsonElement(it).jsonObject["C"]?.jsonObject
            }
        return extractTDKeySet(td)
    }

    @Throws(IllegalAttachmentException::class, OmittedAttachmentException::class, UnsupportedVersionException::class)
    private fun getPlusLeverageAttachmentTDForMessageSearch(chatLog: ChatLog): String? {
        // Same flow as the leverage version, except that the parsed root object is scanned
        // directly instead of its "C" child.
        val leverageAttachment = chatLog.attachmentObj as? PlusLeverageAttachment ?: return null
        leverageAttachment.validate()
        val plusLeverageInfo =
            if (leverageAttachment.leverageInfo?.subType == "Noti") {
                if (leverageAttachment.content == null) {
                    leverageAttachment.convert()
                }
                leverageAttachment.toString()
            } else if (leverageAttachment.leverageInfo?.subType == "Quiz") {
                val rawJson = PlusLeverageUtils.newPlusLeverageKotlinSerialization()
                val plusQuizContent = (leverageAttachment.content as? PlusQuizContent)?.quiz
                rawJson.encodeToString(PlusQuiz.serializer().nullable, plusQuizContent)
            } else {
                chatLog.attachment
            }

        val td =
            plusLeverageInfo?.let {
                kotlinx.serialization.json.Json.Default.parseToJsonElement(it).jsonObject
            }
        return extractTDKeySet(td)
    }

    // 문자열 검색
    fun findKeywords(
        text: CharSequence,
        pattern: Pattern
    ) = object : Iterable<MatchResult?> {
        // Each call to iterator() creates a fresh Matcher, so the same Iterable can be traversed
        // repeatedly from the start.
        override fun iterator() = object : Iterator<MatchResult?> {
            // 정규식 Matcher
            val matcher: Matcher = pattern.matcher(text)
            // 다음 매치 셋
            var pending: MatchResult? = null

            // Returns null once matches run out instead of throwing NoSuchElementException.
            override fun next(): MatchResult? {
                return if (hasNext()) {
                    val result = pending
                    pending = null
                    result
                } else {
                    null
                }
            }

            // Repeated hasNext calls do not skip matches, because find is called only while no
            // match is pending. toMatchResult snapshots the match, so later find calls cannot
            // change a result already handed out.
            override fun hasNext(): Boolean {
                // 매치가 없을때
                if (pending == null && matcher.find()) {
                    // 매치된 셋에 매치 결과 적용
                    pending = matcher.toMatchResult()
                }
                return pending != null
            }
        }

    }


    /**
     * Calls action(false) before showing the migration dialog. The dialog's first button opens the
     * migration screen and its second calls cancelAction. When no migration is flagged,
     * action(true) runs and no dialog appears. The flag itself is not changed here.
     */
    fun showIfNeedSearchDatabaseMigration(context: Context, action: (Boolean) -> Unit, cancelAction: () -> Unit) {
        if (PreferenceAccessor.pfAppPreference.isNeedSearchDatabaseMigration) {
            action.invoke(false)
            RocketDialogUtils.showTwoButtonDialog(
                context,
                GlobalApplication.getInstance().getString(R.string.alert_message_for_need_migration),
                null,
                {
                    context.startActivity(SearchMigrationActivity.newIntent(context))
                },
                R.string.button_migration_now,
                true,
                null,
                R.string.button_migration_later,
                {
                    cancelAction.invoke()
                },
                null
            )
        } else {
            action.invoke(true)
        }
    }
}
