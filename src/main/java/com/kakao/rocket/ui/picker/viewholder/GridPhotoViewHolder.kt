/*
 * Renders a photo cell with an error badge, a preview image, a full thumbnail and a GIF badge.
 * Both images are loaded through MediaGalleryWorker. When the item's GIF status is not known yet,
 * it is computed on Schedulers.io(). The resulting Disposable is kept so that a rebind disposes
 * the earlier check before starting a new one. onViewRecycled asks the worker to cancel both loads
 * for the last bound item.
 */
package com.kakao.rocket.ui.picker.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.kakao.rocket.R
import com.kakao.rocket.extension.Views
import com.kakao.rocket.ui.picker.MediaGalleryWorker
import com.kakao.rocket.ui.picker.MultiImagePickerContract
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.utils.asyncMainThread
import com.kakao.rocket.ui.picker.utils.disposeIfNeeded
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class GridPhotoViewHolder(
    itemView: View,
    viewHeight: Int,
    private val mediaGalleryWorker: MediaGalleryWorker
) : GridMediaViewHolder(itemView, viewHeight) {

    private val thumbnailPreview: ImageView = itemView.findViewById(R.id.thumbnail_preview)
    private val gifIndicator: ImageView = itemView.findViewById(R.id.gif_indicator)

    /**
     * Holds the pending GIF check. Disposing it on rebind stops a late result from an earlier item
     * from reaching this cell's badge.
     */
    private var disposable: Disposable? = null

    private fun setGifIndicator(item: MediaItem?) {
        item ?: return

        disposable.disposeIfNeeded()

        // With gifChecked set, isGif is read directly. Otherwise the badge is hidden until the
        // io-thread result arrives on asyncMainThread(). Errors go to the empty consumer and leave
        // the badge hidden.
        if (item.gifChecked) {
            Views.visibleOrGone(gifIndicator, item.isGif)
        } else {
            Views.gone(gifIndicator)

            val photoSingle = Single
                .fromCallable { item.isGif }
                .subscribeOn(Schedulers.io())
                .observeOn(asyncMainThread())

            disposable = photoSingle.subscribe({ isGif ->
                Views.visibleOrGone(gifIndicator, isGif)
            }, Functions.emptyConsumer())
        }
    }

    override fun setContentDescription(
        sentMedias: Set<String>?,
        item: MediaItem?,
        multiImagePickerController: MultiImagePickerContract.Controller
    ) {
    }

    override fun loadImage(item: MediaItem, multiImagePickerController: MultiImagePickerContract.Controller) {
        // The error badge shows at once for a blank mediaPath or for an item the controller
        // already recorded as failed. Otherwise it is hidden. Both loads are started in either
        // case.
        val isLoadImageFailed = item.mediaPath.isBlank()
                || multiImagePickerController.isLoadFailedImage(item)
        if (isLoadImageFailed) {
            Views.visible(ivError)
        } else {
            Views.gone(ivError)
        }
        // A failed preview load is recorded on the controller, so the next bind of the same item
        // shows the error badge before loading starts.
        mediaGalleryWorker.loadPreview(item, thumbnailPreview, callback = { isSuccess ->
            if (isSuccess.not()) {
                multiImagePickerController.addLoadFailedImageItem(item)
                Views.visible(ivError)
            }
        })
        mediaGalleryWorker.loadImage(item, true, thumbnail)
    }

    override fun bindExtra(item: MediaItem?) {
        setGifIndicator(item)
    }

    /**
     * Uses the stored item, so nothing is cancelled when the holder was last bound with null.
     */
    override fun onViewRecycled() {
        item?.let {
            mediaGalleryWorker.cancel(it, thumbnailPreview, thumbnail)
        }
    }

    companion object {
        fun create(parent: ViewGroup, viewHeight: Int, mediaGalleryWorker: MediaGalleryWorker): GridPhotoViewHolder {
            return GridPhotoViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.grid_gallery_photo_item,
                    parent,
                    false
                ).apply {
                    // The same height is set on the inflated root and passed to the base class,
                    // where it sizes the spread area.
                    layoutParams?.height = viewHeight
                },
                viewHeight,
                mediaGalleryWorker
            )
        }
    }

}
