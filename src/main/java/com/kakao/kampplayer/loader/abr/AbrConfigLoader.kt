/*
 * Fetches the ABR configuration JSON over HTTPS from the host in KampPlayerSDK.config and parses
 * it into AbrConfig with the shared moshi instance. The callback form runs on the IO dispatcher
 * and ends in one of three callbacks: loaded, failed with a FailureReason, or canceled. The
 * suspend form does not report a bad status or failed parsing; in those cases it returns a default
 * AbrConfig().
 */
package com.kakao.kampplayer.loader.abr

import android.net.Uri
import com.kakao.kampplayer.KampPlayerSDK
import com.kakao.tv.net.exception.HttpRequestException
import com.kakao.tv.net.request.HttpRequest
import com.kakao.tv.tool.MoshiParseException
import com.kakao.tv.tool.moshi
import com.kakao.tv.tool.util.L
import java.lang.reflect.Type
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class AbrConfigLoader: CoroutineScope {

	/**
	 * The getter builds a new Job on every read, so loads share no parent; each load is stopped
	 * only through the Job that load returns.
	 */
	override val coroutineContext: CoroutineContext
		get() = Dispatchers.IO + Job()

	fun load(
		onLoaded: (hlsUrl: String, abrConfig: AbrConfig) -> Unit,
		onLoadFailed: (hlsUrl: String, reason: FailureReason) -> Unit,
		onLoadCanceled: (hlsUrl: String) -> Unit,
	): Job = launch(coroutineContext) {
		try {
			val response = HttpRequest.Builder()
				.url(requestUrl)
				.build()
				.get()

			// A non-success status skips parsing and is reported as INVALID_RESPONSE_STATUS; any
			// error thrown inside runCatching becomes PARSING_FAILED.
			if (response.isSuccess()) {
				runCatching {
					if (!response.isSuccess()) {
						throw HttpRequestException(response.statusCode, response.bodyString)
					}
					val bodyString = response.bodyString
					val parsed = try {
						moshi.adapter<AbrConfig>(AbrConfig::class.java as Type).fromJson(bodyString)
					} catch (e: Exception) {
						L.w(e)
						null
					}
					// A null result from the adapter is turned into an exception so that it
					// reaches onFailure just like a thrown parse error.
					parsed ?: throw MoshiParseException(AbrConfig::class.java.name)
				}
					.onSuccess { onLoaded(requestUrl, it) }
					.onFailure { onLoadFailed(requestUrl, FailureReason.PARSING_FAILED) }
			} else {
				onLoadFailed(requestUrl, FailureReason.INVALID_RESPONSE_STATUS)
			}
		} catch (e: Exception) {
			// Other exceptions, such as request errors, are logged and reported as INVALID_RESPONSE_STATUS.
			when(e) {
				is CancellationException -> onLoadCanceled(requestUrl)
				else -> {
					L.e(e)
					onLoadFailed(requestUrl, FailureReason.INVALID_RESPONSE_STATUS)
				}
			}
		}
	}

	suspend fun load(): AbrConfig {
		val response = HttpRequest.Builder()
			.url(requestUrl)
			.build()
			.get()

		return if (response.isSuccess()) {
			runCatching {
				if (!response.isSuccess()) {
					throw HttpRequestException(response.statusCode, response.bodyString)
				}
				val bodyString = response.bodyString
				val parsed = try {
					moshi.adapter<AbrConfig>(AbrConfig::class.java as Type).fromJson(bodyString)
				} catch (e: Exception) {
					L.w(e)
					null
				}
				parsed ?: throw MoshiParseException(AbrConfig::class.java.name)
			}
				.also { result ->
					if (result.isSuccess) L.d("[ABR] AbrConfig loaded.")
					result.exceptionOrNull()?.let { L.e(it) }
				}
				.getOrDefault(AbrConfig())
		} else {
			AbrConfig()
		}
	}

	/**
	 * Built once, when the loader is constructed, so abrHost is read at that moment; the path
	 * segments are solon, kamp-abr-config and data.json.
	 */
	private val requestUrl = Uri.Builder()
		.scheme(SCHEME)
		.authority(KampPlayerSDK.config.abrHost)
		.appendPath(API_PATH_SOLON)
		.appendPath(API_PATH_CONFIG)
		.appendPath(API_PATH_DATA)
		.build()
		.toString()



	companion object {
		private const val SCHEME = "https"
		private const val API_PATH_SOLON = "solon"
		private const val API_PATH_CONFIG = "kamp-abr-config"
		private const val API_PATH_DATA = "data.json"
	}

	enum class FailureReason(private val value: String) {
		INVALID_RESPONSE_STATUS("INVALID_RESPONSE_STATUS"),
		PARSING_FAILED("PARSING_FAILED");

		/**
		 * Returns the stored string, which is the same as the constant's name.
		 */
		override fun toString(): String = value
	}
}
