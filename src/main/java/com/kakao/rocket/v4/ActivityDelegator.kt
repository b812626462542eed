/*
 * Handles shared lifecycle work for activities that forward their callbacks here. onCreateBefore
 * and onDestroy register and unregister bus listeners; onPause hides the soft keyboard; onResume
 * starts two independent coroutines for the version and maintenance checks. Teardown strips
 * drawables and children from the whole view tree. The service getters read the accessors on each
 * use.
 */
package com.kakao.rocket.v4

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.ImageView

import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope

import com.kakao.rocket.R
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.di.AppModuleAccessor
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.AppVersionController
import com.kakao.rocket.model.Maintenance
import com.kakao.rocket.preference.AccountPreference
import com.kakao.rocket.util.IntentUtils
import com.kakao.rocket.util.RocketDialogUtils

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import com.kakao.rocket.v3.ui.activity.PlusFriendMaintenanceActivity
import com.kakao.rocket.v3.ui.activity.PlusFriendServiceFailureActivity
import com.kakao.rocket.util.Strings

class ActivityDelegator {
    /**
     * Default EventBus, created on first use. Only listener activities are registered, and
     * onDestroy must unregister the same ones.
     */
    private val bus by lazy { EventBus.getDefault() }
    private val appVersionController: AppVersionController get() = AppModuleAccessor.appVersionController
    private val baseAccountPreference: AccountPreference get() = PreferenceAccessor.accountPreference
    private val rocketApi: RocketApi get() = AppModuleAccessor.rocketApi

    /**
     * ForceUpdate shows a non-delayable dialog on every resume. RecommendUpdate shows only while
     * didShowNormalUpdatePopup is false, and it saves the current version before showing.
     */
    private suspend fun checkAppVersion(activity: Activity) {
        appVersionController.checkVersionState {
            when (it) {
                AppVersionController.VersionState.ForceUpdate -> {
                    showUpdateDialog(activity, R.string.version_check_error_minimum_version, false)
                }
                AppVersionController.VersionState.RecommendUpdate -> {
                    if (!baseAccountPreference.didShowNormalUpdatePopup) {
                        baseAccountPreference.setNormalUpdateVersionShowPopup(
                            baseAccountPreference.currentVersion
                        )
                        showUpdateDialog(activity, R.string.version_check_error_current_version, true)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Skips when the activity opts out or the device is offline. API exceptions are logged and
     * wrapped by handleError into a Fail result, so they never reach the coroutine.
     */
    private suspend fun getMaintenanceInfo(activity: Activity) {
        if (activity.skipMaintenanceCheck) {
            return
        }

        if (!GlobalApplication.getInstance().isOnline()) {
            return
        }

        val result: Result<Maintenance> = try {
            Result.Success(rocketApi.getMaintenanceInfo())
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(handleError(e))
        }

        result.onSuccess {
            if (it.isMaintenance) {
                PlusFriendMaintenanceActivity.startMaintenance(activity, it)
            }
        }.onFailure { error ->
            if (CommonErrorClassifier.classify(error) == CommonErrorType.ServiceUnavailable && Strings.isNotEmptyOrNull(error.url)) {
                activity.startActivity(PlusFriendServiceFailureActivity.newIntent(activity, error.url ?: ""))
            }
        }
    }

    private fun hideKeyboard(activity: Activity) {
        // A focused WebView keeps its keyboard untouched.
        if (activity.currentFocus is WebView) {
            return
        }
        try {
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides using the focused view's window token, or the decor root's token when nothing
            // has focus. Any throwable is swallowed.
            activity.currentFocus?.let { inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0) }
                ?: inputMethodManager.hideSoftInputFromWindow(activity.window.decorView.rootView.windowToken, 0)
        } catch (e: Throwable) {
            // ignore
        }

    }

    private fun recycleRootView(activity: Activity) = recycleView(activity.window.decorView)

    /**
     * Depth-first: each view's background callback is cleared before its children are visited.
     * Children are removed only after they have been recycled themselves.
     */
    private fun recycleView(root: View?) {
        if (root == null) {
            return
        }

        root.background?.callback = null
        root.setBackgroundDrawable(null)

        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                recycleView(root.getChildAt(i))
            }
            // AdapterView throws UnsupportedOperationException on removeAllViews, so its children
            // stay attached.
            if (root is AdapterView<*>) {
                return
            }
            if (root.childCount > 0) {
                root.removeAllViews()
            }
        } else if (root is ImageView) {
            root.drawable?.callback = null
            root.setImageDrawable(null)
        }
    }

    /**
     * The positive action opens the store detail page and finishes the activity. isDelayable is
     * false only for forced updates.
     */
    private fun showUpdateDialog(activity: Activity, @StringRes descriptionRes: Int, isDelayable: Boolean) {
        RocketDialogUtils.showDialog(activity, descriptionRes, 0, {
            activity.startActivity(IntentUtils.getPackageMarketDetailIntent())
            activity.finish()
        }, 0, isDelayable)
    }

    fun onCreateBefore(activity: Activity) {
        if (activity is EventBusManager.OnBusEventListener) {
            bus.register(activity)
        }
    }

    fun onDestroy(activity: Activity) {
        if (activity is EventBusManager.OnBusEventListener) {
            bus.unregister(activity)
        }

        // A recycling failure is only logged as a warning, so destruction finishes.
        try {
            recycleRootView(activity)
        } catch (e: Exception) {
            Logger.w(e)
        }

    }

    fun onPause(activity: Activity) {
        hideKeyboard(activity)
    }

    fun onResume(activity: Activity) {
        // Both checks run on every resume in separate lifecycleScope coroutines. A slow
        // maintenance request does not delay the version check, and the coroutines are cancelled
        // when the lifecycle is destroyed.
        activity.lifecycleScope.launch {
            checkAppVersion(activity)
        }

        activity.lifecycleScope.launch {
            getMaintenanceInfo(activity)
        }
    }
}
