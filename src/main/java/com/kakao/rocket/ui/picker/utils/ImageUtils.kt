/*
 * Turns image files, content URIs and resources into bitmaps that are rotated to match EXIF
 * orientation and downscaled to a frame, and also detects image formats from header bytes, reads
 * size and orientation metadata and writes bitmaps to cache files. The usual path reads the
 * orientation and the rotated bounds, lets createOrAdjustInSampleSize pick an inSampleSize, and
 * decodes through a retry loop. On OutOfMemoryError the loop runs defaultLowMemoryPolicy and
 * doubles the sample size. createOrientatedAndFitToFrame then applies rotation and any remaining
 * downscale in one matrix, and the caller recycles the intermediate when a new bitmap was made.
 * BitmapFactory.Options objects handed in are mutated along the way (inSampleSize,
 * inJustDecodeBounds, inMutable, inBitmap), so a caller sees changed values after the call.
 * defaultLowMemoryPolicy is shared, replaceable state used by every decode path that reacts to
 * memory exhaustion with it.
 */
package com.kakao.rocket.ui.picker.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.media.ExifInterface
import android.net.Uri
import android.util.Pair

import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.picker.imagekiller.ImageCache
import com.kakao.rocket.ui.picker.resourcerepository.ResourceRepositoryException
import com.kakao.rocket.ui.picker.singleton.BitmapCacheManager
import com.kakao.rocket.ui.picker.singleton.BookingStore
import com.kakao.rocket.ui.picker.singleton.LocalUser
import com.kakao.rocket.util.Repository
import com.kakao.rocket.util.Strings

import org.apache.commons.lang3.StringUtils

import org.apache.commons.io.IOUtils

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale

/**
 * A singleton object, so its var fields are process-wide: reassigning defaultLowMemoryPolicy
 * changes the OOM handling of every caller at once.
 */
object ImageUtils {
    /**
     * JPEG is the default compression format; PNG is kept as the alternative because JPEG stores
     * no alpha channel.
     */
    val DEFAULT_BITMAP_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG
    val ALPHA_BITMAP_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG
    var KEEP_ALPHA_ON_COMPRESS = false

    const val MAX_IMAGE_RESOLUTION = 4624 * 10000
    const val MAX_IMAGE_COMPRESSION_RATIO = 90
    const val MAX_PROFILE_IMAGE_COMPRESSION_RATIO = 95
    /**
     * Pixel-count ceiling that decodeSampledBitmapFromInputStream checks when limitMaxSize is set;
     * a sampled size above it gets inSampleSize raised by one.
     */
    const val MAX_IMAGE_LIMIT_PIXEL_SIZE = 8294400

    /**
     * Upper bound and fallback value for getImageResolutionForImageEditor.
     */
    const val MAX_IMAGE_SIZE_FOR_IMAGE_EDITOR = 1440

    const val OK = 2000
    const val ERROR_FILE_NOT_EXIST = 2001
    const val ERROR_CANNOT_DECODE_IMAGE = 2002
    const val ERROR_MAYBE_OOM = 2003
    const val ERROR_UNKNOWN = 2004

    /**
     * Called before retrying in the OOM handlers of createDisplayBitmap, both retry loops and
     * decodeReusableInputStream. It runs synchronously on the thread that hit the error, clearing
     * ImageCache and evicting BitmapCacheManager, with a System.gc() request around each step so
     * freed bitmaps can be collected before the next allocation.
     */
    var defaultLowMemoryPolicy: LowMemoryPolicy = object : LowMemoryPolicy {
        override fun onLowMemory() {
            System.gc()
            ImageCache.clearAllCaches()
            System.gc()
            BitmapCacheManager.getInstance().evictAll()
            System.gc()
            Logger.w("Flush Memory Cache")
        }
    }

    enum class ImageFileManagementRule {
        UNDEFINE, EDITED_IMAGE_COPY_NON_DELETABLE_FOLDER, ALL_IMAGE_COPY_TO_DELETABLE_FOLDER
    }

    /**
     * Maps LOW to 0, HIGH to 1 and ORIGINAL to 2; any other MediaQuality value falls back to 0,
     * the same as LOW.
     */
    fun getImageQuality(quality: LocalUser.MediaQuality): Int {
        return when (quality) {
            LocalUser.MediaQuality.LOW -> 0
            LocalUser.MediaQuality.HIGH -> 1
            LocalUser.MediaQuality.ORIGINAL -> 2
            else -> 0
        }
    }

    /**
     * Rotates by the EXIF orientation and scales into the frame without enlarging, returning a new
     * bitmap and leaving orgImage alive for the caller to recycle. Example: a 4000x3000 bitmap
     * with ROTATE_90 into a 1080x1920 frame has rotated size 3000x4000, calculateFit gives
     * 1080x1440, both scales are 0.36, and the result is 1080x1440.
     */
    fun resizeBitmap(orgImage: Bitmap?, frameWidth: Int, frameHeight: Int, orientation: Int): Bitmap? {
        if (orgImage == null) {
            return null
        }

        // The fit is computed on the rotated size because the frame is compared against the image
        // as it will be displayed, not as stored.
        val sizeAndMatrixWithExif = getSizeAndMatrixWithExif(orgImage.width, orgImage.height, orientation)
        val sizeWithExif = sizeAndMatrixWithExif.first
        val matrix = sizeAndMatrixWithExif.second

        val fitSize = calculateFit(sizeWithExif.x,
                sizeWithExif.y, frameWidth, frameHeight)

        val scaleWidth = fitSize.x.toFloat() / sizeWithExif.x.toFloat()
        val scaleHeight = fitSize.y.toFloat() / sizeWithExif.y.toFloat()
        // postScale comes after the rotation already in the matrix, so the scale applies in
        // display orientation, matching the axes used for fitSize.
        matrix.postScale(scaleWidth, scaleHeight)
        return Bitmap.createBitmap(orgImage, 0, 0, orgImage.width, orgImage.height, matrix, true)
    }

    /**
     * A null bitmap is a no-op. Locking on the bitmap makes the isRecycled check and recycle()
     * atomic among callers of this method, so two threads cannot both recycle the same bitmap
     * through it.
     */
    fun recycle(bitmap: Bitmap?) {
        if (bitmap != null) {
            synchronized(bitmap) {
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }
        }
    }


    /**
     * Stores the bitmap under a key and category and returns the file. An existing non-empty file
     * is returned untouched, so the first bitmap stored for a key wins and later ones with the
     * same key are not written. A blank key or null bitmap throws ResourceRepositoryException;
     * write failures surface as the FileUtilsException thrown by dumpToFile.
     */
    @Throws(ResourceRepositoryException::class)
    fun set(key: String, category: String?, bitmap: Bitmap?, format: Bitmap.CompressFormat, quality: Int): File {
        if (StringUtils.isBlank(key) || bitmap == null) {
            throw ResourceRepositoryException(String.format(Locale.US, "key is %s, bitmap is %s", key, bitmap))
        }

        val file = Repository.getFileInCache(key, category)

        // The length check means a zero-byte file, such as one left by an interrupted write, is
        // rewritten rather than returned.
        if (file.exists() && file.length() > 0) {
            return file
        }

        dumpToFile(file, bitmap, format, quality)

        Logger.d("set %s, %s", key, category)
        return file
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class BITMAP_VALIDATE_TYPE


    /**
     * Supplies a bitmap for BitmapFactory.Options.inBitmap. It is called after inSampleSize and
     * outWidth/outHeight are set, so an implementation can choose a candidate by the sampled size;
     * returning null makes the decoder allocate fresh memory.
     */
    interface InBitmapHelper {
        fun takeReusableBitmap(options: BitmapFactory.Options): Bitmap?
    }

    /**
     * Thrown by decodeSampledBitmapFromInputStream when the bounds pass reports negative
     * dimensions or a PNG header check fails; the wrapping constructor keeps the underlying I/O
     * error as the cause.
     */
    class DecodeCorruptedException : Exception {
        constructor() : super()

        constructor(e: Exception) : super(e)
    }

    /**
     * Hook invoked on the thread that caught OutOfMemoryError, before the decode is retried.
     */
    interface LowMemoryPolicy {
        fun onLowMemory()
    }

    /**
     * True for every orientation value except NORMAL and UNDEFINED. The 0 that getExifOrientation
     * returns on failure equals ORIENTATION_UNDEFINED, so a failed read means no correction.
     */
    fun needToConsiderExifOrientation(orientation: Int): Boolean {
        return orientation != ExifInterface.ORIENTATION_NORMAL && orientation != ExifInterface.ORIENTATION_UNDEFINED
    }

    /**
     * Only the three rotation codes produce a non-identity matrix; the mirrored codes (flips,
     * transpose, transverse) get an identity matrix. Rotation is about the origin, and
     * Bitmap.createBitmap places the transformed bounds at the new bitmap's origin, so no
     * translate is needed.
     */
    fun getMatrixWithExif(orientation: Int): Matrix {
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        }
        return matrix
    }

    /**
     * Swaps width and height only for 90 and 270 degree rotations, because only those turn a
     * landscape image portrait. Example: 4000x3000 with ROTATE_90 gives Point(3000, 4000);
     * ROTATE_180 keeps 4000x3000.
     */
    fun getSizeWithExif(width: Int, height: Int, orientation: Int): Point {
        var w = width
        var h = height
        if (needToConsiderExifOrientation(orientation) &&
                (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270)) {
            val temp = w
            w = h
            h = temp
        }

        @Suppress("UnnecessaryVariable")
        val size = Point(w, h)
        return size
    }

    /**
     * Rotation codes map to their degrees; all other values, including the mirrored ones, map to
     * 0, so callers that use this only rotate.
     */
    private fun getDegreeFromExifOrientation(exifOrientation: Int): Int {
        return when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    /**
     * Negative degrees are mapped to mirrored orientations, and any other value (0, 360, 45) to
     * NORMAL. getDegreeFromExifOrientation maps the mirrored codes back to 0, so a round trip
     * holds only for 90, 180 and 270.
     */
    fun getExifOrientationFromDegree(degree: Int): Int {
        return when (degree) {
            90 -> ExifInterface.ORIENTATION_ROTATE_90
            180 -> ExifInterface.ORIENTATION_ROTATE_180
            270 -> ExifInterface.ORIENTATION_ROTATE_270
            -90 -> ExifInterface.ORIENTATION_TRANSPOSE
            -180 -> ExifInterface.ORIENTATION_FLIP_VERTICAL
            -270 -> ExifInterface.ORIENTATION_TRANSVERSE
            else -> ExifInterface.ORIENTATION_NORMAL
        }
    }

    /**
     * Pairs the rotated size with the rotation matrix for the same orientation, so callers can
     * size a frame and draw with one lookup.
     */
    fun getSizeAndMatrixWithExif(width: Int, height: Int, orientation: Int): Pair<Point, Matrix> {
        return Pair(getSizeWithExif(width, height, orientation), getMatrixWithExif(orientation))
    }

    /**
     * Opens the URI through the application content resolver and parses it with the AndroidX
     * ExifInterface, which accepts an InputStream. It returns 0 when the resolver gives no stream,
     * when the URI is null (the !! throws and the catch absorbs it), or on any Exception,
     * OutOfMemoryError or NoSuchMethodError, each of which is only logged.
     */
    fun getExifOrientation(uri: Uri?): Int {
        var exif: InputStream? = null
        var orientation = 0
        try {
            exif = GlobalApplication.getInstance().contentResolver.openInputStream(uri!!) ?: return 0

            // Tag and orientation constants from the platform class are passed to the AndroidX
            // parser; both use the EXIF tag name and the same orientation codes.
            val exifData = androidx.exifinterface.media.ExifInterface(exif)
            orientation = exifData.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            Logger.d("orientation: %s", orientation)
        } catch (e: Exception) {
            Logger.e(e)
        } catch (e: OutOfMemoryError) {
            Logger.e(e)
        } catch (e: NoSuchMethodError) {
            Logger.e(e)
        } finally {
            // Runs on every exit, including the early return of 0 for a null stream, because that
            // return sits inside the try.
            IOUtils.closeQuietly(exif)
        }
        return orientation
    }

    /**
     * The platform ExifInterface reads straight from the path. An IOException is logged and gives
     * 0, but a null path throws NullPointerException out of this method, since only IOException is
     * caught.
     */
    fun getExifOrientation(filePath: String?): Int {
        try {
            val exif = ExifInterface(filePath!!)
            return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        } catch (e: IOException) {
            Logger.e(e)
        }
        return 0
    }

    /**
     * Resolves the URI to a filesystem path through MediaUtils and decodes that path; if the
     * resolved path is null or empty the result is null.
     */
    @Throws(FileNotFoundException::class)
    fun createDisplayBitmap(context: Context?, fileUri: Uri?): Bitmap? {
        return createDisplayBitmap(MediaUtils.getImageFilePathFromUri(fileUri))
    }

    /**
     * Null or empty paths return null before any decoding. Otherwise it decodes at full size with
     * dithering and purgeable memory requested, falling back to display-size decoding if memory
     * runs out.
     */
    fun createDisplayBitmap(filePath: String?): Bitmap? {
        if (filePath == null || filePath.isEmpty()) {
            return null
        }
        val options = BitmapFactory.Options()
        options.inPurgeable = true
        options.inDither = true
        return createDisplayBitmap(filePath, options)
    }

    /**
     * Same as the path overload, but reads through the content resolver, so it also works for URIs
     * that have no file path.
     */
    fun createDisplayBitmap(uri: Uri?): Bitmap? {
        if (uri == null) {
            return null
        }
        val options = BitmapFactory.Options()
        options.inPurgeable = true
        options.inDither = true
        return createDisplayBitmap(uri, options)
    }

    /**
     * Decodes at full resolution and rotates about the centre by the EXIF angle. The first decode
     * is bounds-only so that outWidth and outHeight are known if the full decode later runs out of
     * memory. In that case degree keeps its value if EXIF was already read, or stays 0 if the
     * error came earlier.
     */
    fun decodeFileUsingExifOrientation(filePath: String?): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        var degree = 0
        try {
            BitmapFactory.decodeFile(filePath, options)

            degree = getDegreeFromExifOrientation(getExifOrientation(filePath))

            val loadedBitmap = BitmapFactory.decodeFile(filePath)

            if (degree != 0) {
                val matrix = Matrix()
                matrix.setRotate(degree.toFloat(), loadedBitmap.width / 2f, loadedBitmap.height / 2f)
                return Bitmap.createBitmap(loadedBitmap, 0, 0, loadedBitmap.width, loadedBitmap.height, matrix, true)
            }
            return loadedBitmap

        } catch (e: OutOfMemoryError) {
            val maxWidth = Math.min(options.outWidth, getMaxDrawableWidth())
            val maxHeight = Math.min(options.outHeight, getMaxDrawableHeight())

            val inSampleOptions = BitmapFactory.Options()
            // Example: an 8000x6000 file on a 1080x2340 display gives limits 1080 and 2048. NO_FIT
            // takes the smaller ratio, floor(6000/2048) = 2. The pixel loop then needs 48,000,000
            // / n² ≤ 1080*2048*4 = 8,847,360, which raises the sample size to 3.
            inSampleOptions.inSampleSize = calculateInSampleSize(options.outWidth.toFloat(), options.outHeight.toFloat(),
                    maxWidth, maxHeight, FitType.NO_FIT, false)
            inSampleOptions.inPurgeable = true
            inSampleOptions.inDither = true

            var bitmap = BitmapFactory.decodeFile(filePath, inSampleOptions)

            if (degree != 0) {
                val matrix = Matrix()
                matrix.setRotate(degree.toFloat(), bitmap.width / 2f, bitmap.height / 2f)
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }

            return bitmap
        }

    }


    /**
     * Calculate CropFit ratio and Size
     * @param originWidth original Width
     * @param originHeight original Height
     * @param maxWidth max Width
     * @param maxHeight max Height
     * @param minWidth min Width
     * @param minHeight min Height
     * @return Pair<Point, Float> point: Size, float: Ratio
     */
    fun calculateCroppedFit(originWidth: Int, originHeight: Int, maxWidth: Int, maxHeight: Int, minWidth: Int, minHeight: Int): Pair<Point, Float> {
        // Smallest scale at which both sides reach their minimum; the larger of the two ratios is
        // needed so that both are met.
        val inSampleRatio = Math.max(minWidth / originWidth.toFloat(), minHeight / originHeight.toFloat())

        // Largest scale at which both sides stay within the maximum, taken as the smaller ratio.
        val fitInsideRatio = Math.min(maxWidth / originWidth.toFloat(), maxHeight / originHeight.toFloat())

        val point = Point()

        // The minimum and maximum conflict. The returned size becomes the region of the original
        // that, scaled by inSampleRatio, fits within max, clamped to at least one pixel. Example:
        // 100x1000 with max 500x500 and min 200x200 gives inSampleRatio 2 and fitInsideRatio 0.5,
        // so the region is 100x250 at ratio 2, which displays as 200x500.
        if (inSampleRatio > fitInsideRatio) {
            point.x = Math.max(1f, Math.min(originWidth * inSampleRatio, maxWidth.toFloat()) / inSampleRatio).toInt()
            point.y = Math.max(1f, Math.min(originHeight * inSampleRatio, maxHeight.toFloat()) / inSampleRatio).toInt()

            return Pair(point, inSampleRatio)
        } else {
            point.x = originWidth
            point.y = originHeight

            // No conflict: the whole image is kept and the ratio is raised to at least 2 (or to
            // the minimum, if that is higher), but never past the fit. Example: 400x300 with max
            // 1000x1000 and min 100x100 gives min(2.5, max(0.33, 2)) = 2.
            val fixEnlargeRatio = Math.min(fitInsideRatio, Math.max(inSampleRatio, 2f))
            return Pair(point, fixEnlargeRatio)
        }
    }

    /**
     * Fits originWidth x originHeight inside width x height, keeping the aspect ratio and never
     * enlarging. The smaller ratio decides which side is recomputed; a tie recomputes the width.
     */
    fun calculateFit(originWidth: Int, originHeight: Int, width: Int, height: Int): Point {
        var w = width
        var h = height

        val point = Point()

        val widthRatio = w / originWidth.toDouble()
        val heightRatio = h / originHeight.toDouble()

        if (widthRatio < heightRatio) {
            h = (originHeight * widthRatio).toInt()
        } else {
            w = (originWidth * heightRatio).toInt()
        }

        // Any result larger than the original is replaced by the original size. Example: 800x600
        // into 1600x1600 first gives 1600x1200, which is reset to 800x600.
        if (w > originWidth || h > originHeight) {
            w = originWidth
            h = originHeight
        }

        // keep at least one pixel on each side
        if (w <= 0) w = 1
        if (h <= 0) h = 1

        point.x = w
        point.y = h

        return point
    }

    /**
     * Bases the sample size on the ratio of the image's shorter side and then caps the sampled
     * pixel count at twice the requested area. Example: 4000x3000 with a 1000x1000 request gives
     * round(3000/1000) = 3, and 12,000,000 / 9 ≈ 1,333,333 is within 2,000,000, so the result is
     * 3.
     */
    fun calculateInSampleSize(width: Float, height: Float, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            if (width > height) {
                // Math.round can give 0 when only the longer side exceeds its limit. The loop
                // below then divides by 0, the float quotient is infinite, and the loop raises the
                // value to at least 1.
                inSampleSize = Math.round(height / reqHeight)
            } else {
                inSampleSize = Math.round(width / reqWidth)
            }

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into the memory of the GPU, which
            // has
            // again caused OpenGL to fail the application. This's simple check
            // to make sure that the will fit into a single GPU texture.
            var totalPixels = width * height
            val REQUIRE_MAX_PIXELS = (reqWidth * reqHeight * 2).toFloat()
            while (totalPixels / (inSampleSize * inSampleSize) > REQUIRE_MAX_PIXELS) {
                inSampleSize++
            }
        }

        return inSampleSize
    }

    /**
     * With rotatable set, both the image and the request are reordered long side first, so a
     * portrait photo is matched against a landscape frame long side to long side. A non-positive
     * request dimension leaves the sample size at 1. The floor can leave the decoded bitmap above
     * the limits; createOrientatedAndFitToFrame scales off the remainder.
     */
    fun calculateInSampleSize(width: Float, height: Float, reqWidth: Int, reqHeight: Int, fitType: FitType?, rotatable: Boolean): Int {
        if (rotatable) {
            return calculateInSampleSize(Math.max(width, height), Math.min(width, height),
                    Math.max(reqWidth, reqHeight), Math.min(reqWidth, reqHeight), fitType, false)
        }

        var inSampleSize = 1

        if (reqWidth > 0 && reqHeight > 0) {
            if (height > reqHeight || width > reqWidth) {
                val heightRatio = height / reqHeight
                val widthRatio = width / reqWidth

                // fit inside keeps the whole image within the limits, other types keep both sides at or above them
                inSampleSize = when (fitType) {
                    // Example: 4000x3000 against 1920x1080 (after reordering) gives ratios 2.08
                    // and 2.78. FIT_TO_INSIDE takes floor(2.78) = 2, and 12,000,000 / 4 =
                    // 3,000,000 is within 1920*1080*4 = 8,294,400, so the result stays 2.
                    FitType.FIT_TO_INSIDE -> Math.max(1, Math.floor(Math.max(heightRatio, widthRatio).toDouble()).toInt())
                    else -> Math.max(1, Math.floor(Math.min(heightRatio, widthRatio).toDouble()).toInt())
                }

                Logger.d("src: (%s, %s), required: (%s, %s), fitType, inSampleSize: %s", width, height,
                        reqWidth, reqHeight, fitType?.name, inSampleSize)

                val totalPixels = width * height
                // Independently of fit type, the sampled area may not exceed four times the
                // requested area; each loop step raises the sample size by one and divides the
                // area by its square.
                val maxPixels = (reqWidth * reqHeight * 4).toFloat()
                while (totalPixels / (inSampleSize * inSampleSize) > maxPixels) {
                    inSampleSize++
                }
            }
        }

        return inSampleSize
    }

    /**
     * Clamps the display height into 1024..2048; for example 2340 becomes 2048 and 800 becomes
     * 1024.
     */
    fun getMaxDrawableHeight(): Int {
        val displayHeight = MetricsUtils.getDisplayHeight()
        return Math.max(1024, Math.min(2048, displayHeight))
    }

    /**
     * Same clamp for width: a 1080 display keeps 1080, a 720 one is raised to 1024.
     */
    fun getMaxDrawableWidth(): Int {
        val displayWidth = MetricsUtils.getDisplayWidth()
        return Math.max(1024, Math.min(2048, displayWidth))
    }

    /**
     * Compresses the bitmap into the file, overwriting it. A null file or bitmap throws before the
     * file is opened; the message reports the file only as null or ok and prints the bitmap's
     * string form.
     */
    @Throws(FileUtils.FileUtilsException::class)
    fun dumpToFile(file: File?, bitmap: Bitmap?, format: Bitmap.CompressFormat, quality: Int) {
        if (file == null || bitmap == null) {
            throw FileUtils.FileUtilsException(String.format(Locale.US, "file is %s, bitmap is %s", if (file == null) "null" else "ok", bitmap))
        }

        val os: OutputStream

        try {
            // FileNotFoundException, for instance from a missing parent directory or a denied
            // write, is rethrown with the absolute path in its message.
            os = BufferedOutputStream(FileOutputStream(file))
        } catch (e: FileNotFoundException) {
            throw FileUtils.FileUtilsException(String.format(Locale.US, "cannot open file %s", file.absolutePath), e)
        }

        try {
            bitmap.compress(format, quality, os)
        } finally {
            // The close runs even when compress throws; an exception from close is thrown from the
            // finally block and replaces any exception from compress.
            try {
                os.close()
            } catch (e: Exception) {
                throw FileUtils.FileUtilsException("cannot close file")
            }

        }
    }

    /**
     * Returns height divided by width as displayed, after EXIF rotation. A width of 0 or below, as
     * reported for a file the decoder cannot read, gives 0.0. Example: a 4000x3000 file with
     * ROTATE_90 becomes 3000x4000 and gives 1.333.
     */
    fun getAspectRatio(path: String): Double {
        val sizeWithExif = getSizeWithExif(path)
        val x = sizeWithExif.x
        val y = sizeWithExif.y

        if (x <= 0) return 0.0

        return y / x.toDouble()
    }

    /**
     * Blank or null strings return 0.0 without parsing; a URI that cannot be opened yields size
     * (0, 0) and so also 0.0.
     */
    fun getAspectRatioByUriString(uriStr: String): Double {
        if (Strings.isBlankOrNull(uriStr)) {
            return 0.0
        }

        val sizeWithExif = getSizeWithExif(Uri.parse(uriStr))
        val x = sizeWithExif.x
        val y = sizeWithExif.y

        if (x <= 0) return 0.0

        return y / x.toDouble()
    }

    /**
     * Centre-crops to exactly targetWidth x targetHeight: it scales by the larger of the two
     * ratios so the image covers the target, then cuts the overflow equally from both ends.
     * Example: 1000x500 into 300x300 gives ratios 0.3 and 0.6, a 600x300 scaled copy and a crop
     * starting at x = 150. The original is never recycled here, and OutOfMemoryError returns null.
     */
    fun scaleCropToFit(original: Bitmap?, targetWidth: Int, targetHeight: Int): Bitmap? {

        if (original == null) return null

        val srcWidth = original.width
        val srcHeight = original.height
        val widthRatio = targetWidth / srcWidth.toFloat()
        val heightRatio = targetHeight / srcHeight.toFloat()

        val scaledWidth: Float
        val scaledHeight: Float

        val offsetX: Int
        val offsetY: Int

        // Scale
        if (widthRatio > heightRatio) {
            scaledWidth = targetWidth.toFloat()
            scaledHeight = widthRatio * srcHeight

            offsetX = 0
            offsetY = ((scaledHeight - targetHeight) / 2).toInt()
        } else {
            scaledWidth = heightRatio * srcWidth
            scaledHeight = targetHeight.toFloat()

            offsetX = ((scaledWidth - targetWidth) / 2).toInt()
            offsetY = 0
        }

        try {
            val dstBitmap = Bitmap.createScaledBitmap(original, scaledWidth.toInt(), scaledHeight.toInt(), true)

            val croppedBitmap = Bitmap.createBitmap(
                    dstBitmap,
                    offsetX,
                    offsetY,
                    targetWidth,
                    targetHeight
            )

            // The scaled intermediate goes to the util package's recycle only when the crop is a
            // different object, so the returned bitmap is never passed to it.
            if (croppedBitmap != dstBitmap) {
                com.kakao.rocket.util.ImageUtils.recycle(dstBitmap)
            }

            return croppedBitmap
        } catch (oom: OutOfMemoryError) {
            Logger.w(oom)
            return null
        }

    }

    @Throws(IOException::class)
    fun getImageFormat(filePath: String?): ImageFormat {
        return getImageFormat(filePath, ImageFormat.UNKNOWN)
    }

    /**
     * Only an existing, non-empty file is opened. Sniffing reads two header bytes, or four for
     * TIFF candidates, and an UNKNOWN result or a missing file yields defaultFormat.
     */
    @Throws(IOException::class)
    fun getImageFormat(filePath: String?, defaultFormat: ImageFormat): ImageFormat {
        val file = File(filePath)
        if (file.exists() && file.length() > 0) {
            // We may load only file header to classify image types.
            val inputStream: InputStream = FileInputStream(file)
            val ret = getImageFormat(inputStream)
            inputStream.close()

            if (ret != ImageFormat.UNKNOWN) {
                return ret
            }
        }

        return defaultFormat
    }

    /**
     * Returns defaultFormat when MediaUtils reports that the URI does not exist, when the resolver
     * returns no stream, or when sniffing finds nothing. use closes the stream after sniffing.
     */
    @Throws(Exception::class)
    fun getImageFormat(uri: Uri, defaultFormat: ImageFormat): ImageFormat {
        if (!MediaUtils.AccessStorageApiHelper.isFileExists(uri)) {
            return defaultFormat
        }

        val ret = ImageFormat.UNKNOWN

        val `is`: InputStream? = GlobalApplication.getInstance().contentResolver.openInputStream(uri)
        val imageFormat = `is`?.use { getImageFormat(it) } ?: ret
        if (imageFormat != ImageFormat.UNKNOWN) {
            return imageFormat
        }

        return defaultFormat
    }

    /**
     * Consumes two bytes, or four for TIFF candidates, and does not reset the stream, so a caller
     * must reopen it before decoding. At end of stream read() returns -1, and masking turns that
     * into 0xFF; an empty stream therefore reads as 0xFF, 0xFF, which matches no pair below. After
     * an IOException the unread values stay -1.
     */
    fun getImageFormat(inputStream: InputStream): ImageFormat {
        var ins1 = -1
        var ins2 = -1
        try {
            ins1 = inputStream.read() and 0xFF
            ins2 = inputStream.read() and 0xFF
        } catch (e: IOException) {
            Logger.e(e)
        }

        // Checked in order, first match wins; every format except TIFF is decided by the first two
        // bytes alone.
        if (ins1 == 0x47 && ins2 == 0x49) return ImageFormat.GIF
        else if (ins1 == 0x89 && ins2 == 0x50) return ImageFormat.PNG
        else if (ins1 == 0xFF && ins2 == 0xD8) return ImageFormat.JPEG
        else if (ins1 == 0x52
                && ins2 == 0x49) return ImageFormat.WEBP // (RIFF) not bulletproof
        else if (ins1 == 0x42 && ins2 == 0x4D) return ImageFormat.BMP
        else if (ins1 == 0x0A && ins2 < 6) return ImageFormat.PCX
        else if (ins1 == 0x46 && ins2 == 0x4F) return ImageFormat.IFF // FORM (IFF)
        else if (ins1 == 0x59 && ins2 == 0xA6) return ImageFormat.RAS
        else if (ins1 == 0x50 && ins2 in 0x31..0x36) return ImageFormat.PNM
        else if (ins1 == 0x38 && ins2 == 0x42) return ImageFormat.PSD
        else if (ins1 == 0x46 && ins2 == 0x57) return ImageFormat.SWF // FWS
        else if (ins1 == 0x49 && ins2 == 0x49 || ins1 == 0x4D && ins2 == 0x4D) {
            // TIFF
            val buf = ByteArray(2)
            // TIFF needs two more bytes, read with the byte order set by the first byte, forming
            // the 16-bit value compared below. A short read skips the check and falls through to
            // UNKNOWN.
            try {
                val red = inputStream.read(buf)
                if (red == 2) {
                    val wrapped = ByteBuffer.wrap(buf)
                    if (ins1 == 0x49) {
                        // intel
                        wrapped.order(ByteOrder.LITTLE_ENDIAN)
                    } else {
                        // motorola
                        wrapped.order(ByteOrder.BIG_ENDIAN)
                    }

                    val tiffMagic: Short = wrapped.getShort()
                    if (tiffMagic.toInt() == 0x2A) {
                        return ImageFormat.TIFF
                    } else {
                        return ImageFormat.UNKNOWN
                    }
                }
            } catch (e: IOException) {
                Logger.e(e)
            }

        }

        return ImageFormat.UNKNOWN
    }

    /**
     * Reads EXIF orientation from the file first, so the returned size is as displayed.
     */
    fun getSizeWithExif(path: String?): Point {

        val orientation = getExifOrientation(path)
        return getSizeWithExif(path, orientation)
    }

    /**
     * A bounds-only decode gives the stored size without allocating pixels. Whatever outWidth and
     * outHeight that decode leaves, including values for an undecodable file, are passed on
     * unchanged.
     */
    fun getSizeWithExif(path: String?, orientation: Int): Point {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)

        return getSizeWithExif(options.outWidth, options.outHeight,
                orientation)
    }

    /**
     * A null URI or any exception while opening gives (0, 0). The bounds stream is closed before
     * getExifOrientation opens a second stream of its own.
     */
    fun getSizeWithExif(uri: Uri?): Point {
        if (uri == null) return Point(0, 0)

        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true

        var inputStream: InputStream? = null
        try {
            inputStream = GlobalApplication.getInstance().contentResolver.openInputStream(uri)
            BitmapFactory.decodeStream(inputStream, null, options)
        } catch (e: Exception) {
            return Point(0, 0)
        } finally {
            IOUtils.closeQuietly(inputStream)
        }

        val orientation = getExifOrientation(uri)
        return getSizeWithExif(options.outWidth, options.outHeight, orientation)
    }

    /**
     * Decodes at full resolution with EXIF rotation and no scaling. OutOfMemoryError is logged and
     * turned into null, with no low-memory flush and no retry.
     */
    fun createFullSizeBitmap(uri: Uri?): Bitmap? {
        try {
            return createFitBitmapUnsafe(uri, getExifOrientation(uri), null, false)
        } catch (outOfMemoryExc: OutOfMemoryError) {
            Logger.w(outOfMemoryExc)
            return null
        }

    }

    /**
     * First tries a full-size decode. On OutOfMemoryError it flushes caches and decodes once more
     * limited to the display size; that second path catches its own OutOfMemoryError and returns
     * null. The same options object is reused and gets its inSampleSize overwritten by the retry.
     */
    fun createDisplayBitmap(filePath: String, options: BitmapFactory.Options): Bitmap? {
        return try {
            createFitBitmapUnsafe(filePath, getExifOrientation(filePath), options, false)
        } catch (e: OutOfMemoryError) {
            defaultLowMemoryPolicy.onLowMemory()

            createFitBitmapLimitDisplaySize(filePath, options) // retry once more.
        }

    }

    /**
     * URI counterpart of the path overload: full size first, then one display-limited attempt
     * after flushing memory.
     */
    fun createDisplayBitmap(uri: Uri?, options: BitmapFactory.Options?): Bitmap? {
        return try {
            createFitBitmapUnsafe(uri, getExifOrientation(uri), options, false)
        } catch (e: OutOfMemoryError) {
            defaultLowMemoryPolicy.onLowMemory()

            createFitBitmapLimitDisplaySize(uri, options) // retry once more.
        }

    }

    /**
     * [OOM 발생 가능]
     *
     * @see .createFitBitmapLimitDisplaySize
     */
    fun createFitBitmap(uri: Uri?, width: Int, height: Int): Bitmap? {
        // Null options are allowed; createOrAdjustInSampleSize creates an options object when
        // sampling is needed.
        return createFitBitmap(uri, width, height, null)
    }

    /**
     * [OOM 발생 가능]
     *
     * 화면 너비와 높이로 이미지 사이즈를 제한한다.
     */
    fun createFitBitmapLimitDisplaySize(uri: Uri?, options: BitmapFactory.Options?): Bitmap? {
        // Display width and height from MetricsUtils are the limits. OutOfMemoryError that escapes
        // the retry loop is logged and gives null.
        try {
            return createFitBitmap(uri, MetricsUtils.getDisplayWidth(), MetricsUtils.getDisplayHeight(), options)
        } catch (e: OutOfMemoryError) {
            Logger.e(e)
        }

        return null
    }

    /**
     * Flow: read the orientation and the displayed size, pick an inSampleSize when the image
     * exceeds a limit, then decode with FIT_TO_INSIDE. Example: a 4000x3000 file with ROTATE_90
     * and limits 1080x1920 samples by 2 to 2000x1500. The rotatable scale is min(1920/2000,
     * 1080/1500) = 0.72, so the result is 1440x1080, which rotates to 1080x1440. A blank path
     * returns null.
     */
    fun createFitBitmap(filePath: String, widthLimit: Int, heightLimit: Int, options: BitmapFactory.Options?): Bitmap? {
        var options = options
        if (StringUtils.isBlank(filePath)) return null

        val orientation = getExifOrientation(filePath)

        val sizeWithExif = getSizeWithExif(filePath)

        Logger.i("w: %s, h: %s, widthLimit: %s, heightLimit: %s", sizeWithExif.x, sizeWithExif.y, widthLimit, heightLimit)

        if (widthLimit > 0 || heightLimit > 0) {
            // The or means either side over its limit triggers sampling. A limit of 0 or below
            // always counts as exceeded, so with only one limit set the other falls back to the
            // drawable-size clamp inside createOrAdjustInSampleSize.
            if (widthLimit < sizeWithExif.x || heightLimit < sizeWithExif.y) {
                val inSampleOptions = createOrAdjustInSampleSize(options, sizeWithExif.x, sizeWithExif.y, widthLimit, heightLimit, FitType.FIT_TO_INSIDE, true)
                        ?: return null
                options = inSampleOptions
            }
        }

        // The limits and FIT_TO_INSIDE are passed on as well, because whole-number sampling only
        // gets near the limit and the remaining downscale is done by matrix after decoding.
        return createFitBitmapUnsafeWithRetry(filePath, orientation, options, widthLimit, heightLimit, FitType.FIT_TO_INSIDE, true)

    }

    /**
     * [OOM 발생 가능]
     *
     * 화면 너비와 높이로 이미지 사이즈를 제한한다.
     */
    fun createFitBitmapLimitDisplaySize(filePath: String?, options: BitmapFactory.Options?): Bitmap? {
        // Only OutOfMemoryError is caught; a null path fails the !! and throws
        // NullPointerException to the caller.
        try {
            return createFitBitmap(filePath!!, MetricsUtils.getDisplayWidth(), MetricsUtils.getDisplayHeight(), options)
        } catch (e: OutOfMemoryError) {
            Logger.e(e)
        }

        return null
    }

    /**
     * [OOM 발생 가능]
     *
     * 화면 너비와 높이로 이미지 사이즈를 제한한다.
     */
    fun createFitBitmapLimitDisplaySize(filePath: String, context: Context): Bitmap? {
        // Display metrics come from the given context here. Null options let createFitBitmap
        // create its own when sampling is needed.
        try {
            return createFitBitmap(filePath, MetricsUtils.getDisplayWidth(context), MetricsUtils.getDisplayHeight(context), null)
        } catch (e: OutOfMemoryError) {
            Logger.e(e)
        }

        return null
    }

    /**
     * [OOM 발생 가능]
     *
     * 화면 너비와 높이로 이미지 사이즈를 제한한다.
     */
    fun createFitBitmapLimitDisplaySize(uri: Uri?, context: Context): Bitmap? {
        // URI variant of the context-based display limit; OutOfMemoryError gives null.
        try {
            return createFitBitmap(uri, MetricsUtils.getDisplayWidth(context), MetricsUtils.getDisplayHeight(context), null)
        } catch (e: OutOfMemoryError) {
            Logger.e(e)
        }

        return null
    }

    /**
     * The fresh options carry only the quality flag; createOrAdjustInSampleSize later adds
     * sampling to the same object.
     */
    fun createFitBitmap(uri: Uri?, width: Int, height: Int, inPreferQualityOverSpeed: Boolean): Bitmap? {
        val options = BitmapFactory.Options()
        options.inPreferQualityOverSpeed = inPreferQualityOverSpeed
        return createFitBitmap(uri, width, height, options)

    }

    /**
     * Same as the URI variant, plus a debug log of the returned bitmap.
     */
    fun createFitBitmap(filePath: String, width: Int, height: Int, inPreferQualityOverSpeed: Boolean): Bitmap? {
        val options = BitmapFactory.Options()
        options.inPreferQualityOverSpeed = inPreferQualityOverSpeed
        val ret = createFitBitmap(filePath, width, height, options)

        Logger.d("Bitmap (ImageUtils) = $ret")

        return ret
    }

    /**
     * @param widthLimit     대상 너비
     * @param heightLimit    대상 높이
     */
    fun createFitBitmap(uri: Uri?, widthLimit: Int, heightLimit: Int, options: BitmapFactory.Options?): Bitmap? {
        // Same flow as the path overload, reading bounds and EXIF through the content resolver. If
        // the URI cannot be opened, the size is (0, 0), so positive limits never trigger sampling
        // and the decode itself then fails and returns null.
        var options = options
        if (uri == null) return null

        val orientation = getExifOrientation(uri)

        val sizeWithExif = getSizeWithExif(uri)


        Logger.i("w: %s, h: %s, widthLimit: %s, heightLimit: %s", sizeWithExif.x, sizeWithExif.y, widthLimit, heightLimit)


        if (widthLimit > 0 || heightLimit > 0) {
            if (widthLimit < sizeWithExif.x || heightLimit < sizeWithExif.y) {
                val inSampleOptions = createOrAdjustInSampleSize(options, sizeWithExif.x, sizeWithExif.y, widthLimit, heightLimit, FitType.FIT_TO_INSIDE, true)
                        ?: return null
                options = inSampleOptions
            }
        }

        return createFitBitmapUnsafeWithRetry(uri, orientation, options, widthLimit, heightLimit, FitType.FIT_TO_INSIDE, true)

    }

    /**
     * 메모리가 충분치 않을 경우 OOM이 발생한다.
     *
     *
     * 그럴 경우 다음의 에러처리를 적용한다.
     *
     *
     * - 에러처리 1. 아래의 옵션을 자동으로 추가하여 성공할때까지 3회 시도
     * `options.inPurgeable = true; options.inDither = true;options.inSampleSize = samplingCount;`
     *
     *
     * - 에러처리 2. 노골적으로 OOM 발생. 호출한 쪽에서 모종의 액션을 하던지 알아서 처리한다.
     *
     * @param options       EXIF 회전 및 크기를 고려하여 inSampleSize 및 inJustDecodeBounds의 조작도 가능하다.
     * @param retry         ture일 경우 [OOM 발생 가능]
     */
    private fun createFitBitmapUnsafe(filePath: String, orientation: Int, options: BitmapFactory.Options?, retry: Boolean): Bitmap? {
        // Always uses NO_FIT with zero limits, so only EXIF rotation is applied, never scaling;
        // retry chooses between the three-attempt loop and a single attempt.
        return if (retry) {
            createFitBitmapUnsafeWithRetry(filePath, orientation, options, 0, 0, FitType.NO_FIT, false)
        } else {
            createFitBitmapUnsafe(filePath, orientation, options, 0, 0, FitType.NO_FIT, false)
        }
    }

    /**
     * 메모리가 충분치 않을 경우 OOM이 발생한다.
     *
     *
     * 그럴 경우 다음의 에러처리를 적용한다.
     *
     *
     * - 에러처리 1. 아래의 옵션을 자동으로 추가하여 성공할때까지 3회 시도
     * `options.inPurgeable = true; options.inDither = true;options.inSampleSize = samplingCount;`
     *
     *
     * - 에러처리 2. 노골적으로 OOM 발생. 호출한 쪽에서 모종의 액션을 하던지 알아서 처리한다.
     *
     * @param options       EXIF 회전 및 크기를 고려하여 inSampleSize 및 inJustDecodeBounds의 조작도 가능하다.
     * @param retry         ture일 경우 [OOM 발생 가능]
     * @see .createFitBitmapUnsafeWithRetry
     */
    private fun createFitBitmapUnsafe(uri: Uri?, orientation: Int, options: BitmapFactory.Options?, retry: Boolean): Bitmap? {
        // URI counterpart: rotation only, with retry choosing the looping or the single-attempt
        // decoder.
        return if (retry) {
            createFitBitmapUnsafeWithRetry(uri, orientation, options, 0, 0, FitType.NO_FIT, false)
        } else {
            createFitBitmapUnsafe(uri, orientation, options, 0, 0, FitType.NO_FIT, false)
        }
    }

    /**
     * Builds one matrix for rotation plus downscale, computing the scale on the displayed size so
     * limits apply in display orientation. NO_FIT, or limits that are both 0 or below, keep the
     * scale at 1, and a scale of 1 or more is never applied, so the bitmap is never enlarged.
     * Callers compare the result with the input by identity to decide whether to recycle the
     * input.
     */
    private fun createOrientatedAndFitToFrame(bitmap: Bitmap, orientation: Int, reqWidth: Int, reqHeight: Int, fitType: FitType, rotatable: Boolean): Bitmap? {
        val matrix = getMatrixWithExif(orientation)
        var scaleRatio = 1.0f

        val sizeWithExif = getSizeWithExif(bitmap.width, bitmap.height, orientation)

        if (reqWidth > 0 || reqHeight > 0) {
            // Identity comparison is enough because enum constants are singletons.
            if (fitType !== FitType.NO_FIT) {
                scaleRatio = calculateScaleRatio(sizeWithExif.x, sizeWithExif.y, reqWidth, reqHeight, fitType, rotatable)
            }
        }

        if (scaleRatio < 1) {
            matrix.postScale(scaleRatio, scaleRatio)
        }

        // no rotation and no scaling: reuse the decoded bitmap as is
        if (matrix.isIdentity) {
            return bitmap
        } else {
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
    }

    /**
     * 메모리가 충분치 않을 경우 OOM이 발생한다.
     *
     *
     * 그럴 경우 다음의 에러처리를 적용한다.
     *
     *
     * - 에러처리 1. 아래의 옵션을 자동으로 추가하여 성공할때까지 3회 시도
     * `options.inPurgeable = true; options.inDither = true;options.inSampleSize = samplingCount;`
     *
     *
     * - 에러처리 2. 노골적으로 OOM 발생. 호출한 쪽에서 모종의 액션을 하던지 알아서 처리한다.
     *
     *
     * ([.createOrAdjustInSampleSize]
     *
     * @param options       EXIF 회전 및 크기를 고려하여 inSampleSize 및 inJustDecodeBounds의 조작도 가능하다.
     * @throws OutOfMemoryError
     * @see ImageUtils.createOrAdjustInSampleSize
     */
    private fun createFitBitmapUnsafeWithRetry(filePath: String?, orientation: Int, options: BitmapFactory.Options?, reqWidth: Int, reqHeight: Int, fitType: FitType, rotatable: Boolean): Bitmap? {
        // Up to three attempts: the post-increment compares 0, 1 and 2 against 3. After each
        // OutOfMemoryError the caches are flushed and inSampleSize is doubled. With caller options
        // at sample 2 the attempts use 2, 4 and 8; with null options they use the default, then 2,
        // then 4. A caller-supplied options object keeps the last doubled value afterwards.
        var options = options
        var myOptions = options
        val samplingCount = 2
        var retryCount = 0
        var outOfMemory: OutOfMemoryError? = null
        while (retryCount++ < samplingCount + 1) {
            try {
                return createFitBitmapUnsafe(filePath, orientation, myOptions, reqWidth, reqHeight, fitType, rotatable)
            } catch (e: OutOfMemoryError) {
                outOfMemory = e

                Logger.w(e)

                defaultLowMemoryPolicy.onLowMemory()

                // Options are created only on the first failure, so a successful first attempt
                // decodes with null options exactly as the caller passed them.
                if (myOptions == null) {
                    options = BitmapFactory.Options()
                    options!!.inPurgeable = true
                    options.inDither = true
                    options.inSampleSize = 1
                    myOptions = options
                }
                myOptions!!.inSampleSize *= samplingCount
            }

        }

        // Reached only after the third attempt also ran out of memory; the last error is rethrown
        // for the caller to handle.
        if (outOfMemory != null) throw outOfMemory

        return null
    }

    /**
     * 메모리가 충분치 않을 경우 OOM이 발생한다.
     *
     *
     * 그럴 경우 다음의 에러처리를 적용한다.
     *
     *
     * - 에러처리 1. 아래의 옵션을 자동으로 추가하여 성공할때까지 3회 시도
     * `options.inPurgeable = true; options.inDither = true;options.inSampleSize = samplingCount;`
     *
     *
     * - 에러처리 2. 노골적으로 OOM 발생. 호출한 쪽에서 모종의 액션을 하던지 알아서 처리한다.
     *
     *
     * ([.createOrAdjustInSampleSize]
     *
     * @param options       EXIF 회전 및 크기를 고려하여 inSampleSize 및 inJustDecodeBounds의 조작도 가능하다.
     * @throws OutOfMemoryError
     * @see ImageUtils.createOrAdjustInSampleSize
     */
    private fun createFitBitmapUnsafeWithRetry(uri: Uri?, orientation: Int, options: BitmapFactory.Options?, reqWidth: Int, reqHeight: Int, fitType: FitType, rotatable: Boolean): Bitmap? {
        // Same three-attempt loop as the path overload, for URIs: each OutOfMemoryError flushes
        // caches, creates options if needed and doubles inSampleSize, and the last error is
        // rethrown.
        var options = options
        var myOptions = options
        val samplingCount = 2
        var retryCount = 0
        var outOfMemory: OutOfMemoryError? = null
        while (retryCount++ < samplingCount + 1) {
            try {
                return createFitBitmapUnsafe(uri, orientation, myOptions, reqWidth, reqHeight, fitType, rotatable)
            } catch (e: OutOfMemoryError) {
                outOfMemory = e

                Logger.w(e)

                defaultLowMemoryPolicy.onLowMemory()

                if (myOptions == null) {
                    options = BitmapFactory.Options()
                    options!!.inPurgeable = true
                    options.inDither = true
                    options.inSampleSize = 1
                    myOptions = options
                }
                myOptions!!.inSampleSize *= samplingCount
            }

        }

        if (outOfMemory != null) throw outOfMemory

        return null
    }


    /**
     * 메모리가 충분치 않을 경우 OOM이 발생한다.
     *
     *
     * 노골적으로 OOM 발생한다. 호출한 쪽에서 모종의 액션을 하던지 알아서 처리한다. 단,
     * [.createFitBitmapUnsafeWithRetry] 이 메소드를 사용하기 바란다.
     *
     *
     * ([.createOrAdjustInSampleSize]
     *
     * @param options       EXIF 회전 및 크기를 고려하여 inSampleSize 및 inJustDecodeBounds의 조작도 가능하다.
     * @throws OutOfMemoryError
     */
    private fun createFitBitmapUnsafe(filePath: String?, orientation: Int, options: BitmapFactory.Options?, reqWidth: Int, reqHeight: Int, fitType: FitType, rotatable: Boolean): Bitmap? {
        // OutOfMemoryError is not caught here, so the retry loop sees it. A failed decode returns
        // null. A NullPointerException from createOrientatedAndFitToFrame is swallowed, which
        // leaves bitmap null; the decoded bitmap is then recycled and null is returned.
        var bitmap: Bitmap? = null

        if (filePath == null || filePath.isEmpty()) return null

        run {
            val startTime = System.currentTimeMillis()
            val loaded: Bitmap? = BitmapFactory.decodeFile(filePath, options)

            run { Logger.i("decodeFile tasks %d ms", System.currentTimeMillis() - startTime) }

            if (loaded == null) return null

            try {
                bitmap = createOrientatedAndFitToFrame(loaded, orientation, reqWidth, reqHeight, fitType, rotatable)
            } catch (e: NullPointerException) {
            }

            // When the matrix was identity the decoded bitmap is the result itself and must stay
            // alive; otherwise the unrotated full decode is freed.
            if (bitmap != loaded) {
                recycle(loaded)
            }
        }

        return bitmap
    }

    /**
     * 메모리가 충분치 않을 경우 OOM이 발생한다.
     *
     * GIF는 mutable bitmap으로 디코딩한다.
     *
     * @throws OutOfMemoryError
     */
    private fun createFitBitmapUnsafe(uri: Uri?, orientation: Int, options: BitmapFactory.Options?, reqWidth: Int, reqHeight: Int, fitType: FitType, rotatable: Boolean): Bitmap? {
        // Exceptions while opening or decoding return null, but OutOfMemoryError is an Error, not
        // an Exception, so it reaches the retry loop. A decoded bitmap with a zero dimension also
        // gives null.
        var stream: InputStream? = null

        if (uri == null) return null

        val startTime = System.currentTimeMillis()

        var decodeOptions = options
        // For URIs that MediaUtils reports as GIF the decoded bitmap is made mutable. When the
        // caller passed options, inMutable is set on their object and stays set.
        if (MediaUtils.isGif(uri)) {
            val gifOptions = options ?: BitmapFactory.Options()
            gifOptions.inMutable = true
            decodeOptions = gifOptions
        }

        val loaded: Bitmap? = try {
            stream = GlobalApplication.getInstance().contentResolver.openInputStream(uri)
            BitmapFactory.decodeStream(stream, null, decodeOptions)
        } catch (e: Exception) {
            return null
        } finally {
            IOUtils.closeQuietly(stream)
        }

        Logger.i("decodeFile tasks %d ms", System.currentTimeMillis() - startTime)

        // Rotation and fitting are applied only to a bitmap with positive dimensions; the raw
        // decode is recycled when a new bitmap replaced it.
        if (loaded != null && loaded.width > 0 && loaded.height > 0) {
            val bitmap = createOrientatedAndFitToFrame(loaded, orientation, reqWidth, reqHeight, fitType, rotatable)

            if (bitmap != loaded) {
                recycle(loaded)
            }

            return bitmap
        }

        return null
    }

    /**
     * A plain full-size decode without EXIF handling. On OutOfMemoryError it reads the bounds,
     * samples against the image size clamped to the drawable limits, and decodes again; a second
     * OutOfMemoryError propagates.
     */
    fun decodeFileSafely(filePath: String?): Bitmap? {
        try {
            return BitmapFactory.decodeFile(filePath)
        } catch (outOfMemoryError: OutOfMemoryError) {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)

            val maxWidth = Math.min(options.outWidth, getMaxDrawableWidth())
            val maxHeight = Math.min(options.outHeight, getMaxDrawableHeight())

            val newOptions = BitmapFactory.Options()
            newOptions.inSampleSize = calculateInSampleSize(options.outWidth.toFloat(), options.outHeight.toFloat(),
                    maxWidth, maxHeight, FitType.NO_FIT, false)
            newOptions.inPurgeable = true
            newOptions.inDither = true

            return BitmapFactory.decodeFile(filePath, newOptions)
        }

    }


    /**
     * Returns a scale factor no greater than 1. Both limits at 0 give 1. A single 0 limit is
     * replaced by the original size on that axis, so only the other axis constrains. Example:
     * 2000x1500 against 1920x1080 gives 0.72 for FIT_TO_INSIDE (the smaller ratio) and 0.96 for
     * FIT_TO_CROP (the larger ratio, so the frame is covered).
     */
    fun calculateScaleRatio(orgWidth: Int, orgHeight: Int, reqWidth: Int, reqHeight: Int, fitType: FitType?, rotatable: Boolean): Float {
        var reqWidth = reqWidth
        var reqHeight = reqHeight
        if (reqWidth == 0 && reqHeight == 0) {
            return 1.0f
        }

        // Reordering both pairs long side first lets a portrait image fill a landscape frame as if
        // turned; the recursive call passes false so it happens only once.
        if (rotatable) {
            return calculateScaleRatio(Math.max(orgWidth, orgHeight), Math.min(orgWidth, orgHeight),
                    Math.max(reqWidth, reqHeight), Math.min(reqWidth, reqHeight), fitType, false)
        }

        if (reqWidth == 0) {
            reqWidth = orgWidth
        } else if (reqHeight == 0) {
            reqHeight = orgHeight
        }

        return when (fitType) {
            ImageUtils.FitType.FIT_TO_INSIDE -> Math.min(1f, Math.min(reqWidth / orgWidth.toFloat(), reqHeight / orgHeight.toFloat()))
            ImageUtils.FitType.FIT_TO_CROP -> Math.min(1f, Math.max(reqWidth / orgWidth.toFloat(), reqHeight / orgHeight.toFloat()))
            ImageUtils.FitType.NO_FIT, null -> 1f
        }
    }

    /**
     * Only the ratio from calculateCroppedFit is used, capped at 1, and the whole bitmap is scaled
     * without cropping; fitSize appears only in the log. Example: with a 100x1000 source, max
     * 500x500 and min 200x200, the ratio of 2 is capped to 1, so the size stays 100x1000. The
     * original is not recycled.
     */
    fun createCroppableFitBitmap(orgImage: Bitmap?, maxWidth: Int, maxHeight: Int, minWidth: Int, minHeight: Int): Bitmap? {
        if (orgImage == null) return null

        val croppedFit = calculateCroppedFit(orgImage.width, orgImage.height, maxWidth, maxHeight, minWidth, minHeight)
        val fitSize = croppedFit.first
        val scale = Math.min(1f, croppedFit.second)

        Logger.i("crop&fit: %s, %s -> %s, %s", orgImage.width, orgImage.height, fitSize.x, fitSize.y)

        val matrix = Matrix()
        matrix.postScale(scale, scale)
        return Bitmap.createBitmap(orgImage, 0, 0, orgImage.width, orgImage.height, matrix, true)
    }

    /**
     * Always returns an options object, either the caller's mutated one or a new one with
     * dithering and purgeable memory requested. Any limit of 0 or below is replaced by the
     * original size clamped to the drawable limits. Example: 4000x3000 with both limits 0 on a
     * 1080x2340 display gives limits 1080 and 2048, and the rotatable FIT_TO_INSIDE sample size is
     * floor(3000/1080) = 2.
     */
    fun createOrAdjustInSampleSize(options: BitmapFactory.Options?, orgWidth: Int, orgHeight: Int, widthLimit: Int, heightLimit: Int, fitType: FitType?, rotatable: Boolean): BitmapFactory.Options? {
        var adjusted = options
        if (adjusted == null) {
            adjusted = BitmapFactory.Options()
            adjusted.inPurgeable = true
            adjusted.inDither = true
        }

        adjusted.inSampleSize = 1
        // Setting bounds-only and then clearing it leaves inJustDecodeBounds false on return, so
        // even options that came in bounds-only are ready for a full decode.
        adjusted.inJustDecodeBounds = true

        var maxWidth = widthLimit
        var maxHeight = heightLimit

        // an unset limit falls back to the drawable size
        if (maxWidth <= 0 || maxHeight <= 0) {
            if (maxWidth <= 0) {
                maxWidth = Math.min(orgWidth, getMaxDrawableWidth())
            }
            if (maxHeight <= 0) {
                maxHeight = Math.min(orgHeight, getMaxDrawableHeight())
            }
        }

        adjusted.inJustDecodeBounds = false
        adjusted.inSampleSize = calculateInSampleSize(orgWidth.toFloat(), orgHeight.toFloat(), maxWidth, maxHeight, fitType, rotatable)

        Logger.d("fixed input size(%s, %s), limit(%s, %s), samplesize : %s", orgWidth, orgHeight, maxWidth, maxHeight, adjusted.inSampleSize)

        return adjusted
    }

    /**
     * NO_FIT skips scaling, FIT_TO_INSIDE keeps the whole image within the limits, FIT_TO_CROP
     * covers them; the ratios come from calculateScaleRatio and the sample sizes from
     * calculateInSampleSize.
     */
    enum class FitType {
        NO_FIT, FIT_TO_INSIDE, FIT_TO_CROP
    }

    /**
     * extension holds a file-name suffix per format. Header sniffing returns UNKNOWN for unmatched
     * bytes; NONE is returned by getImageFormat only when a caller passes it as defaultFormat.
     */
    enum class ImageFormat private constructor(val extension: String) {
        /**
         * Indicates Graphics Interchange Format (GIF).
         */
        GIF("gif"),
        /**
         * Indicates Portable Network Graphics (PNG).
         */
        PNG("png"),
        /**
         * Indicates Joint Photographic Experts Group (JPEG).
         */
        JPEG("jpg"),
        /**
         * Indicates WebP (WEBP).
         */
        WEBP("webp"),
        /**
         * Indicates Windows Bitmap (BMP).
         */
        BMP("bmp"),
        /**
         * Indicates Personal Computer Exchange (PCX).
         */
        PCX("pcx"),
        /**
         * Indicates Amiga IFF (IFF).
         */
        IFF("iff"),
        /**
         * Indicates Sun Raster Graphic (RAS).
         */
        RAS("ras"),
        /**
         * Indicates Portable Anymap (PNM).
         */
        PNM("pnm"),
        /**
         * Indicates Photoshop Image (PSD).
         */
        PSD("psd"),
        /**
         * Indicates Adobe Flash (SWF).
         */
        SWF("swf"),
        /**
         * Indicates Tagged Image File Format (TIFF).
         */
        TIFF("tif"),
        /**
         * Indicates unidentified image type or not an image file.
         */
        UNKNOWN(""),
        /**
         * Indicates none image type. for retrieve image type only if needed.
         */
        NONE("NONE");

    }

    /**
     * width and height are the displayed size after EXIF swapping, and orientation is the raw EXIF
     * code. A URI that cannot be opened leaves mimeType null and every number 0.
     */
    class ImageMeta {
        var mimeType: String? = null
        var width = 0
        var height = 0
        var orientation = 0
    }

    /**
     * Decodable means the bounds pass found a MIME type and the width is not -1; it uses
     * getImageMeta, so no pixels are allocated.
     */
    fun isDecodable(uri: Uri): Boolean {
        val meta = getImageMeta(uri)
        return meta.mimeType != null && meta.width != -1 && meta.width != -1
    }

    /**
     * Path version of the same check, based on mimeType and width from getImageMeta.
     */
    fun isDecodable(imagePath: String?): Boolean {
        val meta = getImageMeta(imagePath)
        return meta.mimeType != null && meta.width != -1 && meta.width != -1
    }

    /**
     * The bounds stream is closed before getExifOrientation opens a second one; an open failure
     * returns the default meta, which isDecodable reports as not decodable because mimeType stays
     * null.
     */
    fun getImageMeta(uri: Uri): ImageMeta {
        val meta = ImageMeta()
        val outOptions = BitmapFactory.Options()
        outOptions.inJustDecodeBounds = true

        var iStream: InputStream? = null
        try {
            iStream = GlobalApplication.getInstance().contentResolver.openInputStream(uri)
            BitmapFactory.decodeStream(iStream, null, outOptions)
        } catch (e: Exception) {
            return meta
        } finally {
            IOUtils.closeQuietly(iStream)
        }

        meta.mimeType = outOptions.outMimeType
        meta.orientation = getExifOrientation(uri)
        val sizeWithExif = getSizeWithExif(outOptions.outWidth, outOptions.outHeight, meta.orientation)
        meta.width = sizeWithExif.x
        meta.height = sizeWithExif.y

        return meta
    }

    /**
     * No try block: BitmapFactory.decodeFile reports failures by leaving the out fields unset, so
     * mimeType stays null for unreadable paths.
     */
    fun getImageMeta(imagePath: String?): ImageMeta {
        val meta = ImageMeta()

        val outOptions = BitmapFactory.Options()
        outOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, outOptions)
        meta.mimeType = outOptions.outMimeType

        meta.orientation = getExifOrientation(imagePath)
        val p = getSizeWithExif(outOptions.outWidth, outOptions.outHeight, meta.orientation)
        meta.width = p.x
        meta.height = p.y

        return meta
    }

    /**
     * Two separate streams are opened because the bounds pass consumes the first. The image is
     * sampled with NO_FIT, decoded as mutable, and reframed by createCroppedBitmapIfNeeded when
     * its aspect ratio is far from the request's. Exceptions during either pass return null.
     */
    @SuppressLint("NewApi")
    fun decodeSampledBitmapFromUri(uri: Uri?, reqWidth: Int, reqHeight: Int): Bitmap? {
        var returnImage: Bitmap? = null

        var iStream: InputStream? = null

        val outOptions = BitmapFactory.Options()
        outOptions.inJustDecodeBounds = true

        try {
            iStream = GlobalApplication.getInstance().contentResolver.openInputStream(uri)
            BitmapFactory.decodeStream(iStream, null, outOptions)
        } catch (e: Exception) {
            return null
        } finally {
            IOUtils.closeQuietly(iStream)
        }

        // Example: 4000x3000 with a 500x500 request gives ratios 8 and 6; NO_FIT takes floor(6) =
        // 6, and 12,000,000 / 36 ≈ 333,333 pixels is within 1,000,000.
        outOptions.inSampleSize = calculateInSampleSize(outOptions.outWidth.toFloat(), outOptions.outHeight.toFloat(), reqWidth, reqHeight, FitType.NO_FIT, false)

        // force the decoder to return mutable bitmaps.
        outOptions.inMutable = true

        outOptions.inJustDecodeBounds = false

        try {
            iStream = GlobalApplication.getInstance().contentResolver.openInputStream(uri)
            returnImage = BitmapFactory.decodeStream(iStream, null, outOptions)
        } catch (e: Exception) {
            return null
        } finally {
            IOUtils.closeQuietly(iStream)
        }

        if (returnImage != null) {
            return createCroppedBitmapIfNeeded(returnImage, reqWidth, reqHeight)
        }

        return null
    }

    /**
     * Two passes over the resource: bounds first, then a FIT_TO_CROP-sampled decode. The floored
     * smaller ratio keeps both sides at or above the request. For example, 4000x3000 against
     * 1000x1000 samples by 3, giving about 1333x1000.
     */
    @SuppressLint("NewApi")
    fun decodeSampledBitmapFromResource(res: Resources?, resId: Int,
                                        reqWidth: Int, reqHeight: Int, cache: ImageCache?): Bitmap {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(res, resId, options)


        val sampleSize = calculateInSampleSize(options.outWidth.toFloat(), options.outHeight.toFloat(),
                reqWidth, reqHeight, FitType.FIT_TO_CROP, false)

        options.inSampleSize = sampleSize

        // Use inBitmap only works with mutable bitmaps so force the decoder to
        // return mutable bitmaps.
        options.inMutable = true

        options.inJustDecodeBounds = false


        return BitmapFactory.decodeResource(res, resId, options)
    }

    /**
     * Flow: reset the options, run a bounds pass, validate PNG headers and dimensions, sample
     * against the displayed size, optionally cap the pixel count, attach a reusable bitmap,
     * decode, then rotate and fit. Each decode goes through decodeReusableInputStream, which
     * reopens the file, so the same wrapper stream serves both passes. The options object is
     * mutated and keeps the final inSampleSize.
     */
    @Throws(DecodeCorruptedException::class)
    fun decodeSampledBitmapFromInputStream(file: File, inputStream: ReusableBufferedInputStream,
                                           reqWidth: Int, reqHeight: Int, fitType: FitType,
                                           options: BitmapFactory.Options, bitmapReuseHelper: InBitmapHelper?,
                                           rotatable: Boolean, qualityOverSpeed: Boolean,
                                           checkExifRotatinoNeeded: Boolean, limitMaxSize: Boolean): Bitmap? {

        var returnImage: Bitmap? = null

        // With the check off, NORMAL orientation means no size swap and an identity rotation.
        val orientation = if (checkExifRotatinoNeeded) getExifOrientation(file.absolutePath) else ExifInterface.ORIENTATION_NORMAL

        // These fields are reset so that an inBitmap or sample size left from earlier use of the
        // same options object cannot affect the bounds pass.
        options.inBitmap = null
        options.inSampleSize = 1
        options.inJustDecodeBounds = true

        options.inPreferQualityOverSpeed = qualityOverSpeed

        decodeReusableInputStream(file, inputStream, options)

        if ("image/png".equalsIgnoreCase(options.outMimeType)) {
            checkPNGImageValid(file)
        }

        // A bounds pass that could not read the header leaves negative dimensions, which are
        // reported as corruption rather than decoded further.
        if (options.outHeight < 0 || options.outWidth < 0) {
            throw DecodeCorruptedException()
        }

        val sizeWithExif = getSizeWithExif(options.outWidth,
                options.outHeight, orientation)

        // Without a requested size the sample size stays 1 and the image decodes at full
        // resolution.
        if (reqWidth > 0 || reqHeight > 0) {
            options.inSampleSize = calculateInSampleSize(sizeWithExif.x.toFloat(), sizeWithExif.y.toFloat(),
                    reqWidth, reqHeight, fitType, rotatable)
        }

        if (limitMaxSize) {
            options.inSampleSize.let {
                // Raises the sample size once, not in a loop. Example: 8000x6000 at sample 2 gives
                // 4000*3000 = 12,000,000 pixels, above 8,294,400, so the sample becomes 3. The
                // product uses stored dimensions, which EXIF swapping would not change.
                if (it > 0 && options.outWidth / it * (options.outHeight / it) > MAX_IMAGE_LIMIT_PIXEL_SIZE) {
                    //크기를 줄이되  Image Resize에 사용하기 너무 작은 이미지가 되지 않도록 //크기 제한
                    ++options.inSampleSize
                }
            }
        }

        // Use inBitmap only works with mutable bitmaps so force the decoder to return mutable bitmaps.
        options.inMutable = true

        if (bitmapReuseHelper != null) {
            // Called after the bounds and sample size are final, so the helper sees the dimensions
            // the decode will produce.
            options.inBitmap = bitmapReuseHelper.takeReusableBitmap(options)
        }

        options.inJustDecodeBounds = false

        // BitmapFactory throws IllegalArgumentException when the supplied inBitmap cannot hold the
        // result; the decode is repeated once into fresh memory, and any failure of that retry
        // gives null.
        returnImage = try {
            decodeReusableInputStream(file, inputStream, options)
        } catch (illegalArgExc: IllegalArgumentException) {
            Logger.wt(Logger.Tag.BITMAP.tag(), "reusable bitmap failed")
            options.inBitmap = null

            // re-try once more
            try {
                decodeReusableInputStream(file, inputStream, options)
            } catch (e: Exception) {
                null
            }

        }

        if (returnImage == null) return returnImage

        val orientatedImage = createOrientatedAndFitToFrame(returnImage, orientation, reqWidth, reqHeight, fitType, rotatable)

        // The sampled decode is recycled only when rotation or scaling produced a new bitmap; when
        // they are the same object it is the result.
        if (orientatedImage !== returnImage) {
            recycle(returnImage)
        }

        if (orientatedImage != null) {
            val configName = if (orientatedImage.config != null) orientatedImage.config!!.name else "null"

            Logger.d("request %dx%d => size %dx%d => sample %d => return %dx%d(%s)",
                    reqWidth, reqHeight,
                    sizeWithExif.x, sizeWithExif.y,
                    options.inSampleSize,
                    orientatedImage.width, orientatedImage.height, configName)
        }

        return orientatedImage
    }

    /**
     * Opens a new FileInputStream for each call and points the wrapper at it with switchStream, so
     * every pass reads from the file start. IllegalArgumentException is rethrown so the caller can
     * retry without inBitmap. OutOfMemoryError flushes caches and doubles inSampleSize on the
     * caller's options before one more decode; a second OutOfMemoryError propagates. Other
     * exceptions are logged and give null, and the file stream is always closed.
     */
    private fun decodeReusableInputStream(file: File, inputStream: ReusableBufferedInputStream, options: BitmapFactory.Options): Bitmap? {
        var stream: FileInputStream? = null
        var bitmap: Bitmap? = null

        try {
            stream = FileInputStream(file)
            inputStream.switchStream(stream)
            bitmap = BitmapFactory.decodeStream(inputStream, null, options)
        } catch (e: IllegalArgumentException) {
            throw e
        } catch (outOfMemoryError: OutOfMemoryError) {
            defaultLowMemoryPolicy.onLowMemory()
            options.inSampleSize *= 2
            bitmap = BitmapFactory.decodeStream(inputStream, null, options)
        } catch (e: Exception) {
            Logger.et(Logger.Tag.BITMAP.tag(), e)
        } finally {
            IOUtils.closeQuietly(stream)
        }

        return bitmap
    }

    /**
     * Reads the three bytes after the first one and compares them case-insensitively with png. A
     * mismatch, a short file or any I/O error raises DecodeCorruptedException, the latter with its
     * cause, and the file is closed on every path.
     */
    @Throws(DecodeCorruptedException::class)
    private fun checkPNGImageValid(file: File) {
        var memoryFile: RandomAccessFile? = null

        try {
            memoryFile = RandomAccessFile(file, "r")
            memoryFile.seek(1)

            val buffer = ByteArray(3)
            memoryFile.read(buffer, 0, 3)

            if (!"png".equalsIgnoreCase(String(buffer))) {
                throw DecodeCorruptedException()
            }
        } catch (e: DecodeCorruptedException) {
            throw e
        } catch (e: Exception) {
            throw DecodeCorruptedException(e)
        } finally {
            if (memoryFile != null) {
                try {
                    memoryFile.close()
                } catch (ignored: IOException) {
                }

            }
        }
    }

    /**
     * Acts only when the requested and actual aspect ratios differ by more than a factor of 4. It
     * then scales to cover the request, recycles orgBitmap, and draws the scaled copy centred on a
     * new ARGB_4444 bitmap of the requested size. Example: 250x2000 against 500x500 scales by 2 to
     * 500x4000, drawn at y = -1750. Otherwise orgBitmap is returned unchanged, so the caller must
     * not reuse the original after a cropped result.
     */
    private fun createCroppedBitmapIfNeeded(orgBitmap: Bitmap, reqWidth: Int, reqHeight: Int): Bitmap {
        val uiRatio = reqWidth / reqHeight.toFloat()
        val orgRatio = orgBitmap.width / orgBitmap.height.toFloat()

        if (uiRatio / orgRatio > 4 || orgRatio / uiRatio > 4) {
            val ratio = Math.max(reqHeight / orgBitmap.height.toFloat(), reqWidth / orgBitmap.width.toFloat())
            val resizedBitmap = scaleBitmapWithDispose(orgBitmap, ratio, ratio)

            val resultBitmap = Bitmap.createBitmap(reqWidth, reqHeight, Bitmap.Config.ARGB_4444)
            val canvas = Canvas(resultBitmap)
            canvas.drawBitmap(resizedBitmap!!, (reqWidth - resizedBitmap.width) / 2f, (reqHeight - resizedBitmap.height) / 2f, Paint())

            resizedBitmap.recycle()
            return resultBitmap
        }

        return orgBitmap
    }

    /**
     * A bounds pass first, then EXIF, then a full decode rotated about the centre.
     * OutOfMemoryError falls through to a sampled decode below, while any other Exception gives
     * null. Each stream is closed in its own finally before the next one opens.
     */
    fun decodeStreamUsingExifOrientation(uri: Uri): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true

        var iStream: InputStream? = null
        var degree = 0
        try {
            try {
                iStream = GlobalApplication.getInstance().contentResolver.openInputStream(uri)
                BitmapFactory.decodeStream(iStream, null, options)
            } finally {
                IOUtils.closeQuietly(iStream)
            }

            degree = getDegreeFromExifOrientation(getExifOrientation(uri))

            var loadedBitmap: Bitmap? = null
            try {
                iStream = GlobalApplication.getInstance().contentResolver.openInputStream(uri)
                loadedBitmap = BitmapFactory.decodeStream(iStream)

                if (degree != 0) {
                    val matrix = Matrix()
                    matrix.setRotate(degree.toFloat(), loadedBitmap!!.width / 2f, loadedBitmap.height / 2f)
                    return Bitmap.createBitmap(loadedBitmap, 0, 0, loadedBitmap.width, loadedBitmap.height, matrix, true)
                }
            } finally {
                IOUtils.closeQuietly(iStream)
            }

            return loadedBitmap
        } catch (e: OutOfMemoryError) {
            // out of heap 일 경우의 처리
        } catch (e: Exception) {
            // bitmap is null
            return null
        }


        // The bounds from the first pass drive the fallback sampling, and degree keeps the angle
        // if EXIF was read before memory ran out, so the smaller bitmap is rotated too.
        val maxWidth = Math.min(options.outWidth, getMaxDrawableWidth())
        val maxHeight = Math.min(options.outHeight, getMaxDrawableHeight())

        val newOptions = BitmapFactory.Options()
        newOptions.inSampleSize = calculateInSampleSize(options.outWidth.toFloat(), options.outHeight.toFloat(),
                maxWidth, maxHeight, FitType.NO_FIT, false)
        newOptions.inPurgeable = true
        newOptions.inDither = true

        var bitmap: Bitmap? = null

        try {
            iStream = GlobalApplication.getInstance().contentResolver.openInputStream(uri)
            bitmap = BitmapFactory.decodeStream(iStream, null, newOptions)
        } catch (e: Exception) {
            return null
        } finally {
            IOUtils.closeQuietly(iStream)
        }

        if (bitmap != null && degree != 0) {
            val matrix = Matrix()
            matrix.setRotate(degree.toFloat(), bitmap.width / 2f, bitmap.height / 2f)

            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }

        return bitmap
    }

    /**
     * Takes ownership of orgImage and recycles it after making the scaled copy, so callers must
     * use only the returned bitmap. Target sizes are truncated toward zero.
     */
    private fun scaleBitmapWithDispose(orgImage: Bitmap?, xScale: Float, yScale: Float): Bitmap? {
        if (orgImage == null) return null

        val output = Bitmap.createScaledBitmap(orgImage, (orgImage.width * xScale).toInt(),
                (orgImage.height * yScale).toInt(), true)

        if (!orgImage.isRecycled) {
            orgImage.recycle()
        }

        return output
    }

    /**
     * Weighted sum of the red, green and blue channels from a packed ARGB int, each scaled to
     * 0..1, with alpha ignored. White gives 0.3 + 0.59 + 0.11 = 1.0 and pure red gives 0.3.
     */
    fun getApproximateBrightnessOfColor(avgColor: Int): Double {
        return (0.3 * ((avgColor shr 16 and 0xff) / 255f) +
                0.59 * ((avgColor shr 8 and 0xff) / 255f) +
                0.11f * ((avgColor and 0xff) / 255f))
    }

    /**
     * Uses the stored HD resolution only when it lies in 1..1440; anything else, including 0 or a
     * larger value such as 2160, gives 1440.
     */
    fun getImageResolutionForImageEditor(): Int {
        val imageResolutionForHd = BookingStore.resolutionHD

        if (imageResolutionForHd > 0 && imageResolutionForHd <= MAX_IMAGE_SIZE_FOR_IMAGE_EDITOR) {
            return imageResolutionForHd
        }

        return MAX_IMAGE_SIZE_FOR_IMAGE_EDITOR
    }

}
