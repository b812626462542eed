/*
 * Holds the current CDN provider, CDN path, profile, protocol and ABR values as shared mutable
 * state, and fires tracking requests on the session coroutine scope. Callers set these fields
 * before sending so that placeholders in a URL template pick up the current values. Each send
 * launches its own coroutine and returns the Job. Any exception is logged as a warning instead of
 * being rethrown.
 */
package com.kakao.tv.player.common.delegate

import com.kakao.tv.net.request.HttpRequest
import com.kakao.tv.net.url.UrlBuilder
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.tool.coroutines.ktvSessionScope
import com.kakao.tv.tool.util.L
import kotlinx.coroutines.launch

internal object Tracker {
    var cdnProvider: String = ""
    var cdnPath: String = ""
    var profile: String = ""
    var protocol: String = ""
    var abr: String = ""

    fun send(url: String?) = ktvSessionScope.launch {
        try {
            if (url != null) {
                // Plain text substitution: with cdnProvider "x", a template "a?c=[[cdnp]]" becomes
                // "a?c=x". A token with no matching placeholder leaves the template unchanged.
                val replacedUrl = url
                        .replace("[[cdnp]]", cdnProvider)
                        .replace("[[cp]]", cdnPath)
                        .replace("[[prof]]", profile)
                        .replace("[[prot]]", protocol)
                val requestUri = UrlBuilder.builder().host(replacedUrl).build()
                val request = HttpRequest.Builder().url(requestUri.toUriString()).build()
                request.get()
            }
        } catch (e: Exception) {
            L.w(e)
        }
    }

    fun send(event: TrackingEvent) = ktvSessionScope.launch {
        try {
            event.request()
        } catch (e: Exception) {
            L.w(e)
        }
    }

    /**
     * Runs the given suspend block in a new session-scope coroutine, logging any exception just as
     * both send overloads do.
     */
    private fun internalSend(requestBlock: suspend () -> Unit) = ktvSessionScope.launch {
        try {
            requestBlock()
        } catch (e: Exception) {
            L.w(e)
        }
    }

    /**
     * Derived from profile each time it is read. For example, HIGH's code gives "720p", and any
     * code not listed gives an empty string.
     */
    val resolution: String
        get() = when (profile) {
            VideoProfile.LOW.code -> "240p"
            VideoProfile.BASE.code -> "360p"
            VideoProfile.MAIN.code -> "480p"
            VideoProfile.HIGH.code -> "720p"
            VideoProfile.HIGH4.code -> "1080p"
            VideoProfile.SUPER.code -> "1440p"
            VideoProfile.ULTRA.code -> "2160p"
            else -> ""
        }
}
