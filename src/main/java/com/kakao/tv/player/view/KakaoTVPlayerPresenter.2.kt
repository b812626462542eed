package com.kakao.tv.player.view

import android.content.Context
import com.kakao.kampplayer.loader.abr.AbrConfigLoader
import com.kakao.tv.player.R
import com.kakao.tv.player.access.provider.KatzProvider
import com.kakao.tv.player.listener.ErrorInterceptor
import com.kakao.tv.player.listener.OnTimerTaskListener
import com.kakao.tv.player.model.error.ErrorCode
import com.kakao.tv.player.model.error.ErrorType
import com.kakao.tv.player.model.katz.KatzAction
import com.kakao.tv.player.network.exception.EdgeException
import com.kakao.tv.player.network.exception.EdgeVodException
import com.kakao.tv.player.network.exception.KatzException
import com.kakao.tv.player.network.exception.NetworkException
import com.kakao.tv.player.tracking.JsonTrackingDelegate
import com.kakao.tv.player.view.data.KTVMediaData
import com.kakao.tv.player.view.models.ActionButtonData
import com.kakao.tv.player.view.models.PlayerViewState
import com.kakao.tv.player.view.viewmodels.KTVPlayerViewModel
import com.kakao.tv.tool.util.L
import java.net.SocketTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class KakaoTVPlayerPresenter(
    internal val context: Context,
    private val playerViewModel: KTVPlayerViewModel,
    /**
     * 카츠 요청 담당
     */
    private val katzProvider: KatzProvider,
    /**
     * ABR 설정 로드 담당
     */
    private val abrConfigLoader: AbrConfigLoader
) : KampPlayerPresenter(),
    OnTimerTaskListener {

    private var errorInterceptor: ErrorInterceptor? = null

    /**
     * This must be initialised before handleKatzException runs, because that method launches work
     * on it.
     */
    private lateinit var coroutineScope: CoroutineScope

    private var playerViewState: PlayerViewState? = null

    private var mediaData: KTVMediaData? = null

    /**
     * This is lazy, so getEventTracker() is first called on first use, not during construction.
     */
    private val jsonTrackingDelegate by lazy {
        JsonTrackingDelegate(getEventTracker())
    }

    private suspend fun handleKatzException(e: KatzException) {
        val errorCode = e.errorCode
        val message = e.data.message
        // Both loads run in their own coroutines, so the error UI below is not held up by them.
        // They start even when the interceptor consumes the error.
        e.data.metaUrl?.let { coroutineScope.launch { loadMetadata(it) } }
        e.data.actionReq?.let { coroutineScope.launch { loadFinishActionMeta(it.url) } }
        // If an interceptor is set and returns true, none of the built-in error views are shown.
        // onOpenError below still fires either way.
        if (errorInterceptor == null || !errorInterceptor!!.intercept(e)) {
            when (errorCode) {
                "EncodingNotCompleted", "FailedEncoding" -> showError(
                    ErrorCode.NONE,
                    ErrorType.NONE,
                    message
                )

                "PasswordIncorrect" -> showPasswordAlert(PlayerViewState.Error.PasswordInvalidAlert)

                // authorization error
                "NeedPassword" -> showPasswordAlert(PlayerViewState.Error.PasswordAlert)
                "NeedAuth18", "NeedAuth19", "NeedAuthLive19" -> {
                    // An adult-auth error only opens the check page when the server sent a
                    // non-empty checkUrl. Otherwise it falls back to a plain error.
                    if (!e.data.checkUrl.isNullOrEmpty()) {
                        loadDirectUrl(errorCode, message, e.data.checkUrl)
                    } else {
                        showError(ErrorCode.NONE, ErrorType.NONE, message)
                    }
                }

                "NeedLogin", "Need19Login" -> {
                    showError(
                        ErrorCode.NONE,
                        ErrorType.LINK,
                        message,
                        context.getString(R.string.kakaotv_login)
                    )
                }

                "ReservedLive" -> showReserved(e.data)

                "AgeLimited18", "AgeLimited19", "AgeLimitedLive19" -> showAdultInfo(
                    errorCode, e.data.checkUrl, message
                )

                // right violation
                "CleanCenterTemporaryRightViolations" -> showError(
                    ErrorCode.NONE, ErrorType.LINK, message,
                    context.getString(R.string.kakaotv_link),
                    "http://www.policy.example/right"
                )

                "LiveFinished" -> showFinishView(PlayerViewState.Finish.Live)
                "NoPurchased" -> showPurchase(e.data)
                else -> {
                    var uiMessage = message
                    // An empty server message falls back to the generic play-error string, so the
                    // error view never shows blank text.
                    if (uiMessage.isEmpty()) {
                        uiMessage = context.getString(R.string.kakaotv_error_play)
                    }
                    showError(
                        ErrorCode.NONE, ErrorType.NONE,
                        uiMessage
                    )
                }
            }
        }
        // The listener hears about every Katz error, whether or not it was intercepted.
        playerListener?.onOpenError(errorCode, message)
    }

    private suspend fun handleNetworkException(error: NetworkException) {
        if (error is KatzException) {
            handleKatzException(error)
        } else if (error is EdgeException) {
            handleEdgeException(error)
        } else if (error is EdgeVodException) {
            handleEdgeVodException(error)
        }
    }


    private fun handleSocketTimeoutException(e: SocketTimeoutException) {
        // The exception message may be null, so the class name is logged instead.
        L.w(e.message ?: "SocketTimeoutException")
        showError(
            ErrorCode.SOCKET_TIMEOUT,
            ErrorType.RETRY,
            context.getString(R.string.kakaotv_error_common_play)
        )
    }

    private fun hideNetworkLoading() {
        playerViewModel.setIsNetworkLoading(false)
    }

    private fun hideToastMessage() {
        playerViewModel.removeToastMessage()
    }

    private fun isCoverView(): Boolean {
        return playerViewState == PlayerViewState.Cover
    }

    private fun isPublicLive(): Boolean {
        // Non-live media never counts as public live, and neither does a live that needs a
        // password.
        val data = mediaData as? KTVMediaData.Live ?: return false
        return !data.needPassword
    }

    /**
     * ABR 설정 로드
     */
    private fun loadAbrConfig() {
        // Only a successful load changes the player's ABR config. Failure and cancel are logged
        // and leave the current config in place.
        abrConfigLoader.load({ url, config ->
            playerManager.setAbrConfig(config)
        }, { url, reason ->
            L.w("[ABR] config load failed. url:$url, reason:$reason")
        }, { url ->
            L.w("[ABR] config load canceled. url:$url")
        })
    }

    suspend fun loadActionMeta(metaUrl: String?) {
        // A null or empty URL clears the action button rather than keeping a stale one.
        if (metaUrl.isNullOrEmpty()) {
            controllerViewModel.setActionButtonData(null)
            return
        }

        L.d("loadActionMeta(metaUrl=$metaUrl)")
        val action: KatzAction = try {
            katzProvider.requestActionData(
                metaUrl, getAuthToken()
            )
        } catch (e: Exception) {
            L.e(e)
            controllerViewModel.setActionButtonData(null)
            return
        }

        try {
            // A missing actionButton still yields ActionButtonData, with every field null.
            val data = ActionButtonData(
                action.actionButton?.buttonText,
                action.actionButton?.landingUri,
                action.actionButton?.clickTracking
            )
            controllerViewModel.setActionButtonData(data)
        } catch (e: Exception) {
            L.e(e)
            controllerViewModel.setActionButtonData(null)
        }
    }
}
