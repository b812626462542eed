/*
 * Holds the settings for a media picker screen and carries them across an Intent. The factory
 * functions build a config, put writes each field as an extra, and parse rebuilds a config from
 * the received extras Bundle. Mime types are bit flags from PickerMimeType, so a config's mimeType
 * is a mask that the accept functions test. put and parse use the same key constants, so a new
 * field must be added to both, and also to the factories if callers should be able to set it.
 */
package com.kakao.rocket.ui.picker

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.annotation.IntDef

import com.kakao.rocket.R
import com.kakao.rocket.ui.picker.singleton.BookingStore
import com.kakao.rocket.ui.picker.singleton.LocalUser

/**
 * Every field has a default, so a bare ImagePickerConfig() is usable as it stands; parse starts
 * from one and then overwrites each field.
 */
class ImagePickerConfig {
    var maxSelectableCount: Int = MAX_SELECTABLE_COUNT
    /**
     * This is the cap over the whole selection. The factories make it equal to maxSelectableCount
     * unless a positive total is passed.
     */
    var maxTotalSelectableCount: Int = MAX_SELECTABLE_COUNT
    var editIconId: Int = R.drawable.ico_photo_actionbar_edit_selector
    var nextIconId: Int = R.drawable.ico_photo_actionbar_next_selector
    var hasPostOptions = false
    var imageQualitySelectable = false
    var videoQualitySelectable = false
    var sendablePhotoToFile = false
    var useSentMedia = false
    var supportGif = true
    var screenOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED     ///< ActivityInfo.SCREEN_ORIENTATION_*
    /**
     * This is a bit mask of PickerMimeType flags rather than a single choice; IMAGE_AND_VIDEO (3)
     * sets both bits.
     */
    @PickerMimeType
    var mimeType: Int = PickerMimeType.IMAGE
    var isSavingImageQuality = true
    /**
     * This initializer runs on every construction, so each new config reads LocalUser.imageQuality
     * at the moment it is created.
     */
    var imageQuality = LocalUser.imageQuality
    var maxSize = BookingStore.IMAGE_UP_MAX_SIZE_20MB
    var isSelectMode = true

    /**
     * This is a nonzero-overlap test. With mimeType IMAGE_AND_VIDEO (3), accept(VIDEO) computes 3
     * and 2 = 2 > 0, so it is true. With mimeType IMAGE (1), accept(VIDEO) computes 1 and 2 = 0,
     * so it is false. An argument of 0 is always false.
     */
    fun accept(@PickerMimeType mimeType:Int):Boolean{
        return (this.mimeType and mimeType) > 0
    }

    /**
     * Returns this so the call can be chained onto a factory result.
     */
    fun setOrientation(orientation: Int): ImagePickerConfig {
        screenOrientation = orientation
        return this
    }

    /**
     * Reports only the two count limits and none of the other fields.
     */
    override fun toString(): String {
        return "maxSelectableCount : $maxSelectableCount, maxTotalSelectableCount : $maxTotalSelectableCount"
    }

    companion object {
        const val MAX_SELECTABLE_COUNT = 30

        /**
         * The static form of [accept], for a mime type mask that is not held in a config.
         */
        @JvmName("acceptMask")
        fun accept(@PickerMimeType mimeType: Int, @PickerMimeType acceptMimeType: Int): Boolean {
            return (mimeType and acceptMimeType) > 0
        }
        /**
         * This bucket id and the two below it sit at the bottom of the Long range, one apart, so
         * the three never equal each other.
         */
        const val ALL_ALBUM_BUCKET_ID = Long.MIN_VALUE
        private const val EXTRA_MAX_SELECTABLE_COUNT = "maxSelectableImageCount"
        private const val EXTRA_MAX_TOTAL_SELECTABLE_COUNT = "maxTotalSelectableCount"
        private const val EXTRA_EDIT_ICON_ID = "editIconId"
        private const val EXTRA_NEXT_ICON_ID = "editNextId"
        private const val EXTRA_HAS_POST_OPTIONS = "hasPostOption"
        private const val EXTRA_IMAGE_QUALITY_SELECTABLE = "imageQualitySelectable"
        private const val EXTRA_VIDEO_QUALITY_SELECTABLE = "videoQualitySelectable"
        /**
         * Unlike the other keys this one is public, so code outside the companion can read the
         * orientation extra directly.
         */
        const val EXTRA_SCREEN_ORIENTATION = "orientation"
        private const val EXTRA_MIME_TYPE = "mimeType"
        private const val EXTRA_IS_SAVING_IMAGE_QUALITY = "isSavingImageQuality"
        private const val EXTRA_IMAGE_QUALITY = "imageQuality"
        private const val EXTRA_SENDABLE_PHOTO_TO_FILE = "sendablePhotoToFile"
        private const val EXTRA_USE_SENT_MEDIA = "useSentMedia"
        private const val EXTRA_SUPPORT_GIF = "supportGif"
        private const val EXTRA_MAX_SIZE = "maxSize"
        private const val EXTRA_IS_SELECT_MODE = "isSelectMode"

        const val VIDEO_BUCKET_ID = Long.MIN_VALUE + 1
        const val FAVORITE_BUCKET_ID = Long.MIN_VALUE + 2

        /**
         * This is the extension form of the same mask test, written as mask.accept(type). As a
         * companion member it is callable only where the companion is in scope as a receiver, such
         * as inside this class.
         */
        fun @receiver:PickerMimeType Int.accept(@PickerMimeType other:Int):Boolean{
            return (this and other) > 0
        }

        /**
         * This is the image factory. By default it accepts only images, leaves useSentMedia false
         * and sets maxSize from its parameter.
         */
        fun getImagePickerConfig(maxSelectableCount: Int, imageQualitySelectable: Boolean, hasPostOptions: Boolean = false,
                                 maxTotalImageCount:Int = 0, videoQualitySelectable:Boolean = false, @PickerMimeType mimeType:Int = PickerMimeType.IMAGE,
                                 isSavingImageQuality:Boolean = true, imageQuality:LocalUser.MediaQuality = LocalUser.imageQuality,
                                 supportGif:Boolean = true, maxSize:Long = BookingStore.IMAGE_UP_MAX_SIZE_20MB, isSelectMode:Boolean = true):ImagePickerConfig{
            return ImagePickerConfig().apply {
                this.maxSelectableCount = maxSelectableCount
                // A total that is zero or negative falls back to the per-selection cap. For
                // example, (10, total 0) gives 10, (10, total 50) gives 50 and (10, total -1)
                // gives 10.
                this.maxTotalSelectableCount = if (maxTotalImageCount > 0) maxTotalImageCount else maxSelectableCount
                this.hasPostOptions = hasPostOptions
                this.imageQualitySelectable = imageQualitySelectable
                this.videoQualitySelectable = videoQualitySelectable
                this.mimeType = mimeType
                this.isSavingImageQuality = isSavingImageQuality
                this.imageQuality = imageQuality
                this.supportGif = supportGif
                this.maxSize = maxSize
                this.isSelectMode = isSelectMode
            }
        }

        /**
         * Differs from getImagePickerConfig only in its defaults and fixed values: both mime bits
         * are set, isSelectMode defaults to false and useSentMedia is forced to true. maxSize
         * cannot be passed, so it keeps the field default.
         */
        fun getImageAndVideoPickerConfig(maxSelectableCount: Int, imageQualitySelectable: Boolean, hasPostOptions: Boolean = false,
                                 maxTotalImageCount:Int = 0, videoQualitySelectable:Boolean = false, @PickerMimeType mimeType:Int = PickerMimeType.IMAGE_AND_VIDEO,
                                 isSavingImageQuality:Boolean = true, imageQuality:LocalUser.MediaQuality = LocalUser.imageQuality,
                                 supportGif:Boolean = true, isSelectMode:Boolean = false):ImagePickerConfig{
            return ImagePickerConfig().apply {
                this.maxSelectableCount = maxSelectableCount
                this.maxTotalSelectableCount = if (maxTotalImageCount > 0) maxTotalImageCount else maxSelectableCount
                this.hasPostOptions = hasPostOptions
                this.imageQualitySelectable = imageQualitySelectable
                this.videoQualitySelectable = videoQualitySelectable
                this.mimeType = mimeType
                this.isSavingImageQuality = isSavingImageQuality
                this.imageQuality = imageQuality
                this.supportGif = supportGif
                this.useSentMedia = true
                this.isSelectMode = isSelectMode
            }
        }

        /**
         * Writes every field under its own key. parse reads the same keys back, so the two lists
         * must name the same fields.
         */
        fun put(intent: Intent, config: ImagePickerConfig) {
            intent.putExtra(EXTRA_MAX_SELECTABLE_COUNT, config.maxSelectableCount)
            intent.putExtra(EXTRA_MAX_TOTAL_SELECTABLE_COUNT, config.maxTotalSelectableCount)
            intent.putExtra(EXTRA_EDIT_ICON_ID, config.editIconId)
            intent.putExtra(EXTRA_NEXT_ICON_ID, config.nextIconId)
            intent.putExtra(EXTRA_HAS_POST_OPTIONS, config.hasPostOptions)
            intent.putExtra(EXTRA_IMAGE_QUALITY_SELECTABLE, config.imageQualitySelectable)
            intent.putExtra(EXTRA_VIDEO_QUALITY_SELECTABLE, config.videoQualitySelectable)
            intent.putExtra(EXTRA_SCREEN_ORIENTATION, config.screenOrientation)
            intent.putExtra(EXTRA_MIME_TYPE, config.mimeType)
            intent.putExtra(EXTRA_IS_SAVING_IMAGE_QUALITY, config.isSavingImageQuality)
            intent.putExtra(EXTRA_IMAGE_QUALITY, config.imageQuality)
            intent.putExtra(EXTRA_SENDABLE_PHOTO_TO_FILE, config.sendablePhotoToFile)
            intent.putExtra(EXTRA_USE_SENT_MEDIA, config.useSentMedia)
            intent.putExtra(EXTRA_SUPPORT_GIF, config.supportGif)
            intent.putExtra(EXTRA_MAX_SIZE, config.maxSize)
            intent.putExtra(EXTRA_IS_SELECT_MODE, config.isSelectMode)
        }

        /**
         * Each missing key falls back to the same value the field starts with, so a bundle without
         * these keys yields the values of ImagePickerConfig(), except for imageQuality.
         */
        fun parse(extras: Bundle): ImagePickerConfig {
            val config = ImagePickerConfig()
            config.maxSelectableCount = extras.getInt(EXTRA_MAX_SELECTABLE_COUNT, MAX_SELECTABLE_COUNT)
            config.maxTotalSelectableCount = extras.getInt(EXTRA_MAX_TOTAL_SELECTABLE_COUNT, MAX_SELECTABLE_COUNT)
            config.editIconId = extras.getInt(EXTRA_EDIT_ICON_ID, R.drawable.ico_photo_actionbar_edit_selector)
            config.nextIconId = extras.getInt(EXTRA_NEXT_ICON_ID, R.drawable.ico_photo_actionbar_next_selector)
            config.hasPostOptions = extras.getBoolean(EXTRA_HAS_POST_OPTIONS, false)
            config.imageQualitySelectable = extras.getBoolean(EXTRA_IMAGE_QUALITY_SELECTABLE, false)
            config.videoQualitySelectable = extras.getBoolean(EXTRA_VIDEO_QUALITY_SELECTABLE, false)
            config.screenOrientation = extras.getInt(EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            config.mimeType = extras.getInt(EXTRA_MIME_TYPE, PickerMimeType.IMAGE)
            config.isSavingImageQuality = extras.getBoolean(EXTRA_IS_SAVING_IMAGE_QUALITY, true)
            // This is the only field read without a fallback. The value is cast to a non-null
            // MediaQuality, so the bundle must carry this key, as put always writes it, or the
            // cast throws.
            config.imageQuality = extras[EXTRA_IMAGE_QUALITY] as LocalUser.MediaQuality
            config.sendablePhotoToFile = extras.getBoolean(EXTRA_SENDABLE_PHOTO_TO_FILE, false)
            config.useSentMedia = extras.getBoolean(EXTRA_USE_SENT_MEDIA, false)
            config.supportGif = extras.getBoolean(EXTRA_SUPPORT_GIF, true)
            config.maxSize = extras.getLong(EXTRA_MAX_SIZE, BookingStore.IMAGE_UP_MAX_SIZE_20MB)
            config.isSelectMode = extras.getBoolean(EXTRA_IS_SELECT_MODE, true)
            return config
        }
    }

    /**
     * RUNTIME retention keeps the annotation visible to reflection. IntDef lets lint flag any int
     * other than the three listed values wherever the annotation is placed.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(PickerMimeType.IMAGE, PickerMimeType.VIDEO, PickerMimeType.IMAGE_AND_VIDEO)
    annotation class PickerMimeType {
        companion object {
            /**
             * Each base value is a single bit, IMAGE 1 and VIDEO 2, so IMAGE_AND_VIDEO is 3. Masks
             * are combined with or and tested with and.
             */
            const val IMAGE = 0x01
            const val VIDEO = 0x01 shl 1
            const val IMAGE_AND_VIDEO = IMAGE or VIDEO
        }
    }
}
