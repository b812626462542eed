/*
 * Holds the player screen's observable state as private MutableLiveData fields, each added to
 * liveDataList when created and exposed read-only through asLiveData, with one setter per field
 * for pushing updates. guideMessage, isLiveVideo and thumbnailImage are derived with map and zip
 * from mediaRawData, mediaData and videoType, so they follow those sources and have no setters of
 * their own. Toast messages are sent as one-off events on a SharedFlow instead of LiveData. The
 * child view models are built after every state field, and clear resets only part of that state.
 */
package com.kakao.tv.player.view.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.kakao.tv.player.extension.asLiveData
import com.kakao.tv.player.model.Subtitle
import com.kakao.tv.player.model.VideoQuality
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.view.cover.KakaoTVPreviewDecorView
import com.kakao.tv.player.view.data.KTVMediaData
import com.kakao.tv.player.view.data.KTVMediaRawData
import com.kakao.tv.player.view.models.PlayerViewState
import com.kakao.tv.player.view.player.PlayerSettings

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class KTVPlayerViewModel : KTVViewModel(), KakaoTVPreviewDecorView.ViewModel {
    /**
     * Starts from the default settings, so adViewModel, which is given playerSettings, has a value
     * to read before setPlayerSettings is ever called.
     */
    private val _playerSettings: MutableLiveData<PlayerSettings> =
        MutableLiveData<PlayerSettings>().also {
            liveDataList.add(it)
            it.value = PlayerSettings.getDefaultPlayerSettings()
        }
    val playerSettings: LiveData<PlayerSettings> = _playerSettings.asLiveData()

    private val _customAlert: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>().also { liveDataList.add(it); it.value = false }
    val customAlert: LiveData<Boolean> = _customAlert.asLiveData()

    private val _videoType: MutableLiveData<VideoType> =
        MutableLiveData<VideoType>().also { liveDataList.add(it); it.value = VideoType.INVALID }
    val videoType: LiveData<VideoType> = _videoType.asLiveData()

    /**
     * Has no initial value, so guideMessage and kampThumbnail emit nothing until setMediaRawData
     * is first called; a null value then maps to an empty string.
     */
    private val _mediaRawData: MutableLiveData<KTVMediaRawData?> =
        MutableLiveData<KTVMediaRawData?>().also { liveDataList.add(it) }
    internal val mediaRawData: LiveData<KTVMediaRawData?> = _mediaRawData.asLiveData()

    private val _mediaData: MutableLiveData<KTVMediaData> =
        MutableLiveData<KTVMediaData>().also { liveDataList.add(it); it.value = KTVMediaData.None }
    val mediaData: LiveData<KTVMediaData> = _mediaData.asLiveData()

    private val _isNetworkLoading: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>().also { liveDataList.add(it) }
    val isNetworkLoading: LiveData<Boolean> = _isNetworkLoading.asLiveData()

    private val _playerViewState: MutableLiveData<PlayerViewState> =
        MutableLiveData<PlayerViewState>().also { liveDataList.add(it); it.value = PlayerViewState.None }
    val playerViewState: LiveData<PlayerViewState> = _playerViewState.asLiveData()

    private val _isKampVideo: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>().also { liveDataList.add(it) }
    val isKampVideo: LiveData<Boolean> = _isKampVideo.asLiveData()

    /**
     * Starts at 0, but clear sets it to null, so observers must handle both.
     */
    private val _resizeMode: MutableLiveData<Int?> =
        MutableLiveData<Int?>().also { liveDataList.add(it); it.value = 0 }
    val resizeMode: LiveData<Int?> = _resizeMode.asLiveData()

    private val _subtitleList: MutableLiveData<List<Subtitle>?> =
        MutableLiveData<List<Subtitle>?>().also { liveDataList.add(it) }
    val subtitleList: LiveData<List<Subtitle>?> = _subtitleList.asLiveData()

    private val _speed: MutableLiveData<Float> =
        MutableLiveData<Float>().also { liveDataList.add(it); it.value = 1.0f }
    val speed: LiveData<Float> = _speed.asLiveData()

    private val _isVisibleCoverImage: MutableLiveData<Boolean?> =
        MutableLiveData<Boolean?>().also { liveDataList.add(it); it.value = null }
    val isVisibleCoverImage: LiveData<Boolean?> = _isVisibleCoverImage.asLiveData()

    private val _videoQualityList: MutableLiveData<List<VideoQuality>?> =
        MutableLiveData<List<VideoQuality>?>().also { liveDataList.add(it) }
    val videoQualityList: LiveData<List<VideoQuality>?> = _videoQualityList.asLiveData()

    private val _debugText: MutableLiveData<String> =
        MutableLiveData<String>().also { liveDataList.add(it) }
    val debugText: LiveData<String> = _debugText.asLiveData()

    private val _isVisibleDebugText = MutableLiveData<Boolean>().also { liveDataList.add(it) }
    val isVisibleDebugText = _isVisibleDebugText.asLiveData()

    override val guideMessage: LiveData<String> = mediaRawData.map {
        it?.guideMessage ?: ""
    }

    val isLiveVideo: LiveData<Boolean> = videoType.map {
        it.isLive()
    }

    /**
     * Takes the first non-null of firstFrameThumbnail, coverThumbnail and thumbnail; for example,
     * media with no first frame but with a cover uses the cover.
     */
    private val katzThumbnail = mediaData.map {
        it.firstFrameThumbnail ?: it.coverThumbnail ?: it.thumbnail
    }
    /**
     * A null raw data value and a null thumbnail both become an empty string, which thumbnailImage
     * reads as having no raw thumbnail.
     */
    private val kampThumbnail = mediaRawData.map { data ->
        data?.thumbnail ?: ""
    }

    // Prefers the raw data thumbnail when it is set
    val thumbnailImage: MediatorLiveData<String> = katzThumbnail.zip(kampThumbnail) { katz, kamp ->
        if (kamp.isEmpty()) katz else kamp
    }

    /**
     * With extraBufferCapacity 1 and DROP_OLDEST, tryEmit never fails or suspends, and a newer
     * message replaces one that a slow collector has not yet read. Replay is zero, so messages
     * emitted while nothing collects are lost.
     */
    private val _toastMessage = MutableSharedFlow<Pair<String?, Long>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val toastMessage: SharedFlow<Pair<String?, Long>> = _toastMessage.asSharedFlow()
    /**
     * Sends a null message with zero duration on the same flow, so collectors can tell it apart
     * from a real toast only by the null text.
     */
    fun removeToastMessage() {
        _toastMessage.tryEmit(Pair(null, 0L))
    }

    /**
     * Republishes a copy of the current raw data with seekingDisabled set, which makes
     * guideMessage and kampThumbnail recompute. If no raw data is set, null is stored.
     */
    fun seekingDisabled() {
        setMediaRawData(_mediaRawData.value?.copy(seekingDisabled = true))
    }

    /**
     * These are getters, so they read the child view models only when accessed, after
     * construction. A stored initialiser here would run before those properties, which are
     * declared further down, are assigned.
     */
    override val enableMute: LiveData<Boolean>
        get() = controllerViewModel.enableMuteButton

    override val screenMode: LiveData<KakaoTVEnums.ScreenMode>
        get() = commonViewModel.screenMode

    /**
     * Each child receives this while the constructor is still running; by then every field
     * declared above has been set.
     */
    val commonViewModel = KTVCommonViewModel(this)
    val controllerViewModel = KTVControllerViewModel(this)
    val coverViewModel = KTVCoverViewModel(this)
    val adViewModel = KTVAdViewModel(playerSettings)
    internal val ratingViewModel = KTVVideoRatingViewModel()
    internal val notifyViewModel = KTVPaidProductPlacementNotifyViewModel()

    /**
     * Resets only resize mode, subtitles, cover visibility, quality list and view state. Media
     * data, video type, speed, settings and the other fields keep their values.
     */
    override fun clear() {
        _resizeMode.value = null
        _subtitleList.value = null
        _isVisibleCoverImage.value = null
        _videoQualityList.value = null
        _playerViewState.value = PlayerViewState.None
    }

    /**
     * Setters assign value directly, so, like LiveData.setValue, they must be called on the main
     * thread.
     */
    fun setCustomAlert(value: Boolean) {
        _customAlert.value = value
    }

    fun setDebugText(value: String) {
        _debugText.value = value
    }

    fun setIsKampVideo(value: Boolean) {
        _isKampVideo.value = value
    }

    fun setIsNetworkLoading(value: Boolean) {
        _isNetworkLoading.value = value
    }

    fun setIsVisibleCoverImage(value: Boolean) {
        _isVisibleCoverImage.value = value
    }

    fun setIsVisibleDebugText(value: Boolean) {
        _isVisibleDebugText.value = value
    }

    fun setMediaData(value: KTVMediaData) {
        _mediaData.value = value
    }

    fun setPlayerSettings(value: PlayerSettings) {
        _playerSettings.value = value
    }

    fun setPlayerViewState(value: PlayerViewState) {
        _playerViewState.value = value
    }

    fun setResizeMode(value: Int?) {
        _resizeMode.value = value
    }

    fun setSpeed(value: Float) {
        _speed.value = value
    }

    fun setSubtitleList(value: List<Subtitle>?) {
        _subtitleList.value = value
    }

    fun setToastMessage(message: String?, duration: Long = 1000L) {
        _toastMessage.tryEmit(Pair(message, duration))
    }

    fun setVideoQualityList(value: List<VideoQuality>?) {
        _videoQualityList.value = value
    }

    fun setVideoType(value: VideoType) {
        _videoType.value = value
    }

    internal fun setMediaRawData(value: KTVMediaRawData?) {
        _mediaRawData.value = value
    }
}
