package com.kakao.tiara.ab.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Experiment(
    val id: String,
    val key: String,
    @SerialName("id_type") val idType: String,
    val status: Status = Status.TESTING,
    val winner: String = "",
    @SerialName("winner_type") val winnerType: WinnerType? = WinnerType.NONE,
    val whitelist: Map<String, String>,
    @SerialName("traffic_allocation") val trafficAllocation: TrafficAllocation,
    val variations: List<Variation>,
    @SerialName("targets") var experimentTargets: List<ExperimentTarget>? = null
) {
    /**
     * A map of variations, indexed by their keys.
     */
    var variationMap: Map<String, Variation>? = null
        private set

    /**
     * Runs for every instance, decoded ones included, so each variation knows its experiment and
     * the lookup map is ready.
     */
    init {
        for (variation in variations) {
            // Overwrites any experiment key a variation already had.
            variation.experimentKey = key
        }
        // With duplicate variation keys, the later entry in the list wins.
        variationMap = variations.associateBy { it.key }

        // A null from the datafile or from the default becomes an empty list.
        if (experimentTargets == null) {
            experimentTargets = emptyList()
        }
    }

    /**
     * Returns a string representation of this Experiment.
     *
     * @return A string representation of this Experiment.
     */
    override fun toString(): String {
        // variationMap is omitted, since variations already shows the same data.
        return "Experiment(id=$id, key=$key, idType=$idType, status=$status, winner=$winner, winnerType=$winnerType, whitelist=$whitelist, trafficAllocation=$trafficAllocation, variations=$variations, experimentTargets=$experimentTargets)"
    }

    /**
     * Compares this Experiment with another Experiment for equality.
     *
     * @param other The other Experiment.
     * @return True if the two Experiments are equal, false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Experiment) return false

        // variationMap is left out because it is built from variations.
        if (id != other.id) return false
        if (key != other.key) return false
        if (idType != other.idType) return false
        if (status != other.status) return false
        if (winner != other.winner) return false
        if (winnerType != other.winnerType) return false
        if (whitelist != other.whitelist) return false
        if (trafficAllocation != other.trafficAllocation) return false
        if (variations != other.variations) return false
        if (experimentTargets != other.experimentTargets) return false

        return true
    }

    /**
     * Returns a hash code for this Experiment.
     *
     * @return A hash code for this Experiment.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + idType.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + winner.hashCode()
        // A null winnerType hashes as 0. The fields match those compared in equals, so equal
        // experiments share a hash.
        result = 31 * result + (winnerType?.hashCode() ?: 0)
        result = 31 * result + whitelist.hashCode()
        result = 31 * result + trafficAllocation.hashCode()
        result = 31 * result + variations.hashCode()
        result = 31 * result + (experimentTargets?.hashCode() ?: 0)
        return result
    }

}
