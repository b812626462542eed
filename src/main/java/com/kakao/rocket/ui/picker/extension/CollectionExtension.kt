/*
 * Small collection helpers: remove the first element a predicate matches, and build an inclusive
 * progression stepping toward its end.
 */
package com.kakao.rocket.ui.picker.extension

inline fun <T> MutableIterable<T>.removeFirst(predicate: (T) -> Boolean): T? {
    val iterator = iterator()
    while (iterator.hasNext()) {
        val item = iterator.next()
        if (predicate(item)) {
            iterator.remove()
            return item
        }
    }

    return null
}

infix fun Int.toward(to: Int): IntProgression {
    // For example, 5 toward 2 gives 5, 4, 3, 2.
    val step = if (this > to) -1 else 1
    return IntProgression.fromClosedRange(this, to, step)
}
