/*
 * Shows one photo in the preview pager, choosing between the pending upload URL, the downloaded
 * origin file and a thumbnail fetched at the given size. Taps on the image go to an optional
 * listener, while play and icon clicks do nothing for photos.
 */
package com.kakao.rocket.ui.preview.holder

import androidx.lifecycle.LifecycleOwner

import com.kakao.rocket.databinding.PreviewItemLayoutBinding
import com.kakao.rocket.ui.preview.model.BasePreviewItem
import com.kakao.rocket.widget.CircleDownloadView

class PhotoPreviewItemViewHolder(
        binding: PreviewItemLayoutBinding,
        lifecycleOwner: LifecycleOwner,
        onPreviewStatusChangeListener: OnPreviewStatusChangeListener,
        private val onPostImageClickListener: OnPostImageClickListener?
) : BasePreviewItemViewHolder<BasePreviewItem>(binding, lifecycleOwner, onPreviewStatusChangeListener) {

    override fun bind(item: BasePreviewItem) {
        super.bind(item)

        // The listener is nullable, so a tap does nothing when none is given.
        binding.preview.setOnClickListener { onPostImageClickListener?.onClick() }
    }

    override fun loadThumbnail(width: Int, height: Int) {
        // Sending items have no local file yet, so they load straight from the secure origin URL.
        if (item.isSendingPreview == true) {
            binding.preview.load(item.secureOriginUrl)
        } else {
            // Only DOWNLOADED reads the origin file; every other status fetches a thumbnail at the
            // given size.
            when (viewStatus) {
                ViewStatus.DOWNLOADED ->
                    loadOriginImage()
                else ->
                    downloadThumbnail(width, height)
            }
        }
    }

    override fun loadOriginImage() {
        // Nothing is loaded when the lookup gives null, as it always does for sending items.
        item.getFileInContent(isOrigin = true)?.let {
            binding.preview.loadFromFile(it)
        }
    }

    override fun play() {}
    override fun iconClick() {}
    override fun setMediaType() {
        binding.circleProgressView.setMediaType(CircleDownloadView.MediaType.PHOTO)
    }
}
