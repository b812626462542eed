/*
 * Shows a circular download or upload indicator: a CircleProgress ring whose angle tracks
 * transferred bytes, an action icon picked from the current DownloadStatus and MediaType, and text
 * views for size, count, duration or transcoding percent. Callers drive it through the update*
 * methods. Each one sets the ring angle, passes the new status to updateStatus and then writes the
 * text. updateStatus is the only place that records currentStatus or fires the status listener,
 * and it also toggles the transcoding and photo guide views and swaps the icon. Set setMediaType,
 * setSendingLogId and setFiltering before the updates, since those flags decide icons, text and
 * click handling.
 */
package com.kakao.rocket.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.util.KStringUtils

/**
 * Inflates one of three layouts in init and routes clicks on the inner root view to the circle
 * listeners through its own click and long-click handlers.
 */
class CircleDownloadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), View.OnClickListener, View.OnLongClickListener {

    /**
     * Statuses passed to updateStatus; DOWNLOADING is shown as CANCELED while canceledByUser is
     * set.
     */
    enum class DownloadStatus {
        BEFORE_DOWNLOAD,
        DOWNLOADING,
        CANCELED,
        DOWNLOADED,
        TRANSCODING,
        FILTERING,
        FILTERED
    }

    /**
     * Picks icons in setActionImageResource: VIDEO, PHOTO or MULTI_PHOTO, and FILE each get their
     * own idle icon, and only PHOTO toggles the download guide.
     */
    enum class MediaType {
        VIDEO, PHOTO, FILE, MULTI_PHOTO
    }

    /**
     * Fixed to SIZE_WITH_TOTAL, so setDownloadProgressText always shows downloaded bytes against
     * the total.
     */
    private val progressType = ProgressType.SIZE_WITH_TOTAL

    /**
     * View references are null until inflate runs and stay null when the chosen layout lacks that
     * id, so each use checks for null.
     */
    private var circleProgress: CircleProgress? = null
    private var actionButton: ImageView? = null

    /**
     * When true, uploads end in FILTERING instead of DOWNLOADED, and the action button stays
     * visible under the encoding overlay.
     */
    private var filtering = false
    private var encodingProgress: View? = null
    /**
     * Zero means no sending log. Any other value blocks clicks in DOWNLOADED, fades the encoding
     * overlay instead of removing it, and makes updateProgressUI always write progress text.
     */
    private var sendingLogId: Long = 0
    /**
     * Null until the first updateStatus call, so click listeners may receive null.
     */
    private var currentStatus: DownloadStatus? = null

    private var progressDownloaded: TextView? = null
    private var progressDownloadGuide: TextView? = null
    private var percent: TextView? = null

    private var duration: Int = 0
    /**
     * Filled on the first transcoding update and reused after that.
     */
    private var encodingPercentPrefix: String? = null

    private var progressColor: Int = 0
    /**
     * Copied from CircleProgress at inflate and updated by setProgressWidth, so transcoding
     * transitions restore the last width set.
     */
    private var progressWidth: Float = 0.toFloat()

    private var clickListener: OnCircleClickListener? = null
    private var longClickListener: OnCircleLongClickListener? = null
    private var statusChangeListener: OnStatusChangeListener? = null

    private var mediaType = MediaType.VIDEO

    init {
        inflate(attrs)
    }

    /**
     * Maps bytes to degrees: 512 of 2048 gives 0.25 * 360 = 90. The division is done in float, so
     * the fraction is not truncated before scaling.
     */
    private fun setDownloadAngle(downloadedSize: Long, totalSize: Long) {
        setDownloadAngle((downloadedSize.toFloat() / totalSize * 360).toInt())
    }

    fun setProgressText(text: String?) {
        if (progressDownloaded != null) {
            progressDownloaded!!.text = text
        }
    }

    /**
     * Sticky: once true, each later DOWNLOADING update is shown as CANCELED until
     * setCanceledByUser(false).
     */
    private var canceledByUser: Boolean = false

    fun setDownloadAngle(angle: Int) {
        if (circleProgress != null) {
            circleProgress!!.setAngle(angle.toFloat())
        }
    }

    fun setProgressText(textId: Int) {
        if (progressDownloaded != null) {
            progressDownloaded!!.setText(textId)
        }
    }

    /**
     * The large layout wins when styled index 2 is true, then the file layout when index 1 is
     * true, else the regular one. With no attributes the large layout is used. Each layout must
     * hold a RelativeLayout with id circle_progress_view_root, because the cast below fails on
     * null.
     */
    private fun inflate(attributeSet: AttributeSet?) {
        var root: ViewGroup
        val inflater = super.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (attributeSet != null) {
            val typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.CircleDownload)
            val isFile = typedArray.getBoolean(1, false)
            val isProgressLarge = typedArray.getBoolean(2, false)
            typedArray.getBoolean(0, false)
            if (isProgressLarge) {
                root = inflater.inflate(R.layout.circle_progress_large_layout, this) as ViewGroup
            } else if (isFile) {
                root = inflater.inflate(R.layout.file_circle_progress_layout, this) as ViewGroup
            } else {
                root = inflater.inflate(R.layout.circle_progress_layout, this) as ViewGroup
            }
            // Recycled after the reads so the TypedArray goes back to the pool.
            typedArray.recycle()
        } else {
            root = inflater.inflate(R.layout.circle_progress_large_layout, this) as ViewGroup
        }
        circleProgress = root.findViewById<CircleProgress>(R.id.progress_circle)
        if (circleProgress != null) {
            circleProgress!!.setCircleBackgroundColor(resources.getColor(R.color.black_a40, null))
        }
        actionButton = root.findViewById<ImageView>(R.id.btn_action)
        encodingProgress = root.findViewById<View>(R.id.encoding_progress)
        percent = root.findViewById<TextView>(R.id.percent)
        progressDownloaded = root.findViewById<TextView>(R.id.progress_downloaded)
        progressDownloadGuide = root.findViewById<TextView>(R.id.progress_download_guide)
        // Takes the layout's own color and width, so updateStatus restores these defaults until a
        // setter changes them.
        if (circleProgress != null) {
            progressColor = circleProgress!!.getProgressColor()
            progressWidth = circleProgress!!.getProgressWidth()
        }
        circleProgress?.setProgressWidth(progressWidth)
        val circleRoot = root.findViewById<View>(R.id.circle_progress_view_root) as RelativeLayout
        // Clicks are taken on the inner root, not on this FrameLayout, which is why onClick and
        // onLongClick check this id.
        circleRoot.setOnClickListener(this)
        circleRoot.setOnLongClickListener(this)
    }

    /**
     * Shows a count such as 3/10 for multi-photo transfers.
     */
    private fun setDownloadCount(currentCount: Int, totalCount: Int) {
        if (progressDownloaded != null) {
            progressDownloaded!!.text = "$currentCount/$totalCount"
        }
    }

    /**
     * Worked number: 1 of 3 bytes gives 33.33, truncated to 33%.
     */
    private fun setDownloadPercentText(downloadedSize: Long, totalSize: Long) {
        if (progressDownloaded != null) {
            progressDownloaded!!.text = "${(downloadedSize.toDouble() / totalSize * 100).toInt()}%"
        }
    }

    private fun setDownloadSizeText(downloadedSize: Long, totalSize: Long) {
        if (progressDownloaded != null) {
            progressDownloaded!!.text = KStringUtils.displayBytesSize(downloadedSize)
        }
    }

    private fun setDownloadSizeTextWithTotal(downloadedSize: Long, totalSize: Long) {
        if (progressDownloaded != null) {
            progressDownloaded!!.text = KStringUtils.displayByteSize(downloadedSize, totalSize)
        }
    }

    /**
     * Splits transcoding output: the label goes to the progress text view and the bare number to
     * the percent view, so progress 40 writes 40.
     */
    private fun setPercentText(text: String, percent: Int) {
        if (progressDownloaded != null) {
            progressDownloaded!!.setText(text)
        }
        if (this.percent != null) {
            this.percent!!.text = percent.toString()
        }
    }

    /**
     * The listener and view toggles run only on a real change, but the icon call runs every time.
     * It must come before currentStatus is assigned, because setActionImageResource returns early
     * when the status equals currentStatus. Assigning first would leave the old icon.
     */
    private fun updateStatus(status: DownloadStatus) {
        var status = status
        if (canceledByUser && status == DownloadStatus.DOWNLOADING) {
            status = DownloadStatus.CANCELED
        }

        if (currentStatus != status) {
            if (statusChangeListener != null) {
                statusChangeListener!!.onStatusChanged(status)
            }

            when {
                // Entering or leaving TRANSCODING restores the stored progress width. Entering shows
                // the percent view and leaving hides it.
                currentStatus == DownloadStatus.TRANSCODING -> {
                    circleProgress?.setProgressWidth(progressWidth)
                    this.percent?.visibility = View.GONE
                }
                status == DownloadStatus.TRANSCODING -> {
                    circleProgress?.setProgressWidth(progressWidth)
                    this.percent?.visibility = View.VISIBLE
                }
            }
            // Only PHOTO hides the guide while downloading and shows it again on cancel;
            // MULTI_PHOTO is not included.
            if (mediaType === MediaType.PHOTO) {
                if (status == DownloadStatus.DOWNLOADING) {
                    hideProgressDownloadGuide()
                } else if (status == DownloadStatus.CANCELED) {
                    showProgressDownloadGuide()
                }
            }
        }
        setActionImageResource(actionButton, status)
        currentStatus = status
    }

    fun clearProgress() {
        if (circleProgress != null) {
            circleProgress!!.clearAngle()
        }
    }


    fun hideProgressDownloadGuide() {
        if (progressDownloadGuide != null) {
            progressDownloadGuide!!.visibility = View.INVISIBLE
        }
    }

    /**
     * With a sending log, the overlay fades to alpha 0 and keeps its layout space; otherwise it is
     * removed with GONE. showVideoEncodingProgress resets both alpha and visibility, so it undoes
     * either path.
     */
    fun hideVideoEncodingProgress() {
        if (encodingProgress != null) {
            if (actionButton != null) {
                actionButton!!.visibility = View.VISIBLE
            }
            if (sendingLogId != 0L) {
                encodingProgress!!.alpha = 0f
            } else {
                encodingProgress!!.visibility = View.GONE
            }
            this.invalidate()
        }
    }

    /**
     * Forwards taps unless a sending log exists and the status is DOWNLOADED; in every other case
     * the listener gets currentStatus.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.circle_progress_view_root) {
            if (clickListener != null) {
                if (sendingLogId == 0L || currentStatus != DownloadStatus.DOWNLOADED) {
                    if (clickListener != null) {
                        clickListener!!.onActionButtonClick(currentStatus)
                    }
                }
            }
        }
    }

    /**
     * Consumes long clicks on the root even when no listener is set.
     */
    override fun onLongClick(v: View): Boolean {
        if (v.id == R.id.circle_progress_view_root) {
            if (longClickListener != null) {
                longClickListener!!.onActionButtonLongClick()
            }
            return true
        }
        return false
    }

    /**
     * Public but tied to currentStatus: called with the status already shown, it does nothing.
     * BEFORE_DOWNLOAD and CANCELED share an icon picked by media type, with FILE falling to
     * icon_file. DOWNLOADED shows play only for VIDEO.
     */
    fun setActionImageResource(actionImage: ImageView?, status: DownloadStatus) {
        if (currentStatus == status) {
            return
        }
        GlobalApplication.instance
        when (status) {
            CircleDownloadView.DownloadStatus.BEFORE_DOWNLOAD, CircleDownloadView.DownloadStatus.CANCELED    -> {
                if (mediaType === MediaType.VIDEO) {
                    actionImage?.setImageResource(R.drawable.icon_action_video)
                } else if (mediaType === MediaType.PHOTO || mediaType === MediaType.MULTI_PHOTO) {
                    actionImage?.setImageResource(R.drawable.icon_action_photo)
                } else {
                    actionImage?.setImageResource(R.drawable.icon_file)
                }
            }
            CircleDownloadView.DownloadStatus.DOWNLOADING -> actionImage?.setImageResource(R.drawable.icon_action_cancel)
            CircleDownloadView.DownloadStatus.TRANSCODING -> actionImage?.setImageResource(R.drawable.icon_action_video)
            CircleDownloadView.DownloadStatus.DOWNLOADED  ->
                actionImage?.setImageResource(
                        if (mediaType === MediaType.VIDEO)
                            R.drawable.icon_action_play
                        else
                            R.drawable.icon_action_finish
                )
            CircleDownloadView.DownloadStatus.FILTERING   -> actionImage?.setImageResource(R.drawable.chatmsg_ico_filtering_progress)
            CircleDownloadView.DownloadStatus.FILTERED    -> actionImage?.setImageResource(R.drawable.chatmsg_ico_filtered)
        }
    }

    /**
     * Setting true forces an immediate CANCELED update. Setting false only clears the flag and
     * leaves the shown status until the next update.
     */
    fun setCanceledByUser(canceledByUser: Boolean) {
        this.canceledByUser = canceledByUser
        if (canceledByUser) {
            updateStatus(DownloadStatus.CANCELED)
        }
    }

    fun setCircleBackgroundColor(colorResId: Int) {
        if (circleProgress != null) {
            circleProgress!!.setCircleBackgroundColor(colorResId)
        }
    }

    /**
     * Passes clickability to the inner root that carries the listeners; focusability is turned on
     * whatever value is passed.
     */
    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)

        val circleRoot: RelativeLayout? = findViewById<RelativeLayout>(R.id.circle_progress_view_root)
        if (circleRoot != null) {
            circleRoot.isClickable = clickable
            circleRoot.isLongClickable = clickable
        }

        isFocusable = true
        isFocusableInTouchMode = true
    }

    /**
     * Shared by updateProgressUI and updateAfterUploading to write the transfer text.
     */
    fun setDownloadProgressText(size: Long, totalSize: Long) {
        when (progressType) {
            CircleDownloadView.ProgressType.PERCENT         -> setDownloadPercentText(size, totalSize)
            CircleDownloadView.ProgressType.SIZE            -> setDownloadSizeText(size, totalSize)
            CircleDownloadView.ProgressType.SIZE_WITH_TOTAL -> setDownloadSizeTextWithTotal(size, totalSize)
        }
    }

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    fun setFiltering(filtering: Boolean) {
        this.filtering = filtering
    }

    fun setGuideCircleColor(guideCircleColor: Int) {
        if (circleProgress != null) {
            circleProgress!!.setGuideCircleColor(guideCircleColor)
        }
    }

    fun setGuideCircleWidth(guideCircleWidth: Int) {
        if (circleProgress != null) {
            circleProgress!!.setGuideCircleWidth(guideCircleWidth)
        }
    }

    fun setMediaType(mediaType: MediaType) {
        this.mediaType = mediaType
    }

    fun setOnCircleClickListener(listener: OnCircleClickListener?) {
        clickListener = listener
    }

    fun setOnCircleLongClickListener(listener: OnCircleLongClickListener?) {
        longClickListener = listener
    }

    fun setOnStatusChangeListener(listener: OnStatusChangeListener?) {
        statusChangeListener = listener
    }

    fun setOutlineColor(outerLineColor: Int, innerLineColor: Int) {
        if (circleProgress != null) {
            circleProgress!!.setOutlineColor(outerLineColor, innerLineColor)
        }
    }

    fun setPercentTextColor(percentTextColor: Int) {
        if (percent != null) {
            percent!!.setTextColor(percentTextColor)
        }
    }

    /**
     * Keeps the color in progressColor as well as on the ring.
     */
    fun setProgressColor(progressColor: Int) {
        this.progressColor = progressColor
        if (circleProgress != null) {
            circleProgress!!.setProgressColor(progressColor)
        }
    }

    fun setProgressTextViewOpacity(alpha: Float) {
        if (progressDownloaded != null) {
            progressDownloaded!!.alpha = alpha
        }
    }

    fun setProgressTextViewVisible(visibility: Int) {
        if (progressDownloaded != null) {
            progressDownloaded!!.visibility = visibility
        }
    }

    /**
     * Stored after it is applied, so updateStatus can restore it when TRANSCODING starts or ends.
     */
    fun setProgressWidth(progressWidth: Float) {
        if (circleProgress != null) {
            circleProgress!!.setProgressWidth(progressWidth)
        }
        this.progressWidth = progressWidth
    }

    fun setSendingLogId(logId: Long) {
        this.sendingLogId = logId
    }

    fun setVisibilityEach(visibility: Int) {
        if (progressDownloaded != null) {
            progressDownloaded!!.visibility = visibility
        }
    }

    fun showProgressDownloadGuide() {
        if (progressDownloadGuide != null) {
            progressDownloadGuide!!.visibility = View.VISIBLE
            invalidate()
        }
    }

    /**
     * The action button stays visible under the overlay only while filtering. Otherwise it is
     * hidden with INVISIBLE, which keeps its space.
     */
    fun showVideoEncodingProgress() {
        if (encodingProgress != null) {
            if (actionButton != null) {
                actionButton!!.visibility = if (filtering) View.VISIBLE else View.INVISIBLE
            }
            encodingProgress!!.visibility = View.VISIBLE
            encodingProgress!!.alpha = 1f
            this.invalidate()
        }
    }

    /**
     * Ends an upload: the ring is set from the byte ratio, the status becomes FILTERING or
     * DOWNLOADED, and the overlay is shown. The text is the filtering message if filtering, else
     * the duration when nonzero, else the size text.
     */
    fun updateAfterUploading(duration: Int, size: Long, totalSize: Long) {
        val action = if (filtering) DownloadStatus.FILTERING else DownloadStatus.DOWNLOADED
        this.setDownloadAngle(size, totalSize)

        this.updateStatus(action)
        this.showVideoEncodingProgress()
        if (filtering) {
            this.setProgressText(R.string.message_for_sending_illegal_filming)
        } else {
            if (duration != 0) {
                this.setProgressText(KStringUtils.displayDuration(duration))
            } else {
                this.setDownloadProgressText(size, totalSize)
            }
        }
    }

    /**
     * Empties the ring before showing FILTERED and the failure message.
     */
    fun updateFilteredUI() {
        this.setDownloadAngle(0)
        updateStatus(DownloadStatus.FILTERED)
        this.setProgressText(R.string.message_for_sending_fail_illegal_filming)
    }

    /**
     * With no total yet and BEFORE_DOWNLOAD, hides the text, shows the overlay and zeroes the ring
     * through 0 of 1, so the byte ratio has a nonzero divisor; this branch leaves the status
     * unchanged. Otherwise the overlay shows only for DOWNLOADED, and the text shows a count like
     * 2/5.
     */
    fun updateMultiPhotoProgressUI(action: DownloadStatus, size: Long, totalSize: Long, current: Int, total: Int) {
        if (totalSize <= 0 && action == DownloadStatus.BEFORE_DOWNLOAD) {
            this.setProgressTextViewVisible(View.INVISIBLE)
            this.showVideoEncodingProgress()
            this.setDownloadAngle(0, 1)
        } else {
            this.setProgressTextViewVisible(View.VISIBLE)

            if (action == DownloadStatus.DOWNLOADED) {
                showVideoEncodingProgress()
            } else {
                hideVideoEncodingProgress()
            }

            this.setDownloadAngle(size, totalSize)
            this.updateStatus(action)
            this.setDownloadCount(current, total)
        }
    }

    /**
     * Angle and status are always set. Without a sending log, BEFORE_DOWNLOAD shows the total
     * size, CANCELED and DOWNLOADING show progress only once size is above zero, and other states
     * keep the old text. With a sending log, the progress text is always written.
     */
    fun updateProgressUI(action: DownloadStatus, size: Long, totalSize: Long) {
        this.setDownloadAngle(size, totalSize)
        this.updateStatus(action)

        if (sendingLogId == 0L) {
            when (action) {
                CircleDownloadView.DownloadStatus.BEFORE_DOWNLOAD     -> this.setDownloadSizeText(totalSize, totalSize)
                CircleDownloadView.DownloadStatus.CANCELED, DownloadStatus.DOWNLOADING -> if (size > 0) {
                    this.setDownloadProgressText(size, totalSize)
                }
                else -> {}
            }
        } else {
            setDownloadProgressText(size, totalSize)
        }
    }

    /**
     * progress is a percent: 25 gives 25 / 100.0 * 360 = 90 degrees. At 0 the wait string replaces
     * the encoding prefix.
     */
    fun updateTranscodingUI(action: DownloadStatus, progress: Int) {
        this.setDownloadAngle((progress / 100.0f * 360).toInt())

        if (encodingPercentPrefix == null) {
            encodingPercentPrefix = resources.getString(R.string.text_for_encoding)
        }
        val text = if (progress == 0) resources.getString(R.string.text_for_encoding_wait) else encodingPercentPrefix

        this.updateStatus(action)
        this.setPercentText(text!!, progress)
    }


    /**
     * Receives currentStatus, which is null before any status update.
     */
    interface OnCircleClickListener {
        fun onActionButtonClick(downloadStatus: DownloadStatus?)
    }

    interface OnCircleLongClickListener {
        fun onActionButtonLongClick()
    }

    interface OnStatusChangeListener {
        fun onStatusChanged(status: DownloadStatus)
    }

    /**
     * Selects the text format used by setDownloadProgressText.
     */
    enum class ProgressType(var value: Int) {
        PERCENT(0), SIZE(1),
        SIZE_WITH_TOTAL(2)
    }
}
