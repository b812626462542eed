/*
 * Single-method callback reporting that a list item moved between two positions.
 */
package com.kakao.rocket.feature.mystore.link.ui

fun interface ItemMoveListener {
    fun onItemMove(fromPosition: Int, toPosition: Int)
}
