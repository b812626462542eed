/*
 * Runs either a custom background action or an HTTP request on a caller-supplied executor and
 * reports the outcome through callbacks posted to the Android main thread. execute chooses the
 * path: a worker action wins, otherwise httpRequest is sent. A 200 reply's body is decoded from
 * JSON into classOfSrc, and any other status becomes an XmlException or MonetException depending
 * on the request's Accept header. The worker thread stores response, header, result and error on
 * the instance, and onAction reads them in a main-thread callback. Builder supports both paths,
 * while NoTypeBuilder only configures the HTTP path and never decodes a body.
 */
package com.kakao.tv.player.network.request.async

import android.os.Handler
import android.os.Looper
import com.kakao.tv.player.network.async.AsyncAction
import com.kakao.tv.player.network.async.AsyncCancelAction
import com.kakao.tv.player.network.async.AsyncErrorAction
import com.kakao.tv.player.network.async.AsyncResponseAction
import com.kakao.tv.player.network.async.AsyncResultAction2
import com.kakao.tv.player.network.exception.MonetException
import com.kakao.tv.player.network.exception.XmlException
import com.kakao.tv.player.network.request.base.Response
import com.kakao.tv.player.network.request.http.HttpRequest
import com.kakao.tv.player.utils.fromJson
import com.kakao.tv.player.utils.PlayerLog
import java.io.InterruptedIOException
import java.net.HttpURLConnection
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

/**
 * Target type for decoding a 200 body. When it is null, as with NoTypeBuilder, a successful HTTP
 * call leaves result null and only the response callback fires.
 */
class HttpAsyncTask<TaskResult>(private val classOfSrc: Class<TaskResult>?) {
    private var httpRequest: HttpRequest? = null
    private var executorService: ExecutorService? = null

    private var actionOnWorkerThread: AsyncAction<TaskResult>? = null
    private var actionOnMainResultThread: AsyncResultAction2<TaskResult>? = null
    private var actionOnMainErrorThread: AsyncErrorAction<Throwable>? = null
    private var actionOnMainCancelThread: AsyncCancelAction? = null
    private var actionOnMainResponseThread: AsyncResponseAction<Response>? = null

    /**
     * Set only on the HTTP path. Its header map is copied into header and later passed to the
     * result callback, which receives a null header on the worker-action path.
     */
    private var response: Response? = null
    private var asyncFutureTask: Future<*>? = null

    internal var result: TaskResult? = null
    private var header: Map<String, String>? = null
    var tag: String = ""
    internal var error: Throwable? = null
    var isCancelable: Boolean = true

    companion object {
        val uiHandler: Handler = Handler(Looper.getMainLooper())
        private const val TAG = "HttpAsyncTask"
    }

    internal fun onAction() {
        asyncFutureTask?.run {
            if (isCancelled) {
                // Reached when cancel ran during the request; nothing else is delivered in that
                // case.
                uiHandler.post { actionOnMainCancelThread?.onCanceled() }
            } else {
                uiHandler.post {
                    // Error is checked before response and result, so any recorded error hides a
                    // response that was also received.
                    error?.run {
                        if (this is InterruptedIOException) {
                            // There is no else here: an interrupted I/O error triggers the cancel
                            // callback and then also the error callback.
                            actionOnMainCancelThread?.onCanceled()
                        }
                        actionOnMainErrorThread?.onError(this)
                        // Ends the posted block, skipping the response and result callbacks.
                        return@post
                    }
                    response?.run {
                        actionOnMainResponseThread?.onResponse(this)
                    }
                    // Non-null only after a 200 with a decodable body, or when a worker action
                    // returned a value.
                    result?.run {
                        actionOnMainResultThread?.onResult(header, this)
                    }
                }
            }
        }
    }

    /**
     * No effect before execute, after release, or once the run is finished or already cancelled.
     * The true argument interrupts a running request.
     */
    fun cancel() {
        asyncFutureTask?.let {
            if (it.isDone || it.isCancelled) return
            it.cancel(true)
            if (tag.isNotEmpty()) {
                PlayerLog.d(TAG, "cancel($tag)")
            }
        }
    }

    fun execute() {
        // A worker action takes precedence, and httpRequest is ignored whenever one is set.
        val runnable = actionOnWorkerThread?.let Runnable@{
            return@Runnable Runnable {
                result = it.doAsync()
                // Same rule as AsyncTask: a null worker result is turned into an error.
                if (result == null) error = Exception("do async result is null!!")
                onAction()
            }
        } ?: Runnable {
            try {
                // With no httpRequest, response stays null, and the else branch records
                // MonetException(null).
                response = httpRequest?.request()
                header = response?.header

                var xmlAccept = false

                // Only exactly 200 counts as success. For example, a 204 or 304 status goes to the
                // error branch.
                if (response != null && HttpURLConnection.HTTP_OK == response?.statusCode) {
                    result = classOfSrc?.run {
                        // A null body leaves result null without recording an error, so only the
                        // response callback fires.
                        response?.bodyString?.let { fromJson(it, this) }
                    }
                } else {
                    // An error body is read as XML when the request asked for XML
                    httpRequest?.headers?.let { headerMap ->
                        headerMap.entries
                                .filter { it.key == "Accept" }
                                .filter { it.value == "application/xml" }
                                .forEach { xmlAccept = true }
                    }

                    // Matching is exact. A key of "accept" or a value of "application/xml;
                    // charset=utf-8" falls through to MonetException.
                    error = if (xmlAccept) {
                        XmlException(response)
                    } else {
                        MonetException(response)
                    }
                }
            } catch (e: Exception) {
                // Failures from the request or from decoding become the reported error, including
                // an InterruptedIOException caused by cancel.
                error = e
            } finally {
                // The finally block makes every outcome of the HTTP path reach onAction.
                onAction()
            }
        }

        // Without an executor, neither path runs and no callback fires. Each call replaces the
        // stored future.
        executorService?.let { executor ->
            val task = FutureTask<Any?>(runnable, null)
            asyncFutureTask = task
            executor.execute(task)
        }
    }

    fun release() {
        // Cancel first, while the future is still held; clearing it first would leave a running
        // request uncancellable.
        cancel()
        asyncFutureTask = null
    }

    fun withExecutor(executor: ExecutorService) {
        executorService = executor
    }

    /**
     * classOfSrc defaults to null. Without it, successful HTTP replies are delivered only through
     * onResponsed, never through onFinished.
     */
    class Builder<TaskResult>(private val classOfSrc: Class<TaskResult>? = null) {
        private var executorService: ExecutorService? = null
        private var httpRequest: HttpRequest? = null
        private var asyncAction: AsyncAction<TaskResult>? = null
        private var asyncResultAction: AsyncResultAction2<TaskResult>? = null
        private var asyncResponseAction: AsyncResponseAction<Response>? = null
        private var asyncErrorAction: AsyncErrorAction<Throwable>? = null
        private var asyncCancelAction: AsyncCancelAction? = null
        private var isCancelable = true
        private var tag: String = ""

        fun tag(tag: String): Builder<TaskResult> {
            this.tag = tag
            return this
        }

        fun httpRequest(httpRequest: HttpRequest): Builder<TaskResult> {
            this.httpRequest = httpRequest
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

        fun onFinished(action: AsyncResultAction2<TaskResult>): Builder<TaskResult> {
            asyncResultAction = action
            return this
        }

        fun onResponsed(action: AsyncResponseAction<Response>): Builder<TaskResult> {
            asyncResponseAction = action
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
         * Copies all settings onto a new task. Later builder changes do not affect tasks already
         * built.
         */
        fun build(): HttpAsyncTask<TaskResult> {
            val asyncTask: HttpAsyncTask<TaskResult> = HttpAsyncTask(classOfSrc)
            asyncTask.tag = tag
            asyncTask.httpRequest = httpRequest
            asyncTask.actionOnWorkerThread = asyncAction
            asyncTask.actionOnMainResponseThread = asyncResponseAction
            asyncTask.actionOnMainCancelThread = asyncCancelAction
            asyncTask.actionOnMainErrorThread = asyncErrorAction
            asyncTask.actionOnMainResultThread = asyncResultAction
            asyncTask.executorService = executorService
            asyncTask.isCancelable = isCancelable

            return asyncTask
        }
    }

    /**
     * Offers no onBackground or onFinished, so its tasks always take the HTTP path and report
     * through the response, error and cancel callbacks.
     */
    class NoTypeBuilder {
        private var executorService: ExecutorService? = null
        private var httpRequest: HttpRequest? = null
        private var asyncResponseAction: AsyncResponseAction<Response>? = null
        private var asyncErrorAction: AsyncErrorAction<Throwable>? = null
        private var asyncCancelAction: AsyncCancelAction? = null
        private var isCancelable = true
        private var tag: String = ""

        fun tag(tag: String): NoTypeBuilder {
            this.tag = tag
            return this
        }

        fun httpRequest(httpRequest: HttpRequest): NoTypeBuilder {
            this.httpRequest = httpRequest
            return this
        }

        fun withExecutor(executor: ExecutorService): NoTypeBuilder {
            this.executorService = executor
            return this
        }

        fun onResponsed(action: AsyncResponseAction<Response>): NoTypeBuilder {
            asyncResponseAction = action
            return this
        }

        fun onError(action: AsyncErrorAction<Throwable>): NoTypeBuilder {
            asyncErrorAction = action
            return this
        }

        fun onCanceled(action: AsyncCancelAction): NoTypeBuilder {
            asyncCancelAction = action
            return this
        }

        fun isCancelable(isCancelable: Boolean): NoTypeBuilder {
            this.isCancelable = isCancelable
            return this
        }

        fun build(): HttpAsyncTask<Any> {
            // With a null classOfSrc the body is never decoded, so result stays null after every
            // request.
            val asyncTask: HttpAsyncTask<Any> = HttpAsyncTask(null)
            asyncTask.httpRequest = httpRequest
            asyncTask.actionOnMainResponseThread = asyncResponseAction
            asyncTask.actionOnMainErrorThread = asyncErrorAction
            asyncTask.actionOnMainCancelThread = asyncCancelAction
            asyncTask.executorService = executorService
            asyncTask.isCancelable = isCancelable
            asyncTask.tag = tag

            return asyncTask
        }
    }
}
