/*
 * Calls loadNext or loadPrev when a bound position comes within threshold of the list's end or
 * start.
 */
package com.kakao.tv.sis.view

abstract class Paginator(private val threshold: Int = THRESHOLD_MORE) {
    abstract val canNext: Boolean
    abstract val canPrev: Boolean

    abstract fun loadNext()
    abstract fun loadPrev()

    fun onBind(index: Int, size: Int) {
        if (size == 0) return
        when {
            // With size 50 and threshold 10, index 40 loads next and index 10 loads previous. Next
            // wins when both hold.
            canNext && size - index <= threshold -> {
                loadNext()
            }
            canPrev && index <= threshold -> {
                loadPrev()
            }
        }
    }

    companion object {
        private const val THRESHOLD_MORE = 10
    }
}
