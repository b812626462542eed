package com.kakao.adfit.actionlog

/**
 * The actions counted for one day, with the SDK version that counted them.
 */
internal class ActionLog private constructor(
    val header: LogHeader,
    val sdkVersion: String,
) {
    val actions = Actions()

    /**
     * Counts per action, in the order the actions were first seen. A missing action counts 0.
     */
    class Actions : Iterable<Map.Entry<LogAction, Int>> {
        private val counts = LinkedHashMap<LogAction, Int>()

        operator fun get(action: LogAction): Int = counts[action] ?: 0

        operator fun set(action: LogAction, count: Int) {
            counts[action] = count
        }

        operator fun contains(action: LogAction): Boolean = counts.containsKey(action)

        fun isEmpty(): Boolean = counts.isEmpty()

        /**
         * Ad unit id to (action id to count), both in first-seen order.
         */
        fun groupByAdUnitId(): Map<String, Map<String, Int>> {
            val groups = LinkedHashMap<String, LinkedHashMap<String, Int>>()
            for ((action, count) in counts) {
                groups.getOrPut(action.unitId) { LinkedHashMap() }[action.actionId] = count
            }
            return groups
        }

        override fun iterator(): Iterator<Map.Entry<LogAction, Int>> = counts.entries.iterator()
    }

    companion object {
        const val SDK_VERSION = "3.21.6"

        /**
         * A new, empty log for today, counted by this SDK version.
         */
        fun create(): ActionLog = ActionLog(LogHeader(LogHeader.today()), SDK_VERSION)

        fun create(header: LogHeader, sdkVersion: String): ActionLog = ActionLog(header, sdkVersion)
    }
}
