/*
 * Holds the options an image editor runs with (crop behaviour, output size, compression quality
 * and format, file-handling rule, an Intent to forward on completion) and moves them between
 * screens as Intent extras. put writes every field under its EXTRA_ key and parse rebuilds a
 * config from the resulting Bundle, so both must use the same keys and encodings. The companion
 * also builds preset configs per screen type. Each preset builds a new instance on every call, so
 * a caller can adjust its copy without touching the others.
 */
package com.kakao.rocket.ui.picker

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import com.kakao.rocket.R
import com.kakao.rocket.ui.picker.utils.ImageUtils
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class ImageEditConfig(var configType: Int) {


    /**
     * Source-only retention, so this only serves lint checks that an annotated Int is one of the
     * TYPE_ constants listed here; it is gone at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(TYPE_NONE, TYPE_PROFILE, TYPE_SEND_IMAGE, TYPE_PREVIEW_IMAGE, TYPE_CHATROOM_BACKGROUND, TYPE_COVER_BACKGROUND, TYPE_MINI_PROFILE, TYPE_MOIM_IMAGE, TYPE_BOT_IMAGE, TYPE_OPENLINK_COVER, TYPE_PROFILE_BACKGROUND, TYPE_MMS_IMAGE, TYPE_OPENLINK_OPENPOSTING, TYPE_BIZPLUGIN_IMAGE, TYPE_PLUS_FRIEND_POST_IMAGE, TYPE_PLUS_FRIEND_MESSAGE_IMAGE, TYPE_MY_STORE_IMAGE, TYPE_PLUS_FRIEND_COUPON_IMAGE)
    annotation class ConfigType

    var startCropFirst = false
    /**
     * A string resource id, not text; it travels under EXTRA_ENABLE_ACTION_BUTTON and parse falls
     * back to R.string.confirm, matching this default.
     */
    @StringRes
    var actionButtonText: Int = R.string.confirm
    /**
     * Quality value paired with format; parse falls back to the same 90, so change both defaults
     * together.
     */
    var compression = 90
    var format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    var imageFileManagementRule: ImageUtils.ImageFileManagementRule = ImageUtils.ImageFileManagementRule.UNDEFINE

    // in case result
    var forwardingIntent: Intent? = null

    var targetWidth = 0
    var targetHeight = 0

    /**
     * Both default to 0 here and in parse, which reads them with getInt's 0 fallback.
     */
    var cropAspectX: Int = 0
    var cropAspectY: Int = 0
    var saveToCenterCrop = false

    var inPreferQualityOverSpeed = false
    var isCropForProfileImage = false

    /**
     * Field-by-field copy; forwardingIntent is assigned by reference, so the copy and the source
     * share one Intent object.
     */
    constructor (config: ImageEditConfig) : this(config.configType) {
        configType = config.configType
        startCropFirst = config.startCropFirst
        actionButtonText = config.actionButtonText
        compression = config.compression
        targetWidth = config.targetWidth
        targetHeight = config.targetHeight
        format = config.format
        imageFileManagementRule = config.imageFileManagementRule
        forwardingIntent = config.forwardingIntent
        cropAspectX = config.cropAspectX
        cropAspectY = config.cropAspectY
        saveToCenterCrop = config.saveToCenterCrop
        inPreferQualityOverSpeed = config.inPreferQualityOverSpeed
        isCropForProfileImage = config.isCropForProfileImage
    }

    override fun toString(): String =
            "startCropFirst=$startCropFirst enableActionButton$actionButtonText compression=$compression targetWidth=$targetWidth targetHeight=$targetHeight format=$format forwardIntent=$forwardingIntent"

    companion object {

        /**
         * Bundle keys shared by put and parse; renaming one side breaks the round trip.
         */
        const val EXTRA_CONFIG_TYPE = "config_type"

        /**
         * TYPE_NONE is -1 so every real type is 0 or above; new types must also be added to the
         * ConfigType IntDef list.
         */
        const val TYPE_NONE = -1
        const val TYPE_PROFILE = 0
        const val TYPE_SEND_IMAGE = 1
        const val TYPE_PREVIEW_IMAGE = 2
        const val TYPE_CHATROOM_BACKGROUND = 3
        const val TYPE_COVER_BACKGROUND = 4
        const val TYPE_MINI_PROFILE = 5
        const val TYPE_MOIM_IMAGE = 6
        const val TYPE_BOT_IMAGE = 7
        const val TYPE_OPENLINK_COVER = 8
        const val TYPE_PROFILE_BACKGROUND = 9
        const val TYPE_MMS_IMAGE = 10
        const val TYPE_OPENLINK_OPENPOSTING = 11
        const val TYPE_BIZPLUGIN_IMAGE = 12
        const val TYPE_PLUS_FRIEND_POST_IMAGE = 13
        const val TYPE_PLUS_FRIEND_MESSAGE_IMAGE = 14
        const val TYPE_MY_STORE_IMAGE = 15
        const val TYPE_PLUS_FRIEND_COUPON_IMAGE = 16

        const val PROFILE_IMAGE_MAX_WIDTH = 720
        const val PROFILE_IMAGE_MAX_HEIGHT = 1280

        const val EXTRA_START_CROP_FIRST = "start_crop_first"
        const val EXTRA_ENABLE_ACTION_BUTTON = "enable_action_button"
        const val EXTRA_COMPRESSION = "compression"
        const val EXTRA_FILE_FORMAT = "file_format"
        const val EXTRA_FILE_OPTION = "file_option"
        const val EXTRA_FORWARD_INTENT = "forward_intent"
        const val EXTRA_TARGET_WIDTH = "target_width"
        const val EXTRA_TARGET_HEIGHT = "target_height"
        const val EXTRA_CROP_ASPECTX = "crop_aspectX"
        const val EXTRA_CROP_ASPECTY = "crop_aspectY"
        const val EXTRA_SAVE_TO_CENTER_CROP = "save_to_center_crop"
        const val EXTRA_QUALITY_OVER_SPEED = "quality_over_speed"
        const val EXTRA_CROP_FOR_PROFILE_IMAGE = "crop_for_profile_image"

        /**
         * Every field falls back to its property default when its key is absent, except the file
         * rule, which is cast from the Bundle and so expects put to have written it.
         */
        fun parse(extras: Bundle): ImageEditConfig = ImageEditConfig(extras.getInt(EXTRA_CONFIG_TYPE)).apply {

            startCropFirst = extras.getBoolean(EXTRA_START_CROP_FIRST, false)
            actionButtonText = extras.getInt(EXTRA_ENABLE_ACTION_BUTTON, R.string.confirm)
            compression = extras.getInt(EXTRA_COMPRESSION, 90)
            targetWidth = extras.getInt(EXTRA_TARGET_WIDTH, 0)
            targetHeight = extras.getInt(EXTRA_TARGET_HEIGHT, 0)
            // Inverse of the encoding in put: 0 means JPEG and any other number means PNG, so a
            // WEBP config written by put comes back as PNG.
            format = when (extras.getInt(EXTRA_FILE_FORMAT, 0)) {
                0 -> Bitmap.CompressFormat.JPEG
                else -> Bitmap.CompressFormat.PNG
            }
            imageFileManagementRule = extras.getSerializable(EXTRA_FILE_OPTION) as ImageUtils.ImageFileManagementRule
            forwardingIntent = extras.getParcelable(EXTRA_FORWARD_INTENT)
            cropAspectX = extras.getInt(EXTRA_CROP_ASPECTX)
            cropAspectY = extras.getInt(EXTRA_CROP_ASPECTY)
            saveToCenterCrop = extras.getBoolean(EXTRA_SAVE_TO_CENTER_CROP)
            inPreferQualityOverSpeed = extras.getBoolean(EXTRA_QUALITY_OVER_SPEED)
            isCropForProfileImage = extras.getBoolean(EXTRA_CROP_FOR_PROFILE_IMAGE)
        }

        /**
         * A null config leaves the intent unchanged.
         */
        fun put(intent: Intent, config: ImageEditConfig?) {
            if (config == null) {
                return
            }
            intent.apply {
                putExtra(EXTRA_CONFIG_TYPE, config.configType)
                putExtra(EXTRA_START_CROP_FIRST, config.startCropFirst)
                putExtra(EXTRA_ENABLE_ACTION_BUTTON, config.actionButtonText)
                putExtra(EXTRA_COMPRESSION, config.compression)
                putExtra(EXTRA_TARGET_WIDTH, config.targetWidth)
                putExtra(EXTRA_TARGET_HEIGHT, config.targetHeight)
                // JPEG is written as 0 and every other format as 1; the when result becomes the
                // receiver of apply, hence this in putExtra.
                when (config.format) {
                    Bitmap.CompressFormat.JPEG -> 0
                    else -> 1
                }.apply {
                    putExtra(EXTRA_FILE_FORMAT, this)
                }
                putExtra(EXTRA_FILE_OPTION, config.imageFileManagementRule)
                putExtra(EXTRA_FORWARD_INTENT, config.forwardingIntent)
                putExtra(EXTRA_CROP_ASPECTX, config.cropAspectX)
                putExtra(EXTRA_CROP_ASPECTY, config.cropAspectY)
                putExtra(EXTRA_SAVE_TO_CENTER_CROP, config.saveToCenterCrop)
                putExtra(EXTRA_QUALITY_OVER_SPEED, config.inPreferQualityOverSpeed)
                putExtra(EXTRA_CROP_FOR_PROFILE_IMAGE, config.isCropForProfileImage)
            }
        }

        /**
         * JvmStatic lets Java callers write ImageEditConfig.getProfileEditConfig() without going
         * through Companion.
         */
        @JvmStatic
        fun getProfileEditConfig(): ImageEditConfig = ImageEditConfig(TYPE_PROFILE).apply {
            startCropFirst = false
            targetWidth = PROFILE_IMAGE_MAX_WIDTH
            targetHeight = PROFILE_IMAGE_MAX_HEIGHT
            compression = 95
            imageFileManagementRule = ImageUtils.ImageFileManagementRule.ALL_IMAGE_COPY_TO_DELETABLE_FOLDER
            inPreferQualityOverSpeed = true
            isCropForProfileImage = true
        }

        /**
         * A getter, not a stored value: each read builds a fresh config.
         */
        val sendImageEditConfig: ImageEditConfig
            get() {
            val result = ImageEditConfig(TYPE_SEND_IMAGE).apply {
                actionButtonText = R.string.text_for_sending_message
                startCropFirst = false
                // Width and height take the same ImageUtils value, giving equal bounds on both
                // sides.
                targetWidth = ImageUtils.getImageResolutionForImageEditor()
                targetHeight = ImageUtils.getImageResolutionForImageEditor()
                compression = 90
                imageFileManagementRule = ImageUtils.ImageFileManagementRule.EDITED_IMAGE_COPY_NON_DELETABLE_FOLDER
            }
            return result
            }

        val plusFriendMessageConfig: ImageEditConfig
            get() = ImageEditConfig(TYPE_PLUS_FRIEND_MESSAGE_IMAGE).apply {
            compression = 90
            imageFileManagementRule = ImageUtils.ImageFileManagementRule.ALL_IMAGE_COPY_TO_DELETABLE_FOLDER
            startCropFirst = false
        }

        /**
         * Returns a config whose type is TYPE_PLUS_FRIEND_MESSAGE_IMAGE; no separate document type
         * exists among the constants.
         */
        fun getPlusFriendDocumentConfig(): ImageEditConfig = plusFriendMessageConfig

        fun getPlusFriendPostConfig(): ImageEditConfig = ImageEditConfig(TYPE_PLUS_FRIEND_POST_IMAGE).apply {
            compression = 90
            imageFileManagementRule = ImageUtils.ImageFileManagementRule.ALL_IMAGE_COPY_TO_DELETABLE_FOLDER
            startCropFirst = false
        }

        /**
         * [getPlusFriendPostConfig] in the property form some callers use.
         */
        val plusFriendPostConfig: ImageEditConfig
            /**
             * The default JVM getter name getPlusFriendPostConfig would clash with the function
             * above, so the getter is renamed.
             */
            @JvmName("plusFriendPostConfigValue") get() = getPlusFriendPostConfig()

        /**
         * Coupon and my-store presets repeat the post preset's settings; only configType differs.
         */
        fun getPlusFriendCouponConfig(): ImageEditConfig = ImageEditConfig(TYPE_PLUS_FRIEND_COUPON_IMAGE).apply {
            compression = 90
            imageFileManagementRule = ImageUtils.ImageFileManagementRule.ALL_IMAGE_COPY_TO_DELETABLE_FOLDER
            startCropFirst = false
        }

        fun getMyStoreImageConfig(): ImageEditConfig = ImageEditConfig(TYPE_MY_STORE_IMAGE).apply {
            compression = 90
            imageFileManagementRule = ImageUtils.ImageFileManagementRule.ALL_IMAGE_COPY_TO_DELETABLE_FOLDER
            startCropFirst = false
        }
    }
}
