/*
 * Loads VAST and VMAP ad documents over the injected HttpClient and sends tracking beacons without
 * waiting for a result. Each load issues one request and reports through onSuccess or onFail.
 * Transport errors become KTVAdNetworkException, KTVAdExceptions from the parsers pass through
 * unchanged, and any other exception is wrapped in KTVAdUnknownException. VAST loads are GETs that
 * use the caller's parameters, while VMAP loads POST a JSON body and ask for XML back.
 */
package com.kakao.tv.ad

import com.kakao.tv.ad.exception.KTVAdException
import com.kakao.tv.ad.exception.KTVAdNetworkException
import com.kakao.tv.ad.exception.KTVAdUnknownException
import com.kakao.tv.ad.http.HttpClient
import com.kakao.tv.ad.http.HttpParameter
import com.kakao.tv.ad.model.VMapModel
import com.kakao.tv.ad.model.VastModel
import com.kakao.tv.ad.parser.VASTXmlParser
import com.kakao.tv.ad.parser.VMapParser

internal class KTVAdProviderImpl(private val httpClient: HttpClient): KTVAdProvider {

    private fun createVmapRequestHeaderData(): Map<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["Accept"] = "application/xml"
        return headers
    }

    override fun loadVast(url: String,
                          param: HttpParameter,
                          onSuccess: (VastModel) -> Unit,
                          onFail: (KTVAdException) -> Unit) {
        httpClient.get(url, param, object: HttpClient.Callback {
            override fun onError(throwable: Throwable) {
                onFail(KTVAdNetworkException(throwable))
            }

            override fun onResponse(body: String) {
                val parser = VASTXmlParser(body)
                // The try also encloses onSuccess, so an exception thrown by the caller's callback
                // is caught as well and is reported through onFail.
                try {
                    val vmapModel = parser.parse()
                    onSuccess(vmapModel)
                } catch (e: KTVAdException) {
                    onFail(e)
                } catch (e: Exception) {
                    onFail(KTVAdUnknownException(e))
                }
            }
        })
    }

    override fun loadVmap(url: String,
                          body: String,
                          onSuccess: (VMapModel) -> Unit,
                          onFail: (KTVAdException) -> Unit) {
        // Only these fixed headers are sent, with no caller-supplied parameters, unlike loadVast.
        val headers = createVmapRequestHeaderData()
        val parameter = HttpParameter.builder()
                .headers(headers)
                .build()
        httpClient.post(url, parameter, body, object: HttpClient.Callback {
            override fun onError(throwable: Throwable) {
                onFail(KTVAdNetworkException(throwable))
            }

            override fun onResponse(body: String) {
                val parser = VMapParser(body)
                try {
                    val vmapModel = parser.parse()
                    onSuccess(vmapModel)
                } catch (e: KTVAdException) {
                    onFail(e)
                } catch (e: Exception) {
                    onFail(KTVAdUnknownException(e))
                }
            }
        })
    }

    /**
     * Uses EmptyCallback, so a failed beacon is neither retried nor reported. The prefix is the
     * tracker's event name, such as "start" or "progress(12)", and it travels in the Logger-Prefix
     * header.
     */
    override fun sendTracking(prefix: String, url: String) {
        val headers = HashMap<String, String>()

        headers["Logger-Type"] = "kakaotv/ad"
        headers["Logger-Prefix"] = prefix

        val parameter = HttpParameter.builder().headers(headers).build()
        httpClient.get(url, parameter, HttpClient.EmptyCallback)
    }
}
