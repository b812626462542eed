/*
 * Carries the referer and section values that SisUrlBuilderFactory.setQueries copies.
 */
package com.kakao.tv.sis.bridge.viewer

data class SisQuery(
    val referer: String,
    val section: String,
    val section2: String,
)
