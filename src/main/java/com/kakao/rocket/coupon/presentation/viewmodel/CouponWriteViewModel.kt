package com.kakao.rocket.coupon.presentation.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.R
import com.kakao.rocket.coupon.domain.GetCouponsTemplatesImagesUseCase
import com.kakao.rocket.coupon.domain.GetCouponsUseCase
import com.kakao.rocket.coupon.domain.GetMyStoreUseCase
import com.kakao.rocket.coupon.domain.GetProfileSetupUseCase
import com.kakao.rocket.coupon.domain.PostCouponsUseCase
import com.kakao.rocket.coupon.domain.UploadImageUseCase
import com.kakao.rocket.coupon.model.CouponImage
import com.kakao.rocket.coupon.model.CouponImageStateModel
import com.kakao.rocket.coupon.presentation.ui.CouponImageListAdapter
import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.CouponTemplateImage
import com.kakao.rocket.model.Image
import com.kakao.rocket.model.LocalMedia
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.SimpleCouponTemplateImage
import com.kakao.rocket.model.TemplateCoupon
import com.kakao.rocket.profile.domain.GetProfileUseCase
import com.kakao.rocket.util.ImageUtils
import com.kakao.rocket.v4.BaseViewModel
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

class CouponWriteViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getCouponsUseCase: GetCouponsUseCase,
    private val postCouponsUseCase: PostCouponsUseCase,
    private val uploadImageUseCase: UploadImageUseCase,
    private val getProfileUseCase: GetProfileUseCase,
    private val getCouponsTemplatesImagesUseCase: GetCouponsTemplatesImagesUseCase,
    private val getMyStoreUseCase: GetMyStoreUseCase,
    private val getProfileSetupUseCase: GetProfileSetupUseCase,
): BaseViewModel() {

    companion object {
        /**
         * 20 × 1024 × 1024 = 20,971,520 bytes. It is shared by both upload checks, the file one
         * and the LocalMedia one.
         */
        private const val DECOR_IMG_MAX_SIZE = 20 * 1024 * 1024
        private const val DECOR_IMG_MIN_WIDTH = 80
    }

    lateinit var profile: Profile
    private val MILLION_THRESHOLD = 1_000_000
    private val winLimitMaxValue = 50
    /**
     * This is the digit count of the win limit maximum, so "50" gives 2.
     */
    private val winLimitMaxLength = winLimitMaxValue.toString().length

    private val couponNameMaxLength = 20
    private val couponDescMaxLength = 100
    private var editCouponId: Long = 0
    private var editOriginalCoupon: Coupon? = null
    private var initCouponData: Coupon? = null
    private var isInitLoaded = false
    private var myStore: Store? = null
    private var editedTemplateImage: Image? = null
    private var lastSelectedEntryPeriodType: EntryPeriodType? = null

    // 테스트할 때, profilId 를 넣어서 append 로 확인하려면 추가하면 됨.
    private val profileId: Long = 0L

    /**
     * Only read-only views are exposed, so state changes go through this class.
     */
    private val _couponState = MutableStateFlow(CouponState())
    val couponState = _couponState.asStateFlow()

    private val _isSameWinImage = MutableStateFlow(false)
    val isSameWinImage = _isSameWinImage.asStateFlow()

    private val _image = MutableStateFlow(
        CouponImageStateModel(
            winImage = null,
            loseImage = null
        )
    )
    val image = _image.asStateFlow()

    /**
     * A MutableSharedFlow with no replay drops any event emitted while nothing is collecting.
     */
    private val _event = MutableSharedFlow<Event>()
    val event = _event.asSharedFlow()

    private val _validationError = MutableSharedFlow<Int>()
    val validationError = _validationError.asSharedFlow()

    private val _creatingLoad = MutableStateFlow(false)

    val creatingLoad = _creatingLoad.asStateFlow()

    private val couponTemplateImages =
        MutableStateFlow<List<CouponTemplateImage>>(emptyList())

    /**
     * The list is recomputed whenever the template images change. Simple templates become
     * AssetImage items and every other template becomes a CouponImage item.
     */
    val imageList: Flow<List<CouponImageListAdapter.BaseViewItem>> =
        couponTemplateImages.map { images ->
            images.map { image ->
                when (image) {
                    is SimpleCouponTemplateImage -> AssetImage(
                        toImage(image)
                    )
                    else -> CouponImage(
                        toImage(image)
                    )
                }
            }
        }

    val isShowCouponBridge: Boolean

    init {
        // When the argument is absent, the bridge view is shown.
        isShowCouponBridge = savedStateHandle.get(CouponWriteActivity.ARG_KEY_IS_SHOW_COUPON_BRIDGE_VIEW) ?: true
    }

    val VALIDATE_ERROR_TITLE_INPUT = 0
    val VALIDATE_ERROR_BENEFIT_VALUE_INPUT = 1
    val VALIDATE_ERROR_WIN_LIMIT_INPUT = 2
    val VALIDATE_ERROR_DESC_INPUT = 3
    val VALIDATE_ERROR_SERIAL_INPUT = 4
    val VALIDATE_ERROR_WIN_RATE_INPUT = 5
    val VALIDATE_ERROR_ONLINE_URL_INPUT = 6
    val VALIDATE_ERROR_ENTRY_PERIOD_ONE_YEAR_OVER = 7

    private var copyMode: Boolean = false

    private var isEditMode = false

    internal val templateCoupon: TemplateCoupon
        get() {
            // The coupon is rebuilt from the current state each time it is read. A null templateId
            // becomes 0, entry is set only when entryFrom exists, and authNumberList is always
            // empty.
            with(couponState.value) {
                return TemplateCoupon(
                    adOnTextId = adOnTextId,
                    subject = subject,
                    profileId = profileId,
                    templateId = templateId ?: 0,
                    couponCount = couponCount.toLong(),
                    entry = entryFrom?.let { EntryPeriod(it, entryUntil) },
                    serialList = serialList,
                    authNumberList = arrayListOf(),
                    benefitValue = benefitValue?.toLong(),
                    visitPickUpLocation = visitPickUpLocation,
                    onlineCouponUrl = onlineCouponUrl,
                    // image
                    winImage = image.value.getWinImageInfo(),
                    loseImage = image.value.getLoseImageInfo(),
                )
            }
        }

    // Only JPEG and PNG files within the size and aspect limits may be uploaded
    private suspend fun checkImageValidationForUpload(file: File): Boolean {
        // The comparison is strict, so a file of exactly 20,971,520 bytes still passes.
        if (file.length() > DECOR_IMG_MAX_SIZE) {
            alertMessageId.emit(R.string.coupon_write_image_file_size_over_msg)
            return false
        }

        val ext = ImageUtils.getImageFormat(file.path)
        // Any format other than JPEG or PNG is rejected, including one that ImageUtils cannot
        // identify.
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

    private suspend fun checkImageValidationForUpload(media: LocalMedia): Boolean {
        val uri = media.uri
        val fileSize = media.length

        // A missing uri or a non-positive length stops the check before the size is compared or
        // the image is decoded.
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

    private fun toImage(templateImage: SimpleCouponTemplateImage): Image {
        return templateImage.image
    }

    private fun toImage(templateImage: CouponImage): Image {
        return Image(
            id = templateImage.id,
            url = templateImage.url,
            originalUrl = templateImage.url,
            width = templateImage.width,
            height = templateImage.height,
            filename = templateImage.filename
        )
    }

}
