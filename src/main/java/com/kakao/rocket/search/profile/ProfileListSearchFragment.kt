/*
 * Shows a searchable list of Manager entries and opens the chosen profile. Queries go to an
 * injected Searcher, and results come back through the Searcher.Listener callbacks, which fill or
 * extend the layout's list. A tapped row is routed by its callable status: delete-wait and
 * sanction rows only show a dialog, dormant rows first ask to wake the profile, and other rows
 * open the feed tab of MainActivity. Injection happens in onViewCreated, so searcher and
 * plusfriendsService can only be used after that; arguments are read earlier, in onAttach.
 */
package com.kakao.rocket.search.profile

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiCompletable
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.di.ProfileListSearchFragmentModule
import com.kakao.rocket.event.SoftKeyboardEvent
import com.kakao.rocket.model.Manager
import com.kakao.rocket.model.Profile
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.search.Searcher
import com.kakao.rocket.service.PlusfriendsService
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.fragment.BaseFragment
import com.kakao.rocket.ui.fragment.MainTabFragment
import com.kakao.rocket.util.DateUtil
import com.squareup.phrase.Phrase
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import javax.inject.Inject

class ProfileListSearchFragment : BaseFragment<ProfileListSearchLayout>(), Searcher.Listener<Manager>, ProfileListSearchLayout.Listener {

    private var profileId: Int = 0

    private var messageType: String? = null

    private var messageStatus: String? = null

    @Inject
    lateinit var searcher: Searcher

    @Inject
    lateinit var plusfriendsService: PlusfriendsService

    @Inject
    lateinit var rocketApi: RocketApi

    /**
     * Does nothing for a null profile. A dormant profile is woken through plusfriendsService with
     * a waiting dialog around the request; on success a dialog whose action opens the feed, on
     * error a toast. Any other status navigates at once.
     */
    private fun goToProfile(profile: Profile?) = profile?.let {
        if (Profile.CallableStatus.DORMANT == it.checkCallable()) {
            // The waiting dialog is shown on subscribe and cancelled after terminate, so it is
            // dismissed on both success and error before the result callbacks' own dialog or
            // toast.
            plusfriendsService.requestAwakeProfile(it.id)
                    .doOnSubscribe { fragmentLayout.showWaitingDialog() }
                    .doAfterTerminate { fragmentLayout.cancelWaitingDialog() }
                    .subscribe(ApiCompletable.result({
                        fragmentLayout.showDialog(R.string.profile_popup_desc_awake, {
                            startActivity(MainActivity.getIntent(self, Landing.createUri(it.id, MainTabFragment.TabType.Feed)))
                        }, false)
                    }, { fragmentLayout.showToast(R.string.error_message_for_move_to_intro) }))

        } else {
            // Hides the keyboard before leaving so it does not stay open over the next screen.
            fragmentLayout.hideSoftKeyboard()
            startActivity(MainActivity.getIntent(self, Landing.createUri(it.id, MainTabFragment.TabType.Feed)))
        }
    }

    override fun doNewSearch(word: String) {
        // The second argument marks this as a new search, so its result replaces the list through
        // the NEW_REQ branch of onSearchResult.
        searcher.search(word, true)
    }

    override fun doMoreSearch(word: String) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reads the arguments here because onAttach runs before the view and injection exist.
        parseArguments(arguments)
    }

    private fun parseArguments(bundle: Bundle?) {
        // A null bundle leaves profileId at 0 and both message fields null.
        bundle?.run {
            profileId = getInt(StringKeySet.profile_id)
            messageType = getString("message_type")
            messageStatus = getString("message_status")
        }
    }

    override fun onDestroyView() {
        // Cancels pending searches before the view goes away, so no result callback touches a
        // destroyed layout.
        searcher.cancel(true)
        super.onDestroyView()
    }

    override fun createLayout(activity: Activity): ProfileListSearchLayout {
        return ProfileListSearchLayout(activity)
    }

    /**
     * Clears the searcher, the error view and the rows, then calls reSearch so the emptied list is
     * filled again through onSearchResult.
     */
    override fun onEmptyWord() {
        searcher.clear()
        fragmentLayout.hideErrorView()
        fragmentLayout.clearDatas()
        searcher.reSearch()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SoftKeyboardEvent) {
        // Only the Hide action is handled; other keyboard events are ignored.
        if (SoftKeyboardEvent.Action.Hide == event.action) {
            fragmentLayout.hideSoftKeyboard()
        }
    }

    override fun onItemClick(manager: Manager) {
        // A null profile gives a null status and falls to the else branch, where goToProfile does
        // nothing.
        when (manager.profile?.checkCallable()) {
            // If deleteAt is 0 the placeholder gets a fixed text; otherwise deleteAt is read as
            // epoch milliseconds and formatted by DateUtil.
            Profile.CallableStatus.DELETE_WAIT -> fragmentLayout.showDialog(Phrase.from(context, R.string.profile_popup_desc_delete_wait)
                    .put("delete_at", if (manager.profile?.deleteAt != 0L) DateUtil.getPrintableDateForBlind(Date(manager.profile?.deleteAt ?: 0L)) else "7일 후")
                    .format(), null, false)
            Profile.CallableStatus.SANCTION -> fragmentLayout.showDialog(R.string.profile_popup_desc_sanctions, null, false)
            // The confirm button calls goToProfile, which for this status sends the wake request,
            // so the user sees two dialogs: this confirmation, then the result.
            Profile.CallableStatus.DORMANT -> fragmentLayout.showDialog(R.string.profile_popup_desc_dormant, { goToProfile(manager.profile) }, null, true, R.string.alert_dialog_awake, R.string.alert_dialog_negative)
            else -> goToProfile(manager.profile)
        }
    }

    override fun onSearchFailed(searchReqType: Searcher.SearchReqType, s: String?) {
        // Only a failed new search clears the list and shows the empty message; a failed follow-up
        // request keeps the rows already shown.
        if (searchReqType == Searcher.SearchReqType.NEW_REQ) {
            fragmentLayout.clearDatas()
            fragmentLayout.showErrorView(getString(R.string.list_search_empty))
        }
    }

    override fun onSearchResult(searchReqType: Searcher.SearchReqType, result: Searcher.SearchResultItemList<Manager>) {
        fragmentLayout.hideErrorView()
        // A new request replaces the rows and any other request type appends them, so paged
        // results stack under the first page.
        if (searchReqType == Searcher.SearchReqType.NEW_REQ) {
            fragmentLayout.setDataList(result)
        } else {
            fragmentLayout.addDataList(result)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before searcher.reSearch below, because searcher is lateinit and would throw if
        // read before injection.
        GlobalApplication.getInstance().appComponent.proflieListSearchFragmentComponentBuilder()
                .module(ProfileListSearchFragmentModule(this))
                .build()
                .inject(this)

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        fragmentLayout.setHint(getString(R.string.profile_search_hint))
        // Set before the first search so that layout callbacks such as onItemClick and onEmptyWord
        // reach this fragment.
        fragmentLayout.listener = this
        searcher.reSearch()
    }
}
