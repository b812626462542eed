/*
 * Lays out the photos of one multi-photo chat message as a grid of cells and loads each cell's
 * image. setList supplies the photo count, the ChatLog and the sending flag, then rebinds every
 * cell. On bind, a cell gets its corner radii, GIF and comment badges and click handling, then
 * either an expired overlay or loadThumbnail. loadThumbnail tries a cached original file, then a
 * cached thumbnail, and otherwise starts one batch download for all photos, guarded by lock and
 * downloadJob. Download callbacks refresh single cells on the main thread, retry failed thumbnails
 * as originals, and report failed originals through onAttachmentExpired.
 */
package com.kakao.rocket.bubble.multiphoto

import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.chat.attachment.Attachment
import com.kakao.rocket.chat.attachment.MultiPhotoAttachment
import com.kakao.rocket.chat.attachment.PhotoAttachment
import com.kakao.rocket.ui.chat.viewholder.ChatLogViewHolder
import com.kakao.rocket.util.Downloader
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.util.Repository
import com.kakao.rocket.util.Strings
import com.kakao.rocket.widget.MultiPhotoLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * adapterPosition is the position of the parent chat row and is only copied into the EventBus
 * click event; onAttachmentExpired receives the index of the photo inside this message.
 */
class MultiPhotoAdapter(
        private val adapterPosition: Int,
        private val onLongClickListenerForChatLog: View.OnLongClickListener,
        private val onChatLogClick: ((ChatLogClickEvent) -> Unit)?,
        private val onAttachmentExpired: (index: Int) -> Unit
) : RecyclerView.Adapter<MultiPhotoViewHolder>() {
    companion object {
        private const val TYPE_SQUARE = 1
        private const val TYPE_RECTANGLE = 2

        /**
         * The Rect's four fields each carry one corner radius: 4dp by default, 14dp on the chosen
         * cells. Example, totalSize 5: position 0 gets left, position 2 gets top, position 3 gets
         * right (5 % 3 = 2, so 3 + 2 == 5), and position 4 gets bottom. For totalSize 1, right
         * stays 4dp because position + 2 never equals 1.
         */
        fun makeCornerRadius(position: Int, totalSize: Int): Rect {
            val mDimen4 = MetricsUtils.dipToPixel(4f)
            val mDimen14 = MetricsUtils.dipToPixel(14f)

            val cornerRadius = Rect(mDimen4, mDimen4, mDimen4, mDimen4)
            if (position == 0) {
                cornerRadius.left = mDimen14
            }
            if (totalSize == 4 || totalSize == 2) {
                if (position == 1) {
                    cornerRadius.top = mDimen14
                }
            } else {
                if (position == 2) {
                    cornerRadius.top = mDimen14
                }
            }
            // When the count divides by three the right value goes to the third-from-last cell;
            // otherwise it goes to the second-from-last.
            if (totalSize % 3 == 0) {
                if (position + 3 == totalSize) {
                    cornerRadius.right = mDimen14
                }
            } else {
                if (position + 2 == totalSize) {
                    cornerRadius.right = mDimen14
                }
            }
            if (position + 1 == totalSize) {
                cornerRadius.bottom = mDimen14
            }
            return cornerRadius
        }
    }

    /**
     * Set only by setList; onBindViewHolder dereferences it with !!, so binding before setList
     * throws.
     */
    var item: ChatLog? = null
    /**
     * Drives getItemCount, getItemViewType, getTargetSize and the corner layout.
     */
    private var imageCount: Int = 0

    /**
     * Guards the check-and-start of downloadJob. loadThumbnail calls downloadThumbnail while
     * already holding it, which works because JVM monitors are reentrant.
     */
    private val lock = Any()

    /**
     * One job downloads the whole batch; loadThumbnail starts another only when this one is not
     * active.
     */
    private var downloadJob: Job? = null
    private var isSendingLog = false

    /**
     * While the message is sending, both listeners are removed; otherwise long click goes to the
     * chat-row handler.
     */
    private var clickListener = { view: View ->
        if (item?.isSending == true) {
            view.setOnLongClickListener(null)
            view.setOnClickListener(null)
        } else {
            view.setOnLongClickListener(onLongClickListenerForChatLog)
        }
    }

    /**
     * Null when the attachment is of another type, so every lookup through it falls back to the
     * default.
     */
    private val multiPhotoAttachment: MultiPhotoAttachment? get() = item?.attachmentObj as? MultiPhotoAttachment

    /**
     * For item id 7 and index 2 this yields "7_2", or "null_2" when no item is set.
     */
    private val Int.logId: String get() = "${item?.id}_$this"

    override fun onBindViewHolder(holder: MultiPhotoViewHolder, position: Int) {
        val cornerRadius = makeCornerRadius(position, imageCount)
        val radius = RectF(cornerRadius)
        holder.img.setRadius(radius)
        holder.foreground.setRadius(radius)

        // The GIF badge is shown only when the mime type at this position equals image/gif,
        // ignoring case; a missing list hides it.
        holder.imgGif.visibility = if (multiPhotoAttachment?.mimeTypeList?.get(position)?.let {
                    (Strings.equalsIgnoreCase(it, "image/gif"))
                } == true) View.VISIBLE else View.GONE

        holder.commentIcon.visibility = if (Strings.isNotBlankOrNull(multiPhotoAttachment?.commentList?.get(position))) View.VISIBLE else View.GONE

        // The sending state is read on each bind.
        clickListener(holder.itemView)

        // Clicks are ignored while the log needs resending. The callback is preferred; without
        // one, an EventBus event carries the parent row position and the photo index.
        holder.itemView.setOnClickListener {
            item?.takeIf { !it.needResendView }?.also {
                onChatLogClick?.let { callback ->
                    callback.invoke(ChatLogClickEvent.MultiPhotoClickEvent(it.id, position))
                } ?: run {
                    val event = ChatLogViewHolder.ChatLogViewClickEvent(
                            ChatLogViewHolder.ChatLogViewClickEvent.Type.multiPhotoClick,
                            adapterPosition,
                            position,
                            item?.id)
                    EventBus.getDefault().post(event)
                }
            }
        }

        // A missing expiry list counts as not expired.
        val expired = multiPhotoAttachment?.isMultiPhotoExpired?.get(position) == true
        val log = item!!
        when (expired) {
            true -> updateExpired(log, holder, position)
            else -> {
                // Holders are recycled, so the overlay and foreground left by an earlier expired
                // binding must be cleared here.
                holder.imgExpired.visibility = View.GONE
                holder.img.foreground = null
                loadThumbnail(log, holder, position)
            }
        }
    }

    /**
     * Square cells take the width dimension as their target height; rectangle cells take the
     * height dimension.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiPhotoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_room_item_element_multi_photo, null) as MultiPhotoLayout

        when (viewType) {
            TYPE_SQUARE -> view.targetHeight = GlobalApplication.getInstance().resources.getDimensionPixelSize(R.dimen.bubble_thumbnail_multi_photo_width)
            TYPE_RECTANGLE -> view.targetHeight = GlobalApplication.getInstance().resources.getDimensionPixelSize(R.dimen.bubble_thumbnail_multi_photo_height)
        }

        return MultiPhotoViewHolder(view)
    }

    /**
     * Builds cache URIs for every photo, not only the one being bound. It uses the same "<id>_<i>"
     * keys and PHOTO / PHOTO_THUMB types as loadThumbnail, so a finished file is found on the next
     * bind. isOriginal selects the origin path instead of the sized thumbnail URL.
     */
    private fun downloadThumbnail(chatLog: ChatLog, holder: MultiPhotoViewHolder, width: Int, height: Int, position: Int? = null, isOriginal: Boolean = false) {
        val uriList = mutableListOf<String>()
        for (i in 0 until (multiPhotoAttachment?.getPhotoSize() ?: 0)) {
            val origin = chatLog.getMultiPhotoOriginPath(i)
            val thumbnail = chatLog.getMultiPhotoThumbnailPath(i) ?: ""
            val url = PhotoAttachment.convertThumbUriWithSize(thumbnail, width, height, false)

            uriList.add(when (isOriginal) {
                true -> Attachment.getUriForKey("PHOTO", chatLog.chatRoomId.toString(), "${item?.id}_$i", origin)
                else -> Attachment.getUriForKey("PHOTO_THUMB", chatLog.chatRoomId.toString(), "${item?.id}_$i", url)
            })
        }

        // Remote URLs run index-parallel with uriList: originals are used as they are, thumbnails
        // are resized to the requested cell size.
        val imageList = when (isOriginal) {
            true -> multiPhotoAttachment?.secureImageUrlList
            else -> multiPhotoAttachment?.secureThumbnailUrlList?.mapTo(mutableListOf()) {
                PhotoAttachment.convertThumbUriWithSize(it, width, height, false)
            }
        }

        synchronized(lock) {
            val params = FileUtils.MultiFileParams(
                    FileUtils.FileParams.Type.PHOTO,
                    uriList,
                    multiPhotoAttachment?.refreshUrl,
                    imageList,
                    chatLog.chatRoomId,
                    0L,
                    position)

            // Local files index-parallel with uriList, into which the downloader writes.
            val targetFileList = uriList.map {
                Repository.getFileInContent(it, chatLog.chatRoomId.toString())
            }

            // On success the cell is rebound on the main thread, and loadThumbnail then finds the
            // file. On failure the partial file is deleted. A failed thumbnail restarts the batch
            // as originals with position set to the failed index; a failed original is reported as
            // expired and redrawn.
            downloadJob = Downloader.downloadForMulti(params, targetFileList, { index ->
                CoroutineScope(Dispatchers.Main).launch {
                    notifyItemChanged(index)
                }
            }, { index ->
                val file = Repository.getFileInContent(uriList[index], chatLog.chatRoomId.toString())
                file.delete()

                // Retry with the original image before treating the photo as expired
                if (!isOriginal) {
                    downloadThumbnail(chatLog, holder, width, height, index, true)
                } else {
                    onAttachmentExpired.invoke(index)
                    CoroutineScope(Dispatchers.Main).launch {
                        notifyItemChanged(index)
                    }
                }
            })
        }
    }

    /**
     * Example, imageCount 5: 5 % 3 = 2, so positions 3 and 4 (5 - position <= 2) use the width
     * dimension as width and the rest use the height dimension. With imageCount 4 every position
     * qualifies. Height follows the view type.
     */
    private fun getTargetSize(position: Int): Point {
        val isDoubleSide = when (imageCount % 3) {
            1 -> (imageCount - position <= 4)
            2 -> (imageCount - position <= 2)
            else -> false
        }

        val width = GlobalApplication.getInstance().resources.getDimensionPixelSize(when (isDoubleSide) {
            true -> R.dimen.bubble_thumbnail_multi_photo_width
            else -> R.dimen.bubble_thumbnail_multi_photo_height
        })

        val height = GlobalApplication.getInstance().resources.getDimensionPixelSize(when (getItemViewType(position)) {
            TYPE_SQUARE -> R.dimen.bubble_thumbnail_multi_photo_width
            else -> R.dimen.bubble_thumbnail_multi_photo_height
        })

        return Point(width, height)
    }

    /**
     * Decodes at the given size with a 10% preview and a placeholder. Returning false from both
     * listener methods leaves Glide's normal handling in place. A failed load, including a null
     * uri, runs onExpired.
     */
    private fun loadImage(imageView: ImageView, uri: String?, width: Int, height: Int, onExpired: (() -> Unit)? = null) {
        Glide.with(imageView)
                .load(uri)
                .override(width, height)
                .centerCrop()
                .thumbnail(0.1f)
                .dontAnimate()
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        onExpired?.invoke()
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        return false
                    }
                })
                .placeholder(R.drawable.bubble_media_background)
                .into(imageView)
    }


    /**
     * While sending, the local thumbnail path is shown directly with no cache lookup or download.
     * Otherwise the order is cached original, then cached thumbnail; an expired photo with no
     * cached thumbnail loads null so the failure path shows the expired overlay.
     */
    private fun loadThumbnail(chatLog: ChatLog, holder: MultiPhotoViewHolder, position: Int) {
        val targetSize = getTargetSize(position)
        val thumbnail = chatLog.getMultiPhotoThumbnailPath(position)

        if (isSendingLog) {
            loadImage(holder.img, thumbnail, targetSize.x, targetSize.y)
            return
        }

        val photoUrl = thumbnail?.let { PhotoAttachment.convertThumbUriWithSize(it, targetSize.x, targetSize.y, false) }
        val photoUri = Attachment.getUriForKey("PHOTO", chatLog.chatRoomId.toString(), "${item?.id}_$position", chatLog.getMultiPhotoOriginPath(position))
        val photoFile = Repository.getFileInContent(photoUri, chatLog.chatRoomId.toString())
        if (FileUtils.isFileExist(photoFile)) {
            loadImage(holder.img, photoFile.absolutePath, targetSize.x, targetSize.y) { updateExpired(chatLog, holder, position) }
        } else {
            val thumbUri = Attachment.getUriForKey("PHOTO_THUMB", chatLog.chatRoomId.toString(), "${item?.id}_$position", photoUrl)
            val thumbFile = Repository.getFileInContent(thumbUri, chatLog.chatRoomId.toString())
            if (chatLog.vField.isMultiPhotoAttachmentExpired(position)) {
                if (FileUtils.isFileExist(thumbFile)) {
                    loadImage(holder.img, thumbFile.absolutePath, targetSize.x, targetSize.y) { updateExpired(chatLog, holder, position) }
                } else {
                    loadImage(holder.img, null, targetSize.x, targetSize.y) { updateExpired(chatLog, holder, position) }
                }
            } else {
                if (FileUtils.isFileExist(thumbFile)) {
                    loadImage(holder.img, thumbFile.absolutePath, targetSize.x, targetSize.y) { updateExpired(chatLog, holder, position) }
                } else {
                    synchronized(lock) {
                        // Cells bound while a batch is running do nothing here and wait for the
                        // batch's notifyItemChanged.
                        if (downloadJob?.isActive != true) {
                            downloadThumbnail(chatLog, holder, targetSize.x, targetSize.y)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the expiry flag from vField again rather than from the attachment list. It covers the
     * image with the background color and shows the expired icon.
     */
    private fun updateExpired(chatLog: ChatLog, holder: MultiPhotoViewHolder, position: Int) {
        if (chatLog.vField.isMultiPhotoAttachmentExpired(position)) {
            holder.imgExpired.visibility = View.VISIBLE
            holder.img.foreground = ColorDrawable(ContextCompat.getColor(holder.itemView.context, R.color.bubble_media_background))
            holder.imgExpired.setImageResource(R.drawable.icon_photo_expired)
        } else {
            holder.imgExpired.visibility = View.GONE
        }
    }

    override fun getItemCount() = imageCount

    /**
     * Depends only on the count: 2 or 4 photos give square cells, and every other count gives
     * rectangles.
     */
    override fun getItemViewType(position: Int): Int {
        return when (imageCount) {
            2, 4 -> TYPE_SQUARE
            else -> TYPE_RECTANGLE
        }
    }

    /**
     * Replaces all bound state at once and rebinds every cell; it must run before the first bind.
     */
    fun setList(count: Int, item: ChatLog, isSendingLog: Boolean) {
        this.imageCount = count
        this.item = item
        this.isSendingLog = isSendingLog
        notifyDataSetChanged()
    }

}
