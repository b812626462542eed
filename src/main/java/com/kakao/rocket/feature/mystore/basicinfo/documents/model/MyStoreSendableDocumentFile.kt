/*
 * Wraps a document and its local File and builds one multipart form part from them for upload.
 */
package com.kakao.rocket.feature.mystore.basicinfo.documents.model

import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

data class MyStoreSendableDocumentFile(
   val documentFile: MyStoreDocumentFile,
   val file: File,
) {
   @Throws(UnsupportedEncodingException::class)
   fun toMultiPartData(): MultipartBody.Part {
      // Without a known MIME type, the part is sent as generic binary data.
      val mType = documentFile.mimeType ?: "application/octet-stream"
      // The name is percent-encoded in the filename* form with a UTF-8 prefix, so non-ASCII names
      // reach the server intact; every part uses the form field name "files".
      val contentDisposition = "form-data; name=\"files\"; filename*=UTF-8''${URLEncoder.encode(documentFile.fileName, "UTF-8")};"
      val headers = Headers.Builder()
       .add("Content-Disposition", contentDisposition)
       .build()

      // If the type string cannot be parsed, the body is created with no content type.
      val requestBody = file.asRequestBody(mType.toMediaTypeOrNull())
      return MultipartBody.Part.create(headers, requestBody)
   }
}
