/*
 * Maps the integer feedType code found in a chat message's JSON to an enum constant, and for
 * rich-content feeds turns the attachment JSON into displayable text. The companion parses with
 * kotlinx.serialization; any missing, unknown or unparsable code ends up as UNDEFINED.
 * generateMessage(chatLog) first reads the type from chatLog.message and only for RICH_CONTENT
 * reads chatLog.attachment. RICH_CONTENT is the only constant that overrides generateMessage;
 * every other constant returns null.
 */
package com.kakao.rocket.chat

import android.text.Html
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONException

enum class FeedType(val value: Int) {
    UNDEFINED(-999999),
    LOCAL_LEAVE(-1),
    INVITE(1),
    LEAVE(2),
    SECRET_LEAVE(3),
    OPENLINK_JOIN(4),
    OPENLINK_DELETE_LINK(5),
    OPENLINK_KICKED(6),
    CHAT_KICKED(7),
    CHAT_DELETED(8),
    RICH_CONTENT(10) {
        override fun generateMessage(jsonMessage: String?, hideProfile: Boolean): CharSequence? {
            // A null message or a missing "text" key yields null; otherwise the text is read as
            // HTML markup.
            return jsonMessage
                ?.let { Json.parseToJsonElement(it).jsonObject["text"]?.jsonPrimitive?.content }
                ?.let { Html.fromHtml(it) }
        }
    },
    OPENLINK_STAFF_ON(11),
    OPENLINK_STAFF_OFF(12),
    OPENLINK_REWRITE_FEED(13),
    DELETE_TO_ALL(14),
    OPENLINK_HAND_OVER_HOST(15),
    DRAWER_DELETED(16),
    WAREHOUSE_EVENT(18),
    OPENLINK_ILLEGAL_BLIND(19),
    TIMECHAT_SAFE_BOT_BLIND(21),
    OPENLINK_BLIND(22),
    CHAT_BOT_EVENT(23),
    FEED_TYPE_SET_MSGTTL(24),
    MODIFY_MESSAGE(25),
    ;

    companion object {
        private const val DELETE_TO_ALL_FEED_TYPE = 14

        /**
         * Scans all constants for a matching code, so 14 gives DELETE_TO_ALL, while 9, which no
         * constant uses, gives UNDEFINED.
         */
        fun convert(value: Int): FeedType =
            FeedType.values().firstOrNull {
                it.value == value
            } ?: FeedType.UNDEFINED

        /**
         * Malformed or non-object attachment JSON raises an IllegalArgumentException subtype from
         * the parser or the jsonObject cast, which is caught here and yields null.
         */
        fun generateMessage(chatLog: ChatLog): CharSequence? {
            return try {
                getFeedType(chatLog.message)
                    .takeIf { it == RICH_CONTENT }
                    ?.generateMessage(chatLog.attachment, false)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                null
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
        }

        fun getFeedType(message: String?): FeedType {
            if (message == null) {
                return UNDEFINED
            }
            try {
                // The int accessor throws on a non-integer value such as "abc". That exception,
                // like a parse failure or non-object JSON, is swallowed below and gives UNDEFINED.
                val feedType = Json.parseToJsonElement(message).jsonObject["feedType"]?.jsonPrimitive?.int
                return feedType?.let(FeedType.Companion::convert) ?: UNDEFINED
            } catch (e: Exception) { }
            return UNDEFINED
        }

        fun isHiddenOrDeleteToAllFeed(message: String?): Boolean {
            if (message == null) {
                return false
            }
            try {
                val parsedMessage = Json.parseToJsonElement(message).jsonObject
                // A missing or non-boolean "hidden" value counts as not hidden.
                val isHidden = parsedMessage["hidden"]?.jsonPrimitive?.booleanOrNull == true
                val isDeleteToAllFeed =
                    parsedMessage["feedType"]?.jsonPrimitive?.intOrNull == DELETE_TO_ALL_FEED_TYPE

                return isHidden || isDeleteToAllFeed
            } catch (e: Exception) { }
            return false
        }
    }

    /**
     * Default for every constant except RICH_CONTENT; neither version reads hideProfile.
     */
    open fun generateMessage(jsonMessage: String?, hideProfile: Boolean): CharSequence? {
        return null
    }
}
