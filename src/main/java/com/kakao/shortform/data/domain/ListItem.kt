/*
 * Sealed entry type with exactly two cases: Vid, holding four nullable strings, and Ad.
 */
package com.kakao.shortform.data.domain

sealed class ListItem {
    data class Vid(
        val vid: String?,
        val tid: String?,
        val token: String?,
        val thumbnail: String?
    ) : ListItem()

    data class Ad(
        val adUnitId: String?
    ) : ListItem()
}
