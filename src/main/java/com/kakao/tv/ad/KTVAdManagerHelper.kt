/*
 * Builds a KTVAdManager whose tracker sends its beacons through the same KTVAdProviderImpl, and so
 * over the same HttpClient, that the manager uses to load ads.
 */
package com.kakao.tv.ad

import android.content.Context
import com.kakao.tv.ad.http.HttpClient

object KTVAdManagerHelper {

    fun createDefaultAdManager(context: Context,
                               httpClient: HttpClient,
                               eventListener: KTVAdEventListener): KTVAdManager {
        val provider = KTVAdProviderImpl(httpClient)
        val tracker = KTVAdTrackerImpl(provider)
        return KTVAdManager(context, eventListener, provider, tracker)
    }
}
