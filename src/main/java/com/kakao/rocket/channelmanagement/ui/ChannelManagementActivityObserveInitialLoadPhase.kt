package com.kakao.rocket.channelmanagement.ui

import com.kakao.rocket.extension.visibleOrGone

/**
 * Blocks touches while the initial load is in progress and shows the slow-loading dialog
 * once [InitialLoadGate] reports [InitialLoadGate.Phase.SLOW].
 */
internal suspend fun ChannelManagementActivity.observeInitialLoadPhase() {
    viewModel.initialLoadPhase.collect { phase ->
        binding.touchBlocker.visibleOrGone(phase != InitialLoadGate.Phase.IDLE)
        // Dismissal also runs on BLOCKING, so leaving SLOW always hides the dialog.
        if (phase == InitialLoadGate.Phase.SLOW) showSlowLoading() else dismissSlowLoading()
    }
}
