/*
 * Calling a Pair with a lambda passes both values as separate arguments.
 */
package com.kakao.rocket.extension.pair

inline operator fun <F, S> Pair<F, S>.invoke(delegate: (F, S) -> Unit) {
    delegate(this.first, this.second)
}
