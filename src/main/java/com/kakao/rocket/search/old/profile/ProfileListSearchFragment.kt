/*
 * Shows a searchable list of managers and decides what a tap on one does, based on the state of
 * its profile. Arguments are read in onAttach. The lazily built ProfileSearcher gets this fragment
 * as its listener, so results come back through onSearchResult and onSearchFailed, and the
 * fragment fills or clears ProfileListSearchLayout from them. A tap goes through onItemClick,
 * which may show a dialog first, and then through goToProfile. Depending on the profile, that
 * wakes it through the API, opens a web view, or opens MainActivity.
 */
package com.kakao.rocket.search.old.profile

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiCompletable
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.di.AppModuleAccessor
import com.kakao.rocket.event.SoftKeyboardEvent
import com.kakao.rocket.model.Manager
import com.kakao.rocket.model.Profile
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.search.old.Searcher
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.fragment.BaseFragment
import com.kakao.rocket.ui.fragment.MainTabFragment
import com.kakao.rocket.v3.ui.activity.Condition
import com.kakao.rocket.v3.ui.activity.Conditions
import com.kakao.rocket.v3.ui.activity.PlusFriendWebViewActivity
import com.kakao.rocket.v3.ui.viewmodel.WebViewNavEvent
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.rx2.rxCompletable
import com.squareup.phrase.Phrase
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileListSearchFragment : BaseFragment<ProfileListSearchLayout>(),
		Searcher.Listener<Manager>, ProfileListSearchLayout.Listener {

	private val plusfriendService by lazy { AppModuleAccessor.plusfriendsService }
	/**
	 * The searcher is created on first use, in onViewCreated, and keeps this fragment as the
	 * receiver of its result callbacks.
	 */
	private val searcher by lazy { ProfileSearcher(AppModuleAccessor.rocketApi, this) }

	private var messageType: String? = null
	private var messageStatus: String? = null
	private var profileId: Long = 0

	override fun onAttach(context: Context) {
		super.onAttach(context)

		parseArguments(arguments)
	}

	/**
	 * Keys missing from the bundle leave profileId at 0 and the two strings null, because
	 * Bundle.getLong defaults to 0 and getString to null.
	 */
	private fun parseArguments(arguments: Bundle?) {
		if (arguments != null) {
			profileId = arguments.getLong(StringKeySet.profile_id)
			messageType = arguments.getString("message_type")
			messageStatus = arguments.getString("message_status")
		}
	}

	override fun onDestroyView() {
		// Stops the searcher before the base class tears the view down.
		searcher.cancel(true)
		super.onDestroyView()
	}

	override fun createLayout(activity: Activity): ProfileListSearchLayout {
		return ProfileListSearchLayout(activity)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Asks for the soft keyboard to be visible when the screen opens, since the screen is a
		// search box.
		activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

		fragmentLayout.setHint(getString(R.string.profile_search_hint))
		fragmentLayout.listener = this

		// Loads the list before the user types; the rows arrive through onSearchResult.
		searcher.reSearch()
	}

	/**
	 * A null profile makes checkCallable yield null, which takes the else branch, and goToProfile
	 * then returns at once. A dormant profile only reaches goToProfile, and so the awake call,
	 * after the user confirms the dialog.
	 */
	override fun onItemClick(manager: Manager) {
		when (manager.profile?.checkCallable()) {
			Profile.CallableStatus.DELETE_WAIT -> {
				// A deleteAt of 0 shows a fixed text in place of a date; any other value is read
				// as epoch milliseconds by Date.
				val text = Phrase.from(context, R.string.profile_popup_desc_delete_wait)
						.put("delete_at", if (manager.profile?.deleteAt == 0L) "7일 후"
						else DateUtil.getPrintableDateForBlind(Date(manager.profile?.deleteAt ?: 0L)))
						.format()
				fragmentLayout.showDialog(text, null, false)
			}
			Profile.CallableStatus.SANCTION -> {
				fragmentLayout.showDialog(R.string.profile_popup_desc_sanctions, null, false)
			}
			Profile.CallableStatus.DORMANT -> {
				// The positive button carries the awake label and runs goToProfile; the negative
				// button only closes the dialog.
				fragmentLayout.showDialog(R.string.profile_popup_desc_dormant, {
					goToProfile(manager.profile)
				}, null, true, R.string.alert_dialog_awake, R.string.alert_dialog_negative)
			}
			else -> {
				goToProfile(manager.profile)
			}
		}
	}

	private fun goToProfile(profile: Profile?) {
		if (profile == null) return

		// The status is checked again here because the else branch of onItemClick also passes
		// profiles straight through.
		when (profile.checkCallable()) {
			Profile.CallableStatus.DORMANT -> {
				// The waiting dialog opens on subscribe and closes after success or error alike.
				// On success, a dialog's confirm opens the dashboard tab of this profile; on
				// failure a toast is shown.
				rxCompletable { AppModuleAccessor.rocketApi.awakeProfile(profile.id) }
						.doOnSubscribe { fragmentLayout.showWaitingDialog() }
						.doAfterTerminate { fragmentLayout.cancelWaitingDialog() }
						.subscribe(
								ApiCompletable.result(
										{
											fragmentLayout.showDialog(R.string.profile_popup_desc_awake, {
												val uri = Landing.createUri(profile.id, MainTabFragment.TabType.DashBoard)
												startActivity(MainActivity.getIntent(self, uri, true))
											}, false)
										}
								) {
									fragmentLayout.showToast(R.string.error_message_for_move_to_intro)
								}
						)
			}

			Profile.CallableStatus.PREPARE -> {
				val url = String.format(PhaseConfig.PREPARE_CHANNEL_STATUS, profile.id)

				val intent = Landing.WebView(url).landingIntent
				// landingIntent can be null, and then nothing is opened.
				if (intent != null) startActivity(intent)
			}

			Profile.CallableStatus.PROTECTED -> {
				val context = requireContext()
				val url = String.format(PhaseConfig.PROTECTED_CHANNEL_URL, profile.id)
				val conditions = Conditions(
						Condition({ scheme, host, _, _ ->
							host.lowercase(Locale.ROOT).startsWith("close") and
									(scheme?.lowercase(Locale.ROOT)?.startsWith("pfcenter") ?: false)
						}, WebViewNavEvent.Finish)
				)
				val title = getString(R.string.common_webview_title)
				val intent = PlusFriendWebViewActivity.newIntent(context, url, conditions, "", title, true)
				startActivity(intent)
			}
			else -> {
				// Closes the keyboard before leaving this screen.
				fragmentLayout.hideSoftKeyboard()
				val uri = Landing.createUri(profile.id, MainTabFragment.TabType.DashBoard)
				startActivity(MainActivity.getIntent(self, uri))
			}
		}
	}

	override fun onSearchResult(searchReqType: Searcher.SearchReqType, result: Searcher.SearchResultItemList<Manager>) {
		// A fresh result clears any error message left by an earlier failure.
		fragmentLayout.hideErrorView()

		// NEW_REQ replaces the rows; any other request type appends to them.
		if (searchReqType == Searcher.SearchReqType.NEW_REQ) {
			fragmentLayout.setDataList(result)
		} else {
			fragmentLayout.addDataList(result)
		}
	}

	override fun onSearchFailed(searchReqType: Searcher.SearchReqType, errorMessage: String?) {
		// Failures of requests that are not NEW_REQ are ignored, so the rows already shown stay.
		if (searchReqType == Searcher.SearchReqType.NEW_REQ) {
			fragmentLayout.clearDatas()
			fragmentLayout.showErrorView(getString(R.string.list_search_empty))
		}
	}

	/**
	 * Clearing the query resets the searcher and the list, then loads the list again, as at
	 * startup.
	 */
	override fun onEmptyWord() {
		searcher.clear()
		fragmentLayout.hideErrorView()
		fragmentLayout.clearDatas()
		searcher.reSearch()
	}

	override fun doNewSearch(word: String) {
		searcher.search(word, true)
	}

	override fun doMoreSearch(word: String) {
	}

	/**
	 * EventBus delivers this on the main thread, so touching the view here is allowed.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEvent(event: SoftKeyboardEvent) {
		if (SoftKeyboardEvent.Action.Hide == event.action) {
			fragmentLayout.hideSoftKeyboard()
		}
	}
}
