/*
 * Decodes a service's A/B configuration from snake_case JSON with an ISO-8601 update time, and
 * indexes its experiments by key once, at construction.
 */
package com.kakao.tiara.ab.config

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TiaraABConfig(
    val id: String,
    @SerialName("service_id")
    val serviceId: String,
    val version: String,
    val revision: String,
    @SerialName("updated_at")
    @Serializable(InstantIso8601Serializer::class)
    val updatedAt: Instant,
    val experiments: List<Experiment>,
) {
    var experimentMap: Map<String, Experiment>? = null
        private set

    init {
        // associateBy lets a later experiment replace an earlier one that has the same key, so the
        // map can hold fewer entries than the list.
        this.experimentMap = this.experiments.associateBy { it.key }
    }
}
