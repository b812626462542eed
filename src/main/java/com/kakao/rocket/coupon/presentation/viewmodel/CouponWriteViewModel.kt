/*
 * Backs the coupon write screen: it builds a working coupon from the saved-state arguments (a
 * template, a coupon to edit or copy, or defaults), lets the screen change it field by field,
 * validates it and posts it either for upload or as a draft. Every edit replaces the CouponState
 * in _couponState with a ScreenUpdateMode bit mask that tells the screen which sections changed.
 * The image choice lives apart in _image and _isSameWinImage until setCouponImage copies it into
 * the coupon, and couponTemplateImages feeds both imageList and every default template lookup.
 * initData has to succeed before loadTemplatesImages or getDefaultContent run, because both read
 * profile. Default template ids found during initEditCoupon come from the loaded template list,
 * which stays empty until loadTemplatesImages succeeds. Saving runs checkAndCreateImage, then
 * saveCoupon picks an entry image id and requestSaveCoupon posts the coupon.
 */
package com.kakao.rocket.coupon.presentation.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.SavedStateHandle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.extension.MutableEventFlow
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.coupon.data.CouponBenefitType
import com.kakao.rocket.coupon.data.CouponImageType
import com.kakao.rocket.coupon.domain.GetCouponsTemplatesImagesUseCase
import com.kakao.rocket.coupon.domain.GetCouponsUseCase
import com.kakao.rocket.coupon.domain.GetMyStoreUseCase
import com.kakao.rocket.coupon.domain.GetProfileSetupUseCase
import com.kakao.rocket.coupon.domain.PostCouponsUseCase
import com.kakao.rocket.coupon.domain.UploadImageUseCase
import com.kakao.rocket.coupon.model.CouponImage
import com.kakao.rocket.coupon.model.CouponImageStateModel
import com.kakao.rocket.coupon.presentation.ui.CouponImageItemViewType
import com.kakao.rocket.coupon.presentation.ui.CouponImageListAdapter
import com.kakao.rocket.coupon.presentation.ui.CouponImageListAdapter.BaseViewItem
import com.kakao.rocket.coupon.presentation.ui.CouponImageListAdapter.BaseViewItem.CustomItem
import com.kakao.rocket.coupon.presentation.ui.CouponImageListAdapter.BaseViewItem.EntryTemplateImageItem
import com.kakao.rocket.coupon.presentation.ui.CouponImageListAdapter.BaseViewItem.GroupViewItem
import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.CouponImageTextStyle
import com.kakao.rocket.model.CouponTemplateImage
import com.kakao.rocket.model.Image
import com.kakao.rocket.model.LocalImageMedia
import com.kakao.rocket.model.LocalMedia
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.ProfileSetup
import com.kakao.rocket.model.SimpleCouponTemplateImage
import com.kakao.rocket.model.TemplateCoupon
import com.kakao.rocket.model.TextStyle
import com.kakao.rocket.model.TextWrapper
import com.kakao.rocket.model.UsageScope
import com.kakao.rocket.profile.domain.GetProfileUseCase
import com.kakao.rocket.util.ImageUtils
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.Error
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.text.NumberFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlin.jvm.internal.Ref

/**
 * Hilt supplies the use cases and the SavedStateHandle that carries the screen arguments; screen
 * data is exposed as read-only StateFlow and SharedFlow views of private mutable flows.
 */
@HiltViewModel
class CouponWriteViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getCouponsUseCase: GetCouponsUseCase,
    private val postCouponsUseCase: PostCouponsUseCase,
    private val uploadImageUseCase: UploadImageUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val getCouponsTemplatesImagesUseCase: GetCouponsTemplatesImagesUseCase,
    private val getMyStoreUseCase: GetMyStoreUseCase,
    private val getProfileSetupUseCase: GetProfileSetupUseCase
) : BaseViewModel() {
    companion object {
        /**
         * Upper bound in bytes for an image to upload, 20 × 1024 × 1024; a file of exactly
         * 20,971,520 bytes still passes both checkImageValidationForUpload overloads, and one byte
         * more is rejected.
         */
        private const val DECOR_IMG_MAX_SIZE = 20 * 1024 * 1024
        /**
         * Smallest accepted width in pixels, measured with EXIF orientation applied; an image 79
         * pixels wide is rejected with the min-width message.
         */
        private const val DECOR_IMG_MIN_WIDTH = 80
    }

    /**
     * Assigned only in initData once the profile request succeeds; getDefaultContent and
     * loadTemplatesImages read it, so calling either earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profile: Profile

    /**
     * Baseline that isChangedData compares with the live coupon through JSON; while it is null the
     * baseline encodes as null, so any coupon counts as changed.
     */
    var initCouponData: Coupon? = null

    var isInitLoaded = false

    /**
     * A non-null store makes updateAddedCouponData treat the coupon as offline, and both
     * updateAddedCouponData and setCouponApplyTemplateCoupon pick the published service type from
     * whether it is set.
     */
    var myStore: Store? = null

    /**
     * Uploaded edited template image; saveCoupon sends its id ahead of any selected template or
     * custom image, and setCouponImage clears it when the picker result is committed.
     */
    var editedTemplateImage: Image? = null

    var lastSelectedEntryPeriodType: EntryPeriodType? = null


    /**
     * Amounts above this, that is seven digits or more, are shown in ten-thousand units. It is
     * declared before _couponState so it already holds its value when makeWriteCoupon runs during
     * construction.
     */
    private val MILLION_THRESHOLD = 999999

    /**
     * getWinningLimitValue cuts typed input to winLimitMaxLength digits; checkValidate rejects and
     * setWinLimitCount ignores counts above winLimitMaxValue.
     */
    val winLimitMaxValue = 999999
    val winLimitMaxLength = 6

    val couponNameMaxLength = 17
    val couponDescMaxLength = 600

    /**
     * The saved-state fields below must stay declared before _couponState, because makeWriteCoupon
     * reads templateCoupon and editOriginalCoupon while the view model is being constructed.
     * copyMode can change later through setCopyMode.
     */
    internal var copyMode = savedStateHandle.get<Boolean>("copy_mode") ?: false
    /**
     * Falls back to the profile that ProfileManager reports as current when the screen was opened
     * without a profile id.
     */
    val profileId = savedStateHandle.get<Long>(StringKeySet.profile_id) ?: ProfileManager.currentProfileId
    /**
     * 0 means there is no coupon to fetch; initEditCoupon only requests one when this is positive,
     * and the edit branch of setCouponApplyDefaultValueForEditCoupon overwrites it with the loaded
     * coupon's id.
     */
    var editCouponId = savedStateHandle.get<Long>("coupon_id") ?: 0L
    var editOriginalCoupon = savedStateHandle.get<Coupon>("coupon")
    val templateCoupon = savedStateHandle.get<TemplateCoupon>("coupon_template")
    val isShowCouponBridge = savedStateHandle.get<Boolean>("show_coupon_bridge") ?: true

    /**
     * Each mutation replaces the whole CouponState; the first state carries ScreenUpdateMode.All,
     * so the first collector draws every section.
     */
    private val _couponState: MutableStateFlow<CouponState> = MutableStateFlow(makeWriteCoupon())
    val couponState = _couponState.asStateFlow()

    /**
     * When true the win image is the entry image, and imageList leaves out the separate win image
     * group.
     */
    private val _isSameWinImage: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val isSameWinImage = _isSameWinImage.asStateFlow()

    /**
     * Picker-side image selection, kept apart from the coupon until setCouponImage copies it over;
     * initTemporaryImage seeds it from the coupon.
     */
    private val _image = MutableStateFlow(CouponImageStateModel())
    val image = _image.asStateFlow()

    internal val _event = MutableEventFlow<Event>()
    val event = _event.asSharedFlow()

    /**
     * Carries the checkValidate bit mask, 0 included, so the screen can both mark and clear field
     * errors.
     */
    private val _validationError = MutableEventFlow<Int>()
    val validationError = _validationError.asSharedFlow()

    /**
     * Raised when requestSaveCoupon starts; saveCoupon returns at once while it is true, so a
     * second tap does not post the coupon twice.
     */
    internal val _creatingLoad = MutableStateFlow(false)
    val creatingLoad = _creatingLoad.asStateFlow()

    /**
     * Template image groups, one per benefit type, filled by loadTemplatesImages; while empty,
     * every default template lookup yields null and callers fall back to 0 or null.
     */
    private val couponTemplateImages = MutableStateFlow<List<CouponTemplateImage>>(listOf())

    /**
     * Rebuilds the picker rows whenever the image state, the template list or the same-win-image
     * flag emits: an entry header, the templates for the coupon's benefit type and scope, the
     * custom entry slot, and a win image group only when the win image differs. The coupon is not
     * a source, so a benefit type or scope change alone does not rebuild the list until one of
     * these three flows emits.
     */
    val imageList = combine(image, couponTemplateImages, isSameWinImage) { currentImage, _, isSameWinImage ->
        mutableListOf<BaseViewItem>().apply {
            add(GroupViewItem(R.string.coupon_image_type_title_entry_image))
            // Null when no template group matches the coupon's benefit type, in which case the
            // custom slot follows the header directly.
            getEntryTemplateImages()?.forEach {
                add(EntryTemplateImageItem(
                    templateImage = it,
                    isSelected = currentImage.selectedEntryImageId?.let { selectedId -> selectedId == it.id } ?: false
                ) {
                    setSelectEntryImageId(it.id)
                })
            }
            add(CustomItem(
                itemType = CouponImageItemViewType.CUSTOM_ENTRY_IMAGE,
                image = currentImage.entryImage,
                isSelected = currentImage.entryImageType == CouponImageType.ENTRY_MY
            ) { checked ->
                if (checked) {
                    // A tap on the selected custom slot clears it; a tap on an unselected slot
                    // first reselects the earlier custom image, if there is one, and then opens
                    // the picker.
                    removeEntryImage()
                } else {
                    currentImage.entryImage?.apply { setUploadImage(this, CouponImageType.ENTRY_MY) }
                    _event.tryEmit(Event.StartPicker(CouponImageType.ENTRY_MY))
                }
            })
            if (!isSameWinImage) {
                add(GroupViewItem(R.string.coupon_image_type_title_win_image))
                add(CustomItem(
                    itemType = CouponImageItemViewType.CUSTOM_WIN_IMAGE,
                    image = currentImage.winImage,
                    isSelected = currentImage.winImage != null
                ) { checked ->
                    if (checked) {
                        // Same toggle for the win image: a selected slot is cleared, an unselected
                        // one opens the WIN_MY picker, whose upload arrives through
                        // setUploadImage.
                        removeWinImage()
                    } else {
                        _event.tryEmit(Event.StartPicker(CouponImageType.WIN_MY))
                    }
                })
            }
        }
    }

    // Only an existing, non-draft coupon opened outside copy mode is edited in place.
    var isEditMode = !copyMode && editOriginalCoupon != null && editOriginalCoupon?.statusCode != "draft"

    /**
     * The error codes are powers of two so checkValidate can OR several together; an empty title
     * plus an overlong description gives 1 or 8 = 9, and the screen tests each bit on its own.
     */
    val VALIDATE_ERROR_TITLE_INPUT = 1
    val VALIDATE_ERROR_BENEFIT_VALUE_INPUT = 2
    val VALIDATE_ERROR_WIN_LIMIT_INPUT = 4
    val VALIDATE_ERROR_DESC_INPUT = 8
    val VALIDATE_ERROR_SERIAL_INPUT = 16
    val VALIDATE_ERROR_WIN_RATE_INPUT = 32
    val VALIDATE_ERROR_ONLINE_URL_INPUT = 64
    val VALIDATE_ERROR_ENTRY_PERIOD_ONE_YEAR_OVER = 128


    /**
     * Counts the characters after the point in Double.toString output: 12.345 gives 3, and 50.0
     * gives 1 because its text is 50.0. checkValidate rejects win rates with more than five.
     */
    private fun countDecimalPlace(value: Double): Int {
        val valueText = value.toString()
        if (valueText.contains(".")) {
            return valueText.substring(valueText.indexOf(".") + 1).length
        }

        return 0
    }

    /**
     * Numeric types give the formatted amount followed by the type's title, the shipping-fee type
     * gives its title alone, and other types give the raw value, a space and the title. For a
     * discount of 1500000 the amount part is 150 plus the ten-thousand tail, and an empty value
     * leaves the amount part empty. Numeric values are parsed with toLong, so they must be digits
     * only, as getBenefitValue produces.
     */
    private fun getBenefitTitle(benefitType: CouponBenefitType, benefitValue: String): String {
        val context = GlobalApplication.getInstance()
        val convertedBenefitValue = if (benefitValue.isEmpty() || !benefitType.isNumber()) { null } else { benefitValue.toLong() }
        return if (benefitType.isNumber()) {
            "${makeBenefitDiscountText(convertedBenefitValue)}${context.getString(benefitType.title)}"
        } else { if (CouponBenefitType.discount_shipping_fee == benefitType) {
            context.getString(benefitType.title)
        } else {
            "$benefitValue ${context.getString(benefitType.title)}"
        } }
    }

    /**
     * Numeric types keep only digits, so a typed 1,000 becomes 1000; text types pass through
     * unchanged.
     */
    private fun getBenefitValue(benefitType: CouponBenefitType, value: String): String {
        return if (benefitType.isNumber()) {
            value.replace(Regex("[^0-9]"), "")
        } else {
            value
        }
    }

    /**
     * Works like getBenefitTitle but appends the type's unit and parses with toLongOrNull, so a
     * non-numeric value only loses its amount part instead of throwing; text types return the
     * value itself.
     */
    private fun getBenefitValueText(benefitType: CouponBenefitType, benefitValue: String): String? {
        val context = GlobalApplication.getInstance()

        val convertedBenefitValue = if (benefitValue.isEmpty() || !benefitType.isNumber()) { null } else { benefitValue.toLongOrNull() }
        return if (benefitType.isNumber()) {
            "${makeBenefitDiscountText(convertedBenefitValue)}${context.getString(benefitType.unit)}"
        } else {
            benefitValue
        }
    }

    /**
     * Default guide text filled in with the profile name: the online string takes the name twice,
     * the store string once.
     */
    private fun getDefaultContent(isOnline: Boolean): String {
        val context = GlobalApplication.getInstance()
        return if (isOnline) {
            context.getString(R.string.coupon_write_user_guide_online_default, profile.name, profile.name)
        } else {
            context.getString(R.string.coupon_write_user_guide_store_default, profile.name)
        }
    }

    // Only JPEG and PNG files within the size and aspect limits may be uploaded
    private suspend fun checkImageValidationForUpload(file: File): Boolean {
        // The checks run in order and stop at the first failure, each emitting its own alert:
        // size, then format, then width, then aspect ratio. Height may be up to 2.5 times the
        // width, so 400 × 1000 passes and 400 × 1001 fails.
        if (file.length() > DECOR_IMG_MAX_SIZE) {
            alertMessageId.emit(R.string.coupon_write_image_file_size_over_msg)
            return false
        }

        val ext = ImageUtils.getImageFormat(file.path)
        if (!listOf(ImageUtils.ImageFormat.JPEG, ImageUtils.ImageFormat.PNG).contains(ext)) {
            alertMessageId.emit(R.string.coupon_write_image_file_ext_error_msg)
            return false
        }

        val point = ImageUtils.getSizeWithExif(file.path)

        if (point.x < DECOR_IMG_MIN_WIDTH) {
            alertMessageId.emit(R.string.message_sender_image_error_cause_min_width)
            return false
        } else if ((point.x * 2.5f) < point.y) {
            alertMessageId.emit(R.string.message_sender_image_error_cause_width_height_rate)
            return false
        }

        return true
    }

    /**
     * Used for media picked by URI with no processed file. A missing URI or a non-positive length
     * fails as unknown before the size, width and aspect rules, and there is no format check on
     * this path.
     */
    private suspend fun checkImageValidationForUpload(media: LocalMedia): Boolean {
        val uri = media.uri
        val fileSize = media.length

        if (uri == null || fileSize <= 0) {
            alertMessageId.emit(R.string.message_sender_image_error_unknown)
            return false
        }

        if (fileSize > DECOR_IMG_MAX_SIZE) {
            alertMessageId.emit(R.string.message_sender_image_error_cause_over_size)
            return false
        }

        val imageSize = ImageUtils.getSizeWithExif(uri)

        if (imageSize.x < DECOR_IMG_MIN_WIDTH) {
            alertMessageId.emit(R.string.message_sender_image_error_cause_min_width)
            return false
        } else if ((imageSize.x * 2.5f) < imageSize.y) {
            // Note : 세로 길이가 가로 길이의 2.5배 보다 작아야함
            alertMessageId.emit(R.string.message_sender_image_error_cause_width_height_rate)
            return false
        }

        return true
    }

    private fun toImage(templateImage: SimpleCouponTemplateImage): Image? {
        return templateImage.image
    }

    /**
     * Copies an uploaded CouponImage into the coupon's Image model field by field, so uploadImage
     * can pass the result straight to setUploadImage.
     */
    private fun toImage(templateImage: CouponImage): Image {
        return Image(
            id = templateImage.id,
            url = templateImage.url,
            width = templateImage.width,
            height = templateImage.height,
            filename = templateImage.filename
        )
    }


    /**
     * Every field is taken from templateCoupon first, then editOriginalCoupon, then a fixed
     * default. With neither present the result is a 1000 discount with a title built from that
     * value, an entry period from today's midnight to the end of this month, 100 winners at 100
     * percent, draft status, and online scope when no completed store exists.
     */
    private fun getDefaultDataCoupon(context: Context): Coupon {
        // A benefit type string that getType does not recognise also ends as discount through the
        // outer elvis.
        val type = when {
            templateCoupon != null -> CouponBenefitType.getType(templateCoupon.benefitType)
            editOriginalCoupon != null -> CouponBenefitType.getType(editOriginalCoupon?.benefitType ?: "")
            else -> CouponBenefitType.discount
        } ?: CouponBenefitType.discount

        val title = templateCoupon?.let {
            it.title ?: ""
        } ?: editOriginalCoupon?.let {
            it.title ?: ""
        } ?: getBenefitTitle(CouponBenefitType.discount, "1000")

        val value = templateCoupon?.let {
            it.benefitValue ?: ""
        } ?: editOriginalCoupon?.let {
            it.benefitValue ?: ""
        } ?: "1000"
        // The original entry period is kept only when both ends are positive; a single missing end
        // resets both ends.
        val isSettingEntry = (editOriginalCoupon?.entryStartAt ?: 0L) > 0L && (editOriginalCoupon?.entryEndAt ?: 0L) > 0L
        val defaultBenefitValueText = getBenefitValueText(type, value)
        val defaultTitle = templateCoupon?.title ?: editOriginalCoupon?.title
        // Template scope decides first, then the original coupon's flag; with neither, the coupon
        // is online exactly when no completed store exists.
        val defaultOnlineFlag = templateCoupon?.let {
            it.usageScope == UsageScope.Online.value
        } ?: editOriginalCoupon?.let {
            it.onlineFlag
        } ?: !BizSpaceManager.hasCompletedStore()

        return Coupon(
            benefitType = type.name,
            benefitTypeText = context.getString(type.type),
            entryStartAt = if (isSettingEntry) editOriginalCoupon?.entryStartAt ?: 0L else getStartOfDayInMillis(0),
            entryEndAt = if (isSettingEntry) editOriginalCoupon?.entryEndAt ?: 0L else EntryPeriodType.ThisMonth.endDateMillis,
            winLimit = if ((editOriginalCoupon?.winLimit ?: 0) > 0) editOriginalCoupon?.winLimit ?: 100 else 100,
            winPercent = editOriginalCoupon?.winPercent ?: 100.0,
            content = editOriginalCoupon?.content.takeIf { it.isNullOrBlank().not() } ?: "",
            benefitValue = value,
            benefitValueText = defaultBenefitValueText,
            title = title,
            onlineFlag = defaultOnlineFlag,
            serialAutoFlag = editOriginalCoupon?.serialAutoFlag ?: true,
            useAliasSerial = editOriginalCoupon?.useAliasSerial ?: false,
            useSerialParam = editOriginalCoupon?.useSerialParam ?: true,
            isSameUsedEndAt = editOriginalCoupon?.isSameUsedEndAt ?: true,
            isSameWinImage = editOriginalCoupon?.isSameWinImage ?: true,
            shareFlag = editOriginalCoupon?.shareFlag ?: true,
            impressionFlag = editOriginalCoupon?.impressionFlag ?: true,
            statusCode = editOriginalCoupon?.statusCode ?: "draft",
            benefitTitle = defaultTitle)
    }

    /**
     * Picks the first group whose benefitType matches, then that group's first entry image whose
     * usage scope equals the online or offline scope. Returns null for an empty list or when
     * nothing matches.
     */
    private fun getDefaultImage(
        entryTemplateImages: List<CouponTemplateImage>,
        benefitType: String,
        onLineFlag: Boolean
    ): SimpleCouponTemplateImage? {
        val couponTemplateImage = entryTemplateImages.firstOrNull { it.benefitType == benefitType }
        return couponTemplateImage?.entryTemplateImages?.firstOrNull {
            it.usageScope == UsageScope.get(onLineFlag).value
        }
    }

    /**
     * Reads a CSS-like size such as 16px by stripping everything but digits and dots, then scales
     * it with getRatedValue. A null style or field scales defaultValue; a parse failure, such as
     * nothing left after stripping, is logged and returns defaultValue unscaled.
     */
    internal fun TextStyle?.getRatedFontSize(defaultValue: Float, originalSize: Float): Float {
        return runCatching {
            val fontSize = this@getRatedFontSize?.fontSize
            val size = fontSize
                ?.run { replace("[^0-9.]".toRegex(), "").toFloat() }
                ?: defaultValue
            getRatedValue(size, originalSize)
        }.onFailure { Logger.e(it) }.getOrDefault(defaultValue)
    }

    /**
     * Same parsing and scaling as getRatedFontSize, then cut to 85 percent: 24px with originalSize
     * 330 gives 24 × 0.85 = 20.4.
     */
    internal fun TextStyle?.getRatedLineHeight(defaultValue: Float, originalSize: Float): Float {
        return runCatching {
            val lineHeight = this@getRatedLineHeight?.lineHeight
            val size = lineHeight
                ?.run { replace("[^0-9.]".toRegex(), "").toFloat() }
                ?: defaultValue
            getRatedValue(size, originalSize) * 0.85f
        }.onFailure { Logger.e(it) }.getOrDefault(defaultValue)
    }

    /**
     * Same parsing and fallbacks as getRatedFontSize, applied to the right padding.
     */
    internal fun TextStyle?.getRatedPaddingRight(defaultValue: Float, originalSize: Float): Float {
        return runCatching {
            val paddingRight = this@getRatedPaddingRight?.paddingRight
            val size = paddingRight
                ?.run { replace("[^0-9.]".toRegex(), "").toFloat() }
                ?: defaultValue
            getRatedValue(size, originalSize)
        }.onFailure { Logger.e(it) }.getOrDefault(defaultValue)
    }

    /**
     * Same parsing and fallbacks, applied to the wrapper's top offset.
     */
    internal fun TextWrapper?.getRatedTop(defaultValue: Float, originalSize: Float): Float {
        return runCatching {
            val top = this@getRatedTop?.top
            val size = top?.run { replace("[^0-9.]".toRegex(), "").toFloat() } ?: defaultValue
            getRatedValue(size, originalSize)
        }.onFailure { Logger.e(it) }.getOrDefault(defaultValue)
    }

    /**
     * Scales a value laid out for a width of 330 to originalSize: 20 at originalSize 660 becomes
     * 40, and the default originalSize of 330 × 2.5 multiplies by 2.5.
     */
    private fun getRatedValue(location: Float, originalSize: Float = 330f * 2.5f): Float {
        return location * (originalSize / 330f)
    }

    /**
     * 유효한 URL인지 검사
     * @return 사용할 수 있는 값이면 true
     */
    private fun checkValidUrl(target: String): Boolean {
        return target.startsWith("http://") || target.startsWith("https://")
    }

    /**
     * A coupon handed over through saved state is applied at once; otherwise a positive
     * editCouponId is fetched, and the result is applied only if the fetch succeeded. With
     * neither, the coupon built at construction stays as it is.
     */
    public suspend fun initEditCoupon() {
        editOriginalCoupon?.let { // 한번 가져온 뒤 다시 가져오는 것을 방지
            setCouponApplyDefaultValueForEditCoupon(it)
            return
        }
        val targetCouponId = editCouponId.takeIf { it > 0 } ?: return
        requestCoupons(targetCouponId)
        editOriginalCoupon?.let {
            setCouponApplyDefaultValueForEditCoupon(it)
        }
    }

    /**
     * Bit flags carried in CouponState.updatedFlag; setters OR several together, so Benefit or Tab
     * is 0b10_0000_0010. All is 0xFFFF, which covers every bit defined here, so every mode tests
     * true against it.
     */
    enum class ScreenUpdateMode(val flag: Int) {
        All(0xFFFF),
        Title(0b0000_0001),
        Benefit(0b0000_0010),
        EntryPeriod(0b0000_0100),
        WinLimit(0b0000_1000),
        WinRate(0b0001_0000),
        Description(0b0010_0000),
        Serial(0b0100_0000),
        ExpiredDate(0b1000_0000),
        Share(0b0001_0000_0000),
        Tab(0b0010_0000_0000),
        WinRateInit(0b0100_0000_0000),
        ;

        /**
         * True when this mode's bit is set in the given mask: Tab.hasFlag(Benefit.flag or
         * Tab.flag) is true, while WinRate.hasFlag of the same mask is false.
         */
        fun hasFlag(flag: Int): Boolean = (this.flag and flag) != 0
    }


    /**
     * A failed request is ignored, so myStore keeps whatever value it had.
     */
    internal suspend fun loadMyStoreInfo() {
        getMyStoreUseCase(BizSpaceManager.currentStoreId).onSuccess { store ->
            myStore = store
        }.onFailure {
        }
    }


    /**
     * Templates are requested for the parent of the profile's category, or -1 when the category or
     * its parent is missing. A failure emits the error through finishViewOnError and leaves the
     * template list unchanged.
     */
    internal suspend fun loadTemplatesImages() {
        val topLevelCategoryId = profile.category?.parentId ?: -1
        getCouponsTemplatesImagesUseCase(profileId, topLevelCategoryId.toLong())
            .onSuccess { images ->
                couponTemplateImages.emit(images)
            }
            .onFailure { error ->
                this.error.emit(error.finishViewOnError())
            }
    }


    /**
     * Pairs the default coupon with the All flag for the initial state.
     */
    private fun makeWriteCoupon(): CouponState {
        return CouponState(
            ScreenUpdateMode.All.flag,
            getDefaultDataCoupon(GlobalApplication.instance)
        )
    }

    /**
     * Formats an amount with default-locale grouping; amounts above 999999 are divided by 10000
     * with integer division and get the ten-thousand tail. In an English locale 1500000 gives 150
     * plus the tail, 1234567 gives 123 plus the tail, and 999999 gives 999,999. Null gives an
     * empty string.
     */
    private fun makeBenefitDiscountText(discount: Long?): String {
        discount?.let {
            val tail = GlobalApplication.instance.getString(R.string.coupon_write_benefit_type_amount_ten_thousand_tail)
            return if (discount > MILLION_THRESHOLD) {
                makeFormatNumber(discount / 10000) + tail
            } else {
                makeFormatNumber(discount)
            }
        } ?: run {
            return ""
        }
    }

    /**
     * Runs on the IO dispatcher and returns without work when the benefit type is unknown or the
     * image has neither an xlarge nor a large URL. Otherwise it raises isLoading, loads the xlarge
     * URL, or else the large one, as a bitmap with disk and memory caches skipped, and hands it to
     * EntryImageTarget with the text style, the coupon and whether the amount needs the
     * ten-thousand unit. isLoading is not lowered in this method.
     */
    private suspend fun makeEntryImageForUpload(image: Image, imageTextStyle: CouponImageTextStyle): Unit =
        withContext(Dispatchers.IO) {
            val ctx = GlobalApplication.instance
            val coupon = coupon
            val type = CouponBenefitType.getType(coupon.benefitType) ?: return@withContext
            val tail = ctx.getString(R.string.coupon_write_benefit_type_amount_ten_thousand_tail)
            val isContainMoreThanFiveDigits = (coupon.benefitValue?.toLongOrNull() ?: 0L) > MILLION_THRESHOLD
            image.xlargeUrl ?: image.largeUrl ?: return@withContext
            isLoading.value = true
            Glide.with(GlobalApplication.instance)
                .asBitmap()
                .load(image.xlargeUrl ?: image.largeUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(
                    EntryImageTarget(
                        viewModel = this@CouponWriteViewModel,
                        imageTextStyle = imageTextStyle,
                        hasTenThousandUnit = isContainMoreThanFiveDigits,
                        tenThousandUnit = tail,
                        context = ctx,
                        benefitType = type,
                        coupon = coupon,
                        width = image.width,
                        height = image.height,
                    )
                )
        }

    /**
     * Replaces the state with the All flag so the whole screen redraws, as needed after a coupon
     * is loaded or rebuilt.
     */
    fun setCoupon(coupon: Coupon) {
        _couponState.update { CouponState(CouponWriteViewModel.ScreenUpdateMode.All.flag, coupon) }
    }





    /**
     * A successful fetch is stored in editOriginalCoupon; a failure emits the error through
     * finishViewOnError and leaves the field as it was.
     */
    private suspend fun requestCoupons(couponId: Long) {
        getCouponsUseCase(profileId, couponId)
                .onSuccess {
                    editOriginalCoupon = it
                }
                .onFailure { exception ->
                    error.emit(exception.finishViewOnError())
                }
    }

    /**
     * Copy mode creates a new coupon with id 0, an entry period from today to the end of this
     * month, no usage dates and no serial file. Edit mode keeps the coupon but fills gaps: blank
     * discount values, a missing entry period, empty content, a zero win limit, a zero win rate
     * and a missing image get defaults, and a toast tells the user when any default was used.
     */
    private suspend fun setCouponApplyDefaultValueForEditCoupon(originalCoupon: Coupon) {
        if (copyMode) {
            // A copy uses automatic serials when the original had a serial file or already used
            // them, because serialFileId and serialFile are cleared in the copy below.
            val isSerialFixed = (originalCoupon.serialFileId ?: 0L) > 0L || originalCoupon.serialAutoFlag
            val startDateMillis: Long = getStartOfDayInMillis(0)
            val endDateMillis: Long = EntryPeriodType.ThisMonth.endDateMillis
            // The original template id is kept; only when the original had neither a template nor
            // a custom image is the default template looked up, or 0 when there is none. A
            // positive template id also drops the custom entry image and its id in the copy.
            val entryImageId = if (originalCoupon.entryTemplateImageId == null && originalCoupon.entryImage == null) getDefaultImage(couponTemplateImages.value, originalCoupon.benefitType, originalCoupon.onlineFlag)?.id
                    ?: 0L else originalCoupon.entryTemplateImageId
            setCoupon(
                    originalCoupon.copy(
                            id = 0,
                            entryStartAt = startDateMillis,
                            entryEndAt = endDateMillis,
                            entryImage = if ((originalCoupon.entryTemplateImageId ?: 0L) > 0L) null else originalCoupon.entryImage,
                            usedStartAt = 0,
                            usedEndAt = 0,
                            entryImageId = if ((originalCoupon.entryTemplateImageId ?: 0L) > 0L) null else originalCoupon.entryImageId,
                            entryTemplateImageId = entryImageId,
                            serialAutoFlag = isSerialFixed,
                            isSameUsedEndAt = true,
                            winPercentCustomFlag = WinRateType.get(originalCoupon.winPercent) == WinRateType.Custom,
                            serialFileId = null,
                            serialFile = null
                    )
            )

        } else {
            editCouponId = originalCoupon.id
            GlobalApplication.getInstance()

            // A benefit type that getType does not recognise skips every default below, and the
            // coupon is applied as loaded.
            CouponBenefitType.getType(originalCoupon.benefitType)?.let { benefitType ->
                val isNeedToInitializeBenefitValues = listOf("discount", "discount_rate").contains(originalCoupon.benefitType)
                        && (originalCoupon.benefitValue.isNullOrBlank() || originalCoupon.benefitValue == "0")

                // Both entry ends must be non-zero to keep the period; otherwise it resets to
                // today through the end of this month.
                val isNeedToInitializeEntryPeriodValues = (originalCoupon.entryStartAt != 0L && originalCoupon.entryEndAt != 0L).not()

                // A null or zero win rate becomes 100.
                val initWinPercent = originalCoupon.winPercent?.takeIf { it != 0.0 } ?: 100.0

                val entryImageId = if (originalCoupon.entryTemplateImageId == null && originalCoupon.entryImage == null) getDefaultImage(couponTemplateImages.value, originalCoupon.benefitType, originalCoupon.onlineFlag)?.id ?: 0L else originalCoupon.entryTemplateImageId
                // A coupon using neither alias nor automatic serials becomes automatic unless it
                // has a positive serial file id: serialFileId 12 stays manual, while null or 0
                // switches to automatic.
                val isNeedToInitializeSerial = originalCoupon.useAliasSerial.not() && originalCoupon.serialAutoFlag.not()
                val isSerialAuto = when {
                    isNeedToInitializeSerial -> originalCoupon.serialFileId?.let {
                        it <= 0
                    } ?: true
                    else -> {
                        originalCoupon.serialAutoFlag
                    }
                }

                // Discount and discount-rate coupons whose value is blank or 0 are reset to the
                // type's default value, and the title and value text are rebuilt from that
                // default.
                val benefitValue: String? = if (isNeedToInitializeBenefitValues) getBenefitValue(benefitType, (benefitType.defaultValue ?: "").toString()) else originalCoupon.benefitValue
                val benefitTitle: String = if (isNeedToInitializeBenefitValues) getBenefitTitle(benefitType, (benefitType.defaultValue ?: "").toString()) else originalCoupon.benefitTitle ?: ""
                val benefitValueText: String? = if (isNeedToInitializeBenefitValues) getBenefitValueText(benefitType, (benefitType.defaultValue ?: "").toString()) else originalCoupon.benefitValueText
                val content = when {
                    originalCoupon.content.isNullOrBlank().not() -> originalCoupon.content
                    else -> getDefaultContent(originalCoupon.onlineFlag)
                }
                val entryStartAt = if (isNeedToInitializeEntryPeriodValues) getStartOfDayInMillis(0) else originalCoupon.entryStartAt
                val entryEndAt = if (isNeedToInitializeEntryPeriodValues) EntryPeriodType.ThisMonth.endDateMillis else originalCoupon.entryEndAt
                val winLimit = if (originalCoupon.winLimit == 0) 100 else originalCoupon.winLimit
                // A separate usage end that was never set falls back to sharing the entry end.
                val useUsedEndAt = when {
                    originalCoupon.isSameUsedEndAt.not() && originalCoupon.usedEndAt == 0L -> true
                    else -> originalCoupon.isSameUsedEndAt
                }
                val winRateType = WinRateType.get(initWinPercent)
                val isCustomWinPercent = winRateType == WinRateType.Custom
                setCoupon(
                        originalCoupon.copy(
                                content = content,
                                entryStartAt = entryStartAt,
                                entryEndAt = entryEndAt,
                                winLimit = winLimit,
                                winPercent = initWinPercent,
                                serialAutoFlag = isSerialAuto,
                                benefitValueText = benefitValueText,
                                benefitValue = benefitValue,
                                benefitTitle = benefitTitle,
                                entryTemplateImageId = entryImageId,
                                isSameUsedEndAt = useUsedEndAt,
                                winPercentCustomFlag = isCustomWinPercent
                        )
                )
                // && binds tighter than ||, so the usage-end test is a single term. The toast
                // fires when any value above was replaced, including a default template id that
                // differs from the stored one.
                if (isNeedToInitializeBenefitValues || isNeedToInitializeEntryPeriodValues || originalCoupon.content.isNullOrBlank() || originalCoupon.winLimit == 0 || originalCoupon.winPercent != initWinPercent || !originalCoupon.isSameUsedEndAt && originalCoupon.usedEndAt == 0L || originalCoupon.entryTemplateImageId != entryImageId) {
                    toastMessageId.emit(R.string.coupon_auto_init_data_apply_msg)
                }
            } ?: setCoupon(originalCoupon)

        }
    }

    /**
     * Starts from the default coupon and overlays the template's title, value, scope and images.
     * The description gets a blank line and the default guide appended; a null description uses
     * the guide alone. The win image is taken only when the template keeps a separate win image.
     */
    internal fun setCouponApplyTemplateCoupon(templateCoupon: TemplateCoupon) {
        val coupon = getDefaultDataCoupon(GlobalApplication.getInstance())
        // Looked up among the loaded template images, so with none loaded the entry template id
        // ends up null.
        val entryTemplateImage = getEntryTemplateImage(templateCoupon.entryTemplateImageId)
        val isOnline = templateCoupon.usageScope == UsageScope.Online.value

        val couponDesc = if (templateCoupon.description == null) {
            getDefaultContent(isOnline)
        } else {
            templateCoupon.description + "\n\n" + getDefaultContent(isOnline)
        }

        setCoupon(
            coupon.copy(
            title = templateCoupon.title ?: "",
            content = couponDesc,
            benefitType = templateCoupon.benefitType,
            benefitValue = templateCoupon.benefitValue ?: "",
            onlineFlag = isOnline,
            isSameWinImage = templateCoupon.isSameWinImage,
            entryTemplateImageId = entryTemplateImage?.id,
            winImageId = if (!templateCoupon.isSameWinImage) templateCoupon.winTemplateImageId else 0L ,
            winImage = if (!templateCoupon.isSameWinImage && templateCoupon.winTemplateImage != null) { templateCoupon.winTemplateImage?.image } else {null},
            publishedServiceType = if (myStore != null) Coupon.kakaoMapPublishedServiceType else "none",
            )
        )

    }

    /**
     * Resets the scope-dependent fields once the store situation is known: online when there is no
     * store, the default guide for that scope, the default template for the current benefit type,
     * and the published service type. Any content already typed is overwritten.
     */
    internal fun updateAddedCouponData() {
        val currentCouponTemplateImages = couponTemplateImages.value
        val currentCoupon = couponState.value.coupon
        val isOnline = myStore == null
        val addedEntryTemplateImageId = getDefaultImage(
            entryTemplateImages = currentCouponTemplateImages,
            benefitType = currentCoupon.benefitType,
            onLineFlag = isOnline,
        )?.id ?: 0L
        val defaultContent = getDefaultContent(isOnline)
        val virtualName = if (myStore != null) Coupon.kakaoMapPublishedServiceType else "none"
        setCoupon(
            currentCoupon.copy(
                content = defaultContent,
                onlineFlag = isOnline,
                entryTemplateImageId = addedEntryTemplateImageId,
                publishedServiceType = virtualName,
            )
        )
    }

    /**
     * Compare-and-set retry: when another update changes _image between the read and the write,
     * the copy is rebuilt from the fresh value, with the same effect as _image.update.
     */
    fun applyTemplateImage(image: SimpleCouponTemplateImage) {
        while (true) {
            val oldState = _image.value
            val newState = oldState.copy(
                entryImageType = CouponImageType.ENTRY_TEMPLATE,
                entryImage = toImage(image),
            )
            if (_image.compareAndSet(oldState, newState)) break
        }
    }

    /**
     * Offline devices get a network error and invalid coupons stop after checkValidate. A selected
     * template marked for automatic creation on a numeric benefit type is rendered through
     * makeEntryImageForUpload; every other case goes straight to the last confirmation dialog.
     * When that template lacks a background image or a text style, neither path runs and no event
     * is sent.
     */
    suspend fun checkAndCreateImage() {

        if (!GlobalApplication.getInstance().isOnline()) {
            error.emit(
                Error(
                    message = GlobalApplication.getInstance().getString(R.string.message_for_retry_empty_first),
                    kind = Error.Kind.NETWORK
                )
            )
            return
        }

        if (!checkValidate()) return

        val coupon = couponState.value.coupon
        val benefitType = coupon.benefitType
        val imageRes =
            if ((coupon.entryTemplateImageId ?: 0L) > 0L) getEntryTemplateImage(getSelectedEntryImageId())
            else null
        val couponType = CouponBenefitType.getType(benefitType)

        if (imageRes != null && imageRes.isAutomaticallyCreate && couponType != null && couponType.isNumber()) {
            imageRes.image?.let { bg ->
                imageRes.textStyle?.let { textStyle ->
                    makeEntryImageForUpload(
                        image = bg,
                        imageTextStyle = textStyle
                    )
                }
            }
        } else {
            _event.emit(Event.GoLastConfirmDialog)
        }
    }

    fun getCopyMode(): Boolean {
        return copyMode
    }

    /**
     * 쿠폰 데이터 객체 사용하지 마시고
     * couponState 를 이용해주세요.
     * */
    val coupon get() = couponState.value.coupon



    /**
     * Truncates a timestamp to local midnight; indices 11 to 14 are Calendar's HOUR_OF_DAY,
     * MINUTE, SECOND and MILLISECOND fields, the same fields getStartOfDayInMillis sets by name.
     */
    fun getDayInMillis(timeMillis: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        calendar[11] = 0
        calendar[12] = 0
        calendar[13] = 0
        calendar[14] = 0
        return calendar.timeInMillis
    }




    /**
     * Every failing field adds its bit instead of stopping at the first; the mask is emitted
     * through validationError, and any set bit returns false with a toast. A benefit type that
     * getType does not recognise returns false at once without emitting anything.
     */
    suspend fun checkValidate(): Boolean {
        val coupon = couponState.value.coupon
        var errorValue = 0

        // 혜택
        val couponBenefitType =
            CouponBenefitType.getType(benefitType = coupon.benefitType) ?: return false

        // 이름
        if (coupon.title.isNullOrEmpty()) {
            errorValue = errorValue or VALIDATE_ERROR_TITLE_INPUT
        }

        // 값
        if (couponBenefitType.maxValue == null || couponBenefitType.minValue == null) {
            // Types without both bounds only require a non-blank value, and only when they accept
            // input at all. Bounded types must parse as a Long within minValue and maxValue, with
            // a null value counted as 0 and non-digits failing through NumberFormatException.
            if (couponBenefitType.maxInputLength > 0) {
                if (coupon.benefitValue.isNullOrBlank()) {
                    errorValue = errorValue or VALIDATE_ERROR_BENEFIT_VALUE_INPUT
                }
            }
        } else {
            try {
                val value: Long = coupon.benefitValue?.toLong() ?: 0L
                if (couponBenefitType.minValue > value || value > couponBenefitType.maxValue) {
                    errorValue = errorValue or VALIDATE_ERROR_BENEFIT_VALUE_INPUT
                }
            } catch (err: NumberFormatException) {
                errorValue = errorValue or VALIDATE_ERROR_BENEFIT_VALUE_INPUT
            }
        }



        // 당첨 수
        if (coupon.winLimit == null || coupon.winLimit <= 0 || coupon.winLimit > winLimitMaxValue) {
            // The win limit must lie between 1 and winLimitMaxValue.
            errorValue = errorValue or VALIDATE_ERROR_WIN_LIMIT_INPUT
        }
        // 안내문
        if (coupon.content.isNullOrBlank()) {
            errorValue = errorValue or VALIDATE_ERROR_DESC_INPUT
        } else if (coupon.content.length > couponDescMaxLength) {
            errorValue = errorValue or VALIDATE_ERROR_DESC_INPUT
        }

        // 쿠폰 식별자
        if (coupon.useAliasSerial && (coupon.aliasSerial == null || coupon.aliasSerial.isBlank() || !Regex(
                "^[a-zA-Z0-9]*\$").matches(coupon.aliasSerial))) {
            // When an alias serial is used it must be non-blank and letters and digits only, so
            // AB12 passes and AB-12 fails.
            errorValue = errorValue or VALIDATE_ERROR_SERIAL_INPUT
        }
        // 당첨 확률
        if (coupon.winPercent == null || coupon.winPercent > 100.0 || coupon.winPercent <= 0 || countDecimalPlace(coupon.winPercent) > 5) {
            // The win rate must be above 0 and at most 100 with at most five decimals: 33.33333
            // passes and 33.333333 fails.
            errorValue = errorValue or VALIDATE_ERROR_WIN_RATE_INPUT
        }
        // 온라인쿠폰 URL
        if (coupon.onlineFlag && getValidUrlErrorRes(coupon.siteUrl ?: "") != null) {
            // Online coupons need a URL that passes getValidUrlErrorRes; a null siteUrl counts as
            // empty.
            errorValue = errorValue or VALIDATE_ERROR_ONLINE_URL_INPUT
        }

        //entry period
        val instantStartAt = Instant.ofEpochMilli(coupon.entryEndAt)
        // The entry end date, read as a local date in the system zone, must fall from today up to
        // one year from today inclusive; an end yesterday or thirteen months ahead sets the period
        // bit.
        val localStartAt = instantStartAt.atZone(ZoneId.systemDefault()).toLocalDate()
        val today = LocalDate.now()
        val maxEndDate = today.plusYears(1)

        if (localStartAt.isBefore(today) || localStartAt.isAfter(maxEndDate)) {
            errorValue = errorValue or VALIDATE_ERROR_ENTRY_PERIOD_ONE_YEAR_OVER
        }

        _validationError.emit(errorValue)
        if (errorValue != 0) {
            toastMessageId.emit(R.string.coupon_write_coupon_invalidate_msg)
            return false
        }

        return true
    }

    // Prefers the selected type, then the first preset that matches the coupon's period.
    fun getEntryPeriodType(coupon: Coupon, selectedId: Int?): EntryPeriodType {
        // EntryPeriodType.get lists the matching presets followed by Custom, or Custom alone. In
        // December a period from today to the last day of the year matches both ThisMonth and
        // ThisYear, and selectedId chooses between them by ordinal.
        val list = EntryPeriodType.get(coupon.entryStartAt, coupon.entryEndAt)
        if (selectedId != null) {
            list.firstOrNull { it.ordinal == selectedId }?.let {
                return it
            }
        }
        return list.firstOrNull { it != EntryPeriodType.Custom } ?: EntryPeriodType.Custom
    }

    /**
     * Searches every group, not only the current benefit type, and returns the first image with
     * that id; a null id finds nothing.
     */
    fun getEntryTemplateImage(findId: Long?): SimpleCouponTemplateImage? {
        for (couponTemplate in couponTemplateImages.value) {
            for (image in couponTemplate.entryTemplateImages) {
                val id = image.id
                if (findId != null && id == findId) {
                    return image
                }
            }
        }
        return null
    }

    /**
     * Null when no group has the coupon's benefit type; otherwise that group's images for the
     * coupon's online or offline scope, which can be an empty list.
     */
    fun getEntryTemplateImages(): List<SimpleCouponTemplateImage>? {
        val coupon = coupon
        val image = couponTemplateImages.value.find {
            it.benefitType == coupon.benefitType
        }
        image?.entryTemplateImages?.let {
            val ret = ArrayList<SimpleCouponTemplateImage>()
            for (data in it) {
                if (data.usageScope == UsageScope.get(coupon.onlineFlag).value) {
                    ret.add(data)
                }
            }
            return ret
        }
        return null
    }

    // Keeps the current benefit value when the input exceeds the benefit type's maximum.
    fun getFilteredPriceValue(inputValue: String): String {
        val coupon = coupon
        val type = CouponBenefitType.getType(coupon.benefitType)
        // With a maximum of 100 and a current value of 50, typing 1,50 strips to 150, exceeds the
        // maximum and returns 50; typing abc returns an empty string. With no current value, the
        // number over the maximum is kept. The result is grouped for display.
        val filtered = Regex("[^0-9]").replace(inputValue, "")
        if (filtered.isEmpty()) {
            return ""
        }
        var value = filtered.toLongOrNull() ?: 0L
        if (type != null) {
            val maxValue = type.maxValue
            if (maxValue != null && value > maxValue.toLong()) {
                coupon.benefitValue?.let {
                    value = it.toLongOrNull() ?: 0L
                }
            }
        }
        return makeFormatNumber(value)
    }

    /**
     * isLoading is raised around the request; a failure emits the error and the method returns
     * null.
     */
    suspend fun getProfileSetting(): ProfileSetup? {
        var profileSetup: ProfileSetup? = null

        isLoading.tryEmit(true)

        getProfileSetupUseCase(profileId)
            .onSuccess {
                profileSetup = it
            }.onFailure {
                error.emit(it)
            }

        isLoading.tryEmit(false)

        return profileSetup
    }

    fun getSelectedEntryImageId(): Long? {
        return couponState.value.coupon.entryTemplateImageId
    }

    /**
     * Midnight of today plus addDates days in the device time zone; zero and negative addDates
     * both give today.
     */
    fun getStartOfDayInMillis(addDates: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        if (addDates > 0) {
            calendar.add(Calendar.DATE, addDates)
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * Reports the first failing rule in the order empty, scheme, longer than 200 characters, or
     * null when the URL passes all three.
     */
    fun getValidUrlErrorRes(url: String): Int? {
        if (url.isEmpty()) {
            return R.string.coupon_write_usage_url_empty_error_msg
        }
        if (!checkValidUrl(url)) {
            return R.string.coupon_write_usage_url_form_error_msg
        }
        if (url.length > 200) {
            return R.string.coupon_write_usage_url_max_length_error_msg
        }
        return null
    }

    fun getWinLimitType(coupon: Coupon): WinLimitType {
        return WinLimitType.get(coupon.winLimit)
    }

    /**
     * Keeps only digits and at most the first six: 1,234,567 becomes 123456. Blank input returns
     * null.
     */
    fun getWinningLimitValue(value: String): Int? {
        var filtered = Regex("[^0-9]").replace(value, "")
        if (filtered.length > winLimitMaxLength) {
            filtered = filtered.substring(0, winLimitMaxLength)
        }
        if (filtered.isBlank()) {
            return null
        }
        return filtered.toIntOrNull() ?: winLimitMaxValue
    }

    /**
     * Loads the profile, then sets myStore and profile and seeds the picker state from the coupon.
     * isLoading is raised here and not lowered in this job; a failure emits the error and leaves
     * profile unset.
     */
    fun initData() = launch {

        isLoading.update { true }

        getProfileUseCase(profileId)
            .onSuccess {
                myStore = it.store
                profile = it
                initTemporaryImage()
            }.onFailure {
                error.emit(it)
            }
    }

    /**
     * A positive template id selects template mode and drops the custom entry image, while 0 or
     * null selects the custom mode; the win image is kept only when it differs from the entry
     * image.
     */
    fun initTemporaryImage() {
        val entryImage = coupon.entryImage
        val winImage = coupon.winImage
        val entryTemplateImageId = coupon.entryTemplateImageId
        val type =
            if ((entryTemplateImageId ?: 0L) > 0L) CouponImageType.ENTRY_TEMPLATE else CouponImageType.ENTRY_MY

        _isSameWinImage.update { coupon.isSameWinImage }

        _image.update {
            CouponImageStateModel(
                entryImageType = type,
                selectedEntryImageId = coupon.entryTemplateImageId,
                entryImage = if (type == CouponImageType.ENTRY_MY) entryImage else null,
                winImage = if (coupon.isSameWinImage) null else winImage
            )
        }
    }

    /**
     * Compares the JSON of the baseline and the current coupon, so any serialized field
     * difference, dummyValue included, counts as a change.
     */
    fun isChangedData(): Boolean {
        return RocketJson.get().encodeToString(initCouponData) !=
            RocketJson.get().encodeToString(couponState.value.coupon)
    }

    /**
     * Outside edit mode entry is always editable; in edit mode it is editable only while the
     * original entry end lies in the future, and a missing or zero end counts as no end.
     */
    fun isEditableEntry(): Boolean {
        val entryEndAt = editOriginalCoupon?.entryEndAt?.takeIf { it > 0L } ?: Long.MAX_VALUE
        return !isEditMode || entryEndAt > System.currentTimeMillis()
    }

    /**
     * In edit mode the usage end is the entry end when the two are shared, otherwise the separate
     * usage end; with no original coupon the end is null and editing is allowed.
     */
    fun isEditableUseEndDate(): Boolean {
        val useEndAt = if (editOriginalCoupon?.isSameUsedEndAt == true) {
            editOriginalCoupon?.entryEndAt
        } else {
            editOriginalCoupon?.usedEndAt
        }
        // 사용 종료일로부터 30일까지 수정 가능
        val editableUntil = useEndAt?.let { it + 2592000000L } ?: Long.MAX_VALUE
        return !isEditMode || editableUntil > System.currentTimeMillis()
    }

    /**
     * Only discount and discount_rate give the formatted amount plus the unit; every other type,
     * and a type that getType does not recognise, gives an empty string.
     */
    fun makeBenefitTextOnImage(coupon: Coupon): String {
        val type = CouponBenefitType.getType(coupon.benefitType) ?: return ""
        val context: Context = GlobalApplication.getInstance()
        return listOf(
            CouponBenefitType.discount,
            CouponBenefitType.discount_rate
        ).find {
            it == type
        }?.let {
            val discount = coupon.benefitValue?.toLongOrNull()
            val benefitDiscount = if (discount == null) "" else makeBenefitDiscountText(discount)
            "${benefitDiscount.orEmpty()}${context.getString(it.unit)}"
        }.orEmpty()
    }

    /**
     * Groups digits by the default locale, so 1234567 becomes 1,234,567 in English.
     */
    fun makeFormatNumber(value: Long): String {
        return NumberFormat.getNumberInstance().format(value)
    }

    /**
     * Sends the current coupon again with All; StateFlow drops a value equal to the current one,
     * so collectors only see this when the previous flag was narrower.
     */
    fun refresh() {
        _couponState.update { oldState ->
            _couponState.value.copy(
                updatedFlag = ScreenUpdateMode.All.flag,
                coupon = oldState.coupon
            )
        }
    }

    /**
     * Falls back to template mode: a positive selected template id is kept, otherwise the first
     * template for the current benefit type and scope is chosen, or -1 when none exists.
     */
    fun removeEntryImage() {
        _image.update { oldState ->
            oldState.copy(
                entryImageType = CouponImageType.ENTRY_TEMPLATE,
                selectedEntryImageId = (oldState.selectedEntryImageId ?: 0L)
                    .takeIf { it > 0L } ?: getEntryTemplateImages()?.firstOrNull()?.id
                ?: -1L,
                entryImage = null
            )
        }
    }

    fun removeWinImage() {
        _image.update { oldState ->
            oldState.copy(
                winImage = null
            )
        }
    }

    /**
     * The win image id is the coupon's own win image, else the given entry image id, else the
     * selected template id, else 0. New coupons and drafts are sent with the upload status, while
     * existing non-draft coupons keep theirs. Usage start always equals entry start, usage end
     * equals entry end while the two are shared, and a coupon without a positive id is sent
     * without a serial file id.
     */
    fun requestSaveCoupon(entryImageId: Long?): Job = launch {
        _creatingLoad.update { true }
        val oldCoupon = coupon
        val winImageId = when {
            oldCoupon.winImageId > 0L -> oldCoupon.winImageId
            (entryImageId ?: 0L) > 0L -> entryImageId!!
            (oldCoupon.entryTemplateImageId ?: 0L) > 0L -> oldCoupon.entryTemplateImageId!!
            else -> 0L
        }

        // 신규 또는 임시저장 쿠폰이면 업로드 상태로 저장
        var isUploadStatus = false
        val statusCode = if (oldCoupon.id > 0L && oldCoupon.statusCode != "draft") {
            oldCoupon.statusCode
        } else {
            isUploadStatus = true
            "upload"
        }

        val param = oldCoupon.copy(
            usedStartAt = oldCoupon.entryStartAt,
            usedEndAt = if (oldCoupon.isSameUsedEndAt) oldCoupon.entryEndAt else oldCoupon.usedEndAt,
            statusCode = statusCode,
            entryImageId = entryImageId,
            winImageId = winImageId,
            serialFileId = oldCoupon.let { if (it.id <= 0L) null else it.serialFileId }
        )

        postCouponsUseCase.invoke(profileId = profileId, coupon = param).onSuccess {
            // The upload flag is passed on wrapped in a BooleanRef.
            saveCouponAfterUpload(it, Ref.BooleanRef().apply { element = isUploadStatus })
        }.onFailure {
            handleSaveCouponError(it)
        }
    }

    /**
     * The entry image id comes from an edited template image first, then the selected template's
     * imageId, then a custom entry image id. When none applies, or the selected template is not
     * among the loaded images, nothing is posted. requestSaveCoupon launches its own job, so this
     * job ends before the post completes.
     */
    fun saveCoupon(): Job = launch {
        if (_creatingLoad.value) {
            return@launch Unit
        }
        editedTemplateImage?.let {
            requestSaveCoupon(it.id())
        } ?: run {
            val oldCoupon = coupon
            when {
                (oldCoupon.entryTemplateImageId ?: 0L) > 0L -> {
                    getEntryTemplateImage(getSelectedEntryImageId())?.let {
                        requestSaveCoupon(it.imageId)
                    }
                }
                (oldCoupon.entryImageId ?: 0L) > 0L -> {
                    requestSaveCoupon(oldCoupon.entryImageId!!)
                }
                else -> Unit
            }
        }
    }

    /**
     * Choosing a different benefit type resets what depends on it: the value, title and value text
     * from the type's default, no custom entry image, no win image id, and the default template
     * for the current scope or 0. Choosing the same type does nothing.
     */
    fun setBenefitType(benefitType: CouponBenefitType) {
        val context: Context = GlobalApplication.getInstance()
        val oldCoupon = couponState.value.coupon
        if (oldCoupon.benefitType != benefitType.name) {
            val newCoupon = oldCoupon.copy(
                entryImage = null,
                benefitType = benefitType.name,
                benefitTypeText = context.getString(benefitType.type),
                benefitValue = benefitType.defaultValue?.toString(),
                benefitTitle = getBenefitTitle(
                    benefitType = benefitType,
                    benefitValue = benefitType.defaultValue?.toString() ?: ""
                ),
                benefitValueText = getBenefitValueText(
                    benefitType = benefitType,
                    benefitValue = benefitType.defaultValue?.toString() ?: ""
                ),
                entryTemplateImageId = getDefaultImage(
                    entryTemplateImages = couponTemplateImages.value,
                    benefitType = benefitType.name,
                    onLineFlag = oldCoupon.onlineFlag
                )?.id ?: 0L,
                winImageId = 0L
            )
            _couponState.update {
                CouponState(
                    updatedFlag = ScreenUpdateMode.Benefit.flag or ScreenUpdateMode.Tab.flag,
                    coupon = newCoupon
                )
            }
        }
    }

    fun setCopyMode(copyMode: Boolean) {
        this.copyMode = copyMode
    }

    /**
     * Input is ignored while the current type is not recognised. The value is cleaned by
     * getBenefitValue and the title and value text are rebuilt from it, so typing 1,500,000 for a
     * discount stores 1500000.
     */
    fun setCouponBenefitValue(value: String) {
        val type = CouponBenefitType.getType(coupon.benefitType) ?: return
        val newValue = getBenefitValue(type, value)
        _couponState.update { oldState ->
            CouponState(
                updatedFlag = ScreenUpdateMode.Benefit.flag,
                coupon = oldState.coupon.copy(
                    benefitValue = newValue,
                    benefitTitle = getBenefitTitle(type, newValue),
                    benefitValueText = getBenefitValueText(type, newValue)
                )
            )
        }
    }

    fun setCouponContent(content: String) {
        _couponState.update {
            CouponState(
                updatedFlag = ScreenUpdateMode.Description.flag,
                coupon = it.coupon.copy(content = content)
            )
        }
    }

    /**
     * Only ENTRY_MY mode carries the custom entry image and its id into the coupon; the selected
     * template id is copied as it is, and the win image with its id or 0. The win image counts as
     * the entry image when the flag says so or no win image exists.
     */
    fun setCouponImage() {
        editedTemplateImage = null
        val mode = image.value.entryImageType
        _couponState.update {
            CouponState(
                updatedFlag = ScreenUpdateMode.Benefit.flag,
                coupon = it.coupon.copy(
                    entryImage = if (mode == CouponImageType.ENTRY_MY) image.value.entryImage else null,
                    entryImageId = if (mode == CouponImageType.ENTRY_MY) image.value.entryImage?.id() else null,
                    winImage = image.value.winImage,
                    winImageId = image.value.winImage?.id() ?: 0L,
                    entryTemplateImageId = image.value.selectedEntryImageId,
                    isSameWinImage = isSameWinImage.value || image.value.winImage == null
                )
            )
        }
    }

    fun setCouponLimit(limit: Int, percent: Double) {
        _couponState.update {
            CouponState(
                updatedFlag = ScreenUpdateMode.WinLimit.flag,
                coupon = it.coupon.copy(
                    winLimit = limit,
                    winPercent = percent,
                )
            )
        }
    }

    fun setCouponTitle(title: String) {
        _couponState.update {
            CouponState(
                updatedFlag = ScreenUpdateMode.Benefit.flag,
                coupon = it.coupon.copy(
                    title = title
                )
            )
        }
    }

    /**
     * A separate usage end earlier than the new entry end is moved to it and shared again: a
     * separate end on day 10 with a new entry end on day 20 makes both day 20, while a separate
     * end on day 25 is kept. dummyValue is incremented so each call produces a state unequal to
     * the last and StateFlow emits.
     */
    fun setEntryPeriod(startAt: Long, endAt: Long) {
        _couponState.update {
            CouponState(
                updatedFlag = ScreenUpdateMode.EntryPeriod.flag or ScreenUpdateMode.ExpiredDate.flag,
                coupon = it.coupon.copy(
                    entryStartAt = startAt,
                    entryEndAt = endAt,
                    // 참여기간을 수정 할 때 참여 마감일도 같이 수정되도록 한다.
                    usedEndAt = if (it.coupon.isSameUsedEndAt || it.coupon.usedEndAt >= endAt) it.coupon.usedEndAt else endAt,
                    isSameUsedEndAt = if(it.coupon.isSameUsedEndAt || it.coupon.usedEndAt >= endAt) it.coupon.isSameUsedEndAt else true,
                    dummyValue = (it.coupon.dummyValue ?: 0) + 1
                )
            )
        }
    }

    fun setImageSelectType(type: CouponImageItemViewType) {
    }

    fun setLastSelectedEntryPeriod(periodType: EntryPeriodType) {
        lastSelectedEntryPeriodType = periodType
    }

    fun setSameWinImage(value: Boolean) {
        _isSameWinImage.value = value
    }

    /**
     * 상세과녁 템플릿을 저장 한다.
     */
    fun setSelectEntryImageId(id: Long) {
        _image.update {
            it.copy(
                selectedEntryImageId = id,
                entryImageType = CouponImageType.ENTRY_TEMPLATE
            )
        }
    }

    /**
     * The alias is stored only while aliases are used; turning them off clears it.
     */
    fun setSerialInfo(serial: String?, useAliasSerial: Boolean) {
        _couponState.update {
            CouponState(
                updatedFlag = ScreenUpdateMode.Serial.flag,
                coupon = it.coupon.copy(
                    aliasSerial = if (useAliasSerial) serial else null,
                    useAliasSerial = useAliasSerial
                )
            )
        }
    }

    /**
     * Allowing the store sets the published service type constant from Coupon, otherwise null.
     */
    fun setShareAndImpression(impression: Boolean, share: Boolean, allowMyStore: Boolean) {
        _couponState.update {
            CouponState(
                updatedFlag = ScreenUpdateMode.Share.flag,
                coupon = it.coupon.copy(
                    impressionFlag = impression,
                    shareFlag = share,
                    publishedServiceType = if (allowMyStore) Coupon.kakaoMapPublishedServiceType else null
                )
            )
        }
    }

    /**
     * 업로드된 이미지를 종류에 맞게 반영한다.
     * @param image 업로드된 이미지
     * @param type CouponImageType 이미지가 등록될 종류
     */
    fun setUploadImage(
        image: Image,
        type: CouponImageType,
    ) {
        // ENTRY_MY replaces any template selection, ENTRY_EDITED_TEMPLATE is kept for saveCoupon
        // and moves straight to the last confirmation, WIN_MY only sets the win image, and other
        // types are ignored.
        when (type) {
            CouponImageType.ENTRY_MY -> {
                // 이전 선택정보가 있으면 제거 해줌.
                _image.update {
                    it.copy(
                        entryImage = image,
                        selectedEntryImageId = null,
                        entryImageType = CouponImageType.ENTRY_MY,
                    )
                }
            }

            CouponImageType.ENTRY_EDITED_TEMPLATE -> {
                editedTemplateImage = image
                _event.tryEmit(Event.GoLastConfirmDialog)
            }

            CouponImageType.WIN_MY -> {
                _image.update {
                    it.copy(
                        winImage = image
                    )
                }
            }

            else -> {}
        }
    }

    fun setUsageInfo(
        onlineFlag: Boolean,
        onlineUrl: String?,
        useParam: Boolean
    ) {
        // A null URL keeps the old one. The template id is cleared when a custom entry image
        // exists, kept when the scope is unchanged, and otherwise replaced by the new scope's
        // default template or 0.
        _couponState.update {
            CouponState(
                updatedFlag = (ScreenUpdateMode.Benefit.flag or ScreenUpdateMode.Title.flag),
                coupon = it.coupon.copy(
                    onlineFlag = onlineFlag,
                    siteUrl = onlineUrl ?: it.coupon.siteUrl,
                    useSerialParam = useParam,
                    entryTemplateImageId = when {
                        (it.coupon.entryImageId ?: 0L) > 0L -> null
                        (it.coupon.onlineFlag == onlineFlag) -> it.coupon.entryTemplateImageId
                        else -> getDefaultImage(
                            couponTemplateImages.value,
                            it.coupon.benefitType,
                            onlineFlag
                        )?.id ?: 0L
                    }
                )
            )
        }
    }

    /**
     * Sets the usage end directly, with the same dummyValue increment as setEntryPeriod so every
     * call emits.
     */
    fun setUsedEndAt(isSameUsedEndAt: Boolean, endAt: Long) {
        _couponState.update {
            CouponState(
                updatedFlag = ScreenUpdateMode.ExpiredDate.flag,
                coupon = it.coupon.copy(
                    isSameUsedEndAt = isSameUsedEndAt,
                    usedEndAt = endAt,
                    dummyValue = (it.coupon.dummyValue ?: 0) + 1
                )
            )
        }
    }

    /**
     * Acts only when the count differs, null counting as 0; counts above winLimitMaxValue keep the
     * current limit, and null is stored as it is.
     */
    fun setWinLimitCount(count: Int?) {
        if (coupon.winLimit != (count ?: 0)) {
            _couponState.update {
                CouponState(
                    updatedFlag = ScreenUpdateMode.WinLimit.flag,
                    coupon = it.coupon.copy(
                        winLimit = when {
                            (count ?: 0) > winLimitMaxValue -> coupon.winLimit
                            else -> count
                        }
                    )
                )
            }
        }
    }

    fun setWinRate(rate: Double?, isCustom: Boolean) {
        _couponState.update {
            CouponState(
                updatedFlag = ScreenUpdateMode.WinRate.flag,
                coupon = it.coupon.copy(
                    winPercent = rate,
                    winPercentCustomFlag = isCustom
                )
            )
        }
    }

    /**
     * Posts the current coupon as a draft as it stands, with no validation and no image id
     * selection.
     */
    fun tempSaveCoupon(): Job = launch {
        postCouponsUseCase.invoke(
            profileId,
            couponState.value.coupon.copy(
                statusCode = "draft"
            )
        )
            .onSuccess {
                applyTempSavedCoupon(it)
            }
            .onFailure {
                handleTempSaveError(it)
            }
    }

    /**
     * 이미지 업로드
     */
    suspend fun uploadImage(localImageMedia: LocalImageMedia, type: CouponImageType) {
        // A file or pending edits are applied into a new file that is then validated; a plain URI
        // is validated as media; anything else fails as unknown. The upload receives the processed
        // file or null, every exit lowers isLoading, and any exception is logged and shown as an
        // unknown error.
        try {
            isLoading.tryEmit(true)

            var imageFile: File? = null

            if (localImageMedia.file != null || localImageMedia.needApply()) {
                imageFile = localImageMedia.applyImageSettingToCrateFileIfNeedBySuspend() ?: run {
                    isLoading.tryEmit(false)
                    return
                }
                // 변환된 이미지 유효성 체크
                if (!checkImageValidationForUpload(imageFile)) {
                    isLoading.tryEmit(false)
                    return
                }
            } else if (localImageMedia.uri != null) {
                // 이미지 유효성 체크
                if (!checkImageValidationForUpload(localImageMedia)) {
                    isLoading.tryEmit(false)
                    return
                }
            } else {
                alertMessageId.emit(R.string.message_sender_image_error_unknown)
                isLoading.tryEmit(false)
                return
            }

            // upload
            uploadImageUseCase(localImageMedia, imageFile).onSuccess {
                setUploadImage(toImage(it), type)
                isLoading.tryEmit(false)
            }.onFailure {
                error.emit(it)
                isLoading.tryEmit(false)
            }
        } catch (e: Exception) {
            Logger.e(e)
            isLoading.tryEmit(false)
            alertMessageId.emit(R.string.message_sender_image_error_unknown)
        }
    }

    /**
     * updatedFlag holds the ScreenUpdateMode bits of the sections to redraw; as a data class, two
     * states with an equal flag and coupon are equal.
     */
    data class CouponState(val updatedFlag: Int, val coupon: Coupon)


    /**
     * One-shot signals to the screen, sent on _event.
     */
    sealed interface Event {
        data class CouponSavedEvent(val coupon: Coupon, val isCreated: Boolean, val isTempSave: Boolean): Event
        data class StartPicker(val type: CouponImageType): Event
        data object CouponEntryRollback: Event
        data object CouponUsedEndRollback: Event
        data object InitLoaded: Event
        data object GoLastConfirmDialog: Event
        data object DismissLastConfirmDialog: Event
    }

    /**
     * Preset entry periods, each ending at 23:59:59 on the last day of a month.
     */
    enum class EntryPeriodType {
        ThisMonth, NextMonth, ThisYear, Custom;

        /**
         * Computed from the current time on every read: ThisMonth ends on the last day of this
         * month, NextMonth adds a month first, and ThisYear moves to December. Adding a month to
         * January 31 lands on the last day of February before the day is set. Milliseconds are
         * zeroed, so two reads on the same day compare equal.
         */
        val endDateMillis: Long get() {
            return Calendar.getInstance().also { cal ->
                cal.timeInMillis = System.currentTimeMillis()
                if (this == NextMonth) cal.add(Calendar.MONTH, 1)
                else if (this == ThisYear) cal.add(Calendar.MONTH, 11 - cal.get(Calendar.MONTH))

                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH))
                cal.set(Calendar.HOUR_OF_DAY, 23)
                cal.set(Calendar.MINUTE, 59)
                cal.set(Calendar.SECOND, 59)
                cal.set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        }

        companion object {
            /**
             * Returns Custom alone unless the start falls on today; otherwise every preset whose
             * end equals endTimeMillis exactly, followed by Custom, or Custom alone when no preset
             * matches.
             */
            fun get(startTimeMillis: Long, endTimeMillis: Long): List<EntryPeriodType> {
                val cal = Calendar.getInstance()
                cal.timeInMillis = System.currentTimeMillis()
                val selCal = Calendar.getInstance()
                selCal.timeInMillis = startTimeMillis
                if (cal[Calendar.YEAR] != selCal[Calendar.YEAR] || cal[Calendar.DAY_OF_YEAR] != selCal[Calendar.DAY_OF_YEAR]) return listOf(Custom)

                val filtered = entries.filter { it != Custom && it.endDateMillis == endTimeMillis }
                if (filtered.isEmpty()) return listOf(Custom)
                return filtered + Custom
            }
        }
    }

    enum class WinLimitType(val count: Int?) {
        OneHundred(100), FiveHundred(500), TenHundred(1000), Custom(null);

        companion object {
            /**
             * Exact match on the count: 500 gives FiveHundred, 250 gives Custom, and null matches
             * Custom through its null count.
             */
            fun get(count: Int?): WinLimitType {
                return entries.find { it.count == count } ?: Custom
            }
        }
    }

    enum class WinRateType(val rate: Double?) {
        All(100.0), Half(50.0), Fifth(20.0), Custom(null);

        companion object {
            /**
             * Exact Double equality: 50.0 gives Half and 33.3 gives Custom.
             */
            fun get(rate: Double?): WinRateType {
                return entries.find { it.rate == rate } ?: Custom
            }
        }
    }


    enum class CustomFont(val family: String, val res: Int) {
        Roboto("Roboto", R.font.custom_roboto),
        NotoSans("Noto Sans", R.font.custom_noto_sans)
        ;

        companion object {
            /**
             * Matches when the family name contains a known family, so Noto Sans Bold gives
             * NotoSans; a null or unknown family gives Roboto.
             */
            fun get(family: String?): CustomFont {
                return entries.firstOrNull { family?.contains(it.family) == true } ?: Roboto
            }

            /**
             * Loads the matching font resource and returns a bold typeface built from it.
             */
            fun getFontTypeface(font: String?): Typeface {
                return get(font).let { font ->
                    Typeface.create(ResourcesCompat.getFont(GlobalApplication.getInstance(), font.res), Typeface.BOLD)
                }
            }
        }
    }
}
