/*
 * Holds the observable state that a player controller view binds to: playback, ad, mute, progress,
 * highlights, live metadata, action banners and visibility flags. Each private MutableLiveData is
 * added to the base class's liveDataList and exposed read-only, while derived values are built
 * from the parent KTVPlayerViewModel's media data, settings and resize mode through map and zip.
 * The player pushes state in through the setters. The controller's onShow and onHide callbacks
 * decide whether the controller and the action banner are visible. clear resets only the banner
 * and visibility state.
 */
package com.kakao.tv.player.view.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.common.delegate.Tracker
import com.kakao.tv.player.extension.asLiveData
import com.kakao.tv.player.extension.setIfNewValue
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.model.metadata.LiveMetaData
import com.kakao.tv.player.view.controller.ControllerObserver
import com.kakao.tv.player.view.data.KTVMediaData
import com.kakao.tv.player.view.data.KTVMediaRawData
import com.kakao.tv.player.view.models.ActionButtonData
import com.kakao.tv.player.view.models.VideoProgressData
import com.kakao.tv.player.view.player.PlayerSettings
import com.kakao.tv.player.widget.KTVSeekBar

class KTVControllerViewModel(
    parent: KTVPlayerViewModel
) : KTVViewModel(), ControllerObserver {
    val commonViewModel = parent.commonViewModel
    val isKampVideo : LiveData<Boolean> = parent.isKampVideo
    private val _isPlaying = MutableLiveData<Boolean>()
        .also(liveDataList::add)
    val isPlaying : LiveData<Boolean> = _isPlaying.asLiveData()
    private val _isAdPlaying = MutableLiveData<Boolean>()
        .also(liveDataList::add)
    val isAdPlaying : LiveData<Boolean> = _isAdPlaying.asLiveData()
    private val _isMute = MutableLiveData<Boolean>()
        .also(liveDataList::add)
    val isMute : LiveData<Boolean> = _isMute.asLiveData()
    private val _videoProgressData = MutableLiveData<VideoProgressData>()
        .also(liveDataList::add)
    /**
     * Pairs the latest progress with the current media's enableDVR flag, so the seek bar can treat
     * a DVR live stream differently from a plain one.
     */
    val videoProgressData = _videoProgressData.zip(parent.mediaData) { data, media ->
        data to media.enableDVR
    }
    private val _highlightList = MutableLiveData< List<KTVSeekBar.Highlight>>()
        .also(liveDataList::add)
    val highlightList = _highlightList.asLiveData()
    private val _liveMetadata = MutableLiveData<LiveMetaData>().also(liveDataList::add)
    val liveMetadata : LiveData<LiveMetaData> = _liveMetadata.asLiveData()
    private val _contentDescription = MutableLiveData<String>().also(liveDataList::add)
    val contentDescription : LiveData<String> = _contentDescription.asLiveData()
    private val playerSettings : LiveData<PlayerSettings> = parent.playerSettings
    private val _actionButtonData = MutableLiveData<ActionButtonData?>().also(liveDataList::add)
    val actionButtonData : LiveData<ActionButtonData?> = _actionButtonData.asLiveData()
    val actionButtonText : LiveData<String?> = actionButtonData.map { it?.buttonText }
    private val _isVisibleActionButton = MutableLiveData<Boolean>().also(liveDataList::add)
    val isVisibleActionButton : LiveData<Boolean> = _isVisibleActionButton.asLiveData()
    private val _finishActionButtonData = MutableLiveData<ActionButtonData?>().also(liveDataList::add)
    val finishActionButtonData : LiveData<ActionButtonData?> = _finishActionButtonData.asLiveData()
    private val _isVisible = MutableLiveData<Boolean>().also(liveDataList::add)
    val isVisible : LiveData<Boolean> = _isVisible.asLiveData()
    val isPlusFriend : LiveData<Boolean> = parent.mediaData.map { it.channelData?.isPlusFriend ?: false }
    /**
     * True only in NORMAL screen mode, for a player type other than NORMAL, when the mute button
     * is not hidden; e.g. a FEED player in NORMAL screen mode with isHideMuteButton false shows
     * it.
     */
    val enableMuteButton : LiveData<Boolean> = commonViewModel.screenMode.zip(parent.playerSettings) { mode, setting ->
        mode == KakaoTVEnums.ScreenMode.NORMAL
                && setting.playerType != KakaoTVEnums.PlayerType.NORMAL
                && setting.isHideMuteButton.not()
    }
    /**
     * Only live media carry a tough flag, so VOD media always map to false.
     */
    val isTough : LiveData<Boolean> = parent.mediaData.map { (it as? KTVMediaData.Live)?.isTough ?: false }
    val playCountInfo = liveMetadata.zip(isTough) { meta, isTough -> meta to isTough }

    @Deprecated("", ReplaceWith("playingType"))
    val isLiveReplay = parent.mediaData.map { (it as? KTVMediaData.Vod)?.isLiveReplay?: false }
    val playingType = parent.mediaData.map { it.playingType }
    val plusFriendName = parent.mediaData.map { it.channelData?.plusFriendName?: "" }
    val plusFriendThumbnail = parent.mediaData.map { it.channelData?.plusFriendImage?: "" }
    /**
     * Needs all three: the settings flag, a channel that has a plus friend, and a non-empty SDK
     * auth token read when the pair is combined.
     */
    val isVisiblePlusFriendButton =
        parent.playerSettings.zip(parent.mediaData) { setting, mediaData ->
            setting.isShowPlusFriendButton && mediaData.channelData?.hasPlusFriend == true && authToken.isNullOrEmpty().not()
        }

    val isVisiblePopupButton = parent.playerSettings.map { it.isFloatingButtonVisible }

    val seekingDisabled = parent.mediaRawData.map { it?.seekingDisabled ?: false }

    /**
     * Unlike zip, this tolerates nulls: missing settings hide the seek thumbnail, and missing raw
     * data gives an empty URL.
     */
    val seekThumbnailData = parent.mediaRawData.zipNullable(parent.playerSettings){
        data: KTVMediaRawData?, settings: PlayerSettings? ->
        val visible = settings?.isSeekingThumbnailVisible ?: false
        val url = data?.seekUrl?: ""
        visible to url
    }

    private val authToken get() = KakaoTVSDK.authToken

    /**
     * Shown only for live video whose media asks for the HD label, when settings allow it and the
     * media is not marked hidden in KakaoTV.
     */
    val isVisibleHDButton : MediatorLiveData<Boolean> = parent.playerSettings.zip(parent.isLiveVideo, parent.mediaData) { settings, isLive, data ->
        settings.isHDButtonVisible && isLive && data.shouldShowHDLabel && !data.shouldHideInKakaoTV
    }

    val shouldHideInKakaoTV = parent.mediaData.map { it.shouldHideInKakaoTV }

    // 4 is the zoom resize mode
    val isZoomMode = parent.resizeMode.map { it == 4 }

    private val _isVisibleSettingDailog = MutableLiveData<Boolean>().also(liveDataList::add)
    /**
     * Starts at false so the dialog is hidden at first and setIfNewValue has a value to compare
     * against.
     */
    val isVisibleSettingDailog: LiveData<Boolean> = _isVisibleSettingDailog.asLiveData().apply { _isVisibleSettingDailog.value = false }

    /**
     * A banner counts as valid only when both the button text and the click-through URL are
     * non-empty; no action data gives false.
     */
    private val hasValidBanner: Boolean
        get() = ((actionButtonData.value?.buttonText?.isNotEmpty() == true) &&
                (actionButtonThroughUrl?.isNotEmpty() == true))

    /**
     * False until player settings have been set.
     */
    private val isFeedType: Boolean
        get() = playerSettings.value?.playerType?.let { it == KakaoTVEnums.PlayerType.FEED } ?: false

    private val isVisibleController : Boolean
        get() = _isVisible.value == true

    val actionButtonThroughUrl : String? get() = actionButtonData.value?.buttonClickThroughUrl

    /**
     * Sends the tracking URL of the current action button data.
     */
    fun onClickActionButton(){
        Tracker.send(actionButtonData.value?.buttonClickTrackingUrl)
    }

    fun onClickFinishActionButton(){
        Tracker.send(finishActionButtonData.value?.buttonClickTrackingUrl)
    }

    /**
     * Resets banner and controller visibility only; playback, mute and progress values keep their
     * last state.
     */
    override fun clear() {
        _actionButtonData.value = null
        _isVisibleActionButton.value = false
        _isVisible.value = false
        _finishActionButtonData.value = null
    }

    override fun onHide() {
        // The banner takes the controller's place when the controller hides, if the banner is
        // valid.
        _isVisibleActionButton.value = hasValidBanner
        _isVisible.setIfNewValue(false)
    }

    override fun onShow() {
        // While the controller shows, the banner stays only for the FEED player type; e.g. a valid
        // banner on a NORMAL player is hidden.
        _isVisibleActionButton.value = (isFeedType && hasValidBanner)
        _isVisible.setIfNewValue(true)
    }

    fun setActionButtonData(value: ActionButtonData?) {
        _actionButtonData.value = value
        // The banner is shown at once only if the controller is hidden and the banner is valid;
        // with the controller visible it waits for onHide.
        _isVisibleActionButton.value = !isVisibleController && hasValidBanner
    }
    fun setContentDescription(value: String){
        _contentDescription.value = value
    }
    fun setFinishActionButtonData(value: ActionButtonData?) {
        _finishActionButtonData.value = value
    }
    fun setHighlightList(value: List<KTVSeekBar.Highlight>){
        _highlightList.value = value
    }

    fun setIsAdPlaying(value: Boolean) {
        _isAdPlaying.value = value
    }
    fun setIsMute(value: Boolean) {
            _isMute.value = value
    }
    fun setIsPlaying(value: Boolean) {
        _isPlaying.value = value
    }
    fun setLiveMetadata(value: LiveMetaData){
        _liveMetadata.value = value
    }
    fun setVideoProgressData(value: VideoProgressData){
        _videoProgressData.value = value
    }
    private var viewState: ViewState = ViewState.NONE_VIEW

    fun setViewState(viewState: ViewState) {
        this.viewState = viewState
    }

    fun setVisibleSettingDailog(value: Boolean) {
        _isVisibleSettingDailog.setIfNewValue(value)
    }

    enum class ViewState(value: Int) {
        NONE_VIEW(0), CONTROLLER_VIEW(1), FINISHED_VIEW(2),
    }
}
