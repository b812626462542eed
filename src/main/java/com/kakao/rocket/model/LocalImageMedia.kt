/*
 * Represents a local image file together with its edit settings: a filter id with per-filter
 * intensity, an optional extra rotation, and an optional crop rect and crop output uri. It can
 * render those settings into a new temp image file. needApply decides whether rendering is needed
 * at all. The suspend and Single entry points read from the crop uri's path when one is set,
 * otherwise from the original file. They then read EXIF orientation and apply the filter first and
 * the rotation second, either inline or through the applyImage overloads. writeToParcel and the
 * parcel constructor must keep the same field order.
 */
package com.kakao.rocket.model

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.kakao.rocket.application.ApplicationHelper
import com.kakao.rocket.log.Logger
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.ImageUtils
import com.kakao.rocket.util.MobileImageFilterUtils
import io.reactivex.Single
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.common.net.MediaType
import net.daum.mf.imagefilter.MobileImageFilterLibrary

class LocalImageMedia : LocalMedia, WriteThumbnailItem {

    /**
     * Filter id used when rendering. When it equals ORIGINAL's id the filter pass is skipped,
     * which is one of the conditions for needApply to return false.
     */
    @JvmField
    var currentFilterId = MobileImageFilterUtils.ORIGINAL.id
    @JvmField
    var editedThumbUri: Uri? = null
    /**
     * Intensity per filter id, read through getIntensity. Ids without an entry fall back to 1.0f,
     * so an empty map renders any filter at 1.0f.
     */
    @JvmField
    var filterIntensityMap: MutableMap<String, Float> = HashMap()
    /**
     * Extra rotation in degrees, added to the EXIF-derived rotation. needApply treats null and 0
     * alike as "no rotation".
     */
    @JvmField
    var optRotation: Int? = null
    @JvmField
    var optCropRect: Rect? = null
    /**
     * When set, its path replaces the original file as the image source in both apply entry
     * points, and it always makes needApply return true.
     */
    @JvmField
    var optCropUri: Uri? = null

    /**
     * Backs isServerData. Nothing in this class assigns it after initialization.
     */
    private var serverData: Boolean = false

    override val itemId: Long
        get() {
            return id
        }

    /**
     * Null when caption is null or empty; otherwise the value of the first decorator only.
     */
    override val thumbCaptionText: String?
        get() = caption?.firstOrNull()?.value

    /**
     * Edits the first decorator in place when the list is non-empty, leaving any later decorators
     * untouched. For a null or empty list it installs a new single TEXT decorator.
     */
    override fun setThumbCaption(caption: String?) {
        val currentCaption = this.caption
        if (currentCaption != null && currentCaption.isNotEmpty()) {
            currentCaption.first().value = caption
        } else {
            this.caption = arrayListOf(Decorator(DecoratorType.TEXT, caption))
        }
    }

    /**
     * The getter ignores the backing field: it returns editedThumbUri when that is set, else uri.
     * The setter only stores into the field.
     */
    override var thumbUri: Uri? = null
        set(value) {
            field = value
        }
        get() = if (editedThumbUri != null) {
            editedThumbUri
        } else {
            uri
        }

    override val thumbUrl: String? = null

    override val isServerData: Boolean
        get() {
            return serverData
        }

    /**
     * Example: with the map {"a" to 0.5f}, getIntensity("a") is 0.5f and getIntensity("b") is
     * 1.0f.
     */
    fun getIntensity(filterId: String): Float {
        return filterIntensityMap[filterId] ?: 1.0f
    }

    /**
     * With a file, the text is its name followed by the suffix; with no file, it is the suffix
     * word alone.
     */
    override val contentDescription: String
        get() = if (file != null) {
            file?.name + " 이미지"
        } else "이미지"

    /**
     * The parcel constructor reads these fields back in this exact order, so any new field must be
     * added at the same position in both. thumbUri is written through its getter, so the resolved
     * edited-or-original uri is what gets stored.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeParcelable(editedThumbUri, flags)
        dest.writeParcelable(thumbUri, flags)
        val filterIntensityMapSize = filterIntensityMap.size
        dest.writeInt(filterIntensityMapSize)
        // Each value goes through writeValue, which is why the reader casts readValue back to
        // Float.
        for ((key, value) in filterIntensityMap) {
            dest.writeString(key)
            dest.writeValue(value)
        }
        dest.writeString(currentFilterId)
        // -1 stands for "no rotation set"
        dest.writeInt(if (optRotation == null) -1 else optRotation!!)
        dest.writeParcelable(optCropRect, flags)
        dest.writeParcelable(optCropUri, flags)
    }

    /**
     * Used by CREATOR; consumes the fields in the order writeToParcel wrote them, after the
     * superclass has read its own.
     */
    protected constructor(parcel: Parcel) : super(parcel) {
        editedThumbUri = parcel.readParcelable(Uri::class.java.classLoader)
        thumbUri = parcel.readParcelable(Uri::class.java.classLoader)
        val filterIntensityMapSize = parcel.readInt()
        filterIntensityMap = HashMap(filterIntensityMapSize)
        for (i in 0 until filterIntensityMapSize) {
            val key = parcel.readString()
            val value = parcel.readValue(Float::class.java.classLoader) as Float
            // Pairs with a null key are dropped, but both reads still happen for every pair, so
            // the fields that follow stay aligned.
            if (key != null) {
                filterIntensityMap[key] = value
            }
        }
        currentFilterId = parcel.readString()
        val optRotation = parcel.readInt()
        // Maps the -1 marker back to null. A rotation genuinely stored as -1 would also come back
        // as null.
        this.optRotation = if (optRotation == -1) null else optRotation
        optCropRect = parcel.readParcelable(Rect::class.java.classLoader)
        optCropUri = parcel.readParcelable(Uri::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "LocalImageMedia{" +
            "${super.toString()}" +
            "editedThumbUri=$editedThumbUri" +
            ", thumbUri=$thumbUri" +
            ", filterIntensityMap=$filterIntensityMap" +
            ", currentFilterId='$currentFilterId'" +
            ", optRotation=$optRotation" +
            ", optCropRect=$optCropRect" +
            ", optCropUri=$optCropUri" +
            '}'
    }

    /**
     * length defaults to 0 when the caller does not pass one.
     */
    constructor(file: File?, mediaType: MediaType, uri: Uri?, length: Long = 0) : super(file, mediaType, uri, length) {
    }

    /**
     * Runs on Dispatchers.IO. It returns null when file is null or on any exception, which is
     * logged. It returns the original file when needApply is false; otherwise it writes the
     * filtered and rotated bitmap to a new temp file named with the media subtype.
     */
    suspend fun applyImageSettingToCrateFileIfNeedBySuspend(): File? {
        return withContext(Dispatchers.IO) {
            try {
                if (file == null) {
                    return@withContext null
                }

                if (needApply()) {
                    val path = file?.let { file -> file.path } ?: run { null }
                    // A crop result takes priority over the original file as the decode source.
                    val imagePath = if (optCropUri != null) optCropUri?.path else path

                    // Orientation is read from the same source that is decoded, so a cropped
                    // file's own EXIF applies.
                    val orientation = ImageUtils.getExifOrientation(imagePath)
                    val applyFileName = ApplicationHelper.getExternalStorageImageTempFile(mediaType.subtype()).path

                    var bitmap = BitmapFactory.decodeFile(imagePath)
                    if (MobileImageFilterUtils.ORIGINAL.id != currentFilterId) {
                        bitmap = MobileImageFilterLibrary.getInstance().filterSyncWithImage(
                            bitmap,
                            MobileImageFilterUtils.get(currentFilterId),
                            getIntensity(currentFilterId)
                        )
                    }

                    // Example: optRotation 90 with EXIF rotation 90 rotates by 180. optRotation
                    // null with EXIF rotation 0 skips rotation entirely.
                    val rotation = ImageUtils.convertOrientationToRotation(orientation)
                    if (optRotation != null && bitmap != null) {
                        bitmap = TransformationUtils.rotateImage(bitmap, optRotation!! + rotation)
                    } else if (rotation > 0 && bitmap != null) {
                        bitmap = TransformationUtils.rotateImage(bitmap, rotation)
                    }

                    return@withContext FileUtils.bitmapToFile(bitmap, applyFileName)
                } else {
                    return@withContext file
                }
            } catch (e: Exception) {
                Logger.e(e)
                return@withContext null
            }
        }
    }

    /**
     * Single variant of the suspend path. It errors with IllegalStateException when file is null
     * and emits the original file when needApply is false. Otherwise it delegates to the
     * orientation-taking applyImage and forwards its success or error.
     */
    fun applyImageSettingToCrateFileIfNeed(): Single<File> {
        return Single.create { subscriber ->
            if (file == null) {
                // tryOnError only delivers the error if the subscriber can still accept it.
                subscriber.tryOnError(IllegalStateException("File is null"))
                return@create
            }

            if (needApply()) {
                val inputPath = file?.let { it.path } ?: run { null }
                val imagePath = if (optCropUri != null) optCropUri?.path else inputPath

                val orientation = ImageUtils.getExifOrientation(imagePath)
                val applyFileName = ApplicationHelper.getExternalStorageImageTempFile(mediaType.subtype()).path
                applyImage(imagePath, applyFileName, orientation)
                    .subscribe({
                        subscriber.onSuccess(it)
                    }, {
                        subscriber.onError(it)
                    })
            } else {
                subscriber.onSuccess(file!!)
            }
        }
    }

    /**
     * Unlike the orientation overloads, this one derives rotation from
     * ImageUtils.getBitmapRotation on the input. It also returns early without rotating when
     * optRotation is null and that rotation is 0 or less.
     */
    fun applyImage(inputUri: Uri?, outputPath: String?): Single<File> {
        val imgTestLog = String.format("imgFilterTest: inputPath(%s), outputPath(%s)", inputUri, outputPath)
        Logger.d(imgTestLog)
        return ImageUtils.transformImageFile(inputUri, outputPath,
            transformBitmap@{ bitmap ->
                var transformBitmap = bitmap
                if (MobileImageFilterUtils.ORIGINAL.id != currentFilterId) {
                    transformBitmap = MobileImageFilterLibrary.getInstance().filterSyncWithImage(transformBitmap, MobileImageFilterUtils.get(currentFilterId), getIntensity(currentFilterId))
                }
                val rotation = ImageUtils.getBitmapRotation(inputUri)
                // Example: optRotation null with rotation 90 rotates by 90; optRotation 0 with
                // rotation 0 still reaches rotateImage, with 0 degrees.
                if ((optRotation == null && rotation <= 0) || transformBitmap == null) {
                    return@transformBitmap transformBitmap
                }
                TransformationUtils.rotateImage(transformBitmap, optRotation?.let { it + rotation } ?: rotation)
            })
    }

    /**
     * Path-based counterpart of the Uri overload above, with the same filter-then-rotate steps and
     * the same early return.
     */
    fun applyImage(inputPath: String?, outputPath: String?): Single<File> {
        val imgTestLog = String.format("imgFilterTest: inputPath(%s), outputPath(%s)", inputPath, outputPath)
        Logger.d(imgTestLog)
        return ImageUtils.transformImageFile(inputPath, outputPath,
            transformBitmap@{ bitmap ->
                var transformBitmap = bitmap
                if (MobileImageFilterUtils.ORIGINAL.id != currentFilterId) {
                    transformBitmap = MobileImageFilterLibrary.getInstance().filterSyncWithImage(transformBitmap, MobileImageFilterUtils.get(currentFilterId), getIntensity(currentFilterId))
                }

                val rotation = ImageUtils.getBitmapRotation(inputPath)
                if ((optRotation == null && rotation <= 0) || transformBitmap == null) {
                    return@transformBitmap transformBitmap
                }

                TransformationUtils.rotateImage(transformBitmap, optRotation?.let { it + rotation } ?: rotation)
            })
    }

    /**
     * The caller supplies the EXIF orientation, so the input is not re-read for rotation. It
     * follows the same filter-then-rotate order as the suspend path.
     */
    fun applyImage(inputPath: String?, outputPath: String?, orientation: Int): Single<File> {
        val imgTestLog = String.format("imgFilterTest: inputPath(%s), outputPath(%s)", inputPath, outputPath)
        Logger.d(imgTestLog)
        return ImageUtils.transformImageFile(inputPath, outputPath,
            transformBitmap@{ bitmap ->
                var transformBitmap = bitmap
                if (MobileImageFilterUtils.ORIGINAL.id != currentFilterId) {
                    transformBitmap = MobileImageFilterLibrary.getInstance().filterSyncWithImage(transformBitmap, MobileImageFilterUtils.get(currentFilterId), getIntensity(currentFilterId))
                }

                val rotation = ImageUtils.convertOrientationToRotation(orientation)
                if (optRotation != null && transformBitmap != null) {
                    transformBitmap = TransformationUtils.rotateImage(transformBitmap, optRotation!! + rotation)
                } else if (rotation > 0 && transformBitmap != null) {
                    transformBitmap = TransformationUtils.rotateImage(transformBitmap, rotation)
                }

                return@transformBitmap transformBitmap
            })
    }

    /**
     * Uri input with a caller-supplied orientation; otherwise it follows the same steps as the
     * path overload above.
     */
    fun applyImage(uri: Uri, outputPath: String?, orientation: Int): Single<File> {
        val imgTestLog = String.format("imgFilterTest: inputPath(%s), outputPath(%s)", uri, outputPath)
        Logger.d(imgTestLog)
        return ImageUtils.transformImageFile(uri, outputPath,
            transformBitmap@{ bitmap ->
                var transformBitmap = bitmap
                if (MobileImageFilterUtils.ORIGINAL.id != currentFilterId) {
                    transformBitmap = MobileImageFilterLibrary.getInstance().filterSyncWithImage(transformBitmap, MobileImageFilterUtils.get(currentFilterId), getIntensity(currentFilterId))
                }

                val rotation = ImageUtils.convertOrientationToRotation(orientation)
                if (optRotation != null && transformBitmap != null) {
                    transformBitmap = TransformationUtils.rotateImage(transformBitmap, optRotation!! + rotation)
                } else if (rotation > 0 && transformBitmap != null) {
                    transformBitmap = TransformationUtils.rotateImage(transformBitmap, rotation)
                }

                return@transformBitmap transformBitmap
            })
    }

    /**
     * False only when all edits are neutral (rotation null or 0, original filter, no crop) and the
     * type is JPEG or PNG. Example: an unedited GIF returns true.
     */
    fun needApplyForMessage(): Boolean {
        if ((optRotation == null || optRotation == 0) && currentFilterId == MobileImageFilterUtils.ORIGINAL.id && optCropUri == null) {
            if (mediaType == MediaType.JPEG || mediaType == MediaType.PNG) {
                return false
            }
        }

        return true
    }

    /**
     * Example: an unedited PNG returns true here and is re-encoded to a temp file, while an
     * unedited GIF returns false and the original file is used.
     */
    fun needApply(): Boolean {
        // Unlike needApplyForMessage, the exempt types are JPEG and GIF rather than JPEG and PNG.
        if ((optRotation == null || optRotation == 0) && currentFilterId == MobileImageFilterUtils.ORIGINAL.id && optCropUri == null) {
            if (mediaType == MediaType.JPEG || mediaType == MediaType.GIF) {
                return false
            }
        }

        return true
    }

    companion object {
        /**
         * Recreates instances through the protected parcel constructor; newArray returns an array
         * filled with nulls.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LocalImageMedia> = object : Parcelable.Creator<LocalImageMedia> {
            override fun createFromParcel(source: Parcel): LocalImageMedia {
                return LocalImageMedia(source)
            }

            override fun newArray(size: Int): Array<LocalImageMedia?> {
                return arrayOfNulls(size)
            }
        }
    }
}
