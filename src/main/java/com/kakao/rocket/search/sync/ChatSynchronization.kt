/*
 * Base for chat sync jobs whose coroutines run on an IO scope tied to a Lifecycle. Subclasses
 * launch their work in coroutineScope from onStart, and doWork triggers it. Destroying the
 * lifecycle, or calling onDestroy directly, cancels the shared Job and detaches the observer.
 * Uncaught failures are logged and reported through the parameter's error callback.
 */
package com.kakao.rocket.search.sync

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.di.AppModuleAccessor
import com.kakao.rocket.log.Logger
import com.kakao.rocket.util.Flavor
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

abstract class ChatSynchronization(val profileId: Long, param: SynchronizationParam) : DefaultLifecycleObserver {

    protected abstract fun onStart()
    protected abstract fun onFinish()

    /**
     * Catches exceptions that escape coroutines launched in coroutineScope; the callback gets null
     * because no HTTP response exists here.
     */
    private val coroutineExceptionHandler = object: AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.et(TAG, exception)
            param.onError(null)
        }
    }

    private val job: CoroutineContext = Job() + Dispatchers.IO

    protected val coroutineScope = CoroutineScope(job + coroutineExceptionHandler)

    protected val rocketApi: RocketApi by lazy { AppModuleAccessor.rocketApi }

    abstract val lifecycle: Lifecycle

    fun onDestroy() {
        // Cancelling the Job element stops every coroutine launched in coroutineScope, since they
        // are its children.
        job.cancel()
        lifecycle.removeObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onDestroy()
    }

    fun doWork() {
        onStart()
    }

    protected suspend fun delay() {
        kotlinx.coroutines.delay(DELAY_MILLIS)
    }

    // Stores every room and returns the highest version among them (0 when empty).
    protected fun List<ChatRoom>.insertAndFindMax(): Long {
        var max: Long = 0
        this.forEach {
            if (max < it.version) {
                max = it.version
            }
            PlusFriendDaoHelper.insert(it)
        }
        return max
    }

    companion object {
        const val TAG = "ChatSynchronization"
        /**
         * Non-prod limits are 13 per page with a cap of 130, which is ten pages; prod limits are
         * 100 and 10000, which is a hundred pages.
         */
        val SYNC_CHUNK_SIZE = if (!Flavor.isProd()) 13 else 100
        val SYNC_MAX_SIZE = if (!Flavor.isProd()) 130 else 10000
        private const val DELAY_MILLIS = 20L
    }
}
