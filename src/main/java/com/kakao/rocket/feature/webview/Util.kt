/*
 * Provides Activity Result launchers that decode a JSON string returned in the "result" extra, and
 * routes web view finish results to a main-screen landing. The two generic launchers hand the
 * decoded value to a caller block. The finish-callback launchers pass the raw string to
 * handleWebViewFinishResult only when the host implements HasWebViewFinishCallback. That function
 * decodes a FinishCallback and picks one of three outcomes: open the channel list, open a
 * dashboard, or reload the host. A dashboard target is a space when a positive spaceId is present;
 * otherwise it is a profile, resolved from local state first and through rocketApi if that fails.
 */
package com.kakao.rocket.feature.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.di.AppModuleAccessor
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.SimpleProfile
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.fragment.MainTabFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import org.greenrobot.eventbus.EventBus
import retrofit2.Response
import java.io.IOException

// Decodes the entry under [key] of the JSON object returned in the "result" extra.
inline fun <reified T> createResultLauncher(
    activity: AppCompatActivity,
    key: String,
    noinline block: (T) -> Unit
): ActivityResultLauncher<Intent> {
    // Non-OK results, a missing extra or a missing key skip the block without any signal;
    // malformed JSON, or a top-level value that is not an object, throws inside the callback.
    return activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringExtra("result")?.let { resultData ->
                Json.parseToJsonElement(resultData).jsonObject[key]?.let { item ->
                    block(RocketJson.get().decodeFromJsonElement<T>(item))
                }
            }
        }
    }
}

// Decodes the whole "result" extra as [T].
inline fun <reified T> createResultLauncher(
    activity: AppCompatActivity,
    json: Json = RocketJson.get(),
    noinline block: (T) -> Unit
): ActivityResultLauncher<Intent> {
    return activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Unlike the keyed variant, the whole payload must match T; decoding errors are not
            // caught here.
            result.data?.getStringExtra("result")?.let { resultData ->
                block(json.decodeFromString<T>(resultData))
            }
        }
    }
}

fun AppCompatActivity.createWebViewFinishCallback(): ActivityResultLauncher<Intent> {
    return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (this is HasWebViewFinishCallback && result.resultCode == Activity.RESULT_OK) {
            handleWebViewFinishResult(this, lifecycleScope, result.data?.getStringExtra("result")) { reloadData() }
        }
    }
}

fun Fragment.createWebViewFinishCallback(): ActivityResultLauncher<Intent> {
    return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (this is HasWebViewFinishCallback && result.resultCode == Activity.RESULT_OK) {
            // The view lifecycle scope cancels a pending remote profile lookup once the fragment's
            // view is destroyed.
            handleWebViewFinishResult(requireContext(), viewLifecycleOwner.lifecycleScope, result.data?.getStringExtra("result")) { reloadData() }
        }
    }
}

fun createJavaScriptInjector(): JavascriptInjector {
    return DefaultJavascriptInjector()
}

/**
 * Resolved on first access rather than at class load.
 */
val rocketApi: RocketApi by lazy { AppModuleAccessor.rocketApi }

private suspend fun getProfileSimple(encodedId: String): Response<SimpleProfile> {
    return rocketApi.getProfileSimple(encodedId)
}

fun handleWebViewFinishResult(
    context: Context,
    scope: CoroutineScope,
    result: String?,
    reload: () -> Unit
) {
    // A finish without a payload means a plain reload.
    val callback = result ?: run {
        reload()
        return
    }

    // A payload that fails to decode is dropped: no navigation and no reload.
    val finishCallback = runCatching { RocketJson.get().decodeFromString<FinishCallback>(callback) }.getOrNull() ?: return
    when (finishCallback.landing) {
        FinishCallback.Landing.ChannelList -> context.startMain(MainActivity.getIntent(context, Landing.Intro(null)))
        FinishCallback.Landing.DashBoard -> {
            // A valid spaceId wins, so profileId is read only when no space dashboard was started.
            if (startFinishedSpaceDashboard(context, finishCallback)) return

            finishCallback.profileId?.let { profileIdOrEncodedId ->
                resolveProfileIdLocally(
                    profileId = profileIdOrEncodedId,
                    currentProfileId = ProfileManager.currentProfileId,
                    currentEncodedProfileId = BizSpaceManager.currentChannelEncodedId
                )?.let { profileId ->
                    startProfileDashboard(context, profileId)
                    // Non-local return from handleWebViewFinishResult, so the remote lookup below
                    // is skipped.
                    return
                }

                // The id could not be resolved locally, so look the profile up remotely.
                scope.launch {
                    // Only IOException is caught; an unsuccessful response or an empty body ends
                    // the lookup without navigating.
                    val response = try {
                        getProfileSimple(profileIdOrEncodedId)
                    } catch (e: IOException) {
                        return@launch
                    }
                    if (response.isSuccessful) {
                        response.body()?.let {
                            startProfileDashboard(context, it.id)
                        }
                    }
                }
            }
        }
        FinishCallback.Landing.Refresh -> reload()
    }
}

// A numeric id is used as is; otherwise the current profile's id when the encoded id matches.
fun resolveProfileIdLocally(
    profileId: String,
    currentProfileId: Long,
    currentEncodedProfileId: String?
): Long? {
    // For example, "123" resolves to 123. "abc" resolves to 42 when the current profile id is 42
    // and the current encoded id is "abc". It resolves to null when the current id is 0 or the
    // encoded ids differ.
    profileId.toLongOrNull()?.let { return it }
    return currentProfileId.takeIf {
        it > 0 && profileId == currentEncodedProfileId
    }
}

private fun startFinishedSpaceDashboard(
    context: Context,
    finishCallback: FinishCallback
): Boolean {
    // Values such as "0", "-5" or "x" return false, so the caller falls back to the profile path.
    val bizSpaceId = finishCallback.spaceId?.toLongOrNull()?.takeIf { it > 0 } ?: return false
    if (bizSpaceId == BizSpaceManager.currentBizSpaceId) {
        // The main screen may already show this space, so it is told to refresh its assets as well
        // as being relaunched.
        EventBus.getDefault().post(MainActivity.RefreshBizSpaceAssetsEvent())
    }
    context.startMain(MainActivity.getIntent(context, Landing.dashboardUri(bizSpaceId)))
    return true
}

// Starting from a non-activity context requires a new task.
private fun Context.startMain(intent: Intent) {
    if (this !is Activity) {
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}

private fun startProfileDashboard(context: Context, profileId: Long) {
    val type = MainTabFragment.TabType.DashBoard
    val uri = Landing.createUri(profileId, type)
    context.startMain(MainActivity.getIntent(context, uri))
    // Relaunching onto the already active profile may not reload the tab, so a refresh event is
    // posted for it.
    if (ProfileManager.currentProfileId == profileId) {
        EventBus.getDefault().post(MainTabFragment.MustRefreshEvent(type))
    }
}
