/*
 * Forwards taps on the player's finished view. A recommended item is passed to the view model with
 * finished-view statistics, and next-play taps go to the injected next-play listener. A cancel tap
 * notifies that listener first and then stops the view model's next-video timer.
 */
package com.kakao.tv.sis.bridge.viewer.listener

import com.kakao.tv.player.model.VideoUiModel
import com.kakao.tv.player.statistics.Pct
import com.kakao.tv.player.statistics.Statistics
import com.kakao.tv.player.statistics.Toros
import com.kakao.tv.sis.bridge.viewer.original.SisViewModel
import com.kakao.tv.sis.bridge.viewer.player.PlayerVodFinishedView
import com.kakao.tv.sis.viewer.ViewerScreenController

internal class SisBaseFinishedViewListener(
    private val screenController: ViewerScreenController,
    private val sisViewModel: SisViewModel,
    private val sisNextPlayClickListener: SisNextPlayClickListener,
) : PlayerVodFinishedView.Listener {

    override fun onReplayClick() {
    }

    override fun onClickRecommendItem(item: VideoUiModel) {
        // The Pct and Toros values attribute this playback to the recommendation area of the
        // finished view.
        sisViewModel.onClickVideoForPlay(
            Statistics(
                Pct("related_player"),
                Toros("player_finished", "플레이어 종료뷰 추천 영역 조회", "recommend_video"),
            ),
            item,
        )
    }

    override fun onNextPlayCancelClick() {
        sisNextPlayClickListener.onNextPlayCancelClick()
        sisViewModel.cancelNextVideoTimer()
    }

    override fun onNextPlayClick() {
        sisNextPlayClickListener.onNextPlayClick()
    }
}
