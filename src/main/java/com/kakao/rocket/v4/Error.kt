/*
 * Describes a failed request. Code, message, violations, redirection and url are serialized, while
 * the transient kind, HTTP code, throwable and display flags are set in code through chainable
 * setters that return the same instance. message() supplies text for display, and toV3 converts
 * the error into the PlusFriendApiResult form.
 */
package com.kakao.rocket.v4

import androidx.annotation.StringRes
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.model.Violation
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
open class Error(
    val code: Int = 0,
    val message: String? = null,
    var violations: Violation? = null,
    var redirection: Redirection? = null,
    var url: String? = null,
    @Transient var kind: Kind? = null,
    @Transient var httpErrorCode: Int = -1,
    @Transient var throwable: Throwable? = null,
    @Transient var finishViewOnError: Boolean = false,
    @Transient var ignoreCommonError: Boolean = false,
    @Transient var showErrorAlert: Boolean = true,
    @Transient var cancelable: Boolean = true
) {
    /**
     * Uses apply so the call returns this error, which lets it be chained with setters like
     * finishViewOnError and ignoreCommonError.
     */
    fun disableCancelable() = apply {
        cancelable = false
    }

    fun finishViewOnError(): Error {
        finishViewOnError = true
        return this
    }

    fun hasRedirection(): Boolean {
        return redirection != null
    }

    fun ignoreCommonError(): Error {
        ignoreCommonError = true
        return this
    }

    fun ignoreErrorAlert() = apply {
        this.showErrorAlert = false
    }

    /**
     * A null or empty message falls back to the given string resource, so message = "" yields the
     * unknown-error text by default.
     */
    open fun message(@StringRes defaultErrorRes: Int = R.string.error_message_for_unknown_error): String =
        if (!message.isNullOrEmpty()) message
        else GlobalApplication.getInstance().getString(defaultErrorRes)!!

    fun shouldReturnCancelOnBackPress() = apply {
        // Does nothing when there is no redirection, and still returns this error for chaining.
        redirection?.shouldReturnSuccessOnBackPress = false
    }

    @Serializable
    enum class Kind {
        NETWORK, HTTP, TALK_INTERNAL, UNEXPECTED;

        fun toV3(): PlusFriendApiResult.Error.Kind = when (this) {
            NETWORK -> PlusFriendApiResult.Error.Kind.NETWORK
            HTTP -> PlusFriendApiResult.Error.Kind.HTTP
            TALK_INTERNAL -> PlusFriendApiResult.Error.Kind.TALK_INTERNAL
            UNEXPECTED -> PlusFriendApiResult.Error.Kind.UNEXPECTED
        }
    }

    /**
     * Copies fields one to one, converting redirection and kind through their own toV3;
     * ignoreCommonError, showErrorAlert and cancelable are not passed.
     */
    fun toV3() = PlusFriendApiResult.Error(
        code = code,
        message = message,
        violations = violations,
        redirection = redirection?.toV3(),
        url = url,
        kind = kind?.toV3(),
        httpErrorCode = httpErrorCode,
        throwable = throwable,
        finishViewOnError = finishViewOnError
    )
}
