package com.kakao.rocket.coupon.presentation.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.coupon.data.CouponImageType
import com.kakao.rocket.coupon.domain.UploadImageUseCase
import com.kakao.rocket.coupon.model.CouponImageStateModel
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.LocalImageMedia
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import kotlinx.coroutines.flow.x0_2
import java.io.File

class CouponWriteViewModel(
    private val uploadImageUseCase: UploadImageUseCase,
    private val image: x0_2<CouponImageStateModel>,
) : BaseViewModel() {

    /**
     * 이미지 업로드
     */
    suspend fun uploadImage(localImageMedia: LocalImageMedia, type: CouponImageType) {
        try {
            isLoading().tryEmit(true)

            // Stays null on the uri path, so the use case then gets only the media.
            var imageFile: File? = null

            // A file or pending image settings take precedence over the uri, and the converted
            // file is what gets validated and uploaded.
            if (localImageMedia.file != null || localImageMedia.needApply()) {
                imageFile = localImageMedia.applyImageSettingToCrateFileIfNeedBySuspend() ?: return
                // 변환된 이미지 유효성 체크
                if (!checkImageValidationForUpload(imageFile)) {
                    isLoading().tryEmit(false)
                    return
                }
            } else if (localImageMedia.uri != null) {
                // 이미지 유효성 체크
                if (!checkImageValidationForUpload(localImageMedia)) {
                    isLoading().tryEmit(false)
                    return
                }
            } else {
                // With no file, settings or uri there is nothing to upload.
                getAlertMessageId().emit(R.string.message_sender_image_error_unknown)
                isLoading().tryEmit(false)
                return
            }

            // upload
            uploadImageUseCase(localImageMedia, imageFile).onSuccess {
                setUploadImage(it.toImage(), type)
                isLoading().tryEmit(false)
            }.onFailure {
                getError().emit(it)
                isLoading().tryEmit(false)
            }
        } catch (e: Exception) {
            // Exceptions from conversion, validation or upload all end here, clearing loading and
            // showing the generic image error.
            Logger.e(e)
            isLoading().tryEmit(false)
            getAlertMessageId().emit(R.string.message_sender_image_error_unknown)
        }
    }

}
