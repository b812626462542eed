/*
 * Adds a host name, which each subclass must supply, to SimpleProvider's task queueing.
 */
package com.kakao.tv.player.access

import com.kakao.tv.player.network.request.queue.AsyncTaskQueue

abstract class NewBaseProvider(asyncTaskQueue: AsyncTaskQueue) : SimpleProvider(asyncTaskQueue) {

    protected abstract fun getHostName(): String
}
