/*
 * Base for one page of the media editor pager: it takes the page's EditedMediaData from the picker
 * controller and records the outcome of loading the preview image. Subclasses load the image and
 * call onPreviewImageLoadSuccess or onPreviewImageLoadFail. Those post to the main thread, store
 * an ImageLoadResultData and notify the current listener. When the page is selected later,
 * onPageSelected replays the stored result to the new listener, so a load that finished before
 * selection is not lost. If no controller or edit data is found, the enclosing dialog is
 * dismissed.
 */
package com.kakao.rocket.ui.picker.editor

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.kakao.rocket.ui.picker.ImagePickerContract
import com.kakao.rocket.ui.picker.model.EditedMediaData
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.thread.IOTaskQueue
import com.kakao.rocket.ui.picker.utils.ImageUtils

abstract class BaseEditedPreviewFragment : Fragment(), MediaEditorToolbarEventListener {
    lateinit var mediaItem: MediaItem
    /**
     * Lets callers check before reading editedMediaData, which throws if read before onViewCreated
     * assigns it.
     */
    val isEditedMediaDataInitialized: Boolean
        get() = ::editedMediaData.isInitialized

    lateinit var controller: ImagePickerContract.Controller
    lateinit var editedMediaData: EditedMediaData
    var listener: ImageLoadResultListener? = null
    /**
     * Last load outcome, kept so a listener set after the load still receives it.
     */
    var imageLoadResultData: ImageLoadResultData? = null

    protected abstract fun showErrorPreview()

    open fun onPageSelected(listener: ImageLoadResultListener) {
        setImageLoadResultListener(listener)
    }

    abstract fun onPageUnselected()

    abstract fun initData()

    private fun setImageLoadResultListener(listener: ImageLoadResultListener) {
        this.listener = listener
        val data = imageLoadResultData ?: return
        if (data.imageLoadSuccess) {
            listener.onThumbnailCreated(data.uri, data.thumbnail)
        } else {
            listener.onImageLoadFailed(data.imageLoadResult, mediaItem)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs on attach, before onViewCreated reads mediaItem to look up its edit data.
        initData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageEditPickerProvider = MediaEditorViewPagerFragment.getImageEditPickerProvider(requireActivity())
        val controller = imageEditPickerProvider?.imageEditPickerController
        if (controller == null) {
            finishItSelf()
            // An empty EditedMediaData is still assigned so lateinit reads do not throw while the
            // dialog dismisses.
            editedMediaData = EditedMediaData()
            return
        }

        this.controller = controller
        val editedImageData = this.controller.getEditedImageData(mediaItem)
        if (editedImageData != null) {
            editedMediaData = editedImageData
        } else {
            finishItSelf()
            editedMediaData = EditedMediaData()
        }
    }

    fun finishItSelf() {
        val parent = parentFragment
        if (parent is DialogFragment) {
            parent.dismissAllowingStateLoss()
        }
    }

    abstract fun updatePreview()
    abstract fun reset(newEditedMediaData: EditedMediaData)
    abstract val isImageLoaded: Boolean
    abstract fun setImageLoaded(loaded: Boolean)
    protected fun onPreviewImageLoadFail(@ImageUtils.BITMAP_VALIDATE_TYPE validateResult: Int) {
        // Posted to the main thread so it can be called from a background load; the isAdded check
        // skips the update if the fragment was detached in the meantime.
        IOTaskQueue.getInstance().mainHandler.post {
            if (isAdded) {
                imageLoadResultData = ImageLoadResultData(false, validateResult, null, "")
                showErrorPreview()
                listener?.onImageLoadFailed(validateResult, mediaItem)
            }
        }
    }

    protected fun onPreviewImageLoadSuccess(uri: String?, thumbnail: Bitmap?) {
        // A null uri is treated as a failure with result code 2002.
        if (uri == null) {
            onPreviewImageLoadFail(2002)
            return
        }

        IOTaskQueue.getInstance().mainHandler.post {
            if (isAdded) {
                imageLoadResultData = ImageLoadResultData(true, 2000, thumbnail, uri)
                listener?.onThumbnailCreated(uri, thumbnail)
            }
        }
    }

    inner class ImageLoadResultData(
        var imageLoadSuccess: Boolean = false,
        @ImageUtils.BITMAP_VALIDATE_TYPE var imageLoadResult: Int = 2004,
        var thumbnail: Bitmap? = null,
        var uri: String = ""
    )
}
