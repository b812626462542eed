// Stand-in for the share SDK's partner extension com.kakao.sdk.partner.share.shareCustomForPartner (not
// served by any registry here): instead of a talk-app link it gives a plain ACTION_SEND intent with the
// template id and its arguments as text, for the system's share sheet.
package com.kakao.sdk.partner.share

import android.content.Context
import android.content.Intent
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.share.model.SharingResult

fun ShareClient.shareCustomForPartner(
    context: Context,
    targetAppKey: String,
    templateId: Long,
    templateArgs: Map<String, String>? = null,
    callback: (sharingResult: SharingResult?, error: Throwable?) -> Unit,
) {
    val text = buildString {
        append("template:").append(templateId)
        templateArgs?.forEach { (key, value) -> append('\n').append(key).append('=').append(value) }
    }
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    callback(SharingResult(intent), null)
}
