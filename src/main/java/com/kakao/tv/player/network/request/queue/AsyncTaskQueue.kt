/*
 * Runs HTTP tasks one at a time. add queues a task, binds it to a single-thread executor, and
 * runTask starts the head only when no task is current. When the executor finishes a task,
 * afterExecute clears currentTask and starts the next one, so the queue drains on its own.
 * cancelAll drops the current and pending tasks, and releasedRunning lets the late afterExecute of
 * a released task skip clearing a newer currentTask. Shared state is touched under the
 * AsyncTaskQueue monitor.
 */
package com.kakao.tv.player.network.request.queue

import com.kakao.tv.player.network.concurrent.IOThreadFactory
import com.kakao.tv.player.network.request.async.HttpAsyncTask
import java.util.concurrent.BlockingQueue
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class AsyncTaskQueue {

    companion object {
        private const val TAG = "AsyncTaskQueue"
    }

    /**
     * One core thread, one maximum thread and an unbounded queue, so at most one task body runs at
     * a time even if two are submitted.
     */
    private val executor = MonetThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                LinkedBlockingQueue(), IOThreadFactory("AsyncTaskQueue"))

    private val asyncTaskQueue = LinkedBlockingQueue<HttpAsyncTask<*>>()

    private var currentTask: HttpAsyncTask<*>? = null

    // Cancelled tasks released by cancelAll whose afterExecute has not run yet.
    private var releasedRunning = 0

    @Synchronized
    private fun runTask() {
        // A non-null currentTask means a task is in flight, and this check is what keeps tasks in
        // order.
        if (!asyncTaskQueue.isEmpty() && currentTask == null) {
            currentTask = asyncTaskQueue.poll()
            currentTask?.execute()
        }
    }

    @Synchronized
    fun add(task: HttpAsyncTask<*>) {
        task.withExecutor(executor)
        asyncTaskQueue.add(task)
        runTask()
    }

    @Synchronized
    fun cancelAll() {
        currentTask?.let {
            // This is counted even when the task is not cancelable, because its afterExecute still
            // arrives and must not clear a successor.
            releasedRunning++
            if(it.isCancelable) {
                it.cancel()
            }
            currentTask = null
        }

        for (it: HttpAsyncTask<*> in asyncTaskQueue) {
            if(it.isCancelable) {
                it.cancel()
            }
        }
        asyncTaskQueue.clear()
    }

    inner class MonetThreadPoolExecutor(corePoolSize: Int,
                                               maximumPoolSize: Int,
                                               keepAliveTime: Long,
                                               unit: TimeUnit,
                                               workQueue: BlockingQueue<Runnable>,
                                               threadFactory: ThreadFactory) :
        ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory) {

        // Waits on the finished future, ignoring its failure, then starts the next queued task.
        override fun afterExecute(r: Runnable, t: Throwable?) {
            super.afterExecute(r, t)

            if(t == null && r is Future<*>) {
                try {
                    val future = r as Future<*>
                    if(future.isDone) {
                        future.get()
                    }
                } catch (ce: CancellationException) {
                } catch (ee: ExecutionException) {
                } catch (ie: InterruptedException) {
                }
            }

            // afterExecute runs on the executor's worker thread, concurrently with add and
            // cancelAll, so it takes the outer object's lock.
            synchronized(this@AsyncTaskQueue) {
                if (releasedRunning > 0) {
                    releasedRunning--
                } else {
                    currentTask = null
                }
                runTask()
            }
        }
    }
}
