/*
 * Shows one image of an editing pager: a quick thumbnail first, then a full-size "origin" bitmap
 * decoded on a serial IO queue, then an optional filter applied asynchronously, with
 * finger-drawing and sticker views layered on top. The main path runs through onViewCreated, which
 * calls showThumbnailPreview, updatePreview and drawFingerDrawBitmap. updatePreview loads
 * originBitmap when it is null and then calls itself again to draw the original or the filtered
 * result. originBitmap, filteredBitmap and editedMediaData (degree, rotation matrix, filter) are
 * the shared state, and the two bitmaps are also written to BitmapLoadUtils under the base class
 * keys. onViewCreated does nothing unless initData has already set filePath and a non-blank uri.
 */
package com.kakao.rocket.ui.picker.editor

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import com.kakao.rocket.R
import com.kakao.rocket.extension.Views
import com.kakao.rocket.log.Logger
import com.kakao.rocket.databinding.EditedImagePreviewLayoutBinding
import com.kakao.rocket.ui.picker.model.EditedMediaData
import com.kakao.rocket.ui.picker.model.EditedPreviewDrawable
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.model.StickerImage
import com.kakao.rocket.ui.picker.thread.IOTaskQueue
import com.kakao.rocket.ui.picker.utils.BitmapLoadUtils
import com.kakao.rocket.ui.picker.utils.MediaUtils
import com.kakao.rocket.ui.picker.utils.a11y
import com.kakao.rocket.ui.picker.utils.cancelIfNotDone
import com.kakao.rocket.ui.picker.utils.toFileUri
import com.kakao.rocket.ui.picker.widget.AnimatedRotationImageView
import com.kakao.rocket.ui.picker.widget.StickerView
import net.daum.mf.imagefilter.MobileImageFilterLibrary
import net.daum.mf.imagefilter.loader.MTFilter
import org.apache.commons.lang3.StringUtils
import java.util.Locale
import java.util.concurrent.Future

class ImageEditorFragment : BaseEditedPreviewFragment(), AnimatedRotationImageView.OnRotateAnimationListener, EditedPreviewDrawable {
	private lateinit var binding: EditedImagePreviewLayoutBinding
	/**
	 * Scratch rectangle reused by previewImageHeight; it is emptied on each call, so callers must
	 * not keep a reference to it.
	 */
	private val bounds = RectF()
	/**
	 * Set to null both when onDestroyView cancels it and when its callback runs, so a null value
	 * tells the callback its result is stale.
	 */
	private var bitmapLoadFuture: Future<*>? = null
	private var thumbnailLoadFuture: Future<Bitmap?>? = null
	private var fingerDrawFuture: Future<Bitmap?>? = null
	private var imageItemPosition = 0
	/**
	 * Full-size fit bitmap; null means updatePreview must decode it first, and setEditedImageData
	 * nulls it when the media path changes.
	 */
	private var originBitmap: Bitmap? = null
	/**
	 * Output of the current filter; null while the filter is "ORIGINAL".
	 */
	private var filteredBitmap: Bitmap? = null
	private var imageLoaded = false
	private var targetWidth = 0
	private var targetHeight = 0
	private var inPreferQualityOverSpeed = false
	private var waitingDialog: Dialog? = null
	private var filters: List<MTFilter>? = null

	private var filePath : String? = null
	private var uri: String = ""

	/**
	 * With id 0 the 120x120 bitmap is built from editedMediaData and uri is ignored; otherwise the
	 * thumbnail comes from the local image id with the item's orientation. An OutOfMemoryError
	 * reports code 2003 and a null bitmap reports 2002, and both return null.
	 */
	private fun createThumbnailBitmap(uri: String): Bitmap? {
		val bitmap: Bitmap?
		try {
			bitmap = if (mediaItem.id == 0L) {
				editedMediaData.compat.createFitBitmap(120, 120, false, binding.preview.context)
			} else {
				val degree = mediaItem.compat.orientation()
				MediaUtils.getThumbnailBitmapFromLocalImageID(mediaItem.id, uri, mediaItem.mimeType, degree)
			}
			Logger.d("Bitmap = $bitmap")
		} catch (e: OutOfMemoryError) {
			Logger.e(e)
			onPreviewImageLoadFail(2003)
			return null
		}
		return if (bitmap == null) {
			onPreviewImageLoadFail(2002)
			null
		} else {
			bitmap
		}
	}

	private fun drawOriginBitmap() {
		binding.preview.setImageBitmap(originBitmap)
		showResolutionInfo(originBitmap, editedMediaData.degree)
		requestImageFit()
	}

	private fun drawStickerDrawBitmap(stickerPreview: StickerView, stickerList: ArrayList<StickerImage>?) {
		stickerPreview.bindStickerImageList(stickerList)
		stickerPreview.setEditable(false)
		stickerPreview.invalidate()
	}

	/**
	 * Decodes again on every read, with no caching; it can throw OutOfMemoryError, which each
	 * caller catches.
	 */
	private val bitmap: Bitmap?
		get() = editedMediaData.compat.createFitBitmap(
			targetWidth,
			targetHeight,
			inPreferQualityOverSpeed,
			binding.preview.context
		)

	/**
	 * Undoes showOriginal when the touch ends; when no filter result exists, the origin set on
	 * press stays visible.
	 */
	private fun hideOriginal() {
		if (filteredBitmap != null) {
			binding.preview.setImageBitmap(filteredBitmap)
		}
		binding.fingerDrawPreview.visibility = View.VISIBLE
		binding.imageStickerPreview.visibility = View.VISIBLE
		binding.textStickerPreview.visibility = View.VISIBLE
	}

	/**
	 * Until originBitmap and a stored rotation matrix both exist, the views fit themselves. While
	 * the preview matrix is still identity (not laid out yet), it fits and retries every 300 ms
	 * while the fragment is added. After that, the stored rotated matrix goes to both the preview
	 * and finger-draw views so the layers stay aligned.
	 */
	private fun requestImageFit() {
		if (originBitmap == null || editedMediaData.rotatedImageMatrix == null) {
			binding.preview.requestImageFit()
			binding.fingerDrawPreview.requestImageFit()
			return
		}
		if (binding.preview.imageMatrix.isIdentity) {
			binding.preview.requestImageFit()
			binding.fingerDrawPreview.requestImageFit()
			binding.preview.postDelayed({
				if (isAdded) requestImageFit()
			}, 300)
			return
		}
		binding.preview.imageMatrix = editedMediaData.rotatedImageMatrix
		binding.fingerDrawPreview.imageMatrix = editedMediaData.rotatedImageMatrix
	}

	/**
	 * Linear search by id; returns null if no filter list was provided or nothing matches.
	 */
	private fun retrieveFilterById(filterId: String): MTFilter? {
		if (filters == null) return null
		for (filter in filters!!) {
			if (filter.id == filterId) {
				return filter
			}
		}
		return null
	}

	/**
	 * After a crop, rotation is reset and only image stickers are cleared. The mediaPath must be
	 * set before the bitmap getter runs, because it decodes from editedMediaData. On
	 * OutOfMemoryError the earlier originBitmap stays in place.
	 */
	private fun setEditedImage(localFilePath: String) {
		editedMediaData.degree = 0
		editedMediaData.rotatedImageMatrix = null
		editedMediaData.mediaPath = localFilePath
		editedMediaData.uri = localFilePath.toFileUri().toString()    // media path is changed due to the crop
		editedMediaData.isCropped = true
		editedMediaData.imageStickerList.clear()
		try {
			setOriginImage(bitmap)
		} catch (e: OutOfMemoryError) {
			showToastForInsufficientMemory()
		}
	}

	private fun setEditedImageData(editedMediaData: EditedMediaData) {
		// Compared before the assignment below replaces this.editedMediaData; a new path forces
		// updatePreview to reload the origin.
		val isChangedItem = !(this.editedMediaData.mediaPath == editedMediaData.mediaPath)

		if (isChangedItem) {
			originBitmap = null
		}

		this.editedMediaData = editedMediaData
		filePath = editedMediaData.mediaPath
		uri = editedMediaData.uri
		binding.imageStickerPreview.bindStickerImageList(editedMediaData.imageStickerList)
		binding.textStickerPreview.bindStickerImageList(editedMediaData.textStickerList)
	}

	/**
	 * Also writes to the shared cache; null is stored when the filter is "ORIGINAL".
	 */
	private fun setFilteredImage(bitmap: Bitmap?) {
		filteredBitmap = bitmap
		BitmapLoadUtils.setBitmap(filteredBitmap, mediaItem.uri, filteredBitmapKey, "imageEditor")
	}

	private fun setOriginImage(bitmap: Bitmap?) {
		originBitmap = bitmap
		BitmapLoadUtils.setBitmap(originBitmap, mediaItem.uri, originBitmapKey, "imageEditor")
	}

	private fun showOriginal() {
		if (originBitmap != null) {
			binding.preview.setImageBitmap(originBitmap)
		}
		binding.fingerDrawPreview.visibility = View.INVISIBLE
		binding.imageStickerPreview.visibility = View.INVISIBLE
		binding.textStickerPreview.visibility = View.INVISIBLE
	}

	/**
	 * imageLoaded becomes true only for a non-null bitmap, but the fit is requested either way.
	 */
	private fun showPreviewImage(bitmap: Bitmap?) {
		if (bitmap != null) {
			binding.preview.setImageBitmap(bitmap)
			showResolutionInfo(bitmap, editedMediaData.degree)
			imageLoaded = true
		}
		requestImageFit()
	}

	private fun showResolutionInfo(bitmap: Bitmap?, additionalInfo: Any?) {
	}

	/**
	 * Runs on the thumbnail queue: it returns the cached thumbnail for uri or builds one. The
	 * callback caches a successful result and reports it. The thumbnail is drawn only while
	 * originBitmap is still null, so it never covers the full image.
	 */
	private fun showThumbnailPreview() {
		thumbnailLoadFuture = IOTaskQueue.getInstance().addThumbnailTaskForResult(object : IOTaskQueue.NamedCallable<Bitmap?>() {
			override fun call(): Bitmap? {
				val cachedThumbnail = BitmapLoadUtils.getBitmap(uri, "ImageEditThumbnail")
				if (cachedThumbnail == null) {
					return createThumbnailBitmap(uri)
				}
				return cachedThumbnail
			}
		}) { fitThumbnail: Bitmap? ->
			if (fitThumbnail == null) {
				onPreviewImageLoadFail(2002)
			} else {
				BitmapLoadUtils.setBitmap(fitThumbnail, uri, "ImageEditThumbnail")
				onPreviewImageLoadSuccess(uri, fitThumbnail)
			}
			if (originBitmap == null) {
				binding.preview.setImageBitmap(fitThumbnail)
			}
			requestImageFit()
		}
	}

	private fun showToastForInsufficientMemory() {
		Toast.makeText(activity, R.string.text_for_insufficient_memory_to_edit_image, Toast.LENGTH_SHORT).show()
	}

	/**
	 * Reads the cached drawing on the bitmap queue only when the item has finger drawing,
	 * otherwise it clears the layer. A fit follows in both cases so the drawing uses the current
	 * matrix.
	 */
	override fun drawFingerDrawBitmap() {
		if (editedMediaData.hasFingerDraw) {
			fingerDrawFuture = IOTaskQueue.getInstance().addBitmapTaskForResult(object : IOTaskQueue.NamedCallable<Bitmap?>() {
				override fun call(): Bitmap? {
					return BitmapLoadUtils.getBitmap(fingerDrawBitmapKey, "imageEditor")
				}
			}) { fingerDrawBitmap: Bitmap? ->
				binding.fingerDrawPreview.setImageBitmap(fingerDrawBitmap)
				requestImageFit()
			}
		} else {
			binding.fingerDrawPreview.setImageBitmap(null)
			requestImageFit()
		}
	}

	override val previewHeight: Int
		get() = binding.preview.measuredHeight


	/**
	 * Maps the drawable bounds through the image matrix to get the on-screen height; for example,
	 * a drawable 1000 px high under a 0.5 scale gives 500. With no drawable the result is 0.
	 */
	override val previewImageHeight: Int
		get() {
		bounds.setEmpty()
		val drawable = binding.preview.drawable
		if (drawable != null) {
			binding.preview.imageMatrix.mapRect(bounds, RectF(drawable.bounds))
		}
		return bounds.height().toInt()
		}

	/**
	 * If the arguments or the item are missing, nothing is set: filePath stays null and uri stays
	 * empty, which makes onViewCreated and onResume skip their setup.
	 */
	override fun initData() {
		arguments?.run {
			val item = getParcelable<MediaItem>(ARGUMENT_IMAGE_ITEM)
			item?.let {
				mediaItem = it
				imageItemPosition = getInt(ARGUMENT_ITEM_POSITION)
				filePath = mediaItem.mediaPath
				uri = mediaItem.uri
				targetWidth = getInt(ARGUMENT_TARGET_WIDTH)
				targetHeight = getInt(ARGUMENT_TARGET_HEIGHT)
				// Defaults to true when the argument is absent.
				inPreferQualityOverSpeed = getBoolean(ARGUMENT_IN_PREFER_QUALITY_OVER_SPEED, true)
				(parentFragment as? ImageEditPreviewMaterialProvider)?.let { materialProvider ->
					filters = materialProvider.mTFilters
					waitingDialog = materialProvider.waitingDialog
				}
			}
		}
	}

	override fun invalidateStickerView() {
		binding.imageStickerPreview.invalidate()
	}

	override fun invalidateTextStickerView() {
		binding.textStickerPreview.invalidate()
	}

	override val isImageLoaded: Boolean
		get() = imageLoaded

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		// Waits 300 ms so layout at the new size can settle; isAdded keeps it from running after
		// detach.
		binding.preview.postDelayed ({
			if (isAdded) requestImageFit()
		}, 300)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = EditedImagePreviewLayoutBinding.inflate(inflater, container, false)
		return binding.root.apply {
			isDrawingCacheEnabled = true
		}
	}

	/**
	 * Caches a thumbnail for the cropped file if none exists, then decodes the new origin
	 * synchronously and refreshes.
	 */
	override fun onCropResult(localCroppedPath: String) {
		//Thumbnail 생성 후 Write
		val fitThumbnail = BitmapLoadUtils.getBitmap(localCroppedPath, "ImageEditThumbnail")
		if (fitThumbnail == null) {
			BitmapLoadUtils.setBitmap(createThumbnailBitmap(localCroppedPath), localCroppedPath, "ImageEditThumbnail")
		}
		setEditedImage(localCroppedPath)
		updatePreview()
		// With a filter active, the unfiltered crop is shown at once, and the async filter
		// callback from updatePreview replaces it later.
		if (!StringUtils.equals(editedMediaData.filterId, "ORIGINAL")) {
			drawOriginBitmap()
		}
	}

	/**
	 * Cancels all three loads and nulls their fields, so the bitmap-load callback exits early. It
	 * also detaches listeners and drops both bitmaps.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		binding.root.removeOnLayoutChangeListener(layoutChangeListener)
		Logger.d(String.format(Locale.US, "ImagePreview[%d] - onDestroyView", imageItemPosition))
		bitmapLoadFuture.cancelIfNotDone() {
			Logger.d(String.format(Locale.US, "ImagePreview[%d] - onDestroyView cancel", imageItemPosition))
		}
		bitmapLoadFuture = null
		thumbnailLoadFuture.cancelIfNotDone()
		thumbnailLoadFuture = null
		fingerDrawFuture.cancelIfNotDone()
		fingerDrawFuture = null
		binding.preview.setImageMatrixListener(null)
		binding.preview.setImageBitmap(null)
		binding.stickerPreviewContainer.viewTreeObserver.removeOnGlobalLayoutListener(stickerInfoListener)
		originBitmap = null
		filteredBitmap = null
	}

	override fun onPageUnselected() {
	}

	override fun onResume() {
		super.onResume()
		// Sticker images are reloaded only for an item that had a valid path and uri.
		if (filePath != null && uri.isNotBlank()) {
			binding.imageStickerPreview.loadImages(activity)
			invalidateStickerView()

			binding.textStickerPreview.loadImages(activity)
			invalidateTextStickerView()
		}
	}

	/**
	 * Stored so that requestImageFit can reapply the rotation after layout or configuration
	 * changes.
	 */
	override fun onRotateAnimationSuccess(matrix: Matrix) {
		editedMediaData.rotatedImageMatrix = matrix
	}

	override fun onRotated(degree: Int) {
		// A rotation requested mid-animation is dropped. Otherwise both layers turn by the same
		// degree so the drawing stays over the image.
		if (binding.preview.isAnimating()) return
		editedMediaData.degree = degree
		binding.preview.rotate(degree.toFloat(), null)
		binding.fingerDrawPreview.rotate(degree.toFloat(), null)
		a11y()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Skips all setup for an item that initData could not read.
		if (filePath == null || uri.isBlank()) return

		binding.root.addOnLayoutChangeListener(layoutChangeListener)

		binding.preview.setRotateAnimationListener(this)

		binding.preview.contentDescription = getString(R.string.accessibility_for_photo_preview, mediaItem.tryGetLastModifiedTimeString())
		// Returning true on ACTION_DOWN is required to get the matching UP or CANCEL; while
		// pressed, the unedited image is shown without overlays.
		binding.preview.setOnTouchListener { _, event ->
			when (event.action) {
				MotionEvent.ACTION_DOWN -> {
					showOriginal()
					true
				}
				MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
					hideOriginal()
					true
				}
				else -> false
			}
		}

		// Without edit data, the fragment closes itself before any loading starts.
		if (!isEditedMediaDataInitialized) {
			finishItSelf()
			return
		}

		showThumbnailPreview()

		updatePreview()

		drawFingerDrawBitmap()
		drawStickerDrawBitmap(binding.imageStickerPreview, editedMediaData.imageStickerList)
		drawStickerDrawBitmap(binding.textStickerPreview, editedMediaData.textStickerList)
		binding.stickerPreviewContainer.viewTreeObserver.addOnGlobalLayoutListener(stickerInfoListener)
		// Every change to the preview matrix is passed to the controller with this item.
		binding.preview.setImageMatrixListener {
			val imageMatrix = binding.preview.imageMatrix
			controller.onPreviewImageMatrixChanged(mediaItem, imageMatrix)
		}
	}

	/**
	 * The thumbnail for the new uri is rebuilt synchronously before refreshing; if the path
	 * changed, setEditedImageData has cleared the origin, so updatePreview reloads it.
	 */
	override fun reset(newEditedMediaData: EditedMediaData) {
		setEditedImageData(newEditedMediaData)
		BitmapLoadUtils.setBitmap(createThumbnailBitmap(newEditedMediaData.uri), newEditedMediaData.uri, "ImageEditThumbnail")
		updatePreview()
	}

	override fun setImageLoaded(isImageLoaded: Boolean) {
		imageLoaded = isImageLoaded
	}

	override fun showErrorPreview() {
		Views.visible(binding.errorView)
	}

	/**
	 * Works in two phases. While originBitmap is null, it cancels any earlier load, queues a
	 * serial decode and returns. Once the origin exists, it shows it directly for "ORIGINAL" or
	 * filters it asynchronously. For a filter id that is not found, nothing is redrawn and the
	 * waiting dialog is left open.
	 */
	override fun updatePreview() {
		val filterId: String = editedMediaData.filterId

		if (originBitmap == null) {
			bitmapLoadFuture.cancelIfNotDone() {
				Logger.d(String.format(Locale.US, "ImagePreview[%d] - updatePreview cancel", imageItemPosition))
			}
			Logger.d(String.format(Locale.US, "ImagePreview[%d] - updatePreview", imageItemPosition))
			val startTime = System.currentTimeMillis()
			bitmapLoadFuture = IOTaskQueue.getInstance().addSerialBitmapTaskForResult(object : IOTaskQueue.NamedCallable<Any?>() {
				override fun call(): Any? {
					// OutOfMemoryError is returned rather than thrown so the main-thread callback
					// can tell it apart from a null decode.
					return try {
						bitmap
					} catch (oom: OutOfMemoryError) {
						oom
					}
				}
			}) { result: Any? ->
				if (bitmapLoadFuture == null) return@addSerialBitmapTaskForResult
				bitmapLoadFuture = null
				Logger.d(String.format(Locale.US, "ImagePreview[%d] - updatePreview loaded(%d ms)",
						imageItemPosition, System.currentTimeMillis() - startTime))
				when (result) {
					is Bitmap -> {
						setOriginImage(result)
						// Runs again with the origin now set, which moves on to the display and
						// filter phase.
						updatePreview()
					}
					is OutOfMemoryError -> {
						showToastForInsufficientMemory()
						onPreviewImageLoadFail(2003)
					}
					null -> {
						// On a failed decode, a selected item is passed back to updateSelection,
						// recorded as failed and reported with code 2004.
						if (mediaItem.isCheckedState) {
							controller.updateSelection(mediaItem)
						}
						controller.addLoadFailedImageItem(mediaItem)
						onPreviewImageLoadFail(2004)
					}
				}
			}
			return
		}

		if (filterId == "ORIGINAL") {
			showPreviewImage(originBitmap)
			invalidateStickerView()
			invalidateTextStickerView()
			drawFingerDrawBitmap()
			setFilteredImage(null)
			waitingDialog?.cancel()
		} else {
			val filter = retrieveFilterById(filterId)
			if (filter != null) {
				MobileImageFilterLibrary.getInstance().filterAsyncWithImage(
					originBitmap,
					filter,
					editedMediaData.filterIntensity,
					binding.preview
				) { _, filteredImage, _ ->
					if (!isAdded) return@filterAsyncWithImage
					setFilteredImage(filteredImage)
					showPreviewImage(filteredImage)
					invalidateStickerView()
					invalidateTextStickerView()
					drawFingerDrawBitmap()
					waitingDialog?.cancel()
				}
			}
		}
	}

	/**
	 * Lazy, so the same instance is both added and removed from the view tree observer.
	 */
	private val stickerInfoListener by lazy {
		StickerInfoListener()
	}

	/**
	 * Reports the sticker container size on every layout change of the root view; the
	 * global-layout listener below sends the same size.
	 */
	private val layoutChangeListener by lazy {
		View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
			controller.onStickerViewSizeChanged(binding.stickerPreviewContainer.measuredWidth, binding.stickerPreviewContainer.measuredHeight)
		}
	}

	inner class StickerInfoListener : ViewTreeObserver.OnGlobalLayoutListener {
		override fun onGlobalLayout() {
			controller.onStickerViewSizeChanged(binding.stickerPreviewContainer.measuredWidth, binding.stickerPreviewContainer.measuredHeight)
		}
	}

	companion object {
		private const val ARGUMENT_IMAGE_ITEM = "argument_image_item"
		private const val ARGUMENT_ITEM_POSITION = "argument_item_position"
		private const val ARGUMENT_TARGET_WIDTH = "argument_target_width"
		private const val ARGUMENT_TARGET_HEIGHT = "argument_target_height"
		private const val ARGUMENT_IN_PREFER_QUALITY_OVER_SPEED = "argument_in_prefer_quality_over_speed"
		/**
		 * Packs the arguments that initData reads back; the keys must match the constants above.
		 */
		fun newInstance(imageItem: MediaItem, imageItemPosition: Int, targetWidth: Int, targetHeight: Int, inPreferQualityOverSpeed: Boolean): ImageEditorFragment {
			val fragment = ImageEditorFragment()
			val args = Bundle()
			args.putParcelable(ARGUMENT_IMAGE_ITEM, imageItem)
			args.putInt(ARGUMENT_ITEM_POSITION, imageItemPosition)
			args.putInt(ARGUMENT_TARGET_WIDTH, targetWidth)
			args.putInt(ARGUMENT_TARGET_HEIGHT, targetHeight)
			args.putBoolean(ARGUMENT_IN_PREFER_QUALITY_OVER_SPEED, inPreferQualityOverSpeed)
			fragment.arguments = args
			return fragment
		}
	}
}
