/*
 * Builds HTTPS requests to the edge API on the host given by KampPlayerSDK.config.kampHost, sends
 * them with HttpRequest, and decodes the JSON replies with moshi into EdgeInfo, EdgeConfig or
 * NewTokens. load and loadByUrl fetch playback info, by content id or by content URL. Both apply
 * the same header rules and pass the reply through parse, which also rejects VODs whose status is
 * not usable. loadConfig and reissue repeat the same success and error branches inline, without
 * the status check. A failed reply becomes EdgeException when its body decodes as EdgeError and
 * HttpRequestException otherwise, and the class keeps no state between calls.
 */
package com.kakao.tv.player.access.provider

import com.kakao.kampplayer.KampPlayerSDK
import com.kakao.tv.net.base.Response
import com.kakao.tv.net.exception.HttpRequestException
import com.kakao.tv.net.request.HttpRequest
import com.kakao.tv.net.url.UrlBuilder
import com.kakao.tv.player.model.edge.EdgeConfig
import com.kakao.tv.player.model.edge.EdgeInfo
import com.kakao.tv.player.model.edge.NewTokens
import com.kakao.tv.player.model.error.EdgeError
import com.kakao.tv.player.network.exception.EdgeException
import com.kakao.tv.player.network.exception.EdgeVodException
import com.kakao.tv.player.utils.TiaraUtils
import com.kakao.tv.tool.MoshiParseException
import com.kakao.tv.tool.moshi
import com.kakao.tv.tool.util.L

class EdgeProvider {

    companion object {
        private const val SCHEME = "https"
        /**
         * Default player name and version, sent by load and loadByUrl when the caller passes null
         * or blank values; loadConfig and reissue always send these two.
         */
        private const val DEFAULT_REQUEST_PLAYER = "kamp-player-aos"
        private const val DEFAULT_REQUEST_PLAYER_VERSION = "5.1.15"
        private const val PLATFORM_ANDROID = "android"
        private const val EDGE_API_PATH_LIVE = "live"
        private const val EDGE_API_PATH_VOD = "vod"
        private const val EDGE_API_PATH_TV = "tv"
        private const val EDGE_API_PATH_DIR = "src"
        private const val EDGE_API_PATH_VERSION = "v1"
        private const val EDGE_API_PATH_REISSUE = "reissue"
        private const val EDGE_API_PATH_CONFIG = "config"
        private const val EDGE_API_QUERY_TID = "tid"
        private const val EDGE_API_QUERY_AUTH_TYPE = "auth_type"
        private const val EDGE_API_QUERY_PROTOCOLS = "protocols"
        private const val EDGE_API_QUERY_FIELDS = "fields"
        private const val EDGE_API_QUERY_PLATFORM = "platform"
        private const val EDGE_API_QUERY_TIARA_UUID = "tuu"
        private const val EDGE_API_QUERY_URL = "url"
        private const val EDGE_API_REQUEST_HEADER_REFERER = "referer"
        private const val EDGE_API_REQUEST_HEADER_KAMP_AUTH = "x-kamp-auth"
        private const val EDGE_API_REQUEST_HEADER_KAMP_AUTH_REFRESH = "x-refresh-token"
        private const val EDGE_API_REQUEST_HEADER_UUID = "x-kamp-uuid"
        private const val EDGE_API_REQUEST_HEADER_PLAYER = "x-kamp-player"
        private const val EDGE_API_REQUEST_HEADER_PLAYER_VERSION = "x-kamp-version"
        /**
         * Prefix with a trailing space, put in front of a token, so "abc" becomes "Bearer abc".
         */
        private const val EDGE_API_KAMP_AUTH_BEARER = "Bearer "
        /**
         * isVodError accepts only these two VOD statuses; parse treats any other non-null status
         * as an error.
         */
        private const val EDGE_RESPONSE_VOD_STATUS_SERVICE = "service"
        private const val EDGE_RESPONSE_VOD_STATUS_COMPLETE = "complete"
    }

    /**
     * On a success status, decodes the body as EdgeInfo. A decoding exception is logged and turned
     * into null, so both a bad body and a null result end in MoshiParseException carrying the
     * class name. On a failure status, it builds and throws an exception from the body instead of
     * returning.
     */
    private fun parse(response: Response): EdgeInfo =
        if (response.isSuccess()) {
            (try {
                moshi.adapter(EdgeInfo::class.java).fromJson(response.bodyString)
            } catch (e: Exception) {
                L.w(e)
                null
            } ?: throw MoshiParseException(EdgeInfo::class.java.name)).also { info ->
                // A VOD that is neither complete nor in service is reported as an error
                val status = info.status
                // A missing status skips the check. The thrown EdgeVodException keeps both the
                // HTTP status code and the parsed info.
                if (status != null && isVodError(status)) {
                    throw EdgeVodException(response.statusCode, info)
                }
            }
        } else {
            // Tries to read the error body as EdgeError first. If decoding throws or yields null,
            // the elvis falls through to HttpRequestException with the raw status code and body.
            val ex = try {
                moshi.adapter(EdgeError::class.java).fromJson(response.bodyString)
            } catch (e: Exception) {
                L.w(e)
                null
            }?.let {
                EdgeException(it)
            } ?: HttpRequestException(response.statusCode, response.bodyString)
            throw ex
        }

    /**
     * Does the same as parse for any target type, but without the VOD status check. It must be
     * inline with reified T so that T::class.java can be read at runtime for the moshi adapter and
     * the exception message.
     */
    private inline fun <reified T> parseAny(response: Response): T =
        if (response.isSuccess()) {
            (try {
                moshi.adapter(T::class.java).fromJson(response.bodyString)
            } catch (e: Exception) {
                L.w(e)
                null
            } ?: throw MoshiParseException(T::class.java.name))
        } else {
            val ex = try {
                moshi.adapter(EdgeError::class.java).fromJson(response.bodyString)
            } catch (e: Exception) {
                L.w(e)
                null
            }?.let {
                EdgeException(it)
            } ?: HttpRequestException(response.statusCode, response.bodyString)
            throw ex
        }

    /**
     * The comparison is exact and case-sensitive, so "Complete" counts as an error while
     * "complete" does not.
     */
    private fun isVodError(status: String): Boolean =
        status != EDGE_RESPONSE_VOD_STATUS_COMPLETE && status != EDGE_RESPONSE_VOD_STATUS_SERVICE

    @Throws(EdgeException::class, EdgeVodException::class)
    suspend fun load(
        isLive: Boolean,
        id: String,
        tid: String? = null,
        authType: String? = "query",
        uuid: String? = null,
        player: String? = null,
        playerVersion: String? = null,
        referer: String? = null,
        jwt: String? = null,
        protocols: List<String>? = null,
        fields: List<String>? = null,
        customQueryMap: Map<String, String>? = null
    ): EdgeInfo {

        val url = UrlBuilder.builder().host("$SCHEME://${KampPlayerSDK.config.kampHost}")
            .appendPath(if (isLive) EDGE_API_PATH_LIVE else EDGE_API_PATH_VOD)
            .appendPath(EDGE_API_PATH_VERSION)
            .appendPath(EDGE_API_PATH_DIR).appendPath(id).apply {
                // Custom entries are added first, in the map's iteration order. A null or empty
                // map adds nothing.
                customQueryMap?.let {
                    if (it.isNotEmpty()) {
                        for (query in it) {
                            queryVariable(query.key, query.value)
                        }
                    }
                }
            }.queryVariable(EDGE_API_QUERY_TID, tid)
            .queryVariable(EDGE_API_QUERY_AUTH_TYPE, authType).apply {
                protocols?.let {
                    if (it.isNotEmpty()) {
                        // Joins list values with commas, so ["hls","dash"] becomes "hls,dash". An
                        // empty list is treated like null and adds no parameter.
                        queryVariable(EDGE_API_QUERY_PROTOCOLS, it.joinToString(","))
                    }
                }
            }.apply {
                fields?.let {
                    if (it.isNotEmpty()) {
                        queryVariable(EDGE_API_QUERY_FIELDS, it.joinToString(","))
                    }
                }
            }
            .queryVariable(EDGE_API_QUERY_TIARA_UUID, TiaraUtils.getUUID()).build().toUriString()

        val headers = mutableMapOf<String, String>()
        // Null or blank referer, jwt and uuid are left out of the headers entirely, not sent
        // empty.
        if (!referer.isNullOrBlank()) {
            headers[EDGE_API_REQUEST_HEADER_REFERER] = referer
        }
        if (!jwt.isNullOrBlank()) {
            headers[EDGE_API_REQUEST_HEADER_KAMP_AUTH] = EDGE_API_KAMP_AUTH_BEARER + jwt
        }
        if (!uuid.isNullOrBlank()) {
            headers[EDGE_API_REQUEST_HEADER_UUID] = uuid
        }

        // The player and version headers are always present, and fall back to the built-in
        // defaults.
        if (!player.isNullOrBlank()) {
            headers[EDGE_API_REQUEST_HEADER_PLAYER] = player
        } else {
            headers[EDGE_API_REQUEST_HEADER_PLAYER] = DEFAULT_REQUEST_PLAYER
        }

        if (!playerVersion.isNullOrBlank()) {
            headers[EDGE_API_REQUEST_HEADER_PLAYER_VERSION] = playerVersion
        } else {
            headers[EDGE_API_REQUEST_HEADER_PLAYER_VERSION] = DEFAULT_REQUEST_PLAYER_VERSION
        }

        val request = HttpRequest.Builder().url(url).headers(headers).build()
        val resp: Response = request.get()
        val info: EdgeInfo = parse(resp)
        // Stores the response cookies, plus the tid and jwt that were sent, on the parsed info.
        // The stored jwt is the raw value, without the Bearer prefix.
        return info.apply {
            cookies = resp.cookie
            this.requestTid = tid
            this.requestToken = jwt
        }
    }

    /**
     * Same request rules as load, but always for VOD, with path vod/v1/tv and no id segment. The
     * content URL is sent as the url query parameter, after any custom entries and before tid.
     */
    @Throws(EdgeException::class, EdgeVodException::class)
    suspend fun loadByUrl(
        contentUrl: String,
        tid: String? = null,
        authType: String? = "query",
        uuid: String? = null,
        player: String? = null,
        playerVersion: String? = null,
        referer: String? = null,
        jwt: String? = null,
        protocols: List<String>? = null,
        fields: List<String>? = null,
        customQueryMap: Map<String, String>? = null
    ): EdgeInfo {

        val url = UrlBuilder.builder().host("$SCHEME://${KampPlayerSDK.config.kampHost}")
            .appendPath(EDGE_API_PATH_VOD)
            .appendPath(EDGE_API_PATH_VERSION)
            .appendPath(EDGE_API_PATH_TV)
            .apply {
                // Custom entries are added ahead of url, tid and the other fixed parameters.
                customQueryMap?.let {
                    if (it.isNotEmpty()) {
                        for (query in it) {
                            queryVariable(query.key, query.value)
                        }
                    }
                }
            }.queryVariable(EDGE_API_QUERY_URL, contentUrl)
            .queryVariable(EDGE_API_QUERY_TID, tid).queryVariable(EDGE_API_QUERY_AUTH_TYPE, authType)
            .apply {
                protocols?.let {
                    if (it.isNotEmpty()) {
                        queryVariable(EDGE_API_QUERY_PROTOCOLS, it.joinToString(","))
                    }
                }
            }.apply {
                fields?.let {
                    if (it.isNotEmpty()) {
                        queryVariable(EDGE_API_QUERY_FIELDS, it.joinToString(","))
                    }
                }
            }
            .queryVariable(EDGE_API_QUERY_TIARA_UUID, TiaraUtils.getUUID()).build().toUriString()

        val headers = mutableMapOf<String, String>()
        if (!referer.isNullOrBlank()) {
            headers[EDGE_API_REQUEST_HEADER_REFERER] = referer
        }
        if (!jwt.isNullOrBlank()) {
            headers[EDGE_API_REQUEST_HEADER_KAMP_AUTH] = EDGE_API_KAMP_AUTH_BEARER + jwt
        }
        if (!uuid.isNullOrBlank()) {
            headers[EDGE_API_REQUEST_HEADER_UUID] = uuid
        }

        // The header fallbacks match load, so both entry points identify the player in the same
        // way.
        if (!player.isNullOrBlank()) {
            headers[EDGE_API_REQUEST_HEADER_PLAYER] = player
        } else {
            headers[EDGE_API_REQUEST_HEADER_PLAYER] = DEFAULT_REQUEST_PLAYER
        }

        if (!playerVersion.isNullOrBlank()) {
            headers[EDGE_API_REQUEST_HEADER_PLAYER_VERSION] = playerVersion
        } else {
            headers[EDGE_API_REQUEST_HEADER_PLAYER_VERSION] = DEFAULT_REQUEST_PLAYER_VERSION
        }

        val request = HttpRequest.Builder().url(url).headers(headers).build()
        val resp: Response = request.get()
        val info: EdgeInfo = parse(resp)
        // Annotates the parsed EdgeInfo in the same way as load.
        return info.apply {
            this.cookies = resp.cookie
            this.requestTid = tid
            this.requestToken = jwt
        }
    }

    /**
     * Requests vod/v1/config?platform=android with only the default player headers and no auth. It
     * returns the decoded EdgeConfig, or throws using the same rules as parse, without any status
     * check.
     */
    @Throws(EdgeException::class)
    suspend fun loadConfig(): EdgeConfig {

        val url = UrlBuilder.builder().host("$SCHEME://${KampPlayerSDK.config.kampHost}")
            .appendPath(EDGE_API_PATH_VOD)
            .appendPath(EDGE_API_PATH_VERSION)
            .appendPath(EDGE_API_PATH_CONFIG)
            .queryVariable(EDGE_API_QUERY_PLATFORM, PLATFORM_ANDROID)
            .build().toUriString()

        val headers = mutableMapOf<String, String>()
        headers[EDGE_API_REQUEST_HEADER_PLAYER] = DEFAULT_REQUEST_PLAYER
        headers[EDGE_API_REQUEST_HEADER_PLAYER_VERSION] = DEFAULT_REQUEST_PLAYER_VERSION

        val request = HttpRequest.Builder().url(url).headers(headers).build()
        val resp: Response = request.get()

        return if (resp.isSuccess()) {
            try {
                moshi.adapter(EdgeConfig::class.java).fromJson(resp.bodyString)
            } catch (e: Exception) {
                L.w(e)
                null
            } ?: throw MoshiParseException(EdgeConfig::class.java.name)
        } else {
            // The throw covers the whole elvis expression, so whichever exception it picks is the
            // one raised.
            throw try {
                moshi.adapter(EdgeError::class.java).fromJson(resp.bodyString)
            } catch (e: Exception) {
                L.w(e)
                null
            }?.let {
                EdgeException(it)
            } ?: HttpRequestException(resp.statusCode, resp.bodyString)
        }
    }

    /**
     * Asks the live or vod reissue endpoint for new tokens for the given id and tid. The refresh
     * token goes in the x-refresh-token header, not the x-kamp-auth header that load uses.
     */
    @Throws(EdgeException::class)
    suspend fun reissue(isLive: Boolean, id: String, tid: String?, refreshToken: String?): NewTokens {

        val url = UrlBuilder.builder().host("$SCHEME://${KampPlayerSDK.config.kampHost}")
            .appendPath(if (isLive) EDGE_API_PATH_LIVE else EDGE_API_PATH_VOD)
            .appendPath(EDGE_API_PATH_VERSION)
            .appendPath(EDGE_API_PATH_REISSUE).appendPath(id).queryVariable(EDGE_API_QUERY_TID, tid).build()
            .toUriString()

        val headers = mutableMapOf<String, String>()
        // The refresh token gets the same Bearer prefix as the jwt in load.
        headers[EDGE_API_REQUEST_HEADER_KAMP_AUTH_REFRESH] = EDGE_API_KAMP_AUTH_BEARER + refreshToken
        headers[EDGE_API_REQUEST_HEADER_PLAYER] = DEFAULT_REQUEST_PLAYER
        headers[EDGE_API_REQUEST_HEADER_PLAYER_VERSION] = DEFAULT_REQUEST_PLAYER_VERSION

        val request = HttpRequest.Builder().url(url).headers(headers).build()
        val resp: Response = request.get()

        return if (resp.isSuccess()) {
            (try {
                moshi.adapter(NewTokens::class.java).fromJson(resp.bodyString)
            } catch (e: Exception) {
                L.w(e)
                null
            } ?: throw MoshiParseException(NewTokens::class.java.name)).apply {
                cookies = resp.cookie
            }
        } else {
            // Error handling matches loadConfig: an EdgeError body becomes EdgeException, and
            // anything else becomes HttpRequestException.
            throw try {
                moshi.adapter(EdgeError::class.java).fromJson(resp.bodyString)
            } catch (e: Exception) {
                L.w(e)
                null
            }?.let {
                EdgeException(it)
            } ?: HttpRequestException(resp.statusCode, resp.bodyString)
        }
    }
}
