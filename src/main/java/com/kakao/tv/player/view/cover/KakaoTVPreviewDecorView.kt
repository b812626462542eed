/*
 * Shows a preview overlay with a purchase button and guide text, driven by a ViewModel's LiveData.
 * bind registers observeForever observers for the guide message, mute flag and screen mode, and
 * detaching from the window removes all three. The screen mode sets the root padding: FULL pads by
 * orientation, NORMAL clears it, and MINI or null leaves it unchanged. A configuration change
 * reapplies the padding from the current screenMode value.
 */
package com.kakao.tv.player.view.cover

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.kakao.tv.player.R
import com.kakao.tv.player.databinding.KtvPlayerTvodPreviewLayoutBinding
import com.kakao.tv.player.extension.setMargins
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.utils.getDimenToPixel
import com.kakao.tv.player.utils.getDp
import com.kakao.tv.player.utils.clickWithDebounceFirst

class KakaoTVPreviewDecorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface ViewModel {
        val guideMessage: LiveData<String>
        val enableMute: LiveData<Boolean>
        val screenMode: LiveData<KakaoTVEnums.ScreenMode>
    }

    interface Listener {
        fun onClickPurchase()
    }

    var listener: Listener? = null
    /**
     * True only for VISIBLE; both INVISIBLE and GONE give false.
     */
    val isVisible: Boolean
        get() = visibility == VISIBLE

    /**
     * The observers are kept as fields so the same instances can be removed in
     * onDetachedFromWindow.
     */
    private val guideMessageObserver = Observer<String> {
        setGuideMessage(it)
    }
    private val muteObserver = Observer<Boolean> {
        onChangedEnableMute(it)
    }
    private val screenModeObserver = Observer<KakaoTVEnums.ScreenMode> {
        onChangeScreenMode(it)
    }

    /**
     * Stays null until bind; before that, every view-model access below is skipped by safe calls.
     */
    private var viewModel: ViewModel? = null
    private val binding: KtvPlayerTvodPreviewLayoutBinding

    init {
        // Inflating with attachToParent true adds the layout's views directly to this view.
        binding = KtvPlayerTvodPreviewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        binding.ktvButtonPurchase.clickWithDebounceFirst {
            listener?.onClickPurchase()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If bind already added this observer with observeForever, LiveData ignores the repeated
        // registration.
        viewModel?.enableMute?.observeForever(muteObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // observeForever observers have no lifecycle, so removing them here is what stops updates
        // after detach.
        viewModel?.guideMessage?.removeObserver(guideMessageObserver)
        viewModel?.enableMute?.removeObserver(muteObserver)
        viewModel?.screenMode?.removeObserver(screenModeObserver)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The value is null before the first emission, and null changes nothing.
        onChangeScreenMode(viewModel?.screenMode?.value)
    }

    fun setEndMargin(end: Int) {
        // Only the end and bottom margins are set; start and top are forced to 0, and the bottom
        // margin is ktv_margin_10 in pixels.
        binding.ktvButtonPurchase.setMargins(0, 0, end, context.getDimenToPixel(R.dimen.ktv_margin_10))
    }

    fun setEndSpace(width: Int) {
        // The width is in pixels and replaces whatever the layout declared.
        val layoutParams = binding.ktvSpaceEnd.layoutParams as ViewGroup.LayoutParams
        layoutParams.width = width
        binding.ktvSpaceEnd.layoutParams = layoutParams
    }

    fun visiblePurchaseButton(url: String?) {
        // A null or empty url hides the button, so "" gives GONE.
        binding.ktvButtonPurchase.visibility = if (url.isNullOrEmpty()) GONE else VISIBLE
    }

    fun bind(viewModel: ViewModel) {
        // LiveData delivers any current value to a new forever observer at once, so the view is
        // updated during bind.
        this.viewModel = viewModel.apply {
            guideMessage.observeForever(guideMessageObserver)
            enableMute.observeForever(muteObserver)
            screenMode.observeForever(screenModeObserver)
        }
    }

    private fun fullscreen() {
        binding.root.run {
            // 38dp is converted to pixels and truncated to an Int.
            val padding = context.getDp(38f).toInt()
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setPadding(padding, 0, padding, 0)
            } else {
                setPadding(0, padding, 0, padding)
            }
        }
    }

    private fun normalize() {
        binding.root.setPadding(0, 0, 0, 0)
    }

    private fun onChangeScreenMode(screenMode: KakaoTVEnums.ScreenMode?) {
        when (screenMode) {
            KakaoTVEnums.ScreenMode.NORMAL -> normalize()
            KakaoTVEnums.ScreenMode.FULL -> fullscreen()
            // MINI and an unset mode leave the padding unchanged.
            KakaoTVEnums.ScreenMode.MINI, null -> {
            }
        }
    }

    private fun onChangedEnableMute(enable: Boolean) {
        // false makes the end space GONE, so its width no longer takes room in the layout.
        binding.ktvSpaceEnd.visibility = if (enable) VISIBLE else GONE
    }

    private fun setGuideMessage(message: String) {
        binding.ktvTextGuide.text = message
    }
}
