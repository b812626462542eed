/*
 * Holds an error's HTTP status, message and code, all optional strings, set by chaining Builder
 * setters and then build(); the resulting fields are read-only, so a changed error needs a new
 * builder pass.
 */
package com.kakao.tv.ad.model

class ErrorModel(builder: Builder) {
    val httpStatus = builder.httpStatus
    val message = builder.message
    val errorCode = builder.errorCode

    class Builder {
        var httpStatus : String? = null
        var message : String?= null
        var errorCode : String? = null

        fun httpStatus(httpStatus: String?) = apply { this.httpStatus = httpStatus }
        fun message(message:String?) = apply {this.message = message}
        fun errorCode(errorCode : String?) = apply {this.errorCode = errorCode}

        fun build() = ErrorModel(this)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
