/*
 * Field styles indexed by XML ordinal; unknown values fall back to Filled.
 */
package com.kakao.rocket.core.designsystem.component

enum class Type {
    Filled,
    Underlined,
    ;

    companion object {
        fun getTypeFromValue(value: Int) = entries.getOrNull(value) ?: Filled
    }
}
