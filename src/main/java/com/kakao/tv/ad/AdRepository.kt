/*
 * Declares the suspending data source for ads: fetching messages, VMAP and VAST documents from
 * URLs, parsing raw VAST text, and sending tracking requests.
 */
package com.kakao.tv.ad

import com.kakao.tv.ad.model.VMapModel
import com.kakao.tv.ad.model.VastModel

interface AdRepository {

    suspend fun loadMessage(
        url: String,
        headers: Map<String, String>,
        body: String,
    ): String?
    suspend fun loadVMap(
        url: String,
        headers: Map<String, String>,
        body: String,
    ): VMapModel
    suspend fun loadVast(
        url: String,
        headers: Map<String, String>,
    ): VastModel
    /**
     * AdManagerLive calls this on the IO dispatcher with the message placeholder already
     * substituted.
     */
    suspend fun loadVastData(
        vast: String,
    ): VastModel
    suspend fun sendTracking(
        prefix: String,
        url: String,
    )
}
