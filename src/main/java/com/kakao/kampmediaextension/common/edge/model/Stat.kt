/*
 * Stat settings holding a url, a list of event names and an interval.
 */
package com.kakao.kampmediaextension.common.edge.model

data class Stat(
    var url: String,
    var event: List<String>,
    var interval: Int
)
