/*
 * Converts identifiers between camelCase and snake_case, e.g. "playbackItem" to "playback_item"
 * and back.
 */
package com.kakao.kampplayer.util

object StringUtil {
	fun String.camelToSnakeCase() = replace("(?<=[a-zA-Z])[A-Z]".toRegex()) { "_${it.value}" }.lowercase()

	fun String.snakeToLowerCamelCase() = replace("_[a-zA-Z]".toRegex()) { it.value.replace("_", "").uppercase() }
}
