/*
 * Names each IOThread it makes as name-pool-P-thread-T, where P counts factories across the
 * process and T counts threads within one factory; for example, the second factory's first thread
 * is io-pool-2-thread-1.
 */
package com.kakao.tv.player.network.concurrent

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class IOThreadFactory(name: String = "io") : ThreadFactory {

    companion object {
        private val poolNumber = AtomicInteger(1)
    }

    private val threadNumber = AtomicInteger(1)
    private val namePrefix: String =
        name + "-pool-" +
            poolNumber.getAndIncrement() +
            "-thread-"

    override fun newThread(r: Runnable): Thread {
        return IOThread(r, namePrefix + threadNumber.getAndIncrement())
    }
}
