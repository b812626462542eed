/*
 * Shows a bottom sheet of four chat-list actions, each of which is tracked and forwarded as a
 * ChatUiEvent. The events go through a ChatRoomListViewModel held in the activity's
 * ViewModelStore. The content binding is created in onCreateView, used by setupViews in
 * onViewCreated, and cleared in onDestroyView. Every click dismisses the sheet after dispatching
 * its event.
 */
package com.kakao.rocket.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.kakao.rocket.R
import com.kakao.rocket.databinding.ChatSettingBottomSheetContentBinding
import com.kakao.rocket.tracker.ChatRoomListChatSettingClickEvent
import com.kakao.rocket.tracker.ChatRoomListChatListEditClickEvent
import com.kakao.rocket.tracker.ChatRoomListLabelManageClickEvent
import com.kakao.rocket.tracker.ChatRoomListAiManagerManageClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.adapter.ChatSettingListAdapter
import com.kakao.rocket.ui.decoration.RocketDividerItemDecoration
import com.kakao.rocket.ui.fragment.ChatRoomListFragment.ChatUiEvent
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomListViewModel
import com.kakao.rocket.v4.BaseBottomSheetDialogFragment
import com.kakao.rocket.v4.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref

@AndroidEntryPoint
class ChatSettingBottomSheet : Hilt_ChatSettingBottomSheet(), BaseBottomSheetDialogFragment.UseHeader {

    companion object {
        fun newInstance() = ChatSettingBottomSheet()
    }

    private var _contentBinding: ChatSettingBottomSheetContentBinding? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws IllegalArgumentException from
     * requireNotNull.
     */
    private val contentBinding
        get() = requireNotNull(_contentBinding)

    private lateinit var listAdapter: ChatSettingListAdapter

    /**
     * Each sheet instance gets a fresh ObjectRef, so caching is per instance. Because the model
     * lives in the activity's store, the sheet sees the same model as other fragments of that
     * activity that request ChatRoomListViewModel there.
     */
    private val viewModel: ChatRoomListViewModel by ActivityViewModelDelegate<ChatRoomListViewModel, PlusViewModelReceiver>(
        Ref.ObjectRef<Lazy<BaseViewModel>?>(),
        this,
        null,
        null,
    )

    override fun getContentView(): View {
        return contentBinding.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated before super.onCreateView, so getContentView has a binding
        // whenever it is called from then on.
        _contentBinding = ChatSettingBottomSheetContentBinding.inflate(layoutInflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped once the view is gone so that it does not outlive the view.
        _contentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentBinding.setupViews()
    }

    private fun ChatSettingBottomSheetContentBinding.setupViews() {
        setTitle(getString(R.string.chat_setting_bottom_sheet_title))

        listAdapter = ChatSettingListAdapter(::onItemClick)
        settingList.adapter = listAdapter
        // The insertion order here sets the display order: settings, edit, manage, then AI manage.
        listAdapter.setItems(
            arrayListOf<ChatSettingType>().apply {
                add(ChatSettingType.LABEL_SETTINGS)
                add(ChatSettingType.LABEL_EDIT)
                add(ChatSettingType.LABEL_MANAGE)
                add(ChatSettingType.LABEL_AI_MANAGE)
            },
        )
        settingList.addItemDecoration(RocketDividerItemDecoration(requireContext()))
    }

    /**
     * For each type, the click is tracked first, then the matching event goes to the shared view
     * model, and finally the sheet closes.
     */
    private fun onItemClick(item: ChatSettingType) {
        when (item) {
            ChatSettingType.LABEL_AI_MANAGE -> {
                Tracker.track(ChatRoomListAiManagerManageClickEvent)
                startAiManage()
            }
            ChatSettingType.LABEL_MANAGE -> {
                Tracker.track(ChatRoomListLabelManageClickEvent)
                startLabelManage()
            }
            ChatSettingType.LABEL_EDIT -> {
                Tracker.track(ChatRoomListChatListEditClickEvent)
                startEditMode()
            }
            ChatSettingType.LABEL_SETTINGS -> {
                Tracker.track(ChatRoomListChatSettingClickEvent)
                startSetting()
            }
        }
        dismiss()
    }

    /**
     * The sheet is added under the tag "ChatSetting". commitAllowingStateLoss lets the commit run
     * even after the manager has saved its state. Any exception is printed and swallowed, so a
     * failed show leaves no sheet and does not crash.
     */
    fun show(supportFragmentManager: FragmentManager) {
        try {
            supportFragmentManager.beginTransaction()
                .add(this, "ChatSetting")
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startAiManage() {
        viewModel.setChatUiEvent(ChatUiEvent.AiManageClick)
    }

    private fun startLabelManage() {
        viewModel.setChatUiEvent(ChatUiEvent.LabelManageClick)
    }

    private fun startSetting() {
        viewModel.setChatUiEvent(ChatUiEvent.SettingClick)
    }

    private fun startEditMode() {
        // The event carries the view model's current search query, so edit mode receives the
        // active filter.
        viewModel.setChatUiEvent(ChatUiEvent.EditModeClick(viewModel.chatSearchQuery))
    }

    /**
     * Each id is a string resource for that item. The order of the entries here does not affect
     * the list, because setupViews builds the list explicitly.
     */
    enum class ChatSettingType(@StringRes val id: Int) {
        LABEL_SETTINGS(R.string.chat_room_label_setting),
        LABEL_EDIT(R.string.chat_room_label_edit),
        LABEL_MANAGE(R.string.chat_room_label_manage),
        LABEL_AI_MANAGE(R.string.chat_room_label_ai_manage),
    }
}
