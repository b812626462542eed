/*
 * Lets the user search biz spaces: every text change in the toolbar search field goes to the view
 * model, and a Compose screen shows the view model's results, asset filter and paging state.
 * Events from the screen come back through handleScreenEvent. That method logs a tracker event and
 * then either opens the main screen for the chosen biz space or changes the asset filter. onCreate
 * sets up the view before it asks for the first fetch.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.WindowManager
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.kakao.rocket.R
import com.kakao.rocket.core.edgetoedge.DefaultConfig
import com.kakao.rocket.core.edgetoedge.EdgeToEdgeInteropConfig
import com.kakao.rocket.databinding.BizSpaceSearchLayoutBinding
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.tracker.MyChannelListServiceTypeFilterClickEvent
import com.kakao.rocket.tracker.MyChannelListBusinessCardClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.bizspace.toAssetUiModels
import com.kakao.rocket.ui.bizspace.toMembershipLabel
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.v3.ui.viewmodel.BizSpaceSearchViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BizSpaceSearchActivity : Hilt_BizSpaceSearchActivity() {

    /**
     * Inflated lazily on first access in onCreate, so setContentView, the toolbar and initView all
     * share one binding instance.
     */
    private val binding: BizSpaceSearchLayoutBinding by lazy {
        BizSpaceSearchLayoutBinding.inflate(layoutInflater)
    }

    override val viewModel: BizSpaceSearchViewModel by plusViewModels()

    /**
     * Only keyboard and focus handling is switched off; every other setting comes from
     * DefaultConfig. initView requests focus and shows the keyboard itself.
     */
    override val edgeToEdgeInteropConfig: EdgeToEdgeInteropConfig =
        object : EdgeToEdgeInteropConfig by DefaultConfig {
            override val shouldHandleKeyboardAndFocus: Boolean = false
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initView()
        viewModel.fetchBizSpaces()
    }

    private fun initView() {
        binding.composeView.setContent {
            // The three flows are collected only while the lifecycle is at least STARTED. A null
            // results value is passed on as null items instead of an empty list.
            val results by viewModel.searchResults.collectAsStateWithLifecycle()
            val filter by viewModel.assetFilter.collectAsStateWithLifecycle()
            val isLoadingMore by viewModel.isLoadingPage.collectAsStateWithLifecycle()
            RocketTheme {
                BizSpaceSearchScreen(
                    items = results?.map { match -> match.toUiModel() },
                    filter = filter,
                    verifiedBadgeRes = R.drawable.badge_default,
                    defaultProfileImageRes = R.drawable.space_default_40,
                    hasMore = isLoadingMore,
                    onEvent = ::handleScreenEvent,
                    onLoadMore = viewModel::loadMoreResults,
                )
            }
        }

        // The non-null assertion throws if the search bar holds no EditText.
        binding.searchBar.editText!!.run {
            hint = getString(R.string.biz_space_search_hint)
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each keystroke sends the whole current text, not just the change. Null text
                    // becomes an empty string, so clearing the field searches for "".
                    viewModel.search(s?.toString().orEmpty())
                }
            })
            requestFocus()
        }
        // Together with requestFocus above, this shows the soft keyboard as soon as the screen
        // opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    private fun handleScreenEvent(event: BizSpaceSearchScreenEvent) {
        when (event) {
            is BizSpaceSearchScreenEvent.BizSpaceClick -> {
                Tracker.track(MyChannelListBusinessCardClickEvent(event.id))
                onBizSpaceClick(event.id)
            }
            is BizSpaceSearchScreenEvent.AssetFilterClick -> {
                // The label is resolved through getString, so the logged value is the string for
                // the device's current language.
                Tracker.track(MyChannelListServiceTypeFilterClickEvent(getString(event.filter.labelRes)))
                viewModel.selectAssetFilter(event.filter)
            }
        }
    }

    private fun onBizSpaceClick(bizSpaceId: Long) {
        // An id the view model can't resolve ends the click here, after the tracker event has
        // already been sent.
        val bizSpace = viewModel.bizSpaceOf(bizSpaceId) ?: return
        startActivity(MainActivity.getBizSpaceSelectIntent(this, bizSpace))
    }

    /**
     * The current viewModel.query is read each time a match is mapped and passed to
     * toAssetUiModels.
     */
    private fun BizSpaceSearchViewModel.Match.toUiModel() =
        BizSpaceSearchItemUiModel(
            id = bizSpace.id,
            name = bizSpace.name,
            imageUrl = bizSpace.profileImageUrl,
            highlight = highlight,
            assets = bizSpace.assets.toAssetUiModels(this@BizSpaceSearchActivity, viewModel.query),
            membershipLabel = bizSpace.assets.toMembershipLabel(this@BizSpaceSearchActivity),
        )

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow finishes this activity instead of going to a parent activity.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The intent carries no extras.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, BizSpaceSearchActivity::class.java)
        }
    }
}
