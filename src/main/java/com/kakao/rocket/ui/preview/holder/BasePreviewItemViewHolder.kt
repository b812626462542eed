/*
 * Shows one downloadable preview item (photo or other media) inside a RecyclerView row and tracks
 * whether its full file is missing, downloaded or expired. bind() sets viewStatus from local
 * state, asks the subclass to load a thumbnail, redraws the overlay and starts a full download
 * when nothing is on disk yet. download() runs a coroutine that resolves URLs, then an Rx download
 * whose result moves viewStatus through updateStatus() and redraws through updateViews().
 * Subclasses supply setMediaType() and the sized thumbnail load, and may override
 * loadOriginImage(), play() and iconClick().
 */
package com.kakao.rocket.ui.preview.holder

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.view.Window
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.attachment.PhotoAttachment
import com.kakao.rocket.databinding.PreviewItemLayoutBinding
import com.kakao.rocket.di.AppModuleAccessor
import com.kakao.rocket.extension.gone
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.picker.utils.defaultIfNullOrEmpty
import com.kakao.rocket.ui.preview.model.BasePreviewItem
import com.kakao.rocket.ui.preview.model.PhotoPreviewItem
import com.kakao.rocket.util.Downloader
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.ImageUtils
import com.kakao.rocket.util.KStringUtils
import com.kakao.rocket.util.showToast
import com.kakao.rocket.widget.CircleDownloadView
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive

abstract class BasePreviewItemViewHolder<T : BasePreviewItem>(
        protected val binding: PreviewItemLayoutBinding,
        internal val lifecycleOwner: LifecycleOwner,
        private val onPreviewStatusChangeListener: OnPreviewStatusChangeListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned only in bind(); every other method reads it, so none may run before the first
     * bind().
     */
    protected lateinit var item: T
    /**
     * One dialog is shared by all downloads of this holder: createWaitingDialog() builds it once
     * and reuses it.
     */
    internal var waitingDialog: Dialog? = null
    /**
     * Read by download(), downloadThumbnail() and iconClick(), so it must be set by initStatus()
     * before any of them run.
     */
    protected var viewStatus: ViewStatus = ViewStatus.NONE

    /**
     * Turns the item's raw thumbnail dimensions into a view size, adjusts that size, and hands the
     * result to the subclass's sized loadThumbnail().
     */
    private fun loadThumbnail() {
        Logger.dt("NewPreview", "[${item.id}, ${item.typeForPreview.name}] loadThumbnail()")
        val calculatedThumbnailSize = ImageUtils.calculateThumbnailViewSize(item.thumbWidthForPreview, item.thumbHeightForPreview)
        val adjustedThumbnailSize = ImageUtils.getAdjustedThumbnailSize(calculatedThumbnailSize.x, calculatedThumbnailSize.y)
        loadThumbnail(adjustedThumbnailSize.x, adjustedThumbnailSize.y)
    }

    /**
     * Returns the cached dialog if one exists; otherwise builds a non-cancelable, untitled dialog
     * and stores it in waitingDialog.
     */
    internal fun createWaitingDialog() = waitingDialog ?: Dialog(itemView.context).also {
        waitingDialog = it
        it.setCancelable(false)
        it.setCanceledOnTouchOutside(false)
        it.requestWindowFeature(Window.FEATURE_NO_TITLE)
        it.setContentView(R.layout.waiting_dialog_layout)
    }

    /**
     * With isOrigin true it fetches the full file; with false it fetches the sized thumbnail URLs
     * passed in. Both paths run inside lifecycleScope, so the coroutine ends with the owner's
     * lifecycle.
     */
    private fun download(thumbUrl: String? = null, secureThumbUrl: String? = null, isOrigin: Boolean = true) {
        lifecycleOwner.lifecycleScope.launch {
            // For multi-photo items the origin URL is looked up first; the result goes through
            // defaultIfNullOrEmpty with item.originUrl, or "", as the default.
            val originUrl = if (isOrigin) {
                lifecycleOwner.getMultiPhotoOriginUrlAsync(item)?.await().defaultIfNullOrEmpty(item.originUrl ?: "")
            } else {
                thumbUrl
            }

            val secureUrl = if (isOrigin) item.secureOriginUrl else secureThumbUrl
            // Whether a secure URL is present changes both the local file location and the file
            // key below.
            val isSecureUrlExist = secureUrl != null

            // With no target file, nothing is downloaded and no dialog is shown.
            val file: File = item.getFileInContent(isSecureUrlExist, isOrigin) ?: return@launch

            val fileParams = FileUtils.FileParams(
                item.fileParamsType,
                item.getKeyForFileInContent(isSecureUrlExist, isOrigin),
                originUrl,
                secureUrl,
                item.id,
                0L
            )

            // The download is bound to itemView, so a detached row drops the result. The waiting
            // dialog is shown on subscribe and cancelled when the download succeeds or fails.
            Downloader.download(fileParams, file)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleAndroid.bindView(itemView))
                .doOnSubscribe { createWaitingDialog().show() }
                .doOnTerminate { waitingDialog?.cancel() }
                .subscribe(ApiSingle.result<File>({ t ->
                    if (isOrigin) {
                        // The status moves to DOWNLOADED only if the file really exists, but the
                        // views are redrawn either way.
                        if (FileUtils.isFileExist(t)) updateStatus(ViewStatus.DOWNLOADED)
                        updateViews()
                        loadOriginImage()
                    } else {
                        // Thumbnail results go straight into the preview view and leave viewStatus
                        // unchanged.
                        binding.preview.loadFromFile(t)
                    }
                }, { e ->
                    if (!isOrigin) {
                        // A failed thumbnail download falls back to fetching the full file.
                        download(isOrigin = true)
                    } else {
                        when (e.httpErrorCode) {
                            HttpURLConnection.HTTP_NOT_FOUND -> {
                                // HTTP 404 on the full file marks the item expired, so the overlay
                                // shows the expired message and taps do nothing.
                                updateStatus(ViewStatus.EXPIRED)
                                updateViews()
                            }
                            // HTTP 500 is dropped with no toast and no status change.
                            HttpURLConnection.HTTP_INTERNAL_ERROR -> { /* ignore */
                            }
                            else -> showToast(itemView, R.string.chat_bubble_media_load_failed)
                        }
                    }

                    e.printStackTrace()
                }))
        }
    }

    // Looks up the origin URL of one photo in a multi-photo item; yields "" on any failure
    internal fun LifecycleOwner.getMultiPhotoOriginUrlAsync(item: BasePreviewItem) = (item as? PhotoPreviewItem)?.takeIf { it.isMultiPhoto }?.let { photoItem ->
        lifecycleScope.async(Dispatchers.IO) {
            try {
                AppModuleAccessor.rocketApi.getImageUrls(photoItem.originUrl ?: "").execute()
                        .takeIf { response -> response.code() == HttpURLConnection.HTTP_OK }
                        ?.body()
                        ?.let { json -> json["imageUrls"] as? JsonArray }
                        ?.getOrNull(photoItem.childPosition)?.let { jsonElement -> jsonElement as? JsonPrimitive }
                        ?.content ?: ""
            } catch (e: Exception) {
                ""
            }
        }
    }

    private fun initStatus() {
        // A preview still being sent, or one whose full file is already on disk, counts as
        // DOWNLOADED; otherwise the item's expired flag picks EXPIRED or NONE.
        viewStatus = if (item.isSendingPreview || FileUtils.isFileExist(item.getFileInContent(isOrigin = true))) {
            ViewStatus.DOWNLOADED
        } else {
            if (item.isExpiredForPreview) ViewStatus.EXPIRED else ViewStatus.NONE
        }
        Logger.dt("NewPreview", "[${item.id}, ${item.typeForPreview.name}] initStatus() $viewStatus")
    }

    open fun bind(item: BasePreviewItem) {
        Logger.dt("NewPreview", "[${item.id}, ${item.typeForPreview.name}] bind()")
        // Unchecked cast: an item of the wrong subtype only fails later, when a T member is used.
        this.item = item as T

        initStatus()
        loadThumbnail()
        updateViews()

        binding.circleProgressView.setOnCircleClickListener(object : CircleDownloadView.OnCircleClickListener {
            override fun onActionButtonClick(status: CircleDownloadView.DownloadStatus?) {
                iconClick()
            }
        })

        // Only a row with nothing local and not expired downloads on bind; EXPIRED and DOWNLOADED
        // rows wait for a tap.
        if (viewStatus == ViewStatus.NONE) {
            download()
        }
    }

    /**
     * Both thumbnail URLs are rewritten for the requested size, and the cache file is looked up
     * for that same size.
     */
    protected fun downloadThumbnail(width: Int, height: Int) {
        val originThumbUrl = item.thumbUrl?.let { PhotoAttachment.convertThumbUriWithSize(it, width, height, true) }
        val secureThumbUrl = item.secureThumbUrl?.let { PhotoAttachment.convertThumbUriWithSize(it, width, height, true) }
        val file = item.getFileInContent(false, false, width, height)

        // A cached thumbnail is shown at once and the progress circle is hidden without any
        // network call.
        if (FileUtils.isFileExist(file)) {
            binding.preview.loadFromFile(file!!)
            binding.circleProgressView.gone()
        } else {
            if (viewStatus == ViewStatus.NONE) {
                // The match ignores case, so "IMAGE/GIF" also counts. For a GIF, isOrigin is true,
                // so download() fetches the full animated file and ignores both thumbnail URLs.
                val isGif = (item as? PhotoPreviewItem)?.mimeType?.equals("image/gif", true) ?: false
                download(originThumbUrl, secureThumbUrl, isGif)
            }
        }
    }

    abstract fun setMediaType()

    protected abstract fun loadThumbnail(width: Int, height: Int)

    protected open fun loadOriginImage() {}

    /**
     * Opens the local full file in an external viewer through a FileProvider URI with read
     * permission granted; does nothing if getFileInContent returns null.
     */
    protected open fun play() {
        item.getFileInContent(true, true)?.let {
            val localUri = FileProvider.getUriForFile(GlobalApplication.getInstance(), "com.kakao.yellowid.provider", it)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(localUri, item.typeForPreview.mimeType)
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                putExtra(Intent.EXTRA_STREAM, localUri)
            }

            try {
                itemView.context.startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                // Shown when no installed app can handle the file's MIME type.
                showToast(itemView, R.string.file_open_error)
            }
        }
    }

    /**
     * A tap retries the download while NONE, opens the file when DOWNLOADED, and is ignored when
     * EXPIRED.
     */
    open fun iconClick() {
        when (viewStatus) {
            ViewStatus.NONE -> download()
            ViewStatus.DOWNLOADED -> play()
            else -> { /* do nothing */
            }
        }
    }

    /**
     * The listener is notified only on a real change, with the holder's position and, for photos,
     * the multi-photo position (null for other items).
     */
    protected fun updateStatus(status: ViewStatus) {
        Logger.dt("NewPreview", "[${item.id}, ${item.typeForPreview.name}] updateStatus() $status")
        if (viewStatus != status) {
            viewStatus = status
            onPreviewStatusChangeListener.onChanged(
                    status,
                    position,
                    (item as? PhotoPreviewItem)?.multiPhotoPosition
            )
        }
    }

    protected fun updateViews() {
        Logger.dt("NewPreview", "[${item.id}, ${item.typeForPreview.name}] updateViews()")

        // setMediaType() runs before the status branch, so the subclass's media marking is applied
        // in every status.
        setMediaType()
        binding.circleProgressView.setSendingLogId(0L)

        when (viewStatus) {
            ViewStatus.NONE -> {
                // Photo rows in NONE return here and keep the progress circle as it was.
                if (item.typeForPreview.isPhotoPreview) {
                    return
                }

                binding.circleProgressView.visibility = View.GONE
                binding.circleProgressView.updateProgressUI(CircleDownloadView.DownloadStatus.DOWNLOADED, 1, 1)
            }
            ViewStatus.DOWNLOADED -> {
                // A downloaded photo needs no overlay, so both the dim and the circle are hidden.
                if (item.typeForPreview.isPhotoPreview) {
                    binding.dim.visibility = View.GONE
                    binding.circleProgressView.visibility = View.GONE
                    return
                }

                binding.dim.visibility = View.VISIBLE
                binding.circleProgressView.apply {
                    visibility = View.VISIBLE
                    updateProgressUI(CircleDownloadView.DownloadStatus.DOWNLOADED, 1, 1)
                    // The duration is divided by 1000 before formatting; for example, 125000
                    // becomes 125.
                    setProgressText(KStringUtils.displayDurationHHMMSS(item.durationForPreview / 1000))
                    hideVideoEncodingProgress()
                }
            }
            ViewStatus.EXPIRED -> {
                // Unlike the other branches, this one applies to photos too and shows a cancelled
                // circle with the expired text.
                binding.circleProgressView.apply {
                    visibility = View.VISIBLE
                    updateProgressUI(CircleDownloadView.DownloadStatus.CANCELED, 1, 1)
                    setProgressText(GlobalApplication.getInstance().getString(R.string.preview_expired_msg))
                    hideVideoEncodingProgress()
                    hideProgressDownloadGuide()
                }
            }
        }
    }

    interface OnPostImageClickListener {
        fun onClick()
    }

    interface OnPreviewStatusChangeListener {
        fun onChanged(status: ViewStatus, position: Int, multiPhotoChildPosition: Int?)
    }

    /**
     * NONE means no local full file and not expired. It can move to DOWNLOADED after a successful
     * full download, or to EXPIRED after a 404.
     */
    enum class ViewStatus {
        NONE,
        DOWNLOADED,
        EXPIRED
    }
}
