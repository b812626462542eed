/*
 * Base for attachment types. It holds an expiry flag, serializes the concrete subclass to JSON and
 * builds cache keys for stored media. For photo types the key also carries the sorted w and h
 * query values, so URIs that differ only in other parameters share one key.
 */
package com.kakao.rocket.chat.attachment

import android.net.Uri
import com.kakao.rocket.core.serialization.RocketJson
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

@Serializable
abstract class Attachment : DataValidCheck(), java.io.Serializable {
    var isExpired = false

    companion object {
        private const val serialVersionUID = 6897761492253919147L
        const val KEY_TYPE_TEXT = "TEXT"
        const val KEY_TYPE_PHOTO = "PHOTO"
        const val KEY_TYPE_PHOTO_THUMB = "PHOTO_THUMB"
        const val KEY_TYPE_VIDEO = "VIDEO"
        const val KEY_TYPE_VIDEO_THUMB = "VIDEO_THUMB"
        const val KEY_TYPE_AUDIO = "AUDIO"
        const val KEY_TYPE_FILE = "FILE"
        const val KEY_TYPE_ETC = "ETC"

        fun getUriForKey(type: String, chatId: String, logId: String, uri: String?): String {
            // Example: PHOTO, chat 1, log 2, uri "a.jpg?w=100&h=50&t=9" gives
            // "PHOTO_1_2_h50_w100_".
            val key = StringBuilder("${type}_${chatId}_${logId}_")
            if (uri == null) {
                return key.toString()
            }

            try {
                if (type in arrayOf(KEY_TYPE_PHOTO, KEY_TYPE_PHOTO_THUMB)) {
                    val parsedUri = Uri.parse(uri)
                    // Android's queryParameterNames throws on opaque URIs, so those get only the
                    // prefix.
                    if (!parsedUri.isOpaque) {
                        val paramNames = parsedUri.queryParameterNames
                        for (paramName in paramNames.sorted()) {
                            if (paramName in arrayOf("w", "h")) {
                                key.append(paramName)
                                key.append(parsedUri.getQueryParameter(paramName))
                                key.append("_")
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // On failure, the key built so far is still returned.
                e.printStackTrace()
            }
            return key.toString()

        }
    }

    fun toJson(): String {
        try {
            // The serializer is looked up by the runtime class, so subclass fields are encoded;
            // any failure returns an empty string.
            return RocketJson.get().encodeToString(serializer(javaClass), this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
