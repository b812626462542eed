/*
 * Runs the message search screen: arguments are read in onAttach, and once the view exists a
 * per-fragment Dagger subcomponent supplies a searcher that reports back here. Input from the
 * layout becomes new or paged searches, and filter changes reset the searcher's filter and search
 * again. Results replace or extend the layout's list depending on request type.
 */
package com.kakao.rocket.message

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.kakao.rocket.R
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.di.MessageListSearchFragmentModule
import com.kakao.rocket.event.SoftKeyboardEvent
import com.kakao.rocket.search.Searcher
import com.kakao.rocket.ui.activity.MessageActivity
import com.kakao.rocket.ui.fragment.BaseFragment

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageListSearchFragment : BaseFragment<MessageListSearchLayout>(), Searcher.Listener<Message>, MessageListSearchLayout.Listener {
    private var profileId: Int = 0
    private var messageType: String? = null
    private var messageTypeCode: String? = null
    private var messageStatus: String? = null

    override fun createLayout(activity: Activity): MessageListSearchLayout {
        return MessageListSearchLayout(activity)
    }

    @Inject
    lateinit var rocketApi: RocketApi

    @Inject
    lateinit var searcher: Searcher

    /**
     * A missing bundle leaves profileId at 0 and the type, code and status null.
     */
    private fun parseArguments(bundle: Bundle?) {
        if (bundle != null) {
            profileId = bundle.getInt(StringKeySet.profile_id)
            messageType = bundle.getString("message_type")
            messageTypeCode = bundle.getString("message_type_code")
            messageStatus = bundle.getString("message_status")
        }
    }

    /**
     * Arguments are parsed before the view exists, so onViewCreated can hand them to the module.
     */
    override fun onAttach(activity: Activity) {
        parseArguments(arguments)
        super.onAttach(activity)
    }

    override fun onDestroyView() {
        searcher.cancel(true)
        super.onDestroyView()
    }

    /**
     * Resets both the searcher and the list before reSearch, so results for the old word do not
     * stay under an empty field.
     */
    override fun onEmptyWord() {
        searcher.clear()
        fragmentLayout.hideErrorView()
        fragmentLayout.clearDatas()
        searcher.reSearch()
    }

    /**
     * false continues the current search with more results, while doNewSearch passes true to start
     * over.
     */
    override fun doMoreSearch(word: String) {
        searcher.search(word, false)
    }

    override fun doNewSearch(word: String) {
        searcher.search(word, true)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SoftKeyboardEvent) {
        when (event.action) {
            SoftKeyboardEvent.Action.Hide -> {
                fragmentLayout!!.hideSoftKeyboard()
            }
            else -> {
                // other keyboard actions are ignored
            }
        }
    }

    /**
     * getType turns the enum name into the title the searcher filters on, giving null for unknown
     * codes or CA1–CA24. Only a MessageListSearcher gets the filter, but reSearch runs regardless.
     */
    override fun onFilterChanged(code: String?, status: String?) {
        (searcher as? MessageListSearcher)?.setSearchFilter(MessageAttachType.getType(code), status)
        searcher.reSearch()
    }

    override fun onItemClick(message: Message) {
        startActivity(MessageActivity.getIntent(context, message.profileId!!, message.messageId))
    }

    override fun onSearchFailed(searchReqType: Searcher.SearchReqType, errorMessage: String?) {
        // Failures of paging requests are ignored; a failed new request clears old rows and shows
        // the empty-result string when its message is null or blank.
        if (searchReqType == Searcher.SearchReqType.NEW_REQ) {
            var message = errorMessage

            if (message == null || errorMessage.isNullOrBlank()) {
                message = getString(R.string.list_search_empty)
            }

            fragmentLayout.clearDatas()
            fragmentLayout.showErrorView(message)
        }
    }

    override fun onSearchResult(searchReqType: Searcher.SearchReqType, result: Searcher.SearchResultItemList<Message>) {
        fragmentLayout.hideErrorView()

        // A new request replaces the list, and any other request type appends a page.
        if (searchReqType == Searcher.SearchReqType.NEW_REQ) {
            fragmentLayout.setDataList(result)
        } else {
            fragmentLayout.addDataList(result)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection waits for onViewCreated because the module takes fragmentLayout; the profile
        // id and filters were already parsed in onAttach.
        GlobalApplication.getInstance()
                .appComponent
                .messageListSearchFragmentComponentBuilder
                .module(MessageListSearchFragmentModule(profileId, this, fragmentLayout, messageType, messageStatus))
                .build()
                .inject(this)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        fragmentLayout.setHint(getString(R.string.message_list_search_hint))
        fragmentLayout.listener = this
        // The layout's default filter gets the raw type code while the module received
        // messageType, and the final reSearch starts the first search.
        fragmentLayout.setDefaultFilter(messageTypeCode, messageStatus)
        searcher.reSearch()
    }
}
