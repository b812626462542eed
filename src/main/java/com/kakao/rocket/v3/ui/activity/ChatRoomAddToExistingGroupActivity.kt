/*
 * Lets the user add chat rooms they have already picked to one or more existing groups. getIntent
 * packs the picked room ids into a long array extra, and parseIntent hands them to the view model
 * or closes the screen if they are absent. onCreate connects swipe refresh, the checkbox list, the
 * confirm button and the search menu to view model calls, each run in lifecycleScope. A single
 * collector of VM.uiState then updates the list, empty text, refresh spinner, error snackbar and
 * confirm button. A Done state shows a toast, sets RESULT_OK and finishes.
 */
package com.kakao.rocket.v3.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.kakao.rocket.R
import com.kakao.rocket.databinding.ActivityChatRoomAddToExistingGroupBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.extension.setTextGravity
import com.kakao.rocket.extension.setTop
import com.kakao.rocket.extension.visible
import com.kakao.rocket.log.Logger
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.ui.base.SkipLoadingOnApiCall
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToExistingGroupViewModel
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToExistingGroupViewModel.ExistingGroupUiState
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToExistingGroupViewModel.ExistingGroupUiState.Done
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToExistingGroupViewModel.ExistingGroupUiState.Empty
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToExistingGroupViewModel.ExistingGroupUiState.Empty.Data
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToExistingGroupViewModel.ExistingGroupUiState.Empty.Initial
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToExistingGroupViewModel.ExistingGroupUiState.Empty.Search
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToExistingGroupViewModel.ExistingGroupUiState.Error
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToExistingGroupViewModel.ExistingGroupUiState.Loading
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToExistingGroupViewModel.ExistingGroupUiState.Loading.Api
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomAddToExistingGroupViewModel.ExistingGroupUiState.Normal
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChatRoomAddToExistingGroupActivity : Hilt_ChatRoomAddToExistingGroupActivity(), SkipLoadingOnApiCall {
    /**
     * Inflated on first access, which is setContentView in onCreate, so every later use shares
     * that one binding.
     */
    private val vb by lazy { ActivityChatRoomAddToExistingGroupBinding.inflate(layoutInflater) }
    /**
     * The one error snackbar, created and cleared only by showOrHideError; null means no error is
     * showing.
     */
    private var snackBar: Snackbar? = null

    override val VM: ChatRoomAddToExistingGroupViewModel by plusViewModels()

    /**
     * Stops the refresh spinner and clears any error for every empty state. Initial leaves the
     * list and empty view untouched, so no empty message appears before data has loaded.
     */
    private fun handleEmptyState(it: ExistingGroupUiState.Empty) {
        vb.swipeContainer.isRefreshing = false
        when (it) {
            Initial -> {
            }
            Data -> {
                showView(false, getString(R.string.chat_room_group_data_empty))
            }
            Search -> {
                showView(false, getString(R.string.chat_room_radio_search_result_empty_text))
            }
        }

        showOrHideError()
    }


    /**
     * The extra key must match the one written by getIntent.
     */
    private fun parseIntent() {
        val list = intent.getLongArrayExtra("selectedChatRooms")
        if (list == null) {
            finish()
            return
        }
        VM.setSelectedChatRooms(list)
    }

    /**
     * Runs in lifecycleScope, so a search still in progress is cancelled when the activity is
     * destroyed.
     */
    private fun getSearchResult(keyword: String) {
        lifecycleScope.launch {
            VM.getSearchResult(keyword)
        }
    }

    private fun setSearchListener(menu: SearchView) {
        // Closing the search reloads with an empty keyword. Returning true replaces SearchView's
        // default close handling.
        menu.setOnCloseListener {
            getSearchResult("")
            true
        }

        menu.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submit and every text change both search, with null text treated as an empty
            // keyword. Returning false here still lets SearchView run its default submit handling.
            override fun onQueryTextSubmit(query: String?): Boolean {
                getSearchResult(query ?: "")
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                getSearchResult(newText ?: "")
                return true
            }
        })
    }

    private fun setSearchView(search: SearchView) {
        // Int.MAX_VALUE lets the expanded search field take the full toolbar width, and the
        // negative left padding shifts it left.
        search.maxWidth = Int.MAX_VALUE
        search.setPadding(Metrics.toPx(-8f), 0, 0, 0)
        search.queryHint = getString(R.string.chat_room_group_search_hint)
    }

    /**
     * The inflated menu must hold an item R.id.search whose actionView is a SearchView, or the
     * cast throws.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.chat_room_radio_select_menu, menu)
        val searchItem = menu.findItem(R.id.search)
        val searchView = searchItem.actionView as SearchView
        setSearchListener(searchView)
        setSearchView(searchView)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search) {
            item.expandActionView()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A null emptyMsg keeps whatever empty text was set last.
     */
    private fun showView(hasData: Boolean, emptyMsg: String? = null) {
        if (hasData) {
            vb.recyclerView.visible()
            vb.emptyView.gone()
        } else {
            vb.recyclerView.gone()
            if (emptyMsg != null) {
                vb.emptyView.text = emptyMsg
            }
            vb.emptyView.visible()
        }
    }

    /**
     * A null message dismisses and forgets the snackbar. Otherwise it is created once with
     * LENGTH_INDEFINITE, so it stays until a non-error state clears it.
     */
    private fun showOrHideError(message: CharSequence? = null) {
        if (message == null) {
            snackBar?.dismiss()
            snackBar = null
            return
        }
        // An existing snackbar is reused; its text is only updated while it is shown or queued
        snackBar?.apply { if (isShownOrQueued) setText(message) } ?: run {
            snackBar = Snackbar.make(vb.root, message, Snackbar.LENGTH_INDEFINITE)
        }

        // If this chain yields null, the snackbar is dismissed and dropped, so the next error
        // builds a new one.
        snackBar?.setTextGravity(Gravity.CENTER_HORIZONTAL)
            ?.setTop()
            ?.show()
            ?: run {
                snackBar?.dismiss()
                snackBar = null
            }
    }

    /**
     * Zero checked items disables the button. For example, 3 checked items format
     * confirm_with_count with 3 and enable it.
     */
    private fun updateConfirmButton(checkedCount: Int) {
        when (checkedCount) {
            0 -> {
                vb.confirmBtn.text = getString(R.string.confirm)
                vb.confirmBtn.isEnabled = false
            }
            else -> {
                vb.confirmBtn.text = getString(R.string.confirm_with_count, checkedCount)
                vb.confirmBtn.isEnabled = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(vb.root)

        parseIntent()

        // Pull to refresh reloads the groups with false; the first load in onCreate passes true.
        vb.swipeContainer.setOnRefreshListener {
            lifecycleScope.launch {
                VM.getTargetGroups(false)
            }
        }

        // Each checkbox toggle sends the item id and new state to the view model. The button count
        // is refreshed only when a later Normal state is collected.
        val adapter = CheckboxItemListAdapter { id, isChecked ->
            lifecycleScope.launch {
                Logger.d("### ac checked id = $id checked=$isChecked")
                VM.checkChangeById(id, isChecked)
            }
        }

        vb.recyclerView.adapter = adapter

        vb.confirmBtn.onClick {
            // Disabled at once so repeated taps cannot start more add requests. It is enabled
            // again only through updateConfirmButton on a Normal or Error state.
            vb.confirmBtn.isEnabled = false
            hideKeyboard()
            lifecycleScope.launch {
                VM.addChatRoomToGroups()
            }
        }

        // The first load runs once the activity has started.
        lifecycleScope.launchWhenStarted {
            launch {
                VM.getTargetGroups(true)
            }
        }

        // Collection restarts each time the activity returns to the started state, so the latest
        // state is re-rendered.
        repeatOnStarted {
            launch {
                VM.uiState.collect {
                    when (it) {
                        is Empty -> {
                            handleEmptyState(it)
                        }
                        is Loading -> {
                            showOrHideError()
                            // Loading of the Api kind does not show the swipe spinner; every other
                            // Loading kind does.
                            vb.swipeContainer.isRefreshing = it !is Api
                        }
                        is Normal -> {
                            showOrHideError()
                            vb.swipeContainer.isRefreshing = false
                            showView(true)
                            adapter.submitList(it.list)
                            // The checked count is read from the view model after the list has
                            // been submitted, and it sets the confirm button label.
                            val checkedCount = VM.getCheckedCount()
                            Logger.d("### checked $checkedCount")
                            updateConfirmButton(checkedCount)
                        }
                        is Error -> {
                            // Restoring the button after an error allows a failed confirm to be
                            // tried again.
                            showOrHideError(it.message)
                            updateConfirmButton(VM.getCheckedCount())
                        }
                        is Done<*> -> {
                            // Unchecked cast: the two numbers fill the two format arguments of the
                            // done message.
                            val data = it.data as Pair<Int, Int>
                            toast(
                                getString(
                                    R.string.chat_room_edit_add_to_friend_group_done,
                                    data.first,
                                    data.second
                                )
                            )
                            // RESULT_OK tells the caller that the add went through before this
                            // screen closes.
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Converts the list to a LongArray under the key parseIntent reads; an empty list still
         * yields a non-null array.
         */
        fun getIntent(context: Context, selectedChatRooms: List<Long>): Intent {
            return Intent(context, ChatRoomAddToExistingGroupActivity::class.java)
                .putExtra("selectedChatRooms", selectedChatRooms.toLongArray())
        }
    }
}
