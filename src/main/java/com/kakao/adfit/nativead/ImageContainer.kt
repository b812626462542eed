package com.kakao.adfit.nativead

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import com.kakao.adfit.ad.AdLoadResult
import com.kakao.adfit.exposure.Logger
import com.kakao.adfit.network.AdSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * The ad images: kept in a cache shared by the process, downloaded when missing.
 */
internal class ImageContainer(context: Context) {
    private val client = AdSdk.getInstance(context).httpClient()

    operator fun get(url: String): Bitmap? = cache.get(url)

    fun getBitmap(url: String): Bitmap? = cache.get(url)

    suspend fun load(url: String): Bitmap? = loadBitmap(url)

    /**
     * The cached image, or the downloaded one; null when it can't be downloaded or decoded.
     */
    suspend fun loadBitmap(url: String): Bitmap? {
        cache.get(url)?.let { return it }
        return withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder().url(url).get().build()
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        Logger.warn("Failed to load the image: HTTP ${response.code} [url = $url]")
                        return@withContext null
                    }
                    val bytes = response.body?.bytes() ?: return@withContext null
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.also { cache.put(url, it) }
                }
            } catch (e: Exception) {
                Logger.warn("Failed to load the image: $e [url = $url]")
                null
            }
        }
    }

    /**
     * Emits the one result of loading the image.
     */
    fun loadFlow(url: String): Flow<AdLoadResult<Bitmap>> = flow {
        val bitmap = loadBitmap(url)
        emit(if (bitmap != null) AdLoadResult.SuccessResult(bitmap) else AdLoadResult.FailureResult(null))
    }

    companion object {
        private val cache = object : LruCache<String, Bitmap>(8 * 1024 * 1024) {
            override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
        }
    }
}
