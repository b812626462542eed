package com.kakao.kampplayer.player.abr.kamp.base

import java.util.LinkedList

/**
 * First-in first-out queue that holds at most [maxSize] elements: adding to a full queue drops the
 * oldest element first, so the queue always holds the latest samples of the window.
 */
class FifoFixedSizeQueue<E>(private val maxSize: Int) : LinkedList<E>() {

    override fun add(element: E): Boolean {
        if (maxSize <= 0) return false
        while (size >= maxSize) {
            removeFirst()
        }
        return super.add(element)
    }

    override fun offer(e: E): Boolean = add(e)
}
