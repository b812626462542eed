package com.kakao.rocket.v3.domain.repository

import com.kakao.rocket.v3.ui.viewmodel.PlusFriendErrorHandler

/**
 * Pending Plus Friend API Call. This instance holds references to plus friend API and two lists of jobs that are
 * executed when API succeed or fail. Jobs can be added from onSuccess or onError simply by calling the method.
 */
class PlusFriendApiDeffered<T> internal constructor(
    private val pendingErrorHandler: PlusFriendErrorHandler? = null,
    internal val requestBlock: suspend (Param) -> PlusFriendApiResult<out T>
) {
    private val onSuccessJobs: MutableList<suspend (T) -> Unit>
    private val onErrorJobs: MutableList<suspend (PlusFriendApiResult.Error) -> Unit>

    /**
     * All flags default to false until set.
     */
    private var param: Param = Param()

    init {
        onSuccessJobs = mutableListOf()
        onErrorJobs = mutableListOf()
    }

    /**
     * Executes Plus Friend API and invokes jobs.
     *
     * @return Response object
     */
    suspend fun execute(): PlusFriendApiResult<out T> {
        val res = requestBlock(param)

        // The success and error checks are independent; a result that passes neither runs no jobs.
        if (res.isSuccess(false)) {
            val successJobs = onSuccessJobs
            // Jobs run in the order they were added, each awaited before the next.
            for (job in successJobs) {
                job((res as PlusFriendApiResult.Success).body)
            }
        }

        if (res is PlusFriendApiResult.Error) {
            // A -302 error with a redirection skips the error jobs and is handed to
            // pendingErrorHandler to run later. With no handler, no job runs at all.
            if (res.code == -302 && res.redirection != null) {
                pendingErrorHandler?.addPendingApi(this)
            } else {
                val errorJobs = onErrorJobs
                for (job in errorJobs) {
                    job(res)
                }
            }
        }

        // The result is returned whatever the jobs did, so callers can still inspect it.
        return res
    }

    fun showLoading(flag: Boolean) = apply {
        param.showLoading = flag
    }

    fun finishViewOnError(flag: Boolean) = apply {
        param.finishViewOnError = flag
    }

    fun ignoreCommonError(flag: Boolean) = apply {
        param.ignoreCommonError = flag
    }

    /**
     * Adds a job that is executed when Plus Friend API succeed.
     *
     * @param consumer job to call when API succeed
     * @return returns this instance
     */
    fun onSuccess(consumer: suspend (T) -> Unit): PlusFriendApiDeffered<T> {
        onSuccessJobs.add(consumer)
        return this
    }

    /**
     * Adds a job that is executed when Plus Friend API fails.
     *
     * @param consumer job to call when API fails
     * @return returns this instance
     */
    fun onError(consumer: suspend (PlusFriendApiResult.Error) -> Unit): PlusFriendApiDeffered<T> {
        onErrorJobs.add(consumer)
        return this
    }

    /**
     * Replaces the whole Param and drops flags set earlier by showLoading and the like. Later flag
     * calls change the passed object itself.
     */
    fun setParam(param: Param) = apply {
        this.param = param
    }

    data class Param(
        var finishViewOnError: Boolean = false,
        // common error 처리 무시
        var ignoreCommonError: Boolean = false,
        var showLoading: Boolean = false
    )
}
