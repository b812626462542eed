/*
 * Signals a my-store case that needs verification, resolving its title and message from string
 * resources via the application instance on each read.
 */
package com.kakao.rocket.feature.mystore.core

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication

/**
 * 인증이 필요할 때의 마이스토어 예외
 */
internal class RequiredVerificationException(val serverAlertMessage: String? = null) : MyStoreException() {
    override val title: String
        get() = GlobalApplication.instance.getString(R.string.my_store_exception_required_verification_title)
    override val message: String
        get() = GlobalApplication.instance.getString(R.string.my_store_exception_required_verification_message)
    /**
     * Returns the resource id, not resolved text, so callers must look the string up.
     */
    val buttonTitle: Int
        get() = R.string.my_store_exception_required_verification_button
}
