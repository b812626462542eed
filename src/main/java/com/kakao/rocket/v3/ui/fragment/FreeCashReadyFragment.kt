/*
 * Shows the wallet's READY free-cash entries in a vertical list and hands a tapped entry to the
 * view model's useFreeCash. The list is filled by observing freeCashReadyList; the view is built
 * first, then observation starts, then data is requested.
 */
package com.kakao.rocket.v3.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.kakao.rocket.core.extension.launchWithLifecycle
import com.kakao.rocket.databinding.FreeCashReadyLayoutBinding
import com.kakao.rocket.model.cash.FreeCashStatus
import com.kakao.rocket.ui.adapter.freecash.FreeCashAdapter
import com.kakao.rocket.ui.adapter.freecash.FreeCashDecoration
import com.kakao.rocket.v3.ui.base.plusActivityViewModels
import com.kakao.rocket.v3.ui.viewmodel.FreeCashViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FreeCashReadyFragment : Hilt_FreeCashReadyFragment() {

    private val viewModel: FreeCashViewModel by plusActivityViewModels()

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var VB: FreeCashReadyLayoutBinding
    /**
     * Created in onViewCreated; observeViewModel must run after this, because its collector writes
     * into the adapter.
     */
    private lateinit var adapter: FreeCashAdapter

    private fun loadData() {
        viewModel.getWalletFreeCashByStatus(FreeCashStatus.READY)
    }

    private fun observeViewModel() {
        // Each emitted list replaces the adapter's items, with collection tied to this fragment's
        // lifecycle.
        viewModel.freeCashReadyList.launchWithLifecycle(this) {
            adapter.setItems(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        VB = FreeCashReadyLayoutBinding.inflate(inflater)
        return VB.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click callback receives the tapped item.
        adapter = FreeCashAdapter {
            viewModel.useFreeCash(it)
        }
        VB.list.layoutManager = LinearLayoutManager(requireContext())
        VB.list.adapter = adapter
        VB.list.addItemDecoration(FreeCashDecoration(requireContext()))

        // The collector is attached before the load request is sent.
        observeViewModel()

        loadData()
    }
}
