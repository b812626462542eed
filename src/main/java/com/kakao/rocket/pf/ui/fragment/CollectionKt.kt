/*
 * Array neighbour lookup that clamps at both ends instead of wrapping around.
 */
package com.kakao.rocket.pf.ui.fragment

fun <T> Array<T>.next(cur: T): T {
    val idx = indexOf(cur) + 1
    return if (idx in 0..<size) get(idx) else last()
}

fun <T> Array<T>.prev(cur: T): T {
    val idx = indexOf(cur) - 1
    return if (idx in 0..<size) get(idx) else first()
}
