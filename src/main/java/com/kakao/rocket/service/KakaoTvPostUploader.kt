package com.kakao.rocket.service

import com.kakao.rocket.api.ProgressInfo
import com.kakao.rocket.api.ProgressRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import java.io.File

// Named apart from the video uploader's part builder (same package, same parameters, another
// form field), which its callers use.
private fun File.toFiledataMultipartBodyPart(onProgressInfo: (ProgressInfo) -> Unit): MultipartBody.Part {
    val mediaType = "multipart/form-data".toMediaTypeOrNull()
    val progressFileBody = ProgressRequestBody(mediaType, this, null, onProgressInfo)
    val uploadFileName = this.name
    // Sent as form field "Filedata" under the file's own name, with progress going to
    // onProgressInfo through ProgressRequestBody.
    return MultipartBody.Part.createFormData("Filedata", uploadFileName, progressFileBody)
}
