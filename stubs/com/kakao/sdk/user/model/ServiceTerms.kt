// Stand-in for the login SDK's com.kakao.sdk.user.model.ServiceTerms (not served by any registry here): one
// service term of a user and when it was agreed.
package com.kakao.sdk.user.model

import java.util.Date

data class ServiceTerms(
    val tag: String,
    val agreedAt: Date?
)
