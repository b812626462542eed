/*
 * Lets the user pick target groups for a message, starting from the groups passed in through the
 * launching intent and handing a list back as the activity result. onCreate wires back handling,
 * reads the intent, fetches every group for the current profile and builds a searcher over that
 * list. Search requests from the layout go to the searcher, and its results go back to the layout.
 * A save event returns the selected groups, while the back path outside search returns the groups
 * the screen started with, both with RESULT_OK under the key getIntent uses.
 */
package com.kakao.rocket.message.sender

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.api.Pageable
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.message.sender.layout.MessageSenderTargetGroupSelectLayout
import com.kakao.rocket.message.sender.model.TargetData
import com.kakao.rocket.model.TargetGroup
import com.kakao.rocket.search.old.Searcher
import com.kakao.rocket.ui.activity.BaseActivity
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import org.greenrobot.eventbus.Subscribe

class MessageSenderTargetGroupSelectActivity : BaseActivity<MessageSenderTargetGroupSelectLayout>(),
    SwipeRefreshLayout.OnRefreshListener,
    Searcher.Listener<TargetGroup>,
    MessageSenderTargetGroupSelectLayout.Listener {

    /**
     * Rebuilt from the latest fetched list in requestAllGroup; it stays null until the first fetch
     * succeeds, so searches typed earlier do nothing.
     */
    private var searcher: Searcher? = null
    private var resultTotalCnt: Int = 0

    var type: TargetData.GroupType? = null
    var profileId: Long = 0

    /**
     * Starts disabled; updateBackPressedCallback enables it only while the layout is in search
     * mode, so a back press first leaves search before anything else happens.
     */
    private val targetGroupBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    private fun handleBackPressed() {
        if (layout.isSearchMode()) {
            layout.clearSearchBar()
            layout.resetSearch(true)
        } else {
            setReturnData(false)
        }
    }

    /**
     * Both the before list and the selected list are seeded with the same incoming groups, so
     * returning the before list hands the caller back exactly what it passed in.
     */
    private fun parseIntent() {
        val bundle = intent.extras
        if (bundle == null) {
            finish()
            return
        }
        type = bundle.getSerializable(StringKeySet.type) as TargetData.GroupType
        val targetGroups = bundle.getSerializable("target_groups") as ArrayList<TargetGroup>

        with(layout) {
            setBeforeTargetGroups(targetGroups)
            setSelectedTargetGroups(targetGroups)
            setLayoutListener(this@MessageSenderTargetGroupSelectActivity)
        }

        when (type) {
            TargetData.GroupType.`in` -> layout.setTvBarTitle(R.string.message_send_target_group_select_target_in_title)
            TargetData.GroupType.nin -> layout.setTvBarTitle(R.string.message_send_target_group_select_target_nin_title)
            else -> {}
        }
    }

    /**
     * The groups are copied and sorted by id, highest first (ids 3, 7, 5 become 7, 5, 3). The
     * searcher is then rebuilt from this list, so search always covers the last loaded result.
     */
    private fun requestAllGroup() {
        rocketApi.getTargetGroupsAll(profileId)
            .compose(RxLifecycleAndroid.bindActivity(activityEventSubject))
            .compose(layout.bind())
            .subscribe(ApiSingle.result<Pageable<TargetGroup>> { targetGroupPage ->
                val targetGroups = ArrayList(targetGroupPage.items)
                if (targetGroups.size > 1) {
                    targetGroups.sortByDescending { e -> e.id }
                }
                layout.setItems(targetGroups)
                searcher = createSearcher(targetGroups)
            })
    }

    /**
     * true returns the user's current selection; false returns the untouched starting list.
     */
    private fun setReturnData(state: Boolean) {
        val listResult = if (state) layout.getSelectedTargetGroups() else layout.getBeforeTargetGroups()
        val intent = Intent().putExtra("target_groups", listResult)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun updateBackPressedCallback() {
        targetGroupBackPressedCallback.isEnabled = layout.isSearchMode()
    }

    fun createSearcher(items: ArrayList<TargetGroup>): Searcher {
        return MessageSenderTargetGroupSelectSearcher(this, items)
    }

    override fun doNewSearch(word: String) {
        searcher?.search(word, true)
    }

    /**
     * profileId is assigned before requestAllGroup because the request reads it, and the callback
     * state is synced last, once the search mode listener is in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, targetGroupBackPressedCallback)
        with(layout) {
            setSearchModeChangeListener {
                updateBackPressedCallback()
            }
        }
        parseIntent()
        profileId = ProfileManager.currentProfileId
        requestAllGroup()
        layout.setOnRefreshListener(this)
        updateBackPressedCallback()
    }

    /**
     * Clearing happens only once a searcher exists, that is, after the first successful load.
     */
    override fun onEmptyWord() {
        searcher?.let {
            it.clear()
            layout.resetSearch(false)
        }
    }

    @Subscribe
    fun onEvent(event: MessageSenderTargetGroupSelectLayout.ItemSaveEvent) {
        setReturnData(true)
    }

    /**
     * Pull to refresh clears the search text and reloads, which also replaces the searcher.
     */
    override fun onRefresh() {
        layout.clearSearchBar()
        requestAllGroup()
    }

    override fun onSearchFailed(searchReqType: Searcher.SearchReqType, errorMessage: String?) {
    }

    override fun onSearchResult(
        searchReqType: Searcher.SearchReqType,
        result: Searcher.SearchResultItemList<TargetGroup>
    ) {
        layout.setSearchResult(result)
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context, type: TargetData.GroupType?, selectedItems: ArrayList<TargetGroup>?): Intent {
            return Intent(context, MessageSenderTargetGroupSelectActivity::class.java)
                .putExtra(StringKeySet.type, type)
                .putExtra("target_groups", selectedItems)
        }
    }

}
