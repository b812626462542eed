/*
 * Provides a base ViewModel that runs repository calls and version checks on a main-thread
 * coroutine scope and reports outcomes to the UI through wrapped LiveData fields. Uncaught
 * failures from coroutines started with launch on that scope are turned into onError values by a
 * shared exception handler. Blocks started through launchWithPendingAction are kept when they
 * return a -302 redirection failure, so startPendingAction can run them again later. The
 * asyncAwait overloads combine two to four PlusFriendApiDeffered requests into one that runs them
 * concurrently on scope. Nested interfaces wrap MutableLiveData so that only this class and its
 * subclasses can write values, while views subscribe through invoke.
 */
package com.kakao.rocket.v3.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kakao.rocket.R
import com.kakao.rocket.extension.onChanged
import com.kakao.rocket.manager.AppVersionController
import com.kakao.rocket.model.Maintenance
import com.kakao.rocket.preference.AccountPreference
import com.kakao.rocket.v3.domain.repository.PlusFriendApiDeffered
import com.kakao.rocket.v3.domain.repository.PlusFriendApiDefferedList2Param
import com.kakao.rocket.v3.domain.repository.PlusFriendApiDefferedList3Param
import com.kakao.rocket.v3.domain.repository.PlusFriendApiDefferedList4Param
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v3.domain.repository.RocketRepository
import com.kakao.rocket.v4.Result
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Subclasses get repository, baseAccountPreference and appVersionController through field
 * injection, so none of the methods that touch them may run before injection has happened.
 */
open class PlusFriendBaseViewModel: ViewModel() {
    @Inject lateinit var repository: RocketRepository
    @Inject lateinit var baseAccountPreference: AccountPreference
    @Inject lateinit var appVersionController: AppVersionController

    /**
     * Only Exception subclasses are forwarded; other Throwables reach this handler but produce no
     * onError value. The handler sees failures of coroutines started with launch, while async
     * failures stay in their Deferred and surface at await.
     */
    private val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        if (throwable is Exception) {
            onError.post(PlusFriendApiResult.Error(throwable = throwable))
        }
    }
    /**
     * Reuses the Job of viewModelScope, so every coroutine started here is cancelled when the
     * ViewModel is cleared; Main.immediate runs the block at once when already on the main thread
     * instead of redispatching.
     */
    protected val scope by lazy {
        CoroutineScope(viewModelScope.coroutineContext + Dispatchers.Main.immediate + exceptionHandler)
    }

    /**
     * Overwrites the repository's apiLifeCycle; open so subclasses can add their own handling.
     */
    open fun resetDelegator(apiLifeCycle: PlusFriendApiLifeCycle) {
        repository.apiLifeCycle = apiLifeCycle
    }
    /**
     *  API 호출이 실패를 하면 해당 값에 에러를 방출 시킨다.
     */
    val onError: PlusFriendNullableLiveData<PlusFriendApiResult.Error?> = PlusFriendNullableLiveData.create()

    /**
     * 얼럿에 강제 메세지 강제로 보여주기.
     */
    val showAlertMessageId: PlusFriendNullableLiveData<Int?> = PlusFriendNullableLiveData.create()
    /**
     * PlusFriendLiveData needs a non-null default, hence the empty string here and the
     * empty-message, no-op pair below.
     */
    val showAlertMessage: PlusFriendLiveData<String> = PlusFriendLiveData.create("")
    val showAlertMessageForAction: PlusFriendLiveData<Pair<String, () -> Unit>> = PlusFriendLiveData.create(Pair("", {}))

    /**
     * Starts false, so value() is false before any request changes it.
     */
    val showLoading: PlusFriendLiveData<Boolean> = PlusFriendLiveData.create(false)
    val showToastMessageId: PlusFriendNullableLiveData<Int?> = PlusFriendNullableLiveData.create()
    val showToastMessage: PlusFriendLiveData<String> = PlusFriendLiveData.create("")

    /**
     * 점검 페이지 노출 (error 메세지와 별개)
     */
    val showMaintenanceAlert: PlusFriendLiveData<Maintenance> = PlusFriendLiveData.create(Maintenance())

    /**
     * 앱 버전 체크
     */
    val needAppUpdate = PlusFriendNullableLiveData.create<Pair<Int, Boolean>?>()

    /**
     * 점검 노출용
     */
    fun getMaintenanceInfo(action: ((Maintenance) -> Unit)? = null) = launch {
        // set is used rather than post because this block runs on Main.immediate and setValue must
        // run on the main thread. On error the action still receives Maintenance(isMaintenance =
        // false), so the caller gets a non-maintenance answer instead of no callback.
        repository.getMaintenanceInfo()
                .showLoading(false)
                .onSuccess {
                    action?.invoke(it)
                    showMaintenanceAlert.set(it)
                }
                .onError {
                    action?.invoke(Maintenance(isMaintenance = false))
                }
                .ignoreCommonError(true)
                .execute()
    }

    /**
     * Maps the version state to a Pair of message resource and a flag: ForceUpdate posts flag
     * false, RecommendUpdate posts flag true but only while didShowNormalUpdatePopup is false, and
     * every other state posts null so observers can clear an earlier prompt.
     */
    fun appVersionRefresh() = launch {
        appVersionController.checkVersionState { state ->
            when (state) {
                AppVersionController.VersionState.ForceUpdate -> {
                    needAppUpdate.post(Pair(R.string.version_check_error_minimum_version, false))
                }
                AppVersionController.VersionState.RecommendUpdate -> {
                    if (!baseAccountPreference.didShowNormalUpdatePopup) {
                        needAppUpdate.post(Pair(R.string.version_check_error_current_version, true))
                    }
                }
                else -> {
                    needAppUpdate.post(null)
                }
            }
        }
    }

    /**
     * Records currentVersion through setNormalUpdateVersionShowPopup; appVersionRefresh then reads
     * didShowNormalUpdatePopup to decide whether to post a recommended update again.
     */
    fun showNormalUpdatePopup() {
        baseAccountPreference.setNormalUpdateVersionShowPopup(baseAccountPreference.currentVersion)
    }

    /**
     * Both helpers start on scope, so blocks inherit Main.immediate and the exception handler; a
     * failure inside async is thrown only when the Deferred is awaited.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch { block() }

    fun <T> async(block: suspend CoroutineScope.() -> T): Deferred<T> = scope.async { block() }

    /**
     * Swallows every Exception and returns null, posting it to onError unless it is a
     * CancellationException, which on the JVM is the same type coroutines use for cancellation, so
     * a cancelled job is not shown as an error.
     */
    private suspend fun <T> CoroutineScope.executeWithErrorHandling(block: suspend CoroutineScope.() -> T?): T? {
        return try {
            block()
        } catch (e: Exception) {
            if (e !is CancellationException) {
                onError.post(PlusFriendApiResult.Error(throwable = e))
            }
            null
        }
    }

    /**
     * Holds whole blocks rather than results, so a block queued here runs again from its start.
     */
    private val pendingActionList = mutableListOf<suspend CoroutineScope.() -> Any?>()

    /**
     * Uses viewModelScope directly, not scope, so exceptionHandler is not attached. Failures are
     * reported by executeWithErrorHandling instead, through post, which works from any
     * dispatcher.
     */
    fun launchWithPendingAction(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend CoroutineScope.() -> Any?) =
            viewModelScope.launch(dispatcher) {
                // Only a Result.Fail return is inspected; any other value, and the null from a
                // caught exception, is dropped.
                val ret = executeWithErrorHandling(block)
                // 리다이렉션(-302)으로 실패한 작업은 startPendingAction에서 다시 실행하도록 보관
                if (ret is Result.Fail) {
                    // Example: a Fail with code -302 and a non-null redirection is queued; code
                    // -302 with a null redirection, or any other code, is not.
                    if (ret.error.code == -302 && ret.error.redirection != null) {
                        pendingActionList.add(block)
                    }
                }
            }

    /**
     * Drops queued blocks without running them.
     */
    fun clearPendingAction() {
        pendingActionList.clear()
    }

    suspend fun startPendingAction() {
        // The queue is copied and emptied before anything runs, so startPendingAction calls do not
        // repeat blocks that have already run. Blocks run one after another in the order they were
        // queued, inside the caller's coroutine, with viewModelScope as receiver. They bypass
        // executeWithErrorHandling, so an exception reaches the caller, and a block that fails
        // again with -302 is not queued again because its return value is ignored.
        pendingActionList.toMutableList().apply {
            pendingActionList.clear()
        }.forEach {
            it.invoke(viewModelScope)
        }
    }

    fun showAlertMessage(resId: Int) {
        this.showAlertMessageId.post(resId)
    }

    protected fun self(): PlusFriendBaseViewModel = this

    /**
     * The safe cast makes these do nothing for any implementation other than the private Impl
     * classes. post can be called from any thread, and several posts before the main thread runs
     * keep only the last value; set must be called on the main thread.
     */
    fun <T: Any?> PlusFriendNullableLiveData<T>.post(value: T) {
        (this as? PlusFriendNullableLiveDataImpl<T>)?.postValue(value)
    }

    fun <T: Any?> PlusFriendNullableLiveData<T>.set(value: T) {
        (this as? PlusFriendNullableLiveDataImpl<T>)?.setValue(value)
    }

    fun <T: Any?> PlusFriendLiveData<T>.post(value: T) {
        (this as? PlusFriendLiveDataImpl<T>)?.postValue(value)
    }

    fun <T: Any?> PlusFriendLiveData<T>.set(value: T) {
        (this as? PlusFriendLiveDataImpl<T>)?.setValue(value)
    }

    /**
     * The same as liveData.post(value) and liveData.set(value), for callers outside this class.
     */
    @JvmName("postTo")
    fun <T: Any?> post(liveData: PlusFriendNullableLiveData<T>, value: T) = liveData.post(value)

    /**
     * JvmName is needed because each of these helpers has the same JVM signature as the matching
     * extension above, which compiles to a function taking the LiveData and the value.
     */
    @JvmName("setTo")
    fun <T: Any?> set(liveData: PlusFriendNullableLiveData<T>, value: T) = liveData.set(value)

    @JvmName("postTo")
    fun <T: Any?> post(liveData: PlusFriendLiveData<T>, value: T) = liveData.post(value)

    @JvmName("setTo")
    fun <T: Any?> set(liveData: PlusFriendLiveData<T>, value: T) = liveData.set(value)

    /**
     * scope에서 두개의 요청을 비동기적으로 실행하고, 결과를 mergeMethod로 합친 PlusFriendApiDeffered를 반환합니다.
     */
    suspend fun <T, U, RESULT> asyncAwait(
        first: PlusFriendApiDeffered<out T>,
        second: PlusFriendApiDeffered<out U>,
        mergeMethod: (T, U) -> RESULT): PlusFriendApiDeffered<RESULT> {

        // Nothing runs until the returned requestBlock is invoked; both requests then start at
        // once with the same argument and are awaited in order. The asyncs are children of scope
        // rather than of the caller, so if first's await throws, second keeps running until it
        // finishes or the ViewModel is cleared.
        return PlusFriendApiDeffered(
                requestBlock = {
                    val firstRes = scope.async { first.requestBlock(it) }
                    val secondRes = scope.async { second.requestBlock(it) }
                    val firstResult = firstRes.await()
                    val secondResult = secondRes.await()

                    PlusFriendApiDefferedList2Param(firstResult, secondResult).mergeResult(mergeMethod)
                }
        )
    }

    /**
     * scope에서 세개의 요청을 비동기적으로 실행하고, 결과를 mergeMethod로 합친 PlusFriendApiDeffered를 반환합니다.
     */
    suspend fun <T, U, V, RESULT> asyncAwait(
        first: PlusFriendApiDeffered<out T>,
        second: PlusFriendApiDeffered<out U>,
        third: PlusFriendApiDeffered<out V>,
        mergeMethod: (T, U, V) -> RESULT): PlusFriendApiDeffered<RESULT> {

        // The same pattern as the two-request overload, with three requests started before any
        // await.
        return PlusFriendApiDeffered(
                requestBlock = {
                    val firstRes = scope.async { first.requestBlock(it) }
                    val secondRes = scope.async { second.requestBlock(it) }
                    val thirdRes = scope.async { third.requestBlock(it) }
                    val firstResult = firstRes.await()
                    val secondResult = secondRes.await()
                    val thirdResult = thirdRes.await()

                    PlusFriendApiDefferedList3Param(firstResult, secondResult, thirdResult).mergeResult(mergeMethod)
                }
        )
    }

    /**
     * scope에서 네개의 요청을 비동기적으로 실행하고, 결과를 mergeMethod로 합친 PlusFriendApiDeffered를 반환합니다.
     */
    suspend fun <T, U, V, W, RESULT> asyncAwait(
            first: PlusFriendApiDeffered<out T>,
            second: PlusFriendApiDeffered<out U>,
            third: PlusFriendApiDeffered<out V>,
            fourth: PlusFriendApiDeffered<out W>,
            mergeMethod: (T, U, V, W) -> RESULT): PlusFriendApiDeffered<RESULT> {

        // The same pattern again with four concurrent requests, merged only after all four awaits
        // return.
        return PlusFriendApiDeffered(
                requestBlock = {
                    val firstRes = scope.async { first.requestBlock(it) }
                    val secondRes = scope.async { second.requestBlock(it) }
                    val thirdRes = scope.async { third.requestBlock(it) }
                    val fourthRes = scope.async { fourth.requestBlock(it) }
                    val firstResult = firstRes.await()
                    val secondResult = secondRes.await()
                    val thirdResult = thirdRes.await()
                    val fourthResult = fourthRes.await()

                    PlusFriendApiDefferedList4Param(firstResult, secondResult, thirdResult, fourthResult).mergeResult(mergeMethod)
                }
        )
    }

    /**
     * Lets a view drop its subscriptions to any wrapper without knowing its value type.
     */
    interface BaseLiveDataInvoker {
        fun unbind(lifecycleOwner: LifecycleOwner)
    }

    interface PlusFriendNullableLiveData<T>: BaseLiveDataInvoker {
        /**
         * Defaults differ between the two interfaces: skipFirstValue is false here but true in
         * PlusFriendLiveData.
         */
        operator fun invoke(
                lifecycleOwner: LifecycleOwner,
                unbindFirst: Boolean = true,
                skipFirstValue: Boolean = false,
                consumer: ((T) -> Unit)? = null)

        fun value(): T

        companion object {
            /**
             * With the default null the underlying LiveData starts with no value set, so value()
             * returns null until something is posted or set.
             */
            fun <T : Any?> create(defaultValue: T? = null): PlusFriendNullableLiveData<T> = PlusFriendNullableLiveDataImpl<T>(defaultValue)
        }
    }

    interface PlusFriendLiveData<T>: BaseLiveDataInvoker {
        operator fun invoke(
                lifecycleOwner: LifecycleOwner,
                unbindFirst: Boolean = true,
                skipFirstValue: Boolean = true,
                consumer: ((T) -> Unit)? = null)

        fun value(): T

        companion object {
            /**
             * A non-null default is required, so the underlying LiveData always starts holding a
             * value.
             */
            fun <T : Any> create(defaultValue: T): PlusFriendLiveData<T> = PlusFriendLiveDataImpl<T>(defaultValue)
        }
    }

    protected open class PlusFriendBaseLiveDataImpl<T: Any?>(defaultValue: T? = null): BaseLiveDataInvoker {
        protected lateinit var _data: MutableLiveData<T>
        protected val data: LiveData<T> by lazy { _data }

        init {
            // A null default creates MutableLiveData() with no value rather than one holding null,
            // so observers are not called until the first post or set.
            _data = defaultValue?.let {
                MutableLiveData(it)
            } ?: MutableLiveData()
        }

        /**
         * Removes only the observers registered with this owner; observers from other owners stay.
         */
        override fun unbind(lifecycleOwner: LifecycleOwner) {
            _data.removeObservers(lifecycleOwner)
        }
    }

    private class PlusFriendNullableLiveDataImpl<T: Any?>(defaultValue: T? = null): PlusFriendBaseLiveDataImpl<T>(defaultValue), PlusFriendNullableLiveData<T> {
        override fun invoke(
                lifecycleOwner: LifecycleOwner,
                unbindFirst: Boolean,
                skipFirstValue: Boolean,
                consumer: ((T) -> Unit)?) {
            // Clearing this owner's observers first keeps repeated invoke calls, for example after
            // a view is recreated, from stacking consumers.
            if (unbindFirst) {
                unbind(lifecycleOwner)
            }
            data.onChanged(lifecycleOwner, skipFirstValue, consumer)
        }

        fun postValue(value: T) = _data.postValue(value)

        fun setValue(value: T) { _data.value = value }

        /**
         * Returns null when no value has been set yet.
         */
        @Suppress("UNCHECKED_CAST")
        override fun value(): T = _data.value as T
    }

    private class PlusFriendLiveDataImpl<T: Any>(defaultValue: T): PlusFriendBaseLiveDataImpl<T>(defaultValue), PlusFriendLiveData<T> {
        override fun invoke(
                lifecycleOwner: LifecycleOwner,
                unbindFirst: Boolean,
                skipFirstValue: Boolean,
                consumer: ((T) -> Unit)?) {
            if (unbindFirst) {
                unbind(lifecycleOwner)
            }
            data.onChanged(lifecycleOwner, skipFirstValue, consumer)
        }

        fun postValue(value: T) = _data.postValue(value)

        fun setValue(value: T) { _data.value = value }

        /**
         * The constructor takes a non-null defaultValue and post and set accept only T, so _data
         * holds a value here.
         */
        override fun value(): T = _data.value!!
    }
}
