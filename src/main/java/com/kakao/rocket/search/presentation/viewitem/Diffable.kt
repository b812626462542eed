/*
 * Lets an item say whether another matches it in identity or in content.
 */
package com.kakao.rocket.search.presentation.viewitem

interface Diffable<T> {
    fun isContentTheSame(other: T): Boolean
    fun isItemTheSame(other: T): Boolean
}
