package com.kakao.rocket.ui.fragment

import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.core.extension.launchWithLifecycle
import com.kakao.rocket.count.UnreadCountManager
import com.kakao.rocket.databinding.ChannelListBottomSheetContentBinding
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Profile
import com.kakao.rocket.scheme.PfScheme
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.tracker.QuickChannelCloseEvent
import com.kakao.rocket.tracker.QuickChannelMyBusinessViewAllClickEvent
import com.kakao.rocket.tracker.QuickChannelPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.activity.ProfileListActivity
import com.kakao.rocket.ui.adapter.ChannelListAdapter
import com.kakao.rocket.ui.decoration.RocketDividerItemDecoration
import com.kakao.rocket.v3.ui.base.NonObservingBaseViewModel
import com.kakao.rocket.v3.ui.base.plusActivityViewModels
import com.kakao.rocket.v3.ui.viewmodel.MainViewModel
import com.kakao.rocket.v4.BaseViewModel

import dagger.hilt.android.AndroidEntryPoint

import kotlin.jvm.internal.Ref

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 크게 두 가지 역할을 합니다.
 * 1. Profile Chat Count 뱃지 갱신
 * 2. 프로필 스위처.
 */
@AndroidEntryPoint
class ChannelListBottomSheet : Hilt_ChannelListBottomSheet(), NonObservingBaseViewModel {

    companion object {
        fun newInstance(): ChannelListBottomSheet {
            return ChannelListBottomSheet()
        }

        private const val TAG = "ChannelList"
    }

    /**
     * A fresh Ref per sheet, so each instance caches its own lookup of the activity's
     * MainViewModel.
     */
    private val viewModel: MainViewModel by plusActivityViewModels()

    private var _contentBinding: ChannelListBottomSheetContentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    private val contentBinding: ChannelListBottomSheetContentBinding
        get() = _contentBinding ?: throw IllegalArgumentException("Required value was null.")

    override fun getContentView(): View = contentBinding.root

    private lateinit var adapter: ChannelListAdapter

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UnreadCountManager.UnreadCountChangedEvent) {
        // all-profile chat count changed
        if (event.type.flags and 0x10000 != 0) {
            adapter.setAllProfileChatCount(event.allProfileChatCount)
        }

        // profile chat count changed
        if (event.type.flags and 0x1000 != 0) {
            val profileChatCountChanged = event.profileChatCount
            // The badge shows a count only for the current profile. A null count or another
            // profile's count resets it to 0.
            if (profileChatCountChanged != null && event.profileChatCount.channelId == ProfileManager.currentProfileId) {
                adapter.setProfileChatCount(profileChatCountChanged.unreadCount)
            } else {
                adapter.setProfileChatCount(0)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MainTabFragment.MustRefreshEvent) {
        // Closes the sheet when a profile change forces a refresh.
        if (event.referrer == "profileChange") {
            dismiss()
        }
    }

    private fun getChannelList() {
        viewModel.getProfilesWithMembership()
    }

    private fun goToProfile(profileId: Long) {
        val scheme = Landing.createUri(profileId, viewModel.defaultTab)
        // requireContext() throws once the sheet is detached, hence the isAdded check.
        if (isAdded) startActivity(MainActivity.getIntent(requireContext(), PfScheme.parse(scheme), true))
    }

    private fun moveToIntroOrMain() {
        // MainActivity handles the move through the event. Other hosts clear the current profile
        // (id 0, no encoded id) before launching MainActivity.
        if (activity is MainActivity) {
            EventBus.getDefault().post(MainActivity.MoveToIntroEvent())
        } else {
            ProfileManager.currentProfileId = 0
            ProfileManager.currentEncodedProfileId = null
            requireActivity().startActivity(MainActivity.getIntent(requireActivity()))
        }
    }

    private fun observeViewModel() {
        viewModel.profileItems.launchWithLifecycle(this) { profileList ->
            setChannelList(profileList)
        }
    }

    private fun onItemClick(profile: Profile) {
        // Navigation is started before the sheet is dismissed.
        goToProfile(profile.id)
        dismiss()
    }

    private fun setChannelList(profileList: List<Profile>) {
        adapter.setItems(profileList)

        // The header shows the adapter's item count after setItems.
        setHeader(contentBinding, adapter.itemCount)
    }

    private fun setHeader(contentBinding: ChannelListBottomSheetContentBinding, allChannelCount: Int) {
        contentBinding.count.text = allChannelCount.toString()
        contentBinding.all.setOnClickListener {
            // A non-positive id means no current profile is selected.
            if (ProfileManager.currentProfileId <= 0) moveToIntroOrMain()
            else startActivity(ProfileListActivity.getIntent(requireContext()))

            Tracker.track(QuickChannelMyBusinessViewAllClickEvent(ProfileManager.currentProfileId))
            dismiss()
        }
    }

    private fun setupViews(contentBinding: ChannelListBottomSheetContentBinding) {
        adapter = ChannelListAdapter { profile -> onItemClick(profile) }
        contentBinding.channelList.adapter = adapter
        contentBinding.channelList.addItemDecoration(object : RocketDividerItemDecoration(requireContext()) {
            override fun interceptDraw(
                c: Canvas,
                parent: RecyclerView,
                state: RecyclerView.State,
                child: View
            ): Boolean {
                // Position 0 never gets a divider.
                return parent.getChildAdapterPosition(child) == 0 || super.interceptDraw(
                    c,
                    parent,
                    state,
                    child
                )
            }
        })
    }

    override fun onCollapsed() {
        super.onCollapsed()
        Tracker.track(QuickChannelCloseEvent(ProfileManager.currentProfileId))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // contentView reads this binding and throws while it is null, so it is inflated before
        // super.onCreateView.
        _contentBinding = ChannelListBottomSheetContentBinding.inflate(layoutInflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _contentBinding = null
    }

    override fun onStart() {
        super.onStart()
        Tracker.trackWithProfileId(QuickChannelPage, viewModel.profileId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the observer can call setChannelList, and the request is
        // sent only after the observer is attached.
        setupViews(contentBinding)
        observeViewModel()
        getChannelList()
    }

    fun show(supportFragmentManager: FragmentManager) {
        // Keeps a single sheet per manager. commitNow adds it synchronously, so an immediate
        // second call finds the tag.
        if (supportFragmentManager.findFragmentByTag(TAG) != null) {
            // Fragment already added
            return
        }
        try {
            supportFragmentManager.beginTransaction().add(this, TAG).commitNowAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
