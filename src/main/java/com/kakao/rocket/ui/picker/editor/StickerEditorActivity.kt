/*
 * Runs a screen for placing stickers over an image that was already edited on an earlier screen.
 * newIntent stores the media data in GlobalVariableManager and puts only its key in the intent,
 * along with bitmap keys and preview heights; onCreate reads them back into CommonStickerEditor.
 * That editor holds the shared state: the edited data, copiedStickerList and an optional dialog.
 * The on-screen sticker view and the picker callback both work on copiedStickerList. Save writes
 * the list back and returns RESULT_OK, while cancel and back go through
 * cancelEditAndFinishIfNeeded.
 */
package com.kakao.rocket.ui.picker.editor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.kakao.rocket.R
import com.kakao.rocket.databinding.StickerEditorLayoutBinding
import com.kakao.rocket.ui.picker.model.EditedMediaData
import com.kakao.rocket.ui.picker.model.EditedPreviewDrawable
import com.kakao.rocket.ui.picker.singleton.GlobalVariableManager
import com.kakao.rocket.ui.picker.sticker.CommonStickerEditor
import com.kakao.rocket.ui.picker.sticker.StickerPickerController
import com.kakao.rocket.ui.picker.utils.a11y
import com.kakao.rocket.ui.picker.utils.logging
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.RocketDialogUtils

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StickerEditorActivity : Hilt_StickerEditorActivity() {

    companion object {
        /**
         * Upper limit on the size of copiedStickerList. With 5 stickers already placed, a sixth
         * pick shows the warning dialog and adds nothing.
         */
        private const val MAX_STICKER = 5

        /**
         * The media data is not put into the intent. put returns a key string, and onCreate hands
         * that key to GlobalVariableManager.use to get the data back.
         */
        fun newIntent(activity: Activity?, editedMediaData: EditedMediaData, editedPreviewDrawable: EditedPreviewDrawable): Intent {
            return Intent(activity, StickerEditorActivity::class.java).apply {
                putExtra("globalKeyEditedImageData", GlobalVariableManager.getInstance().put(editedMediaData))
                putExtra("originImageKey", editedPreviewDrawable.originBitmapKey)
                putExtra("filteredImageKey", editedPreviewDrawable.filteredBitmapKey)
                putExtra("fingerDrawImageKey", editedPreviewDrawable.fingerDrawBitmapKey)
                putExtra("origin_preview_image_height", editedPreviewDrawable.previewImageHeight)
                putExtra("origin_preview_height", editedPreviewDrawable.previewHeight)
            }
        }
    }

    /**
     * Lazy, so inflation waits until onCreate first reads binding.
     */
    private val binding by lazy { StickerEditorLayoutBinding.inflate(layoutInflater) }

    /**
     * Assigned only at the end of onCreate, after the media data has been found.
     */
    private lateinit var stickerPickerController: StickerPickerController
    private val stickerEditor = CommonStickerEditor()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, as the splash-screen library requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Tied to this activity's lifecycle, so back presses are routed to handleBackPressed only
        // while the activity is started.
        onBackPressedDispatcher.addCallback(this, stickerEditorBackPressedCallback)

        setContentView(binding.root)
        binding.cancel.setOnClickListener {
            logging()
            onClickCancel()
        }
        binding.save.setOnClickListener {
            logging()
            onClickSave()
        }

        // If nothing is found for the key, the activity finishes before any editor state or the
        // picker is set up.
        val editedMediaData = GlobalVariableManager.getInstance()
            .use(MediaEditorActivity::class.java, intent.getStringExtra("globalKeyEditedImageData")) as EditedMediaData?

        if (editedMediaData == null) {
            finish()
            return
        }

        stickerEditor.editedMediaData = editedMediaData
        stickerEditor.setPreviewHeightsAndImageKeys(intent.extras)
        stickerEditor.setBitmapImages()

        stickerEditor.setPreview(binding.preview)
        stickerEditor.setFingerDrawPreviewIfNeeded(binding.fingerDrawPreview)

        // Stickers are bound once the preview has a drawable laid out.
        binding.preview.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener runs on every layout pass. It stays registered until the preview
                // has a drawable, then removes itself, so stickers are bound just once against a
                // laid-out image.
                if (binding.preview.drawable == null) {
                    return
                }
                binding.preview.viewTreeObserver.removeOnGlobalLayoutListener(this)
                stickerEditor.setCopiedStickerList(binding.preview, stickerEditor.editedMediaData.imageStickerList)
                binding.stickerEditor.run {
                    bindStickerImageList(stickerEditor.copiedStickerList)
                    setEditable(true)
                    loadImages(this@StickerEditorActivity)
                    invalidate()
                }
            }
        })

        stickerPickerController = StickerPickerController(
            this@StickerEditorActivity,
            binding.stickerPicker,
            binding.stickersetPicker,
            object : StickerPickerController.OnStickerPickerListener {
                override fun onStickerPicked(imageView: ImageView?, stickerSetId: String?, stickerId: String?) {
                    // Until the layout listener has built copiedStickerList, picked stickers are
                    // ignored.
                    if (stickerEditor.copiedStickerList == null) {
                        return
                    }

                    val copiedStickerList = requireNotNull(stickerEditor.copiedStickerList)
                    if (copiedStickerList.size >= MAX_STICKER) {
                        RocketDialogUtils.showDialog(this@StickerEditorActivity, getString(R.string.text_for_max_sticker_warning_dialog))
                        return
                    }

                    // Clears the selection on every existing sticker, so only the newly added one
                    // is selected.
                    requireNotNull(stickerEditor.copiedStickerList).forEach { it.selected = false; }
                    val selectedSticker = stickerEditor.getStickerImage(this@StickerEditorActivity, imageView?.drawable)
                    binding.stickerEditor.setCurrentSelectedSticker(selectedSticker)
                    requireNotNull(stickerEditor.copiedStickerList).add(selectedSticker)
                    binding.stickerEditor.run {
                        loadImages(this@StickerEditorActivity)
                        invalidate()
                    }
                    logging()
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // When the screen resumes, sticker images are reloaded only if the list has already been
        // bound.
        if (stickerEditor.copiedStickerList != null) {
            binding.stickerEditor.loadImages(this@StickerEditorActivity)
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish on every path that ends the screen, so any dialog held by
        // stickerEditor is closed and its reference cleared.
        dismiss()
    }

    private fun dismiss() {
        stickerEditor.dialog?.dismiss()
        stickerEditor.dialog = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The status bar is hidden only on displays without a cutout.
        if (!Metrics.hasDisplayCutout(this)) {
            window.decorView.let { decorView ->
                WindowInsetsControllerCompat(window, decorView)
                    .hide(WindowInsetsCompat.Type.statusBars())
            }
        }
    }

    private val stickerEditorBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    private fun handleBackPressed() {
        // The picker gets the back press first. If it returns true, a11y runs; otherwise the press
        // is treated as cancel.
        if (stickerPickerController.handleBackPressed()) {
            a11y()
        } else {
            onClickCancel()
        }
    }

    fun onClickCancel() {
        // finish is passed as a callback, so cancelEditAndFinishIfNeeded decides whether the
        // screen actually closes.
        stickerEditor.cancelEditAndFinishIfNeeded(stickerEditor.editedMediaData.imageStickerList, this) { finish() }
    }

    fun onClickSave() {
        // Writes the current stickers into imageStickerList before the result is set and the
        // activity finishes.
        stickerEditor.saveCurrentStickerList(binding.preview, stickerEditor.editedMediaData.imageStickerList)
        setResult(RESULT_OK)
        finish()
    }
}
