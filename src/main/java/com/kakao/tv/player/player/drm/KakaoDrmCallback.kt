package com.kakao.tv.player.player.drm

import android.util.Base64

import androidx.media3.common.util.Util
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallback

import com.kakao.tv.net.UserAgent
import com.kakao.tv.player.model.DrmInfo

import java.net.URLEncoder
import java.util.UUID

import org.json.JSONObject

import androidx.media3.datasource.DataSourceInputStream
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource

/**
 * DRM callbacks provided the playable ticket for DRM-protected media content.
 *
 * The drmInfo contains the DRM information that needs `provider` and `token`.
 *
 * Two types of media requests will go through this callback:
 * - Provisioning request
 * This request is usually done once during the first time setup in device, and it should
 * only be made to ask the server to provide the proper credential.
 * - Key request
 * This request is made to obtain the key information of specific media content.
 */
class KakaoDrmCallback(
    private val drmInfo: DrmInfo,
) : MediaDrmCallback {
    /**
     * Falls back to a fixed endpoint when drmInfo carries no license URL.
     */
    private val licenseUrl: String
        get() = drmInfo.licenseUrl ?: "https://drm-license.example/v1/license"

    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): MediaDrmCallback.Response {
        // The UTF-8 request data is appended with "&", so defaultUrl must already hold a query
        // string.
        val playableTicketUrl = request.defaultUrl + "&signedRequest=" + Util.fromUtf8Bytes(request.data)
        val result = execute(playableTicketUrl)
        return MediaDrmCallback.Response(result)
    }

    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): MediaDrmCallback.Response {
        val params = mapOf(
            "Content-Type" to "application/x-www-form-urlencoded"
        )
        // NO_WRAP keeps the Base64 challenge on one line. Token and provider are inserted as
        // given, so they must already be form-safe.
        val key = Base64.encodeToString(request.data, Base64.NO_WRAP)
        val payload = "token=${drmInfo.token}&provider=${drmInfo.provider}&payload=${URLEncoder.encode(key, "UTF-8")}"
        val playableTicketUrl = payload.toByteArray(Charsets.UTF_8)

        val result = execute(licenseUrl, playableTicketUrl, params)
        return MediaDrmCallback.Response(result)
    }

    /**
     * Each call builds a fresh HTTP source. Requests are always POST with gzip allowed, and a null
     * body sends none.
     */
    private fun execute(
        url: String,
        requestBody: ByteArray? = null,
        requestProperties: Map<String, String>? = null
    ): ByteArray {
        val defaultDataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(UserAgent.data)
            .setDefaultRequestProperties(requestProperties.orEmpty())
            .createDataSource()

        val dataSpec = DataSpec.Builder()
            .setUri(url)
            .setHttpMethod(DataSpec.HTTP_METHOD_POST)
            .setHttpBody(requestBody)
            .setFlags(DataSpec.FLAG_ALLOW_GZIP)
            .build()

        val inputStream = DataSourceInputStream(defaultDataSourceFactory, dataSpec)
        // use closes the stream even when reading or parsing fails.
        return inputStream.use { input ->
            val data: ByteArray = Util.toByteArray(input)
            val stringData = data.toString(Charsets.UTF_8)
             // A JSON reply with a Base64 "payload" returns the decoded bytes. Anything else (not
             // JSON, no payload, bad Base64) returns the raw response.
             try {
                val result = JSONObject(stringData).getString("payload")
                Base64.decode(result, Base64.NO_WRAP)
            } catch (e: Exception) {
                e.printStackTrace()
                data
            }
        }
    }
}
