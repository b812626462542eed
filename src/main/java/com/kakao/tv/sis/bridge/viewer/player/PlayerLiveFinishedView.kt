/*
 * Supplies the screen the player shows when a live stream has finished, inflated from the SIS
 * live-finish layout. The nested Factory builds it under the type key LIVE_FINISHED_TYPE.
 * Recommendations are visible whenever the stored flag is true or the screen mode is FULL.
 */
package com.kakao.tv.sis.bridge.viewer.player

import android.annotation.SuppressLint
import android.content.Context
import com.kakao.tv.player.factory.ViewFactory
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.widget.BasePlayerFinishLayout
import com.kakao.tv.player.widget.PlayerLiveFinishLayout
import com.kakao.tv.player.widget.list.recommend.KTVRecommendListAdapter
import com.kakao.tv.sis.R

@SuppressLint("ViewConstructor")
internal class PlayerLiveFinishedView : PlayerLiveFinishLayout {

    /**
     * Defaults to FULL_FINISH, and the setter only stores the new value.
     */
    override var type: KTVRecommendListAdapter.Type = KTVRecommendListAdapter.Type.FULL_FINISH
        set(value) {
            field = value
        }

    // Recommendations are always shown in full screen mode.
    override var visibleRecommends: Boolean = super.visibleRecommends
        get() = currentScreenMode == KakaoTVEnums.ScreenMode.FULL || field
        set(value) {
            // The write happens only on a change, and no further side effect follows.
            if (field != value) {
                field = value
            }
        }

    constructor(context: Context) : super(
        context,
        layout = R.layout.ktv_player_with_sis_live_finish_layout
    )

    class Factory : ViewFactory<BasePlayerFinishLayout>() {
        override fun create(context: Context): BasePlayerFinishLayout {
            return PlayerLiveFinishedView(context)
        }

        // Returns the key string that identifies the view this factory creates.
        override fun getType(): String = "LIVE_FINISHED_TYPE"
    }
}
