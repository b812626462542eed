/*
 * Fetches data from the Klimt host configured in KakaoTVSDK and turns HTTP responses into typed
 * models or exceptions. Each public suspend function builds a URL with UrlBuilder, attaches
 * headers from createHeaderData and runs an HttpRequest. GET results pass through transfer, which
 * parses a successful body as the return type and a failed body as a KlimtError. The
 * friend-channel POST returns the raw Response on success and routes only failures through
 * transfer so they are thrown. The companion object holds the path placeholder key and the field
 * lists sent as query values.
 */
package com.kakao.tv.player.access.provider

import com.kakao.tv.net.base.Response
import com.kakao.tv.net.cookie.KTVCookieManager
import com.kakao.tv.net.exception.HttpRequestException
import com.kakao.tv.net.request.HttpRequest
import com.kakao.tv.net.url.UrlBuilder
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.model.error.KlimtError
import com.kakao.tv.player.model.klimt.AgeAuth
import com.kakao.tv.player.model.livelink.LiveStat
import com.kakao.tv.player.network.exception.KlimtException
import com.kakao.tv.player.network.request.http.ApplicationInfo
import com.kakao.tv.tool.MoshiParseException
import com.kakao.tv.tool.moshi
import com.kakao.tv.tool.util.L

class NewKlimtProvider {
    /**
     * A getter rather than a stored value, so each request re-reads the host from the current
     * phase config.
     */
    private val hostName
        get() = KakaoTVSDK.config.phaseData.klimtHost

    /**
     * Callers pass `token ?: ""`, so a null or empty token both leave out the Authorization
     * header, while the other entries are always set.
     */
    private fun createHeaderData(token: String?): Map<String, String> {
        return hashMapOf<String, String>().apply {
            put("from", ApplicationInfo.from)
            token?.takeIf { it.isNotEmpty() }?.let { put("Authorization", it) }
            put("Logger-Type", "kakaotv/http")
            // The cookie manager writes its cookie entries into the same map after the fixed
            // headers.
            KTVCookieManager.putCookie(this)
        }
    }

    // Parses the body as T on success, otherwise throws a KlimtException or, if the error body can't be parsed, an HttpRequestException.
    private inline fun <reified T : Any> Response.transfer(): T = if (isSuccess()) {
        val parsed = try {
            moshi.adapter(T::class.java).fromJson(bodyString)
        } catch (e: Exception) {
            L.w(e)
            null
        }
        // A parse exception and a body that Moshi reads as null both end here as
        // MoshiParseException.
        parsed ?: throw MoshiParseException(T::class.java.name)
    } else {
        val error = try {
            moshi.adapter(KlimtError::class.java).fromJson(bodyString)
        } catch (e: Exception) {
            L.w(e)
            null
        }
        // The HTTP status code is passed on to whichever exception is thrown, so callers can still
        // tell the failure status.
        error?.let { throw KlimtException(statusCode, it) }
            ?: throw HttpRequestException(statusCode, bodyString)
    }

    suspend fun loadDirectUrl(path: String, token: String?): AgeAuth =
        UrlBuilder.builder()
            .host(hostName)
            .path(path)
            .pathVariable("isApp", true)
            .build()
            .toUriString()
            .run {
                HttpRequest.Builder()
                    .url(this)
                    .headers(createHeaderData(token ?: ""))
                    .build()
                    .get().transfer()
            }

    suspend fun loadLiveStat(liveLinkId: String, token: String?): LiveStat =
        UrlBuilder.builder()
            .host(hostName)
            .path("/api/v1/app/livelinks/{$PATH_LINK_ID}/stat")
            .pathVariable(PATH_LINK_ID, liveLinkId)
            .queryVariable("fields", LIVE_STAT_FIELDS)
            .build()
            .toUriString()
            .run {
                HttpRequest.Builder()
                    .url(this)
                    .headers(createHeaderData(token ?: ""))
                    .build()
                    .get()
                    .transfer()
            }

    suspend fun postAddPlusFriendChannels(channelId: Long, token: String?): Response =
        UrlBuilder.builder()
            .host(hostName)
            .path("/api/v1/app/auth/friendchannels")
            .build()
            .toUriString()
            .run {
                HttpRequest.Builder()
                    .url(this)
                    .headers(createHeaderData(token ?: ""))
                    .bodyString(moshi.adapter(Map::class.java).toJson(mapOf("id" to channelId)))
                    .build()
                    .post()
            }.also { if (!it.isSuccess()) it.transfer<Any>() }

    companion object {
        private const val PATH_LINK_ID = "LINK_ID"

        private const val LIVE_STAT_FIELDS = "ccuCount,displayTitle,playCount"

        private const val RECOMMEND_LIST_SIZE = 10

        const val LIVE_LINK_FIELDS = "channel,id,plusFriendProfile,channelSkinData,hasPlusFriend,friendChannel,live,thumbnailUrl,coverThumbnailUrl,liveType,status,ageLimit,coverThumbnailUrl,ccuCount,needPassword,liveProfileList,liveAdditionalData,rating,playCount,isPaidProductPlacementNotify,liveAdditionalData"
        const val CLIP_LINK_FIELDS = "channel,id,plusFriendProfile,channelSkinData,hasPlusFriend,friendChannel,clip,thumbnailUrl,coverThumbnailUrl,seekUrl,status,duration,ageLimit,playCount,commentCount,wasLive,isVertical,videoOutputList,rating,isPaidProductPlacementNotify"
    }
}
