/*
 * Downloads a datafile over HTTP with a conditional request: the Last-Modified value saved for a
 * URL is sent back as If-Modified-Since, so an unchanged file answers 304 and yields null.
 * downloadDatafile builds and runs the request, getDatafileFromResponse turns the status into a
 * body or null, and LocalStorage keeps the Last-Modified value per URL across runs.
 */
package com.kakao.tiara.ab.android.common

import android.content.Context
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.asCoroutineDispatcher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class DatafileClient(context: Context) {
    private val httpClient = OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIME_OUT,TimeUnit.SECONDS)
            .build()
    /**
     * Holds the last value sent as If-Modified-Since; it is read only by the 304 log message.
     */
    private var datafileLastModified: String? = null
    private val localStorage = LocalStorage(context)

    fun downloadDatafile(url: String): String? {
        try {
            val requestBuilder = Request.Builder().url(url)
            getLastModified(url)?.let {
                datafileLastModified = it
                requestBuilder.addHeader(HEADER_IF_MODIFIED_SINCE, it)
            }

            val request = requestBuilder.build()
            logger.debug("Fetching datafile from ${request.url}")

            // Executes synchronously through the Firebase Performance wrapper; use closes the
            // response even when reading the body throws, which the outer catch turns into null.
            FirebasePerfOkHttpClient.execute(httpClient.newCall(request)).use {
                return getDatafileFromResponse(it)
            }
        } catch (error: Exception) {
            logger.error("Error fetching datafile", error)
        }

        return null
    }

    private fun getDatafileFromResponse(response: Response): String? {
        when (response.code) {
            STATUS_NOT_MODIFIED -> {
                logger.debug("datafile has not update since $datafileLastModified")
            }
            STATUS_OK -> {
                response.header(HEADER_LAST_MODIFIED, null)?.let {
                    // The key is the final request URL, which after redirects can differ from the
                    // url passed in.
                    saveLastModified(response.request.url.toString(), it)
                }
                return response.body?.string().also {
                    logger.debug("updated datafile : $it")
                }
            }
            else -> {
                logger.debug("failed to get datafile from CDN, status code: ${response.code}")
            }
        }
        return null
    }

    private fun getLastModified(url: String) = localStorage.getString(url, null)

    private fun saveLastModified(url: String, lastModified: String) {
        localStorage.saveString(url, lastModified)
    }


    companion object: Log {
        private const val STATUS_OK = 200
        private const val STATUS_NOT_MODIFIED = 304
        private const val HEADER_IF_MODIFIED_SINCE = "If-Modified-Since"
        private const val HEADER_LAST_MODIFIED = "Last-Modified"
        private const val CONNECT_TIME_OUT = 3.toLong() // 3초
        private const val READ_TIME_OUT = 3.toLong() // 3초

        /**
         * A single-thread dispatcher, so downloads dispatched on it run one at a time.
         */
        internal val networkDispatcher =
                Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }
}
