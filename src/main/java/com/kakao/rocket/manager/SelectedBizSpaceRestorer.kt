/*
 * Restores the selected biz space when an activity is recreated while the manager has a current
 * space id but no applied model. The first such screen starts one request on the main thread, and
 * any screens recreated while it runs join a shared waiting list. When the fetch finishes, the
 * waiting screens are recreated, the fetched space is applied, the result is discarded, or the app
 * restarts at MainActivity. The space id and switch generation captured at launch let
 * BizSpaceSelectionRules detect a switch made during the fetch.
 */
package com.kakao.rocket.manager

import android.app.Activity
import android.content.Intent
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.service.BizSpaceService
import com.kakao.rocket.splash.SplashActivity
import com.kakao.rocket.ui.activity.LandingActivity
import com.kakao.rocket.ui.activity.LoginActivity
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.domain.model.BizSpace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

object SelectedBizSpaceRestorer {

    /**
     * SupervisorJob stops one failed coroutine from cancelling the others, and Main.immediate runs
     * launched work on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private var request: Job? = null
    /**
     * Weak references let a screen be garbage collected if it is destroyed before the fetch
     * returns.
     */
    private val screensWithoutModel = ArrayList<WeakReference<Activity>>()
    private var restoreFetch: Pair<Long, Deferred<Result<BizSpace>>>? = null

    suspend fun fetchForRestore(
        bizSpaceService: BizSpaceService,
        spaceId: Long
    ): Result<BizSpace> {
        // Reuse an in-flight fetch for the same space instead of starting a new one
        val existing = restoreFetch
            ?.takeIf { it.first == spaceId && it.second.isActive }
            ?.second
        // The fetch runs in this object's scope rather than the caller's, so other callers can
        // share it. Once it completes, isActive is false, so a later call with the same id starts
        // a new fetch.
        val fetch = existing ?: scope.async {
            bizSpaceService.getBizSpace(spaceId)
        }.also {
            restoreFetch = spaceId to it
        }
        return fetch.await()
    }

    fun onScreenRecreated(activity: Activity, bizSpaceService: BizSpaceService) {
        if (
            activity is MainActivity ||
            activity is SplashActivity ||
            activity is LoginActivity ||
            activity is LandingActivity
        ) {
            return
        }
        // Nothing needs restoring when no space is chosen or a model is already applied.
        if (!BizSpaceManager.hasCurrentBizSpace() || BizSpaceManager.appliedBizSpace != null) {
            return
        }

        // The screen is queued before the active-request check, so a running request also
        // recreates it.
        screensWithoutModel.add(WeakReference(activity))
        if (request?.isActive == true) {
            return
        }

        // These are captured before the fetch. For example, if switchGeneration changes from 3 to
        // 4 meanwhile, restoreOutcome receives requestGen 3 and latestGen 4.
        val requestedBizSpaceId = BizSpaceManager.currentBizSpaceId
        val requestedSwitchGeneration = BizSpaceManager.switchGeneration
        request = scope.launch {
            val bizSpaceResult = fetchForRestore(bizSpaceService, requestedBizSpaceId)
            val liveScreens = screensWithoutModel
                .mapNotNull { it.get() }
                .filter { !it.isFinishing && !it.isDestroyed }
            screensWithoutModel.clear()

            // The requested space was already applied meanwhile; only the waiting screens need a refresh
            if (requestedBizSpaceId == BizSpaceManager.currentBizSpaceId && BizSpaceManager.appliedBizSpace != null) {
                liveScreens.forEach { it.recreate() }
                return@launch
            }

            val outcome = BizSpaceSelectionRules.restoreOutcome(
                result = bizSpaceResult,
                requestedId = requestedBizSpaceId,
                currentId = BizSpaceManager.currentBizSpaceId,
                requestGen = requestedSwitchGeneration,
                latestGen = BizSpaceManager.switchGeneration
            )
            when (outcome) {
                BizSpaceSelectionRules.RestoreOutcome.Discard -> Unit
                is BizSpaceSelectionRules.RestoreOutcome.Apply -> {
                    BizSpaceManager.select(outcome.bizSpace)
                    liveScreens.forEach { it.recreate() }
                }
                is BizSpaceSelectionRules.RestoreOutcome.FailToList -> startMainClearingTask()
            }
        }
    }

    /**
     * NEW_TASK is needed to start an activity from the application context. CLEAR_TASK removes the
     * existing back stack.
     */
    private fun startMainClearingTask() {
        val context = GlobalApplication.instance
        context.startActivity(
            MainActivity.getIntent(context).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        )
    }
}
