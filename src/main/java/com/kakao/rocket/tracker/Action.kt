/*
 * Base class for tracked actions that pairs a Page and action name with optional click, property,
 * meta and traffic-source data.
 */
package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta
import com.kakao.tiara.data.TrafficSource

/**
 * omitCommonKeys defaults to an empty set, while every other optional field defaults to null.
 */
abstract class Action(
    val page: Page,
    val actionName: String,
    val clickLayers: List<String>? = null,
    val customProps: Map<String, String>? = null,
    val eventMeta: Meta? = null,
    val trafficSource: TrafficSource? = null,
    val clickCopy: String? = null,
    val omitCommonKeys: Set<String> = emptySet(),
)
