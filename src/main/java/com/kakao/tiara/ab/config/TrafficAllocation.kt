/*
 * Decodes one traffic allocation from snake_case JSON and, at construction, copies its private
 * bucket group list into a publicly readable hash set.
 */
package com.kakao.tiara.ab.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrafficAllocation(
    @SerialName("bucket_groups")
    private val bucketGroups: List<Int>,
    @SerialName("variation_order")
    val variationOrder: List<String>,
    @SerialName("allocation_percent")
    val allocationPercent: Int,
    @SerialName("deploy_percent")
    val deployPercent: Int,
) {
    var bucketGroupSet: Set<Int>? = null
        private set

    init {
        // Duplicate bucket groups collapse into a single set entry.
        this.bucketGroupSet = this.bucketGroups.toHashSet()
    }
}
