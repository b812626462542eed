/*
 * Sends store requests to two injected APIs, coordinates, holidays and file work to MyStoreApi and
 * store details, safe numbers, edits and re-examination to BizGatewayApi. Most methods catch any
 * exception, log it and return Result.Fail. Calls to MyStoreApi map the error through handleError
 * and calls to BizGatewayApi through handleBizGatewayError. A success wraps the response, or Unit,
 * in Result.Success. The class keeps no state of its own, so calls need no set order. uploadFiles
 * and validatePhoneNumber return the raw response and let exceptions reach the caller.
 */
package com.kakao.rocket.feature.mystore.data

import com.kakao.rocket.api.BizGatewayApi
import com.kakao.rocket.api.MyStoreApi
import com.kakao.rocket.feature.mystore.core.ItemType
import com.kakao.rocket.feature.mystore.core.MyStoreModifyRequestBody
import com.kakao.rocket.feature.mystore.core.MyStoreReExaminationRequest
import com.kakao.rocket.feature.mystore.core.model.EventRecord
import com.kakao.rocket.feature.mystore.core.model.ExternalMediaSafeNumbers
import com.kakao.rocket.feature.mystore.core.model.Holiday
import com.kakao.rocket.feature.mystore.core.model.MyStoreRemoteFileList
import com.kakao.rocket.feature.mystore.core.model.MyStoreUploadFileType
import com.kakao.rocket.feature.mystore.core.model.PhoneNumberValidation
import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.feature.mystore.core.model.StoreCoordinate
import com.kakao.rocket.log.Logger
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleBizGatewayError
import com.kakao.rocket.v4.handleError
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class MyStoreRepository @Inject constructor(
    private val api: MyStoreApi,
    private val bizGatewayApi: BizGatewayApi,
) {
    /**
     * The two wcong values go to MyStoreApi unchanged, so a failure takes the handleError path and
     * not the gateway one.
     */
    suspend fun getCoordinate(
        wcongX: Double,
        wcongY: Double,
    ): Result<StoreCoordinate> {
        return try {
            val response = api.getCoordinates(
                wcongX = wcongX,
                wcongY = wcongY,
            )

            Result.Success(response)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun getExternalMediaSafeNumbers(
        storeId: Long,
    ): Result<ExternalMediaSafeNumbers> {
        return try {
            val response = bizGatewayApi.getExternalMediaSafeNumbers(storeId)
            Result.Success(response)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleBizGatewayError())
        }
    }

    suspend fun getInformation(
        storeId: Long,
        vararg types: ItemType,
    ): Result<Store> {
        return try {
            // With no types the item list is sent as null. With types A and B it becomes "A,B",
            // built from the enum names in the order they were passed.
            val itemTypes = if (types.isEmpty()) null else types.joinToString(",") { it.name }
            val response = bizGatewayApi.getMyStoreInformation(
                storeId = storeId,
                itemList = itemTypes
            )
            Result.Success(response)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleBizGatewayError())
        }
    }

    suspend fun modifyInformation(
        storeId: Long,
        body: MyStoreModifyRequestBody,
    ): Result<Unit> {
        return try {
            // The gateway's response is discarded, so success means only that the call returned
            // without throwing.
            bizGatewayApi.modifyMyStoreInformation(
                storeId = storeId,
                body = body
            )
            Result.Success(Unit)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleBizGatewayError())
        }
    }

    /**
     * Sends the same request and returns the same Result<Unit> as modifyInformation.
     */
    suspend fun modifyInformationWithNoResult(
        storeId: Long,
        body: MyStoreModifyRequestBody
    ): Result<Unit> {
        return try {
            // result 는 필요 없음.
            bizGatewayApi.modifyMyStoreInformation(
                storeId = storeId,
                body = body
            )
            Result.Success(Unit)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleBizGatewayError())
        }
    }

    suspend fun requestHolidayList(): Result<List<Holiday>> {
        return try {
            val response = api.getHolidayList()
            Result.Success(response)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleError())
        }
    }

    suspend fun requestReExamination(storeId: Long, eventRecord: EventRecord): Result<Unit> {
        return try {
            // Only the event record goes into the body, and the store is named by the storeId path
            // argument.
            val request = MyStoreReExaminationRequest(
                eventRecord = eventRecord
            )

            bizGatewayApi.requestMyStoreReExamination(
                storeId = storeId,
                body = request
            )
            Result.Success(Unit)
        } catch (e: Exception) {
            Logger.e(e)
            Result.Fail(e.handleBizGatewayError())
        }
    }

    /**
     * With no try block, a network or parsing exception escapes to the caller instead of becoming
     * Result.Fail.
     */
    suspend fun uploadFiles(
        files: ArrayList<MultipartBody.Part>,
        type: MyStoreUploadFileType
    ): MyStoreRemoteFileList {
        return api.uploadFiles(
            files = files,
            type = type.value.toRequestBody("text/plain".toMediaTypeOrNull())
        )
    }

    /**
     * Like uploadFiles, this returns the API response directly and lets any exception propagate.
     */
    suspend fun validatePhoneNumber(phoneNumber: String): PhoneNumberValidation {
        return api.validatePhoneNumber(phoneNumber)
    }
}
