/*
 * Lets the user crop an image inside a movable crop frame and saves the result as a JPEG to the
 * URI passed in EXTRA_OUTPUT. onCreate reads the extras, loads a display-sized bitmap and sets the
 * crop frame with one of the setupBound overloads. Those overloads record the first bounding rect,
 * and isEdited compares it with the current one to decide whether back or cancel asks before
 * leaving. On save, the visible bound rect is scaled to originBitmap coordinates, the source file
 * is decoded again at up to limitSize on the long side of the crop, and the cropped bitmap is
 * drawn, rotated and written out. Each bitmap step falls back to a smaller bitmap or a cheaper
 * config when memory runs out.
 */
package com.kakao.rocket.ui.picker.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.core.edgetoedge.EdgeToEdgeInteropConfig
import com.kakao.rocket.core.edgetoedge.EditorConfig
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.visible
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.picker.ImagePickerContract
import com.kakao.rocket.ui.picker.model.EditedPreviewDrawable
import com.kakao.rocket.ui.picker.thread.IOTaskQueue
import com.kakao.rocket.ui.picker.utils.BitmapLoadUtils
import com.kakao.rocket.ui.picker.utils.ImageUtils
import com.kakao.rocket.ui.picker.utils.PickerIntentUtils
import com.kakao.rocket.ui.picker.widget.CropPinchZoomImageView
import com.kakao.rocket.ui.picker.widget.CropZoneView
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.widget.WaitingDialog
import com.kakao.talk.singleton.Hardware

import dagger.hilt.android.AndroidEntryPoint

import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream

import org.apache.commons.io.IOUtils

@AndroidEntryPoint
class ImageCropActivity : Hilt_ImageCropActivity() {
    /**
     * The int value is what travels in EXTRA_CROPTYPE; convert maps it back to an enum constant.
     */
    enum class CropType(val value: Int) {
        NONE(-1),
        FREE(0),
        SQUARE(1),
        VERTICAL_RECTANGLE(2),
        HORIZONTAL_RECTANGLE(3),
        SCREENT_SIZE(4);

        companion object {
            /**
             * Unknown values fall back to NONE, for example convert(2) gives VERTICAL_RECTANGLE
             * and convert(7) gives NONE. A missing extra read with getInt gives 0, which maps to
             * FREE.
             */
            fun convert(value: Int) : CropType {
                return CropType.values().firstOrNull { it.value == value } ?: NONE
            }
        }
    }

    /**
     * Starts disabled, so back uses the default finish; updateBackPressedCallback enables it only
     * while isEdited is true, so that back then goes through the exit dialog.
     */
    private val cropBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }

    private var originImageUri: Uri? = null
    /**
     * Keys for BitmapLoadUtils.getBitmap; an empty key means the bitmap is decoded from
     * originImageUri.
     */
    private var originImageKey = ""
    private var filteredImageKey = ""
    private val pinchZoomImageView: CropPinchZoomImageView by lazy { findViewById(R.id.pinch_image) }
    private val cropZoneView: CropZoneView by lazy { findViewById(R.id.punch_hole) }
    /**
     * Display-sized bitmap assigned in initializeImages; every crop rect in the save path is
     * expressed in its pixel space.
     */
    private lateinit var originBitmap: Bitmap
    private var filterBitmap: Bitmap? = null
    override val edgeToEdgeInteropConfig: EdgeToEdgeInteropConfig = EditorConfig()

    /**
     * Degrees from EXTRA_ROTATE; 90 and 270 swap width and height when the crop rect is mapped,
     * and the value is turned into an EXIF orientation when the output is drawn.
     */
    private var rotate = 0
    private var intentCropType = CropType.FREE
    private var isSendable = true

    private var aspectY = 0
    private var aspectX = 0

    private lateinit var currentCropType: CropType
    /**
     * Upper bound for the long side of the crop decoded from the file; onCreate replaces it from
     * isSendable.
     */
    private var limitSize = 1440
    /**
     * Bounding rect captured by the first setupBound run and never reset, so later crop-type
     * changes count as edits.
     */
    private var initBoundsRect: RectF? = null
    /**
     * Holds the last alert or exit dialog so finish can dismiss it.
     */
    private var dialog: RocketDialog? = null
    private var saveUri: Uri? = null

    /**
     * Passing zero animations drops the exit transition; the dialog is dismissed so it does not
     * outlive the activity window.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
        dialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Registered with this activity as owner, so the callback is removed when the lifecycle is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, cropBackPressedCallback)

        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.gray_121212)))

        setContentView(R.layout.image_crop_activity2)
        showStorageToast(context = this)
        // Set only from extras; when it is true, the crop zone view draws its squircle frame.
        var isProfileCrop = false

        // With no extras at all, the field defaults stay, including isSendable = true and
        // intentCropType = FREE. With extras present, a missing boolean reads as false.
        intent.extras?.let {
            saveUri = it.getParcelable(MediaStore.EXTRA_OUTPUT)
            originImageKey = it.getString("originImageKey") ?: ""
            filteredImageKey = it.getString("filteredImageKey") ?: ""
            rotate = it.getInt(EXTRA_ROTATE)
            intentCropType = CropType.convert(it.getInt(EXTRA_CROPTYPE))
            isSendable = it.getBoolean(EXTRA_CROP_SENDABLE)
            aspectX = it.getInt(EXTRA_ASPECT_X)
            aspectY = it.getInt(EXTRA_ASPECT_Y)
            originImageUri = intent.data
            isProfileCrop = it.getBoolean(EXTRA_CROP_FOR_PROFILE_IMAGE)
        }
        // Example: not sendable on a 1080x2400 display gives limitSize 2400; sendable always caps
        // at 1440.
        limitSize = if (isSendable) {
            1440 // 1440이하로 비율대로 줄인다.
        } else {
            Math.max(MetricsUtils.getDisplayWidth(this@ImageCropActivity), MetricsUtils.getDisplayHeight(this@ImageCropActivity))
        }
        // When loading fails, initializeImages has already shown the alert that finishes the
        // screen, so no views or listeners are wired.
        if (initializeImages()) {
            pinchZoomImageView.setImageBitmap(filterBitmap ?: originBitmap)
            cropZoneView.setShouldShowSquircleFrame(isProfileCrop)
            // Sets currentCropType right away, before the posted layout work, so
            // updateCropTypeView can rely on it.
            setupBound(intentCropType)
            pinchZoomImageView.bindCropZoneView(cropZoneView)

            // 터치가 끝나면 뒤로가기 콜백 상태를 갱신한다.
            pinchZoomImageView.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    // Posting runs the check after the view has handled this up or cancel event
                    // and moved its bounds. Returning false leaves the event to the view's own
                    // pinch and drag handling.
                    pinchZoomImageView.post {
                        updateBackPressedCallback()
                    }
                }
                false
            }
            // Orientation is applied after the bitmap and crop zone are bound.
            pinchZoomImageView.setOrientation(rotate)

            initCropTypeButton(R.id.full_size, CropType.FREE)
            initCropTypeButton(R.id.square_size, CropType.SQUARE)
            initCropTypeButton(R.id.vertical_rectangle_size, CropType.VERTICAL_RECTANGLE)
            initCropTypeButton(R.id.horizontal_rectangle_size, CropType.HORIZONTAL_RECTANGLE)
            initCropTypeButton(R.id.screen_size, CropType.SCREENT_SIZE)

            // A fixed ratio from the caller overrides the crop type. Its setupBound post is queued
            // after the one from the crop-type call, so its crop zone wins, and the buttons are
            // hidden.
            if (aspectX > 0 && aspectY > 0) {
                setupBound(aspectX, aspectY)
                findViewById<View>(R.id.crop_type_layout).gone()
            } else {
                findViewById<View>(R.id.crop_type_layout).visible()
                updateCropTypeView(intentCropType)
            }

            findViewById<View>(R.id.save).setOnClickListener {
                // call() posts the waiting dialog to the main looper, so it does not assume it
                // runs on the UI thread. The result lambda closes the dialog and finishes only
                // when onSaveClicked returned true.
                IOTaskQueue.getInstance().addIoTaskForResult(object : IOTaskQueue.NamedCallable<Boolean>() {
                    override fun call(): Boolean {
                        Handler(Looper.getMainLooper()).post {
                            WaitingDialog.showWaitingDialog(this@ImageCropActivity)
                        }

                        // boundRegionRect is in the view's displayed-image pixels, while the save
                        // path works in originBitmap pixels.
                        val boundRect = pinchZoomImageView.boundRegionRect
                        val originBitmapWidth: Int
                        val originBitmapHeight: Int

                        // Under a 90 or 270 rotation the displayed image is the bitmap turned
                        // sideways, so its width matches the bitmap height.
                        when (rotate) {
                            90, 270 -> {
                                originBitmapWidth = originBitmap.height
                                originBitmapHeight = originBitmap.width
                            }
                            else -> {
                                originBitmapWidth = originBitmap.width
                                originBitmapHeight = originBitmap.height
                            }
                        }

                        // A zero size from the view falls back to the bitmap size, which makes the
                        // scale factor 1 and avoids dividing by zero.
                        val bitmapWidth = pinchZoomImageView.currentImageWidth.takeIf { it > 0 }?: originBitmapWidth
                        val bitmapHeight = pinchZoomImageView.currentImageHeight.takeIf { it > 0 } ?: originBitmapHeight

                        // Integer scaling that truncates: with rotate 90 and a 1000x600
                        // originBitmap, the target width is 600, and a 300 px wide displayed image
                        // maps left 50 to 50*600/300 = 100.
                        return onSaveClicked(
                                Rect(
                                        boundRect.left * originBitmapWidth / bitmapWidth,
                                        boundRect.top * originBitmapHeight / bitmapHeight,
                                        boundRect.right * originBitmapWidth / bitmapWidth,
                                        boundRect.bottom * originBitmapHeight / bitmapHeight
                                )
                        )

                    }
                }, { finished ->
                    WaitingDialog.cancelWaitingDialog()
                    if (finished) {
                        finish()
                    }
                })
            }

            // Stops any running zoom animation first so isEdited compares a settled bounding rect.
            findViewById<View>(R.id.cancel).setOnClickListener {
                pinchZoomImageView.finishAnimation()
                if (isEdited) {
                    showExitDialog()
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * 이미지와 이미지를 담고 있는 컨테이너와 비율을 계산해 바운드를 잡아준다.
     */
    private fun setupBound(cropAspectX: Int, cropAspectY: Int) {
        // Posted so the view has its laid-out size and currentImageWidth/Height are known. A zero
        // size is treated as a failed load and ends in the alert.
        pinchZoomImageView.post {
            val imageWidth: Int = pinchZoomImageView.currentImageWidth
            val imageHeight: Int = pinchZoomImageView.currentImageHeight

            if (imageWidth > 0 && imageHeight > 0) {
                // View 의 화면에 보여지는 부분에 대해서 bound 영역 설정 한 수 있도록 함 .
                val imageViewRect = Rect()
                // The visible rect is shrunk by IMAGEVIEW_MARGIN dp on each side, so the fitted
                // image keeps a margin from the view edges.
                pinchZoomImageView.getLocalVisibleRect(imageViewRect)
                imageViewRect.left += MetricsUtils.dipToPixel(IMAGEVIEW_MARGIN.toFloat())
                imageViewRect.top += MetricsUtils.dipToPixel(IMAGEVIEW_MARGIN.toFloat())
                imageViewRect.right -= MetricsUtils.dipToPixel(IMAGEVIEW_MARGIN.toFloat())
                imageViewRect.bottom -= MetricsUtils.dipToPixel(IMAGEVIEW_MARGIN.toFloat())
                // The image's fit rect becomes the drag bound, and the crop zone is fitted inside
                // it at the caller's ratio. setKeepRatio(true) keeps that ratio while the zone is
                // resized.
                val boundRegionRect = MetricsUtils.calculateFitRect(imageViewRect, imageWidth, imageHeight)
                pinchZoomImageView.setBound(true)
                pinchZoomImageView.setBoundingRect(boundRegionRect)
                val cropZoneRect = MetricsUtils.calculateFitRect(boundRegionRect, cropAspectX, cropAspectY)
                cropZoneView.setCropZoneRect(cropZoneRect)
                pinchZoomImageView.setKeepRatio(true)
                pinchZoomImageView.setBoundingRectWithoutFitImage(cropZoneRect)
                // bound 를 미리 받아와서 modified 계산시 사용한다.
                if (initBoundsRect == null) {
                    // Only the first run stores the rect; isEdited is true as soon as the current
                    // bounding rect differs from it.
                    initBoundsRect = pinchZoomImageView.boundingRect
                }
                updateBackPressedCallback()
            } else {
                // 사용자에게 메모리 부족을 알림
                showAlert()
            }
        }
    }

    /**
     * 이미지와 이미지를 담고 있는 컨테이너와 비율을 계산해 바운드를 잡아준다.
     */
    private fun setupBound(cropType: CropType) {
        // Same layout steps as the ratio overload; the crop type chooses the ratio passed to
        // calculateFitRect.
        currentCropType = cropType
        pinchZoomImageView.post {

            val imageWidth: Int = pinchZoomImageView.currentImageWidth
            val imageHeight: Int = pinchZoomImageView.currentImageHeight

            if (imageWidth > 0 && imageHeight > 0) {
                // View 의 화면에 보여지는 부분에 대해서 bound 영역 설정 한 수 있도록 함 .
                val imageViewRect = Rect()
                pinchZoomImageView.getLocalVisibleRect(imageViewRect)
                imageViewRect.left += MetricsUtils.dipToPixel(IMAGEVIEW_MARGIN.toFloat())
                imageViewRect.top += MetricsUtils.dipToPixel(IMAGEVIEW_MARGIN.toFloat())
                imageViewRect.right -= MetricsUtils.dipToPixel(IMAGEVIEW_MARGIN.toFloat())
                imageViewRect.bottom -= MetricsUtils.dipToPixel(IMAGEVIEW_MARGIN.toFloat())
                val boundRegionRect = MetricsUtils.calculateFitRect(
                        imageViewRect,
                        imageWidth, imageHeight
                )
                pinchZoomImageView.setBound(true)
                pinchZoomImageView.setBoundingRect(boundRegionRect)
                when (cropType) {

                    CropType.SQUARE -> {
                        val cropZoneRect = MetricsUtils.calculateFitRect(boundRegionRect, 1, 1)
                        cropZoneView.setCropZoneRect(cropZoneRect)
                        pinchZoomImageView.setKeepRatio(true)
                        pinchZoomImageView.setBoundingRectWithoutFitImage(cropZoneRect)
                    }

                    CropType.VERTICAL_RECTANGLE -> {
                        val cropZoneRect = MetricsUtils.calculateFitRect(boundRegionRect, 3, 4)
                        cropZoneView.setCropZoneRect(cropZoneRect)
                        pinchZoomImageView.setKeepRatio(true)
                        pinchZoomImageView.setBoundingRectWithoutFitImage(cropZoneRect)
                    }

                    CropType.HORIZONTAL_RECTANGLE -> {
                        val cropZoneRect = MetricsUtils.calculateFitRect(boundRegionRect, 4, 3)
                        cropZoneView.setCropZoneRect(cropZoneRect)
                        pinchZoomImageView.setKeepRatio(true)
                        pinchZoomImageView.setBoundingRectWithoutFitImage(cropZoneRect)
                    }
                    // The ratio comes from the real display size minus the system window insets,
                    // scaled to a height of 16. Example: 1080x2400 with 150 px of top and bottom
                    // insets gives 1080/2250*16 = 7.68, truncated to 7:16.
                    CropType.SCREENT_SIZE ->{
                        val displaySize = Point()
                        val display = Hardware.getDisplay(this)
                        display.getRealSize(displaySize)
                        displaySize.y -= window.decorView.rootWindowInsets.systemWindowInsetTop + window.decorView.rootWindowInsets.systemWindowInsetBottom
                        displaySize.x -= window.decorView.rootWindowInsets.systemWindowInsetLeft+ window.decorView.rootWindowInsets.systemWindowInsetRight
                        val screenRatio = (displaySize.x.toDouble() / displaySize.y) * 16
                        val cropZoneRect = MetricsUtils.calculateFitRect(boundRegionRect, screenRatio.toInt(), 16)
                        cropZoneView.setCropZoneRect(cropZoneRect)
                        pinchZoomImageView.setKeepRatio(true)
                        pinchZoomImageView.setBoundingRectWithoutFitImage(cropZoneRect)
                    }
                    else -> {
                        cropZoneView.setCropZoneRect(boundRegionRect)
                        pinchZoomImageView.setKeepRatio(false)
                    }
                }
                // bound 를 미리 받아와서 modified 계산시 사용한다.
                if (initBoundsRect == null) {
                    initBoundsRect = pinchZoomImageView.boundingRect
                }
                updateBackPressedCallback()
            } else {
                // 사용자에게 메모리 부족을 알림
                showAlert()
            }
        }
    }

    /**
     * 선택된 크롭 영역을 표시한다.
     */
    private fun drawCropArea(croppedImage: Bitmap, fullSizeOriginBitmap: Bitmap?, cropRect: Rect, destRect: Rect): Bitmap {
        // Draws into croppedImage itself; destRect covers the whole target, so the source region
        // is scaled to fill it.
        val canvas = Canvas(croppedImage)

        // 이미지를 다시 로딩한 경우 크롭 영역이 큰 사이즈의 이미지의 %에 대한 영역 좌표로 다시 계산한다.
        if (fullSizeOriginBitmap != null) {
            val r = Rect()
            r.left = cropRect.left * fullSizeOriginBitmap.width / originBitmap.width
            r.top = cropRect.top * fullSizeOriginBitmap.height / originBitmap.height
            r.right = cropRect.right * fullSizeOriginBitmap.width / originBitmap.width
            r.bottom = cropRect.bottom * fullSizeOriginBitmap.height / originBitmap.height
            canvas.drawBitmap(fullSizeOriginBitmap, r, destRect, null)
        } else {
            canvas.drawBitmap(originBitmap, cropRect, destRect, null)
        }

        // The result is passed to resizeBitmap at its own size with the EXIF orientation derived
        // from rotate; the !! turns a null result into an exception.
        return ImageUtils.resizeBitmap(croppedImage, croppedImage.width, croppedImage.height, ImageUtils.getExifOrientationFromDegree(rotate))!!
    }

    /**
     * Works out how large the source must be decoded so that the crop's long side does not exceed
     * limitSize, then decodes it. Null means the caller falls back to cropping originBitmap.
     */
    private fun getResizedBitmapFromFile(cropRect: Rect): Bitmap? {
        Logger.d("crop : originImageKey : $originImageKey, originImageUri : $originImageUri")
        val imageUri = originImageUri ?: return null

        // 원본 이미지 사이즈/orientation 조회
        val options = BitmapFactory.Options()
        // Bounds-only decode: only outWidth and outHeight are filled, no pixels are allocated.
        options.inJustDecodeBounds = true
        this.contentResolver.openInputStream(imageUri).use { stream -> BitmapFactory.decodeStream(stream, null, options) }
        val o = ImageUtils.getExifOrientation(imageUri)
        // An EXIF rotation of 90 or 270 swaps the stored dimensions, so they match the upright
        // orientation of originBitmap.
        val width = if (o == ExifInterface.ORIENTATION_ROTATE_90 || o == ExifInterface.ORIENTATION_ROTATE_270) {
            options.outHeight
        } else {
            options.outWidth
        }
        val height = if (o == ExifInterface.ORIENTATION_ROTATE_90 || o == ExifInterface.ORIENTATION_ROTATE_270) {
            options.outWidth
        } else {
            options.outHeight
        }
        // Crop size in full-file pixels. Example: a 4000x3000 file, a 1000x750 originBitmap and a
        // 500x500 crop give 2000x2000.
        val realCropWidth = width * cropRect.width() / originBitmap.width
        val realCropHeight = height * cropRect.height() / originBitmap.height
        Logger.d("crop : options.outWidth : %s   options.outHeight : %s", width, height)
        Logger.d("crop : realCropWidth : %s   realCropHeight : %s", realCropWidth, realCropHeight)
        var fullSizeCropWidth = realCropWidth
        var fullSizeCropHeight = realCropHeight
        var fullSizeWidth = width // 원본 이미지에서 잘라야하는 기준이 된다. 이미지를 리사이즈 해서 가져오는 경우를 가정한 값이다.
        var fullSizeHeight = height
        // Continuing the example: 2000 > 1440, and the width is not greater, so the crop becomes
        // 1440x1440. The file is then decoded at 4000*1440/2000 by 3000*1440/2000 = 2880x2160.
        if (realCropWidth.coerceAtLeast(realCropHeight) > limitSize) {
            Logger.d("crop : resize : limitSize : %s", limitSize)
            if (realCropWidth > realCropHeight) {
                fullSizeCropWidth = limitSize
                fullSizeCropHeight = limitSize * realCropHeight / realCropWidth
            } else {
                fullSizeCropHeight = limitSize
                fullSizeCropWidth = fullSizeCropHeight * realCropWidth / realCropHeight
            }
            Logger.d("crop : resizedCropWidth : %s   resizedCropHeight : %s", fullSizeCropWidth, fullSizeCropHeight)
            fullSizeWidth = width * fullSizeCropWidth / realCropWidth
            fullSizeHeight = height * fullSizeCropHeight / realCropHeight
        } else {
            Logger.d("crop : original")
        }

        Logger.d("crop : resizedOriginImageWidth : %s   resizedOriginImageHeight : %s", fullSizeWidth, fullSizeHeight)

        return try {
            // The full-size decode is used only when the crop size equals the whole file size;
            // every other case asks createFitBitmap for the computed size.
            if (fullSizeCropWidth != width || fullSizeCropHeight != height) {
                Logger.d("crop : create resize")
                ImageUtils.createFitBitmap(imageUri, fullSizeWidth, fullSizeHeight)
            } else {
                Logger.d("crop : create original")
                ImageUtils.createFullSizeBitmap(imageUri)
            }
        } catch (e: Exception) {
            // 원본 로딩에 실패했을때 작은 이미지로 대신 만들고 경고.
            Logger.e(e)
            runOnUiThread { showAlert() }
            return null
        } catch (e: OutOfMemoryError) {
            // 원본 로딩에 실패했을때 작은 이미지로 대신 만들고 경고.
            Logger.e(e)
            runOnUiThread { showAlert() }
            return null
        }?: run {
            // 3rd party gallery 에 대한 처리가 포함됨.
            val uri = if (imageUri.toString().startsWith("content://com.android.gallery3d.provider")) {
                Uri.parse(imageUri.toString().replace("com.android.gallery3d", "com.google.android.gallery3rd"))
            } else imageUri

            // 원본 크기 이미지의 디코딩에 실패한 경우 차선책으로 표시용 비트맵을 생성한다.
            try {
                ImageUtils.createDisplayBitmap(this@ImageCropActivity, uri)
            } catch (e: FileNotFoundException) {
                Logger.w(e)
                null
            }
        }
    }

    /**
     * Returns false only when no output bitmap could be allocated. saveOutput's result is returned
     * otherwise, and it does not report a failed write.
     */
    private fun onSaveClicked(cropRect: Rect): Boolean {
        Logger.d("crop : onSaveClicked : cropRect : %s ", cropRect)

        var fullSizeCropWidth: Int
        var fullSizeCropHeight: Int
        var fullSizeImageWidth: Int
        var fullSizeImageHeight: Int

        // 고해상도 이미지로 크롭 시도
        val fullSizeOriginBitmap = getResizedBitmapFromFile(cropRect)

        // 전송 이미지 사이즈/크롭 영역에 대한 정보를 구한다.
        if (fullSizeOriginBitmap != null) {
            Logger.d("crop : Original Large Image Loading Success")
            fullSizeImageWidth = fullSizeOriginBitmap.width
            fullSizeImageHeight = fullSizeOriginBitmap.height
            // Scales the crop from originBitmap pixels to the reloaded bitmap. In the 2880x2160
            // example, a 500 px crop on a 1000 px bitmap gives 1440.
            fullSizeCropWidth = fullSizeImageWidth * cropRect.width() / originBitmap.width
            fullSizeCropHeight = fullSizeImageHeight * cropRect.height() / originBitmap.height
        } else {
            fullSizeCropWidth = cropRect.width()
            fullSizeCropHeight = cropRect.height()

            Logger.d("crop : Original Large Image Loading Fail   use Small Image")
            // 고해상도 이미지 로드에 실패한 경우 작은 이미지를 사용한다.
            fullSizeImageWidth = 0
            fullSizeImageHeight = 0
        }
        var croppedImage: Bitmap?

        // 고해상도 비트맵 생성. OutOfMemory 시 차선책을 선택
        if (fullSizeOriginBitmap != null) {

            // 새로 이미지 로딩이 성공한 경우 발생하는 OutOfMemory 에 대해서는 3/4 로 최대한 생성 시도.
            croppedImage = makeLargeSizeCropBitmapObject(fullSizeCropWidth, fullSizeCropHeight)
            if (croppedImage == null) {
                croppedImage = makeSmallSizeCropBitmapObject(cropRect.width(), cropRect.height())
            }
        } else {
            // 고해상도 이미지 로드에 실패한 경우 작은 크기로 생성.
            croppedImage = makeSmallSizeCropBitmapObject(cropRect.width(), cropRect.height())
        }


        // 이것까지 실패하면 종료.
        Logger.d("crop : fullSizeImageWidth : %s   fullSizeImageHeight : %s ", fullSizeImageWidth, fullSizeImageHeight)
        Logger.d("crop : width : %s   height : %s ", fullSizeCropWidth, fullSizeCropHeight)

        if (croppedImage == null) {
            return false
        }

        val w = croppedImage.width
        val h = croppedImage.height
        // The target's own size is passed as destRect, because makeLargeSizeCropBitmapObject may
        // have returned a 3/4 bitmap and the drawing must fill whatever was created.
        croppedImage = drawCropArea(croppedImage, fullSizeOriginBitmap, cropRect, Rect(0, 0, w, h))

        // The reloaded source is freed once drawn; originBitmap stays, since the view still shows
        // it.
        if (fullSizeOriginBitmap != null && !fullSizeOriginBitmap.isRecycled) {
            fullSizeOriginBitmap.recycle()
        }

        return saveOutput(croppedImage)
    }

    /**
     * True only after the first bound was recorded and the view's current bounding rect differs
     * from it.
     */
    private val isEdited: Boolean
        get() = initBoundsRect != null && initBoundsRect != pinchZoomImageView.boundingRect

    /**
     * Tries ARGB_8888 at full size, then ARGB_8888 at 3/4 size, then RGB_565 at 3/4 size, calling
     * gc before each try. Example: 1440x1440 drops to 1080x1080. Null after all three fail.
     */
    private fun makeLargeSizeCropBitmapObject(largeSizeCropWidth: Int, largeSizeCropHeight: Int): Bitmap? {
        return try {
            System.gc()
            Logger.d("crop try LARGE ARGB 8888:    largeSizeCropWidth : %s      largeSizeCropHeight : %s", largeSizeCropWidth, largeSizeCropHeight)
            Bitmap.createBitmap(largeSizeCropWidth, largeSizeCropHeight, Bitmap.Config.ARGB_8888)
        } catch (e: Throwable) {
            // 비트맵 오브젝트 생성이 실패한 경우 GC 를 돌리고 3/4 크기로 다시 생성을 시도함.
            Logger.w(e)

            // OutOfMemory 에러 발생 시 GC 를 유도하고 다시 생성 시도
            System.gc()
            val width = (largeSizeCropWidth * 3 / 4.0f).toInt()
            val height = (largeSizeCropHeight * 3 / 4.0f).toInt()
            return try {
                Logger.d("crop OOM! try 3/4 ARGB_8888:    fullSizeCropWidth : %s      fullSizeCropHeight : %s      width : %s      height : %s",
                    largeSizeCropWidth, largeSizeCropHeight, width, height)
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            } catch (e: Throwable) {
                Logger.e(e)

                // OutOfMemory 에러 발생 시 GC 를 유도하고 다시 생성 시도
                System.gc()
                try {
                    Logger.d("crop OOM! try 3/4 RGB_565:    fullSizeCropWidth : %s      fullSizeCropHeight : %s      width : %s      height : %s", largeSizeCropWidth, largeSizeCropHeight, width, height)
                    Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                } catch (e2: Throwable) {
                    Logger.e(e2)
                    System.gc()
                    null
                }
            }
        }
    }

    /**
     * ARGB_8888 first, then RGB_565 at the same size. If both fail, it alerts on the UI thread and
     * returns null, which makes onSaveClicked return false.
     */
    private fun makeSmallSizeCropBitmapObject(smallSizeCropWidth: Int, smallSizeCropHeight: Int): Bitmap? {
        return try {
            System.gc()
            Logger.d("crop OOM SMALL ARGB_8888:    smallSizeCropWidth : %s      smallSizeCropHeight : %s", smallSizeCropWidth, smallSizeCropHeight)
            Bitmap.createBitmap(smallSizeCropWidth, smallSizeCropHeight, Bitmap.Config.ARGB_8888)
        } catch (e: Throwable) {
            Logger.e(e)
            System.gc()
            try {
                Logger.d("crop OOM SMALL RGB_565:    smallSizeCropWidth : %s      smallSizeCropHeight : %s", smallSizeCropWidth, smallSizeCropHeight)
                Bitmap.createBitmap(smallSizeCropWidth, smallSizeCropHeight, Bitmap.Config.RGB_565)
            } catch (e2: Throwable) {
                // 작은 크기조차 생성에 실패하면 에러처리
                runOnUiThread { showAlert() }
                null
            }
        }
    }

    /**
     * Writes JPEG at quality 100 to saveUri; the result Intent uses the URI string as its action
     * and carries an empty extras bundle. An IOException only sets RESULT_CANCELED, and true is
     * still returned, so the screen closes. With no saveUri nothing is written, no result is set
     * and the bitmap is still recycled.
     */
    private fun saveOutput(croppedImage: Bitmap?): Boolean {
        croppedImage ?: return false
        saveUri?.let {
            var outputStream: OutputStream? = null
            try {
                outputStream = contentResolver.openOutputStream(it)
                if (outputStream != null) {
                    croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                }

                setResult(Activity.RESULT_OK, Intent(it.toString()).putExtras(Bundle()))
            } catch (ex: IOException) {
                setResult(Activity.RESULT_CANCELED)
            } finally {

                // Runs on both the success and the IOException path; closing a null stream is
                // tolerated.
                IOUtils.closeQuietly(outputStream)
            }
        }

        croppedImage.recycle()
        return true
    }

    /**
     * Reached only while the callback is enabled, that is while isEdited is true when the last
     * touch or bound update ended; isEdited is checked again after stopping the animation.
     */
    private fun handleBackPressed() {
        pinchZoomImageView.finishAnimation()
        if (isEdited) {
            showExitDialog()
        } else {
            finish()
        }
    }

    /**
     * Filled in the order initCropTypeButton is called; updateCropTypeView walks it to mark
     * exactly one button selected.
     */
    private val cropTypeButtons = ArrayList<Pair<CropType, View>>()

    private fun initCropTypeButton(viewId: Int, cropType: CropType) {
        findViewById<View>(viewId).let {
            cropTypeButtons.add(Pair(cropType, it))
            it.setOnClickListener {
                // Clicks during a drag are ignored, so the crop zone is not replaced while the
                // user is moving it.
                if (!pinchZoomImageView.isDragging()) {
                    setupBound(cropType)
                    updateCropTypeView()
                }
            }
        }
    }

    /**
     * The default reads currentCropType, which is lateinit and first set by setupBound(cropType)
     * in onCreate.
     */
    private fun updateCropTypeView(cropType: CropType = currentCropType) {
        for (cropTypeBtn in cropTypeButtons) {
            cropTypeBtn.second.isSelected = cropTypeBtn.first == cropType
        }
    }

    private fun initializeImages(): Boolean {
        // Order of sources: the cached bitmap for originImageKey, then a display bitmap decoded
        // from originImageUri, and if both are null an alert and false.
        val bitmap = originImageKey.takeIf { it.isNotEmpty() }?.let { BitmapLoadUtils.getBitmap(it, "imageEditor") }
            ?: ImageUtils.createDisplayBitmap(originImageUri)
            ?: run {
                showAlert()
                return false
            }
        originBitmap = bitmap
        // With no filtered key, or no cached bitmap for it, filterBitmap is originBitmap, so the
        // view then shows the unfiltered image.
        filterBitmap = filteredImageKey.takeIf { it.isNotEmpty() }?.let { BitmapLoadUtils.getBitmap(it, "imageEditor") } ?: originBitmap
        return true
    }

    /**
     * 메모리 부족 또는 지원하지 않는 포맷을 알리고, 확인 시 화면을 종료한다.
     */
    private fun showAlert() {
        // Confirming the dialog finishes the activity, so every failure path that calls this ends
        // the screen.
        dialog = RocketDialogUtils.showDialog(
                this,
                getString(R.string.text_for_insufficient_memory_or_unsupported_format),
                null,
                { finish() }
        )
    }

    private fun showExitDialog() {
        val title = getString(R.string.title_for_edit_stop_warning)
        val message = getString(R.string.message_for_edit_stop_warning_dialog)
        // Only the confirm action is given, and it finishes without saving.
        dialog = RocketDialogUtils.showTwoButtonDialog(
                this,
                message,
                title,
                { finish() })
    }

    /**
     * Called after touches end and after each bound setup, which are the points where boundingRect
     * can have changed.
     */
    private fun updateBackPressedCallback() {
        cropBackPressedCallback.isEnabled = isEdited
    }

    companion object {
        const val EXTRA_CROPTYPE = "croptype"
        const val EXTRA_CROP_SENDABLE = "sendable"
        const val EXTRA_CROP_FOR_PROFILE_IMAGE = "profile_image" // 프로필 크롭에 사용되는 옵션.
        const val EXTRA_ROTATE = "rotate"
        const val EXTRA_ASPECT_X = "aspectX"
        const val EXTRA_ASPECT_Y = "aspectY"

        private const val NO_STORAGE_ERROR = -1
        private const val CANNOT_STAT_ERROR = -2
        /**
         * In dp; converted with dipToPixel and subtracted from each side of the visible rect.
         */
        private const val IMAGEVIEW_MARGIN = 30

        /**
         * Starts from the picker crop intent built with CropType.FREE, then adds the bitmap cache
         * keys, the controller's fixed aspect ratio and the rotation. A ratio of 0 keeps the
         * crop-type buttons visible.
         */
        fun newIntent(
                activity: Activity?,
                originImageUri: Uri,
                photoTempUri: Uri?,
                controller: ImagePickerContract.Controller,
                editedPreviewDrawable: EditedPreviewDrawable,
                canSend: Boolean,
                rotate: Int
        ): Intent = PickerIntentUtils.Media.getCropIntent(activity, originImageUri, photoTempUri, CropType.FREE, canSend, controller.isCropForProfileImage).apply {
            putExtra("originImageKey", editedPreviewDrawable.originBitmapKey)
            putExtra("filteredImageKey", editedPreviewDrawable.filteredBitmapKey)
            putExtra(EXTRA_ASPECT_X, controller.imageEditConfig.cropAspectX)
            putExtra(EXTRA_ASPECT_Y, controller.imageEditConfig.cropAspectY)
            putExtra(EXTRA_ROTATE, rotate)
        }

        /**
         * The default argument runs the storage check at each call. A value of -1 picks the card
         * message from the external storage state; any other value below 1 shows "Not enough
         * space".
         */
        fun showStorageToast(remaining: Int = calculatePicturesRemaining(), context: Context) {
            var noStorageText: String? = null
            if (remaining == NO_STORAGE_ERROR) {
                noStorageText = if (Environment.getExternalStorageState() == Environment.MEDIA_CHECKING) {
                    "Preparing card"
                } else {
                    "No storage card"
                }
            } else if (remaining < 1) {
                noStorageText = "Not enough space"
            }
            if (noStorageText != null) {
                Toast.makeText(context, noStorageText, Toast.LENGTH_LONG).show()
            }
        }

        /**
         * Returns the number of pictures that can be taken, or
         * CANNOT_STAT_ERROR if there was some error accessing the SDCard.
         * 480p jpeg 를 기준으로 저장 가능한 사진의 수.
         */
        private fun calculatePicturesRemaining(): Int {
            return try {
                val storageDir = Environment.getExternalStorageDirectory().toString()
                val stat = StatFs(storageDir)
                val remaining = stat.availableBlocks.toFloat() * stat.blockSize.toFloat()

                // 480p jpeg 한 장을 400000 바이트로 가정
                return (remaining / 400000f).toInt()
            } catch (ex: Exception) {
                // if we can't stat the filesystem then we don't know how many
                // pictures are remaining.
                CANNOT_STAT_ERROR
            }
        }
    }
}
