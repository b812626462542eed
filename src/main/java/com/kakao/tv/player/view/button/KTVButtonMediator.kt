package com.kakao.tv.player.view.button

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.kakao.tv.player.model.enums.KakaoTVEnums.ScreenMode

/**
 * KTVPlayer에서 사용하는 버튼의 심플한 중재자 객체입니다.
 *
 * [getButtonData] 함수가 정의된 값의 개수 및 속성은 다음과 같습니다.
 *
 * 1. 선택 되는 형태. ([ButtonData.isSelected])
 * 2. 버튼의 액션 값. ([ButtonData.actionValue])
 * 3. 버튼의 [ButtonData.imageResourceId].
 */
abstract class KTVButtonMediator {

    /**
     * 버튼의 상태에 대한 정보를 가진 클래스.
     * @property isSelected 선택된 여부.
     * @property imageResourceId 이미지의 drawable id.
     * @property actionValue 버튼의 액션 값.
     */
    class ButtonData(
        val isSelected: Boolean,
        val imageResourceId: Int,
        val actionValue: String
    )

    /**
     * This holds no value until init runs, so observers get nothing before then.
     */
    private val _buttonData = MutableLiveData<ButtonData>()
    val buttonData: LiveData<ButtonData>
        get() = _buttonData

    /**
     * 0 is Configuration.ORIENTATION_UNDEFINED until init supplies a real value.
     */
    private var orientation: Int = 0
    private var videoRatio = 1f
    private var screenMode: ScreenMode = ScreenMode.NORMAL

    /**
     * [KTVButtonMediator]클래스에서 사용하는 버튼 정보 업데이트
     *
     * @param orientation Orientation 값
     * @param videoRatio 영상 비율 값
     * @param screenMode 화면 모드 값
     * @return [ButtonData]
     */
    abstract fun getButtonData(
        orientation: Int,
        videoRatio: Float,
        screenMode: ScreenMode
    ): ButtonData

    private fun updateButtonState() {
        val oldValue = _buttonData.value
        val newValue = getButtonData(orientation, videoRatio, screenMode)

        // ButtonData has no equals, so fields are compared one by one. A change in actionValue
        // alone publishes nothing.
        if (oldValue == null ||
            oldValue.isSelected != newValue.isSelected ||
            oldValue.imageResourceId != newValue.imageResourceId
        ) {
            // LiveData.setValue must run on the main thread, so every callback that reaches here
            // must as well.
            _buttonData.value = newValue
        }
    }

    /**
     * 초기화 작업은 [ButtonData] 를 통해 전달됩니다.
     *
     * @hide
     */
    internal fun init(orientation: Int, videoRatio: Float, screenMode: ScreenMode) {
        this.orientation = orientation
        this.videoRatio = videoRatio
        this.screenMode = screenMode

        // This always recomputes, and the first call always publishes because the held value is
        // still null.
        updateButtonState()
    }

    /**
     * Orientation 변경에 대한 콜백
     *
     * @param orientation Orientation 값
     * @hide
     */
    internal fun onOrientationChanged(orientation: Int) {
        // Unchanged input skips the recomputation; the same guard protects the other two
        // callbacks.
        if (this.orientation == orientation) return

        this.orientation = orientation

        updateButtonState()
    }

    /**
     * 화면 모드에 대한 변경 콜백<br>
     *
     * @param screenMode 화면 모드 값
     * @hide
     */
    internal fun onScreenModeChanged(screenMode: ScreenMode) {
        if (this.screenMode == screenMode) return

        this.screenMode = screenMode

        updateButtonState()
    }

    /**
     * 영상 비율에 대한 변경 콜백<br>
     *
     * @param videoRatio 영상 비율
     * @hide
     */
    internal fun onVideoRatioChanged(videoRatio: Float) {
        // Floats are compared exactly, so any tiny difference triggers a recomputation.
        if (this.videoRatio == videoRatio) return

        this.videoRatio = videoRatio

        updateButtonState()
    }
}
