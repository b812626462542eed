/*
 * Runs one background action on a caller-supplied executor and delivers its outcome to callbacks
 * on the Android main thread. The Builder gathers the worker action, the result, error and cancel
 * callbacks, a tag and an executor, and copies them onto a new task. execute wraps the action in a
 * FutureTask and stores that future. When the action returns, onAction checks the future and posts
 * exactly one callback path to the shared main-looper handler. cancel and release act through the
 * stored future, so they only have an effect after execute has started a run.
 */
package com.kakao.tv.player.network.request.async

import android.os.Handler
import android.os.Looper
import com.kakao.tv.player.network.async.AsyncAction
import com.kakao.tv.player.network.async.AsyncCancelAction
import com.kakao.tv.player.network.async.AsyncErrorAction
import com.kakao.tv.player.network.async.AsyncResultAction1
import com.kakao.tv.player.utils.PlayerLog
import java.io.InterruptedIOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

class AsyncTask<TaskResult> {
    private var executorService: ExecutorService? = null

    private var actionOnWorkerThread: AsyncAction<TaskResult>? = null
    private var actionOnMainResultThread: AsyncResultAction1<TaskResult>? = null
    private var actionOnMainErrorThread: AsyncErrorAction<Throwable>? = null
    private var actionOnMainCancelThread: AsyncCancelAction? = null

    /**
     * Set only by execute. It is null before the first execute and after release, and in both
     * cases cancel does nothing.
     */
    private var asyncFutureTask: Future<*>? = null

    /**
     * Written on the worker thread and read inside the main-thread callback that onAction posts. A
     * null value leads execute to record an error instead of a result.
     */
    internal var result: TaskResult? = null
    var tag: String = ""
    internal var error: Throwable? = null
    var isCancelable: Boolean = true

    companion object {
        /**
         * Shared by every instance, so the callbacks of all tasks are queued on the main looper in
         * the order they were posted.
         */
        val uiHandler: Handler = Handler(Looper.getMainLooper())
        private const val TAG = "AsyncTask"
    }

    internal fun onAction() {
        asyncFutureTask?.run {
            // onAction runs inside the FutureTask, so the future is not done yet. isCancelled is
            // true only if cancel was called while doAsync was still running.
            if (isCancelled) {
                uiHandler.post { actionOnMainCancelThread?.onCanceled() }
            } else {
                uiHandler.post {
                    result?.run { actionOnMainResultThread?.onResult(this) }
                    error?.run {
                        // An interrupted I/O failure, such as one caused by cancel(true)
                        // interrupting the worker, is reported through the cancel callback rather
                        // than the error callback.
                        if (this is InterruptedIOException) {
                            actionOnMainCancelThread?.onCanceled()
                        } else {
                            actionOnMainErrorThread?.onError(this)
                        }
                    }
                }
            }
        }
    }

    fun cancel() {
        asyncFutureTask?.let {
            // Returns without logging once the work has finished or was already cancelled.
            // cancel(true) also interrupts the worker thread if it is running.
            if (it.isDone || it.isCancelled) return
            it.cancel(true)
            if (tag.isNotEmpty()) {
                PlayerLog.d(TAG, "cancel($tag)")
            }
        }
    }

    fun execute() {
        val runnable = actionOnWorkerThread?.let Runnable@{
            return@Runnable Runnable {
                result = it.doAsync()
                // A null from doAsync becomes an error, so a normal run reaches either the result
                // callback or the error/cancel callback.
                if (result == null) error = Exception("do async result is null!!")
                onAction()
            }
        }
        // Nothing runs when no background action or no executor was set. Each call replaces
        // asyncFutureTask, so cancel afterwards targets only the latest run.
        if (runnable != null) {
            executorService?.let { executor ->
                val task = FutureTask<Any?>(runnable, null)
                asyncFutureTask = task
                executor.execute(task)
            }
        }
    }

    fun release() {
        // Cancel first, while the future is still held; clearing it first would leave a running
        // action uncancellable.
        cancel()
        asyncFutureTask = null
    }

    fun withExecutor(executor: ExecutorService) {
        executorService = executor
    }

    class Builder<TaskResult> {
        private var executorService: ExecutorService? = null
        private var asyncAction: AsyncAction<TaskResult>? = null
        private var asyncResultAction: AsyncResultAction1<TaskResult>? = null
        private var asyncErrorAction: AsyncErrorAction<Throwable>? = null
        private var asyncCancelAction: AsyncCancelAction? = null
        private var isCancelable = true
        private var tag: String = ""

        fun tag(tag: String): Builder<TaskResult> {
            this.tag = tag
            return this
        }

        fun withExecutor(executor: ExecutorService): Builder<TaskResult> {
            this.executorService = executor
            return this
        }

        fun onBackground(action: AsyncAction<TaskResult>): Builder<TaskResult> {
            asyncAction = action
            return this
        }

        fun onFinished(action: AsyncResultAction1<TaskResult>): Builder<TaskResult> {
            asyncResultAction = action
            return this
        }

        fun onError(action: AsyncErrorAction<Throwable>): Builder<TaskResult> {
            asyncErrorAction = action
            return this
        }

        fun onCanceled(action: AsyncCancelAction): Builder<TaskResult> {
            asyncCancelAction = action
            return this
        }

        fun isCancelable(isCancelable: Boolean): Builder<TaskResult> {
            this.isCancelable = isCancelable
            return this
        }

        /**
         * Copies every configured value onto a fresh task. Later calls on this builder change only
         * the builder, not tasks already built.
         */
        fun build(): AsyncTask<TaskResult> {
            val asyncTask = AsyncTask<TaskResult>()
            asyncTask.tag = tag
            asyncTask.actionOnWorkerThread = asyncAction
            asyncTask.actionOnMainCancelThread = asyncCancelAction
            asyncTask.actionOnMainErrorThread = asyncErrorAction
            asyncTask.actionOnMainResultThread = asyncResultAction
            asyncTask.executorService = executorService
            asyncTask.isCancelable = isCancelable

            return asyncTask
        }

    }

}
