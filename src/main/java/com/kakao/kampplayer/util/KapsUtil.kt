package com.kakao.kampplayer.util

import android.net.Uri
import com.kakao.kampplayer.player.PlaybackItem
import com.kakao.kampplayer.player.enums.Protocol
import com.kakao.tv.net.exception.HttpRequestException
import com.kakao.tv.net.request.HttpRequest
import com.kakao.tv.tool.util.L

internal object KapsUtil {
	private const val KAPS_SCHEME = "potplayer"
	private const val HTTP_SCHEME = "http"
	private const val KAPS_HOST = "127.0.0.1"
	private const val KAPS_PATH_LIVE = "kamplive"
	private const val KAPS_PATH_TOKEN = "kamp.token"

	private fun convertToLocalServerUri(id: String, uri: String, serverPort: Int): Uri {
		val authority = "${KAPS_HOST}:${serverPort}"
		val qp = obtainQueryParam(uri)
		return Uri.Builder().scheme(HTTP_SCHEME)
			.encodedAuthority(authority)
			.appendPath(KAPS_PATH_LIVE)
			.appendPath(id)
			.appendEncodedPath("${KAPS_PATH_TOKEN}${qp}").build()
	}

	/**
	 * Returns everything after the "/play/kap" prefix and its optional "s", or "" when the whole
	 * string does not match.
	 */
	private fun obtainQueryParam(uri: String): String {
		val re = Regex("(${KAPS_SCHEME}://[a-z.]+/play/kaps?)(.*)")
		val mr = re.matchEntire(uri)
		return mr?.let {
			val (_, qp) = mr.destructured
			qp
		} ?: ""
	}

	val PlaybackItem.isKaps: Boolean
		get() = when (protocol) {
			Protocol.KAPS,
			Protocol.KAPS_DASH,
			Protocol.KAPS_HLS,
			Protocol.KAPS_LL_DASH,
			Protocol.KAPS_LL_HLS -> true
			else -> false
		}

	suspend fun PlaybackItem.asKaps(): PlaybackItem? {
		val id = with(TypeUtil) { getOrParseMediaId() }
		// A blank id or "UNKNOWN" counts as having no media id, and a port of -1 as having no
		// local server; both return null without any request.
		if (id.isBlank() || id == "UNKNOWN") {
			return null
		}
		if (port == -1) {
			return null
		}
		val requestUri = convertToLocalServerUri(id, uri.toString(), port)
		L.d("KAPS: Request uri: $requestUri")
		// A failed response throws HttpRequestException with the status and body, so callers must
		// handle both null and an exception.
		val response = HttpRequest.Builder().url(requestUri.toString()).build().get()
		if (!response.isSuccess()) {
			throw HttpRequestException(response.statusCode, response.bodyString)
		}
		// The whole body is taken as the new playback address.
		val localAddress = response.bodyString
		L.d("KAPS: Response uri: $localAddress")
		val responseUri = Uri.parse(localAddress)
		return copyWithUri(responseUri)
	}
}
