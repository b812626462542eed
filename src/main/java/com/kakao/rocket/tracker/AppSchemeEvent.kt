/*
 * Tracks an app-scheme launch, with the scheme as custom property and optional referrer.
 */
package com.kakao.rocket.tracker

import com.kakao.tiara.data.TrafficSource

data class AppSchemeEvent(private val scheme: String, private val referrer: TrafficSource? = null)
    : Action(AppSchemePage, "앱스킴_실행", customProps = mapOf("scheme" to scheme), trafficSource = referrer)
