/*
 * Models which arm of an A/B experiment applies as a closed set: a control, groups A through J, or
 * no group, each holding the key of its arm.
 */
package com.kakao.rocket.tracker.ab

sealed interface ABVariation {

    /**
     * Nullable only so NonGroup can omit a key; every other variant requires a non-null key.
     */
    val variationKey: String?

    data class Control(override val variationKey: String): ABVariation
    data class GroupA(override val variationKey: String): ABVariation
    data class GroupB(override val variationKey: String): ABVariation
    data class GroupC(override val variationKey: String): ABVariation
    data class GroupD(override val variationKey: String): ABVariation
    data class GroupE(override val variationKey: String): ABVariation
    data class GroupF(override val variationKey: String): ABVariation
    data class GroupG(override val variationKey: String): ABVariation
    data class GroupH(override val variationKey: String): ABVariation
    data class GroupI(override val variationKey: String): ABVariation
    data class GroupJ(override val variationKey: String): ABVariation

    /**
     * Defaults to null, so NonGroup() carries no key.
     */
    data class NonGroup(override val variationKey: String? = null): ABVariation
}
