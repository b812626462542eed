/*
 * Shows one media item in a preview list: it picks a thumbnail or cached file, shows a status
 * message, and handles taps to download or play the media. bind stores the item and id, works out
 * whether the original is cached, expired or neither, loads the thumbnail and refreshes the icon
 * and text. Downloads and thumbnail jobs run as Rx singles bound to the view, then update the
 * shared viewStatus on the main thread. Each change of status is posted on the default EventBus
 * with this layout's position.
 */
package com.kakao.rocket.ui.preview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.attachment.Attachment
import com.kakao.rocket.chat.attachment.PhotoAttachment
import com.kakao.rocket.chat.attachment.SendingAttachment
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.databinding.PreviewItemLayoutBinding
import com.kakao.rocket.ui.layout.AbsLayout
import com.kakao.rocket.util.DateUtil
import com.kakao.rocket.util.Downloader
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.ImageUtils
import com.kakao.rocket.util.Repository
import com.kakao.rocket.util.StringUtils
import com.kakao.rocket.util.ThumbnailHelper
import com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindView

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread

import org.greenrobot.eventbus.EventBus

import java.io.File

@LayoutId(R.layout.preview_item_layout)
open class PreviewItemLayout<T : PreviewItem>(activity: Activity, private val itemId: Long, protected var position: Int) : AbsLayout<PreviewItemLayoutBinding>(activity) {
    /**
     * Set only when bind receives a ChatPreviewItem, so every method that reads it first checks
     * isInitialized and otherwise returns early.
     */
    protected lateinit var item: ChatPreviewItem
    /**
     * Drives both the message shown in updateViews and the action taken in iconClick; it starts as
     * NONE until bind calls initStatus.
     */
    protected var viewStatus = ViewStatus.NONE
   
    enum class ViewStatus {
        NONE, DOWNLOADED, EXPIRED
    }
    
    /**
     * Stays -1 until bind runs, so any cache key built before then contains "-1".
     */
    private var previewItemId = -1L

    /**
     * Resolves the local cache file for a URL under this layout's itemId.
     */
    private fun getFileInContent(url: String?, isOrigin: Boolean): File? {
        // Items that are still being sent have no cached content file, so the result is null and
        // callers fall back to the local URI or skip loading.
        return if (::item.isInitialized && item.isSendingPreview) {
            null
        } else {
            Repository.getFileInContent(getKeyForFileInContent(url, isOrigin), itemId.toString())
        }
    }

    // 미디어 타입과 원본/섬네일 여부에 따라 파일 캐시 키 생성
    private fun getKeyForFileInContent(url: String?, isOrigin: Boolean): String {
        // For example, a PHOTO with isOrigin false gives "PHOTO_THUMB", while AUDIO gives "AUDIO"
        // whether or not isOrigin is set.
        val chatPreviewItemType = item.typeForPreview
        val orig = when (chatPreviewItemType) {
            ChatPreviewItem.Type.PHOTO -> if (isOrigin) "PHOTO" else "PHOTO_THUMB"
            ChatPreviewItem.Type.VIDEO -> if (isOrigin) "VIDEO" else "VIDEO_THUMB"
            ChatPreviewItem.Type.AUDIO -> "AUDIO"
            else -> "ETC"
        }
        return Attachment.getUriForKey(orig, itemId.toString(), previewItemId.toString(), url)
    }

    private fun initStatus() {
        if (!::item.isInitialized) return
        
        // The order matters: an item being sent, or one whose original file is already cached,
        // counts as DOWNLOADED even if it has also expired. Only an item that is not downloaded
        // can become EXPIRED.
        viewStatus = if (item is SendingAttachment || FileUtils.isFileExist(getFileInContent(item.originUrl, true))) {
            ViewStatus.DOWNLOADED
        } else if (item.isExpiredForPreview) {
            ViewStatus.EXPIRED
        } else {
            ViewStatus.NONE
        }
    }

    /**
     * Loads the URL through Glide without a disk cache, with a 10% size thumbnail shown first and
     * no fade animation.
     */
    private fun loadImageByGlide(imageView: ImageView, url: String, transformation: Transformation<Bitmap>) {
        Glide.with(context).load(url)
                .transform(transformation)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE).thumbnail(0.1f)
                .into(imageView)
    }

    private fun loadPhotoThumbnail(width: Int, height: Int) {
        if (!::item.isInitialized) return
        // Once the original is available, the full image replaces the thumbnail: sending items use
        // their local URI and others use the cached original.
        if (viewStatus == ViewStatus.DOWNLOADED) {
            if (item is SendingAttachment) {
                val sendingPhoto = (item as SendingAttachment)
                V.preview.load(sendingPhoto.localUri)
            } else {
                getFileInContent(item.originUrl, true)?.let { fileInContent ->
                    V.preview.loadFromFile(fileInContent)
                }
            }
            return
        }

        // Subclasses can override isThumbnailLoadRequired to show nothing until the original is
        // downloaded.
        if (!isThumbnailLoadRequired) {
            return
        }

        // 미리 생성해둔 섬네일 가져오기
        val thumbImageUrl = item.thumbUrl
        // The size is added to the thumbnail URL, so the cache key and the download both refer to
        // the sized variant.
        val convertThumbImageUrl = thumbImageUrl?.let { PhotoAttachment.convertThumbUriWithSize(it, width, height) }
        val fileInContent = getFileInContent(convertThumbImageUrl, false)
        if (FileUtils.isFileExist(fileInContent)) {
            V.preview.loadFromFile(fileInContent)
        } else {
            // 미디어 다운로드 중 에러가 발생한 경우에는 섬네일 다운로드를 시도하지 않음
            if (viewStatus === ViewStatus.NONE) {
                val fileParams = FileUtils.FileParams(getKeyForFileInContent(convertThumbImageUrl, false), convertThumbImageUrl, itemId, 0)
                Downloader.download(fileParams, fileInContent)
                        .observeOn(mainThread())
                        .compose(bind(AbsLayout.ProgressType.Dialog, true))
                        .compose(bindView(view))
                        .subscribe(ApiSingle.result({ file -> V.preview.loadFromFile(file) }) { e ->
                            if (e.httpErrorCode == 404) {
                                updateStatus(ViewStatus.EXPIRED)
                                updateViews()
                            }
                        })
            }
        }
    }

    private fun loadThumbnail() {
        if (!::item.isInitialized) return
        val chatPreviewItem = item

        val type = chatPreviewItem.typeForPreview
        // The stored thumbnail dimensions are first fitted to the view size and then adjusted; the
        // result is used for both photo and video requests.
        val originImageSize = ImageUtils.calculateThumbnailViewSize(chatPreviewItem.thumbWidthForPreview, chatPreviewItem.thumbHeightForPreview)
        val adjustedThumbSize = ImageUtils.getAdjustedThumbnailSize(originImageSize.x, originImageSize.y)
        when (type) {
            ChatPreviewItem.Type.PHOTO -> loadPhotoThumbnail(adjustedThumbSize.x, adjustedThumbSize.y)
            ChatPreviewItem.Type.VIDEO -> loadVideoThumbnail(adjustedThumbSize.x, adjustedThumbSize.y)
            else -> {
            }
        }
    }

    open val isThumbnailLoadRequired: Boolean
        get() = true

    private fun loadVideoThumbnail(width: Int, height: Int) {
        if (!::item.isInitialized) return

        // Video thumbnails are cached under the thumb key, so a frame made once is reused on the
        // next bind.
        val fileInContent = getFileInContent(item.thumbUrl, false)

        // 미디어 다운로드 여부 확인하고, 다운로드 이후에 섬네일 생성
        var observable: Single<File>?
        if (FileUtils.isFileExist(fileInContent)) {
            V.preview.loadFromFile(fileInContent)
        } else {
            val video: File? = getFileInContent(item.originUrl, true)
            // When the original video is cached, the thumbnail is made from the local file with no
            // network check.
            if (FileUtils.isFileExist(video)) {
                observable = ThumbnailHelper.makeThumbnailByVideo(video!!.absolutePath, fileInContent)
            } else {
                observable = if (viewStatus === ViewStatus.NONE) {
                    // Otherwise an expiry check runs first; a true result is turned into a
                    // DownloadException with code 404, so the shared error handler below marks the
                    // item EXPIRED.
                    Downloader.isExpired(StringKeySet.url)
                            .flatMap { aBoolean ->
                                if (aBoolean) {
                                    Single.error<File>(Downloader.DownloadException(404, ""))
                                } else {
                                    ThumbnailHelper.makeThumbnailByVideo(StringKeySet.url, fileInContent)
                                }
                            }.compose(bind(AbsLayout.ProgressType.Dialog, true))
                } else {
                    null
                }
            }
            // The observable is null only when nothing is cached and the status is not NONE, so no
            // request is made.
            if (observable != null) {
                observable.compose(bindView(view))
                    .observeOn(mainThread())
                    .subscribe(ApiSingle.result({ file -> V.preview.loadFromFile(file) }) { e ->
                        if (e.httpErrorCode == 404) {
                            updateStatus(ViewStatus.EXPIRED)
                            updateViews()
                        }
                    })
            }
        }
    }

    private fun play() {
        if (!::item.isInitialized) return

        // 오디오와 비디오만 mimeType으로 이벤트 처리
        if (item.typeForPreview === ChatPreviewItem.Type.AUDIO || item.typeForPreview === ChatPreviewItem.Type.VIDEO) {
            // Photos never reach this point; the tap only starts a viewer for audio and video
            // files that are on disk.
            getFileInContent(item.originUrl, true)?.let { fileInContent ->
                val uri = FileProvider.getUriForFile(GlobalApplication.instance, "com.kakao.yellowid.provider", fileInContent)
                val intent = Intent(Intent.ACTION_VIEW)
                val type = item.typeForPreview
                if (type != null) {
                    intent.setDataAndType(uri, type.mimeType)
                }
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                context.startActivity(intent)
            }
        }
    }

    private fun updateStatus(viewStatus: ViewStatus) {
        // Setting the same status again does nothing and posts no event, so listeners only see
        // real changes.
        if (this.viewStatus === viewStatus) return
        this.viewStatus = viewStatus
        EventBus.getDefault().post(ChatPreviewItemLayout.ChatPreviewStatusChanged(position, viewStatus))
    }

    private fun updateViews() {
        if (!::item.isInitialized) return

        when (viewStatus) {
            ViewStatus.NONE -> {
                // A size above zero gives the formatted size followed by a line break, so the
                // message becomes the size on one line and the click-to-view text below. A size of
                // zero or less shows only the click-to-view text.
                val fileSize = if (item.sizeForPreview <= 0) {
                    ""
                } else """
                        ${StringUtils.displayBytesSize(item.sizeForPreview)}
                        
                        """.trimIndent()

                val message = fileSize + context.resources.getString(R.string.preview_click_to_view)
                // This path uses typeForPreview!!, so a null type throws here, while the other
                // branches skip the icon.
                V.iconWithMessage.setCompoundDrawablesWithIntrinsicBounds(0, item.typeForPreview!!.defaultIcon, 0, 0)
                V.iconWithMessage.setText(message)
                V.iconWithMessage.visibility = View.VISIBLE
            }

            ViewStatus.DOWNLOADED -> {
                item.typeForPreview?.let { type ->
                    V.iconWithMessage.setCompoundDrawablesWithIntrinsicBounds(0, type.defaultIcon, 0, 0)
                }
                // The duration text is set for every type, but photos then hide both the message
                // and the dim overlay.
                V.iconWithMessage.setText(DateUtil.getDateString(item.durationForPreview, "mm:ss"))
                
                if (item.typeForPreview === ChatPreviewItem.Type.PHOTO) {
                    V.iconWithMessage.visibility = View.GONE
                    V.dim.visibility = View.GONE
                }
            }

            ViewStatus.EXPIRED -> {
                item.typeForPreview?.let { type ->
                    V.iconWithMessage.setCompoundDrawablesWithIntrinsicBounds(0, type.expiredIcon, 0, 0)
                }
                V.iconWithMessage.setText(R.string.preview_expired_msg)
                V.iconWithMessage.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Any previous item is kept if the new one is not a ChatPreviewItem, and the steps then run
     * against that old item.
     */
    open fun bind(item: T, id: Long) {
        if (item is ChatPreviewItem) {
            this.item = item
        }
        this.previewItemId = id
        // initStatus must run first, because both loadThumbnail and updateViews branch on
        // viewStatus.
        initStatus()
        loadThumbnail()
        updateViews()
    }

    protected fun download() {
        if (!::item.isInitialized) return
        val url = item.originUrl ?: return
        val fileParams = FileUtils.FileParams(getKeyForFileInContent(url, true), url, itemId, 0)
        Downloader.download(fileParams, getFileInContent(url, true))
                .observeOn(mainThread())
                .compose(bindView(view))
                .compose(bind(AbsLayout.ProgressType.Dialog, true))
                .subscribe(ApiSingle.result({ file ->
                    if (FileUtils.isFileExist(file)) updateStatus(ViewStatus.DOWNLOADED)
                    updateViews()
                    // For photos this reloads the preview through the DOWNLOADED branch, which
                    // shows the full image; play then does nothing for them.
                    if (item.typeForPreview === ChatPreviewItem.Type.PHOTO) loadThumbnail()
                    play()
                }) { t ->
                    when (t.httpErrorCode) {
                        404 -> {
                            updateStatus(ViewStatus.EXPIRED)
                            updateViews()
                        }
                        else -> showToast(R.string.preview_item_tmp_load_failed)
                    }
                    t.printStackTrace()
                })
    }

    open fun iconClick() {
        // A tap on an EXPIRED item is ignored.
        when (viewStatus) {
            ViewStatus.NONE -> download()
            ViewStatus.DOWNLOADED -> play()
            else -> Unit
        }
    }


    class ImageClicked

    override fun createViewBinding(content: View): PreviewItemLayoutBinding {
        return PreviewItemLayoutBinding.bind(content)
    }
}
