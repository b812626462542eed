/*
 * Reuses the purchase layout binding, giving the same thumbnail, restore and close images as the
 * purchase view, and is registered by its Factory under RESERVED_TYPE. Two click targets run one
 * restore sequence. It reads the mediator's current button data, passes its callback value to the
 * restore listener and then closes the floating view. The close image only notifies the close
 * listener. All size-mode and metadata hooks are empty.
 */
package com.kakao.tv.sis.bridge.viewer.player

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import com.kakao.tv.player.factory.ViewFactory
import com.kakao.tv.player.view.error.BasePurchaseView
import com.kakao.tv.sis.bridge.SisBridge
import com.kakao.tv.sis.button.RestoreButtonMediator
import com.kakao.tv.sis.button.closeFloatingView
import com.kakao.tv.sis.databinding.KtvFloatingPurchaseLayoutBinding
import com.kakao.tv.sis.listener.CloseButtonListener
import com.kakao.tv.player.utils.clickWithDebounceFirst

/**
 * Floating view for the reserved state; tapping the view or the restore button restores the player.
 */
@SuppressLint("ViewConstructor")
internal class FloatingReservedView(context: Context,
                         restoreButtonMediator: RestoreButtonMediator,
                         closeButtonListener: CloseButtonListener
) : BasePurchaseView(context) {
    internal class Factory(
        private val restoreButtonMediator: RestoreButtonMediator,
        private val closeButtonListener: CloseButtonListener,
    ) : ViewFactory<FloatingReservedView>() {

        override fun create(context: Context): FloatingReservedView {
            return FloatingReservedView(context, restoreButtonMediator, closeButtonListener)
        }

        override fun getType(): String = "RESERVED_TYPE"
    }

    /**
     * Inflated and attached to this view, and declared before init so the click handlers there can
     * reach its views.
     */
    private val binding: KtvFloatingPurchaseLayoutBinding = KtvFloatingPurchaseLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onChangeThumbnailUrl(url: String?) {
        // A null url becomes an empty string before loading.
        binding.ktvImageThumbnail.loadImage(url ?: "")
    }

    init {
        binding.ktvImageRestore.clickWithDebounceFirst {
            val buttonData = restoreButtonMediator.buttonData.value
            buttonData?.restoreButtonListener?.onClickedRestoreButton(buttonData.callbackValue)
            buttonData.closeFloatingView()
        }
        // Only the restore image is hidden by this flag; a tap on the view body below still runs
        // the restore sequence.
        binding.ktvImageRestore.visibility = if (SisBridge.isHideFloatingFullscreenButton) GONE else VISIBLE

        // Because the close image has its own listener, its taps do not reach the whole-view
        // handler.
        binding.ktvImageClose.clickWithDebounceFirst { closeButtonListener.onClickedCloseButton() }
        // Repeats the restore handler for taps that land outside the two images; the data is read
        // again at click time, and closeFloatingView is called even when it is null.
        this.clickWithDebounceFirst {
            val buttonData = restoreButtonMediator.buttonData.value
            buttonData?.restoreButtonListener?.onClickedRestoreButton(buttonData.callbackValue)
            buttonData.closeFloatingView()
        }
    }

    /**
     * Empty, so size-mode changes leave the view unchanged.
     */
    override fun minimalize() {}

    override fun normalize() {}

    override fun fullscreen() {}

    /**
     * Metadata is not shown by this view.
     */
    override fun setMetadata(
        checkUrl: String?,
        message: String?,
        canReplay: Boolean
    ) {
    }
}
