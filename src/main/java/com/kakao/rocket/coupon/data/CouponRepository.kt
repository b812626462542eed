/*
 * Wraps the coupon, template, profile-setup and store network calls in suspend functions that
 * return a Result instead of throwing. Each method makes one API call, wraps the response in
 * Result.Success, and turns any thrown exception into a logged Result.Fail. Store details come
 * from BizGatewayApi, with errors mapped by handleBizGatewayError; every other call goes to
 * RocketApi, with errors mapped by handleError. The class keeps no state beyond the two injected
 * clients, so its methods need no particular call order.
 */
package com.kakao.rocket.coupon.data

import android.net.Uri

import com.kakao.rocket.api.BizGatewayApi
import com.kakao.rocket.api.ProgressRequestBody
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.coupon.model.CouponImage
import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.CouponInfo
import com.kakao.rocket.model.CouponStatistic
import com.kakao.rocket.model.CouponTemplateImage
import com.kakao.rocket.model.LocalImageMedia
import com.kakao.rocket.model.ProfileSetup
import com.kakao.rocket.model.TemplateCoupon
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleBizGatewayError
import com.kakao.rocket.v4.handleError

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Both API clients arrive by constructor injection and are never reassigned.
 */
class CouponRepository @Inject constructor(
    private val api: RocketApi,
    private val bizGatewayApi: BizGatewayApi,
) {
    /**
     * Paged listing: offset, limit and a possibly null statusCode are forwarded to the API
     * unchanged.
     */
    suspend fun getCoupons(profileId: Long, offset: Int, limit: Int, statusCode: String?): Result<CouponInfo> {
        return try {
            val couponInfo = api.getCoupons(profileId, offset, limit, statusCode)
            Result.Success(couponInfo)
        } catch (e: Exception) {
            // Every failure is logged before it is mapped, so the caller receives a Fail value
            // rather than the exception.
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    /**
     * Despite the plural name, this overload returns the single Coupon identified by couponId
     * under profileId.
     */
    suspend fun getCoupons(profileId: Long, couponId: Long): Result<Coupon> {
        return try {
            val coupon = api.getCoupons(profileId, couponId)
            Result.Success(coupon)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    /**
     * Unlike the paged overload, this one takes no offset, limit or status and calls
     * getCouponsLoads instead of getCoupons.
     */
    suspend fun getCoupons(profileId: Long): Result<CouponInfo> {
        return try {
            val couponInfo = api.getCouponsLoads(profileId)
            Result.Success(couponInfo)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun getCouponStatistic(profileId: Long, couponId: Long): Result<CouponStatistic> {
        return try {
            val couponStatistic = api.getCouponStatisticTotal(profileId, couponId)
            Result.Success(couponStatistic)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun getCouponTemplate(profileId: Long): Result<List<TemplateCoupon>> {
        return try {
            val couponTemplates = api.getCouponTemplates(profileId)
            Result.Success(couponTemplates)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun getCouponsTemplatesImages(profileId: Long, categoryId: Long): Result<List<CouponTemplateImage>> {
        return try {
            // The last two arguments are always null here, so only profileId and categoryId vary
            // between calls.
            val templatesImages = api.getCouponsTemplatesImages(profileId, categoryId, null, null)
            Result.Success(templatesImages)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    /**
     * This is the only method keyed by storeId and routed through bizGatewayApi, so its failures
     * use handleBizGatewayError instead of handleError.
     */
    suspend fun getMyStore(storeId: Long): Result<Store> {
        return try {
            val data = bizGatewayApi.getMyStoreInformation(storeId)
            Result.Success(data)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleBizGatewayError())
        }
    }

    suspend fun getProfileSetup(profileId: Long): Result<ProfileSetup> {
        return try {
            val profileSetup = api.getProfileSetup(profileId)
            Result.Success(profileSetup)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun postCoupons(profileId: Long, coupon: Coupon): Result<Coupon> {
        return try {
            // The Success carries the Coupon returned by the server, not the coupon argument that
            // was posted.
            val result = api.postCoupons(profileId, coupon)
            Result.Success(result)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun requestExpires(profileId: Long, couponId: Long): Result<Coupon> {
        return try {
            val coupon = api.requestCouponExpires(profileId, couponId)
            Result.Success(coupon)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun resetSerials(profileId: Long, couponId: Long): Result<Coupon> {
        return try {
            val coupon = api.resetCouponSerials(profileId, couponId)
            Result.Success(coupon)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun uploadImage(localImageMedia: LocalImageMedia, uploadFile: File?): Result<CouponImage> {
        return try {
            // If the media type string does not parse, toMediaTypeOrNull yields null, and that
            // null is passed on to ProgressRequestBody rather than failing the upload.
            val mediaType = localImageMedia.mediaType.toString().toMediaTypeOrNull()
            // The original uri is only sent when no processed file replaces it
            val uri: Uri? = if (uploadFile != null && localImageMedia.needApply()) null else localImageMedia.uri
            // For example, with uploadFile set and needApply() true, uri is null and only the file
            // is given; with uploadFile null, the media's own uri is given; with a file but
            // needApply() false, both the file and the uri are given.
            val imageBody = ProgressRequestBody(mediaType, uploadFile, uri, null)
            // The second part is the fixed text "large" with no media type, and every coupon image
            // upload sends it.
            val type = "large".toRequestBody(null)

            val image = api.uploadImageForCoupon(imageBody, type)
            Result.Success(image)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }
}
