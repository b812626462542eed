/*
 * Shows an audio attachment in the preview pager through the shared preview holder, marking its
 * progress circle as a file download and drawing no image.
 */
package com.kakao.rocket.ui.preview.holder

import androidx.lifecycle.LifecycleOwner

import com.kakao.rocket.databinding.PreviewItemLayoutBinding
import com.kakao.rocket.ui.preview.model.AudioPreviewItem
import com.kakao.rocket.widget.CircleDownloadView

class AudioPreviewItemViewHolder(
        binding: PreviewItemLayoutBinding,
        lifecycleOwner: LifecycleOwner,
        onPreviewStatusChangeListener: OnPreviewStatusChangeListener
) : BasePreviewItemViewHolder<AudioPreviewItem>(binding, lifecycleOwner, onPreviewStatusChangeListener) {
    override fun setMediaType() {
        binding.circleProgressView.setMediaType(CircleDownloadView.MediaType.FILE)
    }

    /**
     * Left empty, so audio items never draw a thumbnail.
     */
    override fun loadThumbnail(width: Int, height: Int) {}
}
