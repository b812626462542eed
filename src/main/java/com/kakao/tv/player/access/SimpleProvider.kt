/*
 * Base class for providers that hand HTTP tasks to an injected AsyncTaskQueue and can ask that
 * queue to cancel all of its tasks.
 */
package com.kakao.tv.player.access

import com.kakao.tv.player.network.request.async.HttpAsyncTask
import com.kakao.tv.player.network.request.queue.AsyncTaskQueue

abstract class SimpleProvider(private val asyncTaskQueue: AsyncTaskQueue) {

    fun addTask(task: HttpAsyncTask<*>) {
        asyncTaskQueue.add(task)
    }

    fun cancelAll() {
        asyncTaskQueue.cancelAll()
    }
}
