package com.kakao.tv.sis.bridge.viewer.kamp

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.media.session.PlaybackState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.listener.SimplePlayerListener
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.view.KakaoTVPlayerView
import com.kakao.tv.player.view.player.PlayerSettings
import com.kakao.tv.sis.KakaoTVSis
import com.kakao.tv.sis.bridge.SisBridge
import com.kakao.tv.sis.bridge.viewer.SisActivityController
import com.kakao.tv.sis.bridge.viewer.SisMediaButtonManager
import com.kakao.tv.sis.bridge.viewer.player.PlayerLiveControllerView
import com.kakao.tv.sis.bridge.viewer.player.PlayerVodControllerView
import com.kakao.tv.sis.button.SisFullScreenButtonMediator
import com.kakao.tv.sis.databinding.KtvKampFragmentBinding
import com.kakao.tv.sis.event.SisEvent
import com.kakao.tv.sis.event.SisEventBus
import com.kakao.tv.sis.flow.SisFlowDelegate
import com.kakao.tv.sis.sheet.SettingDialogManager
import com.kakao.tv.sis.utils.OverlayPermissionChecker
import com.kakao.tv.sis.utils.hideSystemUI
import com.kakao.tv.sis.viewer.isLandscape
import com.kakao.tv.sis.utils.showSystemUI

internal class KampFragment : Fragment() {

    private var activityController: SisActivityController? = null
    private lateinit var binding: KtvKampFragmentBinding

    private var isChangingFloatingViewer = false
    private var mediaButtonManager: SisMediaButtonManager? = null
    /**
     * Built on first use, so binding must already be inflated; it keeps the playerView and
     * fragment manager from that moment.
     */
    private val settingDialogManager by lazy {
        SettingDialogManager(playerView, kampChildFragmentManager)
    }
    private var isRequestClose = false

    private fun closeFeaturedViewer(reason: String? = null) {
        // Set before anything else so onDestroyView reports the close and later ShowFloatingViewer
        // events are ignored.
        isRequestClose = true
        SisBridge.isFeaturedViewerShowing = false
        SisBridge.release(reason)
        activity?.finish()
    }

    /**
     * Each method returns true when it has handled the request, so the caller skips its own close.
     */
    private inner class FeaturedViewerFlow : SisFlowDelegate.Flow {
        override fun returnToStartingPlayer(): Boolean {
            return if (SisBridge.returnToStartingPlayer(playerView, false)) {
                closeFeaturedViewer()
                true
            } else {
                false
            }
        }

        override fun showFloatingViewer(): Boolean {
            // Declined when the player view has nothing to show.
            if (playerView.isNoneView) return false
            if (OverlayPermissionChecker.canDrawOverlays(KakaoTVSDK.applicationContext)) {
                onFloatingViewer()
                return true
            }
            return false
        }
    }

    companion object {
        fun newInstance(bundle: Bundle? = null): KampFragment {
            return KampFragment().apply {
                arguments = bundle
            }
        }
    }

    private val playerListener = object : SimplePlayerListener() {
        override fun onClickCloseBtn() {
            // The close falls back to closeFeaturedViewer only when the flow delegate does not
            // handle it.
            if (!SisBridge.flowDelegate.onRequestClose(FeaturedViewerFlow())) {
                closeFeaturedViewer()
            }
        }

        override fun onClickFullscreenBtn(isFullscreen: Boolean) {
            if (resources.configuration.isLandscape()) requestPortrait() else requestLandscape()
        }

        override fun onClickPopupPlayer() {
            onFloatingViewer()
        }

        override fun onClickPurchase(purchaseLink: String) {
            KakaoTVSis.delegate.startPurchase(requireActivity(), purchaseLink)
        }

        override fun onClickMoreButton(): Boolean {
            settingDialogManager.show(resources.configuration.isLandscape())
            if (playerView.isFullscreen) {
                playerView.checkAndHideController()
            }
            return true
        }

        // A fling never opens the floating viewer from full screen.
        override fun onFling() {
            if (playerView.isFullscreen) return
            val context = KakaoTVSDK.applicationContext
            // A pending permission request ends the fling here; the viewer opens only when
            // overlays are already allowed.
            if (OverlayPermissionChecker.requestPermissionIfNeed(context)) return
            if (OverlayPermissionChecker.canDrawOverlays(context)) {
                onFloatingViewer()
            }
        }

        override fun onShareToTalk(appKey: String, templateId: String, templateArgs: Map<String, String>) {
            KakaoTVSis.delegate.shareKakaoTalkMessage(requireActivity(), appKey, templateId, templateArgs)
        }

        override fun openLink(url: String): Boolean {
            return KakaoTVSis.delegate.openWeb(requireActivity(), url)
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            if (playWhenReady) {
                mediaButtonManager?.setMediaPlaybackState(PlaybackState.STATE_PLAYING)
            } else {
                mediaButtonManager?.setMediaPlaybackState(PlaybackState.STATE_PAUSED)
            }
        }
    }

    private fun initPlayerView() {
        playerView.setSections("playersdk_viewer")
        playerView.setParentLifecycle(viewLifecycleOwner)
        playerView.setPlayerListener(playerListener)

        val playerSettings = PlayerSettings.builder()
            .completionMode(KakaoTVEnums.CompletionMode.NORMAL)
            .popupPlayerButtonVisible(true)
            .coverViewLiveIconVisible(false)
            .hideCloseButton(false)
            .hideMuteButton(true)
            .hideAdPlayerDimView(false)
            .hideAdPlayerPlayPauseButton(false)
            .playbackPolicy(KakaoTVSis.delegate.onPlaybackPolicy())
            .build()

        playerView.playerSettings = playerSettings

        playerView.setFullScreenButtonMediator(SisFullScreenButtonMediator())

        with(KakaoTVSis) {
            // An empty source installs the default VOD and live controllers; otherwise only the
            // given factories are added, and a null entry throws.
            if (source.isEmpty()) {
                playerView.addFactory(PlayerVodControllerView.Factory())
                playerView.addFactory(PlayerLiveControllerView.Factory())
            } else {
                for (factory in source) {
                    playerView.addFactory(factory!!)
                }
            }
        }

        playerView.setLetterBoxColor(Color.BLACK)
    }

    private fun requestLandscape() {
        activityController?.requestLandscape()
    }

    private fun requestPortrait() {
        activityController?.requestPortrait()
    }

    private val playerView: KakaoTVPlayerView
        get() = binding.playerView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement SisActivityController, because orientation requests go
        // through it.
        if (context !is SisActivityController) {
            throw ClassCastException("context is not SisOrientationController")
        }
        activityController = context
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        onOrientationLayout(newConfig)
    }

    private fun onOrientationLayout(newConfig: Configuration) {
        val isLandscape = newConfig.isLandscape()
        if (isLandscape) {
            hideSystemUI(activity?.window, view)

            playerView.fullscreen()
        } else {
            showSystemUI(activity?.window, view)

            playerView.normalize()
        }

        playerView.setResizeMode(0)

        // Rebuilt from the current settings so the other options are kept; the cover title and
        // live icon show only in landscape.
        playerView.playerSettings = PlayerSettings.Builder(playerView.playerSettings)
            .coverViewLiveIconVisible(isLandscape)
            .coverViewTitleVisible(isLandscape)
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = KtvKampFragmentBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    requireContext(),
                    KakaoTVSis.options.styleData.theme
                )
            ), container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mediaButtonManager?.release()
        mediaButtonManager = null

        playerView.release()
        // The closed event goes out only after closeFeaturedViewer, not when the view is destroyed
        // for a configuration change or a move to the floating viewer.
        if (isRequestClose) {
            SisBridge.dispatchOnSisFeaturedViewerClosed()
        }
    }

    /**
     * childFragmentManager throws IllegalStateException while the fragment has no host; this
     * returns null in that case.
     */
    private val kampChildFragmentManager: FragmentManager?
        get() = try {
            childFragmentManager
        } catch (ignored: IllegalStateException) {
            null
        }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        playerView.videoRequest?.let {
            // Divides by 1000 and truncates, so a position of 93500 is saved as a start position
            // of 93.
            val nextRequest = VideoRequest.Builder(it)
                .profile(playerView.videoProfile)
                .startPosition((playerView.currentPosition / 1000).toInt())
                .build()
            SisBridge.saveVideoRequest(nextRequest)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no binder, the viewer opens only if a floating viewer is already showing; otherwise
        // it reports failure and closes.
        if (SisBridge.playerBinder == null) {
            // no player to bind and no floating viewer showing
            if (!SisBridge.isFloatingViewerShowing) {
                KakaoTVSis.delegate.onFailedToOpenSis(requireActivity())
                closeFeaturedViewer("SisBridge.playerBinder is null and Floating Viewer not showing")
                return
            } else {
                // Falls through, and the bind below is skipped because the binder is null.
                SisEventBus.tryEmit(SisEvent.ShowFeaturedViewer)
            }
        }

        initPlayerView()
        SisBridge.playerBinder?.bind(playerView)
        playerView.setMute(false)

        (SisBridge.onStartFeaturedViewerListener)?.onStartFeaturedViewer()
        // Cleared after one call so the start callback fires once per listener set on SisBridge.
        SisBridge.onStartFeaturedViewerListener = null

        mediaButtonManager = SisMediaButtonManager(requireContext())
        with(mediaButtonManager!!) {
            setOnPlay { playerView.start() }
            setOnPause { playerView.pauseOrCoverView() }
            // PLAYING is set first and replaced by PAUSED when the player is paused, so the final
            // state matches the player.
            setMediaPlaybackState(PlaybackState.STATE_PLAYING)
            if (playerView.isPause) {
                setMediaPlaybackState(PlaybackState.STATE_PAUSED)
            }
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackPressed()
        }

        if (playerView.isPlaying) {
            playerView.hideControllerViewImmediately()
        }
        SisEventBus.subscribe(lifecycleScope) { event ->
            when (event) {
                SisEvent.ShowFloatingViewer -> {
                    // Ignored after a close has been requested, so a closing viewer does not move
                    // to the floating viewer.
                    if (isRequestClose) return@subscribe
                    if (OverlayPermissionChecker.canDrawOverlays(KakaoTVSDK.applicationContext)) {
                        onFloatingViewer()
                    }
                }

                SisEvent.PausePlayer -> {
                    playerView.pause()
                }

                SisEvent.ResumePlayer ->
                    if (isResumed) playerView.start()

                SisEvent.ForceResumePlayer ->
                    playerView.start()

                else -> Unit
            }
        }
    }

    private fun onBackPressed() {
        // Same rule as the close button: closing happens only when the delegate does not handle
        // back.
        if (!SisBridge.flowDelegate.onRequestBack(FeaturedViewerFlow()))
            closeFeaturedViewer()
    }

    private fun onFloatingViewer() {
        context?.let { context ->
            if (isChangingFloatingViewer) return
            // When this returns true, the switch is dropped and must be requested again.
            if (OverlayPermissionChecker.requestPermissionIfNeed(context)) return
            isChangingFloatingViewer = true

            playerView.setResizeMode(0)
            // The activity finishes only in the callback, after SisBridge has handed off the
            // player.
            SisBridge.showFloatingViewerFromViewer(playerView) {
                activity?.finish()
            }
        }
    }

    /**
     * Reapplies the orientation layout, including system UI visibility, each time the window
     * regains focus.
     */
    fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            val config = this@KampFragment.resources.configuration
            onOrientationLayout(config)
        }
    }
}
