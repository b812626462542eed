package com.kakao.rocket.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.media.ExifInterface
import android.net.Uri
import com.kakao.rocket.application.ApplicationHelper
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.log.Logger
import io.reactivex.Single
import java.io.File
import java.io.IOException
import kotlin.math.roundToInt
import com.kakao.rocket.ui.picker.utils.ImageUtils as PickerImageUtils

/**
 * The app's image helpers. Decoding, format sniffing and EXIF work are shared with the picker's
 * ImageUtils; what only the chat, editor and profile screens need lives here.
 */
object ImageUtils {
    @JvmField
    val DEFAULT_BITMAP_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG
    @JvmField
    val ALPHA_BITMAP_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG
    @JvmField
    var KEEP_ALPHA_ON_COMPRESS = false

    /**
     * Chat thumbnails are laid out inside this box (dp): the long side is scaled to the maximum,
     * and a side that ends up shorter than the minimum is raised to it (the bubble crops the rest).
     */
    private const val THUMBNAIL_MAX_SIZE_DP = 240f
    private const val THUMBNAIL_MIN_SIZE_DP = 80f

    enum class ImageFormat(val extension: String) {
        GIF("gif"), PNG("png"), JPEG("jpg"), BMP("bmp"), PCX("pcx"), IFF("iff"), RAS("ras"), PNM("pnm"),
        PSD("psd"), SWF("swf"), TIFF("tiff"), WEBP("webp"), UNKNOWN("");

        companion object {
            internal fun from(format: PickerImageUtils.ImageFormat): ImageFormat = valueOf(format.name)
        }
    }

    @JvmStatic
    fun recycle(bitmap: Bitmap?) = PickerImageUtils.recycle(bitmap)

    @JvmStatic
    @Throws(IOException::class)
    fun getImageFormat(filePath: String?): ImageFormat = ImageFormat.from(PickerImageUtils.getImageFormat(filePath))

    @JvmStatic
    @Throws(Exception::class)
    fun getImageFormat(uri: Uri?): ImageFormat = getImageFormat(uri, ImageFormat.UNKNOWN)

    @JvmStatic
    @Throws(Exception::class)
    fun getImageFormat(uri: Uri?, defaultFormat: ImageFormat): ImageFormat {
        if (uri == null) return defaultFormat
        val format = ImageFormat.from(PickerImageUtils.getImageFormat(uri, PickerImageUtils.ImageFormat.UNKNOWN))
        return if (format != ImageFormat.UNKNOWN) format else defaultFormat
    }

    @JvmStatic
    fun getSizeWithExif(path: String?): Point = PickerImageUtils.getSizeWithExif(path)

    @JvmStatic
    fun getSizeWithExif(uri: Uri?): Point = PickerImageUtils.getSizeWithExif(uri)

    @JvmStatic
    fun getExifOrientation(path: String?): Int = PickerImageUtils.getExifOrientation(path)

    @JvmStatic
    fun getExifOrientation(uri: Uri?): Int = PickerImageUtils.getExifOrientation(uri)

    @JvmStatic
    fun getExifOrientationFromDegree(degree: Int): Int = PickerImageUtils.getExifOrientationFromDegree(degree)

    /**
     * Writes the orientation tag into the file's EXIF. Throws when the file has no writable EXIF.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun setExifOrientation(path: String?, orientation: Int) {
        val exif = ExifInterface(path!!)
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
        exif.saveAttributes()
    }

    /**
     * The clockwise rotation in degrees an EXIF orientation stands for; anything else is 0.
     */
    @JvmStatic
    fun convertOrientationToRotation(orientation: Int): Int = when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> 90
        ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
        ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE -> 270
        else -> 0
    }

    @JvmStatic
    fun getBitmapRotation(path: String?): Int = convertOrientationToRotation(getExifOrientation(path))

    @JvmStatic
    fun getBitmapRotation(uri: Uri?): Int = convertOrientationToRotation(getExifOrientation(uri))

    @JvmStatic
    fun resizeBitmap(orgImage: Bitmap?, frameWidth: Int, frameHeight: Int, orientation: Int): Bitmap? =
        PickerImageUtils.resizeBitmap(orgImage, frameWidth, frameHeight, orientation)

    /**
     * Turns the bitmap by an EXIF orientation, keeping its size (width and height swap for 90/270).
     */
    @JvmStatic
    fun changeOrientation(bitmap: Bitmap, orientation: Int): Bitmap {
        val rotation = convertOrientationToRotation(orientation)
        if (rotation == 0) return bitmap
        val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    @JvmStatic
    fun createDisplayBitmap(uri: Uri?): Bitmap? = PickerImageUtils.createDisplayBitmap(uri, null)

    @JvmStatic
    fun createFullSizeBitmap(filePath: String?): Bitmap? =
        if (filePath == null) null else PickerImageUtils.createFullSizeBitmap(Uri.fromFile(File(filePath)))

    @JvmStatic
    fun createFitBitmap(filePath: String, width: Int, height: Int): Bitmap? =
        PickerImageUtils.createFitBitmap(filePath, width, height, null)

    @JvmStatic
    fun dumpToFile(file: File?, bitmap: Bitmap?, format: Bitmap.CompressFormat, quality: Int) =
        PickerImageUtils.dumpToFile(file, bitmap, format, quality)

    /**
     * Bounds only (inJustDecodeBounds); null when the source can't be read.
     */
    @JvmStatic
    fun getBitmapFactoryOption(path: String?): BitmapFactory.Options? {
        if (path == null) return null
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return if (options.outWidth > 0 && options.outHeight > 0) options else null
    }

    @JvmStatic
    fun getBitmapFactoryOption(uri: Uri?): BitmapFactory.Options? {
        if (uri == null) return null
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        try {
            GlobalApplication.getInstance().contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, options)
            }
        } catch (e: Exception) {
            Logger.w(e)
            return null
        }
        return if (options.outWidth > 0 && options.outHeight > 0) options else null
    }

    /**
     * Decodes the image fitted inside maxSize x maxSize (EXIF rotation applied), writes it as a JPEG
     * temp file and gives its path; null when nothing could be decoded or written.
     */
    @JvmStatic
    fun resizeBitmapImageToFile(path: String, uri: Uri?, maxSize: Int): String? {
        val bitmap = (if (uri != null) PickerImageUtils.createFitBitmap(uri, maxSize, maxSize)
        else PickerImageUtils.createFitBitmap(path, maxSize, maxSize, null)) ?: return null
        return try {
            val out = ApplicationHelper.getExternalStorageImageTempFile(ImageFormat.JPEG.extension)
            dumpToFile(out, bitmap, Bitmap.CompressFormat.JPEG, 100)
            out.absolutePath
        } catch (e: Exception) {
            Logger.e(e)
            null
        } finally {
            recycle(bitmap)
        }
    }

    /**
     * Decodes the file as stored (no EXIF rotation: the transform decides), passes it through
     * transform and writes the result to outputPath, PNG when it has alpha and alpha is kept,
     * JPEG otherwise.
     */
    @JvmStatic
    fun transformImageFile(inputPath: String?, outputPath: String?, transform: (Bitmap?) -> Bitmap?): Single<File> =
        Single.fromCallable {
            writeTransformed(BitmapFactory.decodeFile(inputPath), outputPath, transform)
        }

    @JvmStatic
    fun transformImageFile(inputUri: Uri?, outputPath: String?, transform: (Bitmap?) -> Bitmap?): Single<File> =
        Single.fromCallable {
            val bitmap = inputUri?.let { uri ->
                GlobalApplication.getInstance().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            }
            writeTransformed(bitmap, outputPath, transform)
        }

    private fun writeTransformed(source: Bitmap?, outputPath: String?, transform: (Bitmap?) -> Bitmap?): File {
        if (source == null) throw IOException("cannot decode image")
        if (outputPath == null) throw IOException("no output path")
        val result = transform(source) ?: throw IOException("transform gave no bitmap")
        val format = if (KEEP_ALPHA_ON_COMPRESS && result.hasAlpha()) ALPHA_BITMAP_COMPRESS_FORMAT else DEFAULT_BITMAP_COMPRESS_FORMAT
        val file = File(outputPath)
        file.parentFile?.mkdirs()
        dumpToFile(file, result, format, 100)
        return file
    }

    /**
     * The size a chat thumbnail of width x height is shown at: the long side scaled to the
     * maximum, the aspect ratio kept. Unknown sizes give 0x0.
     */
    @JvmStatic
    fun calculateThumbnailViewSize(width: Int, height: Int): Point {
        if (width <= 0 || height <= 0) return Point(0, 0)
        val max = MetricsUtils.dipToPixel(THUMBNAIL_MAX_SIZE_DP)
        val scale = max.toFloat() / maxOf(width, height)
        return Point((width * scale).roundToInt(), (height * scale).roundToInt())
    }

    /**
     * Keeps each side of a calculated thumbnail size between the minimum and the maximum, so very
     * long or thin images still get a usable bubble (the image is centre-cropped into it).
     */
    @JvmStatic
    fun getAdjustedThumbnailSize(width: Int, height: Int): Point {
        if (width <= 0 || height <= 0) return Point(0, 0)
        val min = MetricsUtils.dipToPixel(THUMBNAIL_MIN_SIZE_DP)
        val max = MetricsUtils.dipToPixel(THUMBNAIL_MAX_SIZE_DP)
        return Point(width.coerceIn(min, max), height.coerceIn(min, max))
    }

    /**
     * Perceived brightness of a colour from 0 (black) to 1 (white), weighting the channels as the
     * eye does (ITU-R BT.601).
     */
    @JvmStatic
    fun getApproximateBrightnessOfColor(color: Int): Double =
        (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255.0
}
