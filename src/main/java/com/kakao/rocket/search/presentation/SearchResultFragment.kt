/*
 * Shows one tab of search results, chosen by a SearchType passed in the arguments, as a vertical
 * list fed by SearchViewModel. onCreateView reads the type before onViewCreated wires the list and
 * starts observing, so every later step can rely on it. Each result update fills the adapter,
 * switches between the list and the empty text, and may record a no-result event once per keyword.
 * Click events from the view model scroll the list to the top or open a chat room action menu.
 * Wallet update events and resuming refresh the setting item on the ALL and FUNCTION tabs.
 */
package com.kakao.rocket.search.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.SearchResultLayoutBinding
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.extension.Views
import com.kakao.rocket.log.Logger
import com.kakao.rocket.search.presentation.viewitem.SearchViewItem
import com.kakao.rocket.tracker.SearchNoResultEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.Strings
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.base.plusActivityViewModels
import com.kakao.rocket.v3.ui.viewmodel.SearchViewModel
import com.kakao.rocket.v4.Item
import com.kakao.rocket.v4.PopupMenuDialogFragment
import com.kakao.rocket.wallet.ui.WalletActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class SearchResultFragment : Hilt_SearchResultFragment(), EventBusManager.OnBusEventListener {
    override val VM: SearchViewModel by plusActivityViewModels()

    /**
     * Assigned in onCreateView from the arguments, which newInstance always supplies.
     */
    private lateinit var type: SearchType
    private lateinit var binding: SearchResultLayoutBinding

    /**
     * Last keyword already reported as having no results, so the same keyword is not tracked again
     * on later updates or resumes.
     */
    private var trackedNoResultKeyword: String? = null

    /**
     * Created lazily on first use in initView; item clicks go straight to VM.onClick.
     */
    private val adapter by lazy {
        SearchResultAdapter { VM.onClick(it) }
    }

    private fun initView() {
        binding.list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.list.adapter = adapter
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reacts only when a drag starts, not on every settle or fling, and only if the
                // host can hide the keyboard.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && activity is PlusFriendBaseActivity) {
                    (activity as PlusFriendBaseActivity).hideKeyboard()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Reached the bottom of the list: request the next page
                if (!recyclerView.canScrollVertically(1)) {
                    // onScrolled fires on every scroll callback, so loadMore can be called
                    // repeatedly while the list stays at its bottom.
                    VM.loadMore(type)
                }
            }
        })
    }

    private fun notifySettingItem() {
        // Other tabs skip the refresh.
        if (type == SearchType.ALL || type == SearchType.FUNCTION) {
            adapter.notifySettingItem()
        }
    }

    private fun observeViewModel() {
        VM.getResult(type)
            .observe(viewLifecycleOwner) { list ->
                Logger.dt("GlobalSearch-Result", "[${type.getTitle()}] ${list.size}")
                adapter.insert(*list.toTypedArray())
                Views.visibleOrInvisible(binding.list, list.isNotEmpty())
                // Filter rows do not count as content: a list holding only a FILTER item keeps the
                // list visible and still shows the empty text.
                val hasNoContent = list.filter {
                    it.type != SearchViewItem.Type.FILTER
                }.isEmpty()
                setEmptyTextVisibility(binding.emptyText, hasNoContent)
                // Runs after the empty text visibility is set, because tracking reads that
                // visibility.
                trackNoResultIfNeeded()
            }
        repeatOnStarted {
            launch {
                VM.collectClickEvent(
                    object : FlowCollector<SearchItemClickEvent> {
                        override suspend fun emit(value: SearchItemClickEvent) {
                            when (value) {
                                is SearchItemClickEvent.UpClickEvent -> if (value.searchType == type) {
                                    binding.list.scrollToPosition(0)
                                }

                                is SearchItemClickEvent.ChatRoomLongClickEvent -> if (isResumed && type == SearchType.CHAT_ROOM) {
                                    showPopupMenuDialog(value.chatRoom)
                                }

                                else -> Unit
                            }
                        }
                    }
                )
            }
        }
    }

    private fun setEmptyTextVisibility(emptyText: TextView, visible: Boolean) {
        if (visible) {
            Views.visible(emptyText)
            // On the message tab, a non-blank error from the view model replaces the generic empty
            // message.
            emptyText.text = if (type == SearchType.MESSAGE && Strings.isNotBlankOrNull(VM.messageErrorContent)) VM.messageErrorContent else getString(
                R.string.global_search_tab_empty_text
            )
        } else {
            Views.invisible(emptyText)
        }
    }

    @Subscribe
    fun onEvent(event: WalletActivity.WalletUpdateEvent) {
        notifySettingItem()
    }

    private fun showPopupMenuDialog(chatRoom: ChatRoom) {
        val builder = PopupMenuDialogFragment.Builder()
        ArrayList<Item>()
        val isBlocked: Boolean = chatRoom.isBlocked
        // Unblocked rooms get star or unstar, read, leave and block, in that order; blocked rooms
        // get only leave and unblock.
        if (!isBlocked) {
            builder.addItem(
                com.kakao.rocket.v4.Item.Text(
                    if (chatRoom.isStarred) R.string.chatroom_popup_unstar else R.string.chatroom_popup_star
                ) {
                    // Passes the current star state along with the room id.
                    VM.onClick(SearchItemClickEvent.ChatRoomStarClickEvent(chatRoom.id, chatRoom.isStarred))
                }
            )
            builder.addItem(
                com.kakao.rocket.v4.Item.Text(R.string.chatroom_popup_read) {
                    VM.onClick(SearchItemClickEvent.ChatRoomReadClickEvent(chatRoom.id))
                }
            )
        }
        builder.addItem(
            com.kakao.rocket.v4.Item.Text(R.string.chatroom_popup_leave) {
                VM.onClick(SearchItemClickEvent.ChatRoomExitClickEvent(chatRoom.id, chatRoom.isBlocked))
            }
        )
        if (isBlocked) {
            builder.addItem(
                com.kakao.rocket.v4.Item.Text(R.string.chatroom_popup_unblock) {
                    VM.onClick(SearchItemClickEvent.ChatRoomUnblockClickEvent(chatRoom.id, false))
                }
            )
        } else {
            builder.addItem(
                com.kakao.rocket.v4.Item.Text(R.string.chatroom_popup_block) {
                    VM.onClick(SearchItemClickEvent.ChatRoomBlockClickEvent(chatRoom.id))
                }
            )
        }
        builder.build().show(parentFragmentManager, PopupMenuDialogFragment::class.java.name)
    }

    private fun trackNoResultIfNeeded() {
        // Each check must pass before tracking. For example, an empty result for "cat" is tracked
        // once, a later update or resume with "cat" is skipped, and an empty result for "dog" is
        // tracked again.
        if (!isResumed) return
        if (binding.emptyText.visibility != View.VISIBLE) return
        // An error message shown on the message tab is not counted as an empty result.
        if (type == SearchType.MESSAGE && Strings.isNotBlankOrNull(VM.messageErrorContent)) return
        if (!VM.isResultArrived(type)) return
        val keyword = VM.searchKeyword
        if (keyword.isBlank() || keyword == trackedNoResultKeyword) return
        trackedNoResultKeyword = keyword
        // Only the keyword length and the tab title are sent, not the keyword text.
        Tracker.track(SearchNoResultEvent(keyword.length, type.getTitle()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchResultLayoutBinding.inflate(layoutInflater, container, false)
        arguments?.let {
            // A missing or non-SearchType value falls back to ALL.
            type = it.getSerializable(TYPE) as? SearchType ?: SearchType.ALL
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        notifySettingItem()
        // Results that arrive while the tab is not resumed fail the isResumed check, so tracking
        // is tried again here.
        trackNoResultIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeViewModel()
    }

    companion object {
        const val TYPE = "type"
        /**
         * Stores the type under TYPE, where onCreateView reads it back.
         */
        fun newInstance(type: SearchType) = SearchResultFragment().apply {
            arguments = Bundle()
            arguments?.putSerializable(TYPE, type)
        }
    }
}
