/*
 * Progress snapshot holding a percent plus byte sizes that default to -1, or optional item counts.
 */
package com.kakao.rocket.api

class ProgressInfo(
    val percent: Int,
    val totalSize: Long = -1,
    val completedSize: Long = -1,
    var currentCount: Int? = null,
    val totalCount: Int? = null
) {
    /**
     * A non-null currentCount selects the count form; otherwise the byte sizes are printed.
     */
    override fun toString(): String =
        currentCount?.let { "percent:$percent, currentCount:$currentCount, totalCount:$totalCount" } ?: "percent:$percent, completedSize:$completedSize, totalSize:$totalSize"
}
