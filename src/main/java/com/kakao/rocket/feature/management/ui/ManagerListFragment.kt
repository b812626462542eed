/*
 * Shows a profile's managers or pending invitations in an expandable list, chosen by the list view
 * model's type. The adapter is built lazily for that type, and its delete and leave callbacks pass
 * the page view model's profileId and the target id to ManagerListViewModel. The page view model
 * streams managers or invitations, and each emission rebuilds the adapter while carrying over
 * group fold state. Refresh events reload the page data, and leave events post an event and close
 * the activity.
 */
package com.kakao.rocket.feature.management.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.ManagerListLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.model.Invitation
import com.kakao.rocket.model.Manager
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.adapter.ManagerListAdapter
import com.kakao.rocket.ui.layout.ManagerInvitedListAdapter
import com.kakao.rocket.v3.ui.base.plusActivityViewModels
import com.kakao.rocket.v3.ui.base.plusViewModels
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ManagerListFragment : Hilt_ManagerListFragment() {

    /**
     * Inflated once per fragment instance, so onCreateView returns the same root each time it is
     * called.
     */
    private val binding by lazy { ManagerListLayoutBinding.inflate(layoutInflater) }
    /**
     * The type is read only on first access, so the adapter kind is fixed for the fragment's
     * lifetime.
     */
    private val adapter by lazy {
        when (viewModel.type) {
            ManagerListType.INVITED -> ManagerInvitedListAdapter(requireActivity(), object : ManagerInvitedListAdapter.ClickListener {
                override fun deleteInvitation(targetManagerId: Long) {
                    viewModel.deleteInvitation(activityViewModel.profileId, targetManagerId)
                }
            })
            ManagerListType.ADDED -> ManagerListAdapter(requireActivity(), object : ManagerListAdapter.ClickListener {
                override fun deleteManager(targetManagerId: Long) {
                    viewModel.deleteManager(activityViewModel.profileId, targetManagerId)
                }

                override fun leaveManager(targetManagerId: Long) {
                    viewModel.leaveManager(activityViewModel.profileId, targetManagerId)
                }
            })
        }
    }

    private val activityViewModel: ManagerPageViewModel by plusActivityViewModels()
    private val viewModel: ManagerListViewModel by plusViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeViewModel()
    }

    private fun initView() {
        with(binding.lvManagerList) {
            setAdapter(this@ManagerListFragment.adapter)
            // Toggles the group by hand; the lambda returns the Boolean of the expand or collapse
            // call.
            setOnGroupClickListener { _, _, groupPosition: Int, _ ->
                if (isGroupExpanded(groupPosition)) {
                    collapseGroup(groupPosition)
                } else {
                    expandGroup(groupPosition)
                }
            }
            // Null indicators hide the default group and child arrows.
            setGroupIndicator(null)
            setChildIndicator(null)
        }
    }

    private fun observeViewModel() {
        // The three collectors run side by side in their own coroutines.
        repeatOnCreated {
            launch {
                when (viewModel.type) {
                    ManagerListType.ADDED -> {
                        activityViewModel.collectManagers { list ->
                            submitList(list)
                        }
                    }
                    ManagerListType.INVITED -> {
                        activityViewModel.collectInvitations { list ->
                            Views.visibleOrGone(binding.tvEmpty, list.isEmpty())
                            submitList(list.toManagerList())
                        }
                    }
                }
            }
            launch {
                viewModel.collectRefreshEvent {
                    activityViewModel.refreshData()
                }
            }
            launch {
                viewModel.collectLeaveEvent {
                    // The event is posted before finish, so the assets refresh is queued before
                    // the page closes.
                    EventBusManager.post(MainActivity.RefreshBizSpaceAssetsEvent())
                    requireActivity().finish()
                }
            }
        }
    }

    private fun submitList(managerList: List<Manager>) {
        // Fold state is captured by group name before clearing. If maintainFolding is false, every
        // group maps to expanded. Example: maintainFolding is true, group A is collapsed and group
        // B is expanded, giving {A:false, B:true}. After the reload, A stays collapsed and a new
        // group C defaults to expanded.
        val initFoldingStateMap = mutableMapOf<String, Boolean>().apply {
            adapter.groupItems().forEachIndexed { index, baseItem ->
                put(
                    baseItem.groupName,
                    if (activityViewModel.maintainFolding) binding.lvManagerList.isGroupExpanded(index) else true
                )
            }
        }

        adapter.clear()
        with(adapter) {
            // The role is assigned before the managers on every submission.
            myRole = activityViewModel.myRole
            setManagers(managerList)
        }

        // Indexes come from the rebuilt group list, so a group that moved keeps its state through
        // its name.
        adapter.groupItems().forEachIndexed { index, item ->
            if (initFoldingStateMap.getOrDefault(item.groupName, true)) {
                binding.lvManagerList.expandGroup(index)
            } else {
                binding.lvManagerList.collapseGroup(index)
            }
        }
    }

    /**
     * Manager.id takes the invitation id, so invitation rows carry invitation ids and not manager
     * ids.
     */
    private fun List<Invitation>.toManagerList(): List<Manager> {
        return this.map {
            Manager().apply {
                id = it.invitationId
                email = it.email
                status = it.status
                role = it.role
            }
        }
    }
}
