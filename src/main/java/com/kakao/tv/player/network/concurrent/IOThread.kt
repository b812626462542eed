/*
 * Creates threads at the highest Java priority, since 5 + 5 = 10.
 */
package com.kakao.tv.player.network.concurrent

class IOThread(r: Runnable, name: String) : Thread(r, name) {
    init {
        priority = Thread.NORM_PRIORITY + 5
    }
}
