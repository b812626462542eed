package com.kakao.rocket.manager

import android.util.Patterns
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ScrapData
import com.kakao.rocket.chat.attachment.TextAttachment
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.activity.AttachmentUpdateEvent
import com.kakao.rocket.util.KPatterns
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.greenrobot.eventbus.EventBus

/**
 * Link preview (scrap) of one text chat log: the first web address in its message is sent to the
 * server, and the preview that comes back is put into the log's TextAttachment and the chat room
 * is told to store and redraw it. A log is asked for at most once per manager.
 */
class ScrapManager(
    private val profileId: Long,
    private val chatLog: ChatLog,
    message: String?
) {
    @Inject
    lateinit var api: RocketApi

    /** The first web address in the message, null when there is none. */
    val scrapUrl: String? = message?.let { findUrl(it) }

    /** True when the address points at a file (a name with an extension other than a web page's). */
    val isFileType: Boolean = scrapUrl?.let { isFileUrl(it) } ?: false

    private var requested = false

    fun canUseScrapUrl(): Boolean = scrapUrl != null

    fun request() {
        val url = scrapUrl ?: return
        if (requested || isScrapDone(chatLog) || chatLog.id <= 0) return
        requested = true

        GlobalApplication.getInstance().appComponent.inject(this)
        val body = JsonObject(mapOf("url" to JsonPrimitive(url)))
        api.getChatLogScrap(profileId, chatLog.chatRoomId, chatLog.id, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val attachment = chatLog.attachmentObj as? TextAttachment ?: return@subscribe
                attachment.scrapData = parse(response)
                attachment.scrapDone = true
                EventBus.getDefault().post(AttachmentUpdateEvent(chatLog.id))
            }, {
                // A failed request may be asked again by the next bind.
                requested = false
                Logger.w(it)
            })
    }

    companion object {
        @JvmField
        val EMAIL_ADDRESS: Pattern = Patterns.EMAIL_ADDRESS

        private val WEB_PAGE_EXTENSIONS = setOf("htm", "html", "xhtml", "php", "jsp", "asp", "aspx", "do", "nhn", "cgi")

        @JvmStatic
        fun isScrapDone(chatLog: ChatLog): Boolean =
            (chatLog.attachmentObj as? TextAttachment)?.scrapDone == true

        private fun findUrl(message: String): String? {
            val matcher = Patterns.WEB_URL.matcher(message)
            while (matcher.find()) {
                val start = matcher.start()
                // An address that is part of an e-mail address is no link.
                if (start > 0 && message[start - 1] == '@') continue
                return matcher.group()
            }
            return null
        }

        private fun isFileUrl(url: String): Boolean {
            val path = url.substringAfter("://", url).substringAfter('/', "")
            if (path.isEmpty()) return false
            val matcher = KPatterns.FILE_FULL_NAME.matcher(path)
            if (!matcher.find()) return false
            val extension = matcher.group().substringAfterLast('.').lowercase()
            return extension !in WEB_PAGE_EXTENSIONS
        }

        /** The preview may come by itself or under the scrapData key. */
        private fun parse(response: JsonObject): ScrapData {
            val data = response[StringKeySet.scrapData] as? JsonObject ?: response
            return RocketJson.get().decodeFromJsonElement(ScrapData.serializer(), data)
        }
    }
}
