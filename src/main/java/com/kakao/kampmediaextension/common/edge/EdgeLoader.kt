/*
 * Fetches location info for a media item from the edge API and returns it as an EdgeInfo. The
 * overload taking separate values packs them into a KampMediaItem and hands it to the main load.
 * That method builds the request URL and headers and runs an HttpRequest whose callbacks are
 * turned into a suspend result by suspendCoroutine. The response body goes through the shared
 * EdgeParser, which uses Gson to decode the JSON and then attaches the response cookies. Each
 * successful result is logged by printEdgeInfo before the caller resumes.
 */
package com.kakao.kampmediaextension.common.edge

import android.net.Uri
import android.util.Log
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.stream.JsonReader
import com.kakao.kampmediaextension.common.KampCommonAndroid
import com.kakao.kampmediaextension.common.KampMediaItem
import com.kakao.kampmediaextension.common.MediaProtocol
import com.kakao.kampmediaextension.common.constant.PhaseConfig
import com.kakao.kampmediaextension.common.edge.model.EdgeInfo
import com.kakao.kampmediaextension.common.http.HttpParser
import com.kakao.kampmediaextension.common.http.HttpRequest
import com.kakao.kampmediaextension.common.http.HttpResponse
import java.io.StringReader
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * EdgeLoader retrieves EdgeInfo(location info for video) for other modules.
 * But simple players can call this for themselves
 */
class EdgeLoader {
    /**
     * Fully qualified class name, used as the Log tag for every debug line below.
     */
    val tag = EdgeLoader::class.java.name

    /**
     * Builds a KampMediaItem from the given values and loads its EdgeInfo.
     */
    suspend fun load(
        isLive: Boolean,
        id: String,
        tid: String,
        paramAuth: Boolean?,
        referer: String?,
        jwt: String?,
        userAgent: String?,
        protocols: List<String> = emptyList(),
        fields: List<String> = emptyList()
    ): EdgeInfo {
        val builder = KampMediaItem.Builder(isLive, id, tid)
        // Null arguments are skipped, so the builder keeps its own defaults for those settings.
        paramAuth?.let { builder.paramAuth(it) }
        referer?.let { builder.referer(it) }
        jwt?.let { builder.jwt(it) }
        userAgent?.let { builder.userAgent(it) }
        return load(builder.build(), protocols, fields)
    }

    /**
     * @param mediaItem is the necessary input to get EdgeInfo(location info). Please check MediaItem
     * @param protocols is the parameter to get course for Loader. Please check MediaProtocol
     * @param fields is the parameter to get some augmented fields of Edge. Please check EdgeInfo's augmented fields
     * @return EdgeInfo(location info). for each EdgeProfile and EdgeStream
     */
    suspend fun load(
        mediaItem: KampMediaItem,
        protocols: List<String> = emptyList(),
        fields: List<String> = emptyList()
    ): EdgeInfo = suspendCoroutine { cont ->
        val builder: Uri.Builder = Uri.Builder()
            .scheme(EDGE_PROTOCOL)
            .authority(PhaseConfig.EDGE_HOST)
            .appendPath(if (mediaItem.isLive) EDGE_API_PATH_LIVE else EDGE_API_PATH_VOD)
            .appendPath(EDGE_API_PATH_VERSION)
            .appendPath(EDGE_API_PATH_DIR)
            .appendPath(mediaItem.id)
            .appendQueryParameter(EDGE_API_QUERY_TID, mediaItem.tid)
            .appendQueryParameter(EDGE_API_QUERY_PARAM_AUTH, if (mediaItem.paramAuth) "true" else "false")

        // The query parameter is left out when the list is empty; listOf("a", "b") is joined as
        // "a,b" before the Uri builder encodes it.
        if (protocols.isNotEmpty()) {
            builder.appendQueryParameter(EDGE_API_QUERY_PROTOCOLS, protocols.joinToString(","))
        }
        if (fields.isNotEmpty()) {
            builder.appendQueryParameter(EDGE_API_QUERY_FIELDS, fields.joinToString(","))
        }
        val url = builder.build().toString()

        HttpRequest(url).apply {
            // A blank user agent is ignored, leaving the request's own default in place.
            mediaItem.userAgent?.let { if (it.isNotBlank()) this@apply.userAgent = mediaItem.userAgent }
            // The auth header is always set, built by prefixing the item's jwt with the bearer
            // constant.
            headers[EDGE_API_REQUEST_HEADER_KAMP_AUTH] = "${EDGE_API_KAMP_AUTH_BEARER}${mediaItem.jwt}"
            // The referer header is only added for a non-empty value.
            mediaItem.referer?.let { if (it.isNotEmpty()) headers[EDGE_API_REQUEST_HEADER_REFERER] = mediaItem.referer }
        }.execute({ info ->
            printEdgeInfo(info)
            // Logging happens before resuming, so the caller continues only after printEdgeInfo
            // returns; each callback must fire at most once, because a second resume of the same
            // continuation throws IllegalStateException.
            cont.resume(info)
        }, { error ->
            cont.resumeWithException(error)
        }, parser)
    }

    /**
     * Does nothing unless KampCommonAndroid.enableLog is true; otherwise writes the fields as
     * three separate Log.d messages, reusing one StringBuilder that is cleared between them.
     */
    fun printEdgeInfo(info: EdgeInfo) {
        if (KampCommonAndroid.enableLog) {
            val sb = StringBuilder()
            sb.append("# EdgeInfo > ")
            sb.append("\n\tuniqId=" + info.uniqId + ", ")
            sb.append("\n\tvid=" + info.vid + ", ")
            sb.append("\n\tthumbnail=" + info.thumbnail + ", ")
            info.profiles?.forEach { sb.append("\n\t").append(it) }
            Log.d(tag, sb.toString())

            sb.clear()
            sb.append("#\n\tstreams=")
            info.streams?.forEach { sb.append("\n\t").append(it) }
            Log.d(tag, sb.toString())

            sb.clear()
            sb.append("#\n\tmessage=" + info.message + ", ")
            sb.append("\n\tseeking=" + info.seeking + ", ")
            sb.append("\n\tisDrm=" + info.isDrm + ", ")
            sb.append("\n\tdrm=" + info.drm + ", ")
            sb.append("\n\tstat=" + info.stat)
            sb.append("\n\tencoding_base_time=" + info.encodingBaseTime)
            sb.append("\n\tontime=" + info.onTime)
            sb.append("\n\tcookies=").also { info.cookies.forEach { sb.append(it.toString()).append("; ") } }
            Log.d(tag, sb.toString())
            sb.append("# EdgeInfo < ")
        }
    }


    /**
     * One parser instance is shared by every load call on this loader, so its Gson is built once
     * and reused.
     */
    private val parser = EdgeParser()

    inner class EdgeParser : HttpParser<EdgeInfo>() {
        // Built on first use; snake_case JSON names map to camelCase fields (encoding_base_time to
        // encodingBaseTime), and MediaProtocol values are decoded by MediaProtocolAdapter.
        private val gson: Gson by lazy {
            GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(MediaProtocol::class.java, MediaProtocolAdapter())
                .serializeNulls()
                .create()
        }

        override fun parse(response: HttpResponse): EdgeInfo {
            return edgeInfoOf(response)
        }

        private fun edgeInfoOf(response: HttpResponse): EdgeInfo {
            // The body is decoded as UTF-8, and the lenient reader accepts relaxed JSON such as
            // unquoted names; use closes the reader even when Gson throws.
            val jrs = String(response.body, Charsets.UTF_8)
            return JsonReader(StringReader(jrs)).use { jr ->
                jr.isLenient = true
                gson.fromJson<EdgeInfo>(jr, EdgeInfo::class.java).also {
                    // Cookies come from the HTTP response, not the JSON, and replace whatever Gson
                    // placed in that field.
                    it.cookies = response.cookies
                }
            }
        }


    }

    /**
     * Pieces used to build the edge URL path, query string and request headers.
     */
    companion object {
        /** Protocol */
        const val EDGE_PROTOCOL = "https"

        /** URI Path */
        const val EDGE_API_PATH_VERSION = "v1"                // api version
        const val EDGE_API_PATH_LIVE = "live"                 // live
        const val EDGE_API_PATH_VOD = "vod"                   // vod
        const val EDGE_API_PATH_DIR = "src"                   // directory

        /** Query Parameters */
        const val EDGE_API_QUERY_TID = "tid"                          // tid
        const val EDGE_API_QUERY_PARAM_AUTH = "param_auth"            // parameter authorization
        const val EDGE_API_QUERY_PROTOCOLS = "protocols"              // protocols, separated : comma(,)
        const val EDGE_API_QUERY_FIELDS = "fields"                    // fields, separated : comma(,)

        /** Headers */
        const val EDGE_API_REQUEST_HEADER_KAMP_AUTH = "X-Kamp-Auth"   // header field name for kamp token
        const val EDGE_API_REQUEST_HEADER_REFERER = "referer"         // header field name for referer
        const val EDGE_API_KAMP_AUTH_BEARER = "Bearer "               // header bearer for kamp token
    }
}
