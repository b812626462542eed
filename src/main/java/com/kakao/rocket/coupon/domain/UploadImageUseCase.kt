/*
 * Uploads a locally picked image through the coupon repository and returns the resulting
 * CouponImage wrapped in a Result.
 */
package com.kakao.rocket.coupon.domain

import com.kakao.rocket.coupon.data.CouponRepository
import com.kakao.rocket.coupon.model.CouponImage
import com.kakao.rocket.model.LocalImageMedia
import com.kakao.rocket.v4.Result
import java.io.File
import javax.inject.Inject

class UploadImageUseCase @Inject constructor(
    private val repository: CouponRepository,
) {
    /**
     * uploadFile may be null; both arguments reach the repository unchanged, and the repository
     * decides how a null file is handled.
     */
    suspend operator fun invoke(
        localImageMedia: LocalImageMedia,
        uploadFile: File?,
    ): Result<CouponImage> {
        return repository.uploadImage(localImageMedia, uploadFile)
    }
}
