/*
 * An immutable error holder whose three string fields are copied from a mutable Builder when
 * build() runs, so later Builder changes do not affect a built ErrorModel; any field left unset
 * stays null.
 */
package com.kakao.tv.player.model.error

class ErrorModel(builder: Builder) {
    val httpStatus: String?
    val message: String?
    val errorCode: String?

    class Builder {
        var errorCode: String? = null
        var httpStatus: String? = null
        var message: String? = null

        // Each setter returns the same Builder so calls chain, e.g.
        // builder().errorCode(c).message(m).build().
        fun errorCode(errorCode: String?): Builder {
            this.errorCode = errorCode
            return this
        }

        fun httpStatus(httpStatus: String?): Builder {
            this.httpStatus = httpStatus
            return this
        }

        fun message(message: String?): Builder {
            this.message = message
            return this
        }

        fun build(): ErrorModel {
            return ErrorModel(this)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }

    init {
        httpStatus = builder.httpStatus
        message = builder.message
        errorCode = builder.errorCode
    }
}
