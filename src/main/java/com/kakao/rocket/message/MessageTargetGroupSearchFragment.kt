/*
 * Search screen over a list of target-group names. The name list is read from the arguments when
 * the fragment attaches, and the searcher is first used in onViewCreated. Results come back
 * through the Searcher.Listener callbacks: a new request replaces the shown list, and a more
 * request appends to it. When the view is created, the keyboard is raised, the hint is set and a
 * search with an empty word starts at once.
 */
package com.kakao.rocket.message

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.di.AppModuleAccessor
import com.kakao.rocket.search.old.Searcher
import com.kakao.rocket.ui.fragment.BaseFragment
import com.kakao.rocket.ui.layout.PopupMenuDialogFragmentLayout
import com.kakao.rocket.util.StringUtils
import org.greenrobot.eventbus.Subscribe

class MessageTargetGroupSearchFragment :
    BaseFragment<MessageTargetGroupSearchLayout>()
    , Searcher.Listener<String>
    , MessageTargetGroupSearchLayout.Listener {

    /**
     * The lazy searcher captures whatever list groupNameList holds on first use. It must not be
     * touched before onAttach has run parseArguments, or it would keep the empty initial list.
     */
    private val searcher by lazy { MessageTargetGroupSearcher(AppModuleAccessor.rocketApi, this, groupNameList) }
    private var groupNameList: MutableList<String> = mutableListOf()


    override fun createLayout(activity: Activity): MessageTargetGroupSearchLayout {
        return MessageTargetGroupSearchLayout(activity)
    }

    private fun parseArguments(args: Bundle?) {
        if (args != null) {
            // A missing key gives an empty list, while null arguments leave the current list as it
            // is.
            groupNameList = args.getStringArrayList(StringKeySet.groups)?.toMutableList() ?: ArrayList()
        }
    }

    override fun doMoreSearch(word: String) {
        searcher.search(word, false)
    }

    override fun doNewSearch(word: String) {
        searcher.search(word, true)
    }

    override fun onAttach(activity: Activity) {
        // Parsing before the base call means the list is in place before the view is created and
        // the searcher is built.
        parseArguments(arguments)
        super.onAttach(activity)
    }

    override fun onDestroyView() {
        // Pending searches are cancelled when the view goes away, because their callbacks write
        // into fragmentLayout.
        searcher.cancel(true)
        super.onDestroyView()
    }

    /**
     * Clearing the search word reruns the same full-list search as the first load.
     */
    override fun onEmptyWord() {
        doNewSearch("")
    }

    @Subscribe
    fun onEvent(event: PopupMenuDialogFragmentLayout.PopupMenuSelectedEvent) {

    }

    override fun onItemClick(item: String) {
    }

    override fun onSearchFailed(searchReqType: Searcher.SearchReqType, errorMessage: String?) {
        // Only a failed new search clears the rows and shows the empty text; a failed more request
        // leaves the loaded rows.
        if (searchReqType == Searcher.SearchReqType.NEW_REQ) {
            fragmentLayout.clearDatas()
            fragmentLayout.showErrorView(getString(R.string.list_search_empty))
        }
    }

    override fun onSearchResult(searchReqType: Searcher.SearchReqType, result: Searcher.SearchResultItemList<String>) {
        // The error view is hidden first, so a result that follows a failed search shows the list.
        fragmentLayout.hideErrorView()
        if (searchReqType == Searcher.SearchReqType.NEW_REQ) {
            fragmentLayout.setDataList(result)
        } else {
            fragmentLayout.addDataList(result)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) // 화면 입장과 동시에 키보드 표시

        val hintTitle = arguments?.getString("hint_title")

        // A missing or blank hint_title argument falls back to the default hint.
        fragmentLayout.setHint(if (StringUtils.isBlank(hintTitle)) { getString(R.string.message_target_group_search_hint) } else hintTitle )
        fragmentLayout.listener = this
        // 최초 호출로 결과 조회 요청
        doNewSearch("")
    }

}
