/*
 * Binds a video cell of the media picker grid. bindExtra sets the duration label and starts a
 * one-time bit-rate lookup. loadImage fetches the thumbnail through the shared MediaGalleryWorker
 * and shows an error icon if it fails. The detach and recycle hooks stop the pending lookup and
 * the thumbnail load.
 */
package com.kakao.rocket.ui.picker.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kakao.rocket.R
import com.kakao.rocket.extension.Views
import com.kakao.rocket.ui.picker.MediaGalleryWorker
import com.kakao.rocket.ui.picker.MultiImagePickerContract
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.utils.disposeIfNeeded
import com.kakao.rocket.ui.picker.utils.displayDuration
import io.reactivex.disposables.Disposable

class GridVideoViewHolder constructor(itemView: View, viewHeight: Int, private val mediaGalleryWorker: MediaGalleryWorker) : GridMediaViewHolder(itemView, viewHeight) {
	private val duration: TextView
	/**
	 * Pending bit-rate lookup. It is disposed before a new one starts and when the view detaches
	 * from the window.
	 */
	private var disposable: Disposable? = null

	init {
		this.duration = itemView.findViewById(R.id.duration)
	}

	override fun setContentDescription(sentMedias: Set<String>?, item: MediaItem?, multiImagePickerController: MultiImagePickerContract.Controller) {
		//no op
	}

	private fun setBitRate(item: MediaItem?) {
		// Runs only when the bit rate is unknown (zero or less) and this view is not already
		// tagged with the item's URI, so rebinding the same item does not start a second lookup.
		if (item != null && item.bitRate <= 0L && itemView.tag != item.originalContentUri) {
			itemView.tag = item.originalContentUri
			disposable.disposeIfNeeded()
			// The result is written back onto the item, so a positive bit rate makes later binds
			// skip the lookup.
			disposable = item.compat.executeBitRate { bitRate -> item.bitRate = bitRate }
		}
	}

	private fun setDuration(item: MediaItem?) {
		// A duration of -1 or less hides the label.
		if (item != null && item.duration > -1) {
			Views.visible(duration)
			duration.text = displayDuration(item.duration)
		} else {
			Views.gone(duration)
		}
	}

	override fun bindExtra(item: MediaItem?) {
		setDuration(item)
		setBitRate(item)
	}

	override fun loadImage(item: MediaItem, multiImagePickerController: MultiImagePickerContract.Controller) {
		if (!item.mediaPath.isBlank() && !multiImagePickerController.isLoadFailedImage(item)) {
			Views.gone(ivError)
		} else {
			Views.visible(ivError)
		}

		// The load runs even when the error icon is already shown. A failure is recorded in the
		// controller so the next bind shows the icon up front.
		mediaGalleryWorker.loadImage(item, false, thumbnail) { success ->
			if (!success) {
				multiImagePickerController.addLoadFailedImageItem(item)
				Views.visible(ivError)
			}
		}
	}

	override fun onViewDetachedFromWindow() {
		disposable.disposeIfNeeded()
	}

	override fun onViewRecycled() {
		val item = item
		if (item != null) {
			mediaGalleryWorker.cancel(item, thumbnail)
		}
	}

	companion object {
		fun create(parent: ViewGroup, viewHeight: Int, mediaGalleryWorker: MediaGalleryWorker): GridVideoViewHolder {
			val itemView = LayoutInflater.from(parent.context)
					.inflate(R.layout.grid_gallery_video_item, parent, false)
			val layoutParams = itemView.layoutParams
			layoutParams?.height = viewHeight

			return GridVideoViewHolder(itemView, viewHeight, mediaGalleryWorker)
		}
	}
}
