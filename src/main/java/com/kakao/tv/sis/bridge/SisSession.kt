/*
 * A mutable holder for one SIS run: the player binder, return policy, restore-button mediator,
 * start listeners and floating-viewer options. Nullable fields stay null until assigned, so
 * readers must check them.
 */
package com.kakao.tv.sis.bridge

import com.kakao.tv.player.view.KakaoTVPlayerView
import com.kakao.tv.sis.FLOATING_POSITION_NONE
import com.kakao.tv.sis.ReturnPolicy
import com.kakao.tv.sis.bridge.binder.PlayerBinder
import com.kakao.tv.sis.button.RestoreButtonMediator
import com.kakao.tv.sis.flow.SisFlowDelegate
import com.kakao.tv.sis.listener.OnStartFeaturedViewerListener
import com.kakao.tv.sis.listener.OnStartFloatingViewerListener
import com.kakao.tv.sis.listener.OnStartServiceListener

import java.lang.ref.WeakReference

internal class SisSession {
    var restoreButtonMediator: RestoreButtonMediator? = null
    var playerBinder: PlayerBinder? = null
    var returnPolicy: ReturnPolicy? = null
    var onStartFloatingViewerListener: OnStartFloatingViewerListener? = null
    var onStartFeaturedViewerListener: OnStartFeaturedViewerListener? = null
    var onStartServiceListener: OnStartServiceListener? = null
    /**
     * Held weakly so the session does not keep the starting player view from being
     * garbage-collected; get() may return null.
     */
    var startingPlayerView: WeakReference<KakaoTVPlayerView>? = null
    /**
     * Never null; it starts as SisFlowDelegate.Default.
     */
    var flowDelegate: SisFlowDelegate = SisFlowDelegate.Default
    var floatingViewerPosition: Int = FLOATING_POSITION_NONE
    var isHideFloatingFullscreenButton: Boolean = false
}
