/*
 * Wraps a nullable URL as a serializable Medium subtype under the serial name "linkUrl". The
 * static helpers check whether text holds a link, accept text starting with "http" as-is, and pull
 * the first URL-like substring out of free text.
 */
package com.kakao.rocket.model

import android.annotation.SuppressLint
import android.text.TextUtils
import com.kakao.rocket.extension.hasLinkUrl
import java.util.regex.Pattern
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SuppressLint("ParcelCreator")
@Serializable
@SerialName("linkUrl")
open class LinkUrl(
    var url: String?
) : Medium() {
    companion object {
        private const val serialVersionUID = 6320113683661984594L

        @JvmStatic
        fun hasLinkUrl(source: String?): Boolean {
            // Null or empty input returns false without calling the String extension.
            if (TextUtils.isEmpty(source)) {
                return false
            }
            return source?.hasLinkUrl() ?: false
        }

        @JvmStatic
        fun getLinkUrl(source: String): String? {
            // Only a prefix check, so "httpx" passes too and anything else returns null.
            if (source.startsWith("http")) {
                return source
            }
            return null
        }

        @JvmStatic
        fun extractLinkUrl(source: String?): String? {
            val list = ArrayList<String>()
            val pattern = Pattern.compile("\\(?\\b(https?://|www[.])[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]")
            val matcher = pattern.matcher(source ?: return null)

            while (matcher.find()) {
                var url = matcher.group()
                if (url.startsWith("(")) {
                    if (url.endsWith(")")) {
                        url = url.substring(1, url.length - 1)
                    }
                }
                list.add(url)
            }
            // Every match is collected, but only the first is returned.
            if (list.size > 0) {
                return list[0]
            }
            return null

        }
    }

    override fun toString(): String {
        return "LinkUrl(url='$url')"
    }

}
