/*
 * Seeking data from the edge response: a type with one or several URLs.
 */
package com.kakao.kampmediaextension.common.edge.model

data class Seeking(
    var type: String? = null,
    var url: String? = null,
    var urls: List<String>? = null
)
