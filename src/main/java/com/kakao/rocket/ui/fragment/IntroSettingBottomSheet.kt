/*
 * Bottom sheet that shows five fixed settings rows; tapping one opens the matching screen, records
 * one tracking event and then closes the sheet. newInstance stores a cold-start flag in the
 * arguments bundle, and onViewCreated reads it into isColdStart before building the list, so every
 * later click uses that flag to choose between the two events of a pair. The content binding
 * exists only between onCreateView and onDestroyView. The notice row also starts a server call on
 * the host activity's scope, and when that call succeeds the stored unchecked-notice count is
 * reset to zero.
 */
package com.kakao.rocket.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.R
import com.kakao.rocket.account.ui.AccountActivity
import com.kakao.rocket.customersupport.ui.CustomerSupportActivity
import com.kakao.rocket.databinding.IntroSettingBottomSheetContentBinding
import com.kakao.rocket.feature.webview.NoticeActivity
import com.kakao.rocket.preference.PfAppPreference
import com.kakao.rocket.tracker.Action
import com.kakao.rocket.tracker.ColdStartActivityNotificationClickEvent
import com.kakao.rocket.tracker.ColdStartNotificationSettingClickEvent
import com.kakao.rocket.tracker.ColdStartAccountClickEvent
import com.kakao.rocket.tracker.ColdStartNoticeClickEvent
import com.kakao.rocket.tracker.ColdStartCustomerSupportClickEvent
import com.kakao.rocket.tracker.MyChannelListActivityNotificationClickEvent
import com.kakao.rocket.tracker.MyChannelListNotificationSettingClickEvent
import com.kakao.rocket.tracker.MyChannelListAccountClickEvent
import com.kakao.rocket.tracker.MyChannelListNoticeClickEvent
import com.kakao.rocket.tracker.MyChannelListCustomerSupportClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.NewNotificationActivity
import com.kakao.rocket.ui.adapter.IntroSettingListAdapter
import com.kakao.rocket.ui.decoration.RocketDividerItemDecoration
import com.kakao.rocket.ui.settings.notification.NotificationSettingActivity
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.v3.domain.repository.BizGatewayRepository
import com.kakao.rocket.v4.onSuccess
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class IntroSettingBottomSheet : Hilt_IntroSettingBottomSheet() {
    /**
     * Nullable so the view tree can be released in onDestroyView; read it only through
     * contentBinding, which throws while it is null.
     */
    private var _contentBinding: IntroSettingBottomSheetContentBinding? = null
    private val contentBinding get() = requireNotNull(_contentBinding)
    /**
     * Reads contentBinding, so it throws if called before onCreateView sets the binding or after
     * onDestroyView clears it.
     */
    override fun getContentView(): View = contentBinding.root

    private lateinit var listAdapter: IntroSettingListAdapter

    @Inject
    lateinit var bizGatewayRepository: BizGatewayRepository

    @Inject
    lateinit var pfAppPreference: PfAppPreference

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set before super.onCreateView runs, so getContentView already has a binding to return if
        // the parent asks for it during that call.
        _contentBinding = IntroSettingBottomSheetContentBinding.inflate(layoutInflater)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the destroyed views are not kept alive; any later contentBinding
        // read throws.
        _contentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A sheet created without arguments, or without this key, falls back to non-cold-start
        // tracking.
        isColdStart = arguments?.getBoolean(IS_COLD_START_MODE) ?: false

        setupViews(contentBinding)
    }

    private fun setupViews(binding: IntroSettingBottomSheetContentBinding) {
        setTitle(getString(R.string.create_new_setting))

        // Each row click is routed to onItemClick, which also dismisses the sheet.
        listAdapter = IntroSettingListAdapter { onItemClick(it) }
        binding.settingList.adapter = listAdapter
        // Rows appear in the order they are added here, and each row's label comes from its enum
        // entry's string resource.
        listAdapter.setItems(ArrayList<IntroSettingType>().apply {
            add(IntroSettingType.LABEL_NOTIFICATION)
            add(IntroSettingType.LABEL_NOTIFICATION_SETTING)
            add(IntroSettingType.LABEL_ACCOUNT)
            add(IntroSettingType.LABEL_NOTICE)
            add(IntroSettingType.LABEL_CUSTOMOR_CENTER)
        })
        binding.settingList.addItemDecoration(RocketDividerItemDecoration(requireContext()))
    }

    // Cold-start mode tracks the first action of the pair, otherwise the second.
    private fun trackByMode(pair: Pair<Action, Action>) {
        // For example, the account row in cold-start mode tracks ColdStartAccountClickEvent and
        // otherwise tracks MyChannelListAccountClickEvent.
        val action = if (isColdStart) {
            pair.first
        } else {
            pair.second
        }
        Tracker.track(action)
    }

    fun show(supportFragmentManager: FragmentManager) {
        // Added by the tag "IntroSetting" with no back-stack entry; commitAllowingStateLoss
        // permits committing after state is saved, and any exception is printed and swallowed so
        // callers never see it.
        try {
            supportFragmentManager.beginTransaction().add(this, "IntroSetting").commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stays false until onViewCreated overwrites it from the arguments.
     */
    private var isColdStart: Boolean = false

    private fun onItemClick(item: IntroSettingType) {
        when (item) {
            IntroSettingType.LABEL_NOTIFICATION -> {
                startActivity(NewNotificationActivity.getIntent(requireContext()))
                trackByMode(ColdStartActivityNotificationClickEvent to MyChannelListActivityNotificationClickEvent)
            }
            IntroSettingType.LABEL_NOTIFICATION_SETTING -> {
                // Without notification permission, the row requests it with request code 100
                // instead of opening settings; the event below is tracked in both cases.
                if (PermissionUtils.hasPermissionsForNotification(requireContext())) {
                    startActivity(NotificationSettingActivity.getIntent(requireContext(), 0L))
                } else {
                    PermissionUtils.requestPermissionsForNotification(requireContext(), requestCode = 100)
                }
                trackByMode(ColdStartNotificationSettingClickEvent to MyChannelListNotificationSettingClickEvent)
            }
            IntroSettingType.LABEL_ACCOUNT -> {
                startActivity(AccountActivity.getIntent(requireContext()))
                trackByMode(ColdStartAccountClickEvent to MyChannelListAccountClickEvent)
            }
            IntroSettingType.LABEL_NOTICE -> {
                startActivity(NoticeActivity.getIntent(requireContext()))
                runCatching {
                    // Launched on the activity's scope rather than the sheet's, so the call can
                    // outlive the dismiss() below; runCatching covers only requireActivity and
                    // launch, not failures inside the coroutine.
                    requireActivity().lifecycleScope.launch {
                        bizGatewayRepository.setCheckNotice().onSuccess {
                            // Reset only on success; a failed call leaves the stored count
                            // unchanged.
                            pfAppPreference.setUncheckedNoticeCount(0)
                        }
                    }
                }
                trackByMode(ColdStartNoticeClickEvent to MyChannelListNoticeClickEvent)
            }
            IntroSettingType.LABEL_CUSTOMOR_CENTER -> {
                startActivity(CustomerSupportActivity.getIntent(requireContext()))
                trackByMode(ColdStartCustomerSupportClickEvent to MyChannelListCustomerSupportClickEvent)
            }
        }
        // Runs after every branch, including the permission-request path, so the sheet never stays
        // open after a tap.
        dismiss()
    }

    /**
     * Each entry carries the string resource id for its row's label.
     */
    enum class IntroSettingType(@StringRes val id: Int) {
        LABEL_NOTIFICATION(R.string.intro_bottomsheet_menu_notification),
        LABEL_NOTIFICATION_SETTING(R.string.intro_bottomsheet_menu_notification_setting),
        LABEL_ACCOUNT(R.string.intro_bottomsheet_menu_account),
        LABEL_NOTICE(R.string.intro_bottomsheet_menu_notice),
        LABEL_CUSTOMOR_CENTER(R.string.intro_bottomsheet_menu_customer_center)
    }

    companion object {
        /**
         * Bundle key shared by newInstance, which writes it, and onViewCreated, which reads it.
         */
        const val IS_COLD_START_MODE = "IS_COLD_START_MODE"

        /**
         * With the default false, clicks track the second, channel-list event of each pair.
         */
        fun newInstance(isColdStart: Boolean = false): IntroSettingBottomSheet {
            return IntroSettingBottomSheet().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_COLD_START_MODE, isColdStart)
                }
            }
        }
    }
}
