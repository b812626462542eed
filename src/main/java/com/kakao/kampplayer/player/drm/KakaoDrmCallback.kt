/*
 * Builds Widevine license and provisioning requests for a custom license server. A key request's
 * bytes are Base64-encoded and sent as a form POST to licenseUrl along with the token and
 * provider. The reply is JSON, and its "payload" field is Base64-decoded into the license bytes.
 * Provisioning requests POST to the request's default URL with no body. Both kinds go through
 * executePost, so provisioning replies are also parsed as JSON with a payload field.
 */
package com.kakao.kampplayer.player.drm

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.StatsDataSource
import androidx.media3.datasource.DataSourceInputStream

import android.util.Base64

import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallbackException

import org.json.JSONObject

import java.net.URLEncoder
import java.util.HashMap
import java.util.UUID

/**
 * DRM 라이선스 콜백.
 * KeyRequest.getData()의 바이트를 Base64로 인코딩하여 토큰, 프로바이더와 함께 라이선스 서버로 전송한다.
 */
class KakaoDrmCallback(
    private val token: String?,
    private val provider: String?,
    private val licenseUrl: String?,
    private val dataSourceFactory: DataSource.Factory,
) : MediaDrmCallback {

    /**
     * The uuid argument is unused. Every key request goes to the licenseUrl given at construction.
     */
    @Throws(MediaDrmCallbackException::class)
    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): MediaDrmCallback.Response {
        val requestProperties = HashMap<String, String>()
        requestProperties["Content-Type"] = "application/x-www-form-urlencoded"
        // NO_WRAP keeps the Base64 on one line. The URL encoding below then escapes '+', '/' and
        // '=' so they survive form decoding.
        val base64Payload = Base64.encodeToString(request.data, Base64.NO_WRAP)
        val body = "token=${token}&provider=${provider}&payload=${URLEncoder.encode(base64Payload, "UTF-8")}"
        val response = executePost(dataSourceFactory, licenseUrl, body.toByteArray(), requestProperties)
        return MediaDrmCallback.Response(response)
    }

    @Throws(MediaDrmCallbackException::class)
    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): MediaDrmCallback.Response {
        // Joining with '&' assumes defaultUrl already has a query string. The signed request bytes
        // are read as UTF-8 text.
        val url = request.defaultUrl + "&signedRequest=${Util.fromUtf8Bytes(request.data)}"
        return MediaDrmCallback.Response(executePost(dataSourceFactory, url, null, emptyMap()))
    }

    companion object {
        @Throws(MediaDrmCallbackException::class)
        private fun executePost(
            dataSourceFactory: DataSource.Factory,
            url: String?,
            httpBody: ByteArray?,
            requestProperties: Map<String, String>,
        ): ByteArray {
            // The StatsDataSource wrapper records lastOpenedUri, responseHeaders and bytesRead,
            // which the exception below reports.
            val dataSource = StatsDataSource(dataSourceFactory.createDataSource())
            // A null url throws here, before the try block, so that error is not wrapped in
            // MediaDrmCallbackException.
            val dataSpec = DataSpec.Builder()
                .setUri(url!!)
                .setHttpRequestHeaders(requestProperties)
                .setHttpMethod(DataSpec.HTTP_METHOD_POST)
                .setHttpBody(httpBody)
                .setFlags(DataSpec.FLAG_ALLOW_GZIP)
                .build()
            // The stream opens the data source on its first read, so connection errors are thrown
            // inside the try.
            val inputStream = DataSourceInputStream(dataSource, dataSpec)
            try {
                val response = Util.toByteArray(inputStream)
                // 응답 JSON의 payload 필드를 Base64 디코딩한 값을 반환
                val responsePayload = JSONObject(String(response)).getString("payload")
                // A missing "payload" field or invalid Base64 throws here and is handled by the
                // catch below.
                return Base64.decode(responsePayload, Base64.NO_WRAP)
            } catch (e: Exception) {
                // Network, JSON and Base64 failures are all rethrown as MediaDrmCallbackException.
                // checkNotNull requires that the source was opened.
                throw MediaDrmCallbackException(
                    dataSpec,
                    Assertions.checkNotNull(dataSource.lastOpenedUri),
                    dataSource.responseHeaders,
                    dataSource.bytesRead, e,
                )
            } finally {
                // Closes the stream and its data source on both success and failure, ignoring any
                // close errors.
                Util.closeQuietly(inputStream)
            }
        }
    }
}
