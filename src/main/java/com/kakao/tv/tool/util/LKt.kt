@file:JvmName("LKt")

package com.kakao.tv.tool.util

// Debug-only logging is disabled, so the block is never run.
inline fun L.Companion.inDebug(block: L.Companion.() -> Unit) {
}
