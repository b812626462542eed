/*
 * Holds an error's HTTP status, message and code as read-only nullable strings. A fluent Builder
 * fills them; each setter returns the builder so calls can chain.
 */
package com.kakao.tv.player.models

class ErrorModel(builder: Builder) {
    val httpStatus: String?
    val message: String?
    val errorCode: String?

    init {
        // Values are copied once when the model is built, so later changes to the builder do not
        // affect an ErrorModel already built.
        httpStatus = builder.httpStatus
        message = builder.message
        errorCode = builder.errorCode
    }

    class Builder {
        var httpStatus: String? = null
        var message: String? = null
        var errorCode: String? = null

        fun httpStatus(httpStatus: String?): Builder {
            this.httpStatus = httpStatus
            return this
        }

        fun message(message: String?): Builder {
            this.message = message
            return this
        }

        fun errorCode(errorCode: String?): Builder {
            this.errorCode = errorCode
            return this
        }

        fun build(): ErrorModel {
            return ErrorModel(this)
        }
    }

    companion object {
        /**
         * Lets Java call ErrorModel.builder() as a static method.
         */
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }
}
