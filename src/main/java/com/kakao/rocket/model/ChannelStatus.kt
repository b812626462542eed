/*
 * Reduces a channel's state to one enum value, either by parsing a status name with from or by
 * deriving it from several raw fields in priority order with of. isAbnormal marks five of the
 * eight states, and blocksChannelFeatures adds NO_ROLE to those.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
enum class ChannelStatus {
    INHOUSE,
    DORMANT,
    DELETING,
    PREPARING,
    PROTECTED,
    NO_ROLE,
    NOTHING,
    UNKNOWN,
    ;

    /**
     * The when covers all eight constants without an else, so adding a constant forces a decision
     * here.
     */
    @Suppress("SpellCheckingInspection")
    fun isAbnormal() =
        when (this) {
            INHOUSE, DORMANT, DELETING, PREPARING, PROTECTED -> true
            NO_ROLE, NOTHING, UNKNOWN -> false
        }

    /**
     * For example, NO_ROLE is not abnormal but still blocks features, while NOTHING and UNKNOWN
     * block nothing.
     */
    fun blocksChannelFeatures() = isAbnormal() || this == NO_ROLE

    companion object {
        private const val STATUS_DELETING = "DELETING"
        private val PREPARING_INSPECTION_TYPES =
            setOf("INSPECTION_BIZ_EXTENSION", "INSPECTION_SYNC")

        /**
         * A null input returns null rather than UNKNOWN, the match ignores case so "dormant" gives
         * DORMANT, and any other non-null string gives UNKNOWN.
         */
        fun from(value: String?) =
            value?.let { entries.find { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN }

        // 우선순위에 따라 채널 상태를 결정
        fun of(
            status: String?,
            inhouseType: String?,
            isInhouseAccessible: Boolean,
            dormantAt: String?,
            protectedAt: String?,
            businessInspectionType: String?,
            noChannelRole: Boolean,
        ): ChannelStatus =
            when {
                // The first matching branch wins, so noChannelRole with dormantAt set still yields
                // NO_ROLE.
                noChannelRole -> NO_ROLE
                // An inhouse type alone is not enough, because an accessible inhouse channel falls
                // through to the later checks.
                !inhouseType.isNullOrBlank() && !isInhouseAccessible -> INHOUSE
                status.equals(STATUS_DELETING, ignoreCase = true) -> DELETING
                !dormantAt.isNullOrBlank() -> DORMANT
                // A null inspection type is not in the set, so it skips to the protectedAt check.
                businessInspectionType in PREPARING_INSPECTION_TYPES -> PREPARING
                !protectedAt.isNullOrBlank() -> PROTECTED
                else -> NOTHING
            }
    }
}
