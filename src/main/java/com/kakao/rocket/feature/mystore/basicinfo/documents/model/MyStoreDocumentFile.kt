/*
 * Holds a picked document's name, MIME type and content Uri, and turns it into an uploadable file
 * for MyStoreSendableDocumentFile.
 */
package com.kakao.rocket.feature.mystore.basicinfo.documents.model

import android.content.Context
import android.net.Uri
import com.kakao.rocket.util.FileUtils

data class MyStoreDocumentFile(
   val fileName: String = "",
   val mimeType: String? = null,
   val fileUri: Uri? = null,
) {

   fun toSendableFile(context: Context, isExtraFile: Boolean): MyStoreSendableDocumentFile? {
      // Yields null when fileUri is null or when FileUtils cannot produce a local file for that
      // Uri.
      fileUri?.let { uri ->
         FileUtils.getFileForUpload(context, uri)?.let {
            return MyStoreSendableDocumentFile(this, it)
         } ?: return null
      }
      return null
   }
}
