package com.kakao.tv.player.view

import android.content.Context
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.R
import com.kakao.tv.player.access.provider.KatzProvider
import com.kakao.tv.player.access.provider.NewKlimtProvider
import com.kakao.tv.player.listener.OnTimerTaskListener
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.error.ErrorCode
import com.kakao.tv.player.model.error.ErrorType
import com.kakao.tv.player.model.katz.PlayInfo
import com.kakao.tv.player.network.exception.KlimtException
import com.kakao.tv.player.shared.Preference
import com.kakao.tv.player.utils.VmapJsonObjectConverter
import com.kakao.tv.player.view.data.toMediaData
import com.kakao.tv.player.view.models.ActionButtonData
import com.kakao.tv.tool.moshi
import com.kakao.tv.tool.util.L
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

class KakaoTVPlayerPresenter() : KampPlayerPresenter(), OnTimerTaskListener {

    internal lateinit var context: Context

    private var section: String? = null
    private var section2: String? = null

    private var videoRequest: VideoRequest? = null

    private lateinit var videoType: VideoType
    private lateinit var appId: String

    private var isIntroPlaying: Boolean = false

    private var contentsStartPosition: Long = 0
    private var previousLocationPosition: Long = 0
    private var lastContentSpeed = 0f
    private var lastContentRepeatMode = 0

    private val newKlimtProvider = NewKlimtProvider(scope)
    private val katzProvider = KatzProvider(scope)

    private fun loadAdVideoOrContentsVideo() {
        showPreparingView()

        val vmapInfoMap = getMediaRawData()?.vmapReq ?: emptyMap()
        val replayCount = videoRequest?.replayCount ?: 0
        val callBackInfo = VmapJsonObjectConverter.convert(vmapInfoMap, replayCount, playerViewSize.width, playerViewSize.height)
        // A missing "req_url" becomes an empty string, which the blank check below treats as a
        // failed ad parse.
        val reqUrl = if (callBackInfo.containsKey("req_url")) callBackInfo["req_url"] as String else ""

        // Clearing the VMAP request consumes it, so a later call finds an empty map and goes
        // straight to the contents video without another ad request.
        getMediaRawData()?.vmapReq = null

        /**
         * 광고 url이 정상적으로 파싱되지 않은 경우 content url 로드
         */
        if (callBackInfo.isNullOrEmpty() || reqUrl.isBlank()) {
            checkContentsStartPosition()
            loadContentsVideo(previousLocationPosition)
            return
        }

        val metadataJson = moshi.adapter(Map::class.java).toJson(callBackInfo)
        getAdManager().requestVMapUrl(
            callUrl = reqUrl,
            metadata = metadataJson,
            adId = KakaoTVSDK.getAdId(),
            limitAdTracking = KakaoTVSDK.isLimitAdTrackingEnabled(),
            callback = AdVideoRequestCallback(getAdManagerLive())
        )
    }

    private fun loadContentsVideo(startPosition: Long = 0L) {
        if (getMediaRawData() == null) {
            showDefaultError(ErrorCode.MEDIA_RAW_DATA_NOT_FOUND)
            return
        }

        // The intro plays only when contents start from zero; a resumed start position skips it.
        if (getMediaRawData()?.hasIntro == true && contentsStartPosition == 0L) {
            isIntroPlaying = true
            val url = getMediaRawData()?.introUrl.orEmpty()
            val playInfo = PlayInfo(originUrl = url, url = url)
            // The intro always plays from the start at normal speed with no repeat, while contents
            // reuse the last speed and repeat mode.
            presenterLoadVideo(
                playInfo = playInfo,
                startPositionMs = 0L,
                speed = 1F,
                repeatMode = 0
            )
        } else {
            isIntroPlaying = false
            // When resuming mid-contents, the rating and notice overlays are skipped.
            if (contentsStartPosition > 0L) {
                getRatingViewModel().skipShowing()
                getNotifyViewModel().skipShowing()
            }
            // This throws if raw data exists but has no playInfo.
            val playInfo = getMediaRawData()?.playInfo!!
            playInfo.publicLive = isPublicLive()
            presenterLoadVideo(
                playInfo = playInfo,
                startPositionMs = startPosition,
                speed = lastContentSpeed,
                repeatMode = lastContentRepeatMode
            )
        }
    }

    private suspend fun loadDirectUrl(errorCode: String?, message: String?, checkUrl: String?) {
        try {
            val directUrlResult = newKlimtProvider.loadDirectUrl(
                url = checkUrl,
                authToken = getAuthToken()
            )

            // An age-authenticated result reloads play data; otherwise the adult notice is shown
            // with the original error details.
            if (directUrlResult.isAgeAuth) {
                loadPlayVideoData()
            } else {
                showAdultInfo(errorCode, checkUrl, message)
            }

        } catch (e: Exception) {
            L.e(e)
            // Only a KlimtException carrying a non-empty additional URL gets a specific screen:
            // login codes show a link error with a login retry, and other codes show the adult
            // notice with that URL. Everything else goes to parsingErrorException.
            if (e is KlimtException && e.data.additionalInfo?.url.isNullOrEmpty().not()) {
                val klimtErrorCode = e.errorCode
                if (klimtErrorCode == "Need19Login" || klimtErrorCode == "NeedLogin") {
                    showError(
                        errorCode = ErrorCode.NONE,
                        errorType = ErrorType.LINK,
                        message = e.data.message,
                        retryMessage = context.getString(R.string.kakaotv_login)
                    )
                } else {
                    showAdultInfo(e.data.code, e.data.additionalInfo?.url, e.data.message)
                }
            } else {
                parsingErrorException(e)
            }
        }
    }

    suspend fun loadFinishActionMeta(metaUrl: String?) {
        // With no meta URL, and likewise on any request failure, the finish action button data is
        // reset to null.
        if (metaUrl.isNullOrEmpty()) {
            getControllerViewModel().setFinishActionButtonData(null)
            return
        }
        L.d("loadFinishActionMeta(metaUrl=${metaUrl})")
        try {
            val katzActionMetaData = katzProvider.requestActionData(
                url = metaUrl,
                authToken = getAuthToken()
            )
            val actionButtonData = ActionButtonData(
                actionButtonText = katzActionMetaData.actionButton?.buttonText,
                landingUri = katzActionMetaData.actionButton?.landingUri,
                clickTracking = katzActionMetaData.actionButton?.clickTracking
            )
            getControllerViewModel().setFinishActionButtonData(actionButtonData)
        } catch (e: Exception) {
            L.e(e)
            getControllerViewModel().setFinishActionButtonData(null)
        }
    }

    private suspend fun loadMetadata(metaUrl: String?, onCompleted: () -> Unit = {}) {
        // onCompleted runs even without a meta URL, but it is never called on failure;
        // onFailToLoadVideoData runs instead.
        if (metaUrl.isNullOrEmpty()) {
            onCompleted()
            return
        }

        try {
            when (videoType) {
                VideoType.LIVE -> {
                    val katzLiveMetadata = katzProvider.requestLiveMetadata(
                        url = metaUrl,
                        authToken = getAuthToken(),
                        kage = Preference.uuid,
                        deviceId = appId,
                        section = section,
                        section2 = section2,
                        playToken = videoRequest?.playToken
                    )
                    val mediaData = katzLiveMetadata.toMediaData()
                    // mediaData is replaced before onCompleted, so the callback sees the new
                    // metadata.
                    this.mediaData = mediaData

                    val chattingGroupId = katzLiveMetadata.liveLink?.live?.liveAdditionalData?.chattingGroupId

                    // The chatting group id is forwarded only when it is non-empty.
                    if (chattingGroupId.isNullOrEmpty().not()) {
                        getPlayerListener()?.onNotifyChattingGroupId(chattingGroupId!!)
                    }
                    onCompleted()
                }
                VideoType.SHORT,
                VideoType.CLIP,
                VideoType.FULL -> {
                    val katzClipMetadata = katzProvider.requestClipMetadata(
                        url = metaUrl,
                        authToken = getAuthToken(),
                        kage = Preference.uuid,
                        deviceId = appId,
                        section = section,
                        section2 = section2,
                        playToken = videoRequest?.playToken
                    )
                    val mediaData = katzClipMetadata.toMediaData()
                    this.mediaData = mediaData
                    onCompleted()
                }
                else -> {
                    onCompleted()
                }
            }
        } catch (e: Exception) {
            // catch (Exception) also catches cancellation; this rethrows it when the coroutine is
            // no longer active, so a cancelled load is not reported through onFailToLoadVideoData.
            coroutineContext.ensureActive()
            L.w(e)
            onFailToLoadVideoData(e)
        }
    }

}
