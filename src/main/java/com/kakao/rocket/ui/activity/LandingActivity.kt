/*
 * Opens a deep-link URI, turns it into a Landing target, logs the scheme and any push click, then
 * decides how to reach that target. onCreate launches a coroutine that runs parseIntent and then
 * process; any exception other than cancellation falls back to the intro page in MainActivity.
 * process first restores a pending selection through BizSpaceSelectionRules. It then restarts the
 * app with the URI, asks the user before switching space, or hands off to moveToLanding, which
 * forwards the landing intent after closing sheets and posting tab events. landing is assigned in
 * parseIntent and read by every later step.
 */
package com.kakao.rocket.ui.activity

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.BizSpaceSelectionRules
import com.kakao.rocket.manager.SelectedBizSpaceRestorer
import com.kakao.rocket.scheme.PfScheme
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.tracker.AppSchemeEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.fragment.MainTabFragment
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v3.ui.fragment.CloseBottomSheetEvent
import com.kakao.rocket.v3.ui.viewmodel.LandingViewModel
import com.kakao.tiara.data.TrafficSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class LandingActivity: Hilt_LandingActivity() {
	override val VM: LandingViewModel by LandingActivityVmDelegate(this, null, null)

	/**
	 * Posted on the EventBus to ask for a tab change and carries the target tab.
	 */
	class ChangeTabEvent(val tabType: MainTabFragment.TabType)

	/**
	 * Computed once on first access, so the root decision stays fixed for this activity even if
	 * the task changes later.
	 */
	private val isRootActivity by lazy { isCurrentActivityRoot() }

	/**
	 * Reads only the first app task. Returns true when there are no tasks or either short name is
	 * null. Otherwise it is true only when both the base and top names contain "LandingActivity",
	 * e.g. base ".ui.activity.MainActivity" with top ".ui.activity.LandingActivity" gives false.
	 */
	private fun isCurrentActivityRoot(): Boolean {
		val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
		val appTasks = am.appTasks
		if (appTasks.isNotEmpty()) {
			val topActivity = appTasks[0].taskInfo.topActivity
			val curActivity = LandingActivity::class.java

			Logger.d("[topActivity] : ${topActivity?.shortClassName}")
			Logger.d("[curActivity] : ${curActivity.name}")

			// both names must be known to decide; otherwise treated as root
			val baseName = appTasks[0].taskInfo.baseActivity?.shortClassName
			if (baseName != null) {
				val topName = appTasks[0].taskInfo.topActivity?.shortClassName
				if (topName != null) {
					return baseName.contains("LandingActivity")
						 && topName.contains("LandingActivity")
				}
			}
		}
		return true
	}

	/**
	 * Gives the landing's tab only when the task base is MainActivity, otherwise null, so tab
	 * events are posted only when the main screen is underneath.
	 */
	private fun isTabSwitchRequired(): MainTabFragment.TabType? {
		return landing.landingTab()?.takeIf { checkMainActivity() }
	}

	/**
	 * No tasks or a null base name give false.
	 */
	private fun checkMainActivity(): Boolean {
		val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
		val appTasks = am.appTasks
		if (appTasks.isNotEmpty()) {
			Logger.d("[baseActivity] : ${appTasks[0].taskInfo.baseActivity?.shortClassName}")
			return appTasks[0].taskInfo.baseActivity?.shortClassName?.contains("MainActivity") ?: false
		}
		return false
	}

	private fun isWritingActivity() = GlobalApplication.instance.isExistWritingActivity()

	// parsed landing instance
	private lateinit var landing: Landing

	/**
	 * Finishes first, then opens MainActivity at the intro landing with no URI.
	 */
	private fun moveToDefaultPage() {
		finish()
		(MainActivity.getIntent(this@LandingActivity, Landing.Intro(null))).run {
			startActivity(this)
		}
	}

	/**
	 * Restarts with the landing URI when no entry unit is selected and it is not a cold-start
	 * home, when this is the task root, or when the target is the intro; otherwise forwards the
	 * landing intent.
	 */
	private fun moveToLanding() {
		if ((!BizSpaceManager.hasSelectedEntryUnit() &&
					!BizSpaceManager.isColdStartHome) || isRootActivity || landing is Landing.Intro) {
			finish()
			restartApp(landing.uri)
		} else {
			val intent = landing.landingIntent
			// noti_type from the URI is copied into the intent under "extra.msg.type"; with a null
			// intent it is dropped.
			landing.uri?.getQueryParameter("noti_type")?.apply {
				if (intent != null) {
					intent.putExtra("extra.msg.type", this)
				}
			}
			// With a writing screen open, the negative action finishes and forwards, while the
			// trailing lambda only finishes, leaving the user where they were.
			if (landing.isNeedWriteConfirmDialog && isWritingActivity()) {
				RocketDialogUtils.showTwoButtonDialog(this@LandingActivity
					, getString(R.string.landing_confirm_message_dialog)
					, negative = { finish(); moveToRedirectIntent(intent) }
					, cancelable = true
				) {
					finish()
				}
			} else {
				finish()
				moveToRedirectIntent(intent)
			}
		}
	}

	/**
	 * A null intent returns before any event is posted.
	 */
	private fun moveToRedirectIntent(intent: Intent?) {
		intent?: return

		// 탭 이동하려면 무조건 떠있던 bottom sheet 를 닫아야 함!
		EventBus.getDefault().post(CloseBottomSheetEvent())
		// 기존에 온보딩 띄운 적이 있으면 온보딩 가림
		EventBus.getDefault().post(MainActivity.HideAppTourEvent)
		// 탭 변경인 경우 탭 이동
		isTabSwitchRequired()?.let {
			EventBus.getDefault().post(ChangeTabEvent(it))
		}

		// 팝업 다 끄고 이동
		startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		window.setFlags(
			WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
			WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
		)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			WindowCompat.setDecorFitsSystemWindows(window, false)
		}

		// CancellationException is rethrown so lifecycle cancellation still propagates instead of
		// opening the default page.
		lifecycleScope.launch {
			try {
				parseIntent()
				process()
			} catch (ignore: CancellationException) {
				throw ignore
			} catch (e: Exception) {
				Logger.e(e)
				moveToDefaultPage()
			}
		}
	}

	private suspend fun parseIntent() {
		// Without data the activity finishes and returns before landing is assigned.
		val uri = intent.data ?: return finish()
		landing = PfScheme.parse(uri)
		// An Error result becomes the home fallback, so later steps never see Landing.Error.
		if (landing is Landing.Error) {
			landing = Landing.homeFallback()
		}
		// Both logs run before process, and sendAppSchemeEvent suspends for its delay, so
		// navigation waits for it.
		sendAppSchemeEvent(uri)
		sendPushClickLog(uri, landing.profileId)
	}

	private suspend fun process() {
		// A root activity skips the restore and gets null, which ends in a restart below.
		if (BizSpaceManager.isSelectedModelPending) {
			val originalSelectedBizSpaceId = BizSpaceManager.currentBizSpaceId
			// Id and generation are captured before the suspending fetch so the rules can compare
			// them with the values read after it.
			val switchGenerationAtStart = BizSpaceManager.switchGeneration
			val restoreOutcome = if (isRootActivity) {
				null
			} else {
				BizSpaceSelectionRules.restoreOutcome(
					SelectedBizSpaceRestorer.fetchForRestore(
						GlobalApplication.instance.bizSpaceService,
						originalSelectedBizSpaceId
					),
					originalSelectedBizSpaceId,
					BizSpaceManager.currentBizSpaceId,
					switchGenerationAtStart,
					BizSpaceManager.switchGeneration
				)
			}
			// Anything other than Apply, including null, finishes and restarts with the URI.
			if (restoreOutcome !is BizSpaceSelectionRules.RestoreOutcome.Apply) {
				finish()
				restartApp(landing.uri)
				return
			}
			// Checked again after the suspend, so select runs only if the selection is still
			// pending.
			if (BizSpaceManager.isSelectedModelPending) {
				BizSpaceManager.select(restoreOutcome.bizSpace)
			}
		}

		if (BizSpaceManager.hasCurrentBizSpace()) {
			// A landing needing another space is never handled in a root activity; otherwise the
			// user confirms before MainActivity receives the landing.
			if (landing.needsSpaceSwitch()) {
				if (isRootActivity) {
					// if it is the root activity, we do not handle a deeplink in this current activity
					finish()
					restartApp(landing.uri)
					return
				}

				RocketDialogUtils.showTwoButtonDialog(this@LandingActivity, "알림이 온 화면으로 이동하시겠습니까?\n작업중인 내용은 유지되지 않습니다."
					, null
					, negative = { finish(); switchSpaceViaMain() }
					, cancelable = true
				) {
					finish()
				}
			} else {
				moveToLanding()
			}
		} else {
			moveToLanding()
		}
	}

	/**
	 * restart application
	 * @param data optional uri to apply it to an intent when restarting application
	 */
	private fun restartApp(data: Uri? = null) {
		// Builds a new task from the launcher component with the URI as data, then exits the
		// process; with no launch intent or component nothing happens.
		val mStartActivity = packageManager.getLaunchIntentForPackage(packageName)
		mStartActivity?.component?.let { component ->
			startActivity(Intent.makeRestartActivityTask(component).setData(data))
			Runtime.getRuntime().exit(0)
		}
	}

	private suspend fun sendAppSchemeEvent(uri: Uri) {
		val src = uri.getQueryParameter("t_src")
		val ch = uri.getQueryParameter("t_ch")
		val obj = uri.getQueryParameter("t_obj")

		// Built only when at least one of t_src, t_ch, t_obj is present, and only present values
		// are set, e.g. just t_ch=push yields a source with only the channel; none yields null.
		val ts = if (src != null || ch != null || obj != null) {
			TrafficSource.Builder().apply {
				if (src != null) {
					source(src)
				}
				if (ch != null) {
					channel(ch)
				}
				if (obj != null) {
					`object`(obj)
				}
			}.build()
		} else null
		Tracker.track(AppSchemeEvent(uri.toString(), ts))
		Tracker.flush()

		// sleep and log transfer
		delay(500)
	}

	private suspend fun sendPushClickLog(uri: Uri, profileId: Long) {
		val from = uri.getQueryParameter(StringKeySet.from)
		val isPush = uri.getBooleanQueryParameter("is_push", false)
		val notiType = uri.getQueryParameter("noti_type")
		// A missing is_push counts as false, so no click is posted.
		if (isPush) {
			VM.postPushClick(profileId, notiType, from)
		}
	}

	private fun switchSpaceViaMain() {
		// Hands the whole landing to MainActivity instead of forwarding landing.landingIntent.
		startActivity(MainActivity.getIntent(this, landing))
	}
}
