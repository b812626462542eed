package com.kakao.tv.sis

import android.content.Context
import android.graphics.RectF

import com.kakao.kodi.DI
import com.kakao.kodi.extension.init
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.factory.ViewFactory
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.view.KakaoTVPlayerView
import com.kakao.tv.player.view.player.PlaybackPolicy
import com.kakao.tv.sis.bridge.SisBridge
import com.kakao.tv.sis.button.RestoreButtonMediator
import com.kakao.tv.sis.event.FloatingEvent
import com.kakao.tv.sis.event.FloatingEventBus
import com.kakao.tv.sis.event.SisEvent
import com.kakao.tv.sis.event.SisEventBus
import com.kakao.tv.sis.flow.SisFlowDelegate
import com.kakao.tv.sis.listener.OnStartFeaturedViewerListener
import com.kakao.tv.sis.listener.OnStartFloatingViewerListener
import com.kakao.tv.sis.style.StyleData

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope

/**
 * Entry point of SIS.
 *
 * [KakaoTVSis] shows videos in the Featured Viewer or the Floating Viewer.
 *
 * The default [PlaybackPolicy] is ONLY_WIFI.
 */
object KakaoTVSis {
    internal lateinit var delegate: KakaoTVSisDelegate
        private set

    internal lateinit var options: Options

    /**
     * These values are set only through the setters below. They stay null until set, and nothing
     * here clears them.
     */
    var ktvAccessToken: String? = null
        private set
    var commentClientId: String? = null
        private set
    var commentGrantType: String? = null
        private set
    var adUrl: String? = null
        private set
    var adUnitId: String? = null
        private set
    var appId : String? = null
        private set

    /**
     * ONLY_WIFI holds until setPlaybackPolicy() changes it; init() never resets it.
     */
    internal var playbackPolicy: PlaybackPolicy = PlaybackPolicy.ONLY_WIFI
    /**
     * Copy-on-write lets readers iterate a snapshot while a show call clears and refills the list.
     * init() and every show method reset it.
     */
    internal val source: CopyOnWriteArrayList<ViewFactory<*>> = CopyOnWriteArrayList()

    /**
     * Initialize [KakaoTVSis]
     *
     * @param delegate Delegate object to communicate with [KakaoTVSis]
     * @param options Optional values required in the SIS
     * @see Options
     */
    @JvmStatic
    @JvmOverloads
    fun init(delegate: KakaoTVSisDelegate, options: Options = Options.DEFAULT) {
        // init() can run again. It replaces delegate and options and empties source.
        // playbackPolicy, tokens, appId and ad values are kept.
        this.delegate = delegate
        this.options = options
        DI.init(KakaoTVSDK.applicationContext)
        if (source.isNotEmpty()) source.clear()
    }

    /**
     * Neither this setter nor the ones below check initialization, so they may be called before
     * init().
     */
    @JvmStatic
    fun setAppIdAndAdUrl(appId: String, adUrl: String) {
        this.appId = appId
        this.adUrl = adUrl
    }

    @JvmStatic
    fun setAdClientId(adUnitId: String?) {
        this.adUnitId = adUnitId
    }

    /**
     * Set Ktv Access Token for Comment
     *
     * @param ktvAccessToken KTV Access Token
     */
    @JvmStatic
    fun setKtvAccessToken(ktvAccessToken: String) {
        this.ktvAccessToken = ktvAccessToken
    }

    @JvmStatic
    fun setCommentClientId(id: String) {
        this.commentClientId = id
    }

    @JvmStatic
    fun setCommentGrantType(grantType: String) {
        this.commentGrantType = grantType
    }

    /**
     * Add SIS's delegate
     * @param listener [KakaoTVSisListener]
     *
     * @see KakaoTVSisListener
     */
    fun addListener(listener: KakaoTVSisListener) {
        checkInitialization()
        SisBridge.addListener(listener)
    }

    /**
     * Remove SIS's delegate
     * @param listener [KakaoTVSisListener]
     *
     * @see KakaoTVSisListener
     */
    fun removeListener(listener: KakaoTVSisListener) {
        checkInitialization()
        SisBridge.removeListener(listener)
    }

    /**
     * Stop Floating Viewer
     */
    @JvmStatic
    fun stopFloatingViewer(listener: ((vid: Long, id: String, videoTitle: String) -> Unit)? = null) {
        checkInitialization()
        SisBridge.stopFloatingViewer(listener)
    }

    /**
     * Stop Floating Viewer
     */
    @JvmStatic
    @Deprecated("Use stopFloatingViewer with contentId callback")
    fun stopFloatingViewer(listener: ((vid: Long, id: String) -> Unit)?) {
        checkInitialization()
        // A null listener still passes a non-null lambda to the bridge; it simply does nothing.
        // videoTitle is dropped.
        SisBridge.stopFloatingViewer { vid, id, _/*videoTitle*/ ->
            listener?.invoke(vid, id)
        }
    }

    /**
     * Try continuous playing floating viewer
     *
     * @param playerView [KakaoTVPlayerView] is the player that is currently playing.
     *
     * @return false if [playerView] is null
     */
    @JvmStatic
    fun tryContinuousPlayingFloatingViewer(playerView: KakaoTVPlayerView?): Boolean {
        checkInitialization()
        // Initialization is checked before the null test, so a null playerView still throws if
        // init() has not run. Otherwise null gives false without reaching the bridge.
        return if (playerView == null) {
            false
        } else {
            SisBridge.tryContinuousPlayingFloatingViewer(playerView)
        }
    }

    /**
     * Show Featured Viewer with [KakaoTVPlayerView]
     *
     * @param playerView a player that you are playing by yourself
     * @param returnPolicy [ReturnPolicy] of the viewer
     * @param onStartFeaturedViewerListener called when featured viewer is started. By default the cover of [playerView] is shown.
     * @param onStartFloatingViewerListener called when returning to floating view in featured viewer
     * @param flowDelegate [SisFlowDelegate] for the life cycle of the SIS
     * @param views [ViewFactory] list kept for the viewer
     *
     */
    @JvmStatic
    @JvmOverloads
    fun showFeaturedViewerWithPlayerView(
            playerView: KakaoTVPlayerView,
            returnPolicy: ReturnPolicy,
            onStartFeaturedViewerListener: OnStartFeaturedViewerListener = OnStartFeaturedViewerListener {
                // This default applies only when no listener is passed. A caller-supplied listener
                // replaces it, so the cover is not shown unless the caller shows it.
                playerView.showCoverFromView()
            },
            onStartFloatingViewerListener: OnStartFloatingViewerListener? = null,
            flowDelegate: SisFlowDelegate = SisFlowDelegate.Default,
            views: List<ViewFactory<*>>? = null
    ) {
        checkInitialization()
        // Each show call replaces the whole factory list rather than appending. A null or empty
        // views argument leaves source empty, so a list from an earlier viewer never carries over.
        // The !! on the next line cannot throw because the guard excludes null.
        if (source.isNotEmpty()) source.clear()
        if (views.isNullOrEmpty().not()) source.addAll(views!!)
        SisBridge.showFeaturedViewer(playerView, returnPolicy, onStartFeaturedViewerListener, onStartFloatingViewerListener, flowDelegate)
    }

    /**
     * Show Floating Viewer with [KakaoTVPlayerView]
     *
     * @param playerView a player that you are playing by yourself
     * @param returnPolicy [ReturnPolicy] of the viewer
     * @param onStartFloatingViewerListener called after the cover of [playerView] is shown when floating viewer is started
     * @param flowDelegate [SisFlowDelegate] for the life cycle of the SIS
     * @param floatingViewerPosition Floating view location, one of the position constants of [Options]
     * @param restoreButtonMediator Set the visibility of the RestoreButton using [RestoreButtonMediator]
     * @param views [ViewFactory] list kept for the viewer
     *
     */
    @JvmStatic
    @JvmOverloads
    fun showFloatingViewerWithPlayerView(
            playerView: KakaoTVPlayerView,
            returnPolicy: ReturnPolicy,
            onStartFloatingViewerListener: OnStartFloatingViewerListener? = null,
            flowDelegate: SisFlowDelegate = SisFlowDelegate.Default,
            floatingViewerPosition: Int = -1,
            restoreButtonMediator: RestoreButtonMediator? = null,
            views: List<ViewFactory<*>>? = null
    ) {
        checkInitialization()
        if (source.isNotEmpty()) source.clear()
        if (views.isNullOrEmpty().not()) source.addAll(views!!)
        // Unlike the featured variant, the cover is always shown first and the caller's listener
        // runs after it. Here the listener adds to the default behaviour instead of replacing it.
        SisBridge.showFloatingViewer(playerView, returnPolicy, {
            playerView.showCoverFromView()
            onStartFloatingViewerListener?.onStartFloatingViewer()
        }, flowDelegate = flowDelegate, restoreButtonMediator = restoreButtonMediator, floatingViewerPosition = floatingViewerPosition)
    }

    /**
     * Publish the ResumePlayer event.
     */
    @JvmStatic
    fun publishResumePlayer() {
        checkInitialization()
        // The result of tryEmit is not checked, so the caller gets no signal if the event is not
        // accepted.
        SisEventBus.tryEmit(SisEvent.ResumePlayer)
    }

    /**
     * Publish the PausePlayer event.
     */
    @JvmStatic
    fun publishPausePlayer() {
        checkInitialization()
        SisEventBus.tryEmit(SisEvent.PausePlayer)
    }

    /**
     * Publish the ForceResumePlayer event.
     */
    @JvmStatic
    fun publishForceResumePlayer() {
        checkInitialization()
        SisEventBus.tryEmit(SisEvent.ForceResumePlayer)
    }

    /**
     * Publish the Refresh event.
     */
    @JvmStatic
    fun publishRefresh() {
        checkInitialization()
        SisEventBus.tryEmit(SisEvent.Refresh)
    }

    /**
     * Publish the Move event.
     *
     * Moves the floating player to the given position. Unknown positions are ignored.
     */
    @JvmStatic
    fun publishMoveFloatingPlayer(position: Int = Options.POSITION_LEFT_TOP) {
        checkInitialization()
        // This when is not exhaustive. POSITION_UNDEFINED (-1) and any other value emit nothing,
        // with no error.
        when (position) {
            Options.POSITION_LEFT_TOP -> SisEventBus.tryEmit(SisEvent.MoveLeftTop)
            Options.POSITION_RIGHT_TOP -> SisEventBus.tryEmit(SisEvent.MoveRightTop)
            Options.POSITION_RIGHT_BOTTOM -> SisEventBus.tryEmit(SisEvent.MoveRightBottom)
            Options.POSITION_LEFT_BOTTOM -> SisEventBus.tryEmit(SisEvent.MoveLeftBottom)
        }
    }

    /**
     * Create and Show Floating Viewer with [context], [startSection] and [videoRequest]
     *
     * @param context context
     * @param startSection referer set on the video request
     * @param videoRequest video request
     * @param flowDelegate [SisFlowDelegate] for the life cycle of the SIS
     * @param restoreButtonMediator Set the visibility of the RestoreButton using [RestoreButtonMediator]
     * @param views [ViewFactory] list kept for the viewer
     *
     */
    @JvmStatic
    fun showFloatingViewer(
            context: Context,
            startSection: String,
            videoRequest: VideoRequest,
            flowDelegate: SisFlowDelegate = SisFlowDelegate.Default,
            playWhenReady: Boolean = true,
            restoreButtonMediator: RestoreButtonMediator? = null,
            floatingViewerPosition: Int = -1,
            isMute: Boolean? = null,
            hideFloatingFullscreenButton: Boolean = false,
            views: List<ViewFactory<*>>? = null) {
        checkInitialization()
        if (source.isNotEmpty()) source.clear()
        if (views.isNullOrEmpty().not()) source.addAll(views!!)
        // startSection overrides any referer already set in videoRequest for the request handed to
        // the bridge.
        SisBridge.showFloatingViewer(
                context,
                VideoRequest.Builder(videoRequest)
                        .referer(startSection)
                        .build(),
                flowDelegate,
                playWhenReady,
                restoreButtonMediator,
                floatingViewerPosition,
                isMute,
                hideFloatingFullscreenButton
        )
    }

    /**
     * Publish the ShowFloatingViewer event.
     */
    @JvmStatic
    fun showFloatingViewerForce(){
        checkInitialization()
        SisEventBus.tryEmit(SisEvent.ShowFloatingViewer)
    }

    /**
     * Create and Show Featured Viewer with [startSection] and [VideoRequest]
     *
     * @param startSection referer set on the video request
     * @param videoRequest video request
     * @param flowDelegate [SisFlowDelegate] for the life cycle of the SIS
     * @param views [ViewFactory] list kept for the viewer
     *
     */
    @JvmStatic
    fun showFeaturedViewerWithVideoRequest(
            startSection: String,
            videoRequest: VideoRequest,
            flowDelegate: SisFlowDelegate = SisFlowDelegate.Default,
            playWhenReady: Boolean = true,
            views: List<ViewFactory<*>>? = null
    ) {
        checkInitialization()
        if (source.isNotEmpty()) source.clear()
        if (views.isNullOrEmpty().not()) source.addAll(views!!)
        SisBridge.showFeaturedViewer(
                VideoRequest.Builder(videoRequest)
                        .referer(startSection)
                        .build(),
                flowDelegate,
                playWhenReady
                )
    }


    /**
     * Update AuthToken
     *
     * @param authToken authToken
     *
     */
    @JvmStatic
    @Deprecated("", ReplaceWith("KakaoTVSDK.setAuthToken(authToken)", "com.kakao.tv.player.KakaoTVSDK"))
    fun updateAuthToken(authToken: String?) {
        // This delegates straight to KakaoTVSDK and works without init().
        KakaoTVSDK.authToken = authToken
    }

    /**
     * true if the featured viewer is showing
     */
    @JvmStatic
    val isFeaturedViewerShowing: Boolean
        get() = SisBridge.isFeaturedViewerShowing

    /**
     * Both lateinit properties must be set, and only init() sets delegate. Calling setOptions()
     * alone still fails here. error() throws IllegalStateException, so every public call guarded
     * by this throws before init().
     */
    private fun checkInitialization() {
        if (!this::options.isInitialized || !this::delegate.isInitialized) error("KakaoTVSis.init() must call first!")
    }

    /**
     * Clear preference data
     *
     */
    @JvmStatic
    @Throws(InterruptedException::class)
    fun clearPreference() {
        // No initialization check runs here. The declared InterruptedException is rethrown to the
        // caller.
        SisPreference.clear()
    }

    /**
     * true if the floating viewer is showing
     */
    @JvmStatic
    fun isFloatingViewerShowing(): Boolean = SisBridge.isFloatingViewerShowing

    /**
     * true if the featured or the floating viewer is showing
     */
    @JvmStatic
    val isShowing: Boolean
        get() = isFeaturedViewerShowing || isFloatingViewerShowing()

    /**
     * These do not check initialization, so subscribing before init() is allowed.
     */
    fun floatingPlayerEventFlow() = FloatingEventBus.eventFlow()
    fun onFloatingPlayerSubscribe(scope: CoroutineScope, action: suspend (floatingEvent: FloatingEvent) -> Unit) = FloatingEventBus.subscribe(scope, action)

    /**
     * This replaces options without touching delegate. It does not by itself satisfy
     * checkInitialization().
     */
    fun setOptions(options: Options) {
        KakaoTVSis.options = options
    }

    fun setPlaybackPolicy(policy: PlaybackPolicy) {
        this.playbackPolicy = policy
    }

    /**
     * floatingViewerMarginFromDp defaults to VIEW_MARGIN on all four sides, giving 10 left, top,
     * right and bottom.
     */
    class Options(
            val useFragment: Boolean = false,
            val styleData: StyleData = StyleData.DEFAULT,
            val floatingViewerPosition: Int = POSITION_LEFT_TOP,
            val floatingViewerMarginFromDp: RectF = RectF(VIEW_MARGIN, VIEW_MARGIN, VIEW_MARGIN, VIEW_MARGIN)
    ) {
        companion object {
            val DEFAULT = Options()
            const val VIEW_MARGIN = 10f

            /**
             * The show methods default floatingViewerPosition to -1, which equals
             * POSITION_UNDEFINED. Values 0 to 3 name the four corners used by
             * publishMoveFloatingPlayer().
             */
            const val POSITION_UNDEFINED = -1
            const val POSITION_LEFT_TOP = 0
            const val POSITION_RIGHT_TOP = 1
            const val POSITION_RIGHT_BOTTOM = 2
            const val POSITION_LEFT_BOTTOM = 3
        }
    }
}
