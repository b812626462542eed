/*
 * Shows the purchase-required state inside the floating player as a thumbnail with restore and
 * close images. The Factory is keyed PURCHASE_TYPE and hands one mediator and one close listener
 * to every view it creates. A restore tap reads the mediator's current button data at click time,
 * gives its restore listener the stored callback value, then closes the floating view. A close tap
 * only delegates to the close listener. The size-mode and metadata hooks of BasePurchaseView do
 * nothing here.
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

@SuppressLint("ViewConstructor")
internal class FloatingPurchaseView(context: Context,
                         restoreButtonMediator: RestoreButtonMediator,
                         closeButtonListener: CloseButtonListener
) : BasePurchaseView(context) {
    internal class Factory(
        private val restoreButtonMediator: RestoreButtonMediator,
        private val closeButtonListener: CloseButtonListener,
    ) : ViewFactory<FloatingPurchaseView>() {

        override fun create(context: Context): FloatingPurchaseView {
            return FloatingPurchaseView(context, restoreButtonMediator, closeButtonListener)
        }

        override fun getType(): String = "PURCHASE_TYPE"
    }

    /**
     * attachToRoot is true, so the inflated views become children of this view.
     */
    private val binding: KtvFloatingPurchaseLayoutBinding =
        KtvFloatingPurchaseLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onChangeThumbnailUrl(url: String?) {
        // A null url is loaded as an empty string.
        binding.ktvImageThumbnail.loadImage(url ?: "")
    }

    init {
        binding.ktvImageRestore.clickWithDebounceFirst {
            val buttonData = restoreButtonMediator.buttonData.value
            // Read per click rather than cached, so the latest mediator value is used; with null
            // data or no listener the call is skipped.
            buttonData?.restoreButtonListener?.onClickedRestoreButton(buttonData.callbackValue)
            // Called without a null check, so it takes the possibly null button data as its
            // receiver.
            buttonData.closeFloatingView()
        }
        binding.ktvImageRestore.visibility = if (SisBridge.isHideFloatingFullscreenButton) GONE else VISIBLE

        binding.ktvImageClose.clickWithDebounceFirst {
            closeButtonListener.onClickedCloseButton()
        }
    }

    /**
     * Empty overrides, so player size-mode changes leave this view as it is.
     */
    override fun minimalize() {}

    override fun normalize() {}

    override fun fullscreen() {}

    /**
     * Ignored here; the check URL, message and replay flag are not shown.
     */
    override fun setMetadata(
        checkUrl: String?,
        message: String?,
        canReplay: Boolean
    ) {

    }

}
