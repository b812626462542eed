// Stand-in for the share SDK's com.kakao.sdk.share.model.SharingResult (not served by any registry here):
// the intent that carries a share to another app.
package com.kakao.sdk.share.model

import android.content.Intent

data class SharingResult(val intent: Intent, val warningMsg: Map<String, String> = emptyMap())
