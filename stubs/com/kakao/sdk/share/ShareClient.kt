// Stand-in for the share SDK's com.kakao.sdk.share.ShareClient (not served by any registry here): the
// sharing entry point; see shareCustomForPartner.
package com.kakao.sdk.share

class ShareClient {
    companion object {
        @JvmStatic
        val instance: ShareClient by lazy { ShareClient() }
    }
}
