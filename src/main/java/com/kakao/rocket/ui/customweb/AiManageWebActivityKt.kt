/*
 * Appends the fixed app token to a WebView's user agent, or uses the token alone when the current
 * string is blank, then adds any non-blank service names in parentheses, joined by "; ".
 */
@file:JvmName("AiManageWebActivityKt")

package com.kakao.rocket.ui.customweb

import android.webkit.WebView
import com.kakao.rocket.util.StringUtils

fun WebView.addUserAgentForRocket(vararg serviceName: String) {
    val userAgentString = settings.userAgentString
    val userAgent = if (StringUtils.isNotBlank(userAgentString)) {
        StringBuilder().apply {
            append(userAgentString)
            append(" ")
            append("KAKAOROCKET/26.9.0")
        }
    } else {
        StringBuilder("KAKAOROCKET/26.9.0")
    }

    // Example: ("a", " ", "b") adds " (a; b)"; no names or only blank ones add no parentheses.
    val servicesToAdd = mutableListOf<String>().apply {
        for (service in serviceName) {
            if (service.isNotBlank()) {
                add(service)
            }
        }
    }
    if (servicesToAdd.isNotEmpty()) {
        userAgent.append(" (")
        servicesToAdd.forEachIndexed { index, service ->
            if (index > 0) userAgent.append("; ")
            userAgent.append(service)
        }
        userAgent.append(")")
    }
    // Since it builds on the current string, a second call appends the token again.
    settings.userAgentString = userAgent.toString()
}
