/*
 * Shows a single fit-to-size bitmap preview of a picked media item as a page of an image-edit
 * screen. newInstance packs the item, target size and quality flag into arguments, and initData
 * reads them back and borrows the parent's waiting dialog. onViewCreated then starts
 * updatePreview, which decodes off the main thread and either shows the bitmap or reports a load
 * failure code. The page-selection and reset callbacks have empty bodies.
 */
package com.kakao.rocket.ui.picker.editor

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.databinding.EditedWebpPreviewLayoutBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.visible
import com.kakao.rocket.ui.picker.model.EditedMediaData
import com.kakao.rocket.ui.picker.model.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class WebpEditorFragment : BaseEditedPreviewFragment() {
    private lateinit var binding: EditedWebpPreviewLayoutBinding
    /**
     * Stays zero until initData finds a parcelled item, and is passed unchanged to createFitBitmap
     * as the box to fit.
     */
    private var targetWidth: Int = 0
    private var targetHeight: Int = 0
    private var inPreferQualityOverSpeed: Boolean = false
    /**
     * Backs isImageLoaded and is written only through setImageLoaded.
     */
    private var imageLoaded: Boolean = false
    /**
     * Stays null unless the parent fragment implements ImageEditPreviewMaterialProvider.
     */
    private var waitingDialog: Dialog? = null

    override val isImageLoaded: Boolean
        get() = imageLoaded

    override fun setImageLoaded(isImageLoaded: Boolean) {
        imageLoaded = isImageLoaded
    }

    override fun initData() {
        // With no arguments or no parcelled item, every field keeps its default, so getBitmap
        // would ask for a 0 by 0 fit.
        arguments?.let { args ->
            val imageItem = args.getParcelable<MediaItem>(ARGUMENT_IMAGE_ITEM)
            if (imageItem != null) {
                mediaItem = imageItem
                targetWidth = args.getInt(ARGUMENT_TARGET_WIDTH)
                targetHeight = args.getInt(ARGUMENT_TARGET_HEIGHT)
                // The default of true applies only when the key is absent, because newInstance
                // always writes it.
                inPreferQualityOverSpeed =
                    args.getBoolean(ARGUMENT_IN_PREFER_QUALITY_OVER_SPEED, true)

                (parentFragment as? ImageEditPreviewMaterialProvider)?.let { provider ->
                    waitingDialog = provider.waitingDialog
                }
            }
        }
    }

    override fun onPageSelected(listener: ImageLoadResultListener) {

    }

    override fun onPageUnselected() {

    }

    override fun reset(newEditedMediaData: EditedMediaData) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EditedWebpPreviewLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is set in onCreateView before this runs, and getBitmap reads binding.preview, so
        // the preview can only start from here or later.
        updatePreview()
    }
    override fun showErrorPreview() {
        binding.errorView.visible()
        binding.preview.gone()
    }


    override fun updatePreview() {
        // The coroutine belongs to the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launchWhenCreated {
            try {
                binding.preview.visible()
                // The decode runs on the IO dispatcher, and execution returns to the launching
                // dispatcher before setImageBitmap touches the view.
                val bitmap = withContext(Dispatchers.IO) {
                    getBitmap()
                }

                // A null bitmap is handled like an out-of-memory failure, so it gets the same 2003
                // code.
                if (bitmap == null) throw OutOfMemoryError()

                binding.preview.setImageBitmap(bitmap)

            } catch (e: Throwable) {
                // OutOfMemoryError, including the null case above, maps to 2003, and any other
                // Throwable maps to 2004.
                if (e is OutOfMemoryError) {
                    onPreviewImageLoadFail(2003)
                } else {
                    onPreviewImageLoadFail(2004)
                }
            }
        }
    }

    private fun getWebpCacheDir() = File("")

    @Throws(OutOfMemoryError::class)
    private fun getBitmap(): Bitmap? {
        // The preview's context comes from the inflated view, so this must not run before
        // onCreateView.
        return editedMediaData.compat.createFitBitmap(
            targetWidth, targetHeight, inPreferQualityOverSpeed, binding.preview.context
        )
    }

    companion object {

        private const val ARGUMENT_IMAGE_ITEM = "argument_image_item"
        private const val ARGUMENT_TARGET_WIDTH = "argument_target_width"
        private const val ARGUMENT_TARGET_HEIGHT = "argument_target_height"
        private const val ARGUMENT_IN_PREFER_QUALITY_OVER_SPEED = "argument_in_prefer_quality_over_speed"

        /**
         * The values go through the arguments bundle, which the framework restores when it
         * recreates the fragment, and initData reads them back under the same keys.
         */
        fun newInstance(imageItem: MediaItem, targetWidth: Int, targetHeight: Int, inPreferQualityOverSpeed: Boolean): WebpEditorFragment {
            val fragment = WebpEditorFragment()
            val bundle = Bundle().apply {
                putParcelable(ARGUMENT_IMAGE_ITEM, imageItem)
                putInt(ARGUMENT_TARGET_WIDTH, targetWidth)
                putInt(ARGUMENT_TARGET_HEIGHT, targetHeight)
                putBoolean(ARGUMENT_IN_PREFER_QUALITY_OVER_SPEED, inPreferQualityOverSpeed)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
