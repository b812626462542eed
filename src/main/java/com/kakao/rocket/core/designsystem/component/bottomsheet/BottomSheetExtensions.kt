package com.kakao.rocket.core.designsystem.component.bottomsheet

/**
 * Convert nullable float to float with default.
 *
 * @param defaultValue value if null
 */
internal fun Float?.toFloatOrDefault(defaultValue: Float): Float = this ?: defaultValue

/**
 * Convert nullable int to int with default.
 *
 * @param defaultValue value if null
 */
internal fun Int?.toIntOrDefault(defaultValue: Int): Int = this ?: defaultValue
