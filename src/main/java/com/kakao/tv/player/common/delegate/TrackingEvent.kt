package com.kakao.tv.player.common.delegate

import com.kakao.tv.net.request.HttpRequest
import com.kakao.tv.net.url.UrlBuilder
import com.kakao.tv.tool.moshi
import com.kakao.tv.tool.util.L

/**
 * Tracking requests sent to the logging endpoints (PVT/PCT/PIT/QOE/ABR).
 */
internal sealed class TrackingEvent {
    /**
     * Sends a GET request to the tracking url with the given logger prefix and adid headers.
     */
    data class PVT(
        val url: String,
        val adid: String? = null,
        val prefix: String = ""
        ): TrackingEvent() {

        override suspend fun request() {
            val headers = hashMapOf("Logger-Type" to "kakaotv/pvt")
            headers["Logger-Prefix"] = prefix
            // A null adid is sent as an empty value, so the ADID header is always present.
            headers["X-KAKAOTV-ADID"] = adid ?: ""

            HttpRequest.Builder()
                .url(url)
                .headers(headers)
                .build()
                .get()
        }

    }

    /**
     * Sends a GET request to the tracking url logged with the impression prefix.
     * @param url Requested Url
     */
    data class PIT(
        val url: String
    ): TrackingEvent() {

        override suspend fun request() {
            val headers = hashMapOf("Logger-Type" to "kakaotv/pvt")
            // Shares the PVT logger type and differs from PVT only by this fixed prefix and the
            // missing ADID header.
            headers["Logger-Prefix"] = "IMPRESSION"
            HttpRequest.Builder()
                .url(url)
                .headers(headers)
                .build()
                .get()
        }

    }

    /**
     * Sends a GET request to the tracking url with the literals as `l1`..`l5` query variables.
     * @param url Requested url
     * @param query Extra query appended to the url
     */
    data class PCT(
        val url: String,
        val literal1: String,
        val literal2: String? = null,
        val literal3: String? = null,
        val literal4: String? = null,
        val literal5: String? = null,
        val query: String? = null,
    ): TrackingEvent() {

        override suspend fun request() {
            val headers = hashMapOf("Logger-Type" to "kakaotv/pct")
            val builder = UrlBuilder
                .builder()
                .host(url)
                .queryVariable("l1", literal1)
            // Only non-null literals become query variables, while l1 is always sent. For example,
            // literal1 "a" and literal3 "c" give l1=a&l3=c with no l2.
            literal2?.let { builder.queryVariable("l2", it) }
            literal3?.let { builder.queryVariable("l3", it) }
            literal4?.let { builder.queryVariable("l4", it) }
            literal5?.let { builder.queryVariable("l5", it) }
            // The extra query is added after the l1 to l5 variables.
            query?.let { builder.query(it) }

            HttpRequest.Builder()
                .url(builder.build().toUriString())
                .headers(headers)
                .build()
                .get()
        }

    }

    /**
     * Posts QoE information as a JSON body to the tracking url.
     * @param url Requested url
     * @param event QoE event code
     */
    data class QOE(
        val url: String,
        val event: String,
        val numeric1: String? = null,
        val numeric2: String? = null,
        val numeric3: String? = null,
        val numeric4: String? = null,
        val literal1: String? = null,
        val literal2: String? = null,
        val literal3: String? = null,
        val literal4: String? = null,
        val resolution: String? = null,
        val connectionType: String? = null
    ): TrackingEvent() {

        override suspend fun request() {
            val headers = hashMapOf("Logger-Type" to "kakaotv/qoe")
            val builder = UrlBuilder
                .builder()
                .host(url)
                .build()
            // Null fields are left out of the map, so they are absent from the JSON rather than
            // sent as null.
            val body = HashMap<String, String>()
            body["et"] = event
            numeric1?.let { body["n1"] = it }
            numeric2?.let { body["n2"] = it }
            numeric3?.let { body["n3"] = it }
            numeric4?.let { body["n4"] = it }
            literal1?.let { body["l1"] = it }
            literal2?.let { body["l2"] = it }
            literal3?.let { body["l3"] = it }
            literal4?.let { body["l4"] = it }
            resolution?.let { body["rslu"] = it }
            connectionType?.let { body["connt"] = it }

            // Serialised as a flat JSON object of strings. Event "play" with numeric1 "3" gives
            // {"et":"play","n1":"3"}, with key order not fixed by the HashMap.
            val mutableBody = body
                .toMap()
                .let { moshi.adapter(Map::class.java).toJson(it) }
                .also { L.d("[QOE]: body=$it") }

            HttpRequest.Builder()
                .url(builder.toUriString())
                .headers(headers)
                .bodyString(mutableBody)
                .build()
                .post()
        }

    }

    /**
     * Posts the JSON body to the tracking url; skipped when the body is blank or an empty array.
     * @param url Requested url
     * @param bodyString JSON request body
     */
    data class ABR (
        val url: String,
        val adid: String? = null,
        val event: String,
        val bodyString: String
    ) : TrackingEvent() {

        override suspend fun request() {
            // Only a whitespace-only body or the exact string "[]" is skipped, so an empty array
            // written with inner spaces, such as "[ ]", is still posted.
            if(bodyString.isNotBlank() && bodyString != "[]") {
                L.d("[ABR]: Sending body=$bodyString")
                // The body is already JSON, so the content type is declared here alongside the
                // ADID header.
                val headers = hashMapOf("Logger-Type" to "kakaotv/abr")
                    .also { it["Content-Type"] = "application/json; charset=utf-8" }
                    .also { it["X-KAKAOTV-ADID"] = adid ?: "" }
                HttpRequest.Builder()
                    .url(UrlBuilder.builder().host(url).build().toUriString())
                    .headers(headers)
                    .bodyString(bodyString)
                    .build()
                    .post()
            } else {
                L.w("[ABR]: Skipping request - empty body")
            }

        }

    }

    /**
     * Each event builds its own headers and URL and performs a single HTTP call when invoked.
     */
    abstract suspend fun request()

}
