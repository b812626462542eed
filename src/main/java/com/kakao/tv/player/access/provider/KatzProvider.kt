/*
 * Builds request URLs for the Katz video endpoints and for caller-supplied metadata and action
 * URLs, sends them as GET requests, and decodes the JSON bodies into player models with moshi.
 * Most requests start from defaultBuilder, which sets the shared query parameters. Each endpoint
 * then adds its own path and parameters. Every request gets its headers from createHeaderData,
 * which also attaches the stored cookies. Responses go through transfer, or through
 * withCookieTransfer when the caller also needs the response cookie, and these either return the
 * decoded body or throw.
 */
package com.kakao.tv.player.access.provider

import com.kakao.tv.net.base.Response
import com.kakao.tv.net.cookie.KTVCookieManager
import com.kakao.tv.net.exception.HttpRequestException
import com.kakao.tv.net.request.HttpRequest
import com.kakao.tv.net.url.UrlBuilder
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.enums.ContentType
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.error.KatzError
import com.kakao.tv.player.model.katz.KatzAction
import com.kakao.tv.player.model.katz.KatzPlay
import com.kakao.tv.player.model.katz.KatzReady
import com.kakao.tv.player.model.katz.KatzReadyNPlay
import com.kakao.tv.player.model.katz.KatzVideoLocation
import com.kakao.tv.player.model.klimt.ClipLinkResult
import com.kakao.tv.player.model.klimt.LiveLinkResult
import com.kakao.tv.player.network.exception.KatzException
import com.kakao.tv.player.network.request.http.ApplicationInfo
import com.kakao.tv.player.utils.NetworkUtils
import com.kakao.tv.player.utils.contentTypeOf
import com.kakao.tv.tool.MoshiParseException
import com.kakao.tv.tool.moshi
import com.kakao.tv.tool.util.L

class KatzProvider {

    companion object {
        /**
         * Common path prefix for the videoLocation, play, ready and readyNplay endpoints.
         */
        private const val PATH_KATZ = "/katz/v4"

        private const val DRM_WIDEVINE = "widevine"
    }

    /**
     * Read from the SDK config on every access, so each request uses whatever host the current
     * phase data holds.
     */
    private val hostName: String
        get() = KakaoTVSDK.config.phaseData.katzHost

    /**
     * Recomputed on every access, so the value reflects the network state at the moment the URL is
     * built.
     */
    private val connectionType: String
        get() = NetworkUtils.getConnectionType(KakaoTVSDK.applicationContext)

    private fun getContentType(type: VideoType): ContentType? {
        return contentTypeOf(type)
    }

    /**
     * Returns an unbuilt builder so callers can still set the host, path and extra variables. A
     * null profile is sent as "AUTO", and queryMap is merged after the fixed variables. ptoken is
     * added only when playToken has visible text: for example, null or "  " is omitted, while
     * "abc" gives ptoken=abc.
     */
    private fun defaultBuilder(uuid: String, service: String, section: String, section2: String, profile: VideoProfile?, playToken: String?, queryMap: Map<String, String>? = null): UrlBuilder.Builder {
        val builder = UrlBuilder.Builder()
                .host(hostName)
                .queryVariable("player", "monet_android")
                .queryVariable("dteType", "ANDROID")
                .queryVariable("playerVersion", "5.1.15")
                .queryVariable("appVersion", ApplicationInfo.appVersion)
                .queryVariable("uuid", uuid)
                .queryVariable("service", service)
                .queryVariable("section", section)
                .queryVariable("section2", section2)
                .queryVariable("profile", profile ?: "AUTO")
                .queryMap(queryMap)

        if (!playToken.isNullOrBlank()) {
            builder.queryVariable("ptoken", playToken)
        }

        return builder
    }

    /**
     * Requests clip metadata (ClipLink).
     */
    suspend fun requestClipMetadata(metaUrl: String, authToken: String?, uuid: String, service: String, section: String, section2: String, playToken: String?): ClipLinkResult? {
        // Starts from the common parameters with a null profile, so profile=AUTO is sent, then
        // replaces the host with metaUrl. The fields list names the parts of the clip record the
        // response should carry.
        val url = defaultBuilder(uuid, service, section, section2, null, playToken)
                .host(metaUrl)
                .queryVariable("fields", "channel,id,plusFriendProfile,channelSkinData,hasPlusFriend,friendChannel,clip,thumbnailUrl,coverThumbnailUrl,seekUrl,status,duration,ageLimit,playCount,commentCount,wasLive,isVertical,videoOutputList,rating,isPaidProductPlacementNotify")
                .build()
                .toUriString()
        val request = HttpRequest.Builder()
                .url(url)
                .headers(createHeaderData(authToken))
                .build()
        // Suspends for the GET request. transfer then yields the decoded ClipLinkResult or throws.
        val response = request.get()
        return response.transfer()
    }

    /**
     * Requests live metadata (LiveLink).
     */
    suspend fun requestLiveMetadata(metaUrl: String, authToken: String?, uuid: String, service: String, section: String, section2: String, playToken: String?): LiveLinkResult? {
        // Same flow as requestClipMetadata, but the fields list asks for live-specific parts such
        // as liveType, ccuCount, needPassword and liveProfileList.
        val url = defaultBuilder(uuid, service, section, section2, null, playToken)
                .host(metaUrl)
                .queryVariable("fields", "channel,id,plusFriendProfile,channelSkinData,hasPlusFriend,friendChannel,live,thumbnailUrl,coverThumbnailUrl,liveType,status,ageLimit,coverThumbnailUrl,ccuCount,needPassword,liveProfileList,liveAdditionalData,rating,playCount,isPaidProductPlacementNotify,liveAdditionalData")
                .build()
                .toUriString()
        val request = HttpRequest.Builder()
                .url(url)
                .headers(createHeaderData(authToken))
                .build()
        val response = request.get()
        return response.transfer()
    }

    /**
     * Requests the MP4 video location of a clip link.
     */
    suspend fun requestClipVideoLocation(clipLinkId: String, profile: VideoProfile?, uuid: String, service: String, section: String, section2: String, tid: String?, token: String?, playToken: String?): KatzVideoLocation? {
        // The caller's profile is forwarded here, and contentType is fixed to MP4 whatever the
        // video type.
        val url = defaultBuilder(uuid, service, section, section2, profile, playToken)
                .path("$PATH_KATZ/app/cliplink/$clipLinkId/videoLocation")
                .queryVariable("contentType", ContentType.MP4)
                .queryVariable("tid", tid)
                .build()
                .toUriString()
        val request = HttpRequest.Builder()
                .url(url)
                .headers(createHeaderData(token ?: ""))
                .build()
        val response = request.get()
        return response.transfer()
    }

    /**
     * Requests play data; the response cookies are kept with the result.
     */
    suspend fun requestPlay(videoRequest: VideoRequest, authToken: String?, uuid: String, service: String, section: String, section2: String, tid: String?): WithCookie<KatzPlay>? {
        // Clip, short and full videos share the cliplink path, and live uses livelink. Any other
        // type throws before any network call is made.
        val pathPostFix = when (videoRequest.type) {
            VideoType.CLIP,
            VideoType.SHORT,
            VideoType.FULL -> "app/cliplink/{LINK_ID}/play"

            VideoType.LIVE -> "app/livelink/{LINK_ID}/play"
            else -> throw Exception("Invalid video type. videoRequest=$videoRequest")
        }

        val password = videoRequest.password ?: ""
        // Values carried by videoRequest take precedence over the uuid and tid arguments, which
        // act only as fallbacks.
        val requestUuid = videoRequest.uuid ?: uuid
        val requestTid = videoRequest.tid ?: tid
        val start = videoRequest.start

        // These variables are set on the builder before build(). Later additions go through
        // addQueryVariable on the built object instead. The {LINK_ID} placeholder is filled from
        // videoRequest.linkId.
        val queryBuilder = defaultBuilder(requestUuid, service, section, section2, videoRequest.videoProfile, videoRequest.playToken, videoRequest.queryMap)
                .path("$PATH_KATZ/$pathPostFix")
                .pathVariable("LINK_ID", videoRequest.linkId)
                .queryVariable("referer", videoRequest.referer)
                .queryVariable("connectionType", connectionType)
                .queryVariable("autoPlay", videoRequest.autoPlay)
                .queryVariable("continuousPlay", videoRequest.continuousPlay)
                .queryVariable("tid", requestTid)
                .queryVariable("drmType", DRM_WIDEVINE)
                .queryVariable("contentType", getContentType(videoRequest.type))

        // The password parameter is sent only when videoRequest.password is non-null and
        // non-empty.
        if (password.isNotEmpty()) {
            queryBuilder.queryVariable("password", password)
        }

        val builder = queryBuilder.build()

        // cpID is appended only when it is present and non-empty, for example "" is dropped.
        videoRequest.cpId?.let {
            if (it.isNotEmpty()) {
                builder.addQueryVariable("cpID", it)
            }
        }
        // start is likewise appended only when it is present and non-empty.
        start?.let {
            if (it.isNotEmpty()) {
                builder.addQueryVariable("start", it)
            }
        }

        // set usage params
        videoRequest.usage?.requestParams?.entries?.forEach {
            // Each usage parameter is appended as-is under its own key.
            builder.addQueryVariable(it.key, it.value)
        }

        val url = builder.toUriString()
        val request = HttpRequest.Builder()
                .url(url)
                .headers(createHeaderData(authToken))
                .build()

        val response = request.get()
        // The parsed KatzPlay is returned together with the response cookie so the caller can keep
        // that cookie.
        return response.withCookieTransfer()
    }

    /**
     * Requests ready data for the video.
     */
    suspend fun requestReady(videoRequest: VideoRequest, authToken: String?, uuid: String, service: String, section: String, section2: String): KatzReady? {
        // Same path selection as requestPlay, ending in ready. Unsupported types throw here too.
        val pathPostFix = when (videoRequest.type) {
            VideoType.CLIP,
            VideoType.SHORT,
            VideoType.FULL -> "app/cliplink/{LINK_ID}/ready"

            VideoType.LIVE -> "app/livelink/{LINK_ID}/ready"
            else -> throw Exception("Invalid video type. videoRequest=$videoRequest")
        }

        // Unlike requestPlay, this request uses the uuid argument rather than videoRequest.uuid.
        // It forces autoPlay and continuousPlay to false and sends no tid, drmType, password,
        // cpID, start or usage parameters.
        val url = defaultBuilder(uuid, service, section, section2, videoRequest.videoProfile, videoRequest.playToken, videoRequest.queryMap)
                .path("$PATH_KATZ/$pathPostFix")
                .pathVariable("LINK_ID", videoRequest.linkId)
                .queryVariable("referer", videoRequest.referer)
                .queryVariable("connectionType", connectionType)
                .queryVariable("autoPlay", false)
                .queryVariable("continuousPlay", false)
                .queryVariable("contentType", getContentType(videoRequest.type))
                .build()
                .toUriString()

        val request = HttpRequest.Builder()
                .url(url)
                .headers(createHeaderData(authToken))
                .build()

        val response = request.get()
        return response.transfer()
    }

    /**
     * Requests ready and play in a single call.
     */
    suspend fun requestReadyNPlay(videoRequest: VideoRequest, authToken: String?, uuid: String, service: String, section: String, section2: String): WithCookie<KatzReadyNPlay>? {
        // Path selection matching requestPlay but ending in readyNplay. Other video types throw.
        val pathPostFix = when (videoRequest.type) {
            VideoType.CLIP,
            VideoType.SHORT,
            VideoType.FULL -> "app/cliplink/{LINK_ID}/readyNplay"

            VideoType.LIVE -> "app/livelink/{LINK_ID}/readyNplay"
            else -> throw Exception("Invalid video type. videoRequest=$videoRequest")
        }

        val password = videoRequest.password ?: ""
        val requestUuid = videoRequest.uuid ?: uuid
        // tid comes only from videoRequest, with no fallback argument as in requestPlay. It is
        // added after build() and only when non-empty.
        val requestTid = videoRequest.tid
        val start = videoRequest.start

        // Apart from tid, this sends the same parameters in the same order as requestPlay.
        val queryBuilder = defaultBuilder(requestUuid, service, section, section2, videoRequest.videoProfile, videoRequest.playToken, videoRequest.queryMap)
                .path("$PATH_KATZ/$pathPostFix")
                .pathVariable("LINK_ID", videoRequest.linkId)
                .queryVariable("referer", videoRequest.referer)
                .queryVariable("connectionType", connectionType)
                .queryVariable("autoPlay", videoRequest.autoPlay)
                .queryVariable("continuousPlay", videoRequest.continuousPlay)
                .queryVariable("drmType", DRM_WIDEVINE)
                .queryVariable("contentType", getContentType(videoRequest.type))

        if (password.isNotEmpty()) {
            queryBuilder.queryVariable("password", password)
        }

        val builder = queryBuilder.build()

        videoRequest.cpId?.let {
            if (it.isNotEmpty()) {
                builder.addQueryVariable("cpID", it)
            }
        }

        // A null or empty tid leaves the parameter out entirely.
        requestTid?.let {
            if (it.isNotEmpty()) {
                builder.addQueryVariable("tid", it)
            }
        }

        start?.let {
            if (it.isNotEmpty()) {
                builder.addQueryVariable("start", it)
            }
        }

        // set usage params
        videoRequest.usage?.requestParams?.entries?.forEach {
            builder.addQueryVariable(it.key, it.value)
        }

        val url = builder.toUriString()
        val request = HttpRequest.Builder()
                .url(url)
                .headers(createHeaderData(authToken))
                .build()

        val response = request.get()
        // Returns the combined ready-and-play payload paired with the response cookie.
        return response.withCookieTransfer()
    }

    /**
     * Requests action data from the given url.
     */
    suspend fun requestActionData(url: String, authToken: String?): KatzAction? {
        // The whole url is passed as the host with no path, and none of the defaultBuilder
        // parameters are added.
        val fullUrl = UrlBuilder.builder()
                .host(url)
                .build()
                .toUriString()
        val request = HttpRequest.Builder()
                .url(fullUrl)
                .headers(createHeaderData(authToken))
                .build()
        val response = request.get()
        return response.transfer()
    }

    /**
     * create common headers
     */
    private fun createHeaderData(authToken: String?): Map<String, String> {
        // The header set is built as follows: "from" is always set, Authorization only for a
        // non-empty token, and Logger-Type is fixed. KTVCookieManager then adds cookies into the
        // same map.
        val headers = hashMapOf<String, String>()
        headers["from"] = ApplicationInfo.from
        if (!authToken.isNullOrEmpty()) {
            headers["Authorization"] = authToken
        }
        headers["Logger-Type"] = "kakaotv/http"
        KTVCookieManager.putCookie(headers)
        return headers
    }

    // --------------------------------------------------------------------------------------------//
    private inline fun <reified T> Response.transfer(): T {
        return if (this.isSuccess()) {
            val t = try {
                moshi.adapter(T::class.java).fromJson(this.bodyString)
            } catch (e: Exception) {
                L.w(e)
                null
            }

            // A body that decodes to null, for example a JSON null, also ends up as
            // MoshiParseException.
            t ?: throw MoshiParseException(T::class.java.name)
        } else {
            var exception: Exception? = null
            val error = try {
                moshi.adapter(KatzError::class.java).fromJson(this.bodyString)
            } catch (e: Exception) {
                L.w(e)
                null
            }
            // A decoded KatzError becomes a KatzException carrying the status code.
            error?.let {
                exception = KatzException(this.statusCode, it)
            }

            // If the error body could not be read as KatzError, the raw status code and body are
            // thrown as HttpRequestException instead.
            if (exception == null) {
                exception = HttpRequestException(this.statusCode, this.bodyString)
            }
            throw exception!!
        }
    }

    /**
     * Same decoding and error handling as transfer, except that a successful result is wrapped
     * together with the response cookie.
     */
    private inline fun <reified T> Response.withCookieTransfer(): WithCookie<T> {
        return if (this.isSuccess()) {
            val t = try {
                moshi.adapter(T::class.java).fromJson(this.bodyString)
            } catch (e: Exception) {
                L.w(e)
                null
            }

            // If t is null this throws, so past this line t is non-null when it is wrapped.
            t ?: throw MoshiParseException(T::class.java.name)
            WithCookie(t, this.cookie)
        } else {
            var exception: Exception? = null
            val error = try {
                moshi.adapter(KatzError::class.java).fromJson(this.bodyString)
            } catch (e: Exception) {
                L.w(e)
                null
            }
            error?.let {
                exception = KatzException(this.statusCode, it)
            }

            // The fallback is the same as in transfer: the raw status code and body become an
            // HttpRequestException.
            if (exception == null) {
                exception = HttpRequestException(this.statusCode, this.bodyString)
            }
            throw exception!!
        }
    }
    // --------------------------------------------------------------------------------------------//
}
