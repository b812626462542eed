/*
 * Fetches alternate images for emoticons from a remote API and keeps them in an in-memory map
 * keyed by the colon-separated item string. Both public methods check that map first, turn each
 * uncached key into a field map, and pass the batch to the private request method. That method
 * posts the batch as JSON with an encrypted, time-stamped token header and parses the reply into
 * an Emoticon. The bundle method marks keys PENDING before requesting, so a single lookup made
 * meanwhile gets the placeholder back. Those markers are cleared afterwards whether the request
 * succeeds or fails.
 */
package com.kakao.tv.sis.data.repository

import com.kakao.tv.net.base.Response
import com.kakao.tv.net.exception.HttpRequestException
import com.kakao.tv.net.request.HttpRequest
import com.kakao.tv.net.url.UrlBuilder
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.sis.KakaoTVSis
import com.kakao.tv.sis.bridge.viewer.original.emoticon.Emoticon
import com.kakao.tv.tool.MoshiParseException
import com.kakao.tv.tool.moshi
import com.kakao.tv.tool.util.L
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EmoticonRepositoryImpl: EmoticonRepository {

    companion object {
        private const val EMOTICON_API_PATH = "/iapi/v2/emoticon/alt_images"
    }

    /**
     * Values carry an expire in Unix seconds, which is compared against getCurrentTime.
     */
    private val cacheUrl = mutableMapOf<String, Emoticon.AltImage>()

    override suspend fun loadEmoticonImage(itemObject: String): Emoticon.AltImage {
        // 캐시 매모리에서 데이터 가져오기
        cacheUrl[itemObject]?.let {
            // A PENDING entry is returned even when it has expired, so the caller gets the
            // placeholder while a bundle load for that key is running.
            val image = if (it.expire > getCurrentTime() || it == Emoticon.PENDING) {
                it
            } else null

            if (image != null) {
                return image
            }
        }

        val map = mapOf("messages" to toMessageObj(itemObject))
        val emoticon = loadEmoticonImage(map)
        // first() throws NoSuchElementException when the reply holds no images, and nothing is
        // cached in that case.
        cacheUrl[itemObject] = emoticon.altImages.first()
        return emoticon.altImages.first()
    }

    private suspend fun loadEmoticonImage(jsonMap: Map<String, Any?>): Emoticon {
        val res: Response = withContext(Dispatchers.IO) {
            val requestUrl = UrlBuilder.builder()
                .host(KakaoTVSDK.config.phaseData.klimtHost)
                .path(EMOTICON_API_PATH)
                .queryVariable("service", KakaoTVSDK.config.service)
                .build().toUriString()
            val headers = hashMapOf<String, String>()
            val encStr = encrypt(KakaoTVSis.ktvAccessToken)
            headers["X-KAKAO-TV-ACCESS-TOKEN"] = encStr
            L.d("loadEmoticonImage(requestUrl=$requestUrl, json=$jsonMap)")
            val json = moshi.adapter(Map::class.java).toJson(jsonMap)
            val httpRequest = HttpRequest(requestUrl, headers, data = json)
            httpRequest.post()
        }

        // A non-success status becomes HttpRequestException with the status code and body. A parse
        // error or a null result is logged and raised as MoshiParseException instead.
        if (!res.isSuccess()) {
            throw HttpRequestException(res.statusCode, res.bodyString)
        }

        val item = try {
            moshi.adapter(Emoticon::class.java).fromJson(res.bodyString)
        } catch (e: Exception) {
            L.w(e)
            null
        }
        if (item == null) {
            throw MoshiParseException(Emoticon::class.java.name)
        }
        return item
    }

    private fun encrypt(apiKey: String?): String {
        if (apiKey == null) {
            throw Exception("Private Key is NPE.")
        }
        // The plaintext is the current Unix time in seconds, for now a 10-digit string.
        val time = (System.currentTimeMillis() / 1000).toString()
        val iv = ByteArray(12) // NEVER REUSE THIS IV WITH SAME KEY
        SecureRandom().nextBytes(iv)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // The token's UTF-8 bytes are used directly as the AES key, so init throws
        // InvalidKeyException unless they are 16, 24 or 32 bytes long.
        val key = SecretKeySpec(apiKey.toByteArray(charset = Charsets.UTF_8), "AES")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        val ciphertext = cipher.doFinal(time.toByteArray(Charsets.UTF_8))
        // The 12-byte IV always encodes to 16 Base64 characters with no padding. A 10-byte
        // plaintext plus the 16-byte GCM tag gives 36 more characters.
        return Base64.getEncoder().encodeToString(iv) + Base64.getEncoder().encodeToString(ciphertext)
    }

    private fun getCurrentTime(): Long {
        return System.currentTimeMillis() / 1000
    }

    /**
     * "a:b:c:d" yields item_id=a, resource_id=b, item_sub_type=c and item_ver=d. Parts past the
     * fourth are dropped, and "a:b" yields only two entries.
     */
    private fun toMessageObj(messageObj: String): Map<String, Any> {
        return messageObj.split(":")
            .mapIndexedNotNull { index, value ->
                when(index) {
                    0 -> "item_id" to value
                    1 -> "resource_id" to value
                    2 -> "item_sub_type" to value
                    3 -> "item_ver" to value
                    else -> null
                }
            }.toMap()
    }

    override suspend fun bundleCacheEmoticonImage(itemObject: List<String>): List<Pair<String, Emoticon.AltImage>> {
        val currentTime = getCurrentTime()

        // 로딩 중복 호출을 막기 위한 스테이트로 지정(펜딩) 후
        // 캐시 메모리에 정보가 없는 아이템만 로딩을 위한 리스트 작업
        val list = itemObject.filter { item ->
            val cached = cacheUrl[item]?.let {
                // An entry counts as cached only when its expire is later than the time read once
                // at the start of the call.
                if (it.expire > currentTime) it else null
            }
            if (cached == null) {
                cacheUrl[item] = Emoticon.PENDING
            }
            cached == null
        }

        // When every key is cached, no request is made, and already-cached keys never appear in
        // the returned pairs.
        if (list.isEmpty()) {
            return listOf()
        }

        val map = mapOf(
            "messages" to list.map { toMessageObj(it) }
        )
        val emoticon = try {
            loadEmoticonImage(map)
        } catch (e: Exception) {
            // Only markers still PENDING are removed, so an image stored meanwhile by another
            // lookup is kept.
            list.forEach { if (cacheUrl[it] == Emoticon.PENDING) cacheUrl.remove(it) }
            throw e
        }

        // The i-th returned image is paired with the i-th requested key, so the reply must keep
        // request order. More images than keys throws IndexOutOfBoundsException.
        return emoticon.altImages.mapIndexed { index, altImage ->
            (list[index] to altImage).also {
                cacheUrl[it.first] = it.second
            }
        }.also {
            // Keys the reply did not cover stay PENDING until here and are then removed, so a
            // later call requests them again.
            list.forEach { item -> if (cacheUrl[item] == Emoticon.PENDING) cacheUrl.remove(item) }
        }
    }

}
