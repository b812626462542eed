/*
 * Backs the dedicated viewer screen by following the bridge view model's state flow. On each
 * Loaded state it clears the stored like URLs, rebuilds the header item from the video meta and
 * passes the data to the main playlist view model. Clicks from list view holders, the sub-playlist
 * adapter and the comment view model reach it through the interfaces it implements. It turns them
 * into ViewEvent values on one shared flow that the UI collects, usually followed by a SendPct
 * statistics event. Alarm, like and playlist calls go through the repository inside withIO, and
 * successful results are written back into the header held by _itemList.
 */
package com.kakao.tv.sis.bridge.viewer.original

import android.app.Application
import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.kakao.kodi.inject
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.model.PlaylistGroup
import com.kakao.tv.player.model.VideoMeta
import com.kakao.tv.player.model.VideoUiModel
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.toros.FeedbackData
import com.kakao.tv.player.network.exception.KatzException
import com.kakao.tv.player.statistics.Statistics
import com.kakao.tv.player.statistics.Toros
import com.kakao.tv.player.tracker.ViewImpressionMonitorListener
import com.kakao.tv.player.utils.NetworkUtils
import com.kakao.tv.player.utils.TiaraUtils
import com.kakao.tv.sis.KakaoTVSis
import com.kakao.tv.sis.KakaoTVSisCallback
import com.kakao.tv.sis.R
import com.kakao.tv.sis.adfit.AdUnit
import com.kakao.tv.sis.bridge.SisBridge
import com.kakao.tv.sis.bridge.viewer.SisBridgeViewModel
import com.kakao.tv.sis.bridge.viewer.SisState
import com.kakao.tv.sis.bridge.viewer.list.SisListAdapter
import com.kakao.tv.sis.bridge.viewer.list.SisListItem
import com.kakao.tv.sis.bridge.viewer.list.original.playlist.SubPlaylistAdapter
import com.kakao.tv.sis.bridge.viewer.list.original.playlist.SubPlaylistItem
import com.kakao.tv.sis.bridge.viewer.original.comment.CommentViewModel
import com.kakao.tv.sis.bridge.viewer.original.comment.LinkTimeListener
import com.kakao.tv.sis.data.repository.SchieleRepository
import com.kakao.tv.sis.domain.model.ChannelAlarm
import com.kakao.tv.sis.domain.model.SisChannel
import com.kakao.tv.sis.domain.model.SisDataResult
import com.kakao.tv.sis.domain.model.TalkChannelSub
import com.kakao.tv.sis.extension.programUrl
import com.kakao.tv.sis.extension.toHeaderItem
import com.kakao.tv.sis.extension.toLiveData
import com.kakao.tv.player.utils.getDimenToPixel
import com.kakao.tv.sis.utils.launch
import com.kakao.tv.sis.utils.withIO
import com.kakao.tv.tool.util.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Used by onClickMainPlaylist, so each click swaps the held state for value.toggle() and
 * collectors of the flow see the switched panel state.
 */
fun MutableStateFlow<ExpandableUiState>.toggle() {
    value = value.toggle()
}

/**
 * Passes itself as Host or Parent to SisListItemLiveData, MainPlaylistViewModel and
 * CommentViewModel, so those objects read login, scope and data through this one instance.
 */
internal class SisViewModel(application: Application) :
    AndroidViewModel(application),
    KakaoTVSisCallback,
    SisListItemLiveData.Host,
    ViewImpressionMonitorListener,
    MainPlaylistViewModel.Parent,
    CommentViewModel.Parent,
    SisListAdapter.ViewHoldersListener,
    SubPlaylistAdapter.ViewHoldersListener {

    private val context: Context by inject()
    val schieleRepository: SchieleRepository by inject()
    private val urlContainer = SisUrlContainer()

    /**
     * With replay 0, an event sent while nothing collects is lost. While a collector is slow, up
     * to three events wait and the oldest is dropped beyond that, so tryEmit never fails and emit
     * never suspends.
     */
    private val _viewEvent =
        MutableSharedFlow<ViewEvent>(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val viewEvent: SharedFlow<ViewEvent> = _viewEvent.asSharedFlow()

    var isFullscreen = false

    /**
     * Starts closed. onClickMainPlaylist toggles it, and onChangedPlaylist forces it back to
     * Close.
     */
    private val _mainPlaylistState = MutableStateFlow<ExpandableUiState>(ExpandableUiState.Close)
    val mainPlaylistState: StateFlow<ExpandableUiState> = _mainPlaylistState.asStateFlow()

    /**
     * bridgeViewModel is a getter with no backing field, so reading it here, before its
     * declaration, still reaches SisBridge.viewModel and is not a null field.
     */
    val loadedState: Flow<SisDataResult> =
        bridgeViewModel.state.filterIsInstance<SisState.Loaded>().map { it.sisDataResult }
    /**
     * Emits null when the loaded result has no video, and init forwards that null to the comment
     * view model as well.
     */
    val comment: Flow<VideoMeta.Comment?> =
        loadedState.map { it.video?.comment }
    override val channel: Flow<SisChannel> =
        loadedState.map { it.channel }

    /**
     * Both zoom values stay null until the first setCurrentZoomMode or setClickedZoomMode call.
     */
    private val _currentZoomMode = MutableLiveData<Boolean?>()
    private val _clickedZoomMode = MutableLiveData<Boolean?>()
    val clickedZoomMode = _clickedZoomMode.toLiveData()

    /**
     * Holds the header and list items; the Host callbacks it needs are implemented by this class.
     */
    val _itemList = SisListItemLiveData(this)
    /**
     * Lazy, so the mapping is built on first access; it keeps only Video items and yields their
     * VideoUiModel in list order.
     */
    val relatedItems: LiveData<List<VideoUiModel>> by lazy {
        _itemList.map { items -> items.filterIsInstance<SisListItem.Video>().map { it.video } }
    }

    val _visibleIndicator = MutableLiveData(false)
    val _adContent = AdContentLiveData()

    /**
     * Built during construction with this as Parent, before the init block below starts
     * collecting, so updateCommentMeta always has a receiver.
     */
    val mainPlaylistViewModel = MainPlaylistViewModel(this)
    val commentViewModel = CommentViewModel(this)

    private val _isErrorVideoMeta = MutableLiveData<Boolean>(false)
    val isErrorVideoMeta: LiveData<Boolean> get() = _isErrorVideoMeta.toLiveData()

    /**
     * Resolved on every access, so the view model always talks to whatever SisBridge.viewModel
     * currently is.
     */
    private val bridgeViewModel: SisBridgeViewModel get() = SisBridge.viewModel

    /**
     * feedbackData supplies the custom props for the view-impression report in
     * onListViewImpressionRange.
     */
    var sublistFeedbackData: FeedbackData? = null
    var feedbackData: FeedbackData? = null

    /**
     * Set on each Loaded state: true only when the video status is exactly RESERVED.
     */
    var isReservedView = false

    /**
     * The collector runs in viewModelScope through the scope getter. The error flag is true only
     * for Error states, and Loading changes nothing else. On Error the indicator is hidden and the
     * state's retry lambda is kept for onClickErrorRetry.
     */
    init {
        bridgeViewModel.state
            .onEach {
                _isErrorVideoMeta.value = it is SisState.Error
                when (it) {
                    is SisState.Error -> {
                        _visibleIndicator.value = false
                        retryTask = it.retry
                    }
                    is SisState.Loaded -> onLoadedSisData(it)

                    SisState.Loading -> Unit
                }
            }.launchIn(scope)

        // Every loaded state pushes its comment meta, null included, into the comment view model.
        comment.onEach { commentViewModel.updateCommentMeta(it) }
            .launchIn(scope)
    }

    /**
     * emit suspends, so the snackbar variants start a coroutine, while the non-suspending
     * toastMessage variants rely on tryEmit.
     */
    private fun suspendSnackBarMessage(message: String?) {
        launch { _viewEvent.emit(ViewEvent.SnackBar.Message(message)) }
    }

    private suspend fun suspendToastMessage(message: String) {
        _viewEvent.emit(ViewEvent.Toast.Message(message))
    }

    fun toastMessage(message: String) {
        _viewEvent.tryEmit(ViewEvent.Toast.Message(message))
    }

    private fun suspendSnackBarMessage(@StringRes resId: Int) {
        launch { _viewEvent.emit(ViewEvent.SnackBar.ResourceId(resId)) }
    }

    private suspend fun suspendToastMessage(@StringRes resId: Int) {
        _viewEvent.emit(ViewEvent.Toast.ResourceId(resId))
    }

    fun toastMessage(@StringRes resId: Int) {
        _viewEvent.tryEmit(ViewEvent.Toast.ResourceId(resId))
    }

    /**
     * Runs the lookup as an async child of viewModelScope and awaits it at once. A null response
     * and any thrown exception both count as not subscribed, so callers always get a Boolean.
     */
    private suspend fun checkTalkChannelSubscribe(url: String): Boolean {
        val isTalkChannelDeferred = viewModelScope.async {
            try {
                val result: TalkChannelSub? = withIO { schieleRepository.getChannelAlarmSubscribe(url) }
                result?.isTalkChannelSub ?: false
            } catch (e: Exception) {
                L.e(e)
                false
            }
        }
        return isTalkChannelDeferred.await()
    }

    /**
     * Falls back to an empty string when no data or message is loaded, so the dialogs always get a
     * non-null notice.
     */
    private fun getAlarmNotice(): String {
        return sisDataResult?.message?.alarmNotice ?: ""
    }

    override fun openComment() {
        _viewEvent.tryEmit(ViewEvent.OpenComment)
    }

    /**
     * Login to the integrated account and a working network are checked first. A header without a
     * channel or channel alarm stops silently. The statistics value names the target state: mode
     * OFF with type TALK_CHANNEL sends ("alarm_channel", "on", "talk_channel"), while any active
     * mode sends ("alarm_channel", "off").
     */
    override fun onClickAlarm(header: SisListItem.Header) {
        if (!isLogin || !KakaoTVSis.delegate.isKakaoItgAccount) {
            _viewEvent.tryEmit(ViewEvent.NeedLogin)
            return
        }

        if (NetworkUtils.isError(KakaoTVSDK.applicationContext)) {
            _viewEvent.tryEmit(ViewEvent.Toast.ResourceId(com.kakao.tv.player.R.string.kakaotv_error_network))
            return
        }

        val channel = header.channel ?: return
        val channelAlarm = channel.channelAlarm ?: return

        if (channelAlarm.mode == ChannelAlarm.Mode.OFF) {
            val state: String? = when (channelAlarm.type) {
                ChannelAlarm.Type.TALK_CHANNEL -> "talk_channel"
                else -> null
            }

            _viewEvent.tryEmit(ViewEvent.SendPct("alarm_channel", "on", state))
        } else {
            _viewEvent.tryEmit(ViewEvent.SendPct("alarm_channel", "off"))
        }

        // For talk channels the subscription check must finish before the event can be built. An
        // OFF alarm opens a Dialog carrying the smart link. Any other mode opens a Selector with
        // the current mode and the all, off and smart links.
        when (channelAlarm.type) {
            ChannelAlarm.Type.TALK_CHANNEL -> {
                launch {
                    val isChannelSub = checkTalkChannelSubscribe(channelAlarm._links?.checkTalkChannelSub ?: "")
                    val alarm = if (channelAlarm.mode == ChannelAlarm.Mode.OFF) {
                        ViewEvent.Alarm.Dialog(
                            channelAlarm.type,
                            isChannelSub,
                            channel.title ?: "",
                            getAlarmNotice(),
                            channelAlarm._links?.alarmSmart ?: ""
                        )
                    } else {
                        ViewEvent.Alarm.Selector(
                            channelAlarm.mode ?: ChannelAlarm.Mode.OFF,
                            isChannelSub,
                            channelAlarm._links?.alarmAll ?: "",
                            channelAlarm._links?.alarmOff ?: "",
                            channelAlarm._links?.alarmSmart ?: ""
                        )
                    }
                    _viewEvent.tryEmit(alarm)
                }
            }
            // An active calendar alarm is removed at once without a dialog. Otherwise a Dialog is
            // shown, and its subscribed flag is always false in that branch.
            ChannelAlarm.Type.TALK_CALENDAR -> {
                val isAlreadySubscribed = channelAlarm.mode != ChannelAlarm.Mode.OFF

                if (isAlreadySubscribed) {
                    onAlarmUnsubscribe(channelAlarm._links?.calendarUnsub ?: "")
                } else {
                    _viewEvent.tryEmit(
                        ViewEvent.Alarm.Dialog(
                            channelAlarm.type,
                            isAlreadySubscribed,
                            channel.title ?: "",
                            getAlarmNotice(),
                            channelAlarm._links?.calendarSub ?: ""
                        )
                    )
                }
            }
            // TV app alarms only log a touch; nothing else happens.
            ChannelAlarm.Type.TV_APP -> {
                L.touch()
            }
            else -> {
                // Any other alarm type throws from inside this click handler.
                throw Exception("Unexpected AlarmType")
            }
        }
    }

    override fun onCancelAddKakaoTalkChannel() {}

    /**
     * Marks the header as subscribed to the talk channel once adding the channel succeeds; the
     * cancel and fail callbacks change nothing.
     */
    override fun onSuccessAddKakaoTalkChannel() {
        _itemList.updateHeader { it.updateTalkChannelSub(true) }
    }

    override fun onFailAddKakaoTalkChannel() {}

    /**
     * The comment view model is released with this one because it lives only as a field here.
     */
    override fun onCleared() {
        super.onCleared()
        commentViewModel.release()
    }

    /**
     * A false result changes nothing and shows nothing. On success the header shows mode ALL. On
     * an exception the snackbar shows the exception message, which may be null.
     */
    fun onAlarmSubscribe(url: String) = launch {
        try {
            val success = withIO { schieleRepository.postChannelAlarm(url) }
            if (success) {
                _itemList.updateHeader { it.updateAlarmMode(ChannelAlarm.Mode.ALL) }
                suspendSnackBarMessage(R.string.ktv_sis_bottom_sheet_talk_calendar_alarm_toast_message)
            }
        } catch (e: Exception) {
            L.e(e)
            suspendSnackBarMessage(e.message)
        }
    }

    /**
     * Statistics for the chosen mode go out before the request, whatever its outcome. On success
     * the header takes checkAlarm. The message depends on the mode, and for SMART also on
     * isChannelSub: true picks the old-alarm text and false the new-alarm text.
     */
    fun onNewAlarmSubscribe(isChannelSub: Boolean, url: String, checkAlarm: ChannelAlarm.Mode) = launch {
        _viewEvent.tryEmit(
            ViewEvent.SendPct(
                "alarm_channel",
                "setting",
                when (checkAlarm) {
                    ChannelAlarm.Mode.ALL -> "all"
                    ChannelAlarm.Mode.SMART -> "smart"
                    ChannelAlarm.Mode.OFF -> "off"
                }
            )
        )
        try {
            val success = withIO { schieleRepository.postChannelAlarm(url) }
            if (success) {
                _itemList.updateHeader { it.updateAlarmMode(checkAlarm) }
                val alarmMessage = when (checkAlarm) {
                    ChannelAlarm.Mode.ALL -> R.string.ktv_sis_bottom_sheet_all_subscribe_alarm_toast_message
                    ChannelAlarm.Mode.SMART -> if (isChannelSub) {
                        R.string.ktv_sis_bottom_sheet_tv_channel_old_alarm_toast_message
                    } else {
                        R.string.ktv_sis_bottom_sheet_tv_channel_new_alarm_toast_message
                    }
                    ChannelAlarm.Mode.OFF -> R.string.ktv_sis_bottom_sheet_unsubscribe_alarm_toast_message
                }
                suspendSnackBarMessage(alarmMessage)
            }
        } catch (e: Exception) {
            L.e(e)
            suspendSnackBarMessage(e.message)
        }
    }

    /**
     * Mirrors onAlarmSubscribe with a delete call, and on success sets the header mode to OFF.
     */
    private fun onAlarmUnsubscribe(url: String) = launch {
        try {
            val success = withIO { schieleRepository.deleteChannelAlarm(url) }
            if (success) {
                _itemList.updateHeader { it.updateAlarmMode(ChannelAlarm.Mode.OFF) }
                suspendSnackBarMessage(R.string.ktv_sis_bottom_sheet_unsubscribe_alarm_toast_message)
            }
        } catch (e: Exception) {
            L.e(e)
            suspendSnackBarMessage(e.message)
        }
    }

    override fun onClickAd(linkUrl: String) {
        _viewEvent.tryEmit(ViewEvent.OpenWeb(linkUrl))
        _viewEvent.tryEmit(ViewEvent.SendPct("display_ad"))
    }

    override fun onClickProgramHome(header: SisListItem.Header) {
        _viewEvent.tryEmit(ViewEvent.OpenWeb(header.programUrl()))
        _viewEvent.tryEmit(ViewEvent.SendPct("program"))
    }

    /**
     * Sends the live chat URL even when it is null, for the UI to handle.
     */
    override fun onClickLiveChat() {
        val liveChattingUrl = sisDataResult?.video?.liveChattingUrl
        _viewEvent.tryEmit(ViewEvent.LiveChat(liveChattingUrl))
        _viewEvent.tryEmit(ViewEvent.SendPct(action = "livechat"))
    }

    override fun onClickShare() {
        _viewEvent.tryEmit(ViewEvent.ShareVideo)
        _viewEvent.tryEmit(ViewEvent.SendPct("share", "listing_player"))
    }

    override fun onClickLink(linkUrl: String) {
        _viewEvent.tryEmit(ViewEvent.OpenWeb(linkUrl))
        _viewEvent.tryEmit(ViewEvent.SendPct("detail_info", "link", linkUrl))
    }

    override fun onClickUnfold(isUnfolded: Boolean) {
        val value = if (isUnfolded) {
            "on"
        } else {
            "off"
        }
        _viewEvent.tryEmit(ViewEvent.Unfold)
        _viewEvent.tryEmit(ViewEvent.SendPct("detail_info", value))
    }

    /**
     * Ignores taps with missing data and taps on the video already playing, which is compared
     * against currentVideoId (0 when nothing is loaded). Empty or null pct values are replaced:
     * value1 "" with playlistIndex 4 sends "4", and value2 falls back to the video id.
     */
    override fun onClickVideoForPlay(statistics: Statistics?, relatedVideo: VideoUiModel?) {
        if (statistics == null || relatedVideo == null) return
        if (relatedVideo.videoId == currentVideoId) return

        bridgeViewModel.onClickVideoForPlay(relatedVideo)

        val toros = statistics.toros
        val customProps = relatedVideo.feedbackData?.event?.customProps
        onSendClickToros(toros, customProps)

        val pct = statistics.pct ?: return
        val action = pct.action ?: return
        val value1 = pct.value1
        val value2 = pct.value2
        _viewEvent.tryEmit(
            ViewEvent.SendPct(
                action,
                value1?.takeIf { it.isNotEmpty() } ?: relatedVideo.playlistIndex.toString(),
                value2?.takeIf { it.isNotEmpty() } ?: relatedVideo.videoId.toString()
            )
        )
    }

    /**
     * value1 tells whether the previous or the next sub playlist was chosen, and value2 carries
     * its id.
     */
    override fun onClickPlayListForPlay(item: SubPlaylistItem.Change) {
        bridgeViewModel.onClickPlayListForPlay(item.id.toString())

        _viewEvent.tryEmit(
            ViewEvent.SendPct(
                action = "playlist_sub",
                value1 = if (item.isPrev) "previous" else "next",
                value2 = item.id.toString()
            )
        )
    }

    override fun onClickMainPlaylist() {
        _mainPlaylistState.toggle()
    }

    override fun onChangedPlaylist() {
        _mainPlaylistState.value = ExpandableUiState.Close
    }

    override fun emitViewEvent(event: ViewEvent) {
        _viewEvent.tryEmit(event)
    }

    var retryTask: (() -> Unit)? = null

    /**
     * Does nothing while the network is down, so the task is kept for a later tap. Otherwise it
     * runs once and is cleared, so repeated taps cannot re-run it.
     */
    fun onClickErrorRetry() {
        if (NetworkUtils.isError(KakaoTVSDK.applicationContext)) return

        retryTask?.invoke()
        retryTask = null
    }

    /**
     * Set while a like or unlike request is running, so onLike drops calls until that request
     * ends.
     */
    private var isApiRunning = false

    /**
     * Goes through the throttled lambda rather than calling onLike directly, so rapid taps
     * collapse into one call.
     */
    override fun onClickLike() {
        if (!isLogin || !KakaoTVSis.delegate.isKakaoItgAccount) {
            _viewEvent.tryEmit(ViewEvent.OnResultLike.NeedLogin)
            return
        }

        onThrottleLike()
    }

    /**
     * The header's current like state picks the direction: not liked means add through likeUrl,
     * liked means cancel through unlikeUrl. A missing URL ends the attempt after the statistics
     * event. A false result leaves the header unchanged and emits nothing more.
     */
    fun onLike() {
        val header = _itemList.getHeader() ?: return

        if (isApiRunning) return

        val isLike = header.isLike.value ?: false
        val value = if (isLike) "cancel" else "add"
        _viewEvent.tryEmit(ViewEvent.SendPct(action = "like", value1 = value))

        launch {
            isApiRunning = true

            try {
                if (isLike.not()) {
                    val url = urlContainer.likeUrl

                    if (url.isNullOrEmpty()) {
                        isApiRunning = false
                        return@launch
                    }

                    val success = withIO { schieleRepository.increaseLikeCount(url) }
                    if (success) {
                        _itemList.updateHeader { it.updateLike(true) }
                        _viewEvent.emit(ViewEvent.OnResultLike.Success)
                    }
                } else {
                    val url = urlContainer.unlikeUrl

                    if (url.isNullOrEmpty()) {
                        isApiRunning = false
                        return@launch
                    }

                    val success = withIO { schieleRepository.decreaseLikeCount(url) }
                    if (success) {
                        _itemList.updateHeader { it.updateLike(false) }
                        _viewEvent.emit(ViewEvent.OnResultLike.Success)
                    }
                }
            } catch (e: Exception) {
                onFailLike(e)
            }

            // Reached after success, false and caught failures alike, so the next like can start.
            isApiRunning = false
        }
    }

    /**
     * Checks are ordered: a network error wins over anything the exception says, then a
     * KatzException with code Conflict gets its own text, then any other KatzException shows its
     * own message, and everything else gets the default text.
     */
    private fun onFailLike(e: Throwable) {
        L.w(e)

        when {
            NetworkUtils.isError(KakaoTVSDK.applicationContext) -> {
                _viewEvent.tryEmit(ViewEvent.OnResultLike.Error(getString(com.kakao.tv.player.R.string.kakaotv_error_network)))
            }
            e is KatzException && e.data.code == "Conflict" -> {
                _viewEvent.tryEmit(ViewEvent.OnResultLike.Error(getString(R.string.sis_original_error_like_conflict)))
            }
            e is KatzException -> {
                _viewEvent.tryEmit(ViewEvent.OnResultLike.Error(e.message))
            }
            else -> {
                _viewEvent.tryEmit(ViewEvent.OnResultLike.Error(getString(R.string.sis_original_error_default)))
            }
        }
    }

    fun onForeground() {
        bridgeViewModel.onForeground()
    }

    fun onBackground() {
        bridgeViewModel.onBackground()
    }

    /**
     * Queries are set on the repository before any request for the new data. Like URLs are cleared
     * first, so URLs from the previous video never survive when the new meta lacks them.
     * updateVideoMeta then fills them again.
     */
    private fun onLoadedSisData(loadedState: SisState.Loaded) {
        val sisDataResult = loadedState.sisDataResult

        schieleRepository.setQueries(loadedState.sisQuery)

        urlContainer.clear()

        _isErrorVideoMeta.value = false

        updateVideoMeta(sisDataResult.channel, sisDataResult.video, sisDataResult.loginInfo)
        isReservedView = sisDataResult.video?.status == "RESERVED"

        // The playlist update runs in a coroutine, so the header is updated before the playlist
        // data.
        launch {
            mainPlaylistViewModel.onLoadedSisData(sisDataResult)
        }
    }

    /**
     * A click is reported only when both toros data and non-empty custom props exist; the order
     * number comes from the toros_click_ordnum prop.
     */
    private fun onSendClickToros(toros: Toros?, customProps: Map<String, String>?) {
        if (toros == null) return
        if (customProps.isNullOrEmpty()) return

        TiaraUtils.click(
            "player_sdk",
            toros.pageName,
            toros.actionName,
            toros.clickLayer1,
            ordNum = customProps["toros_click_ordnum"],
            customProps = customProps
        )
    }

    // Ignores further like clicks until the previous request plus the delay has finished.
    private fun throttleLike(
        delayMillis: Long = 500L,
        scope: CoroutineScope
    ): () -> Unit {
        // Captured by the returned lambda, so one job is shared by every call of the same lambda.
        var throttleJob: Job? = null
        return {
            // True when no job exists yet or the last one finished. onLike only starts its own
            // coroutine and returns, so taps are ignored for about delayMillis, 500 ms by default.
            // The isApiRunning flag covers a request still in flight.
            if (throttleJob?.isCompleted != false) {
                throttleJob = scope.launch {
                    onLike()
                    delay(delayMillis)
                }
            }
        }
    }

    /**
     * Null meta sets the error flag and returns, leaving the old header in place and the like URLs
     * empty. The header snapshots login state and the comment availability and counts as they are
     * at this moment.
     */
    private fun updateVideoMeta(channel: SisChannel?, videoMeta: VideoMeta?, loginInfo: SisDataResult.LoginInfo?) {
        if (videoMeta == null) {
            _isErrorVideoMeta.value = true
            return
        }

        val headerItem = videoMeta.toHeaderItem(
            channel,
            loginInfo?.isLogin ?: false,
            commentViewModel.getCommentIsAvailable(),
            commentViewModel.getCommentCounts()
        )
        _itemList.setHeader(headerItem)

        urlContainer.likeUrl = videoMeta.like?._links?.like
        urlContainer.unlikeUrl = videoMeta.like?._links?.unlike
    }

    override fun getLinkTimeListener(): LinkTimeListener = linkTimeListener

    fun cancelNextVideoTimer() {
        _viewEvent.tryEmit(ViewEvent.SendPct("autoplay", "cancel"))
    }

    fun closeDialog() {
        _viewEvent.tryEmit(ViewEvent.CloseDialog)
    }

    /**
     * Accepts seconds, minutes:seconds or hours:minutes:seconds. For "1:02:03", (1*60+2)*60+3 =
     * 3723 seconds, giving 3,723,000 ms. Four or more parts give 0, and toLong throws on a
     * non-numeric part.
     */
    private val linkTimeListener: LinkTimeListener = object : LinkTimeListener {
        override fun onLinked(time: String) {
            val split = time.split(':')
            val millis = when (split.size) {
                1 -> split[0].toLong()
                2 -> (split[0].toLong() * 60 + split[1].toLong())
                3 -> ((split[0].toLong() * 60 + split[1].toLong()) * 60 + split[2].toLong())
                else -> 0L
            } * 1000

            scope.launch {
                seekOnLinked(millis)
            }
        }
    }

    /**
     * Created once, so every onClickLike call shares the same throttle job. It is declared after
     * init, and only click handlers use it.
     */
    private val onThrottleLike: () -> Unit = throttleLike(scope = scope)

    fun onFinishVideo() {}

    /**
     * The range is inclusive, and items already reported are skipped. Items are marked before the
     * contents and props checks, so they are never reported twice, even when this call ends up
     * sending nothing.
     */
    override fun onListViewImpressionRange(start: Int, end: Int) {
        val videos = (start..end).mapNotNull { _itemList.value?.getOrNull(it) as? SisListItem.Video }
        val targetItems = videos.filterNot { it.isTrackedViewImpl }
        if (targetItems.isEmpty()) return

        targetItems.forEach { it.isTrackedViewImpl = true }

        val impressionContents = targetItems.mapNotNull { item ->
            item.video.feedbackData?.viewImp?.viewImpContents
        }

        if (impressionContents.isEmpty()) return

        val customProps = feedbackData?.viewImp?.customProps
        if (customProps.isNullOrEmpty()) return

        TiaraUtils.viewImp(
            "player_sdk",
            "listing",
            "전용 뷰어 추천 영역 조회",
            impressionContents,
            customProps,
        )
    }

    /**
     * True unless the loaded video is LIVE, including when no data has loaded.
     */
    fun isVisibleAutoPlay(): Boolean {
        return sisDataResult?.video?.videoType != VideoType.LIVE
    }

    /**
     * Target index 2 gets one pair of margins and 3 or 4 another. Any other index keeps the item's
     * existing margins before the item is placed.
     */
    fun onAdContentUpdate(item: SisListItem.AD) {
        val index = _itemList.getAdContentTargetIndex()
        when (index) {
            2 -> {
                item.marginTop = context.getDimenToPixel(R.dimen.ktv_ad_index_2_margin_top)
                item.marginBottom = context.getDimenToPixel(R.dimen.ktv_ad_index_2_margin_bottom)
            }
            3, 4 -> {
                item.marginTop = context.getDimenToPixel(R.dimen.ktv_ad_index_3_4_margin_top)
                item.marginBottom = context.getDimenToPixel(R.dimen.ktv_ad_index_3_4_margin_bottom)
            }
        }
        _itemList.setAdContent(index, item)
    }

    fun sendPct(action: String, value1: String? = null, value2: String? = null) {
        _viewEvent.tryEmit(ViewEvent.SendPct(action, value1, value2))
    }

    fun showCommentGuide() {
        _itemList.updateHeader { it.showCommentGuide() }
    }

    fun setCurrentZoomMode(isZoomMode: Boolean) {
        _currentZoomMode.value = isZoomMode
    }

    fun setClickedZoomMode(isZoomMode: Boolean) {
        _clickedZoomMode.value = isZoomMode
    }

    val currentZoomMode: LiveData<Boolean?> get() = _currentZoomMode.toLiveData()
    val itemList: LiveData<List<SisListItem>> get() = _itemList.toLiveData()
    val visibleIndicator: LiveData<Boolean> get() = _visibleIndicator.toLiveData()
    val adContent: LiveData<AdUnit> get() = _adContent.toLiveData()

    /**
     * The fallbacks below are 0 for the video id and -1 for the channel id when nothing is loaded;
     * login and talk flags default to false.
     */
    override val sisDataResult: SisDataResult? get() = bridgeViewModel.sisDataResult
    override val isLogin: Boolean get() = sisDataResult?.loginInfo?.isLogin ?: false
    override val isTalkUser: Boolean get() = sisDataResult?.loginInfo?.isTalkUser ?: false
    override val currentVideoId: Long get() = sisDataResult?.video?.videoId ?: 0L
    override var relatedVideoOnChannel: Boolean = false
    override val scope: CoroutineScope get() = viewModelScope
    override fun getString(@StringRes stringRes: Int): String = context.getString(stringRes)
    override fun getColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
    val currentChannelId: Long get() = sisDataResult?.video?.channelId ?: -1L
    val isLive: Boolean get() = sisDataResult?.video?.isLive() ?: false

    /**
     * A null URL and any failure while loading both yield null, so callers only need to handle a
     * missing group.
     */
    override suspend fun loadPlaylist(url: String?): PlaylistGroup? {
        if (url == null) return null

        return try {
            withIO { schieleRepository.loadPlaylistGroup(url) }
        } catch (e: Exception) {
            L.e(e)
            null
        }
    }

    /**
     * The main list paginator appends only forward pages, while the sub-playlist one also loads
     * previous pages; both are created on first use.
     */
    val listPaginator by lazy {
        SisPaginator(
            viewModelScope,
            _itemList::onLoadedNextPlaylist
        )
    }

    val subPlaylistPaginator by lazy {
        SisPaginator(
            viewModelScope,
            _itemList::onLoadedNextSubPlaylist,
            _itemList::onLoadedPrevSubPlaylist
        )
    }

    /**
     * Each call replaces the value with a new AdUnit built from the id and optional size strings.
     */
    class AdContentLiveData : MutableLiveData<AdUnit>() {
        fun loadAdContent(id: String, width: String?, height: String?) {
            value = AdUnit(id, width, height)
        }
    }
}
