/*
 * Base frame layout that tracks the player's screen mode and forwards each change to a
 * mode-specific hook. In MINI mode the layout is scaled to twice its size unless the non-scale
 * option is set. Subclasses read isFullScreen and the current and previous modes.
 */
package com.kakao.tv.player.widget.screensize

import android.content.Context
import android.util.AttributeSet

import com.kakao.tv.player.listener.OnScreenSizeListener
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.widget.LifeCycleFrameLayout

abstract class KTVScreenSizeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LifeCycleFrameLayout(context, attrs, defStyleAttr), OnScreenSizeListener {

    /**
     * When set, the layout is not scaled up in MINI mode.
     */
    private var isNonScaleOption: Boolean = false
    protected val isFullScreen: Boolean
        get() = currentScreenMode == KakaoTVEnums.ScreenMode.FULL

    protected var currentScreenMode: KakaoTVEnums.ScreenMode = KakaoTVEnums.ScreenMode.NORMAL
    protected var previewScreenMode: KakaoTVEnums.ScreenMode = KakaoTVEnums.ScreenMode.NORMAL

    protected fun isNonScaleOption(): Boolean = isNonScaleOption

    fun onChangedScreenMode(screenMode: KakaoTVEnums.ScreenMode) {
        currentScreenMode = screenMode
        // MINI doubles the layout on both axes. NORMAL, FULL, or the non-scale option keep it at
        // 1.
        scaleX = if (isNonScaleOption || screenMode != KakaoTVEnums.ScreenMode.MINI) 1f else 2f
        scaleY = if (isNonScaleOption || screenMode != KakaoTVEnums.ScreenMode.MINI) 1f else 2f

        currentScreenMode = screenMode
        // previewScreenMode still holds the earlier mode while the hooks run, so a hook can
        // compare old and new. It is updated only afterwards.
        requestScreenMode()
        previewScreenMode = currentScreenMode
    }

    /**
     * Calls the hook that matches currentScreenMode. It can be called again to reapply the same
     * mode.
     */
    fun requestScreenMode() {
        when (currentScreenMode) {
            KakaoTVEnums.ScreenMode.MINI -> minimalize()
            KakaoTVEnums.ScreenMode.NORMAL -> normalize()
            KakaoTVEnums.ScreenMode.FULL -> fullScreen()
        }
    }

    /**
     * Reapplies the scale at once for the current mode. For example, enabling the option while in
     * MINI drops the scale from 2 to 1.
     */
    fun setNonScaleOption(isNonScaleOption: Boolean) {
        this.isNonScaleOption = isNonScaleOption
        scaleX = if (this.isNonScaleOption || currentScreenMode != KakaoTVEnums.ScreenMode.MINI) 1f else 2f
        scaleY = if (this.isNonScaleOption || currentScreenMode != KakaoTVEnums.ScreenMode.MINI) 1f else 2f
    }
}
