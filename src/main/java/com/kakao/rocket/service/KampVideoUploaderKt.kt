/*
 * Wraps a file in a multipart form part named "file", whose request body reports upload progress
 * to the given callback.
 */
@file:JvmName("KampVideoUploaderKt")

package com.kakao.rocket.service

import com.kakao.rocket.api.ProgressInfo
import com.kakao.rocket.api.ProgressRequestBody
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody

internal fun File.toMultipartBodyPart(onProgressInfo: (ProgressInfo) -> Unit): MultipartBody.Part {
    val videoFileRequestBody = ProgressRequestBody(
        "multipart/form-data".toMediaTypeOrNull(),
        this,
        null,
        onProgressInfo
    )
    // The part's filename is the file's own name.
    return MultipartBody.Part.createFormData(
        "file",
        name,
        videoFileRequestBody
    )
}
