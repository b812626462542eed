/*
 * Turns upload-registration responses into request parameters for a video upload: the list gives
 * an upload param, whose fields are sent as text/plain multipart parts, and the same list gives
 * the completion param.
 */
package com.kakao.rocket.model

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

fun UploadRequestParam.asRequestBodyMap() =
    mapOf(
        "signature" to signature.toRequestBody("text/plain".toMediaTypeOrNull()),
        "expires" to expires.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
        "max_file_size" to maxFileSize.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
        "max_file_count" to maxFileCount.toString().toRequestBody("text/plain".toMediaTypeOrNull())
    )

/**
 * Only the first response is read, and an empty list makes first() throw NoSuchElementException.
 * The completion builder below behaves the same way.
 */
fun List<UploadRegisterResponse>.asUploadRequestParam() =
    first().run {
        UploadRequestParam(
            sourceUrl = sourceUrl,
            signature = signature,
            expires = expires,
            maxFileSize = maxFileSize,
            maxFileCount = maxFileCount
        )
    }

fun List<UploadRegisterResponse>.asUploadCompleteRequestParam() =
    UploadCompleteRequestParam(
        reservedVideo = ReservedVideo(vid = first().vid)
    )
