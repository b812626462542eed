/*
 * Shows a video in the preview pager. A cached non-secure thumb file is drawn as is; otherwise a
 * thumbnail is made from the local origin file or, for an item with no status yet, from a remote
 * URL checked for expiry first. The resulting Single is tied to the item view and shows a waiting
 * dialog while it runs. A 404 or 410 reply marks the item EXPIRED and redraws it.
 */
package com.kakao.rocket.ui.preview.holder

import androidx.lifecycle.LifecycleOwner

import com.kakao.rocket.R
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.databinding.PreviewItemLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.ui.preview.model.VideoPreviewItem
import com.kakao.rocket.util.Downloader
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.ThumbnailHelper
import com.kakao.rocket.widget.CircleDownloadView
import com.kakao.rocket.widget.WaitingDialog

import com.trello.rxlifecycle2.android.RxLifecycleAndroid

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File

class VideoPreviewItemViewHolder(
        binding: PreviewItemLayoutBinding,
        lifecycleOwner: LifecycleOwner,
        onPreviewStatusChangeListener: OnPreviewStatusChangeListener
) : BasePreviewItemViewHolder<VideoPreviewItem>(binding, lifecycleOwner, onPreviewStatusChangeListener) {
    override fun setMediaType() {
        binding.circleProgressView.setMediaType(CircleDownloadView.MediaType.VIDEO)
    }

    override fun loadThumbnail(width: Int, height: Int) {
        val video = item.getFileInContent(isSecure = false)
        var newThumb: Single<File>? = null
        // When this file exists it is shown and the progress circle hidden, skipping all thumbnail
        // work.
        if (FileUtils.isFileExist(video)) {
            binding.preview.loadFromFile(video!!)
            Views.gone(binding.circleProgressView)
            return
        }
        val thumb = item.getFileInContent(isSecure = false, isOrigin = true)
        when {
            // A local origin file wins over the network, so no expiry check is made.
            FileUtils.isFileExist(thumb) -> {
                newThumb = ThumbnailHelper.makeThumbnailByVideo(thumb!!.absolutePath, video)
            }
            // The remote path needs both no status yet and a video preview type; otherwise
            // newThumb stays null and the chain below never subscribes.
            viewStatus == ViewStatus.NONE && item.typeForPreview.isVideoPreview -> {
                // Prefers the HQ URL and falls back to originUrl when it is null.
                val videoUrl = item.getUrlHq() ?: item.originUrl
                val previewUrl = item.secureOriginUrl
                val params = FileUtils.FileParams(item.fileParamsType, null, videoUrl, previewUrl, itemId, 0)
                newThumb = Downloader.isExpired(params).flatMap {
                    val responseCode = it.responseCode
                    val url = it.url
                    // Only 200 builds a thumbnail from the returned url. Any other code becomes an
                    // ApiException carrying that code, so the error handler below can test it,
                    // e.g. 410 leads to EXPIRED.
                    if (responseCode == 200) {
                        ThumbnailHelper.makeThumbnailByVideo(url, video)
                    } else {
                        val exception = ApiException(itemView.context.getString(R.string.error_message_for_unknown_server_code))
                        exception.httpErrorCode = responseCode
                        Single.error<File>(exception)
                    }
                }
            }
        }
        // bindView ends the work with the item view, the dialog opens on subscribe and closes on
        // success or error, and results arrive on the main thread.
        newThumb?.compose(RxLifecycleAndroid.bindView(itemView))
                ?.doOnSubscribe { WaitingDialog.showWaitingDialog(itemView.context) }
                ?.doOnTerminate { WaitingDialog.cancelWaitingDialog() }
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                        ApiSingle.result(
                                {
                                    binding.preview.loadFromFile(it!!)
                                },
                                {
                                    // Only 404 and 410 change the status; other errors leave the
                                    // views as they are.
                                    if (arrayOf(404, 410).contains(it.httpErrorCode)) {
                                        updateStatus(ViewStatus.EXPIRED)
                                        updateViews()
                                    }
                                }
                        ))
    }
}
