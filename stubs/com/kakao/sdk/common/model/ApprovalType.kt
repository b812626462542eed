// Stand-in for the login SDK's com.kakao.sdk.common.model.ApprovalType (not served by any registry here): the
// approval type a sign-in request names; the stand-in only keeps its value.
package com.kakao.sdk.common.model

open class ApprovalType(open val value: String? = null) {
    companion object
}
