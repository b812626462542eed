/*
 * Calls pauseOrCoverView on the fragment's player view when invoked.
 */
package com.kakao.tv.sis.bridge.viewer.original

private class PauseOrCoverViewAction(
    private val fragment: SisFragment
) : () -> Unit {
    override fun invoke() = fragment.playerView.pauseOrCoverView()
}
