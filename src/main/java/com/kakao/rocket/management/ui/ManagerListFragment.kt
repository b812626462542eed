/*
 * Shows either a profile's managers or its pending invitations in a grouped expandable list,
 * depending on this fragment's view model type. Row data comes from the activity-scoped
 * ManagerPageViewModel, while delete and leave clicks go to the fragment's own view model together
 * with the activity's profileId. That view model then emits refresh events, which reload the
 * activity data, or leave events, which reset cached state and reopen MainActivity. Every list
 * update goes through submitList, which rebuilds the adapter and restores each group's expanded
 * state by group name.
 */
package com.kakao.rocket.management.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.kakao.rocket.core.assistedViewModel
import com.kakao.rocket.databinding.ManagerListLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Invitation
import com.kakao.rocket.model.Manager
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.adapter.ManagerListAdapter
import com.kakao.rocket.ui.layout.ManagerInvitedListAdapter
import com.kakao.rocket.v4.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.launch

class ManagerListFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ManagerListViewModel.Factory

    /**
     * The adapter is picked once from viewModel.type and never switches afterwards; the INVITED
     * branch must be a ManagerListAdapter subtype to fit this property's type.
     */
    private val adapter: ManagerListAdapter by lazy {
        when (viewModel.type) {
            ManagerListType.ADDED -> ManagerListAdapter(requireActivity(), object : ManagerListAdapter.ClickListener {
                override fun deleteManager(id: Long) {
                    viewModel.deleteManager(activityViewModel.profileId, id)
                }

                override fun leaveManager(id: Long) {
                    viewModel.leaveManager(activityViewModel.profileId, id)
                }
            })
            ManagerListType.INVITED -> ManagerInvitedListAdapter(requireActivity(), object : ManagerInvitedListAdapter.ClickListener {
                override fun deleteInvitation(targetManagerId: Long) {
                    viewModel.deleteInvitation(activityViewModel.profileId, targetManagerId)
                }
            })
        }
    }
    private val binding by lazy { ManagerListLayoutBinding.inflate(layoutInflater) }
    private val activityViewModel by activityViewModels<ManagerPageViewModel>()
    private val viewModel by assistedViewModel {
        viewModelFactory.create(it)
    }

    /**
     * Because binding is lazy, every call returns the same inflated root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        observeViewModel()
        observeFragmentViewModel(viewModel)
    }

    private fun initView() {
        binding.lvManagerList.setAdapter(adapter)

        // The lambda returns the Boolean from collapseGroup or expandGroup, which the list reads
        // as whether the click was handled.
        binding.lvManagerList.setOnGroupClickListener { parent, v, groupPosition, id ->
            if (binding.lvManagerList.isGroupExpanded(groupPosition)) {
                binding.lvManagerList.collapseGroup(groupPosition)
            } else {
                binding.lvManagerList.expandGroup(groupPosition)
            }
        }

        // 그룹 화살표 모양 제거
        binding.lvManagerList.setGroupIndicator(null)
        binding.lvManagerList.setChildIndicator(null)
    }

    private fun observeViewModel() = repeatOnCreated {
        launch {
            activityViewModel.run {
                when (viewModel.type) {
                    ManagerListType.ADDED -> collectManagers { submitList(it) }
                    ManagerListType.INVITED -> collectInvitations {
                        // Only the invitation list toggles the empty-state text.
                        Views.visibleOrGone(binding.tvEmpty, it.isEmpty())
                        submitList(it.toManagerList())
                    }
                    else -> {}
                }
            }
        }
        launch {
            viewModel.collectRefreshEvent {
                activityViewModel.refreshData()
            }
        }
        launch {
            // Leaving clears cached profile and biz space data before MainActivity is started.
            viewModel.collectLeaveEvent {
                ProfileManager.clearChannelDetails()
                BizSpaceManager.clear()
                requireActivity().startActivity(MainActivity.getIntent(requireActivity()))
            }
        }
    }

    private fun submitList(list: List<Manager>) {
        // Maps each current group name to whether it is expanded, before clear() wipes the groups.
        // When maintainFolding is false every name maps to true, so all groups end up expanded.
        val folded = HashMap<String, Boolean>().apply {
            adapter.groupItems().forEachIndexed { index, groupItem ->
                put(groupItem.groupName, if (activityViewModel.maintainFolding) binding.lvManagerList.isGroupExpanded(index) else true)
            }
        }

        adapter.run {
            clear()

            myRole = activityViewModel.myRole
            setManagers(list)

            // Indices may differ after the rebuild, so state is matched by name. Example: group
            // "A" collapsed with maintainFolding on maps to false and is collapsed again; a group
            // absent from the map defaults to true and expands.
            groupItems().forEachIndexed { index, groupItem ->
                if (!folded.getOrDefault(groupItem.groupName, true)) {
                    binding.lvManagerList.collapseGroup(index)
                } else {
                    binding.lvManagerList.expandGroup(index)
                }
            }
        }
    }

    /**
     * Converting invitations to Manager lets both list types share submitList. The invitationId
     * becomes the row's id.
     */
    private fun List<Invitation>.toManagerList(): List<Manager> {
        return map {
            Manager().apply {
                id = it.invitationId
                email = it.email
                status = it.status
                role = it.role
            }
        }
    }
}
