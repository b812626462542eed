/*
 * Builds request URLs, sends HTTP calls with the shared SIS headers, and turns each response into
 * a parsed model, a Boolean, or a thrown exception. The two loadSisData overloads put together a
 * versioned clip or live link URL on the configured host. The other calls pass a ready URL through
 * the shared urlBuilderFactory, whose queries are set by setQueries. Responses go through
 * transfer, which parses the JSON body with moshi, or call, which only reports success. In both, a
 * failure becomes SchieleException when the body parses as SchieleError and HttpRequestException
 * otherwise.
 */
package com.kakao.tv.sis.data.repository

import com.kakao.tv.net.base.Response
import com.kakao.tv.net.exception.HttpRequestException
import com.kakao.tv.net.request.HttpRequest
import com.kakao.tv.net.url.UrlBuilder
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.model.PlaylistGroup
import com.kakao.tv.player.model.VideoMeta
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.utils.TiaraUtils
import com.kakao.tv.sis.SisPreference
import com.kakao.tv.sis.bridge.viewer.SisQuery
import com.kakao.tv.sis.bridge.viewer.SisUrlBuilderFactory
import com.kakao.tv.sis.data.error.SchieleError
import com.kakao.tv.sis.data.exception.SchieleException
import com.kakao.tv.sis.domain.model.SisDataResult
import com.kakao.tv.sis.domain.model.TalkChannelSub
import com.kakao.tv.sis.utils.sisHttpHeaders
import com.kakao.tv.tool.MoshiParseException
import com.kakao.tv.tool.moshi
import com.kakao.tv.tool.util.L

class SchieleRepositoryImpl : SchieleRepository {

    /**
     * One factory instance serves every URL-based call, so queries stored in it through setQueries
     * are shared by all of them.
     */
    private val urlBuilderFactory: SisUrlBuilderFactory = SisUrlBuilderFactory()

    override suspend fun loadSisData(
        linkId: String,
        type: VideoType,
        queryValue: String?,
        cpId: String?,
        playListSize: Int,
        clipLinkSize: Int,
        service: String?,
        section: String?,
    ): SisDataResult {

        // CLIP and FULL share the cliplink path and LIVE uses livelink; version() fills the {1}
        // slot, giving for example /vapi/videos/v4/cliplink/{linkId} before the linkId path
        // variable is applied.
        val linkPath = when (type) {
            VideoType.CLIP,
            VideoType.FULL -> "/vapi/videos/{1}/cliplink/{linkId}".replace("{1}", version())

            VideoType.LIVE -> "/vapi/videos/{1}/livelink/{linkId}".replace("{1}", version())
            else -> ""
        }

        // Uses the SDK UUID when it is non-empty and falls back to the value stored in
        // SisPreference otherwise.
        val uuid = KakaoTVSDK.UUID.ifEmpty {
            SisPreference.uuid
        }

        val builder = UrlBuilder.builder()
            .host(KakaoTVSDK.config.phaseData.klimtHost)
            .path(linkPath)
            .pathVariable("linkId", linkId)
            .queryVariable("at", "sis")
            .queryVariable("service", service)
            .queryVariable("section", section)
            .queryVariable("uuid", uuid)
            .query(queryValue)
            .build()

        // A null or empty cpId leaves the cpID parameter out of the URL entirely.
        if (!cpId.isNullOrEmpty()) {
            builder.addQueryVariable("cpID", cpId)
        }

        val requestUrl = builder.toUriString()

        L.i("loadSisData(requestUrl=$requestUrl)")
        // The full URL is logged at info level before the GET is sent with the shared SIS headers.
        val response = HttpRequest(requestUrl, sisHttpHeaders).get()

        // The type argument of transfer is inferred from the SisDataResult return type, so the
        // body is parsed into that model.
        return response.transfer()
    }

    /**
     * Builds the same request as the overload above, but takes the link id, type and cpId from the
     * VideoRequest and adds its queryMap in place of a raw query string.
     */
    override suspend fun loadSisData(
        videoRequest: VideoRequest,
        playListSize: Int,
        clipLinkSize: Int,
        service: String?,
        section: String?,
    ): SisDataResult {

        val linkPath = when (videoRequest.type) {
            VideoType.CLIP,
            VideoType.FULL -> "/vapi/videos/{1}/cliplink/{linkId}".replace("{1}", version())

            VideoType.LIVE -> "/vapi/videos/{1}/livelink/{linkId}".replace("{1}", version())
            else -> ""
        }

        val uuid = KakaoTVSDK.UUID.ifEmpty {
            SisPreference.uuid
        }

        val builder = UrlBuilder.builder()
            .host(KakaoTVSDK.config.phaseData.klimtHost)
            .path(linkPath)
            .pathVariable("linkId", videoRequest.linkId)
            .queryVariable("at", "sis")
            .queryVariable("service", service)
            .queryVariable("section", section)
            .queryVariable("uuid", uuid)
            .queryMap(videoRequest.queryMap)
            .build()

        if (!videoRequest.cpId.isNullOrEmpty()) {
            builder.addQueryVariable("cpID", videoRequest.cpId)
        }

        val requestUrl = builder.toUriString()

        L.i("loadSisData(requestUrl=$requestUrl)")
        val response = HttpRequest(requestUrl, sisHttpHeaders).get()

        return response.transfer()
    }

    /**
     * Returns true on success; on failure it throws instead of returning false, so callers that
     * return its Boolean only ever pass on true.
     */
    private fun Response.call(): Boolean {
        if (isSuccess()) {
            return true
        }

        // If the error body cannot be parsed, the exception is logged and turned into null, so the
        // generic HttpRequestException is thrown below.
        val error = try {
            moshi.adapter(SchieleError::class.java).fromJson(bodyString)
        } catch (e: Exception) {
            L.w(e)
            null
        }

        throw error
            ?.let { SchieleException(statusCode, it) }
            ?: HttpRequestException(statusCode, bodyString)
    }

    /**
     * The reified T picks the moshi adapter from the caller's expected type. A success body that
     * fails to parse, or parses to null, raises MoshiParseException carrying the type name. Error
     * bodies are handled the same way as in call.
     */
    private inline fun <reified T : Any> Response.transfer(): T {
        if (isSuccess()) {
            val model = try {
                moshi.adapter(T::class.java).fromJson(bodyString)
            } catch (e: Exception) {
                L.w(e)
                null
            }
            if (null != model) {
                return model
            } else {
                throw MoshiParseException(T::class.java.name)
            }
        }

        val error = try {
            moshi.adapter(SchieleError::class.java).fromJson(bodyString)
        } catch (e: Exception) {
            L.w(e)
            null
        }

        throw error
            ?.let { SchieleException(statusCode, it) }
            ?: HttpRequestException(statusCode, bodyString)
    }

    /**
     * API version inserted into both link paths.
     */
    private fun version(): String = "v4"

    /**
     * The Boolean from call is discarded, so success is silent and a failure shows up only as a
     * thrown exception.
     */
    override suspend fun addKakaoTalkChannel(url: String) {
        val requestUrl = urlBuilderFactory.create(url).build().toUriString()
        L.d("requestUrl=$requestUrl")
        HttpRequest(requestUrl, sisHttpHeaders).post()
            .call()
    }

    override suspend fun decreaseLikeCount(url: String): Boolean {
        val requestUrl = urlBuilderFactory.create(url).build().toUriString()
        L.d("requestUrl=$requestUrl")
        return HttpRequest(requestUrl, sisHttpHeaders).delete()
            .call()
    }

    override suspend fun deleteChannelAlarm(url: String): Boolean {
        val requestUrl = urlBuilderFactory.create(url).build().toUriString()
        L.d("requestUrl=$requestUrl")
        return HttpRequest(requestUrl, sisHttpHeaders).delete()
            .call()
    }

    override suspend fun getChannelAlarmSubscribe(url: String): TalkChannelSub {
        val requestUrl = urlBuilderFactory.create(url).build().toUriString()
        L.d("requestUrl=$requestUrl")
        return HttpRequest(requestUrl, sisHttpHeaders).get()
            .transfer()
    }

    override suspend fun increaseLikeCount(url: String): Boolean {
        val requestUrl = urlBuilderFactory.create(url).build().toUriString()
        L.d("requestUrl=$requestUrl")
        return HttpRequest(requestUrl, sisHttpHeaders).post()
            .call()
    }

    override suspend fun loadPlaylistGroup(url: String): PlaylistGroup {
        // Adds the Tiara UUID as the tiaraUuid query on top of whatever the factory supplies.
        val requestUrl = urlBuilderFactory.create(url).queryVariable("tiaraUuid", TiaraUtils.getUUID())
            .build().toUriString()
        L.d("requestUrl=$requestUrl")
        return HttpRequest(requestUrl, sisHttpHeaders).get()
            .transfer()
    }

    override suspend fun loadVideoMeta(url: String): VideoMeta {
        val requestUrl = urlBuilderFactory.create(url).build().toUriString()
        L.d("[Katz]requestUrl=$requestUrl")
        return HttpRequest(requestUrl, sisHttpHeaders).get()
            .transfer()
    }

    override suspend fun postChannelAlarm(url: String): Boolean {
        val requestUrl = urlBuilderFactory.create(url).build().toUriString()
        L.d("requestUrl=$requestUrl")
        return HttpRequest(requestUrl, sisHttpHeaders).post()
            .call()
    }

    /**
     * Stores the queries in the shared factory that every URL-based request method uses.
     */
    override fun setQueries(sisQuery: SisQuery) {
        urlBuilderFactory.setQueries(sisQuery)
    }
}
